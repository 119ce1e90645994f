/*
 * Binds each Chargstation to a one-line row of the station picker, writing only its estationname
 * into tvStationName.
 */
package com.evvanor.chargeadmin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;

import java.util.List;

public class StationSelectAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // An item that is not a Chargstation makes this cast throw ClassCastException.
        bindStationName(helper, (Chargstation) item);
    }

    public StationSelectAdapter(List data) {
        super(R.layout.adapter_charge_station_select, data);
    }

    protected void bindStationName(BaseViewHolder helper, Chargstation chargstation){
        TextView tvName = helper.getView(R.id.tvStationName);
        String estationname = chargstation.estationname;
        tvName.setText(estationname);
    }
}
