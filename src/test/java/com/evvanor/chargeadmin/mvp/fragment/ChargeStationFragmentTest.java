/*
 * Tests the station tab of the main page. stationTab builds MainActivity, taps the tab and polls
 * until the list has rows, keeping the activity and fragment in fields for later steps. idle moves
 * the main looper clock by 100 ms on each poll, so delayed posts such as load-more run. The tests
 * cover each row's free and total counts and the detail intent, a second page of stations, and the
 * empty view with a server error on refresh.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.mvp.activity.MainActivity;
import com.evvanor.chargeadmin.mvp.activity.StationDetailActivity;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The tab 站点 lists the operator's stations with free/total piles and boxes. */
public class ChargeStationFragmentTest extends AppTestBase {
    /**
     * Set by stationTab. Each test calls it once, so these fields hold that test's page.
     */
    private MainActivity main;
    private ChargeStationFragment tab;

    /** Opens the main page and taps the tab 站点; returns its list once the first answer is shown. */
    private RecyclerView stationTab() {
        // The first child of the tab strip holds the tab views, and index 1 of those is the
        // station tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        idle();
        // The fragment is found by its class name, used as its tag.
        tab = (ChargeStationFragment) main.getSupportFragmentManager().findFragmentByTag(ChargeStationFragment.class.getName());
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        waitFor("the stations", () -> {
            idle();
            return list.getChildCount() > 0;
        });
        return list;
    }

    private static void idle() {
        // Moving the clock by 100 ms, not just running the tasks already due, lets delayed
        // callbacks fire while waitFor polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsStationsAndOpensTheDetail() {
        loggedInOperator();
        stationWith("东站", "8601000000000001", "8601000000000004", "8602000000000001", "8602000000000002");
        stationWith("西站");
        RecyclerView list = stationTab();
        View row = list.getChildAt(0);
        // The four devices of 东站 count as two piles and two boxes, one of each free. 西站 has no
        // device and shows 0/0.
        assertEquals("东站 1/2 1/2", text(row, R.id.tvStationName) + " " + text(row, R.id.tvFree) + "/" + text(row, R.id.tvAll)
                + " " + text(row, R.id.tvBoxFree) + "/" + text(row, R.id.tvBoxAll));
        assertEquals("西站 0/0", text(list.getChildAt(1), R.id.tvStationName) + " " + text(list.getChildAt(1), R.id.tvFree) + "/" + text(list.getChildAt(1), R.id.tvAll));
        // One page only: load-more ends at once.
        waitFor("the end of the list", () -> {
            idle();
            // The third child is the footer that appears once load-more reports the end.
            return list.getChildCount() == 3 && "没有更多数据".equals(((TextView) list.getChildAt(2)).getText().toString());
        });
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row's station goes to the detail page whole, as a Serializable extra named
        // chargstation.
        assertEquals("东站", ((Chargstation) next.getSerializableExtra("chargstation")).estationname);
    }

    @Test
    public void theNextPageOfStationsJoinsTheList() {
        loggedInOperator();
        for (int i = 1; i <= 11; i++) stationWith("站" + i);
        // Eleven stations, more than fit on the first page, so a second page must be loaded and
        // joined.
        nextPageJoins(stationTab(), 11);
    }

    @Test
    public void noStationShowsTheEmptyViewAndAServerErrorItsMessage() {
        loggedInOperator();
        RecyclerView list = stationTab();
        // With no station, the list's first child wraps the empty view, and that view's second
        // child holds the message.
        CustomEmptyView empty = (CustomEmptyView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("暂无数据", ((TextView) empty.getChildAt(1)).getText().toString());
        // A pull to refresh that the server refuses shows its message in the empty view.
        PreferenceHelper.putString("t_com_admin_id", "nobody");
        // With the admin id replaced, the next request names a user the server rejects. onRefresh
        // is called directly in place of a pull gesture.
        tab.onRefresh();
        waitFor("the error", () -> {
            idle();
            View v = ((ViewGroup) list.getChildAt(0)).getChildAt(0);
            return "用户不存在".equals(((TextView) ((ViewGroup) v).getChildAt(1)).getText().toString());
        });
    }
}
