// Stand-in for BluetoothKit (com.inuker.bluetooth.library.connect.response.BleConnectResponse).
package com.inuker.bluetooth.library.connect.response;

public interface BleConnectResponse {

    /** code: Constants.REQUEST_SUCCESS or REQUEST_FAILED. */
    void onResponse(int code);
}
