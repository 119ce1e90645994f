/*
 * Binds each MoneyWithdra record to a row of the withdrawal history. bindWithdrawal shows the
 * formatted amount, the creation time and a status text mapped from the numeric status. When a
 * bank card is attached, it also shows the bank name with the card's last four digits, plus a
 * savings-card suffix for account type 00.
 */
package com.evvanor.chargeadmin.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.hazz.baselibs.utils.DecimalFormatUtils;

import java.util.List;

public class WithdrawalsInfoAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWithdrawal(helper, (MoneyWithdra) item);
    }

    public WithdrawalsInfoAdapter(List data) {
        super(R.layout.adapter_withdrawals_info, data);
    }

    protected void bindWithdrawal(BaseViewHolder helper,MoneyWithdra moneyWithdra){
        TextView tvWithTime = helper.getView(R.id.tv_with_time);
        TextView tvWithBank = helper.getView(R.id.tv_with_bank);
        TextView tvWithStatus = helper.getView(R.id.tv_with_status);
        TextView tvWithAmount = helper.getView(R.id.tv_with_amount);

        double money = moneyWithdra.getMoney();
        String created_at = moneyWithdra.getCreated_at();
        int status = moneyWithdra.getStatus();

        tvWithAmount.setText(DecimalFormatUtils.format(money));
        tvWithTime.setText(created_at);

        String statusStr = "";
        // Statuses -1 and 3 share the failure text. Any code outside -1 to 3 leaves statusStr
        // empty, so the status view is cleared.
        switch (status){
            case 0:
                statusStr = "审核中";
                break;
            case 1:
                statusStr = "审核通过，银行处理中";
                break;
            case 2:
                statusStr = "提现成功";
                break;
            case -1:
            case 3:
                statusStr = "提现失败";
                break;
        }
        tvWithStatus.setText(statusStr);

        BankCard bankCard = moneyWithdra.getT_bank_card();
        // With no bank card attached, the bank text is cleared, so a recycled row does not keep the
        // previous record's card.
        tvWithBank.setText("");
        if(bankCard != null){
            String bankName = bankCard.getBank_name();
            String accountNo = bankCard.getAccount_no();
            String accountType = bankCard.getAccount_type();
            String cardStr = "";
            // Numbers of four or fewer characters give an empty tail. For example, account
            // 12345678 with type 00 shows the bank name followed by " 尾号5678储蓄卡".
            if(!TextUtils.isEmpty(accountNo) && accountNo.length() > 4){
                cardStr = accountNo.substring(accountNo.length() - 4, accountNo.length());
            }

            if("00".equals(accountType)){
                cardStr = cardStr + "储蓄卡";
            }
            // A null bank name is printed as the text "null" by string concatenation.
            tvWithBank.setText(bankName + " 尾号" + cardStr);
        }
    }
}
