package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

/**
 *
 * 场站充电桩信息
 * */
public class ChargePileCount implements Serializable {

    //充电站充电桩数量
    public int boxCount;
    // 充电站充电桩空闲数量
    public int boxFreeCount;
    // 充电站充电桩离线数量
    public int boxOffLineCount;
    // 充电站充电桩故障数量
    public int boxFaultCount;
    //充电站充电枪充电数量
    public int boxChargingCount;
    // 充电站充电枪总数量
    public int pileCount;
    // 充电站充电枪空闲数量
    public int pileFreeCount;
    // 充电站充电枪离线数量
    public int pileOffLineCount;
    // 充电站充电枪故障数量
    public int pileFaultCount;
    //充电站充电枪充电数量
    public int pileChargingCount;

    /**
     * Today's figures, unlike the cumulative counts above.
     */
    public double chargePower;//     今日充电功率
    public double chargingElefee;//  今日充电电费
    public double chargingSerfee;//  今日充电服务费
    /**
     * A count of charges, not a duration, even though the name says time.
     */
    public int chargeTime;//     今日充电次数

}
