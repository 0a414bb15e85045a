/*
 * Static helpers for an Android UI: a dialog shortcut, a recursive walk that sets one background
 * alpha through a view tree, and nested classes that build HysUIPropery option lists, toggle view
 * style flags, and read or write text on views chosen by an integer code. The alpha walk is
 * mutually recursive. recursionViewAlpha and execAlpha pick a container case by instanceof, and
 * execRecursionView casts to that container and hands each child back to execAlpha, so every
 * descendant reached gets the same background alpha. Many helpers catch and drop exceptions, so a
 * wrong cast, a null view or a bad value leaves the view unchanged. The text helpers share the
 * codes 1 EditText, 2 TextView, 3 Button, 5 CheckBox and 6 RadioButton, and each accepts a subset
 * of them.
 */
package com.dorsara.platform.activity.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.common.comparator.ComparatorHysUIPropery;
import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsCommWeatherCityNum;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsPublicProduct;
import com.dorsara.common.entity.BbsQueryAccessory;
import com.dorsara.common.entity.BbsQueryTermOption;
import com.dorsara.common.entity.BbsWeatherProvinces;
import com.dorsara.platform.model.HysFormUIPropery;
import com.dorsara.platform.model.HysUIPropery;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.JEREHForm;
import com.dorsara.platform.ui.UIEditText;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UIControlUtils {

	/**
	 * 弹出提示对话框
	 * 
	 * @param tip
	 * @param message
	 */
	public static void showAerlt(Context context, String tip, String message) {
		// Shows at once with the platform alert icon and one neutral close button; the null
		// listener means a click only dismisses the dialog. The context must be able to host a
		// window, such as an Activity.
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle(tip)
				.setMessage(message)
				.setNeutralButton(R.string.general_close, null).show();
	}

	/**
	 * 控件透明度设置
	 * 
	 * @param view
	 * @param alpha
	 * @return void
	 *        顶层支持FrameLayout,RelativeLayout,LinearLayout,JEREHForm,TableLayout
	 */
	public static void recursionViewAlpha(View view, int alpha) {
		// Any exception, for example from a null view, is swallowed, so the call then has no
		// effect instead of failing.
		try {
			// The root's own background is faded first and its children after; a view without a
			// background is skipped, but its children are still visited.
			if (view.getBackground() != null) {
				view.getBackground().setAlpha(alpha);
			}
			// The instanceof checks run in order and the first match wins, so a subclass takes its
			// earliest matching parent's case; ScrollView extends FrameLayout and lands in case 6.
			// Every case loops over children the same way, so the code chosen only decides which
			// cast is made. A view matching none of these types has only its own background
			// changed.
			if (view instanceof FrameLayout) {
				execRecursionView(view, 6, alpha);
			} else {
				if (view instanceof RelativeLayout) {
					execRecursionView(view, 1, alpha);
				} else {
					if (view instanceof LinearLayout) {
						execRecursionView(view, 2, alpha);
					} else {
						if (view instanceof JEREHForm) {
							execRecursionView(view, 0, alpha);
						} else {
							if (view instanceof TableLayout) {
								execRecursionView(view, 4, alpha);
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 递归执行控件透明度设置
	 * 
	 * @param parentView
	 * @param viewTag
	 * @param alpha
	 * @return void
	 */
	public static void execRecursionView(View parentView, int viewTag, int alpha) {
		// An exception here, such as a ClassCastException when viewTag does not fit the view's
		// class, ends the loop for the remaining children. Failures inside a child are caught by
		// execAlpha and do not stop its siblings.
		try {
			// viewTag codes are 0 JEREHForm, 1 RelativeLayout, 2 LinearLayout, 3 ScrollView, 4
			// TableLayout, 5 TableRow and 6 FrameLayout. Each case casts parentView and passes
			// every direct child to execAlpha, which recurses further.
			switch (viewTag) {
			case 0:
				JEREHForm form = (JEREHForm) parentView;
				for (int i = 0; i < form.getChildCount(); i++) {
					execAlpha(form.getChildAt(i), alpha);
				}
				break;
			case 1:
				RelativeLayout relative = (RelativeLayout) parentView;
				for (int i = 0; i < relative.getChildCount(); i++) {
					execAlpha(relative.getChildAt(i), alpha);
				}
				break;
			case 2:
				LinearLayout linear = (LinearLayout) parentView;
				for (int i = 0; i < linear.getChildCount(); i++) {
					execAlpha(linear.getChildAt(i), alpha);
				}
				break;
			case 3:
				ScrollView scroll = (ScrollView) parentView;
				for (int i = 0; i < scroll.getChildCount(); i++) {
					execAlpha(scroll.getChildAt(i), alpha);
				}
				break;
			case 4:
				TableLayout table = (TableLayout) parentView;
				for (int i = 0; i < table.getChildCount(); i++) {
					execAlpha(table.getChildAt(i), alpha);
				}
				break;
			case 5:
				TableRow tableRow = (TableRow) parentView;
				for (int i = 0; i < tableRow.getChildCount(); i++) {
					execAlpha(tableRow.getChildAt(i), alpha);
				}
				break;
			case 6:
				FrameLayout frame = (FrameLayout) parentView;
				for (int i = 0; i < frame.getChildCount(); i++) {
					execAlpha(frame.getChildAt(i), alpha);
				}
				break;
			// An unknown code hands parentView itself to execAlpha. That call fades its background
			// again and then dispatches by the view's real type.
			default:
				execAlpha(parentView, alpha);
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 控件透明度设置
	 * 
	 * @param view
	 * @param alpha
	 * @return int 固定返回0
	 */
	public static int execAlpha(View view, int alpha) {
		// Same dispatch as recursionViewAlpha, with ScrollView and TableRow added, so nested
		// containers of those types are also descended into. Recursion depth equals the depth of
		// the view tree.
		try {
			if (view.getBackground() != null) {
				view.getBackground().setAlpha(alpha);
			}
			if (view instanceof FrameLayout) {
				execRecursionView(view, 6, alpha);
			} else {
				if (view instanceof RelativeLayout) {
					execRecursionView(view, 1, alpha);
				} else {
					if (view instanceof LinearLayout) {
						execRecursionView(view, 2, alpha);
					} else {
						if (view instanceof ScrollView) {
							execRecursionView(view, 3, alpha);
						} else {
							if (view instanceof JEREHForm) {
								execRecursionView(view, 0, alpha);
							} else {
								if (view instanceof TableLayout) {
									execRecursionView(view, 4, alpha);
								} else {
									if (view instanceof TableRow) {
										execRecursionView(view, 5, alpha);
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		// Always 0; the value carries no result, and exceptions are swallowed above.
		return 0;
	}

	/**
	 * The methods are instance methods, so callers create an instance; the nested class is static
	 * and needs no UIControlUtils instance. Every builder returns a new ArrayList that the caller
	 * may modify.
	 */
	public static class UIDataControlUtils {
		/**
		 * 取得HysUIPropery类型表主键为区域｛不区分国内、国外）
		 * 
		 * @return
		 */
		public List<HysUIPropery> getUIProperyListByArea(
				List<BbsCommonArea> dictList) {
			// Maps each area to an (areaId, areaName) option in input order. A null or empty list
			// yields an empty list, because the loop condition checks dictList before each pass.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			for (int i = 0; dictList != null && !dictList.isEmpty()
					&& i < dictList.size(); i++) {
				propertyList.add(new HysUIPropery(dictList.get(i).getAreaId(),
						dictList.get(i).getAreaName()));
			}
			return propertyList;
		}

		/**
		 * 取得HysUIPropery类型表主键为区域｛不区分国内、国外）
		 * 
		 * @return
		 */
		public List<HysUIPropery> getUIProperyListByWeatherArea(
				List<BbsWeatherProvinces> dictList) {
			// Same null-tolerant mapping as getUIProperyListByArea, keyed by getId with getName as
			// the label.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			for (int i = 0; dictList != null && !dictList.isEmpty()
					&& i < dictList.size(); i++) {
				propertyList.add(new HysUIPropery(dictList.get(i).getId(),
						dictList.get(i).getName()));
			}
			return propertyList;
		}

		/**
		 * 取得HysUIPropery类型表主键为区域｛不区分国内、国外）
		 * 
		 * @return
		 */
		public List<HysUIPropery> getUIProperyListByWeatherAreaList(
				List<BbsCommWeatherCityNum> dictList) {
			// Keyed by the city number rather than an id; a null or empty input gives an empty
			// list.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			for (int i = 0; dictList != null && !dictList.isEmpty()
					&& i < dictList.size(); i++) {
				propertyList.add(new HysUIPropery(dictList.get(i).getCityNum(),
						dictList.get(i).getName()));
			}
			return propertyList;
		}

		/**
		 * 取得HysUIPropery类型表主键为CodeId）
		 * 
		 * @return
		 */
		public List<HysUIPropery> getUIProperyList(
				List<BbsCommBaseCodeDetail> dictList) {
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			for (int i = 0; dictList != null && !dictList.isEmpty()
					&& i < dictList.size(); i++) {
				propertyList.add(new HysUIPropery(dictList.get(i).getCodeId(),
						dictList.get(i).getCodeName()));
			}
			return propertyList;
		}

		/**
		 * 取得HysUIPropery类型表主键为Id）
		 * 
		 * @return
		 */
		public List<HysUIPropery> getUIProperyListById(
				List<BbsCommBaseCodeDetail> dictList) {
			// Differs from getUIProperyList only in the key, which is the record's id instead of
			// its codeId. Values picked from one list therefore cannot be matched against the
			// other.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			for (int i = 0; dictList != null && !dictList.isEmpty()
					&& i < dictList.size(); i++) {
				propertyList.add(new HysUIPropery(dictList.get(i).getId(),
						dictList.get(i).getCodeName()));
			}
			return propertyList;
		}

		/**
		 * 取得HysUIPropery类型表主键为产品ID（Id）
		 * 
		 * @return
		 */
		public List<HysUIPropery> getUIProperyListByProudct(
				List<BbsPublicProduct> dictList) {
			// The option label is the product's model name; the key is its id.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			for (int i = 0; dictList != null && !dictList.isEmpty()
					&& i < dictList.size(); i++) {
				propertyList.add(new HysUIPropery(dictList.get(i).getId(),
						dictList.get(i).getModelName()));
			}
			return propertyList;
		}

		/**
		 * 取得HysUIPropery类型枚举产品类型（id\codeName）
		 * 
		 * @return
		 */
		public List<HysUIPropery> getProductTypeList() {
			// Keys are ints, while most other fixed lists use String keys. Several labels keep
			// trailing spaces, which matter if a label is compared as text.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			propertyList.add(new HysUIPropery(28, "装载机"));
			propertyList.add(new HysUIPropery(36, "挖掘机"));
			propertyList.add(new HysUIPropery(40, "起重机"));
			propertyList.add(new HysUIPropery(43, "压路机 "));
			propertyList.add(new HysUIPropery(52, "推土机"));
			propertyList.add(new HysUIPropery(53, "叉车"));
			propertyList.add(new HysUIPropery(58, "小型机"));
			propertyList.add(new HysUIPropery(61, "平地机 "));
			propertyList.add(new HysUIPropery(62, "摊铺机 "));
			propertyList.add(new HysUIPropery(63, "铣刨机 "));
			propertyList.add(new HysUIPropery(64, "采矿设备"));
			propertyList.add(new HysUIPropery(68, "混凝土"));
			propertyList.add(new HysUIPropery(69, "桩工设备 "));
			propertyList.add(new HysUIPropery(70, "预应力  "));
			return propertyList;
		}

		/**
		 * 取得HysUIPropery配件一级分类类型
		 * 
		 * @return
		 */
		public List<HysUIPropery> getPartTypeList() {
			// Keys are String codes, and this insertion order is the order callers receive.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			propertyList.add(new HysUIPropery("914", "减速器类"));
			propertyList.add(new HysUIPropery("3", "滤芯类"));
			propertyList.add(new HysUIPropery("913", "油缸类"));
			propertyList.add(new HysUIPropery("915", "更多分类"));
			return propertyList;
		}

		/**
		 * 取得HysUIPropery配件装配数量
		 * 
		 * @return
		 */
		public List<HysUIPropery> getStickeNumList() {
			// Key and label are the same digit string, from 1 to 4.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			propertyList.add(new HysUIPropery("1", "1"));
			propertyList.add(new HysUIPropery("2", "2"));
			propertyList.add(new HysUIPropery("3", "3"));
			propertyList.add(new HysUIPropery("4", "4"));
			return propertyList;
		}

		/**
		 * 取得已选中的项
		 * 
		 * @param valueList
		 * @return
		 */
		public List<HysUIPropery> getCheckedList(List<HysUIPropery> valueList) {
			// Returns the same HysUIPropery objects, not copies, so changes to them also show in
			// valueList. valueList must not be null, because nothing here catches the resulting
			// exception.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			for (int i = 0; i < valueList.size(); i++) {
				if (valueList.get(i).isChecked()) {
					propertyList.add(valueList.get(i));
				}
			}
			return propertyList;
		}

		public List<HysUIPropery> getChanceCompetedList() {
			// Keys are two-digit strings with a leading zero, "01" to "07", so they compare as
			// strings, not as numbers.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			propertyList.add(new HysUIPropery("01", "品牌"));
			propertyList.add(new HysUIPropery("02", "价格"));
			propertyList.add(new HysUIPropery("03", "质量"));
			propertyList.add(new HysUIPropery("04", "服务"));
			propertyList.add(new HysUIPropery("05", "商务条件"));
			propertyList.add(new HysUIPropery("06", "跟踪力度"));
			propertyList.add(new HysUIPropery("07", "老客户影响力"));
			return propertyList;
		}

		public List<HysUIPropery> getSelfProductList() {
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			propertyList.add(new HysUIPropery("01", "挖掘机"));
			propertyList.add(new HysUIPropery("02", "装载机"));
			return propertyList;
		}

		public List<HysUIPropery> getAbacusTypeList() {
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			propertyList.add(new HysUIPropery("1", "收入"));
			propertyList.add(new HysUIPropery("2", "支出"));
			return propertyList;
		}

		public List<HysUIPropery> getSexList() {
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			// Here female is key "0"; getSexSearchList uses "2" for female and "0" for all, so a
			// key from one list must not be looked up in the other.
			propertyList.add(new HysUIPropery("1", "男"));
			propertyList.add(new HysUIPropery("0", "女"));
			return propertyList;
		}

		public List<HysUIPropery> getZhaopinList() {
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			propertyList.add(new HysUIPropery("1", "求职"));
			propertyList.add(new HysUIPropery("0", "招聘"));
			return propertyList;
		}

		public List<HysUIPropery> getSexSearchList() {
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			propertyList.add(new HysUIPropery("0", "全部"));
			propertyList.add(new HysUIPropery("1", "男"));
			propertyList.add(new HysUIPropery("2", "女"));
			return propertyList;
		}

		public List<HysUIPropery> getPageInfoList() {
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			propertyList.add(new HysUIPropery("10", "10条"));
			propertyList.add(new HysUIPropery("15", "15条"));
			propertyList.add(new HysUIPropery("20", "20条"));
			propertyList.add(new HysUIPropery("25", "25条"));
			propertyList.add(new HysUIPropery("30", "30条"));
			return propertyList;
		}

		/**
		 * 帖子类型列表
		 * 
		 * @return List<HysUIPropery>
		 */
		public List<HysUIPropery> getForumPostList() {
			// Always returns an empty list.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			return propertyList;

		}

		public List<HysUIPropery> getOptionList(
				List<BbsQueryTermOption> dictList, int queryId) {
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			// Keeps only options whose queryId matches; the name is the key and, after
			// getFormatStr, also the label. A null dictList or element throws inside the try, the
			// trace is printed and the matches gathered so far are returned. For example, a null
			// at index 2 returns at most the matches from indexes 0 and 1.
			try {
				for (int i = 0; i < dictList.size(); i++) {
					if (dictList.get(i).getQueryId() == queryId) {
						propertyList
								.add(new HysUIPropery(dictList.get(i).getName(),
										JEREHCommonStrTools.getFormatStr(dictList
												.get(i).getName())));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return propertyList;
		}
		
		public List<HysUIPropery> getAbleOptionList(
				List<BbsQueryTermOption> dictList, int queryId) {
			// Same filtering, mapping and partial result on failure as getOptionList.
			List<HysUIPropery> propertyList = new ArrayList<HysUIPropery>();
			try {
				for (int i = 0; i < dictList.size(); i++) {
					if (dictList.get(i).getQueryId() == queryId) {
						propertyList
								.add(new HysUIPropery(dictList.get(i).getName(),
										JEREHCommonStrTools.getFormatStr(dictList
												.get(i).getName())));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return propertyList;
		}

		public List<HysFormUIPropery> getFormOptionList(
				ArrayList<BbsQueryAccessory> dictList) {
			List<HysFormUIPropery> formPropertyList = new ArrayList<HysFormUIPropery>();
			try {
				// Each accessory becomes one form entry keyed "@" plus its id, so id 17 gives
				// "@17". Each entry holds nine rows with ids 0 to 8 and fixed captions.
				for (int i = 0; i < dictList.size(); i++) {
					HysFormUIPropery foromProperty = new HysFormUIPropery();
					foromProperty.setKey("@" + dictList.get(i).getId());
					foromProperty.setKeyValue(JEREHCommonStrTools
							.getFormatStr(dictList.get(i).getName()));
					// A fresh row list per entry ensures no two entries share rows.
					foromProperty.setList(new ArrayList<HysUIPropery>());
					HysUIPropery propery = new HysUIPropery(
							0, "总成号");
					propery.setRedundancyStr1(dictList.get(i).getName());
					foromProperty.getList().add(propery);

					HysUIPropery propery2 = new HysUIPropery(
							1,
							"铲斗类型");
					propery2.setRedundancyStr1(dictList.get(i)
							.getShovelBucketType());
					foromProperty.getList().add(propery2);

					HysUIPropery propery3 = new HysUIPropery(
							2,
							"斗容（或夹径）");
					propery3.setRedundancyStr1(dictList.get(i)
							.getBucketCapacity());
					foromProperty.getList().add(propery3);

					HysUIPropery propery4 = new HysUIPropery(
							3, "斗宽");
					propery4.setRedundancyStr1(dictList.get(i).getBucketWidth());
					foromProperty.getList().add(propery4);

					HysUIPropery propery5 = new HysUIPropery(
							4,
							"刀板类型");
					propery5.setRedundancyStr1(dictList.get(i)
							.getKnifePlateType());
					foromProperty.getList().add(propery5);

					HysUIPropery propery6 = new HysUIPropery(
							5,
							"斗齿类型（装配式&焊接式）");
					propery6.setRedundancyStr1(dictList.get(i)
							.getBucketToothType());
					foromProperty.getList().add(propery6);

					HysUIPropery propery7 = new HysUIPropery(
							6,
							"斗型（或别名）描述");
					propery7.setRedundancyStr1(dictList.get(i).getBucketType());
					foromProperty.getList().add(propery7);

					HysUIPropery propery8 = new HysUIPropery(
							7, "3D轴侧图片");
					// The image goes into redundancyStr2, while every text row uses
					// redundancyStr1, so code reading the image row must look at redundancyStr2.
					propery8.setRedundancyStr2(dictList.get(i).getImg());
					foromProperty.getList().add(propery8);

					HysUIPropery propery9 = new HysUIPropery(
							8,
							"推荐工况&适应物料");
					propery9.setRedundancyStr1(dictList.get(i)
							.getRecommendation());
					foromProperty.getList().add(propery9);

					formPropertyList.add(foromProperty);
				}
				// Each entry's rows are sorted with ComparatorHysUIPropery only after all entries
				// are built. If building fails partway, the catch skips this step, and the partial
				// entries returned keep insertion order.
				ComparatorHysUIPropery comparator = new ComparatorHysUIPropery();
				for (int i = 0; i < formPropertyList.size(); i++) {
					if (formPropertyList.get(i).getList() != null && !formPropertyList.get(i).getList().isEmpty()) {
						Collections.sort(formPropertyList.get(i).getList(), comparator);	
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return formPropertyList;
		}
	}

	/**
	 * 通用Style控件修改方法定义
	 */
	public static class UIStyleControlUtils {
		/**
		 * 设置控件可视化 setVisibility(通用方法)
		 * 
		 * @param View
		 *            view(控件对象)
		 * @param boo
		 * @return void
		 */
		public static void setVisibility(View view, boolean boo) {
			// False uses GONE rather than INVISIBLE, so the hidden view also gives up its layout
			// space. A null view throws to the caller.
			if (boo) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}

		public static void commonSwitchBackgound(View view, Integer backgroundId) {
			try {
				// A null backgroundId fails on unboxing, and an unknown resource id fails in the
				// framework; both are swallowed and the old background stays. An id of 0 removes
				// the background.
				view.setBackgroundResource(backgroundId.intValue());
			} catch (Exception e) {
			}
		}

		/**
		 * 设置控件是否可获取焦点
		 * 
		 * @param view
		 * @param setFocusabled
		 */
		public static void setUIFocusabled(View view, boolean setFocusabled) {
			try {
				// Exceptions, such as from a null view, are ignored and leave the flag unchanged.
				view.setFocusable(setFocusabled);
			} catch (Exception e) {
			}
		}

		/**
		 * 设置控件是否可点击
		 * 
		 * @param view
		 * @param setClickbled
		 */
		public static void setUIClickbled(View view, boolean setClickbled) {
			try {
				view.setClickable(setClickbled);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * 通用执行类方法定义列表
	 */
	public static class UITextControlsUtils {
		/**
		 * 设置编辑框取值范围
		 * 
		 * @param view
		 * @param maxValue
		 * @param minValue
		 */
		public static void setEditValueLimit(View view, double maxValue,
				double minValue) {
			// The cast is not guarded, so a view that is not a UIEditText throws to the caller.
			// The argument order is max first, then min.
			UIEditText uiEditText = (UIEditText) view;
			uiEditText.setMaxValue(maxValue);
			uiEditText.setMinValue(minValue);
		}

		/**
		 * 取得View中的Text文本参数
		 * 
		 * @param view
		 * @param type
		 *            (1:EditText, 2:TextView)
		 * @return String 数据结果
		 */
		public static String getUIText(View view, int type) {
			// Returns "" for any type other than 1 or 2, and when the cast or formatting fails.
			// Because EditText extends TextView, type 2 also reads an EditText.
			String text = "";
			try {
				switch (type) {
				case 1:
					text = JEREHCommonStrTools
							.getFormatStr(((EditText) view).getText());
					break;
				case 2:
					text = JEREHCommonStrTools
							.getFormatStr(((TextView) view).getText());
					break;
				}
			} catch (Exception e) {
			}
			return text;
		}

		/**
		 * 在View中设置Text文本参数
		 * 
		 * @param view
		 * @param type
		 * @param textStr
		 */
		public static void setUIText(View view, int type, String textStr) {
			// A null textStr or a view of another class throws inside the try, and the view keeps
			// its old text.
			try {
				// textStr is parsed as HTML, so tags and entities such as "&amp;" are interpreted
				// rather than shown literally. Type codes are 1 EditText, 2 TextView, 3 Button, 5
				// CheckBox and 6 RadioButton. Type 4 and unknown types do nothing.
				Spanned spanned = Html.fromHtml(textStr);
				switch (type) {
				case 1:
					((EditText) view).setText(spanned);
					break;
				case 2:
					((TextView) view).setText(spanned);
					break;
				case 3:
					((Button) view).setText(spanned);
					break;
				case 5:
					((CheckBox) view).setText(spanned);
					break;
				case 6:
					((RadioButton) view).setText(spanned);
					break;
				}
			} catch (Exception e) {
			}
		}

		/**
		 * 在View中设置Text文本参数
		 * 
		 * @param view
		 * @param type
		 * @param textStr
		 */
		public static void setUITextWithHtml(View view, int type, String textStr) {
			try {
				// Works exactly like setUIText: the same HTML parsing and the same type codes.
				Spanned spanned = Html.fromHtml(textStr);
				switch (type) {
				case 1:
					((EditText) view).setText(spanned);
					break;
				case 2:
					((TextView) view).setText(spanned);
					break;
				case 3:
					((Button) view).setText(spanned);
					break;
				case 5:
					((CheckBox) view).setText(spanned);
					break;
				case 6:
					((RadioButton) view).setText(spanned);
					break;
				}
			} catch (Exception e) {
			}
		}

		/**
		 * 在View中设置Text文本颜色参数
		 * 
		 * @param view
		 * @param type
		 * @param color
		 */
		public static void setUITextColor(View view, int type, String color) {
			// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", for example
			// "#FF0000" for red. An unparseable string throws IllegalArgumentException, which is
			// swallowed, so the color stays. Type 4 and unknown codes do nothing.
			try {
				switch (type) {
				case 1:
					((EditText) view).setTextColor(Color.parseColor(color));
					break;
				case 2:
					((TextView) view).setTextColor(Color.parseColor(color));
					break;
				case 3:
					((Button) view).setTextColor(Color.parseColor(color));
					break;
				case 5:
					((CheckBox) view).setTextColor(Color.parseColor(color));
					break;
				case 6:
					((RadioButton) view).setTextColor(Color.parseColor(color));
					break;
				}
			} catch (Exception e) {
			}
		}

		/**
		 * 在View中设置Text文本大小参数
		 * 
		 * @param view
		 * @param type
		 * @param size
		 */
		public static void setUITextSize(View view, int type, float size) {
			try {
				switch (type) {
				case 1:
					EditText editText = ((EditText) view);
					// The size is in scaled pixels, so 14 becomes 14sp and grows with the user's
					// font scale setting.
					editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					break;
				case 2:
					TextView textView = ((TextView) view);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					break;
				case 3:
					Button button = ((Button) view);
					button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					break;
				case 5:
					CheckBox checkBox = ((CheckBox) view);
					checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					break;
				case 6:
					RadioButton radioButton = ((RadioButton) view);
					radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
					break;
				}
			} catch (Exception e) {
			}
		}

		/**
		 * 在View中设置Text提示文本参数
		 * 
		 * @param view
		 * @param type
		 * @param hintText
		 */
		public void setUITextHint(View view, int type, String hintText) {
			// Unlike its siblings this is an instance method, so it needs a UITextControlsUtils
			// instance. Only codes 1, 2 and 6 are handled.
			try {
				switch (type) {
				case 1:
					((EditText) view).setHint(hintText);
					break;
				case 2:
					((TextView) view).setHint(hintText);
					break;
				case 6:
					((RadioButton) view).setHint(hintText);
					break;
				}
			} catch (Exception e) {
			}
		}

		/**
		 * 设置CheckBox选中状态
		 * 
		 * @param view
		 * @param boo
		 * @return void
		 */
		public static void setCheckBoxalpha(View view, boolean boo) {
			// Sets the checked state, which fires the box's change listener if the state actually
			// changes. A view that is not a CheckBox is ignored.
			try {
				((CheckBox) view).setChecked(boo);
			} catch (Exception e) {
			}
		}

		/**
		 * 设定编辑框类型 setUIMethod
		 * 
		 * @param view
		 * @param type
		 * @param set
		 *            true显示明文, false显示密码
		 * @return void
		 */
		public static void setUIMethod(View view, int type, boolean set) {
			// There is no try here, so a view of the wrong class throws.
			// HideReturnsTransformationMethod shows the characters as typed, with line breaks
			// hidden, while PasswordTransformationMethod masks each character. Codes other than 1
			// and 2 do nothing.
			switch (type) {
			case 1:
				((EditText) view).setTransformationMethod(set ? HideReturnsTransformationMethod
						.getInstance() : PasswordTransformationMethod
						.getInstance());
				break;
			case 2:
				((TextView) view).setTransformationMethod(set ? HideReturnsTransformationMethod
						.getInstance() : PasswordTransformationMethod
						.getInstance());
				break;
			}
		}
	}

}
