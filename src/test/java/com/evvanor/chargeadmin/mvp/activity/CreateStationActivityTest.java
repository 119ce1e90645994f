/*
 * Drives the create-station form through Robolectric. Submitting with each required field missing
 * in turn must toast the prompt for that field, and a name that already exists must be refused
 * while the page stays open. A new name must finish the page and open the station picker with the
 * pile number passed on. fill and openAddressPage are static so other tests can reuse them. fill
 * gets its address from the confirm page, which runs under a mocked location and is confirmed once
 * its nearby places have loaded.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a station, each field asked for in order, its address from the address page. */
public class CreateStationActivityTest extends AppTestBase {
    /**
     * A comma-separated location handed to the address page through the amap.mock.location system
     * property while fill runs. The address asserted in fill is the one the page derives from it,
     * not this string.
     */
    static final String BEIJING = "39.9087,116.3975,北京市,北京市,东城区,东长安街1号";

    /** The address page as a tap on the address opens it, the permissions granted. */
    static ConfirmStationActivity openAddressPage(CreateStationActivity create) {
        // Granted before the tap, so that the started activity checked below is the address page
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        create.findViewById(R.id.tvStationAdress).performClick();
        // Runs the work the click posted, so that the start of the address page is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(create).getNextStartedActivity();
        assertEquals(ConfirmStationActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the very intent the form sent, so any extras it carries reach the page.
        return Robolectric.buildActivity(ConfirmStationActivity.class, intent).setup().get();
    }

    /** Fills the form; the address is the nearest place the address page offers first, confirmed. */
    static void fill(CreateStationActivity create, String name, String person, String phone) {
        // Set before the address page is created and cleared only once its list has items, so the
        // page reads the mocked location while it looks up nearby places.
        System.setProperty("amap.mock.location", BEIJING);
        ((EditText) create.findViewById(R.id.etStationName)).setText(name);
        ConfirmStationActivity confirm = openAddressPage(create);
        RecyclerView places = confirm.findViewById(R.id.recyclerView);
        waitFor("nearby places", () -> places.getAdapter().getItemCount() > 0);
        System.clearProperty("amap.mock.location");
        // Confirming with no row tapped must finish the page and hand the address back to the
        // form, which shows it as one joined string.
        confirm.findViewById(R.id.tvNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isFinishing());
        assertEquals("北京市北京市东城区王府井大街255号", ((TextView) create.findViewById(R.id.tvStationAdress)).getText().toString());
        ((EditText) create.findViewById(R.id.etStationPerson)).setText(person);
        ((EditText) create.findViewById(R.id.etStationPhone)).setText(phone);
    }

    /**
     * Every check in the test goes through here, valid or not: tap submit, then wait for the toast
     * the page answers with.
     */
    private static void submit(CreateStationActivity create, String toast) {
        create.findViewById(R.id.tvNext).performClick();
        waitForToast(toast);
    }

    @Test
    public void fieldsAreAskedInOrderThenTheStationIsCreatedAndBindingGoesOn() {
        // A station with this name already exists, which is why the first complete submit fails as
        // a duplicate.
        loggedInOperator();
        stationWith("东城站");
        // With create_type 1 and a pile number, a successful create passes the pile on to the
        // station picker checked at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateStationActivity.class)
                .putExtra("pile_no", "8601000000000003").putExtra("create_type", 1);
        CreateStationActivity create = Robolectric.buildActivity(CreateStationActivity.class, intent).setup().get();
        // With an empty form the name is asked for first; once it is set, the address comes next.
        submit(create, "请输入充电站点名称");
        ((EditText) create.findViewById(R.id.etStationName)).setText("东城站");
        submit(create, "请选择充电站点地址");
        // fill sets the name again and leaves contact and phone empty, so the next submit stops at
        // the contact.
        fill(create, "东城站", "", "");
        submit(create, "请输入联系人");
        ((EditText) create.findViewById(R.id.etStationPerson)).setText("张三");
        submit(create, "请输入联系电话");
        ((EditText) create.findViewById(R.id.etStationPhone)).setText("13800000000");
        create.findViewById(R.id.rbIn).performClick();
        // With every field set, only the duplicate name seeded above remains, and the page must
        // stay open.
        submit(create, "充电站名称已存在");
        assertTrue(!create.isFinishing());
        ((EditText) create.findViewById(R.id.etStationName)).setText("王府井站");
        submit(create, "添加充电站点成功");
        assertTrue(create.isFinishing());
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(SelectStationActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("8601000000000003", pick.getStringExtra("pile_no"));
        // listed waits for two stations, the seeded one and the new one, and the new one comes
        // second.
        Chargstation s = SelectStationActivityTest.listed(Robolectric.buildActivity(SelectStationActivity.class, pick).setup().get(), 2).get(1);
        // The stored address is only the street part, without the region prefix the form showed.
        assertEquals("王府井站 王府井大街255号 0", s.estationname + " " + s.estationaddress + " " + s.is_open);
    }
}
