/*
 * Drives the charge-box list page under Robolectric against seeded station data. One test checks
 * each row's state label, box number, time and settings button, and the total count, then follows
 * a row's settings button to the rates page. The other checks that paging in more boxes grows both
 * the list and the count label.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static com.evvanor.chargeadmin.mvp.activity.BluetoothActivityTest.next;
import static com.evvanor.chargeadmin.mvp.activity.BluetoothActivityTest.row;
import static com.evvanor.chargeadmin.mvp.activity.BluetoothActivityTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My charge boxes: each bound box with its state label, the count, and the rates page of a box. */
public class MyChangeBoxActivityTest extends AppTestBase {
    @Test
    public void listsBoxesWithStatesAndOpensRates() {
        loggedInOperator();
        // Seeded boxes: idle, offline, fault.
        stationWith("一号站", "8601000000000001", "8601000000000004", "8601000000000005");
        MyChangeBoxActivity boxes = Robolectric.buildActivity(MyChangeBoxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyChangeBoxActivity.class)).setup().get();
        // Waiting on the third row's status means all three seeded boxes have loaded before the
        // loop reads rows 0 to 2.
        waitFor("the boxes", () -> status(boxes, 2) != null);
        // Row order follows the seeding order, so index i pairs with the i-th label.
        String[] labels = {"空闲中", "离线中", "故障中"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], status(boxes, i));
            assertTrue(row(boxes, i).findViewById(R.id.btnSetting).isClickable());
        }
        assertEquals("8601000000000004", ((TextView) row(boxes, 1).findViewById(R.id.tvBoxNo)).getText().toString());
        // Only the date prefix is compared, so the check does not depend on the time of day.
        assertTrue(((TextView) row(boxes, 1).findViewById(R.id.tvTime)).getText().toString().startsWith(LocalDate.now().toString()));
        assertEquals("3", ((TextView) boxes.findViewById(R.id.tvCount)).getText().toString());

        // Row 1 is the offline box, and the started intent carries its number as pile_no, so the
        // settings button opens rates for a box that is not idle.
        row(boxes, 1).findViewById(R.id.btnSetting).performClick();
        Intent rates = next(boxes);
        assertEquals(SetRateActivity.class.getName(), rates.getComponent().getClassName());
        assertEquals("8601000000000004", rates.getStringExtra("pile_no"));
    }

    @Test
    public void theNextPageOfBoxesJoinsTheListAndTheCount() {
        loggedInOperator();
        stationWith("一号站", ELEVEN_BOXES);
        MyChangeBoxActivity boxes = Robolectric.buildActivity(MyChangeBoxActivity.class).setup().get();
        nextPageJoins(boxes.findViewById(R.id.recyclerView), 11);
        // The count label must follow the joined total, not the size of the first page.
        assertEquals("11", ((TextView) boxes.findViewById(R.id.tvCount)).getText().toString());
    }
}
