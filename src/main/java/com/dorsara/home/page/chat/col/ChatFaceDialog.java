/*
 * Pops up a full-window dialog with a grid of built-in face icons and passes the chosen face back
 * to its delegate. showDialog shows the dialog and then installs the view from createView, which
 * inflates it once and caches it. A tap on the grid dismisses the dialog and calls
 * onFaceItemClickLisenter(Integer, String) on the delegate by reflection, with the face's resource
 * and name. A touch-down outside a fixed content rectangle also dismisses it.
 */
package com.dorsara.home.page.chat.col;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.activity.user.col.dialog.base.BaseDialog;
import com.dorsara.activity.user.col.dialog.base.PopAdapter;
import com.dorsara.home.page.face.service.FaceControlCenter;
import com.dorsara.home.page.face.service.FaceItem;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.ui.UIButton;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：弹出表情对象
 */
public class ChatFaceDialog extends BaseDialog implements DialogInterface {
	protected Context ctx; // 上下文对象
	protected float alpha = UserContants.DIALOG_BACKGROUND_ALPHA; // 对话框透明度

	// 委托对象
	protected Object detegeObject;

	// 系统表情控件
	protected GridView defaultGV;
	protected PopAdapter defaultAdapter;
	protected UIButton defaultBtn; // 系统表情按钮
	protected List<FaceItem> defaultList = new ArrayList<FaceItem>();

	// 内容视图
	protected View contentView;

	/**
	 * 构造方法
	 */
	public ChatFaceDialog(Context ctx, Object detegeObject) {
		super(ctx, android.R.style.Theme_NoTitleBar);
		this.ctx = ctx;
		this.detegeObject = detegeObject;
		initWindowAlpha2();
	}

	public View createView() {
		// The cached view is reused on later calls, so the face list and adapter are loaded once
		// per dialog.
		if (contentView == null) {
			contentView = LayoutInflater.from(getContext()).inflate(
					R.layout.tb_pages_chat_room_face, null);

			defaultBtn = (UIButton) contentView.findViewById(R.id.defaultBtn);
			// Registers this dialog as the button's delegate object.
			defaultBtn.setDetegeObject(this);

			defaultGV = (GridView) contentView.findViewById(R.id.grid);
			defaultList = new FaceControlCenter().getDefaultFaceItem();
			defaultAdapter = new PopAdapter(ctx, defaultList);
			defaultGV.setAdapter(defaultAdapter);
			defaultGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					dismiss();
					try {
						// 通过反射回调委托对象的表情点击方法
						Method cMethod = detegeObject.getClass().getMethod(
								"onFaceItemClickLisenter",
								Class.forName("java.lang.Integer"),
								Class.forName("java.lang.String"));

						cMethod.invoke(
								detegeObject,
								defaultList.get(position).getFaceResource(),
								defaultList.get(position).getFaceName());
					} catch (Exception e) {

					}
				}
			});
		}

		return contentView;
	}

	// 点击按钮导航加载不同列表
	public void chioceBtnOnclickLisenter(Integer tg) {
		changeChioceMenu(tg);
	}

	/**
	 * 切换导航
	 */
	public void changeChioceMenu(int tg) {
		// The button is reset to its unselected look first. Only tab 1 turns it white and shows
		// the grid, tab 0 hides the grid, and any other value leaves the grid as it was.
		defaultBtn.setTextColor(Color.BLACK);
		defaultBtn.setBackgroundResource(R.drawable.ui_listview_chioce_c_selector);

		switch (tg) {
		case 0:
			defaultGV.setVisibility(View.GONE);
			break;
		case 1:
			defaultGV.setVisibility(View.VISIBLE);
			defaultBtn.setTextColor(Color.WHITE);
			defaultBtn.setBackgroundResource(R.drawable.btn_choice_c_pressed);
			break;
		}
	}

	/**
	 * 获取html得图片格式
	 * 
	 * @param resourceId
	 * @return String
	 */
	public String getImageHTML(int resourceId) {
		// The resource id is used as the src, so id 42 gives <img src="42"></img>.
		return "<img src=\"" + resourceId + "\"></img>";
	}

	public void showDialog() {
		show();
		// The content is set after show, so it replaces the window's view once the dialog is up.
		getWindow().setContentView(this.createView());
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 触摸消失功能
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 矩形区域外面
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The kept area starts 10dp in from each side and 50dp from the top, and ends the
			// focused view's height below that. A down touch outside it dismisses the dialog, and
			// the event still goes to the base class.
			if (event.getX() <= JEREHCommonBasicTools.dip2px(ctx, 10)
					|| event.getX() >= getWindow().getWindowManager()
							.getDefaultDisplay().getWidth()
							- JEREHCommonBasicTools.dip2px(ctx, 10)
					|| event.getY() <= JEREHCommonBasicTools.dip2px(ctx, 50)
					|| event.getY() >= (getCurrentHeight() + JEREHCommonBasicTools
							.dip2px(ctx, 50))) {
				this.dismiss();
			}
		}
		return super.onTouchEvent(event);
	}

	private int getCurrentHeight() {
		int height = 0;
		try {
			// With no focused view the call throws and 0 is returned, so the top and bottom bounds
			// meet at 50dp and every down touch dismisses the dialog.
			height = this.getCurrentFocus().getHeight();
		} catch (Exception e) {

		}
		return height;
	}

	public void cancel() {
		super.cancel();
	}

	public void dismiss() {
		super.dismiss();
	}

}
