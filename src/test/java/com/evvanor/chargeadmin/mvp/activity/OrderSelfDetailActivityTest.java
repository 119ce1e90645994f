/*
 * Checks the self-use record detail page opened from the 自用记录 list, first while a charge runs and
 * then for the same record once it has finished. selfCharging is called first with a box number,
 * which returns an id; the second call passes that id back with no box number, and the record
 * moves from running to done. The list is refreshed before each open, and the commercial detail
 * test's label checks are then run with this page's render method.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.v7.widget.RecyclerView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.mvp.fragment.SelfOrderFragment;

import org.junit.Test;

import static com.evvanor.chargeadmin.mvp.activity.OrderDetailActivityTest.checkLabels;
import static com.evvanor.chargeadmin.mvp.activity.OrderDetailActivityTest.openRow;
import static com.evvanor.chargeadmin.mvp.activity.OrderDetailActivityTest.shown;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.list;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.ordersPage;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.refresh;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.selfCharging;
import static org.junit.Assert.assertEquals;

/** The detail of a self-use record, opened from the 自用记录 list. */
public class OrderSelfDetailActivityTest extends AppTestBase {

    private void checkSelfUse(OrderSelfDetailActivity detail, String status) {
        // The name field pairs the operator's company name with the operator's phone for the
        // operator's own use.
        assertEquals("运营商0001 | 13900000001", shown(detail, R.id.tvNamePhone));
        assertEquals(status, shown(detail, R.id.tvChargeStatus));
        // The fees, time and energy are the same in both states, so only the status label differs
        // between the running and finished checks.
        assertEquals("0.00", shown(detail, R.id.tvTotalFee));
        assertEquals("充电费：0.00元", shown(detail, R.id.tvEleFee));
        assertEquals("服务费：0.00元", shown(detail, R.id.tvSvrFee));
        assertEquals("1分钟", shown(detail, R.id.tvChargeTime));
        assertEquals("0.12度", shown(detail, R.id.tvChargeEle));
        assertEquals("充电盒", shown(detail, R.id.tvDeviceType));
        assertEquals("8601000000000001", shown(detail, R.id.tvPileNo));
        assertEquals("一号站", shown(detail, R.id.tvStationName));
    }

    @Test
    public void selfUseDetail() {
        loggedInOperator();
        stationWith("一号站", "8601000000000001");
        SelfOrderFragment page = ordersPage(SelfOrderFragment.class, 1);
        RecyclerView list = list(page);
        String epileId = selfCharging("8601000000000001", null);
        // Refreshing after each charge change makes row 0 reflect that change before it is opened.
        refresh(page);
        // a running record shows the live power and time of its bill
        OrderSelfDetailActivity detail = openRow(OrderSelfDetailActivity.class, list, 0);
        waitFor("the bill", () -> !shown(detail, R.id.tvNamePhone).isEmpty());
        checkSelfUse(detail, "充电中");

        selfCharging(null, epileId);
        refresh(page);
        OrderSelfDetailActivity done = openRow(OrderSelfDetailActivity.class, list, 0);
        checkSelfUse(done, "完成");
        // The record is taken from the intent extra so the test can re-render exactly what the
        // page received.
        ChargeOrder o = (ChargeOrder) done.getIntent().getSerializableExtra("charge_order");
        // another card shows the user's own name
        o.cardcode = "31000000123456";
        o.username = "陈静";
        o.usermobile = "13900005555";
        // showOrderDetail is called directly, so the change appears on the same page without
        // reopening it.
        done.showOrderDetail(o);
        assertEquals("陈静 | 13900005555", shown(done, R.id.tvNamePhone));
        checkLabels(done, o, done::showOrderDetail);
    }
}
