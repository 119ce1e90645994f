/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view a list shows when it has no rows: an image and a line of text, grey when empty and
 * red after a failed load.
 */
public class CustomEmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public CustomEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (32 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setText("暂无数据");
        addView(imageView);
        addView(textView);
    }

    public void setEmptyImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        textView.setText(text);
    }

    public void showErrorState() {
        textView.setTextColor(Color.rgb(0xD3, 0x2F, 0x2F));
        textView.setText("加载失败");
    }
}
