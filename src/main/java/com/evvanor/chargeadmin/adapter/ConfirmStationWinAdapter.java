/*
 * Supplies AMap marker pop-ups. getInfoWindow first stores the marker's attached EbusPoiItem in
 * the poiItem field, then inflates location_view_infowindow and writes that item's title into it.
 * The two private steps share that field, so they must run in this order.
 */
package com.evvanor.chargeadmin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.EbusPoiItem;

public class ConfirmStationWinAdapter implements AMap.InfoWindowAdapter {

    private Context context;
    private EbusPoiItem poiItem;

    public ConfirmStationWinAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        bindMarker(marker);
        return createInfoView();
    }

    private void bindMarker(Marker marker) {
        // Throws ClassCastException if the marker carries another type of object. A marker with no
        // object leaves poiItem null, and the name keeps its layout default.
        poiItem = (EbusPoiItem) marker.getObject();
    }

    @NonNull
    private View createInfoView() {
        View infoWindow = LayoutInflater.from(context).inflate(R.layout.location_view_infowindow, null);
        TextView tvName = infoWindow.findViewById(R.id.tvName);
        if (poiItem != null) {
            tvName.setText(poiItem.title);
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a full inflated view, so AMap uses that and does not fall
        // back to contents only.
        return null;
    }
}
