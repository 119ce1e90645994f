/*
 * Carries one row of a user's balance bill and is the element type getChargeBill returns. It nests
 * the pile as an Eplie, the originating ChargeOrder and an EpileHeart reading beside flat trade
 * and money fields. All state is private and passes through plain getter/setter pairs with no
 * checks, so a null nested object reaches callers unchanged.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

/**
 * 用户余额——账单
 */

public class ChargeBill implements Serializable {

    private Eplie epile;
    //单号
    private ChargeOrder charg_request;
    private EpileHeart heart;
    private String trade_no;
    private String ebegintimes;//订单创建时间
    private String eendtimes;//订单结束时间
    /**
     * Both money fields are primitive doubles, so an unset amount reads 0.0 rather than null,
     * unlike the boxed Double esvrmoney in ChargeOrder.
     */
    private double esvrmoney;
    private double echargemoney;
    private String e_charge_request_id;

    public Eplie getEpile() {
        return epile;
    }

    public void setEpile(Eplie epile) {
        this.epile = epile;
    }

    public ChargeOrder getCharg_request() {
        return charg_request;
    }

    public void setCharg_request(ChargeOrder charg_request) {
        this.charg_request = charg_request;
    }

    public EpileHeart getHeart() {
        return heart;
    }

    public void setHeart(EpileHeart heart) {
        this.heart = heart;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getEbegintimes() {
        return ebegintimes;
    }

    public void setEbegintimes(String ebegintimes) {
        this.ebegintimes = ebegintimes;
    }

    public String getEendtimes() {
        return eendtimes;
    }

    public void setEendtimes(String eendtimes) {
        this.eendtimes = eendtimes;
    }

    public double getEsvrmoney() {
        return esvrmoney;
    }

    public void setEsvrmoney(double esvrmoney) {
        this.esvrmoney = esvrmoney;
    }

    public double getEchargemoney() {
        return echargemoney;
    }

    public void setEchargemoney(double echargemoney) {
        this.echargemoney = echargemoney;
    }

    public String getE_charge_request_id() {
        return e_charge_request_id;
    }

    public void setE_charge_request_id(String e_charge_request_id) {
        this.e_charge_request_id = e_charge_request_id;
    }
}
