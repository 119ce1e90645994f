package com.evvanor.chargeadmin.event;

/**
 * 充电盒激活状态有变：我的充电盒列表重新加载。
 */
public class ActivateBoxEvent {
}
