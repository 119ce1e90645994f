/*
 * Builds a table of TextViews column by column from a list of rows. It can pin the first column
 * outside a horizontal scroller and style the first row as a header. The setters only store
 * options and return this for chaining; nothing is built until show(). show() rebuilds everything
 * from tableData on each call, so options set later need another show(). show() also clears
 * verticalItemViews, and buildCell refills it with the first-row cells of every column after the
 * first. The click listeners read those cells by column index.
 */
package com.evvanor.chargeadmin.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hazz.baselibs.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格：tableData 的每一项是一行，第一行是表头，第一列是行名。show() 把表格建在 container 里
 * （先清空），首列锁定时只有右边的列横向滚动。点击首列以外的某一列时，把该列的表头和列序号
 * （从 0 起，不算首列）报给 OnVerticalItemClickListener。宽高单位为 dp，字号为 sp，颜色为资源 id。
 */
public class LockTableView {

    private Context context;
    private LinearLayout container;
    private ArrayList<ArrayList<String>> tableData;

    private boolean lockFirstColumn;
    private boolean lockFirstRow;
    private int cellWidth;
    private int cellHeight;
    private int itemHeight;
    private int headerTextSize;
    private int itemTextSize;
    /**
     * Colors are resource ids that buildCell passes to ContextCompat.getColor, so they must be set
     * before show().
     */
    private int headerBackgroundColor;
    private int headerTextColor;
    private int itemTextColor;
    /**
     * This is null until set; cells with no value then show no text.
     */
    private String emptyCellText;
    private OnVerticalItemClickListener onVerticalItemClickListener;
    /*首列以外各列的表头*/
    private List<TextView> verticalItemViews = new ArrayList<>();

    public LockTableView(Context context, LinearLayout container, ArrayList<ArrayList<String>> tableData) {
        this.context = context;
        this.container = container;
        // tableData is kept by reference, so later changes to the rows appear on the next show().
        this.tableData = tableData;
    }

    public LockTableView setLockFirstColumn(boolean lockFirstColumn) {
        this.lockFirstColumn = lockFirstColumn;
        return this;
    }

    /**
     * 锁定首行：首行作为表头显示（表头的高度、字号和颜色）
     */
    public LockTableView setLockFirstRow(boolean lockFirstRow) {
        this.lockFirstRow = lockFirstRow;
        return this;
    }

    /**
     * One width in dp for every cell, header included.
     */
    public LockTableView setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
        return this;
    }

    /**
     * 表头行高
     */
    public LockTableView setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
        return this;
    }

    public LockTableView setHeaderTextSize(int headerTextSize) {
        this.headerTextSize = headerTextSize;
        return this;
    }

    /**
     * 数据行高
     */
    public LockTableView setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public LockTableView setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public LockTableView setHeaderBackgroundColor(int headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
        return this;
    }

    public LockTableView setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public LockTableView setHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
        return this;
    }

    /**
     * 分页加载的阈值。表格一次显示全部数据，不分页加载。
     */
    public LockTableView setLoadThreshold(int loadThreshold) {
        // The argument is ignored; the method only returns this to keep the chain going.
        return this;
    }

    /**
     * 空单元格（没有值或行比表头短）显示的文字
     */
    public LockTableView setEmptyCellText(String emptyCellText) {
        this.emptyCellText = emptyCellText;
        return this;
    }

    public LockTableView setOnVerticalItemClickListener(OnVerticalItemClickListener onVerticalItemClickListener) {
        this.onVerticalItemClickListener = onVerticalItemClickListener;
        return this;
    }

    /**
     * Returns the live list that show() clears and refills, not a copy.
     */
    public List<TextView> getVerticalItemViews() {
        return verticalItemViews;
    }

    /**
     * 按列建表：每列一个竖向的 LinearLayout，锁定的首列放在横向滚动区之外
     */
    public void show() {
        // Clearing first lets show() run again without stacking tables. Clearing verticalItemViews
        // keeps the index-based lookups from reaching cells of an earlier build.
        container.removeAllViews();
        verticalItemViews.clear();
        LinearLayout table = new LinearLayout(context);
        // Holds every scrolling column, and the first column too when it is not locked.
        LinearLayout columns = new LinearLayout(context);
        // The column count comes from the first row only, so longer rows are cut and shorter rows
        // get emptyCellText. Empty tableData yields only an empty scroller.
        int columnCount = tableData.isEmpty() ? 0 : tableData.get(0).size();
        for (int c = 0; c < columnCount; c++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            for (int r = 0; r < tableData.size(); r++) {
                column.addView(buildCell(r, c));
            }
            (c == 0 && lockFirstColumn ? table : columns).addView(column);
        }
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.addView(columns);
        table.addView(scrollView);
        container.addView(table);
    }

    private TextView buildCell(int row, final int column) {
        ArrayList<String> rowData = tableData.get(row);
        // Positions past the end of a short row become null and are then shown as emptyCellText.
        String text = column < rowData.size() ? rowData.get(column) : null;
        // Without lockFirstRow the first row is styled as data, but it still supplies the header
        // views used by clicks.
        boolean header = lockFirstRow && row == 0;
        TextView cell = new TextView(context);
        cell.setText(TextUtils.isEmpty(text) ? emptyCellText : text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(header ? headerTextSize : itemTextSize);
        cell.setTextColor(ContextCompat.getColor(context, header ? headerTextColor : itemTextColor));
        if (header) {
            cell.setBackgroundColor(ContextCompat.getColor(context, headerBackgroundColor));
        }
        // dp2px converts the dp sizes; the header row takes cellHeight and every other row takes
        // itemHeight.
        cell.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.dp2px(cellWidth), CommonUtils.dp2px(header ? cellHeight : itemHeight)));
        if (column > 0) {
            // Only row 0 is recorded, once for each column above 0, so verticalItemViews.get(c -
            // 1) is the header of column c.
            if (row == 0) {
                verticalItemViews.add(cell);
            }
            // Every cell in a column after the first, header included, reports that column.
            // First-column cells get no listener, even when unlocked.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after show().
                    if (onVerticalItemClickListener != null) {
                        // With columns 0 to 3, tapping any cell in column 2 reports position 1
                        // along with column 2's header view.
                        onVerticalItemClickListener.onItemClick(verticalItemViews.get(column - 1), column - 1);
                    }
                }
            });
        }
        return cell;
    }

    public interface OnVerticalItemClickListener {
        /**
         * @param view     该列的表头
         * @param position 列序号，从 0 起，不算首列
         */
        void onItemClick(View view, int position);
    }
}
