/*
 * Fills a container with one thumbnail per post image, each 80dp high with its width scaled by the
 * image's aspect ratio, and opens a picture viewer at the tapped index. The constructor only
 * stores its arguments. addView does all the building, and flushView swaps the list and rebuilds.
 * The context must be an Activity, because the click handler casts it to one.
 */
package com.dorsara.home.page.club.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.pic.PicShowActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * 俱乐部帖子图片展示
 */
public class ClubPicView {

	/**
	 * 上下文
	 */
	private Context ctx;
	/**
	 * 图片集合
	 */
	private List<BbsPublicResource> resourceList;

	/**
	 * 帖子图片面板
	 */
	private View panel;
	/**
	 * 父级视图
	 */
	private ViewGroup parentView;

	/**
	 * 构造方法
	 * 
	 * @param ctx
	 *            上下文
	 * @param panel
	 *            帖子图片面板
	 * @param parentView
	 *            父级视图
	 * @param resourceList
	 *            图片集合
	 */
	public ClubPicView(Context ctx, final View panel,
			ViewGroup parentView, List<BbsPublicResource> resourceList) {
		this.ctx = ctx;
		this.panel = panel;
		this.resourceList = resourceList;
		this.parentView = parentView;
	}

	/**
	 * 动态添加图片
	 */
	public void addView() {
		// Clearing first makes each rebuild replace the thumbnails rather than add to them.
		parentView.removeAllViews();
		// 判断图片是否为空
		if (resourceList == null || resourceList.isEmpty()) {
			// Both the outer panel and the container are hidden for a null list and for an empty
			// list alike.
			panel.setVisibility(View.GONE);
			parentView.setVisibility(View.GONE);
		} else {
			panel.setVisibility(View.VISIBLE);
			parentView.setVisibility(View.VISIBLE);
			// 循环添加图片
			for (int i = 0; i < resourceList.size(); i++) {
				final int position = i;
				View childView = LayoutInflater.from(ctx).inflate(
						R.layout.nearby_detail_resource_img_new, null);
				UIImageView img = (UIImageView) childView
						.findViewById(R.id.resourceImg);
				childView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The whole list, not just the tapped item, goes into the shared Constans
						// map under IMG_LIST before PicShowActivity is opened with the tapped
						// position.
						Constans.putObjMap(Constans.CodeFactroy.IMG_LIST,
								resourceList);
						ActivityAnimationUtils.commonTransition(
								(Activity) ctx, PicShowActivity.class, 5,
								position, "tag", false);
					}
				});
				// The row is inflated without a parent, so this cast relies on resourceImg sitting
				// inside a LinearLayout within the layout itself.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img
						.getLayoutParams();
				// The width is 80dp times width/height. A 400 by 200 resource gives p = 2, so the
				// thumbnail is 160dp wide and 80dp high.
				float p = JEREHCommNumTools.getFormatFloat(resourceList.get(i)
						.getWidth())
						/ JEREHCommNumTools.getFormatFloat(resourceList.get(i)
								.getHeight());
				lp.width = Math.round(JEREHCommonBasicTools.dip2px(ctx, 80)
						* p);
				lp.height = JEREHCommonBasicTools.dip2px(ctx, 80);
				img.setLayoutParams(lp);
				img.setImageUrl(resourceList.get(i).getImgSmall());
				parentView.addView(childView);
			}
		}
	}
	
	/**
	 * 更新视图列表
	 * @param resourceList
	 */
	public void flushView(List<BbsPublicResource> resourceList){
		this.resourceList = resourceList;
		addView();
	}
}
