// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib.v2.callback.ForceUpdateListener): setting it
// makes the update forced; it is called when the app must give way to the update and close its screens.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {

    void onShouldForceUpdate();
}
