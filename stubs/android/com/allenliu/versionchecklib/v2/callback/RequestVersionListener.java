// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib.v2.callback.RequestVersionListener): gets the
// version request's answer on the main thread.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {

    /** The response body; returns the update dialog to show, or null for none. */
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
