/*
 * Tests the balance figures of the 我的 tab and provides mineTab and text to other tests. mineTab
 * builds the main page, taps the fifth tab, drains the looper and returns the fragment's view. The
 * test waits for the server's balance, binds another device to the station through the API, then
 * sends touch events that form a pull-down so the figures load again.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Balance overview (tab 我的): the fund figures from the server, again after a pull. */
public class MineFragmentTest extends AppTestBase {

    /** The main page of the logged-in operator on the tab 我的, as a user taps it. */
    public static View mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by its class name, used as its tag. Its view is returned so
        // callers can read ids under it.
        return main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceAndPullToRefresh() {
        loggedInOperator();
        String station = stationWith("一号站", "8602000000000001");
        View mine = mineTab();
        waitFor("the balance", () -> "68.13".equals(text(mine, R.id.tvBalance)));
        // With nothing withdrawn, total income equals the balance, and the withdrawn total is
        // 0.00.
        assertEquals("68.13 0.00", text(mine, R.id.tvAllIn) + " " + text(mine, R.id.tvAllout));

        // Another box with past orders joins the station; a pull shows its income.
        Map<String, Object> params = new HashMap<>();
        params.put("epilecode", "8601000000000003");
        params.put("chargstation_id", station);
        // Binds device 8601000000000003 to the same station through the API, outside the page.
        check(RetrofitUtils.getApiService().bindEpile(params).blockingFirst());
        View layout = mine.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // One down, two moves and one up, 50 ms apart, at fixed x. The moves go 100 px and then
        // 280 px lower, a 380 px drag in all.
        float[] ys = {20, 120, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        // 135.33 − 68.13 = 67.20, the income of the added device's past orders.
        waitFor("the refreshed balance", () -> "135.33".equals(text(mine, R.id.tvBalance)));
        assertEquals("135.33", text(mine, R.id.tvAllIn));
    }
}
