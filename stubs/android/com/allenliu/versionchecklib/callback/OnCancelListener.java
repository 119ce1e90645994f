// Stand-in for CheckVersionLib (com.allenliu.versionchecklib.callback.OnCancelListener): the user turned the
// update dialog down.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {

    void onCancel();
}
