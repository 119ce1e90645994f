/*
 * Lists EbusPoiItem entries in adapter_confirm_station rows. Each row shows a title, a joined
 * address line and an icon taken from the item's own resource id.
 */
package com.evvanor.chargeadmin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.EbusPoiItem;

import java.util.List;

public class ConfirmStationAdapter extends BaseQuickAdapter<EbusPoiItem, BaseViewHolder> {


    public ConfirmStationAdapter(List<EbusPoiItem> data) {
        super(R.layout.adapter_confirm_station, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EbusPoiItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, EbusPoiItem item) {
        TextView tvTitle;
        TextView tvAdress;
        ImageView ivIcon;

        tvTitle = holder.getView(R.id.tvTitle);
        tvAdress = holder.getView(R.id.tvAdress);
        ivIcon = holder.getView(R.id.ivIcon);

        tvTitle.setText(item.title);
        // Province, city, area name and snippet are joined with no separator. A null part appears
        // as the text null.
        tvAdress.setText(item.provinceName + item.cityName + item.adName + item.snippet);
        // The icon is chosen per item by whatever built the EbusPoiItem, not by this adapter.
        ivIcon.setImageResource(item.resId);

    }
}
