/*
 * Shows a full-width, bottom-anchored dialog for posting a direct reply to a post (zatan). A face
 * button lazily opens a ChatFaceDialog, and onFaceItemClickLisenter inserts the chosen face at the
 * cursor. Confirm closes the dialog and, when the text is not blank, builds a REPLY log entry
 * addressed to the post's author. It inserts that entry on a worker thread and then asks the host
 * object to refresh, on the UI thread, through a reflective onFlushListener call. The layout is
 * the same one DialogClubReplyForReply uses, but no hint is set here.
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

public class DialogClubReplyZatan extends Dialog implements DialogInterface {
    private Context ctx;
    private Window window;
    private View view;
    protected ChatFaceDialog facePanel;
    private EditText zatanContent;
    private int contentAlpha;
    private Object activity;
    private BbsMemberZatan zatan;
    private BbsMemberOpLogs reply;
    private OPControlService controlService;
    private DataControlResult controlResult;

    /**
     * The context must be an Activity, because it is cast for setOwnerActivity and for the display
     * size. The window attributes are set before the content view.
     */
    public DialogClubReplyZatan(Context context, Object activity, BbsMemberZatan zatan) {
        super(context, android.R.style.Theme_NoTitleBar);
        this.setOwnerActivity((Activity) context);
        this.ctx = context;
        this.activity = activity;
        this.zatan = zatan;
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
            // The same text field is read on confirm and receives faces from
            // onFaceItemClickLisenter.
            zatanContent = (EditText) view.findViewById(R.id.zatanContent);
            view.findViewById(R.id.faceBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (facePanel == null) {
                        facePanel = new ChatFaceDialog(ctx, DialogClubReplyZatan.this);
                    }
                    facePanel.showDialog();
                }
            });
            view.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes on every confirm; blank text simply sends nothing.
                    dismiss();
                    // Sends only when getFormatStr yields a non-empty string.
                    if (!JEREHCommonStrTools.getFormatStr(zatanContent.getText().toString()).equalsIgnoreCase("")) {
                        reply = new BbsMemberOpLogs();
                        reply.setUuid(JEREHCommonStrTools.createUUID(true));
                        reply.setInfoCatalogNo("MEMBER_ZATAN");
                        reply.setOpCatalogNo("REPLY");
                        reply.setParentId(JEREHCommNumTools.getFormatInt(zatan.getId()));
                        // Unlike DialogClubReplyForReply, the target user is the post's creator,
                        // and no logs id, name, content or date of an earlier reply is set.
                        reply.setLogsUserId(zatan.getCreateUserId());
                        reply.setOplogContent(JEREHCommonStrTools.getFormatStr(zatanContent.getText().toString()));
                        // Created on the UI thread inside onClick, so callBack later runs on the
                        // UI thread.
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
                                    // Insert failures are only printed; the refresh callback is
                                    // posted regardless, so the host reloads even after an error.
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
                // Only a public onFlushListener(Integer) on the host's class or its supertypes is
                // found; otherwise the exception is printed and no refresh happens.
                Method cMethod = this.activity.getClass().getMethod("onFlushListener", cls);
                cMethod.invoke(this.activity, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onFaceItemClickLisenter(Integer faceResourceId, String name) {
        // Inserts at the selection start, leaving any selected text in place after the face.
        int currentPosition = this.zatanContent.getSelectionStart();
        this.zatanContent.getText().insert(currentPosition, JEREHCommonTextTools.getSpannableString(ctx, faceResourceId, name));
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public void showDialog() {
        this.windowDeploy();
        this.show();
    }

    @Override
    public void dismiss() {
        // Sets the push-down animation before super.dismiss so the exit uses that style.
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
        // A down-press dismisses within 10dp of either side, within 50dp of the top, or at or
        // beyond the focused view's height plus 50dp. With no focused view that height is 0, so
        // every Y qualifies. super still receives the event.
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
        // The size comes from the activity's default display, so the dialog covers the whole
        // screen and is anchored at the bottom.
        lp.width = ((Activity) ctx).getWindowManager().getDefaultDisplay().getWidth();
        lp.height = ((Activity) ctx).getWindowManager().getDefaultDisplay().getHeight();
        lp.dimAmount = UserContants.DIALOG_BACKGROUND_ALPHA;
        lp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Falls back to 0 when getCurrentFocus returns null.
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
