package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class EbusPoiItem implements Serializable {
    // 详细地址
    public String adName;
    // 地址名称
    public String title;
    // 城市名称
    public String cityName;
    // 省份名称
    public String provinceName;
    /**
     * Coordinates are doubles, while Chargstation keeps its GPS values as strings.
     */
    public double lng;
    public double lat;
    public String provinceCode;
    public String cityCode;
    public String adCode;
    /**
     * Resource id used for display; it is not part of the address.
     */
    public int resId;
    /**
     * Holds the full address text; its last part repeats title.
     */
    public String snippet;//地址信息 （共有：省份 城市 区 和 详细地址，详细地址和title一样）

}
