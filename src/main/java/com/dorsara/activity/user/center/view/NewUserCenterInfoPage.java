/*
 * Shows and edits the signed-in member's profile. The constructor reads the cached member from
 * UserContants, builds the form views, then fills them from that member and from local lookup
 * tables. Saving runs checkData, which copies valid edits back into the same BbsMemberSelf, then
 * opens a confirm dialog whose onConfirmSubmit calls the inherited startSearchData. executeSearch
 * sends the member plus any picked avatar resource and stores the reply in the inherited result
 * field, which searchDatCallBack reads. On success the member replaces the global and stored copy,
 * and the success alert is given this page as its delegate, whose onUIAlertNormalDimiss finishes
 * the Activity.
 */
package com.dorsara.activity.user.center.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.activity.service.BaseDataControlService;
import com.dorsara.activity.user.center.UserCenterPostInfoActivity;
import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.DialogChatCameraChioce;
import com.dorsara.activity.user.service.UserCenterControlService;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.BasePage;
import com.dorsara.home.page.near.activity.NearbyCollectActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonImageTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.UIAreaGroup;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UIImageView;
import com.dorsara.platform.ui.UILinearLayout;
import com.dorsara.platform.ui.UISpinner;
import com.dorsara.platform.ui.UITextView;
import com.dorsara.platform.ui.popwindow.UIAlertConfirm;
import com.dorsara.platform.ui.popwindow.UIAlertNormal;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.util.List;

public class NewUserCenterInfoPage extends BasePage {

	private UIButton rightBtn;// 保存按钮
	private UIImageView userFace;// 个人头像
	private UILinearLayout userCol;

	private EditText name;
	private EditText tel;
	private UITextView memberNo;

	private UISpinner sex;// 性别
	private UISpinner profession;// 职业

	private DialogChatCameraChioce picDialog;

	/**
	 * Avatar built by appendPic; it stays null when no picture is picked and is passed as-is to
	 * newModifyUserInfo.
	 */
	private BbsPublicResource resource;
	/**
	 * Preview thumbnail decoded from the picked file in appendPic.
	 */
	private Bitmap bitmap;
	/**
	 * Only held while initPages builds the profession spinner, then cleared.
	 */
	private List<BbsCommBaseCodeDetail> baseDataist;
	private UserCenterControlService controlService;
	private UIAlertNormal alert;
	/**
	 * The member being edited: checkData writes form values into it, and searchDatCallBack stores
	 * it as the global user and in the database.
	 */
	private BbsMemberSelf memberSelf;

	/**
	 * 构造函数，传入上下文
	 * 
	 * @param context
	 *            上下文
	 */
	public NewUserCenterInfoPage(Context context) {
		this.ctx = context;
		controlService = new UserCenterControlService();
		alert = new UIAlertNormal(this.ctx);
		pageUtils = new JEREHPageUtils();
		// The order matters: memberSelf must be loaded and initPages must create the views before
		// initFormObject reads the one and fills the other.
		memberSelf = UserContants.getUserInfo(ctx);
		initPages();
		initFormObject();

	}

	/**
	 * 个人信息页面初始化
	 */
	public void initPages() {
		view = LayoutInflater.from(this.ctx).inflate(R.layout.user_center_info_edit, null);

		rightBtn = (UIButton) view.findViewById(R.id.menuRightBtn);
		rightBtn.setText("保存");
		// Resource id 0 removes the button background so only the text shows.
		rightBtn.setBackgroundResource(0);
		
		((TextView)view.findViewById(R.id.menuBtn)).setText("个人信息");

		userFace = (UIImageView) view.findViewById(R.member.userFace);
		userCol = (UILinearLayout) view.findViewById(R.id.userCol);

		name = (EditText) view.findViewById(R.member.realName);
		tel = (EditText) view.findViewById(R.member.phone);
		memberNo = (UITextView) view.findViewById(R.member.memberNo);

		sex = (UISpinner) view.findViewById(R.member.sex);
		
		// These views report clicks to this page as their delegate rather than through listeners.
		rightBtn.setDetegeObject(this);
		userFace.setDetegeObject(this);
		((UILinearLayout) view.findViewById(R.id.postInfo)).setDetegeObject(this);
		userFace.initSecond(R.drawable.default_face_man);

		// 加载大头像
		userFace.setImageUrl(JEREHCommonImageTools.realWholeImageUrl(UserContants.getUserInfo(ctx).getUserFaceCenter()));
		
		// 初始化性别
		sex.init(new UIControlUtils.UIDataControlUtils().getSexList());

		// 加载职业列表
		baseDataist = BaseDataControlService.getBaseDataList(this.ctx, "CD10001");

		profession = (UISpinner) view.findViewById(R.member.professionId);
		profession.init(new UIControlUtils.UIDataControlUtils()
				.getUIProperyList(baseDataist));

		// Cleared once the spinner holds its own property list; initFormObject looks the job name
		// up in the database instead of using this list.
		baseDataist = null;
		
		userCol.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the favourites list with an empty forum id, a second forum id of 0 and the
				// favourites title.
				ActivityAnimationUtils.commonTransition((Activity)ctx, NearbyCollectActivity.class, 5, false, new HysProperty("ForumId", ""),new HysProperty("SecondFourmId", 0),new HysProperty("Title", "我的收藏"));
			}
		});

	}

	/**
	 * 加载数据到表单中
	 * 
	 * @return boolean
	 */
	public boolean initFormObject() {

		// Only a non-blank real name is written into the field; otherwise the field keeps its
		// layout text.
		if (!JEREHCommonStrTools.getFormatStr(memberSelf.getRealName())
				.equalsIgnoreCase("")) {
			name.setText(memberSelf.getRealName());
		}
		
		// phone
		if (JEREHCommonStrTools.getFormatStr(memberSelf.getPhone())
				.equalsIgnoreCase("")) {
			tel.setText("");
		} else {
			tel.setText(memberSelf.getPhone());
		}
		
		memberNo.setText(memberSelf.getMemberNo());

		// Any sex value other than 1, including 0, is shown as female.
		if (memberSelf.getSex() != 1) {
			sex.setText("女");
		} else {
			sex.setText("男");
		}

		// Job and area ids of 0 or less skip the database lookup entirely.
		if (memberSelf.getJobId() > 0) {
			// Looks the job name up under the same base-code type the profession spinner was built
			// from; a missing row leaves the spinner text unchanged.
			BbsCommBaseCodeDetail tempBasedata = (BbsCommBaseCodeDetail) JEREHDBService.singleLoadBySQL(this.ctx,BbsCommBaseCodeDetail.class,"SELECT * FROM Bbs_Comm_Base_Code_Detail WHERE  type_no='CD10001' and code_id="+ memberSelf.getJobId());
			if (tempBasedata != null) {
				profession.setText(tempBasedata.getCodeName());
			}
		}

		// Bbs_Common_Area 地区
		if (memberSelf.getAreaId() > 0) {
			BbsCommonArea tempArea = (BbsCommonArea) JEREHDBService.singleLoadBySQL(ctx, BbsCommonArea.class, "SELECT * FROM Bbs_Common_Area WHERE AREA_ID="+ memberSelf.getAreaId());
			// Only a level-3 area shows its full node name; other levels leave the area field as
			// laid out.
			if (tempArea != null && tempArea.levelId==3) {
				((UIAreaGroup)view.findViewById(R.member.areaName)).setText(tempArea.getNodeFullName());
			}
		}

		return true;
	}

	/**
	 * 保存按钮的点击事件
	 * 
	 * @param tag
	 *            标记
	 */
	public void onInfoEditBtnClickLisenter(Integer tag) {
		// The confirm dialog opens only when checkData passes.
		if (checkData()) {
			newThreadToSubmit();
		}
	}

	/**
	 * function: 提交前验证
	 * 
	 * @return boolean
	 */
	private boolean checkData() {
		boolean flag = true;

		// A blank name keeps the member's previous real name.
		if (!JEREHCommonStrTools.getFormatStr(name.getText().toString())
				.equalsIgnoreCase("")) {
			memberSelf.setRealName(name.getText().toString());
		}

		// The name copy above happens even when this phone check fails.
		if (JEREHCommonStrTools.checkPhoneOrMobie(tel.getText().toString(), 1)) {
			memberSelf.setPhone(tel.getText().toString());
			// The job id is replaced only when the spinner position is not -2; the spinner key is
			// parsed to an int.
			if (profession.getSpinnerSelectedPosistion() != -2) {
				memberSelf.setJobId(JEREHCommNumTools.getFormatInt(profession
						.getSpinnerKey()));
			}
		} else {
			flag = false;
			alert.updateView("您填写手机号码有误", R.drawable.rcd_cancel_icon,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}

		return flag;
	}

	/**
	 * 执行弹出层选择事件的方法 跳转到弹窗的处理方法
	 * 
	 * @param tag
	 *            标记
	 */
	public void onAddPictureListener(Integer tag) {
		// Only tag 1 opens the picture chooser; other tags do nothing.
		switch (tag) {
		case 1:// 添加图片
			addPictrues();
			break;
		}
	}

	/**
	 * 弹出添加图片的选择框
	 */
	public void addPictrues() {
		// The chooser dialog is created on first use and reused afterwards.
		if (picDialog == null) {
			picDialog = new DialogChatCameraChioce(ctx, this);
		}
		picDialog.showDialog();
	}

	/**
	 * 添加图片，作为新头像
	 * 
	 * @param file
	 *            图片文件
	 */
	public void appendPic(File file) {
		// Each pick builds a new resource with a fresh UUID and replaces any earlier pick, so only
		// the last picture is submitted.
		resource = new BbsPublicResource();
		resource.setUuid(JEREHCommonStrTools.createUUID(true));
		resource.setResourceAddress(file.getAbsolutePath());
		resource.setResourceTypeId(1); // 图片类型
		resource.setCreateUserId(UserContants.getUserInfo(ctx).getId());
		resource.setLastModifyUserId(UserContants.getUserInfo(ctx).getId());
		// 加载缩略图
		bitmap = JEREHCommonImageTools.getLoacalMinBitmap(file.getAbsolutePath(),140);

		// A null or recycled bitmap only triggers the low-memory toast; resource is already set,
		// so the file is still submitted without a preview.
		if (bitmap != null && !bitmap.isRecycled()) {
			// 设置头像
			userFace.setImageBitmap(bitmap);
		} else {
			Toast.makeText(ctx, "手机内存不足，请清理内存后重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 编辑个人信息
	 * @param tag
	 */
	public void onEditInfoListener(final Integer tag) {
		ActivityAnimationUtils.commonTransition((Activity)ctx, UserCenterPostInfoActivity.class, 5, false);
	}

	/**
	 * 解析数据的回调函数
	 */
	public void searchDatCallBack() {
		// Success requires a non-null result whose code matches CODE_SUCCESS, compared ignoring
		// case.
		if (result != null
				&& result.getResultCode().equalsIgnoreCase(
						Constans.CodeFactroy.CODE_SUCCESS)) {
			List<BbsMemberSelf> srcs = (List<BbsMemberSelf>) result
					.getResultObject();
			if (srcs != null && srcs.size() > 0) {
				BbsMemberSelf currentSelf = srcs.get(0);
				// When the server returns no face URL, all three face fields are taken from the
				// global user info instead.
				if (!JEREHCommonStrTools.getFormatStr(currentSelf.getUserFace())
						.equalsIgnoreCase("")) {
					memberSelf.setUserFaceSmall(currentSelf.getUserFaceSmall());
					memberSelf.setUserFaceCenter(currentSelf.getUserFaceCenter());
					memberSelf.setUserFace(currentSelf.getUserFace());
				} else {
					memberSelf.setUserFaceSmall(UserContants.getUserInfo(ctx).getUserFaceSmall());
					memberSelf.setUserFaceCenter(UserContants.getUserInfo(ctx).getUserFaceCenter());
					memberSelf.setUserFace(UserContants.getUserInfo(ctx).getUserFace());
				}
			}
			// Setting this page as delegate lets the alert's dismissal reach
			// onUIAlertNormalDimiss, which finishes the Activity; only the success path sets it
			// here.
			alert.setDetegeObject(this);
			alert.updateView(result.getResultMessage(),
					R.drawable.mm_tick,
					UserContants.ALERT_SHOW_TIME);
			alert.showDialog();

			// 覆盖全局用户信息
			UserContants.setUserInfo(memberSelf);
			JEREHDBService.saveOrUpdate(ctx, memberSelf);
		} else {
			alert.updateView(result.getResultMessage(),
					R.drawable.rcd_cancel_icon, UserContants.ALERT_SHOW_TIME);
			alert.showDialog();
		}
	}

	/**
	 * 弹出确认框，确认后提交数据
	 */
	public void newThreadToSubmit() {
		// Submission happens only through onConfirmSubmit, which the confirm dialog receives by
		// name.
		new UIAlertConfirm(ctx, this, "确认提交吗?", "onConfirmSubmit", "").showDialog();
	}

	// 确认提交操作按钮
	public void onConfirmSubmit(Integer tg) {
		this.startSearchData(false);
	}

	/**
	 * 提交修改后的用户信息
	 * 
	 * @param page
	 *            页面
	 */
	protected void executeSearch(int page) {
		// Recreates the service if it was cleared; the constructor is its only other creator.
		if (controlService == null) {
			controlService = new UserCenterControlService();
		}
		// Sends the edited member together with resource, which is null when no picture was
		// picked; the reply goes to the inherited result field that searchDatCallBack reads.
		result = controlService.newModifyUserInfo(ctx, memberSelf, resource);
	}

	/**
	 * 显示提交动画
	 */
	public void showSearchLoad() {
		// The same alert instance later shows the submit result, replacing this loading view.
		alert.updateViewByLoading("正在提交请求");
		alert.showDialog();
	}

	/**
	 * 消息框消失后执行的方法
	 * 
	 * @param tg
	 *            标记
	 */
	public void onUIAlertNormalDimiss(Integer tg) {
		jumpToActivity();
	}

	/**
	 * 退出整个activity
	 */
	public void jumpToActivity() {
		// 提交成功后退出页面
		((Activity) ctx).finish();
		((Activity) ctx).overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
	}

	protected void executeSearchByLocal(int page) {

	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public DialogChatCameraChioce getPicDialog() {
		return picDialog;
	}

	public void setPicDialog(DialogChatCameraChioce picDialog) {
		this.picDialog = picDialog;
	}

}
