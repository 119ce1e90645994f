/*
 * Tests the orders tab, whose two child pages list commercial orders and self-use records, each
 * paged from the server. ordersPage opens the main page, taps the fourth tab and then the inner
 * tab, and waits for that child's first load. row scrolls a position into view before it is read.
 * refresh calls onRefresh and waits until the adapter holds a new data list. selfCharging starts
 * or stops charging with a fixed card through the API. The tests cover paging and refresh,
 * recreation of the main page, a retried next page, and the split between self-use and commercial
 * records.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.ChargeOrderAdapter;
import com.evvanor.chargeadmin.data.api.ApiService;
import com.evvanor.chargeadmin.data.entity.EpileopenAsk;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 订单 tab: 商用订单 and 自用记录, each paged from the server. */
public class OrdersFragmentTest extends AppTestBase {
    /**
     * Card number sent with every self-use start and stop.
     */
    public static final String SELF_CARD = "86888888888888888888";
    /** The seed's devices with end-user orders (12 of them, one still running). */
    public static final String[] ORDER_DEVICES = {"8602000000000001", "8602000000000002", "8601000000000003"};

    /** Opens the main page, taps the 订单 tab and then the page's own tab (0 商用订单, 1 自用记录). */
    public static <F extends Fragment> F ordersPage(Class<F> page, int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The two pages live in the orders fragment's child manager, and the first instance of the
        // requested class is returned.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag(OrdersFragment.class.getName()).getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // the page's own first load must be in before a test refreshes it
                waitFor("the first page", () -> list(f).getAdapter().getItemCount() > 0);
                return page.cast(f);
            }
        }
        // No attached child page is of the requested class.
        throw new AssertionError("no " + page.getSimpleName());
    }

    public static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** A row, scrolled into sight. */
    public static View row(RecyclerView list, int row) {
        // A row off screen has no view holder, so the list is scrolled there and the holder polled
        // until layout creates it.
        list.scrollToPosition(row);
        waitFor("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    public static String text(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    /** Pulls the page down to refresh and waits for the answer: its rows replace the list (a late end of the previous load may stop the spinner first). */
    public static void refresh(Fragment page) {
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipeRefreshLayout);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(page).getAdapter();
        List<?> before = adapter.getData();
        // The spinner is turned on and onRefresh called directly, as a pull would do. The page
        // must implement OnRefreshListener or the cast below fails.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
        // The data lists are compared by reference, so a reload with equal rows still counts,
        // while data changed in place would not.
        waitFor("the refresh", () -> !swipe.isRefreshing() && adapter.getData() != before);
    }

    /** Starts (returning the device id) or stops self-use charging on a box, as the station page does. */
    public static String selfCharging(String code, String epileId) {
        ApiService api = RetrofitUtils.getApiService();
        Map<String, Object> p = new HashMap<>();
        // A null epileId means start: control type 04, point 00 and the self-use card. The answer
        // carries the device id needed to stop later.
        if (epileId == null) {
            p.put("controlType_in", "04");
            p.put("epilecode_in", code);
            p.put("epilepoint_in", "00");
            p.put("eusercardNo_in", SELF_CARD);
            p.put("fixTime_in", "00000000");
            p.put("limitdata_in", "");
            EpileopenAsk ask = check(api.chargAskStart(p).blockingFirst()).data;
            return ask.e_epile_id;
        }
        // Otherwise the session on that device id is stopped with the same card, and the id is
        // returned unchanged.
        p.put("rid", epileId);
        p.put("membercode", SELF_CARD);
        check(api.epileClose(p).blockingFirst());
        return epileId;
    }

    @Test
    public void commercialOrdersPageRefreshAndLoadMore() {
        loggedInOperator();
        stationWith("一号站", ORDER_DEVICES);
        CommercialOrderFragment page = ordersPage(CommercialOrderFragment.class, 0);
        RecyclerView list = list(page);
        // page 1: ten rows and the load-more row, newest first
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("王磊 | 13900003333", text(list, 0, R.id.tvNamePhone));
        assertEquals("充电中", text(list, 0, R.id.tvChargeStatus));
        assertEquals("张伟 | 13900001111", text(list, 1, R.id.tvNamePhone));
        assertEquals("完成", text(list, 1, R.id.tvChargeStatus));
        // 17.73 is the 11.08 charge fee plus the 6.65 service fee.
        assertEquals("17.73", text(list, 1, R.id.tvTotalFee));
        assertEquals("充电费：11.08元", text(list, 1, R.id.tvEleFee));
        assertEquals("充电电量：11.08度", text(list, 1, R.id.tvPreFee));
        assertEquals("服务费：6.65元", text(list, 1, R.id.tvSvrFee));
        assertEquals("充电时间：95分钟", text(list, 1, R.id.tvDisPlayFee));
        // scrolling to the end loads page 2 (the oldest, closed order last)
        list.scrollToPosition(10);
        // 13 items: all twelve orders plus the footer.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 13);
        assertEquals("关闭", text(list, 11, R.id.tvChargeStatus));
        // a refresh starts over at page 1
        refresh(page);
        // Back to ten rows plus the footer.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("王磊 | 13900003333", text(list, 0, R.id.tvNamePhone));
    }

    @Test
    public void aRecreatedMainPageShowsTheOrderPagesAgain() {
        loggedInOperator();
        stationWith("一号站", ORDER_DEVICES);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) ((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity. The restored orders fragment must attach
        // both child pages' views again.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment orders = main.get().getSupportFragmentManager().findFragmentByTag(OrdersFragment.class.getName());
        for (Fragment page : orders.getChildFragmentManager().getFragments()) {
            assertTrue(page.getView().isAttachedToWindow());
        }
        // Exactly two child pages after recreation, not duplicates of them.
        assertEquals(2, orders.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void aFailedNextPageOfSelfUseRecordsIsAskedForAgain() {
        loggedInOperator();
        stationWith("一号站", "8601000000000001");
        for (int i = 0; i < 11; i++) {
            // Each pass starts self-use charging and stops it at once. That leaves 11 finished
            // records, one more than the first page of ten.
            selfCharging(null, selfCharging("8601000000000001", null));
        }
        RecyclerView list = list(ordersPage(SelfOrderFragment.class, 1));
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 11);
        loadMoreFailsAndIsRetried(list);
        // Eleven data items means the retried second page added the last record to the first ten.
        waitFor("page 2", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
    }

    @Test
    public void selfUseRecords() {
        loggedInOperator();
        // a box of our own and one with users' orders
        stationWith("一号站", "8601000000000001", "8601000000000003");
        SelfOrderFragment page = ordersPage(SelfOrderFragment.class, 1);
        RecyclerView list = list(page);
        // Only the footer is shown while there is no self-use record.
        waitFor("no record yet", () -> list.getAdapter().getItemCount() == 1);
        String epileId = selfCharging("8601000000000001", null);
        refresh(page);
        // One record plus the footer.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("8601000000000001", text(list, 0, R.id.tvPileNo));
        // A running session shows placeholder text for time and energy.
        assertEquals("充电时间：充电中", text(list, 0, R.id.tvChargeTime));
        assertEquals("充电电量：充电中", text(list, 0, R.id.tvChargeEle));
        // self-use charging is no commercial order, and users' orders are no self-use records
        for (Fragment f : page.getFragmentManager().getFragments()) {
            if (f instanceof CommercialOrderFragment) {
                refresh(f);
                // Three commercial orders, all from the users' device, and none from the self-use
                // charging.
                assertEquals(3, ((ChargeOrderAdapter) list(f).getAdapter()).getData().size());
                assertEquals("李娜 | 13900002222", text(list(f), 0, R.id.tvNamePhone));
            }
        }
        selfCharging(null, epileId);
        refresh(page);
        // After the stop the record shows one minute and 0.12 kWh: 7 kW × 1/60 h ≈ 0.117, shown as
        // 0.12.
        assertEquals("充电时间：0:01:00", text(list, 0, R.id.tvChargeTime));
        assertEquals("充电电量：0.12度", text(list, 0, R.id.tvChargeEle));
    }
}
