/*
 * Holds an admin's three fund totals, the payload type of getAdminfundByUId.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class AdminFund implements Serializable{

	// 交易总额
    public double allmoney;
    //  提现总额
    public double  extractmoney;
    // 余额
    public double  surplusmoney;


}
