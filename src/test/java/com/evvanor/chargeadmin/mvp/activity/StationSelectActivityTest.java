/*
 * Covers the station picker of the data tab. The data tab's button starts the picker; the test
 * builds that intent itself and taps a row. The data tab then reloads its figures for the station
 * picked, and its report opens on that station. Helpers from DatasFragmentTest seed two stations,
 * host the fragment and read its figures.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.mvp.fragment.DatasFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evvanor.chargeadmin.mvp.fragment.DatasFragmentTest.dataTab;
import static com.evvanor.chargeadmin.mvp.fragment.DatasFragmentTest.figures;
import static com.evvanor.chargeadmin.mvp.fragment.DatasFragmentTest.text;
import static com.evvanor.chargeadmin.mvp.fragment.DatasFragmentTest.twoStations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station filter of the data tab. */
public class StationSelectActivityTest extends AppTestBase {
    /** Opens the station list from the data tab, checks its rows, taps one. */
    private static void pick(DatasFragment f, int position) {
        // The tap only records the started intent, so the picker is built from it by hand below.
        f.getView().findViewById(R.id.tvSelectStation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(StationSelectActivity.class.getName(), intent.getComponent().getClassName());
        StationSelectActivity select = Robolectric.buildActivity(StationSelectActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitFor("the stations", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Waits until the first child is a station-name row, so a loading or empty view does
            // not count.
            return list.getChildCount() > 0 && list.getChildAt(0).getId() == R.id.tvStationName;
        });
        List<String> names = new ArrayList<>();
        // Only station-name children are collected; any other child is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getId() == R.id.tvStationName) names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // Row 0 is "全部站点", then the two seeded stations, so position 2 picks 二号站 and 0 picks all.
        assertEquals(Arrays.asList("全部站点", "一号站", "二号站"), names);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a row finishes the picker.
        assertTrue(select.isFinishing());
    }

    @Test
    public void pickingAStationFiltersTheDataTabAndItsReport() {
        // Holds the second station's id, which the report intent must carry.
        String second = twoStations();
        DatasFragment f = dataTab();
        pick(f, 2);
        // A box count of 1 is the sign that the filtered figures have loaded.
        waitFor("二号站's counts", () -> text(f, R.id.tvChargeBoxCount).equals("1"));
        assertEquals("二号站 ▼", text(f, R.id.tvSelectStation));
        assertEquals("0.00 0 0.00 0.00 1 1 0 0 0 1 1 0 0 0", figures(f));
        // The report opens on that station.
        f.getView().findViewById(R.id.tvDataReport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(DataReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(second, report.getStringExtra("e_chargstation_id"));

        pick(f, 0);
        // All stations together hold four boxes.
        waitFor("all counts", () -> text(f, R.id.tvChargeBoxCount).equals("4"));
        assertEquals("全部站点 ▼", text(f, R.id.tvSelectStation));
        assertEquals("0.12 1 0.12 0.07 2 1 1 0 0 4 1 1 1 1", figures(f));
    }

    @Test
    public void theNextPageOfStationsJoinsTheList() {
        loggedInOperator();
        // Eleven stations plus the "全部站点" row make the 12 rows expected.
        for (int i = 1; i <= 11; i++) stationWith("站" + i);
        nextPageJoins(Robolectric.buildActivity(StationSelectActivity.class).setup().get().findViewById(R.id.recyclerView), 12);
    }
}
