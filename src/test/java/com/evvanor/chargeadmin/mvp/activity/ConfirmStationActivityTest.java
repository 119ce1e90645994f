/*
 * Tests picking a station address. ConfirmStationActivity lists the places near a position taken
 * from a system property. CitySelectActivity has two fragment tabs, tagged "piles" for the search
 * results and "datas" for the city list with its A–Z IndexBar, and llTb switches between them. One
 * test checks that recreating the search page leaves one fragment per tab. One follows a search
 * from Beijing to a place in Tianjin, picked through the letter bar, that becomes the station
 * address. One runs the pages with no position at all.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.EbusPoiItem;
import com.evvanor.chargeadmin.widget.custom.IndexBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station address from the current place, or searched by keyword in a city picked from the A–Z list. */
public class ConfirmStationActivityTest extends AppTestBase {

    @After
    public void noPosition() {
        // A position set through this property would otherwise carry into later tests, including
        // the one that expects the location to fail.
        System.clearProperty("amap.mock.location");
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<EbusPoiItem> places(View root, int n) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The poll requires exactly n places, not at least n. The adapter's live data list is
        // returned once it has that many.
        waitFor(n + " places", () -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == n);
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** The search page as the address page's search bar opens it. */
    private static CitySelectActivity openSearch(ConfirmStationActivity confirm) {
        confirm.findViewById(R.id.llSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
    }

    private static View tab(CitySelectActivity city, String tag) {
        return city.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void aRecreatedSearchPageKeepsOneCopyOfEachTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class)
                .putExtra("bundle_city_name", "北京市").putExtra("bundle_station_page_index", 1);
        ActivityController<CitySelectActivity> city = Robolectric.buildActivity(CitySelectActivity.class, intent).setup();
        city.recreate();
        // The tab switch runs after recreate, so the check below covers the fragments the page
        // restored as well as those it shows.
        city.get().findViewById(R.id.llTb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> tags = new ArrayList<>();
        for (Fragment f : city.get().getSupportFragmentManager().getFragments()) tags.add(f.getTag());
        // Exactly one fragment per tag, in this order, is the rule: a second copy of either tab
        // would add a third entry here.
        assertEquals(Arrays.asList("piles", "datas"), tags);
    }

    @Test
    public void placeSearchedInACityPickedFromTheLetterBarBecomesTheAddress() {
        System.setProperty("amap.mock.location", CreateStationActivityTest.BEIJING);
        CreateStationActivity create = Robolectric.buildActivity(CreateStationActivity.class).setup().get();
        ConfirmStationActivity confirm = CreateStationActivityTest.openAddressPage(create);
        // Nearby: the places within 3 km of the position, nearest first (三里屯, 国贸 and the rest of 北京 are further).
        List<String> nearby = new ArrayList<>();
        for (EbusPoiItem place : places(confirm.findViewById(android.R.id.content), 3)) nearby.add(place.title);
        assertEquals(Arrays.asList("王府井百货大楼", "西单大悦城", "北京站"), nearby);
        assertEquals("北京市", text(confirm.findViewById(R.id.tvCity)));

        CitySelectActivity city = openSearch(confirm);
        ((EditText) city.findViewById(R.id.etSearch)).setText("站");
        // The keyword 站 gives two places in 北京, and 北京站 comes first.
        assertEquals("北京站", places(tab(city, "piles"), 2).get(0).title);

        city.findViewById(R.id.llTb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View list = tab(city, "datas");
        waitFor("the current city", () -> "北京市".equals(text(list.findViewById(R.id.tvCurrentCity))));
        IndexBar bar = list.findViewById(R.id.indexBAr);
        // The bar is treated as 26 equal bands, A to Z, and y is the centre of the T band. 'T'-'A'
        // is 19, so y = height × 19.5 / 26; a 520 px bar gives 390.
        float y = bar.getHeight() * ('T' - 'A' + 0.5f) / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // Down and up land at the same point, so the touch is a tap on that letter, not a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cities = list.findViewById(R.id.recyclerView);
        // After the jump to T, the list's first child is the first city under that letter.
        TextView first = (TextView) cities.getChildAt(0);
        assertEquals("天津市", text(first));
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("天津市", text(city.findViewById(R.id.tvCity)));

        city.findViewById(R.id.llTb).performClick();
        // The search reruns in the newly picked city: the same keyword now gives one place instead
        // of two.
        assertEquals("天津站", places(tab(city, "piles"), 1).get(0).title);
        ((RecyclerView) tab(city, "piles").findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a place closes the search page and the address page together, and the place goes
        // back to the create page.
        assertTrue(city.isFinishing() && confirm.isFinishing());
        assertEquals("天津市天津市河东区新纬路1号", text(create.findViewById(R.id.tvStationAdress)));
    }

    @Test
    public void withoutAPositionTheSearchRunsInEveryCity() {
        CreateStationActivity create = Robolectric.buildActivity(CreateStationActivity.class).setup().get();
        ConfirmStationActivity confirm = CreateStationActivityTest.openAddressPage(create);
        // The location fails: the page has no city and no place.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.tvNext).performClick();
        waitForToast("请选择充电站点地址");
        CitySelectActivity city = openSearch(confirm);
        ((EditText) city.findViewById(R.id.etSearch)).setText("站");
        waitForToast("请先选择城市");
        // With no city picked, the search still runs and returns 3 places: the 2 found in 北京 plus
        // the 1 found in 天津.
        places(tab(city, "piles"), 3);
        city.findViewById(R.id.llTb).performClick();
        // The city tab needs a position for its current city, so without one it reports that
        // location failed.
        waitForToast("定位失败啦，请稍候重试");
    }
}
