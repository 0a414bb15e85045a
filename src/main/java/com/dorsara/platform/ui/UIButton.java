/*
 * Extends Button with styleable behaviour read once in the constructor: pressed and released
 * backgrounds, a toggle icon shown while pressed, and a public method name with an Integer
 * argument. The touch listener swaps the icon and background for each event, plays a sound on
 * press, and returns false so the click listener still runs. On click, the named method is looked
 * up by reflection on detegeObject when it is set, otherwise on the Context, and invoked with
 * param. The hover backgrounds and objParam are only set through setters.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dorsara.platform.activity.utils.MediaPlayerUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;

import java.lang.reflect.Method;

/**
 * 公共Button控件
 */
public class UIButton extends Button {

	protected String text;
	
	/**
	 * Background resource id; -1 means unset, and the press and release swap runs only when both
	 * ids are set.
	 */
	protected int downSrc;

	protected int upSrc;

	/**
	 * Hover backgrounds stay 0 unless set through a setter, which keeps the move and outside swap
	 * off.
	 */
	protected int hoverDownSrc;

	protected int hoverUpSrc;

	protected Drawable icon;
	
	/**
	 * Slot of icon in left, top, right, bottom order; stays 0 when the button has no compound
	 * drawable.
	 */
	protected int iconIndex;
	
	protected int toogleIcon;
	
	protected Drawable toogleIconDraw;

	protected String toogleText;

	/**
	 * Name of a public method that takes one Integer, looked up again on every click.
	 */
	protected String onclick;

	protected Integer param;

	/**
	 * Receiver for onclick; when it is null, the button's Context receives the call instead.
	 */
	protected Object detegeObject;
	
	protected Object objParam;
	
	protected boolean isShowToolgle;
	
	/**
	 * Reads no attributes and sets no listeners, so a button built this way is configured only
	 * through its setters.
	 */
	public UIButton(Context context) {
		super(context);
	}
	
	public UIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		/** 设置相关属性 */
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				com.fenlarix.liugong.main.R.styleable.JEREHUI);

		this.isShowToolgle = typedArray.getBoolean(2, false);
		this.downSrc = typedArray.getResourceId(0, -1);
		this.upSrc = typedArray.getResourceId(1, -1);
		
		// Keeps the first non-null compound drawable and its slot, so toogleDefaultIcon can
		// restore it in the same place; any later drawables are ignored.
		for(int i=0;i<this.getCompoundDrawables().length;i++){
			if(this.getCompoundDrawables()[i]!=null){
				this.iconIndex = i;
				this.icon = this.getCompoundDrawables()[i];
				break;
			}
		}
		this.toogleIcon = typedArray.getResourceId(3, -1);
		// -1 means no toggle icon, and toogleIconDraw then stays null.
		if(this.toogleIcon != -1){
			this.toogleIconDraw = this.getResources().getDrawable(this.toogleIcon);
		}
		this.onclick = UIUntils.getFormatUIText(typedArray.getString(4));
		this.param = JEREHCommNumTools.getFormatInt(typedArray.getString(5));
		this.text = UIUntils.getFormatUIText(this.getText());
		this.toogleText = UIUntils.getFormatUIText(typedArray.getString(7));
		typedArray.recycle();

		// 初始化相关事件
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press shows the toggle icon; every other action, including move, restores the
				// default icon.
				if (!(event.getAction() == MotionEvent.ACTION_DOWN)) {
					if(UIButton.this.isShowToolgle){
						UIButton.this.toogleDefaultIcon();
					}
				}else{
					if(UIButton.this.isShowToolgle){
						UIButton.this.toogleIcon();
					}
				}

				// The background swap needs both ids and a focusable button; the sound plays only
				// on ACTION_DOWN.
				if (UIButton.this.downSrc != -1 && UIButton.this.upSrc != -1 && UIButton.this.isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// 播放按钮声音
						MediaPlayerUtils.btnPlayer(UIButton.this.getContext());
						UIButton.this.setBackgroundResource(UIButton.this.downSrc);
					} else {
						UIButton.this.setBackgroundResource(UIButton.this.upSrc);
					}
				}

				if (UIButton.this.hoverDownSrc > 0 && UIButton.this.hoverUpSrc > 0 && UIButton.this.isFocusable()) {
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						// 播放按钮声音
						MediaPlayerUtils.btnPlayer(UIButton.this.getContext());
						UIButton.this.setBackgroundResource(UIButton.this.hoverDownSrc);
					} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						UIButton.this.setBackgroundResource(UIButton.this.hoverUpSrc);
					}
				}

				// Not consuming the event lets the normal click handling run afterwards.
				return false;
			}
		});
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Method cMethod;
				// A null or empty onclick turns the click action off.
				if(UIButton.this.onclick!=null && !UIButton.this.onclick.equalsIgnoreCase("")){
					try {
						if(UIButton.this.detegeObject!=null){
							cMethod = UIButton.this.detegeObject.getClass()
									.getMethod(UIButton.this.onclick, Class.forName("java.lang.Integer"));
							cMethod.invoke(UIButton.this.detegeObject, UIButton.this.param);
						}else{
							cMethod = UIButton.this.getContext().getClass()
									.getMethod(UIButton.this.onclick, Class.forName("java.lang.Integer"));
							cMethod.invoke(UIButton.this.getContext(), UIButton.this.param);
						}
					} catch (Exception e) {
						// A missing method or an exception thrown inside the target is printed and
						// swallowed.
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Puts the toggle drawable into the saved slot and clears the other three slots.
	 */
	public void toogleIcon(){
		if(this.iconIndex == 0){
			this.setCompoundDrawablesWithIntrinsicBounds(this.toogleIconDraw, null, null, null);
		}else if(this.iconIndex == 1){
			this.setCompoundDrawablesWithIntrinsicBounds(null, this.toogleIconDraw, null, null);
		}else if(this.iconIndex == 2){
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.toogleIconDraw, null);
		}else if(this.iconIndex == 3){
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, this.toogleIconDraw);
		}
	}
	
	/**
	 * Puts the saved icon back into the saved slot and clears the other three slots.
	 */
	public void toogleDefaultIcon(){
		if(this.iconIndex == 0){
			this.setCompoundDrawablesWithIntrinsicBounds(this.icon, null, null, null);
		}else if(this.iconIndex == 1){
			this.setCompoundDrawablesWithIntrinsicBounds(null, this.icon, null, null);
		}else if(this.iconIndex == 2){
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.icon, null);
		}else if(this.iconIndex == 3){
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, this.icon);
		}
	}

	public int getDownSrc() {
		return downSrc;
	}

	public void setDownSrc(int downSrc) {
		this.downSrc = downSrc;
	}

	public int getUpSrc() {
		return upSrc;
	}

	public void setUpSrc(int upSrc) {
		this.upSrc = upSrc;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public int getIconIndex() {
		return iconIndex;
	}

	public void setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
	}

	public int getToogleIcon() {
		return toogleIcon;
	}

	public void setToogleIcon(int toogleIcon) {
		this.toogleIcon = toogleIcon;
	}

	public Drawable getToogleIconDraw() {
		return toogleIconDraw;
	}

	public void setToogleIconDraw(Drawable toogleIconDraw) {
		this.toogleIconDraw = toogleIconDraw;
	}

	public String getToogleText() {
		return toogleText;
	}

	public void setToogleText(String toogleText) {
		this.toogleText = toogleText;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

	public boolean isShowToolgle() {
		return isShowToolgle;
	}

	public void setShowToolgle(boolean isShowToolgle) {
		this.isShowToolgle = isShowToolgle;
	}

	public int getHoverDownSrc() {
		return hoverDownSrc;
	}

	public void setHoverDownSrc(int hoverDownSrc) {
		this.hoverDownSrc = hoverDownSrc;
	}

	public int getHoverUpSrc() {
		return hoverUpSrc;
	}

	public void setHoverUpSrc(int hoverUpSrc) {
		this.hoverUpSrc = hoverUpSrc;
	}

	public Object getDetegeObject() {
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject) {
		this.detegeObject = detegeObject;
	}

	public Object getObjParam() {
		return objParam;
	}

	public void setObjParam(Object objParam) {
		this.objParam = objParam;
	}
	
	
}
