/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.net;

import com.hazz.baselibs.mvp.IView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Shows loading while a request runs and dispatches its answer: success, a server error code, or
 * a network failure.
 */
public abstract class BaseObserver<T, L> implements Observer<BaseHttpResult<T, L>> {
    public static final int SUCCESS_CODE = 1;
    private final IView view;
    private final boolean showLoading;

    public BaseObserver(IView view) {
        this(view, true);
    }

    public BaseObserver(IView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(BaseHttpResult<T, L> result) {
        if (result.code == SUCCESS_CODE) {
            onSuccess(result);
        } else {
            onCodeError(result.code, result.message, true);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        onFailure(e instanceof HttpException ? "服务器异常(" + ((HttpException) e).code() + ")" : "网络连接失败，请检查网络", false);
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (showLoading && view != null) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(BaseHttpResult<T, L> result);

    protected void onCodeError(int code, String errorMsg, boolean isFromServer) {
        onFailure(errorMsg, isFromServer);
    }

    public void onFailure(String errorMsg, boolean isFromServer) {
        if (view != null) {
            view.showError(errorMsg);
        }
    }
}
