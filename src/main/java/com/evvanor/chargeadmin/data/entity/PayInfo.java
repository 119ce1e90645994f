package com.evvanor.chargeadmin.data.entity;

/**
 * 收支明细记录
 */
public class PayInfo {
    // 类型：1租车 2出行 3充电 4预约充电 5充值余额 6充电卡充值 7充电卡充电 8提现 9提现失败返还 10原会员导入 11平台充值
    private int pay_info_type;
    // -1 支出，1 收入
    private int pay_type;
    // 实际金额
    private double real_fee;
    /**
     * The time is kept as the text received; nothing here parses it.
     */
    private String created_at;

    public int getPay_info_type() {
        return pay_info_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public double getReal_fee() {
        return real_fee;
    }

    public String getCreated_at() {
        return created_at;
    }
}
