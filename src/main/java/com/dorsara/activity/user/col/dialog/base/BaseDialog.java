/*
 * Abstract AlertDialog base whose two helpers dim the screen behind the dialog by
 * UserContants.DIALOG_BACKGROUND_ALPHA; both act on getWindow(), so subclasses call them from
 * their own setup.
 */
package com.dorsara.activity.user.col.dialog.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.dorsara.activity.user.col.UserContants;

public abstract class BaseDialog extends AlertDialog {

    protected BaseDialog( Context context ) {
        super( context );
    }

    protected BaseDialog( Context context, int theme ) {
        super( context, theme );
    }

    /**
     * 設置透明度
     */
    protected void initWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // dimAmount ranges from 0 (no dimming) to 1 (full black); a changed value applies only
        // once passed back through setAttributes.
        lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
        getWindow().setAttributes( lp );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM );
    }

    /**
     * 設置透明度2
     */
    protected void initWindowAlpha2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
        getWindow().setAttributes( lp );
        // The transparent background leaves only the layout visible, and FLAG_DIM_BEHIND makes the
        // dimAmount set above take effect.
        getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
    }

}
