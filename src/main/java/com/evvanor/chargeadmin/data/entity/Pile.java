package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

/**
 * Pile record with public fields; the "必填" notes are not enforced by this class.
 */
public class Pile implements Serializable {

    /**
     * e_epile is a separate String from the e_epile_id key.
     */
    public String e_epile_id;
    public String e_epile;

    public String e_chargstation_id;// 运营商                      (必填)
    public String chargfee_id;// 费用id                        (必填)
    public String epilecode;// 电桩编号                        (必填)
    public String epilename;// 电桩名称                        (必填)
    public String epilepoint;// 安装点                         (必填)
    public String epileqrcode;// 电桩二维码
    public int epiletype; // 桩的类型,
    /**
     * An int here, while Eplie keeps the model as a String.
     */
    public int epilemodel;// 桩的型号
    public String pileseq;// 每个站的序号
    public String epilesn;// 桩的sn唯一号
    public double epilecapital;
    /**
     * Kept as a String, so the ratio must be parsed before any calculation.
     */
    public String pilecapitalrate;// 每满173度电需要增发的资金 单位:分 由多次合并而来故为合并之和 的比例
    public double esvrmoney; // 自动提现时本金剩余多少，自动提现
    public String delayedmoney; // 延时允许充电的比例分子
    public String erate;// 桩的费率
    public String chargrate;// 桩的费率
    public int epilepointnum;// 桩的接口数目                    (必填)
    public double e_chargfee_set; // 折扣
    public String epower;// 电表的功率                 (必填)
    public String esoc;// 剩余soc                          (必填)
    public String eelectric;// 电表的电流                    (必填)
    public String evoltage;// 电表的电压                    (必填)
    /**
     * A count, not a flag; any value of 1 or more means the pile was activated at least once.
     */
    public int activate;// 桩的激活次数 可用于区分桩是否正常使用,激活过1次以上，则为曾经激活过
    public String activate_time;// 桩最后一次的激活时间
    public double echargemoney;// 累计充值
    public double echargepower;// 累计电量
    public double echargenum;// 累计事务
    public String ebugcode;// 故障代码
    public String faultcode;// 故障软码 二进制
    public String esurplustimes;// 剩余充电时间
    public String etimes;

    public String credate; // createTime
    public String auddate;
    /**
     * Documented audit states run from 0 to 6 and are stored as a String.
     */
    public String audstate; // 审核的状态//( 0待审核 ，1审核，2失败，3待完善，4 待分配，5待验收(入网)，6已返修

    /**
     * Here 2 is also allowed, while Eplie documents only 0 and 1.
     */
    public int fastorslowflag; // 是否快充---:0 普通桩  1 快充桩 2 离网快充桩
    /**
     * Boxed Integer, so null is possible; unboxing null throws.
     */
    public Integer type; // 是桩连接1 还是 系统连接2:
    public Integer astate; // 是否可用的状态
    public Integer bstate; // 电桩的连接状态, 0:充电桩的离线,1:充电桩的在线

    public String ebmsstate; // 桩正常,故障,维修,充电,待机,在线 ,离线 
    public String pilestate;// 桩应佣的状态# # 桩是否断开 0 未断开， 1已断开
    public String e_epileheart_id;
    public String eusercardno;// 使用者会员卡号
    public double gpslatitude;// 纬度
    public double gpslongitude;// 经度

    public String name;// 桩的名称
    public String epspace;// 连接口编号
    public String epspacelock;// 连接口锁状态
    public String epwd;// 密码   
    public String stationcode;// 站点编号
    public String mobile;// 安装负责人手机号


    /**
     * Integer here but int in Eplie, so copying a null value across throws on unboxing.
     */
    public Integer epilestate;//桩的状态 
    public String ememo;// 备注

}
