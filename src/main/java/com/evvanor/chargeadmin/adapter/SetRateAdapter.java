package com.evvanor.chargeadmin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.db.entity.SetRateEntity;

import java.util.List;

/**
 * Shows only the key (the rate text) of each SetRateEntity; items of any other type fail the cast.
 */
public class SetRateAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRate(helper, (SetRateEntity) item);
    }

    public SetRateAdapter(List data) {
        super(R.layout.adapter_set_rate, data);
    }

    protected void bindRate(BaseViewHolder helper,SetRateEntity rateEntity){
        TextView textView = helper.getView(R.id.tvNum);
        textView.setText(rateEntity.getKey());
    }
}
