/*
 * Renders one ChargeOrder per adapter_charge_order row, with convert delegating to bindOrder.
 * bindOrder writes the trade number, a customer label, the fees and energy formatted through
 * DecimalFormatUtils, and the duration. It then uses item.status to pick the status text, its
 * colour and whether the bottom row is shown. The fee fields are read through doubleValue(), so
 * each must be non-null when the row is bound.
 */
package com.evvanor.chargeadmin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.hazz.baselibs.utils.DecimalFormatUtils;

import java.util.List;

public class ChargeOrderAdapter extends BaseQuickAdapter<ChargeOrder, BaseViewHolder> {

    public ChargeOrderAdapter(List<ChargeOrder> data) {
        super(R.layout.adapter_charge_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeOrder item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, ChargeOrder item) {

        TextView tvNamePhone;
        TextView tvChargeStatus;
        TextView tvTotalFee;
        TextView tvEleFee;
        TextView tvPreFee;
        TextView tvSvrFee;

        TextView tvOrderNo;
        TextView tvChargeTime;
        LinearLayout llItemBottom;


        tvNamePhone = helper.getView(R.id.tvNamePhone);
        tvChargeStatus = helper.getView(R.id.tvChargeStatus);
        tvTotalFee = helper.getView(R.id.tvTotalFee);
        tvEleFee = helper.getView(R.id.tvEleFee);
        tvPreFee = helper.getView(R.id.tvPreFee);
        tvSvrFee = helper.getView(R.id.tvSvrFee);
        tvOrderNo = helper.getView(R.id.tvOrderNo);
        tvChargeTime = helper.getView(R.id.tvDisPlayFee);
        llItemBottom = helper.getView(R.id.llItemBottom);

        tvOrderNo.setText(item.trade_no);
        // The customer label is the mobile alone when it equals username. When they differ it is
        // "username | mobile". When mobile is null or empty it is username alone. For example,
        // username driver01 with mobile 13800000000 shows as driver01 | 13800000000.
        if (!TextUtils.isEmpty(item.usermobile)) {
            if (item.usermobile.equals(item.username)) {
                tvNamePhone.setText(item.usermobile);
            } else {
                tvNamePhone.setText(item.username + " | " + item.usermobile);
            }
        } else {
            tvNamePhone.setText(item.username);
        }
        // The large total shows real_fee, the 充电费 line shows total_fee and the 服务费 line shows
        // esvrmoney. These are three separate fields, not values derived from one another here.
        tvTotalFee.setText(DecimalFormatUtils.format(item.real_fee.doubleValue()));
        tvEleFee.setText("充电费：" + DecimalFormatUtils.format(item.total_fee.doubleValue()) + "元");
        tvPreFee.setText("充电电量：" + DecimalFormatUtils.format(item.epower) + "度");
        tvSvrFee.setText("服务费：" + DecimalFormatUtils.format(item.esvrmoney.doubleValue()) + "元");

        // The minutes come straight from summinitime with no formatting. The view written here is
        // the one with id tvDisPlayFee.
        tvChargeTime.setText("充电时间：" + item.summinitime + "分钟");
        //负载状态值。1:充电中 2:充电结束 3:充电完成 -1:关闭
        switch (item.status) {
            // Only a charge in progress gets green text and a hidden bottom row. Every other
            // branch shows the bottom row again, which matters when a recycled row was last used
            // for a charging order.
            case 1:
                tvChargeStatus.setText("充电中");
                tvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.color_green_normal));
                llItemBottom.setVisibility(View.GONE);
                break;
            case 2:
                tvChargeStatus.setText("结束");
                tvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                llItemBottom.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvChargeStatus.setText("完成");
                tvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
                llItemBottom.setVisibility(View.VISIBLE);
                break;
            case -1:
                tvChargeStatus.setText("关闭");
                tvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
                llItemBottom.setVisibility(View.VISIBLE);
                break;
            // Unknown status codes clear the label but still grey it and show the bottom row. This
            // way a recycled row never keeps the previous order's status text.
            default:
                tvChargeStatus.setText("");
                tvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
                llItemBottom.setVisibility(View.VISIBLE);
                break;
        }
    }
}
