/*
 * Checks the main page for a logged-in operator; launch builds it with a plain intent and idles
 * the looper. One test walks the tab bar, where tab 2 shows no fragment. It then recreates the
 * activity to see the selected tab restored and the four tab fragments kept. One test checks that
 * Back hints first and exits on a second press within two seconds. The last leaves the operator
 * without a station, so the page prompts for a box scan and then asks for the camera, answered
 * through receiveResult.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.mvp.fragment.ChargeStationFragment;
import com.evvanor.chargeadmin.mvp.fragment.DatasFragment;
import com.evvanor.chargeadmin.mvp.fragment.MineFragment;
import com.evvanor.chargeadmin.mvp.fragment.OrdersFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main page: the tab bar, leaving with Back, and the "scan a box" prompt for an operator with no station. */
public class MainActivityTest extends AppTestBase {
    /** Opened as SplashActivity and LoginActivity open it. */
    private ActivityController<MainActivity> launch() {
        // setup runs the activity from create through resume, and the idle lets work posted during
        // start-up run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The tab layout's first child holds one view per tab, in tab order, and clicking one switches
     * tabs as a user would.
     */
    private static void clickTab(MainActivity main, int position) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the fragments that the container shows. */
    private static void shows(MainActivity main, Class<?>... shown) {
        // Only visible fragments in the container count, so kept but hidden tabs are left out. The
        // expected classes must be in the fragment manager's order.
        assertEquals(Arrays.asList(shown), main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_container && f.isVisible()).map(Object::getClass).collect(Collectors.toList()));
    }

    private static String nextPage(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Null when nothing was started; otherwise the intent is consumed.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Android's permission page answers the camera request that the main page made. */
    private static void answerCamera(MainActivity main, int grant) {
        // The runtime permission request shows up as a started activity with this action.
        // Answering it through receiveResult delivers the given grant for the camera back to the
        // page.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA, names[0]);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheirFragmentKeepItAndSurviveRecreation() {
        loggedInOperator();
        stationWith("一号站", "8601000000000001");
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        shows(main, DatasFragment.class);
        clickTab(main, 1);
        shows(main, ChargeStationFragment.class);
        clickTab(main, 2);
        // Tab 2 puts no fragment in the container.
        shows(main);
        clickTab(main, 4);
        shows(main, MineFragment.class);
        clickTab(main, 0);
        shows(main, DatasFragment.class);
        clickTab(main, 3);
        shows(main, OrdersFragment.class);

        // Recreation must restore the selected tab, 3, and reuse the fragments rather than add new
        // ones.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        main = controller.get();
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getCurrentTab());
        shows(main, OrdersFragment.class);
        clickTab(main, 1);
        shows(main, ChargeStationFragment.class);
        // Each tab's fragment was added once and kept.
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_container).count());
        // An operator who has a station gets no scan prompt.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ScannerBoxDialog"));
    }

    @Test
    public void backOnceHintsTwiceWithinTwoSecondsExits() throws InterruptedException {
        loggedInOperator();
        stationWith("一号站", "8601000000000001");
        MainActivity main = launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Waiting past two seconds makes the next press count as a first press again, so it only
        // hints.
        Thread.sleep(2100);
        // Clearing the toasts shows that the second hint is a new toast.
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press within two seconds ends the process: System.exit is caught here.
        SecurityManager before = System.getSecurityManager();
        // Allows every permission check but turns System.exit into an exception, so the test
        // process survives and the exit can be asserted. The previous manager is restored in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> main.dispatchKeyEvent(back));
        } finally {
            System.setSecurityManager(before);
        }
        // The page has finished by the time it exits.
        assertTrue(main.isFinishing());
    }

    @Test
    public void noStationPromptsScanThenCameraThenScanPage() {
        // No stationWith here: the operator has no station, which is what brings up the prompt.
        loggedInOperator();
        MainActivity main = launch().get();
        // The prompt is a dialog fragment tagged ScannerBoxDialog, added some time after the page
        // loads, hence the wait.
        waitFor("the scan prompt", () -> main.getSupportFragmentManager().findFragmentByTag("ScannerBoxDialog") != null);
        Dialog prompt = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ScannerBoxDialog")).getDialog();
        prompt.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());

        // The camera is refused: a dialog offers to ask again; asked again and allowed, the scan page opens.
        answerCamera(main, PackageManager.PERMISSION_DENIED);
        // A refusal starts no page; instead a dialog offers to ask again.
        assertNull(nextPage(main));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Also granted at the application level, so the scanner button below finds the camera
        // allowed and opens the scan page directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerCamera(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(BoxZxingActivity.class.getName(), nextPage(main));

        // The scanner button does the same; the camera is now allowed.
        main.findViewById(R.id.ivScanner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BoxZxingActivity.class.getName(), nextPage(main));
    }
}
