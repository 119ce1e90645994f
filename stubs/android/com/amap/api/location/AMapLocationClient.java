// Stand-in for the AMap location SDK's AMapLocationClient (a device, not served here). Like an emulator's mock
// location, the position comes from the system property amap.mock.location = "lat,lng,province,city,district,address"
// (the address may hold commas); without it the result is error 13 (no position). One result per startLocation(),
// delivered on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The mock position is the same in every mode: the options change nothing here. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        String mock = System.getProperty("amap.mock.location");
        final AMapLocation location;
        if (mock == null) {
            location = new AMapLocation(13, "定位失败，没有可用的位置（未设置 amap.mock.location）");
        } else {
            String[] parts = mock.split(",", 6);
            location = new AMapLocation(0, "success");
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
            location.city = parts[3];
        }
        // The real client keeps reporting at the set interval unless onceLocation is set; this
        // posts once.
        handler.post(() -> listener.onLocationChanged(location));
    }

    /** Drops a result not yet delivered. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
