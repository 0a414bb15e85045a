/*
 * Builds a face-symbol span. The text stays the face name, while an ImageSpan over all of it draws
 * the resource image at a fixed size, so reading the text back yields the name.
 */
package com.dorsara.platform.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

/**
 * 文本工具类
 */
public class JEREHCommonTextTools {

	/**
	 * 生成表情文字：表情名称name上覆盖表情图片，插入输入框后显示为图片，取文字时仍为名称。
	 * 图片大小与FaceParser一致：名称含"y0"的为75x85，其他30x30。
	 * 
	 * @param ctx
	 * @param faceResId 表情图片资源ID
	 * @param name 表情名称
	 * @return
	 */
	public static CharSequence getSpannableString(Context ctx,
			Integer faceResId, String name) {
		SpannableString spannable = new SpannableString(name);
		Drawable drawable = ctx.getResources().getDrawable(faceResId);
		// The bounds are raw pixels and are not scaled by screen density.
		if (JEREHCommonStrTools.likeFUC(name, "y0")) {
			drawable.setBounds(0, 0, 75, 85);
		} else {
			drawable.setBounds(0, 0, 30, 30);
		}
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
		// EXCLUSIVE_EXCLUSIVE keeps text typed next to the face out of the span.
		spannable.setSpan(span, 0, name.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
