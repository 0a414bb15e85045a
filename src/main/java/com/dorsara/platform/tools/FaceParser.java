/*
 * Turns smiley codes in text into images. The constructor pairs each name in
 * FaceControlCenter.ALL_SMILEY_NAME with the resource id at the same index. It also compiles one
 * alternation regex over all the names, and replace and replaceToHTML both rely on it. replace
 * puts an ImageSpan from local resources over each match, while replaceToHTML swaps each match for
 * an img tag that points at a remote PNG. Codes that JEREHCommonStrTools.likeFUC matches against
 * "y0" get a 75 by 85 size; all others get 30 by 30.
 */
package com.dorsara.platform.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.dorsara.home.page.face.service.FaceControlCenter;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析文字表情
 */

@TargetApi(3)
public class FaceParser {
	private Context mContext;
	private String[] mSmileyTexts;
	private Pattern mPattern;
	private HashMap<String, Integer> mSmileyToRes;

	public FaceParser(Context context) {
		mContext = context;
		mSmileyTexts = FaceControlCenter.ALL_SMILEY_NAME;
		mSmileyToRes = buildSmileyToRes();
		mPattern = buildPattern();

	}

	/**
	 * 构建表情名称对应的资源ID
	 * 
	 * @return
	 */
	private HashMap<String, Integer> buildSmileyToRes() {
		// Names and ids are paired only by index, so a length mismatch would map names to the
		// wrong images; construction stops here instead.
		if (FaceControlCenter.ALL_SMILEY_RES_IDS.length != mSmileyTexts.length) {
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}

		HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(
				mSmileyTexts.length);
		for (int i = 0; i < mSmileyTexts.length; i++) {
			smileyToRes.put(mSmileyTexts[i],
					FaceControlCenter.ALL_SMILEY_RES_IDS[i]);
		}

		return smileyToRes;
	}

	/**
	 * 构建表情pattern(每一个表情正则表达式组), 将编译好的正则表达式对象返回。
	 * 
	 * @return
	 */
	private Pattern buildPattern() {
		StringBuilder patternString = new StringBuilder(mSmileyTexts.length * 3);

		patternString.append('(');
		for (String s : mSmileyTexts) {
			// Pattern.quote makes any regex characters inside a smiley name match literally.
			patternString.append(Pattern.quote(s));
			patternString.append('|');
		}
		// Swaps the trailing '|' for ')'. For example, names [a] and [b] give "(\Q[a]\E|\Q[b]\E)".
		// With an empty name list the '(' itself is replaced, leaving ")".
		patternString.replace(patternString.length() - 1,
				patternString.length(), ")");

		String str = patternString.toString();
		patternString.setLength(0);
		return Pattern.compile(str);
	}

	/**
	 * 解析表情
	 * 
	 * @param text
	 * @return
	 */
	public CharSequence replace(CharSequence text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		Matcher matcher = mPattern.matcher(text);
		try {
			// Spans go on a copy that has the same characters as the input, so match offsets from
			// the input line up with the builder.
			while (matcher.find()) {
				// Every match has a map entry, because the pattern is built from the same names as
				// the map.
				Drawable drawable = mContext.getResources().getDrawable(
						mSmileyToRes.get(matcher.group()));
				if (JEREHCommonStrTools.likeFUC(matcher.group().toString(),
						"y0")) {
					drawable.setBounds(0, 0, 75, 85);
				} else {
					drawable.setBounds(0, 0, 30, 30);
				}
				ImageSpan span = new ImageSpan(drawable,
						ImageSpan.ALIGN_BOTTOM);
				// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of a smiley out of its span.
				builder.setSpan(span, matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

		} catch (Exception e) {

		} catch (java.lang.OutOfMemoryError e) {

		}

		// If an exception or out-of-memory error was caught above, the spans placed before it are
		// still returned.
		matcher.reset();
		return builder;
	}

	/**
	 * 将表情编码符转换为HTML可以加载的网络URL
	 * 
	 * @param content
	 * @return
	 */
	public String replaceToHTML(String content) {
		// The matcher keeps scanning the original string while content is rewritten, so its
		// offsets refer to the input, not the result.
		Matcher matcher = mPattern.matcher(content);
		try {
			while (matcher.find()) {
				if (JEREHCommonStrTools.likeFUC(matcher.group().toString(),
						"y0")) {
					// String.replace swaps every occurrence of the code at once; later finds of
					// the same code repeat a replacement that changes nothing.
					content = content
							.replace(
									matcher.group().toString(),
									"<img src=\"http://emotions.example/plugin/emotions/baobao/"
											+ this.getFormatFace(matcher.group()
													.toString())
											+ ".png\" width=\"75px\" height=\"85px\" alt=\"\"/>");

				} else {
					content = content
							.replace(
									matcher.group().toString(),
									"<img src=\"http://emotions.example/plugin/emotions/emotions/"
											+ this.getFormatFace(matcher.group()
													.toString())
											+ ".png\" width=\"30px\" height=\"30px\" alt=\"\"/>");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
		}

		matcher.reset();
		return content;
	}

	public String getFormatFace(String face) {
		// Drops the first and last character: for input "[abc]" it returns "abc", which becomes
		// the PNG file name. Input shorter than two characters throws.
		return face.substring(1, face.length() - 1);
	}

}
