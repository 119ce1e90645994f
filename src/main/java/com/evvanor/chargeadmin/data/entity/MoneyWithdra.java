/*
 * Describes one withdrawal request: the requesting user, the target card, the amount, its creation
 * time, a status with remark and status time, and the account balance alongside it. The card
 * appears both as a BankCard object and as the t_card_id string. Their setters update each one on
 * its own, so a caller changing one must change the other to keep them matching.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class MoneyWithdra implements Serializable {
    private BankCard t_bank_card;
    private String t_moneywithdra_id;
    private String t_user_id;
    private String t_card_id;
    /**
     * Its accessors are named get_admin_id and set_admin_id, following the field's leading
     * underscore rather than a capitalised property name.
     */
    private String _admin_id;
    /**
     * Amount and balance are doubles, so they carry the usual binary rounding error and should be
     * rounded before comparing or displaying.
     */
    private double money;
    private String created_at;
    /**
     * A primitive int that reads 0 when never set, which cannot be told apart from an explicit
     * status of 0.
     */
    private int status;
    private String status_remark;
    private String status_at;

    /**账号余额*/
    private double surplusmoney;

    public BankCard getT_bank_card() {
        return t_bank_card;
    }

    public void setT_bank_card(BankCard t_bank_card) {
        this.t_bank_card = t_bank_card;
    }

    public String getT_moneywithdra_id() {
        return t_moneywithdra_id;
    }

    public void setT_moneywithdra_id(String t_moneywithdra_id) {
        this.t_moneywithdra_id = t_moneywithdra_id;
    }

    public double getSurplusmoney() {
        return surplusmoney;
    }

    public void setSurplusmoney(double surplusmoney) {
        this.surplusmoney = surplusmoney;
    }

    public String getT_card_id() {
        return t_card_id;
    }

    public void setT_card_id(String t_card_id) {
        this.t_card_id = t_card_id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_remark() {
        return status_remark;
    }

    public void setStatus_remark(String status_remark) {
        this.status_remark = status_remark;
    }

    public String getStatus_at() {
        return status_at;
    }

    public void setStatus_at(String status_at) {
        this.status_at = status_at;
    }

    public String get_admin_id() {
        return _admin_id;
    }

    public void set_admin_id(String _admin_id) {
        this._admin_id = _admin_id;
    }

    public String getT_user_id() {
        return t_user_id;
    }

    public void setT_user_id(String t_user_id) {
        this.t_user_id = t_user_id;
    }
}
