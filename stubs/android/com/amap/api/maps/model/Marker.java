// Stand-in for the AMap 3D map SDK's Marker (not served here): a position and the object the app attaches.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {

    private final AMap map;
    private LatLng position;
    private Object object;

    public Marker(AMap map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public void setPosition(LatLng position) {
        // Only stored; the real marker moves on screen.
        this.position = position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
