/*
 * A centered, non-cancelable dialog that counts down from 30 seconds in a text view and closes
 * itself when the count ends. onCreate runs on the first show: it inflates the layout, sizes the
 * window against the display and finds the timer text. show then starts an RxJava interval that
 * emits once a second, maps each tick to the seconds remaining and updates the text on the main
 * thread. Completion calls dismiss, and dismiss disposes the subscription, so closing early stops
 * further updates.
 */
package com.evvanor.chargeadmin.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @desction :  充电桩状态提示
 */

public class ChargingDialog extends Dialog {

    /**
     * View对象
     */
    protected View contentView;
    private Context context;
    private TextView timerText;
    private OnDialogLinstener listener;
    private Disposable disposable;

    public ChargingDialog(Context context, int theme) {
        // The theme passed here replaces the ConfirmDialog style that the single-argument
        // constructor uses.
        super(context, theme);
        this.context = context;
    }

    public ChargingDialog(Context context) {
        super(context, R.style.ConfirmDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_charging, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        // The cast requires a context that is an Activity; any other context throws
        // ClassCastException here.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = windowManager.getDefaultDisplay();
        // Example: on a 1080 x 1920 display the window is 702 wide and 480 tall.
        params.width = (int) (display.getWidth() * 0.65);
        params.height = (int) (display.getHeight() * 0.25);
        dialogWindow.setAttributes(params);
        setCancelable(false);

        timerText = findTextView(R.id.tv_down_time);
    }

    /**
     * 查找find_id
     *
     * @param id
     * @return
     */
    public TextView findTextView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 设置回调监听
     *
     * @param
     */
    public void setOnDialogListener(OnDialogLinstener listener) {
        this.listener = listener;
    }

    /**
     * 充电 回调接口
     */
    public interface OnDialogLinstener {

        void onCancelClick(View v);

        void onConfirmClick(View v);

    }


    @Override
    public void show() {
        // super.show creates the dialog first, so onCreate has already set timerText when the
        // countdown starts.
        super.show();
        startCountdown(timerText);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void startCountdown(TextView textView) {
        if (timerText != null) {
            // Set at once so the text is correct before the first emission reaches the main
            // thread.
            timerText.setText("30s");
        }
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(31)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return toRemaining((Long) o);
                    }

                    public Long toRemaining(Long t) throws Exception {
                        return 30 - t;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so dismiss can dispose the countdown.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        showRemaining((Long) o);
                    }

                    public void showRemaining(Long i) {
                        if (timerText != null && i != null) {
                            timerText.setText(i + "s");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The dismiss override also disposes the subscription, which has already
                        // completed at this point.
                        dismiss();
                    }
                });
    }


}
