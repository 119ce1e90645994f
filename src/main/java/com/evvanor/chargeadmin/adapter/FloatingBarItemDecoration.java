/*
 * Draws group header bands for a RecyclerView, plus one header pinned to the top that is pushed
 * upward as the next group arrives. Any adapter position that is a key in the headers map starts a
 * group. getItemOffsets makes room above those rows, onDraw paints a header into that room, and
 * onDrawOver paints the pinned header for the first visible row's group. findHeaderText finds a
 * row's group by scanning back to the nearest key. The map is read on every layout and draw pass,
 * and the layout manager must be a LinearLayoutManager.
 */
package com.evvanor.chargeadmin.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvanor.chargeadmin.R;

import java.util.Map;

/**
 * 分组悬浮标题 - ItemDecoration
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = FloatingBarItemDecoration.class.getSimpleName();

    private Context context;
    private Paint backgroundPaint;
    private Paint textPaint;//text画笔

    /**
     * Full line height from the font metrics: bottom minus top, where top is negative.
     */
    private int textHeight;//text高度

    private int headerHeight;//header高度

    /**
     * Positive distance from the baseline down to the font's bottom. Subtracting it from a bottom
     * edge gives the baseline.
     */
    private int textDescent;//下部文字当前textHeight的坐标值(baseLine)

    /**
     * Keys are adapter positions, not list indexes into some other structure. A row gets a header
     * only if its exact position is a key.
     */
    private Map<Integer, String> headers;//key:悬浮位置 value:悬浮内容

    private int textPadding;

    public FloatingBarItemDecoration(Context context, Map<Integer, String> headers) {

        this.context = context;
        Resources resources = context.getResources();

        this.headers = headers;

        headerHeight = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin2);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.bg_app_gray));

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_color_gray));
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size14));

        Paint.FontMetrics textFontMetrics = textPaint.getFontMetrics();
        textHeight = (int) (textFontMetrics.bottom - textFontMetrics.top);// 文字高度
        textDescent = (int) textFontMetrics.bottom;

        // Same dimension as headerHeight, but getDimensionPixelOffset truncates where
        // getDimensionPixelSize rounds, so the two values can differ by a pixel.
        textPadding = resources.getDimensionPixelOffset(R.dimen
                .activity_horizontal_margin2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        super.getItemOffsets(outRect, view, parent, state);
        // During removal animations this can be NO_POSITION (-1). That is not a key, so such a row
        // gets no extra space.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // Only the top inset is set. This is the gap that drawHeader later fills, so the two must
        // use the same headerHeight.
        outRect.set(0, headers.containsKey(position) ? headerHeight : 0,
                0,
                0);


    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Headers span the parent's content width between its paddings, not the child's width.
        int childCount = parent.getChildCount(), left = parent.getPaddingLeft(), right = parent
                .getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int position = params.getViewAdapterPosition();

            if (headers.containsKey(position)) {
                drawHeader(c, left, right, child, params, position);
            }
        }
    }

    private void drawHeader(Canvas c, int left, int right, View child,
                            RecyclerView.LayoutParams params, int position) {
        // Measures from above the child's top margin, so the band sits just outside the margin, in
        // the space reserved by getItemOffsets.
        int top = child.getTop() - params.topMargin;

        c.drawRect(left, top - headerHeight, right, top, backgroundPaint);

        // Baseline centres the text in the band. With headerHeight 48, textHeight 20, descent 5
        // and top 100, the band covers 52..100 and the baseline is 100-14-5=81. The text then
        // spans 61..86, leaving 9 px above and 14 px below the glyph box.
        c.drawText(headers.get(position),//头部文字
                child.getPaddingLeft() + textPadding,
                top - (headerHeight - textHeight) / 2 - textDescent,
                textPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs after the children are drawn, so the pinned header covers the rows scrolling
        // beneath it.
        super.onDrawOver(c, parent, state);

        LinearLayoutManager layoutManager = ((LinearLayoutManager) parent.getLayoutManager());

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (firstVisibleItemPosition == -1) {
            return;
        }

        View firstChild = parent.findViewHolderForAdapterPosition
                (firstVisibleItemPosition).itemView;

        int offsetY = 0;

        String currentHeaderText = findHeaderText(firstVisibleItemPosition);

        if (currentHeaderText == null) {
            return;
        }

        boolean canvasSaved = false;

        // Once the current text is non-null, the scan from first+1 also finds a key. In practice
        // this picks first+1, and the check below only differs when first+1 is itself a key.
        int nextHeaderPos = findHeaderText(firstVisibleItemPosition + 1) == null ? firstVisibleItemPosition : firstVisibleItemPosition + 1;

        // The push happens only when the next row starts a group whose text differs and the first
        // row's bottom is above headerHeight. Two adjacent groups with equal text never push each
        // other.
        if (!currentHeaderText.equals(findHeaderText(nextHeaderPos)) && firstChild.getHeight() + firstChild.getTop() < headerHeight) {

            c.save();//save

            canvasSaved = true;

            //if two elements are switching
            offsetY = firstChild.getHeight() + firstChild.getTop() - headerHeight;
            c.translate(0, offsetY);
        }

        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent
                        .getPaddingRight(),
                parent.getPaddingTop() + headerHeight, backgroundPaint);

        c.drawText(currentHeaderText,//头部文字
                firstChild.getPaddingLeft() + textPadding,
                parent.getPaddingTop() + headerHeight - (headerHeight - textHeight) / 2 - textDescent,
                textPaint);

        // Restores only if save was called, keeping save and restore paired.
        if (canvasSaved) {
            c.restore();//restore

        }
    }

    /**
     * Walks from index down to 0 and returns the text of the first key found, or null if no
     * earlier position is a key.
     */
    private String findHeaderText(int index) {

        for (int i = index; i >= 0; i--) {

            if (headers.containsKey(i)) {
                return headers.get(i);
            }
        }

        return null;
    }
}
