package com.evvanor.chargeadmin.event;

/**
 * 扫码的充电盒未激活：首页弹出激活提示。
 */
public class ActivateBoxDialogEvent {
    // 充电盒编号
    public String pileNo;
}
