package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

/**
 * 用户绑定的银行卡
 */
public class BankCard implements Serializable {
    // 银行卡主键
    private String t_card_id;
    // 银行名称
    private String bank_name;
    // 银行编码，如 ICBC
    private String bank_code;
    // 卡号
    private String account_no;
    // 卡类型：00/01 储蓄卡，02 信用卡
    private String account_type;
    /**
     * Set on the phone only, to mark the card picked in the list; the server does not send it.
     */
    private boolean hasSelected;

    public String getT_card_id() {
        return t_card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getAccount_type() {
        // The type codes are text, so compare them as strings such as "02", not as numbers.
        return account_type;
    }

    /**
     * hasSelected is not transient, so it is written out with the rest of the card when the card
     * is serialized.
     */
    public boolean getHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
