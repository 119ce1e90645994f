package com.evvanor.chargeadmin.event;

/**
 * 已绑定新的银行卡。
 */
public class AddBankCardEvent {
}
