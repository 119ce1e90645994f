/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the attached view and the model the subclass creates.
 */
public abstract class BasePresenter<V extends IView, M extends IModel> {
    private V view;
    private M model;

    protected abstract M createModel();

    /** The model attachView keeps: the one createModel makes unless a subclass says otherwise. */
    protected M initModel() {
        return createModel();
    }

    public void attachView(V view) {
        this.view = view;
        if (model == null) {
            model = initModel();
        }
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    /**
     * The attached screen when it is an rxlifecycle component, so requests end with it.
     */
    public LifecycleProvider<?> getLifecycleProvider() {
        return view instanceof LifecycleProvider ? (LifecycleProvider<?>) view : null;
    }
}
