/*
 * Checks the data report page against the figures the data tab test computes. report gives the
 * expected rows for a type (0 for days, 1 for months), a year and a month. shows turns those rows
 * into the expected table, waits until the page's table equals it, then compares the chart with
 * the real-income series. pickDate drives the picker sheet and tapCell switches the chart to
 * another column. The test walks from day report to month report and back, so each change of tab
 * or date must reload the table.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.ChargeReport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import static com.evvanor.chargeadmin.mvp.fragment.DatasFragmentTest.lines;
import static com.evvanor.chargeadmin.mvp.fragment.DatasFragmentTest.report;
import static com.evvanor.chargeadmin.mvp.fragment.DatasFragmentTest.series;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The data report: a day report for a month, a month report for a year, chart and table. */
public class DataReportActivityTest extends AppTestBase {
    /**
     * Set once at the start of the test; every helper reads its views through it.
     */
    private DataReportActivity activity;

    /** The table as shown, column by column. */
    private static List<List<String>> columns(View v, List<List<String>> columns) {
        // Walks the layout recursively. A group whose first child is a TextView is read whole as
        // one column, and any other group is searched further. Every child of a column group is
        // cast to TextView, so such groups must hold text only. Columns come out in layout order.
        ViewGroup g = (ViewGroup) v;
        if (g.getChildAt(0) instanceof TextView) {
            List<String> column = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) column.add(((TextView) g.getChildAt(i)).getText().toString());
            columns.add(column);
        } else {
            for (int i = 0; i < g.getChildCount(); i++) columns(g.getChildAt(i), columns);
        }
        return columns;
    }

    /**
     * Builds one expected column: the title, then one cell per report. Doubles get two decimals in
     * the root locale, so the mark is a dot; for example, 12.5 becomes 12.50. Any other value must
     * already be a String, or the cast fails.
     */
    private static List<String> column(String title, List<ChargeReport> reports, Function<ChargeReport, Object> field) {
        List<String> column = new ArrayList<>(Arrays.asList(title));
        for (ChargeReport r : reports) {
            Object v = field.apply(r);
            column.add(v instanceof Double ? String.format(Locale.ROOT, "%.2f", v) : (String) v);
        }
        return column;
    }

    /** Waits for the table of this report, then checks it and the chart (总实收金额). */
    private List<ChargeReport> shows(int type, int year, int month) {
        // The expected rows come from DatasFragmentTest.report, and the column order here is the
        // order the page lays them out in.
        List<ChargeReport> reports = report(type, year, month);
        List<List<String>> table = Arrays.asList(column("日期", reports, r -> r._date),
                column("总实收金额", reports, r -> r.total_real_fee_amount), column("总电费", reports, r -> r.total_charge_fee),
                column("充电总次数", reports, r -> r.charge_total_count), column("总电量", reports, r -> r.total_charge_epower),
                column("总服务费", reports, r -> r.total_service_fee));
        // The table shown before may be this very table (in the first weeks of a year the two month reports are the same
        // year's): the answer has come when the loading dialog is gone.
        waitFor("the report of " + year + "-" + month, () -> !ShadowDialog.getLatestDialog().isShowing()
                && table.equals(columns(activity.findViewById(R.id.llRoot), new ArrayList<>())));
        // After each load the chart starts on real income, whatever column was tapped before.
        assertEquals("总实收金额", text(R.id.cBLabel));
        assertEquals(Arrays.asList(series(reports, r -> r.total_real_fee_amount)), lines(activity.findViewById(R.id.lineChart)));
        return reports;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the picker's wheels (year, then month from 0) to these values and confirms. */
    private void pickDate(int... values) {
        // The picker is a dialog fragment tagged Dialog whose timepicker holds one NumberPicker
        // per wheel. The number of values given must match the wheels: two for a day report, one
        // for a month report.
        click(activity.findViewById(R.id.tvSelectMonth));
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("Dialog").getView();
        ViewGroup wheels = sheet.findViewById(R.id.timepicker);
        assertEquals(values.length, wheels.getChildCount());
        for (int i = 0; i < values.length; i++) ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        click(sheet.findViewById(R.id.mTvPositive));
    }

    /** Taps a cell of the table, which shows that column's series in the chart. */
    private void tapCell(String cellText, String label, List<Integer> series) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches every view whose text contains the given text, ignoring
        // case. The last match in layout order is the one tapped.
        activity.findViewById(R.id.llRoot).findViewsWithText(found, cellText, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(found.size() - 1));
        assertEquals(label, text(R.id.cBLabel));
        assertEquals(Arrays.asList(series), lines(activity.findViewById(R.id.lineChart)));
    }

    @Test
    public void dayReportByMonthMonthReportByYearAndColumnSeries() {
        loggedInOperator();
        stationWith("一号站", "8602000000000001", "8601000000000003", "8602000000000002");
        // Opened from the data tab with all stations selected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataReportActivity.class).putExtra("e_chargstation_id", "");
        activity = Robolectric.buildActivity(DataReportActivity.class, intent).setup().get();
        // then is 70 days back, so it always falls in an earlier month and, early in a year, in
        // the previous year. For example, 10 January gives 1 November.
        LocalDate now = LocalDate.now(), then = now.minusDays(70);
        shows(0, now.getYear(), now.getMonthValue());
        assertEquals("选择月份", text(R.id.tvSelectMonth));

        // The month wheel counts from 0, so the month value minus one is used; November is 10.
        pickDate(then.getYear(), then.getMonthValue() - 1);
        List<ChargeReport> days = shows(0, then.getYear(), then.getMonthValue());
        tapCell("充电总次数", "充电总次数", series(days, r -> r.charge_total_count));

        // Switching tab alone reloads the table: a month report for the year still selected, which
        // is then's year.
        click(activity.findViewById(R.id.rbMonth));
        assertEquals("选择年份", text(R.id.tvSelectMonth));
        shows(1, then.getYear(), then.getMonthValue());
        // A month report has only the year wheel.
        pickDate(now.getYear() - 1);
        List<ChargeReport> months = shows(1, now.getYear() - 1, then.getMonthValue());
        // The cell is found by its value, the twelfth row's service fee formatted as the table
        // shows it, so this relies on a full year of twelve rows.
        tapCell(String.format(Locale.ROOT, "%.2f", months.get(11).total_service_fee), "总服务费", series(months, r -> r.total_service_fee));

        click(activity.findViewById(R.id.rbDay));
        assertEquals("选择月份", text(R.id.tvSelectMonth));
        // Back on the day report, the picked year is kept along with then's month.
        shows(0, now.getYear() - 1, then.getMonthValue());
    }
}
