/*
 * Tests where a box code leads from the scan page. Each test opens the page through the main
 * page's scanner button and submits a code, either through the decode callback or by typing it. It
 * then follows the result, which is either a started page or a dialog. next waits until the scan
 * page has started another page, checks that the scan page is finishing, and checks which page it
 * started. dialogWith searches every dialog shown so far, because more than one can be up at a
 * time.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A box code, scanned or typed, leads to its station, to activation, to binding or to station creation. */
public class BoxZxingActivityTest extends AppTestBase {

    /** The scan page as the main page's scanner button opens it. */
    private static BoxZxingActivity openScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivScanner).performClick();
        // The idle lets the click's work record the start request before the request is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BoxZxingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BoxZxingActivity.class, intent).setup().get();
    }

    private static void type(BoxZxingActivity scan, String code) {
        ((EditText) scan.findViewById(R.id.etQrCode)).setText(code);
        scan.findViewById(R.id.tvConfirm).performClick();
        // The idle runs what the confirm click posts, such as the input checks. Server answers can
        // arrive later, so callers still use waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialogWith(int viewId, String text) {
        // getShownDialogs includes dialogs that have since been dismissed, so isShowing filters
        // those out. The first match is returned, or null if none matches, which lets this serve
        // directly as a waitFor condition.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView view = d.findViewById(viewId);
            if (d.isShowing() && view != null && text.equals(view.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    private static Intent next(BoxZxingActivity scan, Class<?> page) {
        // peek leaves the intent in place, so the getNextStartedActivity call below still returns
        // it.
        waitFor("the next page", () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertTrue(scan.isFinishing());
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void scannedBoundBoxOpensItsStation() {
        loggedInOperator();
        stationWith("东城站", "8601000000000001");
        BoxZxingActivity scan = openScanner();
        ((ZXingView) scan.findViewById(R.id.zxingView)).handleDecodedText("https://qr.example/box/8601000000000001");
        Intent detail = next(scan, StationDetailActivity.class);
        assertEquals("东城站", ((Chargstation) detail.getSerializableExtra("chargstation")).estationname);
    }

    /** 1176: the page closes and the main page asks to activate the box (BluetoothActivityTest tests the activation). */
    @Test
    public void typedCodeIsCheckedAndAnInactiveBoxGoesBackToTheMainPage() {
        loggedInOperator();
        BoxZxingActivity scan = openScanner();
        // A single space is treated as no code at all.
        type(scan, " ");
        waitForToast("请输入二维码编号");
        // Fifteen digits, one fewer than the 16-digit codes used elsewhere, pass the empty check
        // but fail the format check.
        type(scan, "860100000000001");
        waitForToast("请输入正确的编号");
        CheckBox torch = scan.findViewById(R.id.cbSwitch);
        torch.performClick();
        assertEquals("关灯", torch.getText().toString());
        torch.performClick();
        assertEquals("开灯", torch.getText().toString());
        // Neither rejected code nor the torch toggle closes the page.
        assertTrue(!scan.isFinishing());
        type(scan, "8601000000000002");
        waitFor("the activation dialog", () -> dialogWith(R.id.tvTitle, "8601000000000002\n充电盒未激活") != null);
        assertTrue(scan.isFinishing());
    }

    /** 1177: the bind dialog leads to station creation when the operator has no station, else to the picker. */
    @Test
    public void unboundBoxGoesToCreationOrToThePicker() {
        loggedInOperator();
        Intent create = bindDialogLeadsTo("8601000000000003", CreateStationActivity.class);
        assertEquals("8601000000000003", create.getStringExtra("pile_no"));
        // getIntExtra defaults to 0 here, so reading 1 shows that the extra was actually set.
        assertEquals(1, create.getIntExtra("create_type", 0));
        // A station with no devices is enough to send the next unbound box to the picker instead
        // of to station creation.
        stationWith("东城站");
        assertEquals("8601000000000004", bindDialogLeadsTo("8601000000000004", SelectStationActivity.class).getStringExtra("pile_no"));
    }

    private static Intent bindDialogLeadsTo(String code, Class<?> page) {
        BoxZxingActivity scan = openScanner();
        type(scan, code);
        waitFor("the bind dialog", () -> dialogWith(R.id.tvContentInfo, code) != null);
        // dialogWith is called once more to fetch the dialog that the poll above found.
        dialogWith(R.id.tvContentInfo, code).findViewById(R.id.tvConfirm).performClick();
        return next(scan, page);
    }
}
