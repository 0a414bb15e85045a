/*
 * Shows one club post (BbsMemberZatan) with its author, text, pictures and replies, and offers
 * share, reply and like actions. The constructor builds the views in initPages, binds the post in
 * initListView and then starts a search. Reply op logs come from OPControlService, either over the
 * network (executeSearch) or from the local store (executeSearchByLocal), and land in templist.
 * searchDatCallBack merges them into list by id, sorts them and redraws ClubReplyView. Like taps
 * go through OPControlCenter, and its callback onControlCenterCallBack marks the post as liked and
 * saves it.
 */
package com.dorsara.home.page.club.page;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorOplogs;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.club.dialog.DialogClubReplyZatan;
import com.dorsara.home.page.club.view.ClubPicView;
import com.dorsara.home.page.club.view.ClubReplyView;
import com.dorsara.home.page.op.dialog.DialogShare;
import com.dorsara.home.page.op.service.OPControlCenter;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UILinearLayout;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClubDetailPage extends BasePage {

	private List<BbsMemberOpLogs> list = new ArrayList<BbsMemberOpLogs>();
	private List<BbsMemberOpLogs> templist = new ArrayList<BbsMemberOpLogs>();
	private ComparatorOplogs comparator;
	private OPControlService controlService;
	private OPControlCenter controlCenter;
	private LinearLayout moreReplyContent;
	private DialogShare dialogShare;

	private DialogClubReplyZatan dialogClubReplyZatan;

	private ClubReplyView replyView;

	private UILinearLayout shareBtn;
	private ClubPicView picView;

	private UIImageView userFace;

	private TextView userName;

	private TextView pubTime;

	private TextView summary;

	private HorizontalScrollView picContentPanel;
	private LinearLayout picContent;

	private BbsMemberZatan zatan;
	private UILinearLayout replyBtn;
	private UILinearLayout zanBtn;
	private ImageView zanImg;
	private TextView zanText;

	/**
	 * Order matters: initListView reads the views found in initPages, and the search needs zatan
	 * and pageUtils to be set.
	 */
	public ClubDetailPage(Context ctx, BbsMemberZatan zatan) {
		this.ctx = ctx;
		this.zatan = zatan;
		initPages();
		initListView();
		startSearchData(true);
	}

	private void initPages() {
		pageUtils = new JEREHPageUtils();
		pageUtils.setPageSize(20000);
		comparator = new ComparatorOplogs();
		controlCenter = new OPControlCenter(ctx, this);
		controlService = new OPControlService(ctx);
		view = LayoutInflater.from(ctx).inflate(R.layout.club_detail_page_layout, null);

		userFace = (UIImageView) view.findViewById(R.id.userFace);
		userName = (TextView) view.findViewById(R.id.userName);
		pubTime = (TextView) view.findViewById(R.id.pubTime);
		summary = (TextView) view.findViewById(R.id.summary);
		picContentPanel = (HorizontalScrollView) view.findViewById(R.id.picContentPanel);
		picContent = (LinearLayout) view.findViewById(R.id.picContent);
		shareBtn = (UILinearLayout) view.findViewById(R.id.shareBtn);
		replyBtn = (UILinearLayout) view.findViewById(R.id.replyBtn);
		zanBtn = (UILinearLayout) view.findViewById(R.id.zanBtn);

		zanImg = (ImageView) view.findViewById(R.id.zanImg);
		zanText = (TextView) view.findViewById(R.id.zanText);

		moreReplyContent = (LinearLayout) view.findViewById(R.id.moreReplyContent);
	}

	private void initListView() {
		pubTime.setText(JEREHCommonDateTools.convertDateToText(zatan.getCreateDate()));
		userName.setText(zatan.getCreateUserName());
		userFace.initSecond(R.drawable.default_face_man);
		userFace.setImageUrl(zatan.getCreateUserFace());
		if (zatan.isLike()) {
			zanImg.setImageResource(R.drawable.club_op_zan_btn_press);
		}
		// Shows the like count when it is positive and a fixed label otherwise; for example, a
		// count of 3 shows 3, and a count of 0 shows the label.
		zanText.setText(JEREHCommonStrTools.getFormatStr(zatan.getLikeCount() > 0 ? zatan.getLikeCount() : "赞"));
		String contentStr = JEREHCommonStrTools.getFormatStr(zatan.getContent());
		summary.setText(JEREHCommonStrTools.getFaceText(ctx, Html.fromHtml(contentStr)));
		picView = new ClubPicView(ctx, picContentPanel, picContent, zatan.getResourceList());
		picView.addView();
		// replyView first renders the replies already attached to the post; later search results
		// replace them through flushView.
		replyView = new ClubReplyView(ctx, this, moreReplyContent, zatan, zatan.getOplogsList());
		replyView.addView();
		// The divider line is hidden when the post has no replies.
		setReplyLineStatus(zatan.getOplogsList() == null || zatan.getOplogsList().isEmpty());
		shareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Actions run only when checkLoginNotJump returns true; the hosting context must
				// be a JEREHBaseActivity or this cast fails.
				if (((JEREHBaseActivity) ctx).checkLoginNotJump()) {
					String title = "[分享了一张图片]";
					String summary = "";
					// The post text becomes the share title when it is non-empty. Otherwise the
					// default title stays, and if there are pictures, the first picture's small
					// image is passed as the summary.
					if (!JEREHCommonStrTools.getFormatStr(zatan.getContent()).equalsIgnoreCase("")) {
						title = zatan.getContent();
					} else if (zatan.getResourceList() != null && !zatan.getResourceList().isEmpty()) {
						summary = ((BbsPublicResource) zatan.getResourceList().get(0)).getImgSmall();
					}

					dialogShare = new DialogShare(ctx, controlCenter, zatan.getId(),
							"MEMBER_ZATAN", "示例会员俱乐部 ", title, "http://share.example/costomer/share/club/detail.jsp?id=" + zatan.getId(), summary);
					dialogShare.showDialog();
				}
			}
		});
		replyBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((JEREHBaseActivity) ctx).checkLoginNotJump()) {
					dialogClubReplyZatan = new DialogClubReplyZatan(ctx, ClubDetailPage.this, zatan);
					dialogClubReplyZatan.showDialog();
				}
			}
		});

		zanBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps are ignored once the post is marked liked. That flag is set only in
				// onControlCenterCallBack, so the count shown here rises by one before the server
				// confirms the like.
				if (!zatan.isLike() && ((JEREHBaseActivity) ctx).checkLoginNotJump()) {
					zanImg.setImageResource(R.drawable.club_op_zan_btn_press);
					zanText.setText(JEREHCommonStrTools.getFormatStr(zatan.getLikeCount() + 1));
					// Operation type 4 is the same code that onControlCenterCallBack handles to
					// record the like.
					controlCenter.onclickOPNormalLisenter(zatan.getId(), 4, "MEMBER_ZATAN", 0, "", "", JEREHCommonStrTools.createUUID(true), "");
				}
			}
		});
	}

	/**
	 * Every flush type reloads the page.
	 */
	public void onFlushListener(Integer flushType) {
		flushPage();
	}

	/**
	 * is_more true means there are no replies, which hides the divider.
	 */
	public void setReplyLineStatus(boolean is_more) {
		if (!is_more) {
			view.findViewById(R.id.replyLine).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.replyLine).setVisibility(View.GONE);
		}
	}

	@Override
	protected void executeSearch(int startIndex) {
		// On a non-success code templist keeps its previous contents; the later merge works by id,
		// so merging them again adds no duplicates.
		result = controlService.getOplogsList(zatan.getId(), "MEMBER_ZATAN", 1, startIndex, pageUtils.getPageSize());
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			templist.clear();
			if (result.getResultObject() != null) {
				List<BbsMemberOpLogs> item = (List<BbsMemberOpLogs>) result.getResultObject();
				if (item != null && !item.isEmpty()) {
					// The paging total is read from the first row only.
					pageUtils.setTotalCount(item.get(0).getTotalCount());
					templist.addAll(item);
					controlService.saveEntity(ctx, item);
				}
			}
		}
	}

	@Override
	protected void executeSearchByLocal(int startIndex) {
		templist.clear();
		// pageUtils is replaced by the object the local query returns, so later page size and
		// paging state come from that object.
		pageUtils = controlService.getOplogsByDB(zatan.getId(), "MEMBER_ZATAN", 1, pageUtils.getPageSize(), startIndex);
		if (pageUtils.getItem() != null && !pageUtils.getItem().isEmpty()) {
			pageUtils.setTotalCount(pageUtils.getTotalCount());
			List<BbsMemberOpLogs> item = (List<BbsMemberOpLogs>) pageUtils.getItem();
			templist.addAll(item);
		}
	}

	/**
	 * Unlike the list pages, this callback does not call the BasePage callback; it redraws the
	 * reply view directly with the merged list.
	 */
	public void searchDatCallBack() {
		updateData(templist);
		Collections.sort(list, comparator);
		replyView.flushView(list);
		setReplyLineStatus(list == null || list.isEmpty());
	}

	public void searchDatCallBackByLocal() {
		searchDatCallBack();
	}

	public void updateData(List<BbsMemberOpLogs> tlist) {
		for (int i = 0; i < tlist.size(); i++) {
			// Existing ids are replaced in place and new ids are appended, so reloading the same
			// replies keeps one row each.
			if (isExists(tlist.get(i))) {
				update(tlist.get(i));
			} else {
				list.add(tlist.get(i));
			}
		}
	}

	public boolean isExists(BbsMemberOpLogs bbs) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == bbs.getId()) {
				return true;
			}
		}
		return false;
	}

	public void onControlCenterCallBack(Integer ing) {
		switch (ing) {
			case 4: {
				// Case 4 confirms a like: the in-memory post is updated and then written to the
				// local database with saveOrUpdate.
				zatan.setLike(true);
				zatan.setLikeCount(zatan.getLikeCount() + 1);
				JEREHDBService.saveOrUpdate(ctx, zatan);
				break;
			}
			default:
				break;
		}
	}

	public void update(BbsMemberOpLogs bbs) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == bbs.getId()) {
				list.remove(i);
				list.add(i, bbs);
				break;
			}
		}
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
