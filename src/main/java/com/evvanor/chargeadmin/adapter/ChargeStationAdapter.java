/*
 * Fills one adapter_charge_station row per Chargstation, with convert delegating to bindStation.
 * bindStation shows the station name plus the free and total counts for piles and for boxes.
 */
package com.evvanor.chargeadmin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;

import java.util.List;

public class ChargeStationAdapter extends BaseQuickAdapter<Chargstation, BaseViewHolder> {


    public ChargeStationAdapter(List<Chargstation> data) {
        super(R.layout.adapter_charge_station, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Chargstation item) {
        bindStation(helper, item);
    }

    protected void bindStation(BaseViewHolder helper, Chargstation item) {
        TextView tvStationName;
        TextView tvFree;
        TextView tvAll;
        TextView tvBoxFree;
        TextView tvBoxAll;

        tvStationName = helper.getView(R.id.tvStationName);
        tvFree = helper.getView(R.id.tvFree);
        tvAll = helper.getView(R.id.tvAll);
        tvBoxFree = helper.getView(R.id.tvBoxFree);
        tvBoxAll = helper.getView(R.id.tvBoxAll);

        tvStationName.setText(item.estationname);
        // Each count is appended to an empty string so that setText receives a String. A bare int
        // would be taken by TextView as a string resource id.
        tvFree.setText(item.pileFree + "");
        tvAll.setText(item.pileCount + "");
        tvBoxFree.setText(item.boxFree + "");
        tvBoxAll.setText(item.boxCount + "");

    }
}
