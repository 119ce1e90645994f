/*
 * Holds one member's fund account: points, balance, principal, bonus, locked and card-related
 * amounts, plus dates and a memo. Each private field has a getter and setter that pass the value
 * straight through, with no validation or arithmetic. Nothing here derives one amount from another
 * or checks that the balance matches principal, bonus and locked sums.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class MemberFund implements Serializable{
    /**积分*/
    private int score;

    /**余额*/
    private double surplusmoney;
    /**主键*/
    private String e_memberfund_id;
    /**用户id*/
    private String t_user_id;


    /**本金*/
    private double rechargemoney;
    /**赠送金额*/
    private double givemoney;
    /**冻结金额*/
    private double lockmoney;
    /**生效金额*/
    private double cardeffmoney;
    /**赠送卡生效金额*/
    private double cardrecharge;
    /**赠送卡生效积分*/
    private double cardgive;
    /**备用字段（1：冻结，其他暂时不用）*/
    private int isvalid;
    /**建立日期*/
    private String credate;
    /**修改日期*/
    private String editdate;
    /**备注信息*/
    private String ememo;

    /**
     * Points are an int here, yet the card-granted points further down are a double, so moving
     * between the two needs an explicit conversion.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getE_memberfund_id() {
        return e_memberfund_id;
    }

    public void setE_memberfund_id(String e_memberfund_id) {
        this.e_memberfund_id = e_memberfund_id;
    }

    public String getT_user_id() {
        return t_user_id;
    }

    public void setT_user_id(String t_user_id) {
        this.t_user_id = t_user_id;
    }

    /**
     * Amounts are binary doubles, so sums can drift: for example 0.1 + 0.2 yields
     * 0.30000000000000004, and any equality check on balances needs rounding first.
     */
    public double getSurplusmoney() {
        return surplusmoney;
    }

    public void setSurplusmoney(double surplusmoney) {
        this.surplusmoney = surplusmoney;
    }

    public double getRechargemoney() {
        return rechargemoney;
    }

    public void setRechargemoney(double rechargemoney) {
        this.rechargemoney = rechargemoney;
    }

    public double getGivemoney() {
        return givemoney;
    }

    public void setGivemoney(double givemoney) {
        this.givemoney = givemoney;
    }

    public double getLockmoney() {
        return lockmoney;
    }

    public void setLockmoney(double lockmoney) {
        this.lockmoney = lockmoney;
    }

    public double getCardeffmoney() {
        return cardeffmoney;
    }

    public void setCardeffmoney(double cardeffmoney) {
        this.cardeffmoney = cardeffmoney;
    }

    public double getCardrecharge() {
        return cardrecharge;
    }

    public void setCardrecharge(double cardrecharge) {
        this.cardrecharge = cardrecharge;
    }

    /**
     * Although described as points, this is a double, so it can hold fractional values that the
     * int score cannot.
     */
    public double getCardgive() {
        return cardgive;
    }

    public void setCardgive(double cardgive) {
        this.cardgive = cardgive;
    }

    /**
     * Only the value 1 has a stated meaning (frozen); the int defaults to 0 when unset, which
     * falls among the unused values.
     */
    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public String getCredate() {
        return credate;
    }

    public void setCredate(String credate) {
        this.credate = credate;
    }

    public String getEditdate() {
        return editdate;
    }

    public void setEditdate(String editdate) {
        this.editdate = editdate;
    }

    public String getEmemo() {
        return ememo;
    }

    public void setEmemo(String ememo) {
        this.ememo = ememo;
    }
}
