package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

/**
 *
 * 场站充电详情
 */
public class ChargeReport implements Serializable{

    //交易时间
    public String _date;
    //交易金额
    public double app_amount;
    //交易电费
    public double app_charge_fee;
    // 交易服务费
    public double app_service_fee;
    //充电量
    public double app_charge_epower;
    //小程序交易金额
    public double small_app_amount;
    //交易电费
    public double smallapp_charge_fee;
    // 交易服务费
    public double smallapp_service_fee;
    //充电量
    public double smallapp_charge_epower;
    // 累计电费
    public double total_charge_fee;
    // 累计服务费
    public double total_service_fee;
    // 实收电费
    public double total_real_fee_amount;
    //累计充电量
    public double total_charge_epower;
    //交易次数
    public double app_charge_count;
    //小程序交易次数
    public double smallapp_charge_count;

    //累计交易次数
    public double charge_total_count;

}
