/*
 * Builds a static information page about operation and technical support. initPages inflates the
 * layout, hides the right menu button, sets the title and fills a lead message followed by four
 * numbered sections whose bodies are parsed as HTML. moreBtn receives this page as its delegate
 * object. chioceBtnOnclickLisenter reacts only to tag 1, by starting another installed app.
 */
package com.dorsara.activity.user.center.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.ui.UILinearLayout;
import com.fenlarix.liugong.main.R;

public class TechnicalSupportPage {
	private Context ctx;
	private View view;
	private UILinearLayout moreBtn;

	public TechnicalSupportPage(Context ctx) {
		this.ctx = ctx;
		initPages();
		initShareContent();
	}

	public void initShareContent() {

	}

	public void initPages() {
		LayoutInflater layoutInflater = LayoutInflater.from(ctx);
		view = layoutInflater.inflate(R.layout.support_layout, null);
		View menuRightBtn = view.findViewById(R.id.menuRightBtn);
		menuRightBtn.setVisibility(View.GONE);
		TextView title = (TextView) view.findViewById(R.id.menuBtn);
		title.setText("运营&技术支持");
		moreBtn = (UILinearLayout) view.findViewById(R.id.moreBtn);
		// This page is passed to moreBtn through setDetegeObject.
		moreBtn.setDetegeObject(this);
		TextView message = (TextView) view.findViewById(R.id.message);
		message.setText(getMessage());

		TextView messageMore = (TextView) view.findViewById(R.id.messageMore1);
		messageMore.setText(getMessageMore());
		TextView messageMoredTitle2 = (TextView) view.findViewById(R.id.messageMore2Title);
		// Section titles are numbered 1 to 4, while their view ids run from 2 to 5.
		messageMoredTitle2.setText("1、旗下品牌");
		TextView messageMore2 = (TextView) view.findViewById(R.id.messageMore2);
		// Section bodies go through Html.fromHtml, so any markup or entities in them display as
		// formatted text rather than raw characters.
		messageMore2.setText(Html.fromHtml(getMessageMore2()));

		TextView messageMoredTitle3 = (TextView) view.findViewById(R.id.messageMore3Title);
		messageMoredTitle3.setText("2、软件服务");
		TextView messageMore3 = (TextView) view.findViewById(R.id.messageMore3);
		messageMore3.setText(Html.fromHtml(getMessageMore3()));

		TextView messageMoredTitle4 = (TextView) view.findViewById(R.id.messageMore4Title);
		messageMoredTitle4.setText("3、网络传播服务");
		TextView messageMore4 = (TextView) view.findViewById(R.id.messageMore4);
		messageMore4.setText(Html.fromHtml(getMessageMore4()));

		TextView messageMoredTitle5 = (TextView) view.findViewById(R.id.messageMore5Title);
		messageMoredTitle5.setText("4、动画、动漫、宣传片服务");
		TextView messageMore5 = (TextView) view.findViewById(R.id.messageMore5);
		messageMore5.setText(Html.fromHtml(getMessageMore5()));
	}

	/**
	 * Fixed text for the message field; no resources or input are read.
	 */
	public String getMessage() {
		return "示例客户掌中宝手机客户端由示例信息服务有限公司提供运营和技术支持";
	}

	/**
	 * Long plain text for messageMore1, set without HTML parsing, unlike the numbered sections.
	 */
	public String getMessageMore() {
        return "示例信息服务有限公司（简称示例信息）的前身是样本贸易有限公司，创建于2000年5月，是示例集团的成员公司，是国家级高新技术企业。示例信息下设4个全资子公司，分别为子公司甲、子公司乙、子公司丙、子公司丁，是本地最大的集互联网、电子商务和动漫等服务于一体的综合性企业，业务覆盖工程机械、石油装备、汽车制造、军工等行业，并逐步向其他行业延伸；";
    }

	public String getMessageMore2() {
        return "示例信息旗下运营中国工程机械行业最大的垂直门户网站示例门户网(www.portal.example)、行业第一互动论坛示例论坛(www.forum.example)、行业第一家涉整机、配件的交易平台示例交易平台(product.portal.example)、行业第一家专注于模型及其他礼品交易的示例礼品店(www.gifts.example)；";
    }

	public String getMessageMore3() {
		return "示例信息提供针对主机厂家、经销商、终端客户的一体化、客户化、移动化的信息化服务。包含厂家、代理商协同管理平台DMS，涵盖了整机、销售、服务、债权、配件5大块主要业务；针对代理商的行销漏斗CRM及ERP管理平台；针对体验式营销的客户化平台客户化平台客户掌中宝；并提供上述几大平台的系统集成服务，为企业打造贯穿主机厂、经销商、终端客户的体验式营销平台；";
	}

	public String getMessageMore4() {
		return "示例信息提供网络传播服务，包括媒体顾问、广告投放、会员服务、中英文互译、企业邮局、网络数据监控、网络推广策划、媒体公关等服务；";
	}

	public String getMessageMore5() {
		return "示例信息动画、动漫、宣传片制作服务，包括三维机械动画、三维虚拟互动、企业宣传片、专业手册设计等；";
	}

	/**
	 * 选择按钮点击监听的事件
	 */
	public void chioceBtnOnclickLisenter(Integer tag) {
		// Only tag 1 is handled; any other value does nothing.
		switch (tag) {
		case 1:
			// Any exception in this block is absorbed by the empty catch and leaves the page
			// unchanged. This includes a failed cast when ctx is not an Activity, or a target app
			// that is not installed.
			try {
				Intent intent = new Intent();
				// An explicit component names the external app's launcher activity, and
				// ACTION_MAIN with CATEGORY_LAUNCHER make it start the way a home-screen launch
				// would.
				ComponentName cmp = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				((Activity) ctx).startActivityForResult(intent, 0);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
