/*
 * Text field that stands for a list of attached file paths and shows their file names joined by
 * "/". A click opens a dialog that lists each file with a remove button, plus buttons to confirm,
 * add a file or remove all. Adding asks for a camera shot or a gallery pick, then calls
 * startActivityForResult on the stored activity. A background thread then polls
 * JEREHBaseActivity's static result fields until they change and posts back to the UI thread to
 * append the path and rebuild the list. init must run before the dialog is used, because it sets
 * both mapList and activity.
 */
package com.dorsara.platform.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.model.HysUIPropery;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择文件
 */
public class JEREHFileUpload extends EditText {
    private String name;
    private String enptyMsg;
    private String errorMsg;
    /**
     * Current attachments. getKeyValue holds the file path, and the key is the list size plus one
     * at the moment of adding.
     */
    private List<HysUIPropery> mapList;
    /**
     * minSelect and maxSelect are read from XML attributes and both default to 0. isOK compares
     * the list size against them.
     */
    private int minSelect;
    private int maxSelect;
    private Button removeAllBtn = null;
    private boolean notEnpty;
    /**
     * Created on the first popWindows call and reused afterwards, so its dismiss listener is
     * registered only once.
     */
    private Dialog popDialog;
    /**
     * Launches the camera and gallery intents. It is null until init runs.
     */
    private JEREHBaseActivity activity;


    public JEREHFileUpload(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read by position in the JEREHUI styleable array. The message and name
        // texts pass through UIUntils.getFormatUIText.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.JEREHUI);
        minSelect = array.getInt(17, 0);
        maxSelect = array.getInt(18, 0);
        notEnpty = array.getBoolean(9, false);
        enptyMsg = UIUntils.getFormatUIText(array.getString(11));
        errorMsg = UIUntils.getFormatUIText(array.getString(12));
        name = UIUntils.getFormatUIText(array.getString(8));
        array.recycle();
        this.setSingleLine(true);
        // Returning false leaves the event unconsumed, so the click listener below still fires
        // after the background resets.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                JEREHFileUpload.this.setBackgroundResource(R.drawable.ui_edittext_selector);
                return false;
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows();
            }
        });
    }

    /**
     * Copies the given entries into a new ArrayList of its own. Later adds or removes on the
     * caller's list do not change this one, but the entry objects are shared. A null or empty
     * argument leaves the list empty, and the text then shows the placeholder.
     */
    public void init(List<HysUIPropery> mapList, JEREHBaseActivity activity) {
        this.mapList = new ArrayList<HysUIPropery>();
        this.activity = activity;
        for (int i = 0; mapList != null && !mapList.isEmpty() && i < mapList.size(); i++) {
            this.mapList.add(mapList.get(i));
        }
        confirmOk();
    }

    /**
     * For each stored entry, finds entries in the argument whose key matches, ignoring case, and
     * copies their checked and notCanEdit flags. When several entries match, the last one wins.
     * Any exception, such as a null argument, is swallowed, and confirmOk is then skipped.
     */
    public void update(List<HysUIPropery> mapList, Activity activity) {
        try {
            for (int i = 0; this.mapList != null && !this.mapList.isEmpty() && i < this.mapList.size(); i++) {
                for (int j = 0; j < mapList.size(); j++) {
                    if (JEREHCommonStrTools.getFormatStr(mapList.get(j).getKey())
                            .equalsIgnoreCase(
                                    JEREHCommonStrTools.getFormatStr(this.mapList
                                            .get(i).getKey()))) {
                        this.mapList.get(i).setChecked(
                                mapList.get(j).isChecked());
                        this.mapList.get(i).setNotCanEdit(
                                mapList.get(j).isNotCanEdit());
                    }
                }
            }
            confirmOk();
        } catch (Exception e) {
        }
    }

    /**
     * Both bounds are inclusive. With min 1 and max 1, exactly one file passes. With the default 0
     * and 0, only an empty list passes.
     */
    public boolean isOK() {
        return this.mapList.size() >= minSelect && this.mapList.size() <= maxSelect;
    }

    /**
     * Rebuilds the whole dialog tree on every call: a file list on top and a row of three buttons
     * below. Any exception while building it is swallowed, so no dialog appears.
     */
    public void popWindows() {
        try {
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.setPadding(15, 5, 5, 15);
            scrollView
                    .setLayoutParams(new FrameLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            TableLayout tableLayout = new TableLayout(getContext());
            tableLayout.setBackgroundColor(Color.WHITE);
            tableLayout.setBackgroundResource(R.drawable.ui_panl_selector);

            final TableLayout topTableLayout = new TableLayout(getContext());
            topTableLayout.setPadding(2, 2, 3, 2);
            topTableLayout
                    .setLayoutParams(new TableLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            // Only column 0, the file name, stretches, so the remove button keeps its natural
            // width at the right edge.
            topTableLayout.setStretchAllColumns(false);
            topTableLayout.setColumnStretchable(0, true);
            initFileView(topTableLayout);
            tableLayout.addView(topTableLayout);

            TableLayout bottomTableLayout = new TableLayout(getContext());
            bottomTableLayout.setColumnStretchable(0, true);
            bottomTableLayout
                    .setLayoutParams(new TableLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            TableRow tableRow = new TableRow(getContext());
            tableRow.setLayoutParams(new TableRow.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            Button btn = new Button(getContext());
            btn.setText("确定");
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing fires the dismiss listener, which calls confirmOk and refreshes
                    // the field text.
                    popDialog.dismiss();
                }
            });
            tableRow.addView(btn, 0);

            btn = new Button(getContext());
            btn.setText("添加文件");
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new file can be added only while the list is empty, so at most one file is
                    // picked through this button.
                    if (mapList.size() < 1) {
                        commonImageSelector(topTableLayout);
                    }
                }
            });
            tableRow.addView(btn, 1);

            removeAllBtn = new Button(getContext());
            removeAllBtn.setText("移除全部");
            removeAllBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the data and the visible rows at once. The field text is updated only
                    // when the dialog is dismissed.
                    clearAll(topTableLayout);
                }
            });
            tableRow.addView(removeAllBtn, 2);
            bottomTableLayout.addView(tableRow);
            tableLayout.addView(bottomTableLayout);
            scrollView.addView(tableLayout);
            // A reused dialog gets the tree built above as its new content, so its listeners act on
            // the current topTableLayout.
            if (this.popDialog != null) {
                this.popDialog.setContentView(scrollView);
                this.popDialog.show();
            } else {
                this.popDialog = new Dialog(getContext());
                this.popDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        JEREHFileUpload.this.confirmOk();
                    }
                });
                // The title feature has to be requested before setContentView. Android rejects
                // window features requested after content is added.
                this.popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.popDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                this.popDialog.setContentView(scrollView);
                this.popDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Joins the part of each path after its last "/" using "/" as the separator. For example,
     * "/a/x.png" and "/b/y.pdf" give "x.png/y.pdf". An empty list shows a "no files added" message
     * instead.
     */
    public void confirmOk() {
        String text = "";
        for (int i = 0; mapList != null && !mapList.isEmpty()
                && i < mapList.size(); i++) {
            text += mapList.get(i).getKeyValue().substring(
                    mapList.get(i).getKeyValue().lastIndexOf("/") + 1)
                    + (i != mapList.size() - 1 ? "/" : "");
        }
        if (text.equalsIgnoreCase("")) {
            text = "没有添加任何文件";
        }
        this.setText(text);
    }

    /**
     * Empties the list and replaces every row with a single centered 50-pixel-high row that holds
     * a "no file information yet" message.
     */
    public void clearAll(TableLayout topTableLayout) {
        if (mapList != null) {
            this.mapList.clear();
        }
        topTableLayout.removeAllViews();
        TableRow tableRow = new TableRow(getContext());
        tableRow.setLayoutParams(new TableRow.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        tableRow.setPadding(2, 3, 0, 3);

        TextView textView = new TextView(getContext());
        textView.setText("您还没有添加任何文件信息");
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(50);
        textView.setTextColor(Color.BLACK);
        tableRow.addView(textView);

        topTableLayout.addView(tableRow);
    }

    /**
     * location is the row index set as the view id. Rebuilding the rows right after the removal
     * reassigns the ids, so the index shown for every remaining row matches its list position
     * again.
     */
    public void remove(int location, TableLayout topTableLayout) {
        mapList.remove(location);
        initFileView(topTableLayout);
    }

    /**
     * Removes all rows and adds one row per entry, each followed by a 1-pixel divider. When no
     * entries remain, clearAll shows the placeholder instead.
     */
    public void initFileView(final TableLayout topTableLayout) {
        topTableLayout.removeAllViews();
        for (int i = 0; mapList != null && !mapList.isEmpty()
                && i < mapList.size(); i++) {

            final TableRow tableRow = new TableRow(getContext());
            tableRow.setBackgroundResource(R.drawable.ui_listview_selector);
            // The row and its remove button both carry index i as their id. The click listeners
            // read that id back to find the entry.
            tableRow.setId(i);
            tableRow.setLayoutParams(new TableRow.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            tableRow.setPadding(2, 0, 0, 0);

            TextView textView = new TextView(getContext());
            // If reading the path throws, for example because it is null, the row is still added
            // with empty text.
            try {
                textView.setText(mapList.get(i).getKeyValue().substring(
                        mapList.get(i).getKeyValue().lastIndexOf("/") + 1));
            } catch (Exception e) {

            }
            textView.setTextColor(Color.BLUE);
            // The name column is fixed at 240 pixels wide.
            textView.setWidth(240);
            tableRow.addView(textView, 0);

            Button btn = new Button(getContext());
            btn.setId(i);
            btn.setText("移除");
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(v.getId(), topTableLayout);
                }
            });
            tableRow.addView(btn, 1);

            // Tapping the row opens the file through viewFile, using the same index as the remove
            // button.
            tableRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewFile(v.getId());
                }
            });

            topTableLayout.addView(tableRow);

            View view = new View(getContext());
            view.setLayoutParams(new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.getLayoutParams().height = 1;
            view.setBackgroundColor(Color.parseColor("#e5e5e5"));
            topTableLayout.addView(view);
        }
        if (mapList == null || mapList.isEmpty()) {
            clearAll(topTableLayout);
        }
    }

    public void viewFile(int location) {
        if (mapList != null && !mapList.isEmpty()) {
            int fileType = 0;
            String fileTypeStr = mapList.get(location).getKeyValue().substring(mapList.get(location).getKeyValue().lastIndexOf(".") + 1);

            if (
                    fileTypeStr.equalsIgnoreCase("jpg")
                            || fileTypeStr.equalsIgnoreCase("png")
                            || fileTypeStr.equalsIgnoreCase("gif")
                            || fileTypeStr.equalsIgnoreCase("bmp")
                    ) {
                fileType = 1;
            } else if (fileTypeStr.equalsIgnoreCase("mp4")
                    || fileTypeStr.equalsIgnoreCase("wmv")
                    || fileTypeStr.equalsIgnoreCase("mp3")
                    || fileTypeStr.equalsIgnoreCase("3gp")
                    ) {
                fileType = 2;
            } else if (
                    fileTypeStr.equalsIgnoreCase("doc")
                            || fileTypeStr.equalsIgnoreCase("docx")
                    ) {
                fileType = 3;
            } else if (
                    fileTypeStr.equalsIgnoreCase("xls")
                            || fileTypeStr.equalsIgnoreCase("xlsx")
                    ) {
                fileType = 4;
            } else if (
                    fileTypeStr.equalsIgnoreCase("ppt")
                            || fileTypeStr.equalsIgnoreCase("pptx")
                    ) {
                fileType = 5;
            } else if (
                    fileTypeStr.equalsIgnoreCase("pdf")
                    ) {
                fileType = 6;
            }

            switch (fileType) {
                case 1:
                    openFile(mapList.get(location).getKeyValue(), "image/*");
                    break;
                case 2:
                    openFile(mapList.get(location).getKeyValue(), "video/*");
                    break;
                case 3:
                    openFile(mapList.get(location).getKeyValue(), "application/msword");
                    break;
                case 4:
                    openFile(mapList.get(location).getKeyValue(), "application/vnd.ms-excel");
                    break;
                case 5:
                    openFile(mapList.get(location).getKeyValue(), "application/vnd.ms-powerpoint");
                    break;
                case 6:
                    openFile(mapList.get(location).getKeyValue(), "application/pdf");
                    break;
                default:
                    break;
            }
        }
    }

    public void openFile(String filePath, String apName) {
        File file = new File(filePath);
        if (file.exists()) {
            Uri path = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, apName);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Index 0 of the chooser starts the camera and index 1 starts the gallery. Cancel closes the
     * chooser without doing anything.
     */
    public void commonImageSelector(final TableLayout topTableLayout) {
        try {
            new AlertDialog.Builder(getContext())
                    .setTitle("选择文件")
                    .setIcon(android.R.drawable.ic_dialog_dialer)
                    .setItems(
                            new String[]{"使用相机拍摄照片",
                                    "从手机中选取"},
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int index) {
                                    switch (index) {
                                        case 0:
                                            imageSeletorFormCamera(topTableLayout);
                                            break;
                                        case 1:
                                            imageSeletorFormAlbum(topTableLayout);
                                            break;
                                    }
                                }
                            }).setNegativeButton(R.string.general_cancel, null)
                    .show();
        } catch (Exception e) {
        }
    }

    public void imageSeletorFormCamera(final TableLayout topTableLayout) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo is saved in the external storage root under the current time in
            // milliseconds plus ".png". The callback later records this same path.
            File file = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".png");
            Uri oUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, oUri);
            activity.startActivityForResult(intent, 101);
            // Polling starts right after the launch. Request code 101 tells the callback to use
            // the path of the file chosen here.
            newThreadUpdateListView(101, file, topTableLayout);
        } catch (Exception e) {
            Log.e("E", e.getMessage());
        }
    }

    public void imageSeletorFormAlbum(TableLayout topTableLayout) {
        try {
            // Request code 102 makes the callback take the path from
            // JEREHBaseActivity.ON_ACTIVITY_RESULT instead of from a file.
            final int code = 102;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activity.startActivityForResult(intent, code);
            newThreadUpdateListView(code, null, topTableLayout);
        } catch (Exception e) {
        }
    }

    /**
     * 后台线程等待选择结果，拿到后回到主线程更新文件列表
     */
    public void newThreadUpdateListView(final int code, final File file,
                                        final TableLayout topTableLayout) {
        // The Handler is bound to the looper of the calling thread. These calls come from dialog
        // clicks, so the callback runs on the UI thread, where it may touch views.
        final Handler handler = new Handler();
        final Runnable callBack = new Runnable() {
            public void run() {
                try {
                    // Only a result code of 1 adds an entry. Any other non-zero code ends the wait
                    // without changing the list.
                    if (JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE == 1) {
                        if (code == 101) {
                            // The key is the list size plus one. Adding to an empty list gives key
                            // 1.
                            mapList.add(new HysUIPropery(mapList.size()
                                    + 1, file.getPath()));
                        } else {
                            mapList.add(new HysUIPropery(mapList.size()
                                    + 1, JEREHBaseActivity.ON_ACTIVITY_RESULT));
                        }
                        initFileView(topTableLayout);
                    }
                    // Both static fields are reset after each wait. Without this, the next poll
                    // would end at once on the stale code.
                    JEREHBaseActivity.ON_ACTIVITY_RESULT = "";
                    JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE = 0;
                } catch (Exception e) {

                }
            }
        };

        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    // Checks the shared static code every 500 ms and has no timeout. It stops when
                    // the code becomes non-zero, or when the sleep throws, in which case the
                    // callback is posted anyway.
                    while (JEREHBaseActivity.ON_ACTIVITY_RESULT_CODE == 0) {
                        sleep(500);
                    }
                } catch (Exception e) {
                }
                handler.post(callBack);
            }
        };
        thread.start();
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

    public List<HysUIPropery> getMapList() {
        return mapList;
    }

    /**
     * Replaces the list reference directly, unlike init, which copies the entries. Later changes
     * through this widget therefore change the caller's list too.
     */
    public void setMapList(List<HysUIPropery> mapList) {
        this.mapList = mapList;
    }

    public boolean isNotEnpty() {
        return notEnpty;
    }

    public void setNotEnpty(boolean notEnpty) {
        this.notEnpty = notEnpty;
    }

    public Dialog getPopDialog() {
        return popDialog;
    }

    /**
     * A dialog set here is reused by popWindows as is and never gets the dismiss listener.
     * Dismissing it then does not refresh the field text.
     */
    public void setPopDialog(Dialog popDialog) {
        this.popDialog = popDialog;
    }

}
