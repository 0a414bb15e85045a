/*
 * Builds the thumbnail views shown in a post's horizontal resource strip. Image items open a local
 * full-screen viewer, video items play the clip, and each item has a delete button. Every builder
 * tags the inflated root view and the delete button with the same name, which callers pass as the
 * resource's UUID, and tags the image view with the file path. The click listeners read those tags
 * back from the clicked view. The controller's deleteItem finds the row to remove by matching the
 * root view's tag, so the two name tags must stay equal.
 */
package com.dorsara.home.page.weixiu.col;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsara.home.page.baoxiu.col.TattlePostVoiceViewControlCenter;
import com.dorsara.home.page.chat.col.VedioCol;
import com.dorsara.home.page.near.reply.service.TopicReplyViewControlCenter;
import com.dorsara.pic.tools.activity.PicViewActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageButton;
import com.dorsara.platform.ui.UIImageView;
import com.fenlarix.liugong.main.R;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class TopicPostResourceItem {

	/**
	 * Uses the tb_topic_post_resource_img layout. The thumbnail is decoded from the local file by
	 * getLoacalMinBitmap with the argument 140.
	 */
	public static View getImageItem(final Context ctx,
			final TopicPostViewControlCenter contror, String imagePath, String name) {
		View convertView = LayoutInflater.from(ctx).inflate(
				R.layout.tb_topic_post_resource_img, null);
		// deleteItem looks this tag up among the strip's children to find which view to remove.
		convertView.setTag(name);
		UIImageView imageView = (UIImageView) convertView.findViewById(R.item.imageView);
		imageView.setImageBitmap(JEREHCommonImageTools.getLoacalMinBitmap(imagePath,
				140));
		// The path is kept on the view, so the listener reads it from v instead of capturing the
		// parameter.
		imageView.setTag(imagePath);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens PicViewActivity with isLocal set to true and the tagged path. The
				// arguments 5 and false are passed to commonTransition unchanged.
				ActivityAnimationUtils.commonTransition(
						((Activity)ctx),
						PicViewActivity.class,
						5,
						false,
						new HysProperty[]{new HysProperty("isLocal", true),
						new HysProperty("imagePath", JEREHCommonStrTools.getFormatStr(v
								.getTag()))});
			}
		});
		UIImageButton deleteBtn = (UIImageButton) convertView
				.findViewById(R.item.itemDeleteBtn);
		// This is the same name as the root tag, and it is forwarded to the controller on click.
		deleteBtn.setTag(name);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contror.deleteItem(JEREHCommonStrTools.getFormatStr(v.getTag()));
			}
		});

		return convertView;
	}

	/**
	 * Same as getImageItem except that it inflates the tb_resource_img layout.
	 */
	public static View getSmallImageItem(final Context ctx,
			final TopicPostViewControlCenter contror, String imagePath, String name) {
		View convertView = LayoutInflater.from(ctx).inflate(
				R.layout.tb_resource_img, null);
		convertView.setTag(name);
		UIImageView imageView = (UIImageView) convertView.findViewById(R.item.imageView);
		imageView.setImageBitmap(JEREHCommonImageTools.getLoacalMinBitmap(imagePath,
				140));
		imageView.setTag(imagePath);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(
						((Activity)ctx),
						PicViewActivity.class,
						5,
						false,
						new HysProperty[]{new HysProperty("isLocal", true),
						new HysProperty("imagePath", JEREHCommonStrTools.getFormatStr(v
								.getTag()))});
			}
		});
		UIImageButton deleteBtn = (UIImageButton) convertView
				.findViewById(R.item.itemDeleteBtn);
		deleteBtn.setTag(name);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contror.deleteItem(JEREHCommonStrTools.getFormatStr(v.getTag()));
			}
		});

		return convertView;
	}

	/**
	 * Overload for TattlePostVoiceViewControlCenter. The only difference is which controller
	 * receives deleteItem.
	 */
	public static View getSmallImageItem(final Context ctx,
			final TattlePostVoiceViewControlCenter contror, String imagePath, String name) {
		View convertView = LayoutInflater.from(ctx).inflate(
				R.layout.tb_resource_img, null);
		convertView.setTag(name);
		UIImageView imageView = (UIImageView) convertView.findViewById(R.item.imageView);
		imageView.setImageBitmap(JEREHCommonImageTools.getLoacalMinBitmap(imagePath,
				140));
		imageView.setTag(imagePath);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(
						((Activity)ctx),
						PicViewActivity.class,
						5,
						false,
						new HysProperty[]{new HysProperty("isLocal", true),
						new HysProperty("imagePath", JEREHCommonStrTools.getFormatStr(v
								.getTag()))});
			}
		});
		UIImageButton deleteBtn = (UIImageButton) convertView
				.findViewById(R.item.itemDeleteBtn);
		deleteBtn.setTag(name);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contror.deleteItem(JEREHCommonStrTools.getFormatStr(v.getTag()));
			}
		});

		return convertView;
	}

	/**
	 * The thumbnail comes from VedioCol using videoId rather than from imagePath. imagePath is
	 * only stored as the tag that is used for playback.
	 */
	public static View getVideoItem(final Context ctx,
			final TopicPostViewControlCenter contror, int videoId,
			String imagePath, String name) {
		View convertView = LayoutInflater.from(ctx).inflate(
				R.layout.tb_topic_post_resource_img, null);
		convertView.setTag(name);
		/**
		 * 视频播放标识
		 */
		UIImageView itemTypeView = (UIImageView) convertView.findViewById(R.item.itemTypeView);
		// This shows the play overlay that marks the item as a video, unlike the image builders,
		// which leave itemTypeView untouched.
		itemTypeView.setVisibility(View.VISIBLE);
		itemTypeView.setImageResource((R.drawable.icon_tattle_vedio_paly));
		
		UIImageView imageView = (UIImageView) convertView.findViewById(R.item.imageView);
		imageView.setImageBitmap(VedioCol
				.getVideoThumbnailBitmap(ctx, videoId));
		imageView.setTag(imagePath);
		
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inside the anonymous class, this refers to the click listener, not to the
				// activity.
				VedioCol.play(ctx, JEREHCommonStrTools.getFormatStr(v.getTag()), true, this);
			}
		});

		UIImageButton deleteBtn = (UIImageButton) convertView
				.findViewById(R.item.itemDeleteBtn);
		deleteBtn.setTag(name);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contror.deleteItem(JEREHCommonStrTools.getFormatStr(v.getTag()));
			}
		});

		return convertView;
	}

	/**
	 * Overload for TopicReplyViewControlCenter, identical to the other small-image builders.
	 */
	public static View getSmallImageItem(final Context ctx,
			final TopicReplyViewControlCenter contror, String imagePath, String name) {
		View convertView = LayoutInflater.from(ctx).inflate(
				R.layout.tb_resource_img, null);
		convertView.setTag(name);
		UIImageView imageView = (UIImageView) convertView.findViewById(R.item.imageView);
		imageView.setImageBitmap(JEREHCommonImageTools.getLoacalMinBitmap(imagePath,
				140));
		imageView.setTag(imagePath);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(
						((Activity)ctx),
						PicViewActivity.class,
						5,
						false,
						new HysProperty[]{new HysProperty("isLocal", true),
						new HysProperty("imagePath", JEREHCommonStrTools.getFormatStr(v
								.getTag()))});
			}
		});
		UIImageButton deleteBtn = (UIImageButton) convertView
				.findViewById(R.item.itemDeleteBtn);
		deleteBtn.setTag(name);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contror.deleteItem(JEREHCommonStrTools.getFormatStr(v.getTag()));
			}
		});

		return convertView;
	}
}
