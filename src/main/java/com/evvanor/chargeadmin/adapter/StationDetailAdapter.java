/*
 * Binds each Pile to a row of the station detail list and decides the status label, the action
 * button and whether the user info block shows. bindPile fills in the pile code, the user name and
 * phone, and three formatted charge figures. It then picks one state field by epilepoint and
 * passes it to applyState, which maps it to a label, background and button setup. setLabelText
 * adds the gun prefix.
 */
package com.evvanor.chargeadmin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.DecimalFormatUtils;

import java.util.List;

public class StationDetailAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPile(helper, (Pile) item);
    }

    public StationDetailAdapter(List data) {
        super(R.layout.adapter_charge_station_detail, data);
    }

    protected void bindPile(BaseViewHolder helper, Pile pile){
        // Registering these child ids sends taps on the button and the phone text to the adapter's
        // item-child click listener, so the host handles them.
        helper.addOnClickListener(R.id.btnClose);
        helper.addOnClickListener(R.id.tvCallPhone);
        TextView tvPileNo = helper.getView(R.id.tvPileNo);
        TextView tvStatus = helper.getView(R.id.tvChargeStatus);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        TextView tvChargeNum = helper.getView(R.id.tvChargePower);
        TextView tvEleFee = helper.getView(R.id.tvChargeEleFee);
        TextView tvSvrFee = helper.getView(R.id.tvChargeSvrFee);
        Button btnClose = helper.getView(R.id.btnClose);
        LinearLayout userInfoLayout = helper.getView(R.id.clUserInfo);

        tvPileNo.setText(pile.epilecode);
        // The name and a separator are shown only when the name is non-empty and differs from the
        // mobile number. Otherwise the name is blanked, so the number never appears twice.
        if (!TextUtils.isEmpty(pile.name)) {
            if (pile.name.equals(pile.mobile)) {
                tvName.setText("");
                tvPhone.setText(pile.mobile);
            } else {
                tvName.setText(pile.name + " | ");
                tvPhone.setText(pile.mobile);
            }
        } else {
            tvName.setText("");
            tvPhone.setText(pile.mobile);
        }

        tvChargeNum.setText(("" + DecimalFormatUtils.format(pile.echargenum)));
        tvEleFee.setText(("" + DecimalFormatUtils.format(pile.echargepower)));
        tvSvrFee.setText(("" + DecimalFormatUtils.format(pile.esvrmoney)));

        String epilepoint = pile.epilepoint;
        // These states are Integer but applyState takes int, so a null state for the chosen point
        // throws on unboxing.
        Integer epilestate = pile.epilestate;//00
        Integer astate = pile.astate;//01
        Integer bstate = pile.bstate;//02
        int epiletype = pile.epiletype;
        Integer type = pile.type;
        String eusercardno = pile.eusercardno;
        // Point 00 uses the whole pile's epilestate, 01 uses astate and 02 uses bstate. Any other
        // point leaves the label, button and info block as they were, and a null epilepoint makes
        // this string switch throw.
        switch (epilepoint){
            case "00":
                applyState(eusercardno, type,epilestate, epilepoint, tvStatus, btnClose, userInfoLayout);
                break;
            case "01":
                applyState(eusercardno,type,astate, epilepoint, tvStatus, btnClose, userInfoLayout);
                break;
            case "02":
                applyState(eusercardno, type,bstate, epilepoint, tvStatus, btnClose, userInfoLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Every branch resets the label, its background, the button visibility and the info block
     * visibility. The button is visible only in states 3 and 0 for type 1 piles, and in state 1
     * for all piles.
     */
    private void applyState(String eusercardno, Integer type, int state, String epilepoint, TextView tvStatus, Button btnClose, LinearLayout userInfoLayout) {
        switch (state) {
            case 3:
                setLabelText(epilepoint,"离线中",tvStatus);
                tvStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_3);
                if(type!= null && type == 1){
                    btnClose.setVisibility(View.VISIBLE);
                    btnClose.setText("蓝牙控制");
                    btnClose.setBackground(CommonUtils.getDrawable(R.drawable.shape_rect_yellow_2dp));
                    userInfoLayout.setVisibility(View.GONE);
                }else{
                    btnClose.setVisibility(View.INVISIBLE);
                    userInfoLayout.setVisibility(View.GONE);
                }
                userInfoLayout.setVisibility(View.GONE);

                break;
            case 5:
                setLabelText(epilepoint,"维护中",tvStatus);
                btnClose.setVisibility(View.INVISIBLE);
                tvStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_5);
                userInfoLayout.setVisibility(View.GONE);
                break;
            case 0:
                setLabelText(epilepoint,"空闲中",tvStatus);
                tvStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_0);
                if(type!= null && type == 1){
                    btnClose.setVisibility(View.VISIBLE);
                    btnClose.setText("自用开启");
                    btnClose.setBackground(CommonUtils.getDrawable(R.drawable.shape_rect_yellow_2dp));
                    userInfoLayout.setVisibility(View.GONE);
                }else{
                    btnClose.setVisibility(View.INVISIBLE);
                    userInfoLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                setLabelText(epilepoint,"充电中",tvStatus);
                tvStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_1);
                // The green background is set before the type check, so both close texts in the
                // charging state share it.
                btnClose.setBackground(CommonUtils.getDrawable(R.drawable.shape_rect_green_normal_2dp));
                if(type!= null && type == 1){
                    btnClose.setVisibility(View.VISIBLE);
                    // Only this exact card number gets the self-use close text. Any other card
                    // number, including null, gets the normal close text.
                    if("86888888888888888888".equals(eusercardno)){
                        btnClose.setText("自用关闭");
                    }else{
                        btnClose.setText("关闭充电");
                    }
                    userInfoLayout.setVisibility(View.GONE);
                }else{
                    // For piles that are not type 1, the charging user's info stays visible beside
                    // the close button.
                    btnClose.setText("关闭充电");
                    btnClose.setVisibility(View.VISIBLE);
                    userInfoLayout.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                setLabelText(epilepoint,"预约中",tvStatus);
                btnClose.setVisibility(View.INVISIBLE);
                tvStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_2);
                userInfoLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                setLabelText(epilepoint,"故障中",tvStatus);
                btnClose.setVisibility(View.INVISIBLE);
                tvStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_4);
                userInfoLayout.setVisibility(View.GONE);
                break;
            // An unknown state code gives a bare gun prefix with no status text, a hidden button
            // and the fallback background.
            default:
                setLabelText(epilepoint,"",tvStatus);
                btnClose.setVisibility(View.INVISIBLE);
                tvStatus.setBackgroundResource(R.drawable.rect_rounded_border_and_fill_00);
                userInfoLayout.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Point 00 and any unlisted point get no prefix, since gunPrefix stays empty, while 01 and 02
     * get the A or B gun prefix. For example, point 01 in state 1 shows A枪充电中.
     */
    private void setLabelText(String epilepoint, String statusText ,TextView tvStatus) {
        String gunPrefix = "";
        switch (epilepoint){
            case "00":
                gunPrefix = "";
                break;
            case "01":
                gunPrefix = "A枪";
                break;
            case "02":
                gunPrefix = "B枪";
                break;
        }
        tvStatus.setText(gunPrefix + statusText);
    }
}
