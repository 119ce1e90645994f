/*
 * Binds each BankCard into an adapter_bank_card row of a BaseQuickAdapter list. convert hands the
 * holder and item to bindCard, which fills in the bank name, a masked account number and a debit
 * or credit label. It then passes the bank code and three card views to BankCardUtil, which styles
 * the background and logos.
 */
package com.evvanor.chargeadmin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.utils.BankCardUtil;

import java.text.DecimalFormat;
import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {

    DecimalFormat amountFormat = new DecimalFormat("######0.00");

    public BankCardAdapter(List<BankCard> data) {
        super(R.layout.adapter_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCard item) {
        bindCard(helper, item);
    }

    /**
     * Protected, so a subclass may override it. convert does nothing but delegate here.
     */
    protected void bindCard(BaseViewHolder helper, BankCard item) {

        RelativeLayout mCardBg;
        ImageView mCardLogo;
        ImageView mCardLogoRight;
        TextView tv_bank_name;
        TextView tv_bank_card_type;
        TextView tv_bank_card_no;

        mCardBg = helper.getView(R.id.rl_card_bg);
        mCardLogo = helper.getView(R.id.iv_bink_card_logo);
        mCardLogoRight = helper.getView(R.id.iv_right_logo);

        tv_bank_name = helper.getView(R.id.tv_bank_name);
        tv_bank_card_type = helper.getView(R.id.tv_bank_card_type);
        tv_bank_card_no = helper.getView(R.id.tv_bank_card_no);

        String bank_name = item.getBank_name();
        String account_type = item.getAccount_type();
        String account_no = item.getAccount_no();
        String bank_code = item.getBank_code();

        tv_bank_name.setText(bank_name);
        tv_bank_card_no.setText(maskCardNumber(account_no));
        tv_bank_card_type.setText(bank_name);


        // The default label is debit card (储蓄卡). It is kept when account_type is empty or is not
        // one of the three known codes. Codes 00 and 01 both map to debit, and 02 maps to credit
        // card (信用卡).
        String cardType = "储蓄卡";

        if (!TextUtils.isEmpty(account_type)) {
            if ("00".equals(account_type)) {
                cardType = "储蓄卡";
            } else if ("01".equals(account_type)) {
                cardType = "储蓄卡";
            } else if ("02".equals(account_type)) {
                cardType = "信用卡";
            }
        }
        tv_bank_card_type.setText(cardType);

        // The card background and both logo views are handed over with bank_code, and BankCardUtil
        // decides how each bank looks.
        BankCardUtil.setBankCardStyle(bank_code, mCardBg, mCardLogo, mCardLogoRight);
    }


    /**
     * 卡号掩码，只显示后四位
     */
    private String maskCardNumber(String cardNo) {
        // Returns an empty string for null or for a number of four characters or fewer. Otherwise
        // it keeps only the last four whatever the real length, so 6222021234567890 becomes ****
        // **** **** 7890.
        if (null != cardNo && cardNo.length() > 4) {
            return "**** **** **** " + cardNo.substring(cardNo.length() - 4, cardNo.length());
        } else {
            return "";
        }
    }


}
