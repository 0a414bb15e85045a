/*
 * Shows a swipeable gallery of the images stored in the shared Constans.OBJECT_MAP under IMG_LIST,
 * opening at the position passed in the "tag" extra. onCreate reads the list and the start index,
 * then setupViews wraps each resource in a map with its one-based number and hands the maps to
 * ViewPagerAdapter along with the download button. The "n/total" counter follows the selected
 * page. jumpToActivity calls Constans.clearObj() and then closes the screen with a slide-right
 * animation.
 */
package com.dorsara.home.page.pic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.pic.oldtool.ViewPagerAdapter;
import com.dorsara.platform.activity.JEREHBaseListActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.ui.UIImageButton;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicShowActivity extends JEREHBaseListActivity {
	private ViewPager mViewPager;
	private TextView textNum;// 照片序列数
	private UIImageButton goback,downLoad;
	/**
	 * Zero-based index of the tapped image; it is read with a default argument of 0 and used both
	 * as the pager's first page and, plus one, in the counter.
	 */
	private int tag;// 点击的照片序列数
	private RelativeLayout fram;

	private ViewPagerAdapter mViewPagerAdapter;

	private List<BbsPublicResource> list = new ArrayList<BbsPublicResource>();

	private List<Map<String, Object>> objectlist = new ArrayList<Map<String, Object>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.showmain);
		this.textNum = (TextView) findViewById(R.id.num);
		this.goback = (UIImageButton) findViewById(R.id.goback);
		this.downLoad=(UIImageButton) findViewById(R.id.downLoad);
		this.tag = JEREHCommNumTools.getFormatInt(getIntent()
				.getSerializableExtra("tag"), 0);// 取出点击事件传来的序列数
		// The list comes from the shared map, not from the intent, so the caller must store a
		// List<BbsPublicResource> under IMG_LIST before starting this activity.
		this.list = (List<BbsPublicResource>) Constans.OBJECT_MAP
				.get(Constans.CodeFactroy.IMG_LIST);
		// For example, tag 2 with five images reads "3/5".
		this.textNum.setText(tag + 1 + "/" + list.size());
		this.setupViews();
	}

	private void setupViews() {
		// Each entry stores the resource under "objct" and its one-based number as a string under
		// "num", so the third image gets "3".
		for (int i = 0; i < list.size(); i++) {
			try {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("objct", list.get(i));
				map.put("num", (i + 1) + "");
				objectlist.add(i, map);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		this.mViewPager = (ViewPager) this.findViewById(R.id.viewpager);
		// 新建一个Adapter对象
		this.mViewPagerAdapter = new ViewPagerAdapter(this, objectlist,
				list.size(), downLoad);
		// 为mViewPager设置Adapter，以便显示里面的内容。

		this.mViewPager.setAdapter(this.mViewPagerAdapter);

		// This runs after setAdapter so that the pager already has its pages when it jumps to tag.
		this.mViewPager.setCurrentItem(tag);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// arg0 is the zero-based position of the page, so it is shifted by one as in
				// onCreate.
				textNum.setText((arg0 + 1) + "/" + list.size());

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	public void picbtnButtonOnclickLisenter(Integer ing) {
		// Only code 1 is handled, and it leaves the screen. Any other value is ignored.
		switch (ing) {
		case 1:
			this.jumpToActivity();
			break;
		}
	}

	@Override
	public void jumpToActivity() {
		// The shared object map is cleared before finish().
		Constans.clearObj();
		this.finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
