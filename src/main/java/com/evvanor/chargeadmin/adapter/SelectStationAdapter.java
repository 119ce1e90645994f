/*
 * Binds each Chargstation to a row of the station-selection layout. convert casts the item and
 * bindStation writes the station name, the free and total pile counts, and the free and total box
 * counts, then ticks the checkbox from the station's hasSelected flag.
 */
package com.evvanor.chargeadmin.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;

import java.util.List;

public class SelectStationAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStation(helper, (Chargstation) item);
    }

    public SelectStationAdapter(List data) {
        super(R.layout.adapter_select_station, data);
    }

    protected void bindStation(BaseViewHolder helper, Chargstation station){
        TextView tvStationName = helper.getView(R.id.tvStationName);
        TextView tvFreePile = helper.getView(R.id.tvFree);
        TextView tvAllPile = helper.getView(R.id.tvAll);
        TextView tvFreeBox = helper.getView(R.id.tvBoxFree);
        TextView tvAllBox = helper.getView(R.id.tvBoxAll);
        CheckBox cbSelect = helper.getView(R.id.cbSelect);

        tvStationName.setText(station.estationname);
        // Appending an empty string makes setText receive text; if these counts are ints, a bare
        // int would pick the overload that takes a string resource id.
        tvFreePile.setText(station.pileFree+"");
        tvAllPile.setText(station.pileCount+"");
        tvFreeBox.setText(station.boxFree+"");
        tvAllBox.setText(station.boxCount+"");
        cbSelect.setChecked(station.hasSelected);
    }
}
