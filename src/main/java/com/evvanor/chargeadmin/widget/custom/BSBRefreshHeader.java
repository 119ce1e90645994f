package com.evvanor.chargeadmin.widget.custom;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的头部：图标加文字。SmartRefreshLayout 拖动时移动它；完全拉出后换成刷新中的图标和文字。
 */
public class BSBRefreshHeader extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvTitle;
    private int arrowResId;
    private int progressResId;
    private boolean refreshing;

    public BSBRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // This is 12 dp in pixels; on a density 3 screen the padding is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        ivIcon = new ImageView(context);
        tvTitle = new TextView(context);
        tvTitle.setPadding(padding, 0, 0, 0);
        addView(ivIcon);
        addView(tvTitle);
        // The initial text matches the not-refreshing state, which is refreshing's false default.
        tvTitle.setText("下拉刷新");
    }

    /**
     * 下拉时的图标
     */
    public void setArrowResource(@DrawableRes int resId) {
        arrowResId = resId;
        // The arrow shows at once. The progress icon appears only when the refresh point is
        // reached.
        ivIcon.setImageResource(resId);
    }

    /**
     * 刷新中的图标
     */
    public void setProgressResource(@DrawableRes int resId) {
        // This is only stored. If it is never set, the value 0 leaves the icon empty while
        // refreshing.
        progressResId = resId;
    }

    /**
     * 文字大小（sp）
     */
    public void setTextSizeTitle(float size) {
        tvTitle.setTextSize(size);
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        // The layout moves the header down from -height; at 0 it is fully out (the refresh point).
        // Icon and text change only with that state, so a layout pass asks for no other layout.
        if (refreshing != translationY >= 0) {
            refreshing = translationY >= 0;
            ivIcon.setImageResource(refreshing ? progressResId : arrowResId);
            tvTitle.setText(refreshing ? "正在刷新..." : "下拉刷新");
        }
    }
}
