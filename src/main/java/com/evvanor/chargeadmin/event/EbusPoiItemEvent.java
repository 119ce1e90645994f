package com.evvanor.chargeadmin.event;

import com.evvanor.chargeadmin.data.entity.EbusPoiItem;

/**
 * 搜索地址时选中的地点。
 */
public class EbusPoiItemEvent {
    public EbusPoiItem poiItem;
}
