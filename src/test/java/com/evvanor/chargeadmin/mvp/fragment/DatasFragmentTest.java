/*
 * Tests the data tab, the first tab of the main page, and provides helpers that other tests reuse.
 * twoStations sets up two stations and drives charging through the API so today's figures and the
 * device states are not zero. dataTab opens the main page and waits for the server's counts and
 * the chart data. figures joins fourteen text fields in a fixed order. report fetches the month
 * report straight from the server, and series and lines reduce it and the chart to integer lists
 * so the two can be compared. The test checks the figures, then how ticking the three month boxes
 * changes the chart's lines.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.api.ApiService;
import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.activity.MainActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hazz.baselibs.utils.GsonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data tab: today's figures and the device counts of all the operator's stations, and the month chart. */
public class DatasFragmentTest extends AppTestBase {
    /** 一号站: boxes idle, offline, fault, a pile charged today (1 min, 7 kW: 0.12 kWh, 0.12 + 0.07); 二号站: charging box and pile. */
    public static String twoStations() {
        loggedInOperator();
        stationWith("一号站", "8601000000000001", "8601000000000004", "8601000000000005", "8602000000000001");
        String second = stationWith("二号站", "8602000000000002", "8601000000000003");
        ApiService api = RetrofitUtils.getApiService();
        // A start followed by a close on 8602000000000001 makes today's one finished charge. The
        // start on 8601000000000003 is never closed, so that device stays charging.
        check(api.chargAskStart(params("epilecode_in", "8602000000000001", "epilepoint_in", "00", "eusercardNo_in", "31000000999999")).blockingFirst());
        check(api.epileClose(params("rid", "EP8602000000000001", "membercode", "31000000999999")).blockingFirst());
        check(api.chargAskStart(params("epilecode_in", "8601000000000003", "epilepoint_in", "00")).blockingFirst());
        // The second station's id, as returned by stationWith.
        return second;
    }

    private static Map<String, Object> params(Object... kv) {
        Map<String, Object> q = new HashMap<>();
        // Arguments are read as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException, and a key that is not a String fails the cast.
        for (int i = 0; i < kv.length; i += 2) q.put((String) kv[i], kv[i + 1]);
        return q;
    }

    public static String text(DatasFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Today, power, count, fees; then piles and boxes: all, charging, idle, offline, fault. */
    public static String figures(DatasFragment f) {
        // Each value is prefixed with a space, and the result is trimmed, which leaves
        // single-space-separated values.
        String s = "";
        for (int id : new int[]{R.id.tvChargePower, R.id.tvChargeCount, R.id.tvChargeFee, R.id.tvChargeSvrFee,
                R.id.tvChargePileCount, R.id.tvChargingCount, R.id.tvFreeCount, R.id.tvOfflineCount, R.id.tvFaultCount,
                R.id.tvChargeBoxCount, R.id.tvBoxChargingCount, R.id.tvBoxFreeCount, R.id.tvBoxOfflineCount, R.id.tvBoxFaultCount}) {
            s += " " + text(f, id);
        }
        return s.trim();
    }

    /** The data tab, the main page's first tab, once it has the server's counts of twoStations (the layout's own are "0"). */
    public static DatasFragment dataTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DatasFragment f = (DatasFragment) main.get().getSupportFragmentManager().findFragmentByTag(DatasFragment.class.getName());
        // Waiting for the box count of 4, not just any text, skips the layout's "0" placeholders.
        // The chart data is polled as well.
        waitFor("the counts", () -> "4".equals(text(f, R.id.tvChargeBoxCount))
                && ((LineChart) f.getView().findViewById(R.id.lineChart)).getData() != null);
        return f;
    }

    /** The server's report for all stations. */
    public static List<ChargeReport> report(int type, int year, int month) {
        // The admin and company ids come from the stored session, so a login must come first.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params("reportType", type,
                "t_admin_id", PreferenceHelper.getString("t_com_admin_id"), "year", year, "month", month,
                "t_company_id", PreferenceHelper.getString("t_company_id"), "e_chargstation_id", "", "keyword", "")));
        return check(RetrofitUtils.getApiService().getChargeDetailReport(body).blockingFirst()).list;
    }

    public static List<Integer> series(List<ChargeReport> reports, ToDoubleFunction<ChargeReport> field) {
        List<Integer> values = new ArrayList<>();
        // Values are cut to int the same way lines cuts chart points, so fractions are dropped
        // alike on both sides; 0.12, for example, becomes 0.
        for (ChargeReport r : reports) values.add((int) field.applyAsDouble(r));
        return values;
    }

    /** The lines the chart draws, each as its y values. */
    public static List<List<Integer>> lines(LineChart chart) {
        List<List<Integer>> lines = new ArrayList<>();
        // getData is cast to LineData so that its data sets come typed as LineDataSet.
        for (LineDataSet set : ((LineData) chart.getData()).getDataSets()) {
            List<Integer> ys = new ArrayList<>();
            for (Entry e : set.getValues()) ys.add((int) e.getY());
            lines.add(ys);
        }
        return lines;
    }

    @Test
    public void showsTodayAndCountsOfAllStationsAndTheCheckedSeries() {
        twoStations();
        DatasFragment f = dataTab();
        assertEquals("全部站点 ▼", text(f, R.id.tvSelectStation));
        // Today: 0.12 kWh, one charge, 0.12 fee and 0.07 service fee. Piles: 2 in all, 1 charging,
        // 1 idle, 0 offline, 0 fault. Boxes: 4 in all, one each charging, idle, offline and fault.
        assertEquals("0.12 1 0.12 0.07 2 1 1 0 0 4 1 1 1 1", figures(f));

        LocalDate now = LocalDate.now();
        // The chart is compared with the server's report of type 0 for the current month.
        List<ChargeReport> month = report(0, now.getYear(), now.getMonthValue());
        List<Integer> fee = series(month, r -> r.total_charge_fee), power = series(month, r -> r.total_charge_epower),
                svr = series(month, r -> r.total_service_fee);
        View v = f.getView(), feeBox = v.findViewById(R.id.cbMonthEleFee), powerBox = v.findViewById(R.id.cbMonthElePower),
                svrBox = v.findViewById(R.id.cbMonthSvrFee);
        LineChart chart = v.findViewById(R.id.lineChart);
        // At first only the charge-fee line is drawn.
        assertEquals(Arrays.asList(fee), lines(chart));
        powerBox.performClick();
        assertEquals(Arrays.asList(fee, power), lines(chart));
        svrBox.performClick();
        assertEquals(Arrays.asList(fee, power, svr), lines(chart));
        // Unticking fee and then power leaves only the service-fee line.
        feeBox.performClick();
        powerBox.performClick();
        assertEquals(Arrays.asList(svr), lines(chart));
        // The last line shown can't be unchecked.
        svrBox.performClick();
        assertTrue(((CheckBox) svrBox).isChecked());
        assertEquals(Arrays.asList(svr), lines(chart));
    }
}
