/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.widget.dialog;

public interface IDialogResultListener<T> {
    void onResult(T result);
}
