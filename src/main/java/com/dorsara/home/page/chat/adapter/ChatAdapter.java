/*
 * Turns a list of BbsMemberNewMessage records into chat rows for a list view, using one recycled
 * layout per row with its child views cached in a ViewHolder. getView binds the holder and passes
 * the record to initViewData. That method hides every optional part, then shows either a group of
 * one to five linked cards for type 7 records or a left or right bubble, chosen by comparing the
 * creator with the logged-in user. Card taps go through viewAds to MessageWebViewActivity. Bubble
 * taps and all long presses go to the shared ChatViewControlCenter. Images for every row load
 * through one AsyncImageLoader.
 */
package com.dorsara.home.page.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberNewMessage;
import com.dorsara.home.page.chat.MessageWebViewActivity;
import com.dorsara.home.page.chat.col.ChatViewControlCenter;
import com.dorsara.home.page.chat.ui.UIVoiceImageView;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.BmpXY;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * Each bind first resets visibility, because the same row view is reused for records of any type
 * and either side. Without the reset, state left from an earlier record would show through.
 */
public class ChatAdapter extends BaseAdapter {
	/**
	 * Used for inflation, date and size helpers, user lookup and toasts. viewAds casts it to
	 * Activity, so an adapter whose cards are tapped must be built with an Activity.
	 */
	private Context ctx;
	/**
	 * Held by reference, so later edits to the caller's list appear once the view is refreshed. A
	 * null list makes the adapter report zero rows.
	 */
	private List<BbsMemberNewMessage> list;
	/**
	 * One loader serves avatars, bubble images and card images for every row.
	 */
	private AsyncImageLoader imageLoader;
	private LayoutInflater mInflater;
	/**
	 * Receives voice playback requests and long-press positions from all rows.
	 */
	private ChatViewControlCenter control;

	public ChatAdapter(Context ctx, ChatViewControlCenter control, List<BbsMemberNewMessage> list) {
		this.ctx = ctx;
		this.list = list;
		this.control = control;
		imageLoader = new AsyncImageLoader();
		mInflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int location) {
		// Only null is guarded; an index outside the list goes straight to List.get.
		return list == null ? null : (BbsMemberNewMessage) list.get(location);
	}

	@Override
	public long getItemId(int location) {
		// Returns 0 for every position, so row identity rests on the position alone.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row inflates adapter_chart_left, which holds both bubble sides and the card
		// group, and caches every child in a new ViewHolder stored as the view's tag. A recycled
		// row reads that tag back, so the layout and its holder always belong together.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_chart_left, null);
			viewHolder.rightErrorBtn = (TextView) convertView.findViewById(R.chat.rightErrorBtn);
			viewHolder.leftMessageContentPanel = (FrameLayout) convertView.findViewById(R.chat.leftMessageContentPanel);
			viewHolder.leftMore = (View) convertView.findViewById(R.chat.LeftMoreMessagePicPanel);

			viewHolder.singleMessagePanel = (LinearLayout) convertView.findViewById(R.id.singleMessagePanel);
			viewHolder.singleTitle = (UITextView) convertView.findViewById(R.id.singleTitle);
			viewHolder.singleTime = (UITextView) convertView.findViewById(R.id.singleTime);

			viewHolder.singleImg = (UIImageView) convertView.findViewById(R.id.singleImg);
			viewHolder.singleSummary = (UITextView) convertView.findViewById(R.id.singleSummary);

			viewHolder.moreMessagePanel = (LinearLayout) convertView.findViewById(R.id.moreMessagePanel);
			// first
			viewHolder.moreMessagePanel1 = (FrameLayout) convertView.findViewById(R.id.moreMessagePanel1);
			viewHolder.moreTitle1 = (UITextView) convertView.findViewById(R.id.moreTitle1);
			viewHolder.moreTime = (UITextView) convertView.findViewById(R.id.moreTime);
			viewHolder.moreImg1 = (UIImageView) convertView.findViewById(R.id.moreImg1);
			// 2
			viewHolder.moreMessagePanel2 = (FrameLayout) convertView.findViewById(R.id.moreMessagePanel2);
			viewHolder.moreTitle2 = (UITextView) convertView.findViewById(R.id.moreTitle2);
			viewHolder.moreImg2 = (UIImageView) convertView.findViewById(R.id.moreImg2);
			viewHolder.moreMessageMargin2 = (ImageView) convertView.findViewById(R.id.moreMessageMargin2);
			// 3
			viewHolder.moreMessagePanel3 = (FrameLayout) convertView.findViewById(R.id.moreMessagePanel3);
			viewHolder.moreTitle3 = (UITextView) convertView.findViewById(R.id.moreTitle3);
			viewHolder.moreImg3 = (UIImageView) convertView.findViewById(R.id.moreImg3);
			viewHolder.moreMessageMargin3 = (ImageView) convertView.findViewById(R.id.moreMessageMargin3);
			// 4
			viewHolder.moreMessagePanel4 = (FrameLayout) convertView.findViewById(R.id.moreMessagePanel4);
			viewHolder.moreTitle4 = (UITextView) convertView.findViewById(R.id.moreTitle4);
			viewHolder.moreImg4 = (UIImageView) convertView.findViewById(R.id.moreImg4);
			viewHolder.moreMessageMargin4 = (ImageView) convertView.findViewById(R.id.moreMessageMargin4);
			// 5
			viewHolder.moreMessagePanel5 = (FrameLayout) convertView.findViewById(R.id.moreMessagePanel5);
			viewHolder.moreTitle5 = (UITextView) convertView.findViewById(R.id.moreTitle5);
			viewHolder.moreImg5 = (UIImageView) convertView.findViewById(R.id.moreImg5);
			viewHolder.moreMessageMargin5 = (ImageView) convertView.findViewById(R.id.moreMessageMargin5);

			viewHolder.left = (RelativeLayout) convertView.findViewById(R.chat.LeftMessagePanel);
			viewHolder.right = (RelativeLayout) convertView.findViewById(R.chat.RightMessagePanel);
			viewHolder.rightMessageContentPanel = (LinearLayout) convertView
					.findViewById(R.chat.rightMessageContentPanel);
			viewHolder.leftUserface = (UIImageView) convertView.findViewById(R.chat.leftUserface);
			viewHolder.leftMessage = (TextView) convertView.findViewById(R.chat.leftMessage);
			viewHolder.leftImage = (UIImageView) convertView.findViewById(R.chat.leftImg);
			viewHolder.rightImage = (UIImageView) convertView.findViewById(R.chat.rightImg);
			viewHolder.leftVoiceImg = (UIVoiceImageView) convertView.findViewById(R.chat.leftVoiceImg);
			viewHolder.rightVoiceImg = (UIVoiceImageView) convertView.findViewById(R.chat.rightVoiceImg);
			viewHolder.rightUserface = (UIImageView) convertView.findViewById(R.chat.rightUserface);
			viewHolder.rightMessage = (TextView) convertView.findViewById(R.chat.rightMessage);
			viewHolder.sendTime = (TextView) convertView.findViewById(R.chat.sendTime);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.chat.progressBar);
			viewHolder.isReadTip = (UIImageView) convertView.findViewById(R.chat.isReadTip);
			// 视频
			viewHolder.leftVedioImg = (ImageView) convertView.findViewById(R.chat.leftVedioImg);
			viewHolder.leftVedioTimeLength = (TextView) convertView.findViewById(R.chat.leftVedioTimeLength);
			// The translucent backgrounds of both duration labels are set once at inflation; the
			// recycled view keeps that setting.
			viewHolder.leftVedioTimeLength.getBackground().setAlpha(Constans.UIConstant.ALPHA);

			viewHolder.rightVedioImg = (ImageView) convertView.findViewById(R.chat.rightVedioImg);
			viewHolder.rightVedioTimeLength = (TextView) convertView.findViewById(R.chat.rightVedioTimeLength);
			viewHolder.rightVedioTimeLength.getBackground().setAlpha(Constans.UIConstant.ALPHA);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both image heights are reset on every bind to half of getDefaultWidth(ctx, 40). The
		// single-card image sits in a LinearLayout and the first card image in a FrameLayout, so
		// each cast must match its parent layout.
		LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) viewHolder.singleImg.getLayoutParams();
		FrameLayout.LayoutParams moreImgParams = (FrameLayout.LayoutParams) viewHolder.moreImg1.getLayoutParams();
		imgParams.height = JEREHCommonBasicTools.getDefaultWidth(ctx, 40) / 2;
		moreImgParams.height = JEREHCommonBasicTools.getDefaultWidth(ctx, 40) / 2;
		viewHolder.singleImg.setLayoutParams(imgParams);
		viewHolder.moreImg1.setLayoutParams(moreImgParams);

		// An OutOfMemoryError while binding shows a low-memory toast and asks for garbage
		// collection, and any other exception is dropped. In both cases the listeners below are
		// still attached, and the row is returned showing whatever it held when binding stopped.
		try {
			initViewData(viewHolder, list.get(position), position);
		} catch (OutOfMemoryError e) {
			Toast.makeText(ctx, "手机内存不足,请及时清理", Toast.LENGTH_SHORT).show();
			System.gc();
		} catch (Exception e) {
		}
		// Listeners are replaced on every bind, so a recycled row reports its current position.
		// The voice view is looked up inside the tapped panel, and the boolean tells the
		// controller the side: false for the left panel, true for the right.
		viewHolder.leftMessageContentPanel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				control.playMessage(list.get(position), (UIVoiceImageView) v.findViewById(R.chat.leftVoiceImg), false);
			}
		});
		
		// Returning false reports the long press as not consumed.
		viewHolder.leftMessageContentPanel.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				control.onItemLongClickLisenter(position);
				return false;
			}
		});
		
		viewHolder.rightMessageContentPanel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				control.playMessage(list.get(position), (UIVoiceImageView) v.findViewById(R.chat.rightVoiceImg), true);
			}
		});

		viewHolder.rightMessageContentPanel.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				control.onItemLongClickLisenter(position);
				return false;
			}
		});
		
		return convertView;
	}

	/**
	 * Both bubbles and the card group are hidden first, so only the parts chosen below end up
	 * visible.
	 */
	public void initViewData(ViewHolder viewHolder, final BbsMemberNewMessage message, final int position) {
		viewHolder.left.setVisibility(View.GONE);
		viewHolder.right.setVisibility(View.GONE);
		viewHolder.leftMore.setVisibility(View.GONE);

		// Type 7 records use the card group, and the count picks how many cards are filled. Any
		// count outside 2 to 5, such as 0 or 9, falls back to the single-card layout.
		if (message.getMessageTypeId() == 7) {
			viewHolder.leftMore.setVisibility(View.VISIBLE);
			viewHolder.left.setVisibility(View.GONE);
			viewHolder.sendTime.setText(JEREHCommonDateTools.convertDateToText(message.getCreateDate()));
			if (message.getMessageCount() == 1) {// single message
				setValues(viewHolder, message, position);
			} else if (message.getMessageCount() == 2) {// two message
				setValues2(viewHolder, message, position);
			} else if (message.getMessageCount() == 3) {// three message
				setValues3(viewHolder, message, position);
			} else if (message.getMessageCount() == 4) {// four message
				setValues4(viewHolder, message, position);
			} else if (message.getMessageCount() == 5) {// five message
				setValues5(viewHolder, message, position);
			} else {// one message
				setValues(viewHolder, message, position);
			}
		} else {
			// Every non-card row shows its send time above the bubble.
			viewHolder.sendTime.setVisibility(View.VISIBLE);
			viewHolder.sendTime.setText(JEREHCommonDateTools.convertDateToText(message.getCreateDate()));

			// Records created by anyone other than the logged-in user go to the left side. The
			// user's own records go to the right and also show send status. Each branch hides the
			// other side's avatar and text, so a recycled row never shows both.
			if (message.getCreateUserId() != UserContants.getUserInfo(ctx).getId()) {
				viewHolder.left.setVisibility(View.VISIBLE);
				viewHolder.leftUserface.setVisibility(View.VISIBLE);
				viewHolder.leftMessage.setVisibility(View.VISIBLE);
				viewHolder.right.setVisibility(View.GONE);
				viewHolder.rightUserface.setVisibility(View.GONE);
				viewHolder.rightMessage.setVisibility(View.GONE);
				// initSecond sets the placeholder face and the avatar view's isSleek and
				// getSleekSize values before each load. This must come before displayImage,
				// because every row shares the same loader.
				imageLoader.initSecond(R.drawable.default_face_man, viewHolder.leftUserface.isSleek(), viewHolder.leftUserface
						.getSleekSize());
				imageLoader.displayImage(getUserFace(message), viewHolder.leftUserface);
				setMessageView(viewHolder, viewHolder.leftMessage, true, message);
			} else {
				viewHolder.left.setVisibility(View.GONE);
				viewHolder.leftUserface.setVisibility(View.GONE);
				viewHolder.leftMessage.setVisibility(View.GONE);
				viewHolder.right.setVisibility(View.VISIBLE);
				viewHolder.rightUserface.setVisibility(View.VISIBLE);
				viewHolder.rightMessage.setVisibility(View.VISIBLE);
				imageLoader.initSecond(R.drawable.default_face_man, viewHolder.rightUserface.isSleek(), viewHolder.rightUserface
						.getSleekSize());
				imageLoader.displayImage(getUserFace(message), viewHolder.rightUserface);
				setMessageView(viewHolder, viewHolder.rightMessage, false, message);
				sendStatus(viewHolder, message);
			}
		}
	}

	/**
	 * Picks the avatar URL with the same creator check as initViewData. The logged-in user's face
	 * comes from getUserFaceSmall in the stored user info; any other creator's face comes from the
	 * record itself.
	 */
	public String getUserFace(BbsMemberNewMessage newMessage) {
		return newMessage.getCreateUserId() == UserContants.getUserInfo(ctx).getId() ? UserContants.getUserInfo(ctx)
				.getUserFaceSmall() : newMessage.getCreateUserFace();
	}

	/**
	 * Both indicators are hidden first. Flag -1 then shows the error button and flag 0 the
	 * progress bar; any other flag leaves both hidden.
	 */
	public void sendStatus(ViewHolder viewHolder, BbsMemberNewMessage newMessage) {
		viewHolder.rightErrorBtn.setVisibility(View.GONE);
		viewHolder.progressBar.setVisibility(View.GONE);
		if (newMessage.getFlag() == -1) {
			viewHolder.rightErrorBtn.setVisibility(View.VISIBLE);
		} else if (newMessage.getFlag() == 0) {
			viewHolder.progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides every image, voice and video view and clears and hides the text view. It then shows
	 * only the views for the record's type, on the bubble's own side.
	 */
	public void setMessageView(ViewHolder viewHolder, TextView messageView, boolean left, BbsMemberNewMessage newMessage) {
		viewHolder.isReadTip.setVisibility(View.GONE);
		viewHolder.leftImage.setVisibility(View.GONE);
		viewHolder.rightImage.setVisibility(View.GONE);
		viewHolder.leftVoiceImg.setVisibility(View.GONE);
		viewHolder.rightVoiceImg.setVisibility(View.GONE);
		viewHolder.leftVedioImg.setVisibility(View.GONE);
		viewHolder.leftVedioTimeLength.setVisibility(View.GONE);
		viewHolder.rightVedioImg.setVisibility(View.GONE);
		viewHolder.rightVedioTimeLength.setVisibility(View.GONE);
		messageView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		messageView.setText(null);
		messageView.setVisibility(View.GONE);
		// Type 2 shows the duration d followed by a double-quote mark. The bubble width grows with
		// d: d of 5 or less gives 70dp; d = 20 gives 70 + 15*3 = 115dp; once d*3 passes 200 (d =
		// 67 and up) the width is capped at 270dp.
		if (newMessage.getMessageTypeId() == 2) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(newMessage.getFileTimeLength() + "\"");
			if (newMessage.getFileTimeLength() > 5) {
				if (newMessage.getFileTimeLength() * 3 > 200) {
					messageView.setWidth(JEREHCommonBasicTools.dip2px(ctx, 270));
				} else {
					messageView.setWidth(JEREHCommonBasicTools.dip2px(ctx, 70 + (newMessage.getFileTimeLength() - 5) * 3));
				}
			} else {
				messageView.setWidth(JEREHCommonBasicTools.dip2px(ctx, 70));
			}
			if (left) {
				viewHolder.leftVoiceImg.setVisibility(View.VISIBLE);

				messageView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				viewHolder.leftVoiceImg.setImageResource(R.drawable.chatfrom_voice_playing);
				viewHolder.leftVoiceImg.init(true, R.drawable.chatfrom_voice_playing, R.drawable.chatfrom_voice_playing_f1,
						R.drawable.chatfrom_voice_playing_f2, R.drawable.chatfrom_voice_playing_f3);
				// On the left side the isReadTip marker shows unless status is 1. Right-side rows
				// never show it, since it was hidden at the top.
				viewHolder.isReadTip.setVisibility(newMessage.getStatus() == 1 ? View.GONE : View.VISIBLE);

			} else {
				messageView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				viewHolder.rightVoiceImg.setVisibility(View.VISIBLE);
				viewHolder.rightVoiceImg.setImageResource(R.drawable.chatto_voice_playing);
				viewHolder.rightVoiceImg.init(false, R.drawable.chatto_voice_playing, R.drawable.chatto_voice_playing_f1,
						R.drawable.chatto_voice_playing_f2, R.drawable.chatto_voice_playing_f3);
			}
		} else if (newMessage.getMessageTypeId() == 3) {
			// Type 3 on the left loads getFileAddress through the shared loader. A null or empty
			// address loads nothing into the visible image view.
			if (left) {
				viewHolder.leftImage.setVisibility(View.VISIBLE);
				if (newMessage.getFileAddress() == null || newMessage.getFileAddress().equalsIgnoreCase("")) {
				} else {
					imageLoader.displayImage(newMessage.getFileAddress(), viewHolder.leftImage);
				}
			} else {
				viewHolder.rightImage.setVisibility(View.VISIBLE);
				if (newMessage.getFileAddress() == null || newMessage.getFileAddress().equalsIgnoreCase("")) {
				} else {
					// The right side decodes the address as a local file scaled with a limit of
					// 240, then sizes the view to the returned x and y, so the bubble takes the
					// bitmap's dimensions.
					BmpXY bmpXY = JEREHCommonImageTools.getScaleLoacalBitmapXY(ctx, newMessage.getFileAddress(),240);
					viewHolder.rightImage.setImageBitmap(bmpXY.bmp);
					viewHolder.rightImage.getLayoutParams().width = bmpXY.x;
					viewHolder.rightImage.getLayoutParams().height = bmpXY.y;
				}
			}
		} else if (newMessage.getMessageTypeId() == 4) {
			// Type 4 shows the image view together with the video marker and a duration label
			// built by getVedioLength from getFileTimeLength. The frame is decoded from the local
			// file with a limit of 160 and set through setImageBitmapNoRate.
			if (left) {
				viewHolder.leftImage.setVisibility(View.VISIBLE);
				viewHolder.leftVedioImg.setVisibility(View.VISIBLE);
				viewHolder.leftVedioTimeLength.setGravity(Gravity.LEFT);
				viewHolder.leftVedioTimeLength.setVisibility(View.VISIBLE);
				viewHolder.leftVedioTimeLength.setText(JEREHCommonStrTools.getVedioLength(newMessage.getFileTimeLength()));
				if (newMessage.getFileAddress() == null || newMessage.getFileAddress().equalsIgnoreCase("")) {
				} else {
					viewHolder.leftImage.setImageBitmapNoRate(JEREHCommonImageTools.getScaleLoacalBitmap(ctx, newMessage
							.getFileAddress(), 160));
				}
			} else {
				viewHolder.rightImage.setVisibility(View.VISIBLE);
				viewHolder.rightVedioImg.setVisibility(View.VISIBLE);
				viewHolder.rightVedioTimeLength.setVisibility(View.VISIBLE);
				viewHolder.rightVedioTimeLength.setGravity(Gravity.RIGHT);
				viewHolder.rightVedioTimeLength.setText(JEREHCommonStrTools.getVedioLength(newMessage.getFileTimeLength()));
				if (newMessage.getFileAddress() == null || newMessage.getFileAddress().equalsIgnoreCase("")) {
					viewHolder.rightImage.setImageBitmapNoRate(JEREHCommonImageTools.getScaleLoacalBitmap(ctx, newMessage
							.getFileAddress(), 160));
				} else {
					viewHolder.rightImage.setImageBitmapNoRate(JEREHCommonImageTools.getScaleLoacalBitmap(ctx, newMessage
							.getFileAddress(), 160));
				}
			}
		} else {
			// Any other type is handled as text. A null or empty string keeps the text view
			// hidden; otherwise getFaceText converts the string before it is shown.
			if (newMessage.getTextMessage() == null || newMessage.getTextMessage().equalsIgnoreCase("")) {
			} else {
				messageView.setVisibility(View.VISIBLE);
				messageView.setText(JEREHCommonStrTools.getFaceText(ctx, newMessage.getTextMessage()));
			}
		}

	}

	// Single
	public void setValues(ViewHolder viewHolder, final BbsMemberNewMessage message, final int position) {
		// Single-card layout: the summary and its own time label appear only here. A tap opens the
		// first item's fields, and a long press reports the row position.
		viewHolder.moreMessagePanel.setVisibility(View.GONE);
		viewHolder.singleMessagePanel.setVisibility(View.VISIBLE);
		viewHolder.singleTime.setText(JEREHCommonDateTools.convertDateToText(message.getCreateDate()));
		viewHolder.singleSummary.setText(JEREHCommonStrTools.getFormatStr(message.getSummary()));
		showValue(viewHolder.singleTitle, viewHolder.singleImg, message.getTitle(), message.getImgUrl());
		viewHolder.singleMessagePanel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewAds(message, message.getTitle(), message.getSummary(), message.getContentUrl(), message.getImgUrl());
			}
		});
		
		viewHolder.singleMessagePanel.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				control.onItemLongClickLisenter(position);
				return false;
			}
		});
	}

	// Double
	public void setValues2(ViewHolder viewHolder, final BbsMemberNewMessage message, final int position) {
		// Base step for counts 2 to 5. It hides cards 3 to 5 and margins 2 to 4, then fills cards
		// 1 and 2. setValues3 to setValues5 each call the previous step, then reveal card n and
		// margin n-1. For count 4, cards 1 to 4 and margins 2 and 3 end up visible, while card 5
		// and margin 4 stay hidden.
		viewHolder.moreMessagePanel.setVisibility(View.VISIBLE);
		viewHolder.singleMessagePanel.setVisibility(View.GONE);
		viewHolder.moreMessagePanel3.setVisibility(View.GONE);
		viewHolder.moreMessagePanel4.setVisibility(View.GONE);
		viewHolder.moreMessagePanel5.setVisibility(View.GONE);
		viewHolder.moreMessageMargin2.setVisibility(View.GONE);
		viewHolder.moreMessageMargin3.setVisibility(View.GONE);
		viewHolder.moreMessageMargin4.setVisibility(View.GONE);

		// Card 1's title background uses DEEP_ALPHA, and only card 1 carries the shared time label
		// moreTime.
		viewHolder.moreTitle1.getBackground().setAlpha(Constans.UIConstant.DEEP_ALPHA);
		viewHolder.moreTime.setText(JEREHCommonDateTools.convertDateToText(message.getCreateDate()));
		showValue(viewHolder.moreTitle1, viewHolder.moreImg1, message.getTitle(), message.getImgUrl());
		showValue(viewHolder.moreTitle2, viewHolder.moreImg2, message.getTitle2(), message.getImg2Url());
		viewHolder.moreMessagePanel1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewAds(message, message.getTitle(), message.getSummary(), message.getContentUrl(), message.getImgUrl());
			}
		});
		viewHolder.moreMessagePanel1.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				control.onItemLongClickLisenter(position);
				return false;
			}
		});
		viewHolder.moreMessagePanel2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each card passes its own numbered title, summary, content URL and image. The
				// read status that viewAds changes belongs to the whole record.
				viewAds(message, message.getTitle2(), message.getSummary2(), message.getContent2Url(), message.getImg2Url());
			}
		});
		viewHolder.moreMessagePanel2.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				control.onItemLongClickLisenter(position);
				return false;
			}
		});
	}

	// Three
	public void setValues3(ViewHolder viewHolder, final BbsMemberNewMessage message, final int position) {
		// Relies on setValues2 having hidden cards 3 to 5 first; this step then re-shows card 3
		// and margin 2.
		setValues2(viewHolder, message, position);
		viewHolder.moreMessagePanel3.setVisibility(View.VISIBLE);
		viewHolder.moreMessageMargin2.setVisibility(View.VISIBLE);
		showValue(viewHolder.moreTitle3, viewHolder.moreImg3, message.getTitle3(), message.getImg3Url());

		viewHolder.moreMessagePanel3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewAds(message, message.getTitle3(), message.getSummary3(), message.getContent3Url(), message.getImg3Url());
			}
		});
		viewHolder.moreMessagePanel3.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				control.onItemLongClickLisenter(position);
				return false;
			}
		});
	}

	// Four
	public void setValues4(ViewHolder viewHolder, final BbsMemberNewMessage message, final int position) {
		// Builds on setValues3, then reveals card 4 and margin 3.
		setValues3(viewHolder, message, position);
		viewHolder.moreMessagePanel4.setVisibility(View.VISIBLE);
		viewHolder.moreMessageMargin3.setVisibility(View.VISIBLE);
		showValue(viewHolder.moreTitle4, viewHolder.moreImg4, message.getTitle4(), message.getImg4Url());
		viewHolder.moreMessagePanel4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewAds(message, message.getTitle4(), message.getSummary4(), message.getContent4Url(), message.getImg4Url());
			}
		});
		viewHolder.moreMessagePanel4.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				control.onItemLongClickLisenter(position);
				return false;
			}
		});
	}

	// Five
	public void setValues5(ViewHolder viewHolder, final BbsMemberNewMessage message, final int position) {
		// Builds on setValues4, then reveals card 5 and margin 4, the last margin this chain
		// toggles.
		setValues4(viewHolder, message, position);
		viewHolder.moreMessagePanel5.setVisibility(View.VISIBLE);
		viewHolder.moreMessageMargin4.setVisibility(View.VISIBLE);
		showValue(viewHolder.moreTitle5, viewHolder.moreImg5, message.getTitle5(), message.getImg5Url());

		viewHolder.moreMessagePanel5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewAds(message, message.getTitle5(), message.getSummary5(), message.getContent5Url(), message.getImg5Url());
			}
		});
		viewHolder.moreMessagePanel5.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				control.onItemLongClickLisenter(position);
				return false;
			}
		});
	}

	/**
	 * 显示数据
	 * 
	 * @param textObject
	 * @param imgObject
	 * @param title
	 * @param imgUrl
	 */
	public void showValue(UITextView textObject, UIImageView imgObject, String title, String imgUrl) {
		// The title always passes through getFormatStr. The image view is shown only when the
		// formatted URL is non-empty, otherwise it is hidden.
		textObject.setText(JEREHCommonStrTools.getFormatStr(title));
		if (!JEREHCommonStrTools.getFormatStr(imgUrl).equalsIgnoreCase("")) {
			// The tag holds realWholeImageUrl(imgUrl), while the loader receives the raw imgUrl.
			imgObject.setTag(JEREHCommonImageTools.realWholeImageUrl(imgUrl));
			imgObject.setVisibility(View.VISIBLE);
			imageLoader.displayImage(imgUrl, imgObject);
		} else {
			imgObject.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens a card's content after recording that the record was opened. The read status applies
	 * to the whole record, whichever card was tapped.
	 */
	public void viewAds(BbsMemberNewMessage newMessage, String title, String summary, String url, String imgUrl) {
		// A status-0 record is switched to 1 and saved through JEREHDBService before the screen
		// changes. Any other status is left untouched.
		if (newMessage.getStatus() == 0) {
			newMessage.setStatus(1);
			JEREHDBService.saveOrUpdate(ctx, newMessage);
		}

		// The user id is appended with an ampersand, so a url of page?id=3 becomes
		// page?id=3&userId=42 for user 42.
		String eurl = url + "&userId=" + UserContants.getUserInfo(ctx).getId();
		// The card's image, title, summary and the extended URL travel to MessageWebViewActivity
		// as four HysProperty pairs.
		ActivityAnimationUtils
				.commonTransition(
						(Activity) ctx,
						MessageWebViewActivity.class,
						5,
						false,
						new HysProperty[] { new HysProperty("messageImg", imgUrl),
								new HysProperty("messageTitle", title),
								new HysProperty("messageSummary", summary),
								new HysProperty("messageURL", eurl) });

	}

	/**
	 * Holds every child view of one inflated row so rebinding skips findViewById. The fields are
	 * filled only in getView and then read by all the bind methods.
	 */
	public final class ViewHolder {
		public UIImageView leftImage;
		public UIImageView rightImage;
		public UIVoiceImageView leftVoiceImg;
		public UIVoiceImageView rightVoiceImg;
		
		
		public FrameLayout leftMessageContentPanel;

		/**
		 * Container of the card group; initViewData shows it only for type 7 records.
		 */
		public View leftMore;

		public LinearLayout singleMessagePanel;
		public UITextView singleTitle;
		public UITextView singleTime;
		public UIImageView singleImg;
		public UITextView singleSummary;

		public LinearLayout moreMessagePanel;
		// first
		public FrameLayout moreMessagePanel1;
		public UITextView moreTitle1;
		public UITextView moreTime;
		public UIImageView moreImg1;
		// 2
		public FrameLayout moreMessagePanel2;
		public UITextView moreTitle2;
		public UIImageView moreImg2;
		/**
		 * Margins 2 to 4 are switched by setValues2 through setValues5 to match the number of
		 * visible cards.
		 */
		public ImageView moreMessageMargin2;
		// 3
		public FrameLayout moreMessagePanel3;
		public UITextView moreTitle3;
		public UIImageView moreImg3;
		public ImageView moreMessageMargin3;
		// 4
		public FrameLayout moreMessagePanel4;
		public UITextView moreTitle4;
		public UIImageView moreImg4;
		public ImageView moreMessageMargin4;
		// 5
		public FrameLayout moreMessagePanel5;
		public UITextView moreTitle5;
		public UIImageView moreImg5;
		public ImageView moreMessageMargin5;

		public RelativeLayout left;
		public RelativeLayout right;
		public UIImageView leftUserface;
		public TextView leftMessage;
		public LinearLayout rightMessageContentPanel;
		public UIImageView rightUserface;
		public TextView rightMessage;
		public TextView sendTime;
		/**
		 * rightErrorBtn and progressBar are driven only by sendStatus, which runs only for
		 * right-side rows.
		 */
		public TextView rightErrorBtn;
		public ProgressBar progressBar;
		/**
		 * Shown only for left-side type 2 rows whose status is not 1.
		 */
		public UIImageView isReadTip;

		public ImageView leftVedioImg;
		/**
		 * Duration labels for the video rows, filled from getVedioLength in setMessageView.
		 */
		public TextView leftVedioTimeLength;

		public ImageView rightVedioImg;
		public TextView rightVedioTimeLength;
	}
}
