/*
 * Builds a title bar on top of an Activity's content and exposes chained setters that fill its
 * slots: two actions on each side, each with an icon and a label, plus a centred title. The
 * constructor inflates the header, inserts it as the first child of the window's content view and
 * looks up every slot view once. Every later call only changes visibility, text, images, colors or
 * click listeners on those views. The Context passed in must be an Activity, because it is cast to
 * reach the window and to finish the screen from the default back action.
 */
package com.evvanor.chargeadmin.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;

public class NavigationToolBar {

    /**
     * Root of the inflated header; setBackgroundColor and setViewVisible use it without a null
     * check, so they rely on initView having inflated it.
     */
    private View headView;
    private Context context;
    /**
     * First child of the window's decor view; the header is inserted into it at index 0 so it sits
     * above the rest of the screen's layout.
     */
    private ViewGroup contentParent;

    /**
     * Clickable container for the first left slot; listeners go on the container rather than on
     * the icon, so the whole area reacts to taps.
     */
    private View leftAction;//左边第一个按钮的View
    private View secondLeftAction;//左边第二个按钮的View
    private View rightAction;//右边第一个按钮的View
    private View secondRightAction;//右边第二个按钮的View

    private ImageView leftImg;//左边第一个按钮的View
    private ImageView secondLeftImg;
    private ImageView rightImg;//右边第一个按钮的View
    private ImageView secondRightImg;//右边第二个按钮的View


    private TextView leftLabel;//左边第一个按钮的TextView
    private TextView secondLeftLabel;//左边第二个按钮的TextView
    private TextView rightLabel;//右边第一个按钮的TextView
    private TextView secondRightLabel;//右边第二个按钮的TextView
    private TextView middleLabel;//中间的TextView

    /**
     * Because initView casts the context, a non-Activity Context such as the application context
     * fails with ClassCastException here.
     */
    public NavigationToolBar(Context context) {
        this.context = context;
        this.initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Only the constructor calls initView, so the field is always null here and is read from
        // the window each time a toolbar is built.
        if (this.contentParent == null) {
            this.contentParent = (ViewGroup) ((ViewGroup) ((Activity) this.context).getWindow().getDecorView()).getChildAt(0);
        }
        // Inflating with the parent but attachToRoot false gives the header layout params from
        // that parent, while the addView call below chooses its position.
        headView = LayoutInflater.from(context).inflate(R.layout.public_navigation_head_title, contentParent, false);
        //将标题栏添加到内容布局的顶部
        contentParent.addView(headView, 0);
        if (headView != null) {
            leftAction = headView.findViewById(R.id.mLeftAction);
            leftImg = headView.findViewById(R.id.mLeftImg);
            leftLabel = headView.findViewById(R.id.mLeftLabel);
            secondLeftAction = headView.findViewById(R.id.mSecondLeftAction);
            secondLeftImg = headView.findViewById(R.id.mSecondLeftImg);
            secondLeftLabel = headView.findViewById(R.id.mSecondLeftLabel);
            middleLabel = headView.findViewById(R.id.mMiddleLabel);

            rightAction = headView.findViewById(R.id.mRightAction);
            rightImg = headView.findViewById(R.id.mRightImg);
            rightLabel = headView.findViewById(R.id.mRightLabel);
            secondRightAction = headView.findViewById(R.id.mSecondRightAction);
            secondRightImg = headView.findViewById(R.id.mSecondRightImg);
            secondRightLabel = headView.findViewById(R.id.mSecondRightLabel);

            // Every toolbar starts with a back arrow in the first left slot whose click finishes
            // the Activity; a later setLeftIcon call replaces both image and listener.
            this.setLeftIcon(R.drawable.ic_keyboard_arrow_left_white_24dp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
        }
    }

    /**
     * 设置左边的ICON和监听
     *
     * @param leftImage 图片的资源
     * @param listener  监听
     * @return
     */
    public NavigationToolBar setLeftIcon(int leftImage, View.OnClickListener listener) {
        // Each slot setter acts only when both the container and its child view were found in the
        // layout; otherwise it does nothing and still returns this for chaining.
        if (leftAction != null && leftImg != null) {
            leftImg.setVisibility(View.VISIBLE);
            leftImg.setImageResource(leftImage);
            leftAction.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置左边Action的监听
     *
     * @param listener
     * @return
     */
    public NavigationToolBar setLeftAction(View.OnClickListener listener) {
        // Shows the icon and swaps only the listener, so the image stays whatever was last set,
        // normally the default back arrow from initView.
        if (leftAction != null && leftImg != null) {
            leftImg.setVisibility(View.VISIBLE);
            leftAction.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置左边第二个ICON和监听
     *
     * @param middleImage 图片的资源
     * @param listener    监听
     * @return
     */
    public NavigationToolBar setSecondLeftIcon(int middleImage, View.OnClickListener listener) {
        if (secondLeftAction != null && secondLeftImg != null) {
            secondLeftImg.setVisibility(View.VISIBLE);
            secondLeftImg.setImageResource(middleImage);
            secondLeftAction.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置左边第二个文字和监听
     *
     * @param res      文字的资源
     * @param listener 监听
     * @return
     */
    public NavigationToolBar setSecondLeftText(int res, View.OnClickListener listener) {
        if (secondLeftAction != null && secondLeftLabel != null) {
            secondLeftLabel.setVisibility(View.VISIBLE);
            secondLeftLabel.setText(res);
            secondLeftAction.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 隐藏第二个按钮的label
     *
     * @return
     */
    public NavigationToolBar hideSecondLeftLabel() {
        // Unlike the setters, this has no null guard, so the header layout must contain
        // mSecondLeftLabel.
        secondLeftLabel.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置标题，并设置左边的返回按钮
     *
     * @param titleText 资源id
     * @return
     */
    public NavigationToolBar setTitle(int titleText) {
        // Every setTitle variant also reinstalls the default back arrow and finish listener,
        // overwriting a custom left icon set earlier; call setLeftIcon after the title setter to
        // keep a custom one.
        if (middleLabel != null) {
            middleLabel.setVisibility(View.VISIBLE);
            middleLabel.setText(titleText);
        }
        setLeftIcon(R.drawable.ic_keyboard_arrow_left_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        return this;
    }

    /**
     * 设置标题和背景颜色，并设置左边的返回按钮
     *
     * @param title 资源id
     * @return
     */
    public NavigationToolBar setTitleWithColor(int title, @ColorRes int color) {
        if (middleLabel != null) {
            middleLabel.setVisibility(View.VISIBLE);
            middleLabel.setText(title);
        }
        // color is a color resource id, resolved here to an ARGB value before it is applied to the
        // header.
        setBackgroundColor(context.getResources().getColor(color));
        setLeftIcon(R.drawable.ic_keyboard_arrow_left_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        return this;
    }

    /**
     * 设置标题，并设置左边的返回按钮
     *
     * @param titleText 标题
     * @return
     */
    public NavigationToolBar setTitle(String titleText) {
        if (middleLabel != null) {
            middleLabel.setVisibility(View.VISIBLE);
            middleLabel.setText(titleText);
        }
        setLeftIcon(R.drawable.ic_keyboard_arrow_left_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        return this;
    }

    /**
     * 设置标题和背景颜色，并设置左边的返回按钮
     *
     * @param middleText 标题
     * @return
     */
    public NavigationToolBar setTitleWithBackground(int middleText, @ColorRes int resId) {
        if (middleLabel != null) {
            middleLabel.setVisibility(View.VISIBLE);
            middleLabel.setText(middleText);
        }
        // Applies the resolved color, then calls the onBackgroundChanged hook, so an override sees
        // the header already recolored.
        setBackgroundColor(ContextCompat.getColor(context, resId));
        onBackgroundChanged();
        if (headView != null) {
            headView.setBackgroundColor(ContextCompat.getColor(context, resId));
        }
        setLeftIcon(R.drawable.ic_keyboard_arrow_left_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        return this;
    }

    /**
     * Expects a resolved ARGB color value, not a resource id; the title setters resolve their
     * resource ids before calling it.
     */
    public void setBackgroundColor(int color) {
        headView.setBackgroundColor(color);
    }

    /**
     * Hook called by setTitleWithBackground after the header color changes; it does nothing here,
     * so only a subclass override gives it an effect.
     */
    public void onBackgroundChanged() {

    }

    /**
     * 设置右边图标
     *
     * @param rightImg 图片资源
     * @param listener 监听
     * @return
     */
    public NavigationToolBar setRightIcon(int rightImg, View.OnClickListener listener) {
        // The parameter shadows the field, so this.rightImg is the ImageView while rightImg alone
        // is the drawable resource id.
        if (rightAction != null && this.rightImg != null) {
            this.rightImg.setVisibility(View.VISIBLE);
            this.rightImg.setImageResource(rightImg);
            rightAction.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右边第二个图标
     *
     * @param mSecondRightImg 图片资源
     * @param listener        监听
     * @return
     */
    public NavigationToolBar setSecondRightIcon(int mSecondRightImg, View.OnClickListener listener) {
        if (secondRightAction != null && secondRightImg != null) {
            secondRightImg.setVisibility(View.VISIBLE);
            secondRightImg.setImageResource(mSecondRightImg);
            // Also makes the container visible, which the first-slot setters do not do.
            secondRightAction.setVisibility(View.VISIBLE);
            secondRightAction.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右边第二个文字
     *
     * @param labelRes 资源
     * @param listener 点击事件
     * @return
     */
    public NavigationToolBar setSecondRightText(int labelRes, View.OnClickListener listener) {
        if (secondRightAction != null && secondRightLabel != null) {
            secondRightLabel.setVisibility(View.VISIBLE);
            secondRightLabel.setText(labelRes);
            secondRightAction.setVisibility(View.VISIBLE);
            secondRightAction.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右边的文字
     *
     * @param rightText 文字
     * @param listener  监听
     * @return
     */
    public NavigationToolBar setRightText(String rightText, View.OnClickListener listener) {
        // Takes a literal string; setRightTextRes below does the same from a string resource
        // looked up through the context.
        if (rightAction != null && rightLabel != null) {
            rightLabel.setVisibility(View.VISIBLE);
            rightLabel.setText(rightText);
            rightAction.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右边的资源文字
     *
     * @param resourceId 资源id
     * @param listener   监听
     * @return
     */
    public NavigationToolBar setRightTextRes(int resourceId, View.OnClickListener listener) {
        if (rightAction != null && rightLabel != null) {
            rightLabel.setVisibility(View.VISIBLE);
            rightLabel.setText(context.getString(resourceId));
            rightAction.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右边的资源文字和颜色以及监听
     *
     * @param resourceId 资源id
     * @param colorId    颜色
     * @param listener   监听
     * @return
     */
    public NavigationToolBar setRightTextWithColor(int resourceId, @ColorRes int colorId, View.OnClickListener listener) {
        if (rightAction != null && rightLabel != null) {
            rightLabel.setVisibility(View.VISIBLE);
            rightLabel.setText(context.getString(resourceId));
            // colorId is a color resource id resolved through the context's resources; the color
            // stays on the label for later text changes.
            rightLabel.setTextColor(context.getResources().getColor(colorId));
            rightAction.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * Looks the id up anywhere inside the header, so any of its child views can be toggled; hiding
     * uses GONE, which also frees the view's space.
     */
    public NavigationToolBar setViewVisible(@IdRes int viewId, boolean isVisible) {

        // findViewById returns null for an id outside the header and the result is used without a
        // check, so the id must belong to the header layout.
        View view = headView.findViewById(viewId);
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        return this;

    }

}
