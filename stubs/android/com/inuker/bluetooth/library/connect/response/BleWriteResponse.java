// Stand-in for BluetoothKit (com.inuker.bluetooth.library.connect.response.BleWriteResponse): the write's
// acknowledgement together with the box's answer to the command written.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.beacon.CommandResult;

public interface BleWriteResponse {

    /** code: Constants.REQUEST_SUCCESS with the box's answer, or REQUEST_FAILED with null. */
    void onResponse(int code, CommandResult result);
}
