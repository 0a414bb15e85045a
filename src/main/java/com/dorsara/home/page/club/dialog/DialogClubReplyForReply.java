/*
 * Shows a full-width, bottom-anchored dialog for answering an existing reply (oldReply) under a
 * post (zatan), with the hint naming the reply's author. A face button lazily opens a
 * ChatFaceDialog, and onFaceItemClickLisenter inserts the chosen face at the cursor. Confirm
 * closes the dialog and, if the text is not blank, builds a REPLY log entry that points at both
 * the post and the answered reply. It then inserts that entry on a worker thread, and afterwards
 * asks the host object to refresh on the UI thread through reflection.
 */
package com.dorsara.home.page.club.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dorsara.activity.user.col.UserContants;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.home.page.chat.col.ChatFaceDialog;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHCommonTextTools;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;

public class DialogClubReplyForReply extends Dialog implements DialogInterface {
    private Context ctx;
    private Window window;
    private View view;
    protected ChatFaceDialog facePanel;
    private int contentAlpha;
    private Object activity;
    private EditText replyContent;
    private BbsMemberZatan zatan;
    /**
     * The reply being answered; its author, id, content and date are copied into the new entry.
     */
    private BbsMemberOpLogs oldReply;
    /**
     * Entry built on confirm and read by the worker thread; it is rebuilt on each confirm.
     */
    private BbsMemberOpLogs reply;
    private OPControlService controlService;
    private DataControlResult controlResult;

    /**
     * The context must be an Activity, because it is cast for setOwnerActivity and again for
     * display metrics. The window is sized before the view is set, and createView reads oldReply
     * for the hint, so oldReply must not be null.
     */
    public DialogClubReplyForReply(Context context, Object activity, BbsMemberZatan zatan, BbsMemberOpLogs oldReply) {
        super(context, android.R.style.Theme_NoTitleBar);
        this.setOwnerActivity((Activity) context);
        this.ctx = context;
        this.activity = activity;
        this.zatan = zatan;
        this.oldReply = oldReply;
        controlService = new OPControlService(ctx);
        this.setCanceledOnTouchOutside(true);
        this.initWindowAlpha();
        this.getWindow().setContentView(createView());
    }


    public View createView() {
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.dialog_club_reply_zatan, null);
            view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            replyContent = (EditText) view.findViewById(R.id.zatanContent);
            replyContent.setHint("回复" + oldReply.getUserName() + "：");
            view.findViewById(R.id.faceBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The face panel is created on first use and reused afterwards, so the same
                    // ChatFaceDialog instance is shown each time.
                    if (facePanel == null) {
                        facePanel = new ChatFaceDialog(ctx, DialogClubReplyForReply.this);
                    }
                    facePanel.showDialog();
                }
            });
            view.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes on every confirm, including when the text is blank and
                    // nothing is sent.
                    dismiss();
                    // Sends only when the formatted text is non-empty, so an empty field just
                    // closes the dialog.
                    if (!JEREHCommonStrTools.getFormatStr(replyContent.getText().toString()).equalsIgnoreCase("")) {
                        reply = new BbsMemberOpLogs();
                        reply.setUuid(JEREHCommonStrTools.createUUID(true));
                        reply.setInfoCatalogNo("MEMBER_ZATAN");
                        reply.setOpCatalogNo("REPLY");
                        // The parent is the post, not the reply being answered; the answered reply
                        // is referenced through the logs fields below.
                        reply.setParentId(JEREHCommNumTools.getFormatInt(zatan.getId()));
                        // Addresses the new entry to the author of oldReply and records that
                        // reply's id, author name, mobile content and date alongside it.
                        reply.setLogsUserId(oldReply.getCreateUserId());
                        reply.setOplogContent(JEREHCommonStrTools.getFormatStr(replyContent.getText().toString()));
                        reply.setLogsId(oldReply.getId());
                        reply.setLogsCreateUserName(oldReply.getUserName());
                        reply.setLogsOplogContent(oldReply.getOplogContentMobile());
                        reply.setLogsCreateDate(oldReply.getCreateDate());
                        // The Handler is created inside onClick, which runs on the UI thread, so
                        // the posted callback also runs there and may touch the host's views.
                        final Handler handler = new Handler();
                        final Runnable callBack = new Runnable() {
                            public void run() {
                                submitFormDataCallBack();
                            }
                        };
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    controlResult = controlService.operatingInsert(reply);
                                } catch (Exception e) {
                                    // A failed insert is only printed; the callback below is still
                                    // posted, so the host refreshes whether or not the insert
                                    // succeeded.
                                    e.printStackTrace();
                                }
                                handler.post(callBack);
                            }
                        };
                        thread.start();
                    }
                }
            });
            if (this.contentAlpha > 0) {
                UIControlUtils.recursionViewAlpha(view, this.contentAlpha);
            }
        }
        return view;
    }

    // Asks the host to refresh through its onFlushListener(Integer) method, if present.
    private void submitFormDataCallBack() {
        try {
            if (this.activity != null) {
                Class<?> cls = Class.forName("java.lang.Integer");
                // getMethod finds only a public onFlushListener taking Integer, including
                // inherited ones. If none exists, the exception is caught below and nothing else
                // happens.
                Method cMethod = this.activity.getClass().getMethod("onFlushListener", cls);
                cMethod.invoke(this.activity, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onFaceItemClickLisenter(Integer faceResourceId, String name) {
        // Inserts the face span at the selection start, so any selected text stays and the face
        // goes in front of it.
        int currentPosition = this.replyContent.getSelectionStart();
        this.replyContent.getText().insert(currentPosition, JEREHCommonTextTools.getSpannableString(ctx, faceResourceId, name));
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public void showDialog() {
        // windowDeploy sets the push-down animation style before show and before dismiss, so the
        // style applies to both entering and leaving.
        this.windowDeploy();
        this.show();
    }

    @Override
    public void dismiss() {
        windowDeploy();
        super.dismiss();
    }

    @SuppressLint("NewApi")
    protected void windowDeploy() {
        window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowPushDown);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down-press dismisses when X is within 10dp of either screen edge, or Y is within 50dp
        // of the top, or Y is at least the focused view's height plus 50dp. If nothing has focus,
        // the height is 0 and every Y matches. The event still reaches super.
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
        // The window spans the full display in pixels and sits at the bottom, with a transparent
        // background so only the layout's own content and the dim behind it show.
        lp.width = ((Activity) ctx).getResources().getDisplayMetrics().widthPixels;
        lp.height = ((Activity) ctx).getResources().getDisplayMetrics().heightPixels;
        lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
        lp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Returns 0 when nothing has focus, because the null dereference is caught.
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
