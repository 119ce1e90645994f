/*
 * Public-field record of a pile start request and its outcome, used as the payload type of both
 * chargAskStart and epileClose.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class EpileopenAsk implements Serializable {

    public String e_epileopenask_id;
    //充电卡号
    public String eorderno;
    //C枪编号
    public String epilea;
    //控制器校验码
    public String etcode;
    //控制器启动类型
    public String controltype;
    //车辆识别码
    public String ecaridcode;
    //电池类型
    public String ebatteryseq;
    //电池标称总容量
    public String ebatterycap;
    //电池组厂商识别
    public String ebatterymade;
    //电池充电总次数
    public int ebatterychargnum;
    //电池当前SOC
    public String esoc;
    //启动完成标志
    public String eactive;
    //启动失败原因
    public String ememo;
    //创建时间
    public String credate;
    public String limitdata;
    public String e_epile_id;
    public String membercode;
    public String e_charge_request_id;
    //配电费
    public double euserremmoney;
    //定时时间
    public String fixtime;
    //停车费
    public double sumchargetimes;
}
