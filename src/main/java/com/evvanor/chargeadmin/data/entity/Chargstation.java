package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

/**
 * <p>
 * 描述：充电站类
 */


public class Chargstation implements Serializable {
	/**
	 * 字段
	 * **/
    public int count;
    //站点主键
    public String e_chargstation_id;
    //站点站点编码
    public String estationcode;
    //站点名称
    public String estationname;
    //站点状态
    public int esationstate;
    //站点描述
    public String estationdesc;
    //地址GPS
    public String gpslongitude;
    //地址GPS
    public String gpslatitude;
    //省
    public String gpsprovince;
    //市
    public String gpscity;
    //县、区
    public String gpscounty;
    //站点地址
    public String estationaddress;
    //空闲枪数
    public String efreetimes;
    //备注
    public String ememo;
    //预约别用汽车
    public String delaysvrs;
    //充点别用单价
    public String dCcount;
    //预约别用单价
    public String aCcount;
    //别用优惠方式
    public String online_dCcount;
    //预约别用优惠方式
    public String online_aCcount;
    //审批日期
    public String auddate;
    //审核人
    public String audusers;
    //目前状态
    public String estationseq;
    //站点联系电话
    public String etelephone;
    //用户名
    public String eusers;
    //建立时间
    public String creeditdate;
    //修改用户
    public String editusers;
    //随机码
    public String isaud;
    // 充电站图片
    public String img1;
    /**
     * Extra image slots; any of them may be null when the station has fewer pictures.
     */
    public String img2;
    public String img3;
    public String img4;
    //运营商ID
    public String t_company_id;
    //运营商
    public String t_company;
    /**
     * Fee values are strings as sent, so the caller has to parse them before doing arithmetic.
     */
    public String level_fee;
    public String height_fee;
    public String low_fee;
    public String service_fee;
    public String is_collect;
    /**
     * Counts sent by the server; nothing here checks that free is at most the total.
     */
    public int pileCount;
    public int pileFree;
    public int free;//空闲数量
    public int boxCount;
    public int boxFree;
    /**
     * UI selection flag; it is not sent by the server and is false after parsing.
     */
    public boolean hasSelected;
    //距离
    public String dist;
    //营业状态
    public int is_open;// 营业状态：1：营业中；2：暂停营业
}
