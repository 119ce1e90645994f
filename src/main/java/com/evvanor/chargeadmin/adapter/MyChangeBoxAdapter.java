/*
 * Binds each Pile to a row showing its code, its auddate and a status badge, with a settings
 * button. Taps on tvActivate and btnSetting are registered as child clicks, which BaseQuickAdapter
 * passes to its item-child click listener. Each bind first resets every view to the active look
 * and then overrides it for inactive piles.
 */
package com.evvanor.chargeadmin.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Pile;

import java.util.List;

public class MyChangeBoxAdapter extends BaseQuickAdapter<Pile, BaseViewHolder> {

    public MyChangeBoxAdapter(List<Pile> data) {
        super(R.layout.adapter_my_change_box, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pile item) {
        bindPile(helper, item);
    }

    protected void bindPile(BaseViewHolder helper, Pile item) {

        // Registered on every bind. The adapter reports child clicks only for ids added here.
        helper.addOnClickListener(R.id.tvActivate);
        helper.addOnClickListener(R.id.btnSetting);

        TextView tvBoxNo = helper.getView(R.id.tvBoxNo);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvActivate = helper.getView(R.id.tvActivate);
        TextView tvChargeStatus = helper.getView(R.id.tvChargeStatus);
        Button btnSetting = helper.getView(R.id.btnSetting);

        tvBoxNo.setText(item.epilecode);
        tvTime.setText(item.auddate);
        //点击可设置
        btnSetting.setClickable(true);
        // Recycled rows may carry the inactive styling, so the active defaults are written again
        // before branching.
        tvActivate.setText("蓝牙控制");
        btnSetting.setBackgroundResource(R.drawable.shape_rect_green_2dp);
        btnSetting.setTextColor(mContext.getResources().getColor(R.color.color_green_normal));
        tvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
        // Also covers an unknown epilestate: the text stays at this default while the background
        // switches to the fill_00 drawable.
        String statusStr = "空闲中";
        // Any activate value other than 1 counts as not activated.
        if (1 == item.activate) {
            //0:空闲中 1:充电中 2:预约中 3:离线中 4:故障中 5:维护中
            switch (item.epilestate) {
                case 0:
                    statusStr = "空闲中";
                    tvChargeStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_0);
                    break;
                case 1:
                    statusStr = "充电中";
                    tvChargeStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_1);
                    break;
                case 2:
                    statusStr = "预约中";
                    tvChargeStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_2);
                    break;
                case 3:
                    statusStr = "离线中";
                    tvChargeStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_3);
                    break;
                case 4:
                    statusStr = "故障中";
                    tvChargeStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_4);
                    break;
                case 5:
                    statusStr = "维护中";
                    tvChargeStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_5);
                    break;
                default:
                    tvChargeStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_00);
                    break;
            }
        } else {

            statusStr = "设备未激活";
            tvChargeStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_6);
            tvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            btnSetting.setBackgroundResource(R.drawable.shape_rect_gray_2dp);
            btnSetting.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            //禁止点击
            btnSetting.setClickable(false);
            tvActivate.setText("蓝牙控制");
        }
        tvChargeStatus.setText(statusStr);
    }
}
