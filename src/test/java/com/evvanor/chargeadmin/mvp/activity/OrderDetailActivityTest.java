/*
 * Checks the commercial order detail page reached by tapping a row of the order list. It covers
 * the fields of a finished order, the label tables for channel, pay type, pile type and status,
 * and, for a running order, figures taken from the live bill. The static helpers shown, openRow,
 * bill and checkLabels are shared with the self-use detail test, which passes its own page and
 * render method to checkLabels. openRow relies on the row's click starting an activity, and
 * replays that intent to build the next page.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.ChargeOrderAdapter;
import com.evvanor.chargeadmin.data.entity.ChargeBill;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.data.entity.EpileHeart;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.fragment.CommercialOrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.ORDER_DEVICES;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.list;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.ordersPage;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.row;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The detail of a commercial order, opened from the 商用订单 list. */
public class OrderDetailActivityTest extends AppTestBase {

    /**
     * A missing id gives a null view and a wrong view type fails the cast, so either shows up as a
     * test failure rather than a wrong value.
     */
    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list and opens the page it starts. */
    static <A extends Activity> A openRow(Class<A> cls, RecyclerView list, int row) {
        row(list, row).performClick();
        // The started intent is read from the activity hosting the list, so the list's context
        // must be that activity or the cast fails.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the new page the same extras the app put in,
        // including the serialized order.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Asks the API for the bill keyed by the order's user id and pile id, blocking until the first
     * answer. The response passes through check before its data is read.
     */
    static ChargeBill bill(ChargeOrder o) {
        Map<String, Object> p = new HashMap<>();
        p.put("uid", o.t_user_id);
        p.put("eid", o.epile_id);
        return check(RetrofitUtils.getApiService().getChargeBill(p).blockingFirst()).data;
    }

    /** The channel, pay type, pile type and status labels and when the card row shows, for both detail pages. */
    static void checkLabels(Activity page, ChargeOrder o, Consumer<ChargeOrder> show) {
        // The last value, 2, has no channel of its own and must show the fallback label.
        String[] channels = {"App", "小程序", "未知"};
        for (int i = 0; i < 3; i++) {
            o.channel = i;
            show.accept(o);
            assertEquals(channels[i], shown(page, R.id.tvChargeChannel));
        }
        // Pay types 1 to 6 have labels, while both 0 and 7 fall back to the unknown label, so the
        // table tests both ends. The card row is visible only for pay type 4.
        String[] payTypes = {"未知", "微信支付", "支付宝支付", "余额支付", "充电卡支付", "离线卡支付", "银联支付", "未知"};
        for (int i = 0; i < payTypes.length; i++) {
            o.paytype = i;
            show.accept(o);
            assertEquals(payTypes[i], shown(page, R.id.tvPayType));
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, page.findViewById(R.id.llChargeCard).getVisibility());
        }
        // After the loop, paytype is left at 7, yet request_type 2 still shows the card row.
        // Either condition is enough to show it, and its number comes from cardcode.
        o.request_type = 2;
        show.accept(o);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llChargeCard).getVisibility());
        assertEquals(o.cardcode, shown(page, R.id.tvChargeCard));
        String[] pileTypes = {"交流单枪", "交流双枪", "直流单枪", "直流双枪", "未知"};
        for (int i = 0; i < pileTypes.length; i++) {
            o.epiletype = i;
            show.accept(o);
            assertEquals(pileTypes[i], shown(page, R.id.tvPileType));
        }
        // Status 0 is not one of the named states and must render as an empty label, not as text
        // left over from the previous call.
        int[] states = {-1, 1, 2, 3, 0};
        String[] labels = {"关闭", "充电中", "结束", "完成", ""};
        for (int i = 0; i < states.length; i++) {
            o.status = states[i];
            show.accept(o);
            assertEquals(labels[i], shown(page, R.id.tvChargeStatus));
        }
    }

    @Test
    public void commercialOrderDetail() {
        loggedInOperator();
        stationWith("一号站", ORDER_DEVICES);
        RecyclerView list = list(ordersPage(CommercialOrderFragment.class, 0));
        // More than one row is needed because row 1 is opened below. Row 0 is the running order
        // used by the other test.
        waitFor("orders", () -> list.getAdapter().getItemCount() > 1);
        OrderDetailActivity detail = openRow(OrderDetailActivity.class, list, 1);
        assertEquals("张伟 | 13900001111", shown(detail, R.id.tvNamePhone));
        assertEquals("完成", shown(detail, R.id.tvChargeStatus));
        // The total of 17.73 is the charge fee of 11.08 plus the service fee of 6.65 shown below.
        // The reservation and occupancy fees are zero.
        assertEquals("17.73", shown(detail, R.id.tvTotalFee));
        assertEquals("充电费：11.08元", shown(detail, R.id.tvEleFee));
        assertEquals("预约费：0.00元", shown(detail, R.id.tvPreFee));
        assertEquals("服务费：6.65元", shown(detail, R.id.tvSvrFee));
        assertEquals("占用费：0.00元", shown(detail, R.id.tvDisPlayFee));
        assertEquals("95分钟", shown(detail, R.id.tvChargeTime));
        assertEquals("11.08度", shown(detail, R.id.tvChargeEle));
        assertEquals("8602000000000001", shown(detail, R.id.tvPileNo));
        assertEquals(text(list, 1, R.id.tvOrderNo), shown(detail, R.id.tvOrderNo));
        assertEquals("App", shown(detail, R.id.tvChargeChannel));
        assertEquals("微信支付", shown(detail, R.id.tvPayType));
        assertEquals("交流单枪", shown(detail, R.id.tvPileType));
        assertEquals(View.GONE, detail.findViewById(R.id.llChargeCard).getVisibility());
        assertEquals("运营商0001", shown(detail, R.id.tvCompanyName));
        assertEquals("一号站", shown(detail, R.id.tvStationName));
        assertEquals("充电桩0001", shown(detail, R.id.tvPileName));
        assertEquals("订单详情", shown(detail, R.id.mMiddleLabel));
        // The order is read back from the intent extra, so the label checks start from the object
        // the page rendered. cardcode is filled so the card row has a number to show.
        ChargeOrder o = (ChargeOrder) detail.getIntent().getSerializableExtra("charge_order");
        o.cardcode = "31000000123456";
        // Passing detail::showOrderDetail re-renders the same page for each changed order, so no
        // new activity is needed per case.
        checkLabels(detail, o, detail::showOrderDetail);
    }

    @Test
    public void runningOrderShowsTheLiveBill() {
        loggedInOperator();
        stationWith("一号站", ORDER_DEVICES);
        RecyclerView list = list(ordersPage(CommercialOrderFragment.class, 0));
        waitFor("orders", () -> list.getAdapter().getItemCount() > 1);
        ChargeOrder running = ((ChargeOrderAdapter) list.getAdapter()).getItem(0);
        // Fetching the bill before and after the page opens brackets the figures the page's own
        // request could have received.
        EpileHeart before = bill(running).getHeart();
        OrderDetailActivity detail = openRow(OrderDetailActivity.class, list, 0);
        // A non-empty name field is taken as the sign that the page has rendered the bill.
        waitFor("the bill", () -> !shown(detail, R.id.tvNamePhone).isEmpty());
        EpileHeart after = bill(running).getHeart();
        // the figures of the bill answered to the page (a minute may have begun since)
        EpileHeart heart = shown(detail, R.id.tvChargeTime).equals(after.getEtimes() + "分钟") ? after : before;
        assertEquals("充电中", shown(detail, R.id.tvChargeStatus));
        assertEquals(heart.getEtimes() + "分钟", shown(detail, R.id.tvChargeTime));
        assertEquals(String.format("%.2f度", heart.getEchargenum()), shown(detail, R.id.tvChargeEle));
        assertEquals(String.format("充电费：%.2f元", heart.getEchargepower()), shown(detail, R.id.tvEleFee));
        assertEquals(String.format("服务费：%.2f元", heart.getEsvrmoney()), shown(detail, R.id.tvSvrFee));
        // The total is the charge fee plus the service fee, formatted to two decimals; 11.08 plus
        // 6.65 gives 17.73.
        assertEquals(String.format("%.2f", heart.getEchargepower() + heart.getEsvrmoney()), shown(detail, R.id.tvTotalFee));
    }
}
