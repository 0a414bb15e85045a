/*
 * Checks connectivity through SystemInfoUtils and returns true only when a network is available.
 * When there is none, it loads a message and posts a Runnable that shows popWindow later. The
 * Context passed to the check is stored and later used to open the wireless settings screen, so
 * checkNetInfoStatus must run before startGotoNetSettingActivity.
 */
package com.dorsara.platform.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.ui.popwindow.UIPopWindow;
import com.fenlarix.liugong.main.R;

public class JEREHNetInfoUtils {

    private UIPopWindow popWindow;
    private String message;
    private Context context;

    /**
     * Returns false both when there is no network and when an exception is caught. The popup is
     * posted to run after this method has returned.
     */
    public boolean checkNetInfoStatus(final Context context) {
        try {
            this.context = context;
            if (SystemInfoUtils.checkNetWork(context)) {
                return true;
            } else {
                message = "";
                if (!SystemInfoUtils.checkWIFIStatues(context)) {
                    message = context.getString(R.string.tip_no_net);
                } else {
                    message = context.getString(R.string.tip_no_net);
                }

                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the main thread.
                Handler handler = new Handler();
                Runnable callBack = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            popWindow.show();
                        } catch (Exception ex) {

                        }
                    }
                };
                handler.post(callBack);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return false;
    }

    /**
     * Uses the Context stored by checkNetInfoStatus. The tg argument is ignored.
     */
    public void startGotoNetSettingActivity(Integer tg) {
        Intent mIntent = new Intent("android.settings.WIRELESS_SETTINGS");
        context.startActivity(mIntent);
    }

}
