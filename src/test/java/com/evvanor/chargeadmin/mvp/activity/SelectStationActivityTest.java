/*
 * Checks the station picker, which is opened with a box number. It lists the operator's stations,
 * refuses to go on without a pick, binds the box to the picked station and opens the rates page,
 * pages in more stations, and takes in a station created from its toolbar button. open and listed
 * are shared with the rates test, which uses the picker to see that sending rates also closes it.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A box bound to a picked station, and a station created from the toolbar joining the list. */
public class SelectStationActivityTest extends AppTestBase {

    /** The picker as the scan page's bind dialog opens it. */
    static SelectStationActivity open(String pileNo) {
        // The box number travels as the pile_no extra, the same key the rates intent carries
        // onward.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStationActivity.class).putExtra("pile_no", pileNo);
        return Robolectric.buildActivity(SelectStationActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static List<Chargstation> listed(SelectStationActivity page, int n) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        // The wait is on the exact count, so a list that passes n never satisfies it.
        waitFor(n + " stations", () -> adapter.getData().size() == n);
        return adapter.getData();
    }

    @Test
    public void bindsTheBoxToThePickedStationAndOpensTheRates() {
        loggedInOperator();
        stationWith("东城站");
        stationWith("西城站");
        SelectStationActivity page = open("8601000000000003");
        // Stations are listed in the order they were created, so index 1 is the second one.
        assertEquals("西城站", listed(page, 2).get(1).estationname);
        page.findViewById(R.id.tvNext).performClick();
        waitForToast("请选择充电站点");
        ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling lets the tap on item 1 select it before Next is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tvNext).performClick();
        waitForToast("绑定成功");
        assertTrue(page.isFinishing());
        Intent rates = shadowOf(page).getNextStartedActivity();
        assertEquals(SetRateActivity.class.getName(), rates.getComponent().getClassName());
        assertEquals("8601000000000003", rates.getStringExtra("pile_no"));
        // Opening the picker again for another box shows the picked station with one box, so the
        // bind reached the server.
        assertEquals(1, listed(open("8601000000000004"), 2).get(1).boxCount);
    }

    @Test
    public void theNextPageOfStationsJoinsTheList() {
        loggedInOperator();
        for (int i = 1; i <= 11; i++) stationWith("站" + i);
        // nextPageJoins must see the list grow until all eleven stations are shown.
        nextPageJoins(open("8601000000000003").findViewById(R.id.recyclerView), 11);
    }

    @Test
    public void aStationCreatedFromThePlusJoinsTheList() {
        loggedInOperator();
        stationWith("东城站");
        SelectStationActivity page = open("8601000000000003");
        listed(page, 1);
        // The toolbar's plus starts the create page.
        page.findViewById(R.id.mRightAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CreateStationActivity.class.getName(), intent.getComponent().getClassName());
        CreateStationActivity create = Robolectric.buildActivity(CreateStationActivity.class, intent).setup().get();
        CreateStationActivityTest.fill(create, "王府井站", "张三", "13800000000");
        create.findViewById(R.id.tvNext).performClick();
        waitForToast("添加充电站点成功");
        assertTrue(create.isFinishing());
        // Creating from the picker finishes without starting another page, so the flow returns to
        // the picker.
        assertNull(shadowOf(create).getNextStartedActivity());
        // On return, the picker's list includes the new station, second after the one created
        // first.
        assertEquals("王府井站", listed(page, 2).get(1).estationname);
    }
}
