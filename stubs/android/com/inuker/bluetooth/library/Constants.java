// Stand-in for BluetoothKit (com.inuker.bluetooth.library.Constants): response codes.
package com.inuker.bluetooth.library;

public class Constants {

    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
}
