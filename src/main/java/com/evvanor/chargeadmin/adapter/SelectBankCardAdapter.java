/*
 * Binds each BankCard in a list to a row of the card-selection layout. convert casts the item and
 * hands it to bindBankCard, which fills in the bank name, the tail of the account number, the
 * checkbox from the card's selected flag, and an icon that BankCardUtil picks by bank code.
 */
package com.evvanor.chargeadmin.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.utils.BankCardUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SelectBankCardAdapter extends BaseQuickAdapter{

    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBankCard(helper, (BankCard) item);
    }

    public SelectBankCardAdapter(List data) {
        super(R.layout.adapter_selcet_bank_card, data);
    }

    protected void bindBankCard(BaseViewHolder helper, BankCard bankCard){
        ImageView ivBankType = helper.getView(R.id.iv_bank_type);
        TextView tvBankType = helper.getView(R.id.tv_bank_type);
        TextView tvBankNo = helper.getView(R.id.tv_bank_no);
        CheckBox cbIsCheck = helper.getView(R.id.cb_ischeck);

        String bankName = bankCard.getBank_name();
        String accountNo = bankCard.getAccount_no();
        boolean hasSelected = bankCard.getHasSelected();
        String bank_code = bankCard.getBank_code();

        tvBankType.setText(bankName);
        // Only numbers longer than four characters get the tail text, and otherwise this view is
        // not written at all. For example, 12345678 shows its last four digits, 5678.
        if(accountNo != null && accountNo.length() > 4){
            tvBankNo.setText("尾号"+accountNo.substring(accountNo.length() - 4, accountNo.length()));
        }
        cbIsCheck.setChecked(hasSelected);

        BankCardUtil.setBankIcon(bank_code, ivBankType);
    }
}
