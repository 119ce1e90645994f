/*
 * Draws a vertical list of labels in equal-height slots and turns touches into letter callbacks.
 * onDraw divides the view height by navigators.size(). onTouchEvent maps the touch y to a slot and
 * clamps it. touchedIndex then reports a change only when the finger enters a new slot. Touches
 * fall through to View's default handling while no listener is set or the list is empty.
 */
package com.evvanor.chargeadmin.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evvanor.chargeadmin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条：竖排画出字母，每个字母占一样高的一格；手指按下、滑到另一个字母、抬起时告诉监听者。
 */
public class IndexBar extends View {

    /**
     * setNavigators replaces this reference with the caller's list instead of copying it.
     */
    private List<String> navigators = new ArrayList<>();
    private OnTouchingLetterChangeListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 当前按着的字母下标，-1 表示没有按着
     */
    private int touchedIndex = -1;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.text_color_black818499));
        // 12 sp is converted to pixels with scaledDensity, so the text follows the user's font
        // scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNavigators(List<String> navigators) {
        this.navigators = navigators;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With an empty list this float division gives a non-finite height, but the loop then
        // draws nothing.
        float itemHeight = (float) getHeight() / navigators.size();
        // ascent is negative, so subtracting (ascent + descent) / 2 lowers the baseline by half
        // the glyph height and centres the text.
        for (int i = 0; i < navigators.size(); i++) {
            // 文字基线放在格子中间
            canvas.drawText(navigators.get(i), getWidth() / 2f,
                    itemHeight * i + itemHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || navigators.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // 滑出索引条上下两端时取第一个或最后一个字母
        int index = (int) (event.getY() / getHeight() * navigators.size());
        // With height 260 and 26 letters, y 135 gives 13; y -10 clamps to 0 and y 300 gives 30,
        // which clamps to 25.
        index = Math.max(0, Math.min(navigators.size() - 1, index));
        String letter = navigators.get(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recording the slot here means a MOVE that stays in the same slot reports
                // nothing.
                touchedIndex = index;
                listener.onTouchingLetterDown(letter);
                listener.onTouchingLetterChanged(letter);
                break;
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    listener.onTouchingLetterChanged(letter);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset to -1 so the next DOWN starts fresh; UP and CANCEL both report the letter
                // under the final position.
                touchedIndex = -1;
                listener.onTouchingLetterUp(letter);
                break;
        }
        // Returning true keeps the rest of this gesture's events coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangeListener {
        /**
         * 按下时和滑到另一个字母时调用
         */
        void onTouchingLetterChanged(String letter);

        /**
         * Called once per gesture, on ACTION_DOWN.
         */
        void onTouchingLetterDown(String letter);

        /**
         * Called on ACTION_UP or ACTION_CANCEL with the letter under the last touch position.
         */
        void onTouchingLetterUp(String letter);
    }
}
