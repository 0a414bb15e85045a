/*
 * Shows a small dimmed pop-up with two entries: one opens ClubOwenActivity and the other opens
 * ClubMessageActivity, both with a left-slide transition. The message entry's label carries an
 * unread count that is capped at "100+". The constructor builds the view once through createView,
 * which also wires both entries and fills the label. After that, showDialog refreshes the label
 * from the current count before showing the pop-up. Any press near the window edges, or below the
 * focused view, closes it.
 */
package com.dorsara.home.page.club.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.home.page.club.activity.ClubMessageActivity;
import com.dorsara.home.page.club.activity.ClubOwenActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.fenlarix.liugong.main.R;

public class DialogClubFlag extends Dialog implements DialogInterface {
    private Object activity;
    private Context ctx;
    private Window window;
    private View view;
    private int contentAlpha;
    private TextView owenMessageCount;
    /**
     * Number shown on the message label; setOwenMessageCount reads it, and only values above zero
     * are displayed.
     */
    private int count;

    /**
     * The context must be an Activity, because both click handlers cast ctx to start activities.
     * Window dimming is set up before setContentView, and createView fills owenMessageCount, so
     * setOwenMessageCount can be called safely from then on.
     */
    public DialogClubFlag(Context context, Object activity, int count) {
        super(context);
        this.ctx = context;
        this.activity = activity;
        this.count = count;
        this.setCanceledOnTouchOutside(true);
        this.initWindowAlpha();
        this.getWindow().setContentView(createView());
    }


    public View createView() {
        if (view == null) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_club_owen_flag, null);
            view.findViewById(R.id.owenZatan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The two entries use distinct request codes, 1988 here and 1989 for messages,
                    // so their results can be told apart by the caller.
                    Intent intent = new Intent((Activity) ctx, ClubOwenActivity.class);
                    ((Activity) ctx).startActivityForResult(intent, 1988);
                    ((Activity) ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });
            owenMessageCount = (TextView) view.findViewById(R.id.owenMessageCount);
            // Fills the label from the count passed to the constructor; later changes arrive
            // through showDialog.
            setOwenMessageCount();
            view.findViewById(R.id.owenMessage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent intent = new Intent((Activity) ctx, ClubMessageActivity.class);
                    ((Activity) ctx).startActivityForResult(intent, 1989);
                    ((Activity) ctx).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });
            if (contentAlpha > 0) {
                UIControlUtils.recursionViewAlpha(view, contentAlpha);
            }
        }
        return view;
    }

    /**
     * Formats the label from count, for example 0 or -3 shows no number, 5 shows the number 5 in
     * full-width parentheses, 100 shows 100, and 150 shows "100+".
     */
    public void setOwenMessageCount() {
        if (count > 0) {
            if (count > 100) {
                owenMessageCount.setText("我的消息（100+）");
            } else {
                owenMessageCount.setText("我的消息（" + count + "）");
            }
        } else {
            owenMessageCount.setText("我的消息");
        }

    }


    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Re-reads count here so that a setCount call made between two shows is reflected, since
     * setCount itself leaves the label untouched.
     */
    public void showDialog() {
        setOwenMessageCount();
        windowDeploy();
        this.show();
    }

    @Override
    public void dismiss() {
        windowDeploy();
        super.dismiss();
    }

    public int getCount() {
        return count;
    }

    /**
     * Only stores the value; the label changes on the next showDialog.
     */
    public void setCount(int count) {
        this.count = count;
    }


    @SuppressLint("NewApi")
    protected void windowDeploy() {
        window = getWindow();
    }


    /**
     * A down-press dismisses when X is within 10dp of either screen edge, or Y is within 50dp of
     * the top, or Y is at least the focused view's height plus 50dp. If nothing has focus, the
     * height is 0, so the two Y tests together cover every Y and any press dismisses. The event is
     * still passed to super in all cases.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                (event.getX() <= JEREHCommonBasicTools.dip2px(ctx, 10) ||
                        event.getX() >= this.getWindow().getWindowManager().getDefaultDisplay().getWidth() - JEREHCommonBasicTools.dip2px(ctx, 10) ||
                        event.getY() <= JEREHCommonBasicTools.dip2px(ctx, 50) ||
                        event.getY() >= this.getCurrentHeight() + JEREHCommonBasicTools.dip2px(ctx, 50))) {
            this.dismiss();
        }
        return super.onTouchEvent(event);
    }

    @SuppressLint("NewApi")
    protected void initWindowAlpha() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
        this.getWindow().setAttributes(lp);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Height of the currently focused view, or 0 when getCurrentFocus returns null and the
     * resulting exception is swallowed.
     */
    private int getCurrentHeight() {
        int y = 0;
        try {
            y = this.getCurrentFocus().getHeight();
        } catch (Exception ex) {
        }
        return y;
    }


}
