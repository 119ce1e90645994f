package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

/**
 * <p>
 * 描述：运营商小程序注册返回的充电统计信息表
 */


public class ChargingData implements Serializable {
	 //----------统计数据---------

    //充电电量(度)
    public double chargepower;
    // 充电电费
    public double chargingelefee;
    // 充电服务费
    public double chargingserfee;
    // 累计充电时间
    public double chargetime;
    // 充电桩总数
    public double epileallnum;
    //空闲中充电桩数量
    public double epilefreenum;
    //充电中充电桩数量
    public double epilechargingnum;
    //故障充电桩数量
    public double epilemalfnum;
    //离线充电桩数量
    public double epileoffnum;
}
