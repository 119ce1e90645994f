package com.evvanor.chargeadmin.event;

/**
 * 已创建充电站：站点列表重新加载。
 */
public class CreateStationEvent {
}
