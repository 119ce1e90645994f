package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

/**
 * Station request body; the "必填" notes are not checked here.
 */
public class StationQo implements Serializable {
    public String p;//省 p必填
    public String c;//市 c必填
    public String d;//区县区  d选填
    public String address;//具体地址 address必填
    /**
     * Primitive doubles, so an omitted position is sent as 0.0.
     */
    public double lng;//经度 lng选填
    public double lat;//纬度 lat非必填
    public String desc;//备注 desc必填
    public String eusers;// 负责人
    public String etelephone;//到场人员 etelephone选填
    public String name;//站名称 name必填
    /**
     * Defaults to 1 and estationcode defaults to "1" when the caller sets nothing.
     */
    public int is_open = 1;//开放时间类型 is_open选填
    public String estationcode = "1";//站编号 estationcode必填
}
