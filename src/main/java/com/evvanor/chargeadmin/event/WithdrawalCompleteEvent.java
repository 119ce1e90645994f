package com.evvanor.chargeadmin.event;

/**
 * 提现已提交：我的页面刷新余额。
 */
public class WithdrawalCompleteEvent {
}
