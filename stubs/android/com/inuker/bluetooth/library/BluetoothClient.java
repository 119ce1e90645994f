// Stand-in for BluetoothKit (com.inuker.bluetooth.library.BluetoothClient): a BLE client with no radio. Every
// box answers as a reachable one would: a connect succeeds, and a write to a connected box is acknowledged and
// answered with a CommandResult that reports the command carried out. Responses come later on the main looper.
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;

import com.inuker.bluetooth.library.beacon.CommandResult;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {

    private final Handler handler;
    private final Set<String> connected = new HashSet<>();

    public BluetoothClient(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void connect(String mac, BleConnectResponse response) {
        handler.post(() -> {
            connected.add(mac);
            response.onResponse(Constants.REQUEST_SUCCESS);
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        handler.post(() -> {
            if (connected.contains(mac)) {
                response.onResponse(Constants.REQUEST_SUCCESS, new CommandResult(value[0], 0));
            } else {
                response.onResponse(Constants.REQUEST_FAILED, null);
            }
        });
    }

    public void disconnect(String mac) {
        connected.remove(mac);
    }
}
