/*
 * Shows a full-width popup built from an inflated scanner layout near the bottom of the screen and
 * reports each dismissal to one optional listener. The constructor sets the popup up once: the
 * confirm view closes it, and because it is focusable and outside-touchable a touch outside or the
 * back key also closes it. setWindowDimmed is independent of the popup and fades the hosting
 * Activity window's alpha in or out when the caller asks.
 */
package com.evvanor.chargeadmin.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;
import com.hazz.baselibs.utils.CommonUtils;

public class ScannerPopup {
    private PopupWindow popupWindow;
    private Context context;
    private onPopupListener listener;

    public ScannerPopup(Context context) {
        this.context = context;
        initPopup();
    }


    private void initPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_scanner, null);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets PopupWindow react to outside touches and the back key on
        // older platform versions; it works together with the two flags below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Runs on every dismissal path, whether confirm, outside touch or back key, so the
        // listener cannot tell them apart.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onPopupDismissed();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    public void showAtBottom(View parentView) {
        // Skipping the call while already showing keeps the same PopupWindow from being shown
        // twice.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // With BOTTOM gravity the y offset lifts the popup above the bottom edge by 100 dp,
            // converted to pixels first.
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, CommonUtils.dp2px(100));
        }
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置背景灰色
     *
     * @param dim true 时由亮变暗（1 到 0.5），false 时由暗变亮（0.5 到 1）
     */
    public void setWindowDimmed(final boolean dim) {
        // ValueAnimator is unavailable below Honeycomb, so on those versions the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return;

        // context must be an Activity; the alpha animated below applies to that whole Activity
        // window.
        final Window window = ((Activity) context).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ValueAnimator animator = null;
        if (dim)
            animator = ValueAnimator.ofFloat(1, 0.5f);
        else
            animator = ValueAnimator.ofFloat(0.5f, 1);
        // Each frame writes the animated value into the shared params and reapplies them; with dim
        // true, alpha goes from 1 down to 0.5 over 400 ms.
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                params.alpha = value;
                window.setAttributes(params);
            }
        });
        animator.start();
    }

    public interface onPopupListener {
        void onPopupDismissed();
    }

    public void setOnPopupListener(onPopupListener listener) {
        this.listener = listener;
    }
}
