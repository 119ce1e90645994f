/*
 * Bank name and code returned by a lookup on a card number's first six digits; read-only, with
 * getters only.
 */
package com.evvanor.chargeadmin.data.entity;

/**
 * 银行卡BIN（卡号前六位）查询结果
 */
public class BankCardBin {
    // 银行名称
    private String bank_name;
    // 银行编码，如 ICBC
    private String bank_code;

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }
}
