package com.evvanor.chargeadmin.event;

/**
 * 充电盒激活成功：首页提示激活成功。
 */
public class ActivateMianEvent {
}
