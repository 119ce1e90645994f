/*
 * Shows each Chargstation as one row in the adapter_mine_station layout. The only value bound is
 * its estationname, and convert just forwards to bindStation.
 */
package com.evvanor.chargeadmin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;

import java.util.List;

public class MineStationAdapter extends BaseQuickAdapter<Chargstation,BaseViewHolder> {
    public MineStationAdapter(List<Chargstation> data) {
        super(R.layout.adapter_mine_station, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Chargstation item) {
        bindStation(helper,item);
    }

    protected void bindStation(BaseViewHolder helper, Chargstation item) {
        TextView tvStationName = helper.getView(R.id.tvStationName);
        // Set on every bind, so a recycled row always shows the current item's name.
        tvStationName.setText(item.estationname);
    }
}
