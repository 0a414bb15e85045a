/*
 * Binds a list of member posts to the rows of a ListView and reuses each row's views through a
 * ViewHolder kept as the view's tag. For each row, getView sets click handlers for detail, share,
 * reply and like, then initViewData fills in the time, name, avatar, text, pictures and replies. A
 * like click updates the row's icon and count at once and sends an operation through the
 * OPControlCenter, which is built with this adapter. When onControlCenterCallBack then receives id
 * 4, it marks the post at the stored position num as liked, raises its count and saves it. So num
 * links the click to that callback.
 */
package com.dorsara.home.page.club.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.club.activity.ClubDetailActivity;
import com.dorsara.home.page.club.dialog.DialogClubReplyZatan;
import com.dorsara.home.page.club.page.ClubBasePage;
import com.dorsara.home.page.club.view.ClubPicView;
import com.dorsara.home.page.club.view.ClubReplyView;
import com.dorsara.home.page.op.dialog.DialogShare;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.pic.oldtool.AsyncImageLoader;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UILinearLayout;
import com.fenlarix.liugong.main.R;

import java.io.Serializable;
import java.util.List;

public class ClubListAdapter extends BaseAdapter {

	private Context ctx;
	private LayoutInflater mInflater;
	private List<BbsMemberZatan>  list;
	private ListView listView;
	private AsyncImageLoader imageLoader;
	private DialogShare dialogShare ;
	private OPControlCenter controlCenter; 
	private ClubBasePage page;
	private DialogClubReplyZatan dialogClubReplyZatan ;
	/**
	 * Position of the row whose like button was pressed last. It holds one position at a time, and
	 * onControlCenterCallBack reads it to choose which post to update.
	 */
	private int num;
	
	public ClubListAdapter(Context ctx, ClubBasePage page, List<BbsMemberZatan> list, ListView listView) {
		this.ctx = ctx;
		this.page = page ;
		this.list = list;
		this.listView = listView;
		this.mInflater = LayoutInflater.from(ctx);
		this.imageLoader = new AsyncImageLoader();
		controlCenter = new OPControlCenter(ctx, this);
	}

	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		// Returns null when the list is null; an out-of-range position throws from List.get.
		return list == null ? null : (BbsMemberZatan)list.get(position);
	}

	public long getItemId(int position) {
		// The row position serves as the id, so ids follow positions rather than posts.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			final ViewHolder holder;
			// Inflation and the findViewById lookups run only for a new row view; a recycled view
			// brings its holder back through the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapter_club_list, parent, false);

				holder.detailInfo =  (LinearLayout) convertView
						.findViewById(R.id.detailInfo);
				holder.userFace = (UIImageView) convertView
						.findViewById(R.id.userFace);
				holder.userName = (TextView) convertView
						.findViewById(R.id.userName);
				holder.pubTime = (TextView) convertView
						.findViewById(R.id.pubTime);
				holder.summary = (TextView) convertView.findViewById(R.id.summary);
				holder.picContentPanel = (HorizontalScrollView) convertView
						.findViewById(R.id.picContentPanel);
				holder.picContent = (LinearLayout) convertView
						.findViewById(R.id.picContent);
				holder.shareBtn = (UILinearLayout) convertView
						.findViewById(R.id.shareBtn);
				holder.replyBtn = (UILinearLayout) convertView
						.findViewById(R.id.replyBtn);
				holder.zanBtn = (UILinearLayout) convertView
						.findViewById(R.id.zanBtn);
				holder.zanImg = (ImageView)convertView.findViewById(R.id.zanImg);
				holder.replyLine = (ImageView) convertView.findViewById(R.id.replyLine);
				holder.zanText =  (TextView) convertView.findViewById(R.id.zanText);
				holder.moreReplyContent = (LinearLayout) convertView
						.findViewById(R.id.moreReplyContent);
				holder.moreReplyBtn = (LinearLayout) convertView
						.findViewById(R.id.moreReplyBtn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Listeners are set again on every bind because a recycled view may now show another
			// position, and each one captures the current position.
			holder.moreReplyBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v){
					ActivityAnimationUtils.commonTransition((Activity)ctx, ClubDetailActivity.class, 5, (Serializable)list.get(position), "zatan", false);
				}
			});
			holder.shareBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The cast requires ctx to be a JEREHBaseActivity; sharing goes ahead only
					// when checkLoginNotJump returns true.
					if(((JEREHBaseActivity)ctx).checkLoginNotJump()){
						String str = "[分享了一张图片]";
						String img = "";
						// The share text is the post content when it is not empty. Otherwise the
						// default text is used with the first picture's small image. A post that
						// has both text and pictures therefore shares its text with an empty
						// image.
						if(!JEREHCommonStrTools.getFormatStr(list.get(position).getContent()).equalsIgnoreCase("")){
							str = list.get(position).getContent();
						}else if(list.get(position).getResourceList() != null && !list.get(position).getResourceList().isEmpty()){
							img = ((BbsPublicResource)list.get(position).getResourceList().get(0)).getImgSmall();
						}
						dialogShare = new DialogShare(ctx, controlCenter, list.get(position).getId(),"MEMBER_ZATAN","示例会员俱乐部 ",str,
								"http://share.example/costomer/share/club/detail.jsp?id=" + list.get(position).getId(), img);
						dialogShare.showDialog();
					}
				}
			});
			holder.replyBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if(((JEREHBaseActivity)ctx).checkLoginNotJump()){
						dialogClubReplyZatan = new DialogClubReplyZatan(ctx, ClubListAdapter.this, list.get(position));
						dialogClubReplyZatan.showDialog();
					}
				}
			});
			
		holder.zanBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Liking runs only when the post is not yet liked. The row shows the liked icon
				// and likeCount+1 before any reply, while the list item stays unchanged until the
				// callback, so a rebind before then shows the old state.
				if(!list.get(position).isLike()){
					if(((JEREHBaseActivity)ctx).checkLoginNotJump()){
						num = position;
						holder.zanImg.setImageResource(R.drawable.club_op_zan_btn_press);
						holder.zanText.setText(JEREHCommonStrTools.getFormatStr(list.get(position).getLikeCount()+1));
						// Operation code 4 is the value matched by the case in
						// onControlCenterCallBack.
						controlCenter.onclickOPNormalLisenter(list.get(position).getId(), 4, "MEMBER_ZATAN", 0, "", "",  JEREHCommonStrTools.createUUID(true), "");
					}
				}
			}
		});
			holder.detailInfo.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					ActivityAnimationUtils.commonTransition((Activity)ctx, ClubDetailActivity.class, 5, (Serializable)list.get(position), "zatan", false);
				}
				});
			initViewData(holder, list.get(position),position);
		} catch (Exception e) {
			// Any exception during binding is printed and the view is returned, possibly only
			// partly filled.
			e.printStackTrace();
		}
		return convertView;
	}
	
	public void initViewData(ViewHolder holder, BbsMemberZatan obj, int position){
		holder.pubTime.setText(JEREHCommonDateTools.convertDateToText(obj.getCreateDate()));
		holder.userName.setText(obj.getCreateUserName());
		// An avatar URL that is not empty loads asynchronously with the default face as
		// placeholder; otherwise the default face is set directly, which also clears a recycled
		// row's image.
		if(obj.getCreateUserFace() != null && !obj.getCreateUserFace().equals("")){
			imageLoader.initSecond(R.drawable.default_face_man, holder.userFace.isSleek(), holder.userFace.getSleekSize());
			imageLoader.displayImage(obj.getCreateUserFace(), holder.userFace);
		}else{
			holder.userFace.setImageResource(R.drawable.default_face_man);
		}
		// The summary is hidden when the formatted content is empty. Otherwise the content is
		// parsed as HTML and face markers are converted to images.
		if(JEREHCommonStrTools.getFormatStr(obj.getContent()).equalsIgnoreCase("")){
			holder.summary.setVisibility(View.GONE);
		}else{
			holder.summary.setVisibility(View.VISIBLE);
			holder.summary.setText(JEREHCommonStrTools.getFaceText(ctx, Html.fromHtml(JEREHCommonStrTools.getFormatStr(obj.getContent()))));
		}
		// Shows the like count when it is above zero and the text label otherwise, e.g. 0 shows
		// the label and 5 shows "5".
		holder.zanText.setText(JEREHCommonStrTools.getFormatStr(list.get(position).getLikeCount()>0?list.get(position).getLikeCount():"赞"));
		if(obj.isLike()){
			holder.zanImg.setImageResource(R.drawable.club_op_zan_btn_press);
		}else{
			holder.zanImg.setImageResource(R.drawable.club_op_zan_btn);
		}
		// Picture and reply views are rebuilt from the post on every bind.
		ClubPicView clubPicView = new ClubPicView(ctx, holder.picContentPanel, holder.picContent, obj.getResourceList());
		clubPicView.addView();
		ClubReplyView replyView = new ClubReplyView(ctx, this, holder.moreReplyContent, obj, obj.getOplogsList());
		replyView.addView();
		// The more-replies button and its divider appear only when replyCount exceeds 3, e.g. 3
		// hides them and 4 shows them.
		if(obj.getReplyCount() > 3){
			holder.moreReplyBtn.setVisibility(View.VISIBLE);
			holder.replyLine.setVisibility(View.VISIBLE);
		}else{
			holder.replyLine.setVisibility(View.GONE);
			holder.moreReplyBtn.setVisibility(View.GONE);
		}
	}
	/**
	 * The index is ignored; the owning page is asked to refresh.
	 */
	public void onFlushListener(Integer index){
		page.flushPageBtn();
	}
	public void onControlCenterCallBack(Integer id){
		switch (id) {
		case 4://点赞
			// Updates the post at num, the row liked last, so its stored state matches what the
			// row already shows.
			list.get(num).setLike(true);
			list.get(num).setLikeCount(list.get(num).getLikeCount()+1);
			// Saving to the local database keeps the liked state and the new count.
			JEREHDBService.saveOrUpdate(ctx, list.get(num));
			break;
		default:
			break;
		}
	}
	
	public final class ViewHolder {
		public ImageView zanImg;
		public ImageView replyLine;
		public TextView  zanText;
		public TextView pubTime;
		public TextView userName;
		public TextView summary;
		public UIImageView userFace;
		public HorizontalScrollView picContentPanel;
		public LinearLayout picContent;
		public UILinearLayout shareBtn;
		public UILinearLayout replyBtn;
		public UILinearLayout zanBtn;
		public LinearLayout detailInfo;
		public LinearLayout moreReplyContent;
		public LinearLayout moreReplyBtn;
	}
}
