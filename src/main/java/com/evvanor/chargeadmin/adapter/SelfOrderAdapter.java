/*
 * Binds each ChargeOrder to a row of the order list. It shows the pile code and creation time,
 * then turns the order's total minutes into an H:MM:00 duration. Status 1 shows fixed in-progress
 * text on both the time and energy lines. Every other status fills the two resource format strings
 * with the duration and the order's epower.
 */
package com.evvanor.chargeadmin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.hazz.baselibs.utils.CommonUtils;

import java.util.List;

public class SelfOrderAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper, (ChargeOrder) item);
    }

    public SelfOrderAdapter(List data) {
        super(R.layout.adapter_self_order, data);
    }

    protected void bindOrder(BaseViewHolder helper, ChargeOrder chargeOrder){
        TextView tvPileNo = helper.getView(R.id.tvPileNo);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        TextView tvChargeTime = helper.getView(R.id.tvChargeTime);
        TextView tvChargeEle = helper.getView(R.id.tvChargeEle);

        tvPileNo.setText(chargeOrder.epilecode);
        tvCreateTime.setText(chargeOrder.created_at);
        int summinitime = chargeOrder.summinitime;
        // Integer division already drops the remainder, so for non-negative minutes the floor does
        // not change the result. For example, 135 minutes gives hour 2 and min 15, shown as
        // 2:15:00.
        int hour = (int) Math.floor(summinitime / 60);
        int min = summinitime % 60;
        // Minutes below ten are zero-padded, so 62 minutes reads 1:02:00 rather than 1:2:00, while
        // hours are never padded.
        String minStr = min < 10 ? ("0"+ min) : (min+"");

        int status = chargeOrder.status;
        switch (status){
            case -1:
                tvChargeTime.setText(String.format(CommonUtils.getString(R.string.order_charge_time), hour + ":" + minStr + ":00"));
                tvChargeEle.setText(String.format(CommonUtils.getString(R.string.order_charge_ele), chargeOrder.epower));
                break;
            case 1:
                tvChargeTime.setText("充电时间：充电中");
                tvChargeEle.setText("充电电量：充电中");
                break;
            case 2:
                tvChargeTime.setText(String.format(CommonUtils.getString(R.string.order_charge_time), hour + ":" + minStr + ":00"));
                tvChargeEle.setText(String.format(CommonUtils.getString(R.string.order_charge_ele), chargeOrder.epower));
                break;
            case 3:
                tvChargeTime.setText(String.format(CommonUtils.getString(R.string.order_charge_time), hour + ":" + minStr + ":00"));
                tvChargeEle.setText(String.format(CommonUtils.getString(R.string.order_charge_ele), chargeOrder.epower));
                break;
            default:
                tvChargeTime.setText(String.format(CommonUtils.getString(R.string.order_charge_time), hour + ":" + minStr + ":00"));
                tvChargeEle.setText(String.format(CommonUtils.getString(R.string.order_charge_ele), chargeOrder.epower));
                break;
        }
    }
}
