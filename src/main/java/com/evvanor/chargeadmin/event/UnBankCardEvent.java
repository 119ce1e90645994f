package com.evvanor.chargeadmin.event;

/**
 * 已解绑银行卡。
 */
public class UnBankCardEvent {
}
