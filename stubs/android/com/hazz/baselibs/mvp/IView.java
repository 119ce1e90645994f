/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.mvp;

/**
 * What every screen offers its presenter and the request observers.
 */
public interface IView {
    void showLoading();

    void hideLoading();

    void showError(String msg);
}
