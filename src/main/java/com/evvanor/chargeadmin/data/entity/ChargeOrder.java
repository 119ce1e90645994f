/*
 * Flat record of one charging order covering energy, fees, user, station, pile, payment and
 * status, all as public fields with no methods. getChargeRequestList returns lists of it, and
 * ChargeBill nests one. Primitive fields such as epower and summinitime read 0 when unset, while
 * boxed ones such as esvrmoney or status stay null. Boxed fields need a null check before they are
 * unboxed.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

/**
 * 充电订单类
 */
public class ChargeOrder implements Serializable {
    //记录条数
    public int PageIndex;
    /**
     * pageTotal is an Integer while PageIndex is an int, so only pageTotal can be null, and
     * unboxing it without a check throws NullPointerException.
     */
    public Integer pageTotal;

    //充电电量
    public double epower;
    //充电电量费用
    public Double epilecapital;
    //充电服务费用
    public Double esvrmoney;

    // 下单用户名
    public String usermobile;
    // 下单用户名
    public String username;
    // 下单用户手机号
    public String eusers;
    // 充电站Id
    public String t_user_id;
    // 充电站全称
    public String estationname;
    // 充电站地址
    public String estationaddress;

    public String etelephone;
    //充电桩编号
    public String epilecode;
    //充点桩名
    public String epilename;
    //充点桩地址
    public String epilepoint;
    //会员卡号
    public String membercode;
    //充电起始时间
    public String ebegintimes;
    //原充电账单
    public String charge_bill;
    // 预付款金额
    public Double premoney;
    //场站名称
    public String company;
    public String company_id;

    //原支付账号
    public String cardcode;
    public String e_charge_request_id;
    //充电桩ID
    public String epile_id;
    //用户卡号
    public String card_id;
    //支付状态
    public String channelName;
    public String nonce_str;
    public String prepay_id;
    //充电时间
    public int summinitime;

    public Integer account_check;
    public String admin_id;
    public Integer channel;
    public String created_at;
    public String created_at_end;
    public Double charge_fee;
    public Integer coupon_fee;
    public Double total_fee;
    public Double real_fee;
    public Integer discount_fee;
    public String end_at;
    public String end_at_end;
    /**
     * Several codes sit beside String companions, such as paytype with spaytype and paytypenew, or
     * status with sstatus and statusnew. Nothing here keeps a pair in step.
     */
    public Integer paystatus;
    public Integer paytype;
    public Integer score_fee;
    public Integer status;
    public String sstatus;
    public Integer third_check;
    public String trade_no;
    public String pay_at;
    public String pay_at_e;

    public String pre_request_id;
    public String paytypenew;
    public String spaytype;
    public String spaystatus;
    public String paydetail;
    public String extendtwo;
    public Integer request_type;// 充电类型：1：充电卡
    public Integer settlement;
    public String settlementnew;

    public Integer dsvrmoney;
    public Integer epiletype;
    public String epiletypenew;
    public String statusnew;
    public double echargepower;
    public Integer givemoney_fee;//给出金额----抵扣金额

}
