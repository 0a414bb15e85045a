/*
 * A text field that works as a picker: tapping or focusing it shows a toast, then after a 200 ms
 * delay opens a dialog listing BbsQueryAccessory items, and the name of the checked item becomes
 * the field's text. The selection lives only in each item's checked flag inside mapList, and the
 * getters and setters scan that list for the first checked entry. The dialog and its inflated view
 * are built once and reused until init or initNoneSelect clears the dialog. Paging, search and
 * selection changes reach a delegate object through public methods found by reflection, while
 * flush swaps the items in the view that is already built.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dorsara.common.entity.BbsQueryAccessory;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.adapter.UIAccessorySpinnerAdapter;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;
import java.util.List;

public class UIAccessorySpinner extends UIBaseSpinner {
	private String textColor;
	private String name;
	private String enptyMsg;
	private String errorMsg;
	private boolean notEnpty;
	private String value;
	private String textName;
	/**
	 * Field initializers run after the superclass constructor, so getContext() already returns the
	 * view's context here; reflective callbacks go to that context unless setDelegateObject
	 * replaces it.
	 */
	private Object delegateObject = getContext();
	private String onclick;
	public boolean isShowIcon;
	private Drawable iconDefault;
	private Drawable iconIsTrue;
	private Integer param;
	private Dialog popDialog;
	private List<BbsQueryAccessory> mapList;
	private UIButton cancelBtn;
	/**
	 * Zero-based index of the page shown; showPageInfo adds one for display.
	 */
	private int currentPage ;// 当前页
	private int pageSize = 8;// 每页显示条数
	private int totalCount ;// 总条数
	/**
	 * Starts at 1 and is recomputed only by fulashPage from totalCount and pageSize.
	 */
	private int pageTotal = 1; // 共几页
	private String title;
	private boolean showSearch;
	private boolean showPage;
	/**
	 * Cached dialog content; it is null until createAreaView first inflates it, and popWindows
	 * resets it whenever a new dialog is built.
	 */
	private View view;
	private UITextView loadingTitle;
	private UIEditText searchText;
	private UIImageButton searchBtn;
    private int   layout;
    private UIButton upBtn;
    private UIButton nextBtn;
	public UIAccessorySpinner(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// TYPE_NULL keeps the soft keyboard from typing into the field, so the text is only ever
		// set from the selected item.
		setInputType(InputType.TYPE_NULL);
		// Attributes are read by position in the styleable array, so each index must stay in step
		// with the attribute order that the styleable declares.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.JEREHUI);
		this.textColor = UIUntils.getFormatUIText(mTypedArray.getString(13));
		this.notEnpty = mTypedArray.getBoolean(9, false);
		this.isShowIcon = mTypedArray.getBoolean(21, true);
		this.textName = UIUntils.getFormatUIText(mTypedArray.getString(16));
		this.enptyMsg = UIUntils.getFormatUIText(mTypedArray.getString(11));
		this.errorMsg = UIUntils.getFormatUIText(mTypedArray.getString(12));
		this.name = UIUntils.getFormatUIText(mTypedArray.getString(8));
		this.onclick = UIUntils.getFormatUIText(mTypedArray.getString(4));
		this.title = UIUntils.getFormatUIText(mTypedArray.getString(23));
		this.layout = mTypedArray.getResourceId(26, 0);
		this.showSearch = mTypedArray.getBoolean(24, false);
		this.showPage = mTypedArray.getBoolean(25, false);
		 this.param = JEREHCommNumTools.getFormatInt(mTypedArray.getString(5));
		mTypedArray.recycle();
		setSingleLine(true);
		// Gaining focus opens the picker the same way a click does, so the dialog also opens when
		// focus moves here without a tap.
		this.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showLoadingView();
					// The Handler is created on the UI thread that delivers the focus event, so
					// the callback posted from the worker thread runs popWindows back on that
					// thread, where dialogs may be shown.
					final Handler handler = new Handler();
					final Runnable callBack = new Runnable() {
						@Override
						public void run() {
							popWindows();
						}
					};
					// The 200 ms sleep gives the toast from showLoadingView time to appear before
					// building the dialog blocks the UI thread.
					Thread thread = new Thread() {
						@Override
						public void run() {
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							handler.post(callBack);
						}
					};
					thread.start();
				}
			}
		});
		// 设置响应(当单击时，弹出一个选择菜单)
		this.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				showLoadingView();
				final Handler handler = new Handler();
				final Runnable callBack = new Runnable() {
					@Override
					public void run() {
						popWindows();
					}
				};
				Thread thread = new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler.post(callBack);
					}
				};
				thread.start();

			}
		});
		// 设置当长按时，清空选项
		this.setOnLongClickListener(new OnLongClickListener() {
			// The first call unchecks items in order until one whose key parses to 0 is found and
			// checks it; the second pass does the same for a key that formats to an empty string,
			// and then the text is cleared and rebuilt from whatever item is still checked.
			public boolean onLongClick(View view) {
				setSpinnerKey(0);
				setSpinnerKey("");
				setText("");
				updateTextValue();
				// Returning false leaves the long press unconsumed, so the framework may still
				// deliver the ordinary click afterwards.
				return false;
			}
		});

	}

	/**
	 * 选项信息初始化
	 * 
	 */
	public void init(List<BbsQueryAccessory> list) {

		try {
			// Dropping the dialog forces popWindows to build a new dialog and view, so the next
			// opening shows the new list.
			popDialog = null;
			// The items are copied into a fresh list, so later changes to the caller's list do not
			// alter the picker, but the item objects are shared and their checked flags are kept.
			this.mapList = new ArrayList();
			if (list != null && !list.isEmpty()) {
				mapList.addAll(list);
			}

			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike init, the dialog is kept and only the list area of the existing view is refilled; if
	 * the view has never been built, the null view throws and the catch leaves the new list stored
	 * but nothing redrawn.
	 */
	public void flush(List<BbsQueryAccessory> list) {

		try {
			mapList = new ArrayList();
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
				mapList.add(list.get(i));
			}
			LinearLayout items = (LinearLayout) view.findViewById(R.spinner.centerTab);
			initItems(items);
		} catch (Exception e) {
		}
	}

	public void initNoneSelect(List<BbsQueryAccessory> list) {

		try {
			popDialog = null;
			this.mapList = new ArrayList();
			if (list != null && !list.isEmpty()) {
				mapList.addAll(list);
			}

			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * 出现弹出窗口
	 * 
	 */
	public void popWindows() {
		try {
			// A dialog that already exists is shown again as it is, keeping its view, scroll state
			// and page label.
			if (popDialog != null) {
				popDialog.show();

			} else {
				popDialog = new Dialog(getContext());
				view = null;
				// Each way of closing the dialog, whether by item tap, cancel button, empty-row
				// tap or back key, refreshes the field's text and icon from the checked flags.
				popDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						updateTextValue();

					}
				});
				popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				popDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				popDialog.setContentView(createAreaView());
				popDialog.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public View createAreaView() {
		if (view == null) {

			// A layout id greater than zero from the attributes replaces the default layout, but
			// it must still contain every spinner id looked up below or a cast or null view will
			// throw, which popWindows catches.
			view = LayoutInflater.from(getContext()).inflate((layout>0?layout:R.layout.ui_accessory_spinner), null);

			// 标题
			if (!title.equalsIgnoreCase("")) {
				UITextView text = (UITextView) view.findViewById(R.spinner.title);
				text.setText(title);
			}
			view.findViewById(R.spinner.titleRow).setVisibility(title.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
			view.findViewById(R.spinner.titleRowMg).setVisibility(title.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
			view.findViewById(R.spinner.searchRow).setVisibility(showSearch ? View.VISIBLE : View.GONE);
			LinearLayout items = (LinearLayout) view.findViewById(R.spinner.centerTab);
			initItems(items);
			// 底栏
			view.findViewById(R.spinner.bottomTab).setVisibility(showPage ? View.VISIBLE : View.GONE);
			loadingTitle = (UITextView) view.findViewById(R.spinner.loadingTitle);
			upBtn = (UIButton) view.findViewById(R.spinner.upBtn);
			upBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					upPage();// 上一页
				}
			});
			nextBtn = (UIButton) view.findViewById(R.spinner.nextBtn);
			nextBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					nextPage();// 下一页
				}
			});
			cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popDialog.dismiss();
				}
			});
			searchText = (UIEditText) view.findViewById(R.spinner.searchText);
			searchBtn = (UIImageButton) view.findViewById(R.spinner.searchBtn);
			searchBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					search();
				}
			});
			// The bottom padding of 50 keeps the list clear of the paging bar when showPage is
			// set, and the top padding of 10 is dropped only when a title is shown with paging;
			// for example, no title with paging gives (0, 10, 0, 50).
			if (title.equalsIgnoreCase("") && showPage) {
				((LinearLayout) view.findViewById(R.spinner.centerTab)).setPadding(0, 10, 0, 50);
			} else if (title.equalsIgnoreCase("") && (!showPage)) {
				((LinearLayout) view.findViewById(R.spinner.centerTab)).setPadding(0, 10, 0, 0);
			} else if ((!title.equalsIgnoreCase("")) && showPage) {
				((LinearLayout) view.findViewById(R.spinner.centerTab)).setPadding(0, 0, 0, 50);
			} else if ((!title.equalsIgnoreCase("")) && (!showPage)) {
				((LinearLayout) view.findViewById(R.spinner.centerTab)).setPadding(0, 10, 0, 0);
			}
		}
		return view;
	}

	/**
	 * 初始化列表内容
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void initItems(ViewGroup viewLayout) {
		// With items present, a fresh adapter is attached on every call, so flush redraws the
		// whole list and the item click listener maps a row position straight to an index in
		// mapList.
		if (mapList != null && !mapList.isEmpty()) {
			ListView listView = (ListView) viewLayout.findViewById(R.id.listView);
			listView.setVisibility(View.VISIBLE);
			BaseAdapter adapter = new UIAccessorySpinnerAdapter(getContext(), mapList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					setterValues(position);

				}
			});
		} else {
			// With no items, the list is hidden and a single row with a fixed message is appended;
			// tapping that row closes the dialog.
			viewLayout.findViewById(R.id.listView).setVisibility(View.GONE);
			LinearLayout layoutRow = new LinearLayout(getContext());
			layoutRow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popDialog.dismiss();
				}
			});
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutRow.setLayoutParams(layoutParams);
			layoutRow.setPadding(JEREHCommonBasicTools.dip2px(getContext(), 3), JEREHCommonBasicTools.dip2px(getContext(), 3), 0, JEREHCommonBasicTools.dip2px(getContext(), 3));
			TextView textView = new TextView(getContext());
			textView.setTouchDelegate(layoutRow.getTouchDelegate());
			textView.setText("没有任何可选信息");
			textView.setWidth(JEREHCommonBasicTools.dip2px(getContext(), 290));
			textView.setGravity(Gravity.CENTER);
			textView.setHeight(JEREHCommonBasicTools.dip2px(getContext(), 40));
			textView.setTextColor(Color.BLACK);
			layoutRow.addView(textView);
			viewLayout.addView(layoutRow);
		}
	}

	/**
	 * Finds the first checked item and returns its index minus one, so a checked item at index 3
	 * gives 2, while a checked first item, no checked item or a null list all give -1.
	 */
	public int getSpinnerSelectedPosistion() {
		try {
			int index = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (((BbsQueryAccessory)mapList.get(i)).isChecked()) {
					index = i;
					break;
				}
			}
			return (index - 1);
		} catch (Exception ex) {
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	public Object getSpinnerKey() {
		// Returns the key of the first checked item, or an empty string when none is checked or
		// when the list is null and the scan throws.
		Object key = "";
		try {
			int index = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (((BbsQueryAccessory)mapList.get(i)).isChecked()) {
					index = i;
					break;
				}
			}
			key = (index == -1 ? "" : ((BbsQueryAccessory)mapList.get(index)).getKey());
		} catch (Exception ex) {
		}
		return key;
	}

	@SuppressWarnings("unchecked")
	public String getSpinnerKeyValue() {
		// Same scan as getSpinnerKey, but it returns the item's display name instead of its key.
		String tempString = "";
		try {
			int index = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (((BbsQueryAccessory)mapList.get(i)).isChecked()) {
					index = i;
					break;
				}
			}
			tempString = (index == -1 ? "" : ((BbsQueryAccessory)mapList.get(index)).getName());

		} catch (Exception ex) {
		}
		return tempString;
	}

	/**
	 * 设置当前显示的值对应的key
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void setSpinnerKey(int key) {
		try {
			// Items are unchecked in order up to the first whose key parses to the given number;
			// that one is checked and the scan stops, so items after the match are not visited.
			for (int i = 0; i < mapList.size(); i++) {
				((BbsQueryAccessory)mapList.get(i)).setChecked(false);
				if (JEREHCommNumTools.getFormatInt(((BbsQueryAccessory)mapList.get(i)).getKey()) == key) {
					((BbsQueryAccessory)mapList.get(i)).setChecked(true);
					break;
				}

			}
			updateTextValue();
		} catch (Exception e) {
		}

	}

	@SuppressWarnings("unchecked")
	public void setSpinnerKey(String key) {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				((BbsQueryAccessory)mapList.get(i)).setChecked(false);
				// Keys are compared as formatted strings, ignoring case, so a key of "a1" matches
				// "A1"; as in the int version, the scan stops at the first match.
				if (JEREHCommonStrTools.getFormatStr(((BbsQueryAccessory)mapList.get(i)).getKey()).equalsIgnoreCase(key)) {
					((BbsQueryAccessory)mapList.get(i)).setChecked(true);
					break;
				}

			}
			updateTextValue();
		} catch (Exception e) {
		}

	}

	/**
	 * 设置选中信息
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void setterValues(int posistion) {
		try {
			// Every flag is cleared before the chosen position is checked, so exactly one item
			// stays selected; the dismiss that follows triggers updateTextValue through the
			// dialog's dismiss listener.
			for (int i = 0; i < mapList.size(); i++) {
				((BbsQueryAccessory)mapList.get(i)).setChecked(false);
			}
			((BbsQueryAccessory)mapList.get(posistion)).setChecked(true);

			popDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * 刷新值对
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void updateTextValue() {
		try {
			String text = "";
			// Only the first checked item counts; its name is parsed as HTML for the field text,
			// and when no item is checked the text becomes empty and the delegate is not called.
			for (int i = 0; i < mapList.size(); i++) {
				if (((BbsQueryAccessory)mapList.get(i)).isChecked()) {

					text = (((BbsQueryAccessory)mapList.get(i)).isChecked() ? ((BbsQueryAccessory)mapList.get(i)).getName() : "");

					if (onclick != null && !onclick.equalsIgnoreCase("")) {
						try {
							// The method named by the onclick attribute must be public on the
							// delegate's class and take one Integer, which receives this view's
							// id; a missing method or an exception it throws is ignored.
							java.lang.reflect.Method cMethod = delegateObject.getClass().getMethod(onclick, Class.forName("java.lang.Integer"));
							cMethod.invoke(delegateObject, getId());
						} catch (Exception ex) {
						}
					}
					break;
				}
			}

			text = (text.equalsIgnoreCase("") ? "" : text);
			this.setText(Html.fromHtml(text));
			// Icons are refreshed only when isShowIcon is set, which the attributes default to
			// true.
			if (isShowIcon) {
				updateChecked();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 更新选中图标
	 * 
	 */
	public void updateChecked() {
		// Both branches show iconIsTrue when a key is selected and iconDefault when the key is
		// empty, whether or not the field is required; the drawables stay null unless set through
		// their setters.
		if (notEnpty) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, isChecked() ? iconIsTrue : iconDefault, null);
		} else {
			if (!UIUntils.getFormatUIText(getSpinnerKey()).equalsIgnoreCase("")) {
				this.setCompoundDrawablesWithIntrinsicBounds(null, null, iconIsTrue, null);
			} else {
				this.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDefault, null);
			}
		}
	}

	/**
	 * 为空验证
	 * 
	 */
	public boolean isChecked() {
		// Fails only when the field is marked as required and no item with a non-empty key is
		// checked; a field that is not required always passes.
		if (notEnpty && UIUntils.getFormatUIText(getSpinnerKey()).equalsIgnoreCase("")) {
			return false;
		} else {
			return true;
		}
	}
	
	public void fulashPage() {
		// Rounds up to whole pages: 17 items at 8 per page gives 17 / 8 = 2 with a remainder of 1,
		// so 3 pages, while 16 gives exactly 2 and 0 gives 0; a pageSize of 0 throws here, since
		// this method has no catch.
		if (totalCount % pageSize == 0) {
			pageTotal = totalCount / pageSize;
		} else {
			pageTotal = totalCount / pageSize + 1;
		}
		showPageInfo();
	}
	
	public void showPageInfo(){
		try {
			// Shows the zero-based page as one-based, followed by the page count and the total, so
			// page index 0 of 3 with 17 items reads as page 1 of 3 with 17 items; before the view
			// is built, loadingTitle is null and the catch skips the update.
			loadingTitle.setText("第" + (getCurrentPage() + 1) + "/" + getPageTotal() + "页，共" + getTotalCount()
					+ "项");
		// The first page hides the up button and the last hides the next button; a page in
		// between shows both.
		upBtn.setVisibility(currentPage < 1 ? View.GONE : View.VISIBLE);
		nextBtn.setVisibility(currentPage >= pageTotal - 1 ? View.GONE : View.VISIBLE);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 上翻页动作，显示作用
	 * 
	 */
	public void upPage() {
		try {
			// At the first page this does nothing, so the delegate is never asked for a negative
			// page.
			if (currentPage > 0) {
				setCurrentPage(currentPage-1);
				gotoPage();
				showPageInfo();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 下翻页动作，先调用作用并带参
	 * 
	 */
	public void nextPage() {
		try {
			// Stops at pageTotal - 1, the last zero-based page; with pageTotal 3, pages 0, 1 and 2
			// can be reached.
			if (currentPage < pageTotal - 1) {
				setCurrentPage(currentPage+1);
				gotoPage();
				showPageInfo();
			}
		} catch (Exception e) {
		}
	}
	
	public void search() {
		try {
			// An empty search box sends nothing; otherwise the delegate method is built from the
			// name attribute, so a name of Part calls onSpinnerPartSearchClick with the search
			// text.
			if (!searchText.getValue().equalsIgnoreCase("")) {
				java.lang.reflect.Method cMethod = delegateObject.getClass().getMethod("onSpinner" + getName() + "SearchClick", Class.forName("java.lang.String"));
				cMethod.invoke(delegateObject, searchText.getValue());
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 跳转到当前页，调用代理方法并带页码参数
	 * 
	 */
	public void gotoPage() {
		try {
			// The page request uses the same naming, so a name of Part calls
			// onSpinnerPartPageClick with the zero-based page number; errors are ignored and the
			// page label is still updated by the caller.
			java.lang.reflect.Method cMethod = delegateObject.getClass().getMethod("onSpinner" + getName() + "PageClick", Class.forName("java.lang.Integer"));
			cMethod.invoke(delegateObject, currentPage);
		} catch (Exception e) {
		}
	}
	
	public void showLoadingView() {
			ActivityAnimationUtils.commomToast(getContext(), "数据量可能较大，请稍作等待");
	}
	
	/**
	 * Returns the live list, so changing an item's checked flag through it changes the selection
	 * without refreshing the text.
	 */
	public List<BbsQueryAccessory> getMapList() {
		return mapList;
	}

	/**
	 * Stores the given list as it is, with no copy, no view rebuild and no text refresh, unlike
	 * init and flush.
	 */
	public void setMapList(List<BbsQueryAccessory> mapList) {
		this.mapList = mapList;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnptyMsg() {
		return enptyMsg;
	}

	public void setEnptyMsg(String enptyMsg) {
		this.enptyMsg = enptyMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public boolean isNotEnpty() {
		return notEnpty;
	}

	public void setNotEnpty(boolean notEnpty) {
		this.notEnpty = notEnpty;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTextName() {
		return textName;
	}

	public void setTextName(String textName) {
		this.textName = textName;
	}

	public Object getDelegateObject() {
		return delegateObject;
	}

	public void setDelegateObject(Object delegateObject) {
		this.delegateObject = delegateObject;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public Dialog getPopDialog() {
		return popDialog;
	}

	public void setPopDialog(Dialog popDialog) {
		this.popDialog = popDialog;
	}

	public boolean isShowIcon() {
		return isShowIcon;
	}

	public void setShowIcon(boolean isShowIcon) {
		this.isShowIcon = isShowIcon;
	}

	public Drawable getIconDefault() {
		return iconDefault;
	}

	public void setIconDefault(Drawable iconDefault) {
		this.iconDefault = iconDefault;
	}

	public Drawable getIconIsTrue() {
		return iconIsTrue;
	}

	public void setIconIsTrue(Drawable iconIsTrue) {
		this.iconIsTrue = iconIsTrue;
	}

	public Integer getParam() {
		return param;
	}

	public void setParam(Integer param) {
		this.param = param;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isShowSearch() {
		return showSearch;
	}

	public void setShowSearch(boolean showSearch) {
		this.showSearch = showSearch;
	}

	public boolean isShowPage() {
		return showPage;
	}

	public void setShowPage(boolean showPage) {
		this.showPage = showPage;
	}

	public UIButton getCancelBtn() {
		return cancelBtn;
	}

	public void setCancelBtn(UIButton cancelBtn) {
		this.cancelBtn = cancelBtn;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	/**
	 * Null until the dialog is first built, and null again between init and the next opening.
	 */
	public View getView() {
		return view;
	}

	public UITextView getLoadingTitle() {
		return loadingTitle;
	}

	public UIEditText getSearchText() {
		return searchText;
	}

	public UIImageButton getSearchBtn() {
		return searchBtn;
	}
	
}
