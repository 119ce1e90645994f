/*
 * Tests box activation and Bluetooth control by building each page by hand from the intent the
 * previous page started. The first test scans an inactive box from the main page, confirms the
 * activation prompt, lets BluetoothActivity finish on its own, and then scans the same box again
 * to reach the bind dialog. The second test toggles a bound box off and on again from the
 * my-charge-boxes list and checks its status and setting button after each step. The third test
 * opens BluetoothActivity for a code the backend rejects and checks the failure text and the retry
 * button.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Box activation after a scan, and Bluetooth control from my charge boxes, through the Bluetooth stand-in. */
public class BluetoothActivityTest extends AppTestBase {
    /**
     * In these tests BOX_OFF is the box the server reports as not activated, and BOX_ON is the box
     * that shows 空闲中 once it is bound to a station.
     */
    private static final String BOX_OFF = "8601000000000002", BOX_ON = "8601000000000001";

    static Intent next(Activity from) {
        // Idling first lets the work a click posted reach its startActivity call.
        // getNextStartedActivity consumes the intent, so a later call returns the following one,
        // or null if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The row the list shows at a position, or null before it is laid out. */
    static View row(MyChangeBoxActivity boxes, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) boxes.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
        // Returning null instead of throwing lets waitFor conditions poll these helpers before the
        // list has laid out the row.
        return holder == null ? null : holder.itemView;
    }

    static String status(MyChangeBoxActivity boxes, int position) {
        View row = row(boxes, position);
        return row == null ? null : ((TextView) row.findViewById(R.id.tvChargeStatus)).getText().toString();
    }

    private BoxZxingActivity scan(MainActivity main, Intent intent, String code) {
        BoxZxingActivity scan = Robolectric.buildActivity(BoxZxingActivity.class, intent).setup().get();
        ((EditText) scan.findViewById(R.id.etQrCode)).setText(code);
        // This is the typed-code path: the code is submitted with the confirm button, not decoded
        // from the camera. The method does not wait, so callers poll for the outcome.
        scan.findViewById(R.id.tvConfirm).performClick();
        return scan;
    }

    @Test
    public void scanOfBoxNotActivatedActivatesIt() {
        loggedInOperator();
        // The camera permission is granted up front, as a user would grant it, before the scanner
        // button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivScanner).performClick();
        BoxZxingActivity scan = scan(main, next(main), BOX_OFF);
        // Both conditions must hold: the scan page has closed, and the newest dialog has a
        // tvTitle. The tvTitle marks the activation prompt and sets it apart from the dialogs that
        // use tvContentInfo.
        waitFor("the not-activated dialog", () -> scan.isFinishing() && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(BOX_OFF + "\n充电盒未激活", text(ask, R.id.tvTitle));
        ask.findViewById(R.id.tvConfirm).performClick();

        Intent intent = next(main);
        assertEquals(BluetoothActivity.class.getName(), intent.getComponent().getClassName());
        BluetoothActivity bluetooth = Robolectric.buildActivity(BluetoothActivity.class, intent).setup().get();
        assertEquals(BOX_OFF, ((TextView) bluetooth.findViewById(R.id.tvPileNo)).getText().toString());
        // The page closes itself when activation ends, and only after that is the result dialog
        // the latest one.
        waitFor("the activation", bluetooth::isFinishing);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("激活成功", text(done, R.id.tvContentInfo));
        assertEquals("再次扫描充电盒", text(done, R.id.tvConfirm));

        // Scanned again, the server knows the box as activated: not bound yet, so the bind dialog shows.
        done.findViewById(R.id.tvConfirm).performClick();
        BoxZxingActivity again = scan(main, next(main), BOX_OFF);
        // The done dialog also has a tvContentInfo, so without the != done check this condition
        // would already hold before the second scan is answered.
        waitFor("the bind dialog", () -> ShadowDialog.getLatestDialog() != done && ShadowDialog.getLatestDialog().findViewById(R.id.tvContentInfo) != null);
        assertEquals(BOX_OFF, text(ShadowDialog.getLatestDialog(), R.id.tvContentInfo));
        // Unlike the inactive case, the scan page stays open while the bind dialog shows.
        assertFalse(again.isFinishing());
    }

    @Test
    public void bluetoothControlDeactivatesAndActivatesAgain() {
        loggedInOperator();
        // Binding BOX_ON to a station makes it appear in the operator's charge box list.
        stationWith("一号站", BOX_ON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        // The tab layout's first child holds the tab views, and index 4 is the fifth tab, whose
        // page holds llMyChangeBox.
        tabs.getChildAt(4).performClick();
        // The tab switch must finish before llMyChangeBox can be found and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llMyChangeBox).performClick();
        MyChangeBoxActivity boxes = Robolectric.buildActivity(MyChangeBoxActivity.class, next(main)).setup().get();
        waitFor("the box", () -> "空闲中".equals(status(boxes, 0)));

        // Each step gives the toast expected and then the list status expected. The order matters
        // because each step starts from the state the previous one left: first deactivate, then
        // activate again.
        String[][] steps = {{"取消激活成功", "设备未激活"}, {"激活成功", "空闲中"}};
        for (String[] step : steps) {
            row(boxes, 0).findViewById(R.id.tvActivate).performClick();
            Intent intent = next(boxes);
            assertEquals(BOX_ON, intent.getStringExtra("pile_no"));
            BluetoothActivity bluetooth = Robolectric.buildActivity(BluetoothActivity.class, intent).setup().get();
            waitForToast(step[0]);
            assertTrue(bluetooth.isFinishing());
            // The list refreshes after BluetoothActivity finishes, so the new status is polled
            // for, not read at once.
            waitFor("the refreshed box", () -> step[1].equals(status(boxes, 0)));
            // The reference comparison is true only in the second pass. The setting button must be
            // clickable once the box is active again, and not while it shows 设备未激活.
            assertEquals(step == steps[1], row(boxes, 0).findViewById(R.id.btnSetting).isClickable());
        }
    }

    @Test
    public void failedReportOffersRetry() {
        loggedInOperator();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BluetoothActivity.class).putExtra("pile_no", "8609999999999999");
        // The toast awaited next is the server's message for a code it does not know.
        BluetoothActivity bluetooth = Robolectric.buildActivity(BluetoothActivity.class, intent.putExtra("activate_type", 1)).setup().get();
        waitForToast("设备编号不存在");
        assertEquals("上报充电盒状态失败", ((TextView) bluetooth.findViewById(R.id.tvStatus)).getText().toString());
        View retry = bluetooth.findViewById(R.id.btnRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // The status returns to connecting as soon as retry is pressed, with no idling, and the
        // page stays open instead of closing as a successful activation does.
        assertEquals("正在连接充电盒…", ((TextView) bluetooth.findViewById(R.id.tvStatus)).getText().toString());
        assertFalse(bluetooth.isFinishing());
    }
}
