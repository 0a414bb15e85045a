/*
 * Builds a pop-up menu dialog from a list of UIAlertPropery items and reports a tapped row to a
 * caller object through reflection. Callers set the fields or setters first, then call showDialog.
 * It shows the dialog, defaults the callback name to "onPopMenuClickListener", installs the view
 * from createView and can start a timed dismissal and window dimming. Each row is a TableRow with
 * an icon and an HTML-rendered label, followed by a one-pixel divider. A tap can dismiss the
 * dialog, then calls the named method on the activity object with the row index, preceded by
 * location when location is set.
 */
package com.dorsara.platform.ui.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.ui.UIButton;
import com.dorsara.platform.ui.UITextView;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UIAlert extends AlertDialog implements DialogInterface 
{
	public  float textSize, alpha;
	public Context ctx;
	private int  icon;
	public  boolean outSideClose;
	public  int layout,showTime;
	public  int contentAlpha, imgShowAlign;
	public String title = "";
	public Integer location;
	public Object activity;
	public List<UIAlertPropery> list;
	public String methodName;

	public UIAlert(Context ctx) {
		super(ctx);
	}
	
	/**
	 * Only this constructor sets ctx, activity and list; after the one-argument constructor,
	 * activity must be set through setActivity, or a tap only logs an exception.
	 */
	public UIAlert(Context ctx, Object activity, List<UIAlertPropery> list, String title, float textSize ) 
	{
		super(ctx);
		this.title = title;
		this.ctx = ctx;
		this.activity = activity;
		this.list = list;
		this.title = title;
		this.textSize = textSize;
	}
	
	public void showDialog() 
	{
		try 
		{
			this.show();
			if (methodName == null || this.methodName.equalsIgnoreCase("")) 
				methodName = "onPopMenuClickListener";
			setContentView(createView());
			setCanceledOnTouchOutside(outSideClose);
			// A showTime of 0 or less keeps the dialog open until the user closes it; a positive
			// alpha turns on dimming behind the window.
			if (this.showTime>0) 
				updateTime();
			if (alpha>0)
				initWindowAlpha(alpha);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	public View createView() 
	{
		// A layout of 0 falls back to ui_pop_menu; a custom layout must still contain the title,
		// titleRow, titleRowMg, items and cancelBtn ids looked up below.
		View view = LayoutInflater.from(getContext()).inflate(layout > 0 ? layout : R.layout.ui_pop_menu, null);
		if (title != null && !title.equalsIgnoreCase(""))
			((UITextView) view.findViewById(R.popmenu.title)).setText(title);
		
		if (icon > 0) 
			((UITextView) view.findViewById(R.popmenu.title)).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		else 
			((UITextView) view.findViewById(R.popmenu.title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		
		// title must not be null here, because equalsIgnoreCase is called on it directly; an empty
		// title hides both the title row and its margin row.
		view.findViewById(R.popmenu.titleRow).setVisibility(title.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
		view.findViewById(R.popmenu.titleRowMg).setVisibility(!title.equalsIgnoreCase("") ? View.VISIBLE : View.GONE);
	    TableLayout items = (TableLayout) view.findViewById(R.popmenu.items);
		initItems(items);
		((UIButton) view.findViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				UIAlert.this.dismiss();
			}
		});
		
		if (this.contentAlpha>0) 
			UIControlUtils.recursionViewAlpha(view, this.contentAlpha);
		return view;
	}

	/**
	 * An imgShowAlign of 0 or 1 puts the icon in column 0 and stretches the label in column 1; any
	 * other value swaps them and stretches column 0, which then holds the label.
	 */
	public void initItems(TableLayout items) 
	{
		//set Stretchable
		if (this.imgShowAlign ==1 || this.imgShowAlign ==0) 
			items.setColumnStretchable(1, true);
		else
			items.setColumnStretchable(0, true);
		
		// The loop condition also guards a null or empty list, in which case only the cancel
		// button remains.
		for (int i = 0; this.list != null && !this.list.isEmpty() && i < this.list.size(); i++) 
		{
			// tag keeps a final copy of the index for the click listener, which cannot capture the
			// changing i.
			final int tag = i;
			TableRow tr = new TableRow(getContext());
			// Hidden items still get a row and a divider, both GONE, so the indices reported to
			// the callback stay equal to list indices.
			tr.setVisibility(this.list.get(i).isShow()?View.VISIBLE:View.GONE);
			tr.setBackgroundResource(R.drawable.ui_tablerow_selector);
			tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
			tr.setPadding(0, 6, 0, 6);
			//imageView
	        ImageView imageView = new ImageView(getContext());
	        imageView.setBackgroundResource(this.list.get(i).getFace());	        
			//TextView
	        TextView textView = new TextView(getContext());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
			textView.setPadding(5, 5, 5, 5);
			textView.setTextColor(Color.BLACK);
			textView.setText(Html.fromHtml(list.get(i).getLabel()));
			
			if (this.imgShowAlign ==1 || this.imgShowAlign ==0) 
			{
				tr.addView(imageView, 0);
				tr.addView(textView, 1);
			}
			else 
			{
				tr.addView(textView, 0);
				tr.addView(imageView, 1);
			}
			
			tr.setOnClickListener(
			    new View.OnClickListener() 
			    {
					@Override
					public void onClick(View v) 
					{
						// An item whose isParentIsShow is true leaves the dialog open after the
						// tap.
						if (!list.get(tag).isParentIsShow())
							UIAlert.this.dismiss();
						try 
						{
							// With location set, the target must have a public method named
							// methodName taking (Integer, Integer), which receives location and
							// then the row index. Otherwise it needs one taking a single Integer.
							// getMethod finds only public methods, and int parameters would not
							// match Integer.
							if (location != null) 									
							{
								Method cMethod = activity.getClass().getMethod(methodName, Class.forName("java.lang.Integer"), Class.forName("java.lang.Integer"));										
								cMethod.invoke(activity, location, tag);
							}
							else
							{
								Method cMethod = activity.getClass().getMethod(methodName, Class.forName("java.lang.Integer"));										
								cMethod.invoke(activity,tag);
							}
						} 
						catch (Exception e) 
						{
							// Reflection failures are only printed, so a misspelled method name
							// shows up only in the log.
							e.printStackTrace();
						}
					}
				});
			items.addView(tr);

			// The divider follows its row's visibility and is one pixel high.
			View view = new View(getContext());
			view.setVisibility(list.get(i).isShow()?View.VISIBLE:View.GONE);
			view.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 1));
			view.getLayoutParams().height = 1;
			view.setBackgroundResource(R.drawable.bg_margin_h);
			items.addView(view);
		}
	}
	
	// Dismisses the alert once showTime has elapsed
	public void updateTime()
	{
		// The first tick fires after showTime milliseconds. The Handler belongs to the thread that
		// called showDialog, so the dismissal runs there, not on the timer thread. The timer is
		// cancelled in the same step, so the repeating schedule stops after one tick.
		final Timer mTimer = new Timer();
		
		final Handler handleProgress = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				UIAlert.this.dismiss();
				mTimer.cancel();
			}
		};
		
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run(){
				handleProgress.sendEmptyMessage(0);
			}
		};
		
		mTimer.schedule(mTimerTask, showTime, UserContants.ALERT_SHOW_TIME);
	}
	
	public void initWindowAlpha(float alpha) 
	{
 	   WindowManager.LayoutParams lp = getWindow().getAttributes();
 	   lp.dimAmount = alpha;
 	   getWindow().setAttributes(lp); 
 	   // FLAG_DIM_BEHIND makes dimAmount take effect, where 0 means no dimming and 1 means fully
 	   // dark.
 	   getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	public void setActivity(Object activity) {
		this.activity = activity;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}
	
	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}
	
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
	
	public void setContentAlpha(int contentAlpha) {
		this.contentAlpha = contentAlpha;
	}

	public void setOutSideClose(boolean outSideClose) {
		this.outSideClose = outSideClose;
	}

	public void setList(List<UIAlertPropery> list) {
		this.list = list;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void setLocation(Integer location) {
		this.location = location;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	public void setImgShowAlign(int imgShowAlign) {
		this.imgShowAlign = imgShowAlign;
	}

	/**
	 * Stores the icon for createView instead of passing it to AlertDialog, so it only applies to
	 * views built after the call.
	 */
	@Override
	public void setIcon(int icon) {
		this.icon = icon;
	}
}
