package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHChineseCalender;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.fenlarix.liugong.main.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Month calendar dialog of a UICalender (layout ui_calender): calenderUp / calenderDown show the
 * month before / after, calenderYear the month with its Chinese year name, calender the days
 * (weeks from Sunday), calenderCheckedCancel closes. Tapping a day hands "yyyy-MM-dd" to
 * UICalender.onCalenderChangeistener and closes the dialog.
 */
public class UICalenderScale extends Dialog {

	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	private UICalender uiCalender;

	/** first day of the month shown */
	private Calendar showMonth;

	/** the date of the field, null when it holds none */
	private Calendar selected;

	private LinearLayout calenderPanel;

	private TextView calenderYear;

	public UICalenderScale(Context context, UICalender uiCalender) {
		super(context);
		this.uiCalender = uiCalender;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.ui_calender);
		this.calenderPanel = (LinearLayout) this.findViewById(R.id.calender);
		this.calenderYear = (TextView) this.findViewById(R.id.calenderYear);
		this.findViewById(R.id.calenderUp).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UICalenderScale.this.showMonth.add(Calendar.MONTH, -1);
				UICalenderScale.this.initDays();
			}
		});
		this.findViewById(R.id.calenderDown).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UICalenderScale.this.showMonth.add(Calendar.MONTH, 1);
				UICalenderScale.this.initDays();
			}
		});
		this.findViewById(R.id.calenderCheckedCancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UICalenderScale.this.dismiss();
			}
		});
		this.updateCalender("");
	}

	/**
	 * Shows the month of value (a date text in any usual form); an empty or unknown value shows
	 * the current month with nothing selected.
	 */
	public void updateCalender(String value) {
		Date date = JEREHCommonDateTools.convertToDate(value);
		this.showMonth = Calendar.getInstance();
		if (date != null) {
			this.selected = Calendar.getInstance();
			this.selected.setTime(date);
			this.showMonth.setTime(date);
		} else {
			this.selected = null;
		}
		this.showMonth.set(Calendar.DAY_OF_MONTH, 1);
		this.initDays();
	}

	/**
	 * Rebuilds the header and the day grid for showMonth.
	 */
	private void initDays() {
		String monthText = JEREHCommonDateTools.getFormatDate("yyyy-MM-dd", this.showMonth.getTime());
		this.calenderYear.setText(JEREHChineseCalender.getCurrentCalender(monthText));
		this.calenderPanel.removeAllViews();

		LinearLayout weekRow = this.newRow();
		for (int i = 0; i < WEEK_NAMES.length; i++) {
			TextView cell = this.newCell(WEEK_NAMES[i]);
			cell.setTextColor(Color.GRAY);
			weekRow.addView(cell);
		}
		this.calenderPanel.addView(weekRow);

		Calendar today = Calendar.getInstance();
		int firstWeekDay = this.showMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = this.showMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
		LinearLayout row = null;
		for (int cellIndex = 0; cellIndex < firstWeekDay + days; cellIndex++) {
			if (cellIndex % 7 == 0) {
				row = this.newRow();
				this.calenderPanel.addView(row);
			}
			if (cellIndex < firstWeekDay) {
				row.addView(this.newCell(""));
				continue;
			}
			final int day = cellIndex - firstWeekDay + 1;
			TextView cell = this.newCell(String.valueOf(day));
			if (this.isDay(this.selected, day)) {
				cell.setBackgroundColor(Color.parseColor("#3399FF"));
				cell.setTextColor(Color.WHITE);
			} else if (this.isDay(today, day)) {
				cell.setTextColor(Color.parseColor("#FF6600"));
			}
			cell.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UICalenderScale.this.onDayClick(day);
				}
			});
			row.addView(cell);
		}
		// The last week is filled up so that every column keeps its width.
		while (row != null && row.getChildCount() < 7) {
			row.addView(this.newCell(""));
		}
	}

	private boolean isDay(Calendar date, int day) {
		return date != null && date.get(Calendar.YEAR) == this.showMonth.get(Calendar.YEAR)
				&& date.get(Calendar.MONTH) == this.showMonth.get(Calendar.MONTH)
				&& date.get(Calendar.DAY_OF_MONTH) == day;
	}

	private void onDayClick(int day) {
		Calendar date = (Calendar) this.showMonth.clone();
		date.set(Calendar.DAY_OF_MONTH, day);
		this.selected = date;
		this.uiCalender.onCalenderChangeistener(JEREHCommonDateTools.getFormatDate("yyyy-MM-dd", date.getTime()));
		this.dismiss();
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(this.getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView newCell(String text) {
		TextView cell = new TextView(this.getContext());
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.BLACK);
		int padding = (int) (8 * this.getContext().getResources().getDisplayMetrics().density);
		cell.setPadding(0, padding, 0, padding);
		cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		return cell;
	}
}
