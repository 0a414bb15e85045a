/*
 * Provides a form field that opens a dialog listing HysFormUIPropery options and shows the checked
 * option's display value as its text. The checked flags on the items in mapList are the only
 * selection state: setSpinnerKey, setterValues and the long-press clear change those flags, then
 * updateTextValue rewrites the text, calls the named onclick method by reflection and refreshes
 * the right-hand icon. A focus gain or click shows a toast, waits 200 ms on a worker thread, then
 * runs popWindows on the UI thread. popWindows builds the dialog once through createAreaView and
 * initItems and reuses it until init clears it. The paging and search buttons load nothing
 * themselves: they invoke "onSpinner" + name + "PageClick" or "SearchClick" on delegateObject.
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
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.model.HysFormUIPropery;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.adapter.UIFormSpinnerAdapter;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UIFormSpinner extends UIBaseSpinner {
	private String value;
	/** 空提示消息,默认为“”,用于是否必填项使用 */
	private String enptyMsg;
	/** 输入错误提示 */
	private String errorMsg;
	/** 字段名称 */
	private String name;
	/** 是否非空 */
	private boolean notEnpty;
	/** 文本名称 */
	private String textName;
	private String textColor;
	/** 反射回调方法所在的对象 */
	private Object delegateObject = getContext();
	/**
	 * Name of a public method on delegateObject that takes one Integer; updateTextValue calls it
	 * with this view's id whenever some item is checked.
	 */
	private String onclick;
	/**
	 * Created lazily by popWindows and reused on later opens; init and initNoneSelect set it to
	 * null so the next open builds a dialog for the new items.
	 */
	private Dialog popDialog;
	/**
	 * Each item's checked flag marks the selection, and the first checked item wins. init and
	 * flush copy the caller's entries into a new list, but setMapList keeps the caller's list
	 * itself.
	 */
	private List<HysFormUIPropery> mapList;
	/**
	 * When false, updateTextValue skips updateChecked, so the compound drawable is left as it was.
	 */
	public boolean isShowIcon;
	/**
	 * These two drawables stay null until their setters are called; passing null to
	 * setCompoundDrawablesWithIntrinsicBounds clears that slot.
	 */
	private Drawable iconDefault;
	private Drawable iconIsTrue;
	private Integer param;
	private String title;
	/**
	 * Resource id of a custom dialog layout, where 0 selects R.layout.ui_spinner; a custom layout
	 * must contain every view id that createAreaView looks up.
	 */
	private int layout;
	private boolean showSearch;
	private boolean showPage;
	private UIButton cancelBtn;
	/**
	 * Zero-based; showPageInfo displays it plus one.
	 */
	private int currentPage;
	private int pageSize = 8;
	private int totalCount;
	/**
	 * Starts at 1 and is recomputed only by fulashPage or setPageTotal.
	 */
	private int pageTotal = 1;
	/**
	 * Dialog content cached by createAreaView; popWindows sets it to null before building a new
	 * dialog so a fresh view is inflated.
	 */
	private View view;
	private UITextView loadingTitle;
	private UIButton upBtn;
	private UIButton nextBtn;
	private UIEditText searchText;
	private UIImageButton searchBtn;

	public UIFormSpinner(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// TYPE_NULL stops the field from taking typed input; its text changes only through the
		// selection methods.
		setInputType(InputType.TYPE_NULL);
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.JEREHUI);
		textColor = UIUntils.getFormatUIText(a.getString(13));
		notEnpty = a.getBoolean(9, false);
		isShowIcon = a.getBoolean(21, true);
		textName = UIUntils.getFormatUIText(a.getString(16));
		enptyMsg = UIUntils.getFormatUIText(a.getString(11));
		errorMsg = UIUntils.getFormatUIText(a.getString(12));
		name = UIUntils.getFormatUIText(a.getString(8));
		onclick = UIUntils.getFormatUIText(a.getString(4));
		title = UIUntils.getFormatUIText(a.getString(23));
		layout = a.getResourceId(26, 0);
		showSearch = a.getBoolean(24, false);
		showPage = a.getBoolean(25, false);
		param = JEREHCommNumTools.getFormatInt(a.getString(5));
		// The TypedArray has to be recycled once all attributes are read, so every read must come
		// before this line.
		a.recycle();
		setSingleLine(true);
		// The click listener below does the same work, so a tap that also gives focus can post
		// popWindows twice; whichever call runs second finds popDialog set and only calls show().
		this.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showLoadingView();
					// The Handler is created inside a listener, which runs on the UI thread, so
					// the posted callback runs there as well; only the sleep runs on the worker
					// thread.
					final Handler handler = new Handler();
					Runnable callBack = new Runnable() {
						public void run() {
							popWindows();
						}
					};
					// 延迟后在主线程弹出选择框
					Thread thread = new Thread() {
						public void run() {
							try {
								// Because the sleep happens off the UI thread, the toast can
								// appear during the wait. An interrupt only shortens the wait, and
								// the callback is still posted.
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							handler.post(callBack); // 回调
						}
					};
					thread.start();
				}
			}
		});

		this.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showLoadingView();
				final Handler handler = new Handler();
				Runnable callBack = new Runnable() {
					public void run() {
						popWindows();
					}
				};
				// 延迟后在主线程弹出选择框
				Thread thread = new Thread() {
					public void run() {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler.post(callBack); // 回调
					}
				};
				thread.start();
			}

		});

		// 长按清空选择
		setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				// Each overload unchecks items in order until one matches, and each calls
				// updateTextValue. The setText("") below clears the field even when a match
				// remains checked.
				setSpinnerKey(0);
				setSpinnerKey("");
				setText("");
				UIFormSpinner.this.updateTextValue();
				// Returning false leaves the long press unconsumed.
				return false;
			}

		});
	}

	/**
	 * Null or empty input leaves an empty list. Entries are added one by one, so the list object
	 * is not shared with the caller, although the item objects are. Any exception is swallowed.
	 */
	public void init(List<HysFormUIPropery> list) {
		try {
			popDialog = null;
			mapList = new ArrayList<HysFormUIPropery>();
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
				mapList.add(list.get(i));
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike init, this keeps popDialog and rebuilds the rows inside the existing view. If view
	 * has not been inflated, findViewById throws and the exception is swallowed after mapList has
	 * already been replaced.
	 */
	public void flush(List<HysFormUIPropery> list) {
		try {
			mapList = new ArrayList<HysFormUIPropery>();
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
				mapList.add(list.get(i));
			}
			TableLayout tableLayout_1 = (TableLayout) view.findViewById(R.spinner.items);
			tableLayout_1.removeAllViews();
			initItems(tableLayout_1);
		} catch (Exception e) {
		}
	}

	/**
	 * Runs the same steps as init.
	 */
	public void initNoneSelect(List<HysFormUIPropery> list) {
		try {
			popDialog = null;
			mapList = new ArrayList<HysFormUIPropery>();
			for (int i = 0; list != null && !list.isEmpty() && i < list.size(); i++) {
				mapList.add(list.get(i));
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	public View createAreaView() {
		final Context ctx = getContext();
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(ctx);
			// The root is inflated with no parent and cached in view. The if-block therefore runs
			// once per dialog, and later calls return the same view.
			view = inflater.inflate(layout > 0 ? layout : R.layout.ui_spinner, null);
			if (!title.equalsIgnoreCase("")) {
				((UITextView) view.findViewById(R.spinner.title)).setText(title);
			}
			view.findViewById(R.spinner.titleRow).setVisibility(title.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
			view.findViewById(R.spinner.titleRowMg).setVisibility(title.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
			view.findViewById(R.spinner.searchRow).setVisibility(showSearch ? View.VISIBLE : View.GONE);
			TableLayout tableLayout_1 = (TableLayout) view.findViewById(R.spinner.items);
			initItems(tableLayout_1);
			view.findViewById(R.spinner.bottomTab).setVisibility(showPage ? View.VISIBLE : View.GONE);
			loadingTitle = (UITextView) view.findViewById(R.spinner.loadingTitle);
			upBtn = (UIButton) view.findViewById(R.spinner.upBtn);
			upBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					UIFormSpinner.this.upPage();
				}
			});
			nextBtn = (UIButton) view.findViewById(R.spinner.nextBtn);
			nextBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					UIFormSpinner.this.nextPage();
				}
			});
			cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);// 取消
			cancelBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popDialog.dismiss();
				}
			});

			searchText = (UIEditText) view.findViewById(R.spinner.searchText);
			searchBtn = (UIImageButton) view.findViewById(R.spinner.searchBtn);
			searchBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					UIFormSpinner.this.search();
				}
			});
			// Padding is in raw pixels, given as top and bottom. With no title and paging it is 10
			// and 50, with no title and no paging 10 and 0, with a title and paging 0 and 50, and
			// with a title and no paging 10 and 0.
			if (title.equalsIgnoreCase("") && showPage) {
				((ScrollView) view.findViewById(R.spinner.centerTab)).setPadding(0, 10, 0, 50);
			} else if (title.equalsIgnoreCase("") && !showPage) {
				((ScrollView) view.findViewById(R.spinner.centerTab)).setPadding(0, 10, 0, 0);
			} else if (!title.equalsIgnoreCase("") && showPage) {
				((ScrollView) view.findViewById(R.spinner.centerTab)).setPadding(0, 0, 0, 50);
			} else if (!title.equalsIgnoreCase("") && !showPage) {
				((ScrollView) view.findViewById(R.spinner.centerTab)).setPadding(0, 10, 0, 0);
			}
		}
		return view;
	}

	/**
	 * An empty or null mapList produces one placeholder row that closes the dialog when tapped.
	 * Otherwise each item gets a row holding a list view and a radio button, and tapping either
	 * the row or the radio calls setterValues with the item's index.
	 */
	public void initItems(TableLayout tableLayout_1) {
		if (mapList == null || mapList.isEmpty()) {
			TableRow icr = new TableRow(tableLayout_1.getContext());
			icr.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					popDialog.dismiss();
				}
			});
			icr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
			icr.setPadding(JEREHCommonBasicTools.dip2px(getContext(), 3), JEREHCommonBasicTools.dip2px(getContext(), 3), 0, JEREHCommonBasicTools.dip2px(getContext(), 3));
			TextView valueView = new TextView(tableLayout_1.getContext());
			valueView.setTouchDelegate(icr.getTouchDelegate());
			valueView.setText("没有任何可选信息");
			valueView.setWidth(JEREHCommonBasicTools.dip2px(getContext(), 290));
			valueView.setGravity(Gravity.CENTER);
			valueView.setHeight(JEREHCommonBasicTools.dip2px(getContext(), 40));
			valueView.setTextColor(Color.BLACK);
			icr.addView(valueView);
			tableLayout_1.addView(icr);
		} else {
			for (int i = 0; i < mapList.size(); i++) {
				// A final copy is needed so each anonymous listener captures its own index.
				final int position = i;
				TableRow icr = new TableRow(tableLayout_1.getContext());
				icr.setBackgroundResource(R.drawable.ui_tablerow_selector);
				icr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				UIListView contentView = (UIListView) LayoutInflater.from(tableLayout_1.getContext()).inflate(R.layout.ui_form_spinner_listview_layout, null);
				contentView.setTouchDelegate(icr.getTouchDelegate());
				getContent(tableLayout_1.getContext(), contentView, mapList.get(i));
				// Ids are derived from this view's id so setChecked and setterValues can find the
				// views later. With id 100, item 0 gets list view 102 and radio 103, and item 1
				// gets 104 and 106.
				contentView.setId(this.getId() + (i + 1) * 2);
				contentView.setLayoutParams(new TableRow.LayoutParams(JEREHCommonBasicTools.dip2px(getContext(), 250), TableRow.LayoutParams.WRAP_CONTENT));
				int padding = JEREHCommonBasicTools.dip2px(getContext(), 5);
				contentView.setPadding(padding, padding, padding, padding);
				UIRadioButton iconView = new UIRadioButton(tableLayout_1.getContext());
				iconView.setTouchDelegate(icr.getTouchDelegate());
				iconView.setId(this.getId() + (i + 1) * 3);
				iconView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						setterValues(position);
					}
				});
				icr.addView(contentView, 0);
				icr.addView(iconView, 1);
				icr.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						setterValues(position);
					}
				});
				tableLayout_1.addView(icr);
			}
		}
	}

	public void getContent(Context ctx, ListView group, HysFormUIPropery formPropery) {
		if (formPropery.getList() == null || formPropery.getList().isEmpty()) {
		} else {
			ImageView lineView = new ImageView(ctx);
			lineView.setTouchDelegate(group.getTouchDelegate());
			lineView.setBackgroundColor(Color.parseColor("#777777"));
			lineView.setLayoutParams(new AbsListView.LayoutParams(JEREHCommonBasicTools.dip2px(getContext(), 240), 1));
			group.addHeaderView(lineView);
			BaseAdapter adapter = new UIFormSpinnerAdapter(getContext(), formPropery.getList());
			group.setAdapter(adapter);
		}
	}

	public void popWindows() {
		try {
			// A reused dialog keeps its radio states from when it was last dismissed, so
			// setChecked is not run again here.
			if (popDialog != null) {
				popDialog.show();
			} else {
				popDialog = new Dialog(getContext());
				view = null;
				// Every way of closing the dialog, whether by item choice, cancel button or back,
				// ends in updateTextValue, so the field text follows the flags.
				popDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						UIFormSpinner.this.updateTextValue();
					}
				});
				popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				popDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				popDialog.setContentView(createAreaView());
				popDialog.show();
				// This runs after show() so the dialog's findViewById can reach the derived ids
				// inside its content.
				this.setChecked();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getSpinnerSelectedPosistion() {
		try {
			int posistion = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).isChecked()) {
					posistion = i;
					break;
				}
			}

			return posistion - 1;

		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Returns the key of the first checked item, or "" when nothing is checked or mapList is null,
	 * since the NullPointerException is caught.
	 */
	public Object getSpinnerKey() {
		try {
			int posistion = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).isChecked()) {
					posistion = i;
					break;
				}
			}

			return posistion == -1 ? "" : mapList.get(posistion).getKey();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Same scan as getSpinnerKey, but returns the display value used as the field text.
	 */
	public String getSpinnerKeyValue() {
		try {
			int posistion = -1;
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).isChecked()) {
					posistion = i;
					break;
				}
			}

			return posistion == -1 ? "" : mapList.get(posistion).getKeyValue();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Items are unchecked in order until the first whose key parses to key; that one is checked
	 * and the loop stops, so later items keep their flags. For example, with keys 1,2,3, item 3
	 * checked and key 2, item 1 is cleared, item 2 is checked and item 3 stays checked.
	 */
	public void setSpinnerKey(int key) {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				mapList.get(i).setChecked(false);
				if (JEREHCommNumTools.getFormatInt(mapList.get(i).getKey()) == key) {
					mapList.get(i).setChecked(true);
					break;
				}
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Works like the int overload, but compares the formatted key string ignoring case.
	 */
	public void setSpinnerKey(String key) {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				mapList.get(i).setChecked(false);
				if (JEREHCommonStrTools.getFormatStr(mapList.get(i).getKey()).equalsIgnoreCase(key)) {
					mapList.get(i).setChecked(true);
					break;
				}
			}
			updateTextValue();
		} catch (Exception e) {
		}
	}

	/**
	 * Only the first checked item is handled. Its radio is set and its list view is made focusable
	 * and given focus. A missing view throws, and the exception is swallowed.
	 */
	public void setChecked() {
		// 勾选当前选中项并让其获得焦点
		try {
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).isChecked()) {
					((UIRadioButton) popDialog.findViewById(this.getId() + (i + 1) * 3)).setChecked(true);
					popDialog.findViewById(this.getId() + (i + 1) * 2).setFocusable(true);
					popDialog.findViewById(this.getId() + (i + 1) * 2).setFocusableInTouchMode(true);
					popDialog.findViewById(this.getId() + (i + 1) * 2).requestFocusFromTouch();
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Clears every flag and radio, checks the chosen index, then dismisses the dialog. The dismiss
	 * listener runs updateTextValue, which shows the new text and fires the onclick callback.
	 */
	public void setterValues(int posistion) {
		try {
			for (int i = 0; i < mapList.size(); i++) {
				mapList.get(i).setChecked(false);
				((UIRadioButton) popDialog.findViewById(this.getId() + (i + 1) * 3)).setChecked(false);
			}
			mapList.get(posistion).setChecked(true);
			((UIRadioButton) popDialog.findViewById(this.getId() + (posistion + 1) * 3)).setChecked(true);
			popDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * The text comes from the first checked item's display value, or stays empty when none is
	 * checked. The onclick callback fires only when some item is checked, and before the text is
	 * set.
	 */
	public void updateTextValue() {
		try {
			String currentValue = "";
			for (int i = 0; i < mapList.size(); i++) {
				if (mapList.get(i).isChecked()) {
					if (mapList.get(i).isChecked())
						currentValue = mapList.get(i).getKeyValue();
					else
						currentValue = "";
					if (onclick != null && !onclick.equalsIgnoreCase("")) {
						try {
							// getMethod needs a public method whose single parameter is exactly
							// Integer; getId() is autoboxed. A missing method or an exception it
							// throws is swallowed, and the text is still updated.
							Method setter = delegateObject.getClass().getMethod(onclick, new Class[] { Class.forName("java.lang.Integer") });
							setter.invoke(delegateObject, new Object[] { this.getId() });
						} catch (Exception ex) {

						}
					}
					break;
				}
			}
			if (currentValue.equalsIgnoreCase("")) {
				currentValue = "";
			}
			// The value is parsed as HTML, so markup in it is rendered rather than shown
			// literally.
			setText(Html.fromHtml(currentValue));
			if (isShowIcon)
				updateChecked();
		} catch (Exception e) {

		}
	}

	/**
	 * In both branches iconIsTrue appears only when getSpinnerKey gives a non-empty formatted key,
	 * and otherwise iconDefault appears.
	 */
	public void updateChecked() {
		if (notEnpty) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.isChecked() ? iconIsTrue : iconDefault, null);
		} else if (!UIUntils.getFormatUIText(this.getSpinnerKey()).equalsIgnoreCase("")) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, iconIsTrue, null);
		} else {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDefault, null);
		}
	}

	/**
	 * Used as the required-field check. An optional field always passes, and a required field
	 * passes only when a non-empty key is selected.
	 */
	public boolean isChecked() {
		if (notEnpty) {
			if (UIUntils.getFormatUIText(this.getSpinnerKey()).equalsIgnoreCase("")) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * This is ceiling division. For example, 17 items at 8 per page give 2 with remainder 1, so 3
	 * pages, while 16 give exactly 2. A totalCount of 0 gives 0 pages, and a pageSize of 0 throws
	 * ArithmeticException, because there is no try here.
	 */
	public void fulashPage() {
		if (totalCount % pageSize == 0)
			pageTotal = totalCount / pageSize;
		else
			pageTotal = totalCount / pageSize + 1;
		showPageInfo();
	}

	public void showPageInfo() {
		try {
			// For example, currentPage 0, pageTotal 3 and 17 items read "第1/3页，共17项". The up
			// button is hidden and the next button shown. The catch covers the buttons being null
			// before createAreaView runs.
			loadingTitle.setText("第" + (this.getCurrentPage() + 1) + "/" + this.getPageTotal() + "页，共" + this.getTotalCount() + "项");
			// The first page hides the up button, and the last page hides the next button.
			// Each button is shown again on any other page.
			upBtn.setVisibility(this.currentPage < 1 ? View.GONE : View.VISIBLE);
			nextBtn.setVisibility(this.currentPage >= this.pageTotal - 1 ? View.GONE : View.VISIBLE);

		} catch (Exception e) {
		}
	}

	public void upPage() {
		try {
			// The page is moved and the callback fires only when the current page is above the
			// first; otherwise nothing happens.
			if (this.currentPage > 0) {
				this.setCurrentPage(currentPage - 1);
				this.gotoPage();
				showPageInfo();
			}
		} catch (Exception e) {

		}

	}

	public void nextPage() {
		try {
			// The page advances only while another page remains. A pageTotal of 0 or 1 makes this
			// a no-op.
			if (this.currentPage < this.pageTotal - 1) {
				this.setCurrentPage(currentPage + 1);
				this.gotoPage();
				showPageInfo();
			}

		} catch (Exception e) {

		}
	}

	public void search() {
		try {
			// Empty search text does nothing. For a name of "Dept", the method looked up is
			// onSpinnerDeptSearchClick(String), and a missing method is silently ignored.
			if (!searchText.getValue().equalsIgnoreCase("")) {
				Method setter = delegateObject.getClass().getMethod("onSpinner" + this.getName() + "SearchClick", new Class[] { Class.forName("java.lang.String") });
				setter.invoke(delegateObject, new Object[] { searchText.getValue() });
			}
		} catch (Exception ex) {

		}
	}

	public void gotoPage() {
		try {
			// The zero-based currentPage is passed autoboxed as an Integer, after upPage or
			// nextPage has already changed it.
			Method setter = delegateObject.getClass().getMethod("onSpinner" + this.getName() + "PageClick", new Class[] { Class.forName("java.lang.Integer") });
			setter.invoke(delegateObject, new Object[] { this.currentPage });
		} catch (Exception ex) {

		}
	}

	public void showLoadingView() {
		// Shown before every open, including reopenings of a cached dialog.
		ActivityAnimationUtils.commomToast(getContext(), "数据量可能较大，请稍作等待");
	}

	public List<HysFormUIPropery> getMapList() {
		return mapList;
	}

	public void setMapList(List<HysFormUIPropery> mapList) {
		// Stores the reference as given, with no copy, and leaves the text and dialog rows
		// unchanged until updateTextValue or flush runs.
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
		// Redirects the onclick, page and search callbacks to another object.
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
		// Does not refresh the label or buttons; upPage and nextPage call showPageInfo themselves.
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		// Only fulashPage reads this value.
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		// pageTotal is not recomputed here; call fulashPage afterwards.
		this.totalCount = totalCount;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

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
