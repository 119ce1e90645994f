/*
 * Binds each PayInfo row: the entry type code picks a label and an amount colour, and the pay
 * direction picks the sign shown before the formatted fee. convert only forwards to bindPayInfo.
 */
package com.evvanor.chargeadmin.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.PayInfo;
import com.hazz.baselibs.utils.DecimalFormatUtils;

import java.util.List;

public class IncomeExpAdapter extends BaseQuickAdapter<PayInfo, BaseViewHolder> {

    public IncomeExpAdapter(List<PayInfo> data) {
        super(R.layout.adapter_income_exp, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, PayInfo item) {
        bindPayInfo(helper,item);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindPayInfo(BaseViewHolder helper, PayInfo payInfo) {
        TextView tvType = helper.getView(R.id.tvType);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvMoney = helper.getView(R.id.tvMoney);

        int type = payInfo.getPay_info_type();
        int payType = payInfo.getPay_type();
        double realFee = payInfo.getReal_fee();
        tvTime.setText(payInfo.getCreated_at());
        String typeStr = "";
        int moneyColor;
        // Types 5, 6 and 11 share one amount colour, and the other listed types share another. An
        // unknown type leaves the label empty and uses the text_color_normal resource.
        switch (type) {
            case 1:
                typeStr = "租车";
                moneyColor = Color.parseColor("#1eb493");
                break;
            case 2:
                typeStr = "出行";
                moneyColor = Color.parseColor("#1eb493");
                break;
            case 3:
                typeStr = "充电";
                moneyColor = Color.parseColor("#1eb493");
                break;
            case 4:
                typeStr = "预约充电";
                moneyColor = Color.parseColor("#1eb493");
                break;
            case 5:
                typeStr = "充值余额";
                moneyColor = Color.parseColor("#e7b60c");
                break;
            case 6:
                typeStr = "充电卡充值";
                moneyColor = Color.parseColor("#e7b60c");
                break;
            case 7:
                typeStr = "充电卡充电";
                moneyColor = Color.parseColor("#1eb493");
                break;
            case 8:
                typeStr = "提现";
                moneyColor = Color.parseColor("#1eb493");
                break;
            case 9:
                typeStr = "提现失败返还";
                moneyColor = Color.parseColor("#1eb493");
                break;
            case 10:
                typeStr = "原会员导入";
                moneyColor = Color.parseColor("#1eb493");
                break;
            case 11:
                typeStr = "平台充值";
                moneyColor = Color.parseColor("#e7b60c");
                break;
            default:
                moneyColor = mContext.getResources().getColor(R.color.text_color_normal);
                break;
        }
        tvType.setText(typeStr);
        tvMoney.setTextColor(moneyColor);
        String signPrefix="";

        // A payType of -1 gets a minus, 1 gets a plus, and any other value gets no prefix.
        switch (payType) {
            case -1://支出
                signPrefix = "-";
                break;
            case 1://收入
                signPrefix = "+";
                // Only type 10 with a negative fee drops the plus. For example, type 10 with
                // payType 1 and fee -5 gets an empty prefix, while any other negative income still
                // gets "+".
                if(10==type&&realFee<0)
                {
                    signPrefix = "";
                }
                break;
            default:
                break;
        }

        tvMoney.setText(signPrefix+DecimalFormatUtils.format(realFee));
    }
}
