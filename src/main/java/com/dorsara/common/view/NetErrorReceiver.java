/*
 * Shows a network-error banner inside a given FrameLayout while the device has no connected
 * network, and removes it when a connection comes back. The constructor registers the instance for
 * CONNECTIVITY_ACTION broadcasts. onReceive then adds the lazily inflated banner or clears the
 * parent, and isAddNetErrorView keeps the two in step. Each time the banner is added, updateView
 * starts a timer that removes it again after about three seconds, even if the network is still
 * down.
 */
package com.dorsara.common.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsara.activity.user.col.UserContants;
import com.fenlarix.liugong.main.R;

import java.util.Timer;
import java.util.TimerTask;

public class NetErrorReceiver extends BroadcastReceiver {
    protected View convertView;
    /**
     * True while the banner is in netErrorParentView; it is checked before addView because the
     * single cached view cannot be added to a parent twice.
     */
    protected boolean isAddNetErrorView;
    protected boolean NET_RECEIVER_START;

    protected Context ctx;
    protected FrameLayout netErrorParentView;

    public NetErrorReceiver(Context ctx, FrameLayout netErrorParentView) {

        this.ctx = ctx;
        this.netErrorParentView = netErrorParentView;
        // This reads the instance field, which is false on a new object, so each constructed
        // receiver registers itself with ctx and stays registered until it is unregistered with
        // that context.
        if (!NET_RECEIVER_START) {
            UserContants.NET_RECEIVER_START = true;
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ctx.registerReceiver(this, mFilter);
        }
    }

    public View getView() {

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(
                    R.layout.common_net_error_view_layout, null);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ctx.startActivity(new Intent(
                            Settings.ACTION_WIRELESS_SETTINGS));
                }
            });
        }

        return convertView;
    }

    public void updateView() {
        final Timer mTimer = new Timer();
        // The no-argument Handler binds to the calling thread's looper, so when updateView runs
        // from onReceive on the main thread, the view removal happens there rather than on the
        // Timer thread.
        final Handler timerHandler = new Handler() {
            public void handleMessage(Message msg) {
                // The first message cancels the timer, so the 2000 ms repeat normally never fires;
                // the flag check skips removal if the banner was already cleared.
                mTimer.cancel();

                if (netErrorParentView != null && isAddNetErrorView) {
                    isAddNetErrorView = false;
                    // removeAllViews clears every child of the parent, not only the banner.
                    netErrorParentView.removeAllViews();
                }

            }
        };

        final TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(0);
            }
        };

        mTimer.schedule(mTimerTask, 3000, 2000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String LOGTAG = "NETERROR";
        Log.d(LOGTAG, "ConnectivityReceiver.onReceive()...");
        String action = intent.getAction();
        Log.d(LOGTAG, "action=" + action);
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            Log.d(LOGTAG, "Network Type  = " + activeNetInfo.getTypeName());
            Log.d(LOGTAG, "Network State = " + activeNetInfo.getState());
            if (activeNetInfo.isConnected()) {

                if (netErrorParentView != null && isAddNetErrorView) {
                    isAddNetErrorView = false;
                    netErrorParentView.removeAllViews();
                }

            } else {

                if (netErrorParentView != null && !isAddNetErrorView) {
                    isAddNetErrorView = true;
                    netErrorParentView.addView(getView());
                    updateView();
                }

            }
        } else {
            // No active network at all is handled the same way as a disconnected one.
            if (netErrorParentView != null && !isAddNetErrorView) {
                isAddNetErrorView = true;
                netErrorParentView.addView(getView());
                updateView();
            }

        }
    }
}
