/*
 * Builds a read-only grid from arrays and returns its root view through getView. Each constructor
 * stores its inputs and then fills the tables in a fixed order: it inflates the layout, then adds
 * the title row, then the optional second title row, then one row per data record, then the bottom
 * row. Every row puts a 1-pixel vertical divider after each cell. Each data row also adds a
 * 1-pixel horizontal divider below itself. Column widths come from length and number formats come
 * from style, and both are indexed by column.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.util.List;

/**
 * @description：创建动态表格
 */
public class JEREHDynamicTable {
    /**
     * These four tables are looked up in the inflated layout. The init methods only append rows to
     * them, so initTableLayour must run before any of those methods.
     */
    private TableLayout titleTable;
    private TableLayout secondTitleTable;
    private TableLayout dataTable;
    private TableLayout bottomTable;
    private Context context;
    private String[] title;
    private String[] secondTitle;
    private Object[] bottom;
    private List<Object[]> dynamic;
    /**
     * Pixel widths for each column, passed to setWidth and indexed by column position. When the
     * array is null or empty, cells size to their content. Otherwise it needs at least as many
     * entries as the widest row.
     */
    private int[] length;
    /**
     * Format code for each column: 0 shows a whole number, 1 shows a decimal, and 2 or any other
     * value shows a string. When it is null or empty, every data cell is formatted as a string.
     */
    private int[] style;
    /**
     * Root of the inflated layout. It holds the four tables and is what callers attach to their
     * own hierarchy.
     */
    private View view;

    /**
     * Because style stays null here, every data cell goes through the string formatter.
     */
    public JEREHDynamicTable(Context context, String[] title, Object[] bottom, List<Object[]> dynamic, int[] length) {
        this.context = context;
        this.title = title;
        this.bottom = bottom;
        this.dynamic = dynamic;
        this.length = length;
        initTableLayour();
        initTitleView();
        initDynamicTable();
        initBottomView();
    }

    /**
     * @param context
     * @param title   第一层标题
     * @param bottom  底部标题
     * @param dynamic 数据
     * @param length  长度
     * @param style   数据类型 0 整型、1 浮点 、2字符串
     */
    public JEREHDynamicTable(Context context, String[] title, Object[] bottom, List<Object[]> dynamic, int[] length, int[] style) {
        this.context = context;
        this.title = title;
        this.bottom = bottom;
        this.dynamic = dynamic;
        this.length = length;
        this.style = style;
        initTableLayour();
        initTitleView();
        initDynamicTable();
        initBottomView();
    }


    /**
     * Same as the first constructor, but it also builds the second title row between the title row
     * and the data rows.
     */
    public JEREHDynamicTable(Context context, String[] title, String[] secondTitle, Object[] bottom, List<Object[]> dynamic, int[] length) {
        this.context = context;
        this.title = title;
        this.secondTitle = secondTitle;
        this.bottom = bottom;
        this.length = length;
        this.dynamic = dynamic;
        initTableLayour();
        initTitleView();
        initSecondTitleView();
        initDynamicTable();
        initBottomView();
    }

    public JEREHDynamicTable(Context context, String[] title, String[] secondTitle, Object[] bottom, List<Object[]> dynamic, int[] length, int[] style) {
        this.context = context;
        this.title = title;
        this.secondTitle = secondTitle;
        this.bottom = bottom;
        this.length = length;
        this.dynamic = dynamic;
        this.style = style;
        initTableLayour();
        initTitleView();
        initSecondTitleView();
        initDynamicTable();
        initBottomView();
    }

    /**
     * The layout is inflated with no parent, so nothing is attached here. The caller adds the
     * result of getView to its own container.
     */
    public void initTableLayour() {
        view = LayoutInflater.from(context).inflate(R.layout.jereh_dynamic_table_layout, null);
        titleTable = (TableLayout) view.findViewById(R.id.titleTable);
        secondTitleTable = (TableLayout) view.findViewById(R.id.secondTitleTable);
        dataTable = (TableLayout) view.findViewById(R.id.dataTable);
        bottomTable = (TableLayout) view.findViewById(R.id.bottomTable);
    }

    /**
     * One row where each title cell uses a larger text size and is followed by a darker divider,
     * so n titles give 2n children.
     */
    public void initTitleView() {
        TableRow tableRow = new TableRow(context);
        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        for (int i = 0; title != null && i < title.length; i++) {
            TextView textView = createTitleTextView(title[i]);
            if (length != null && length.length > 0) {
                textView.setWidth(length[i]);
            }
            tableRow.addView(textView);
            tableRow.addView(createTitleGHView());
        }
        titleTable.addView(tableRow);
    }

    public void initSecondTitleView() {
        TableRow tableRow = new TableRow(context);
        for (int i = 0; secondTitle != null && i < secondTitle.length; i++) {
            TextView textView = new TextView(context);
            if (length != null && length.length > 0) {
                textView.setWidth(length[i]);
            }
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(secondTitle[i]);
            tableRow.addView(textView);
            tableRow.addView(createTitleGHView());
        }
        secondTitleTable.addView(tableRow);
        // The second title table is made visible only here. Constructors without a second title
        // never call this method.
        secondTitleTable.setVisibility(View.VISIBLE);
    }


    public void initBottomView() {
        TableRow tableRow = new TableRow(context);
        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        for (int i = 0; bottom != null && i < bottom.length; i++) {
            TextView textView = new TextView(context);
            if (length != null && length.length > 0) {
                textView.setWidth(length[i]);
            }
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setText(JEREHCommonStrTools.getFormatStr(bottom[i]));
            tableRow.addView(textView);
            tableRow.addView(createGHView());
        }
        bottomTable.addView(tableRow);
    }

    /**
     * Turns each Object array in dynamic into one row, where element j lands in column j. An empty
     * or null list adds no rows at all.
     */
    public void initDynamicTable() {
        for (int i = 0; dynamic != null && !dynamic.isEmpty() && i < dynamic.size(); i++) {
            TableRow tableRow = new TableRow(context);
            tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            TextView textView = null;
            for (int j = 0; j < dynamic.get(i).length; j++) {
                if (style != null && style.length > 0) {
                    // Example: the value 3.7 shows as "3" under style 0, because the formatted
                    // double is cast to int and the fraction is dropped. Under style 1 it shows as
                    // "3.7", and under style 2 it shows as the formatted string.
                    switch (style[j]) {
                        case 0:
                            textView = createDataTextView((int) JEREHCommNumTools.getFormatDouble(dynamic.get(i)[j]) + "");
                            break;
                        case 1:
                            textView = createDataTextView(JEREHCommNumTools.getFormatDouble(dynamic.get(i)[j]) + "");
                            break;
                        case 2:
                            textView = createDataTextView(JEREHCommonStrTools.getFormatStr(dynamic.get(i)[j]));
                            break;
                        default:
                            textView = createDataTextView(JEREHCommonStrTools.getFormatStr(dynamic.get(i)[j]));
                            break;
                    }
                } else {
                    textView = createDataTextView(JEREHCommonStrTools.getFormatStr(dynamic.get(i)[j]));
                }
                // The width is looked up by column index j, the same index used for style.
                if (length != null && length.length > 0) {
                    textView.setWidth(length[j]);
                }
                tableRow.addView(textView);
                tableRow.addView(createGHView());
            }
            dataTable.addView(tableRow);
            // The horizontal separator is added to dataTable as its own child after each row, so
            // dataTable holds twice as many children as there are records.
            dataTable.addView(createHGHView());
        }
    }

    public TextView createTitleTextView(String text) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(text);
        return textView;
    }


    /**
     * Data cells get 5 pixels of padding above and below and a white background, which sets them
     * apart from the divider color.
     */
    public TextView createDataTextView(String text) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(0, 5, 0, 5);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textView.setText(text);
        return textView;
    }

    /**
     * Divider 1 pixel wide, placed between cells of data and bottom rows.
     */
    public View createGHView() {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        textView.setWidth(1);
        return textView;
    }


    /**
     * Divider for title rows, drawn in a darker color than createGHView uses.
     */
    public View createTitleGHView() {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#aaaaaa"));
        textView.setWidth(1);
        return textView;
    }


    /**
     * Divider 1 pixel high, placed between data rows instead of between cells.
     */
    public View createHGHView() {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        textView.setHeight(1);
        return textView;
    }


    public View getView() {
        return this.view;
    }
}
