/*
 * Tests logout from the 我的 tab through to a new login. The test opens that tab, uses confirm to
 * cancel and then accept the logout dialog, and checks that the session preferences are emptied
 * while the login name stays. It then starts SplashActivity to see it go to the login page.
 * Finally it logs in with a password and the kept name and reads the balance on the new main page.
 * Steps that depend on a server answer poll with waitFor.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.mvp.activity.LoginActivity;
import com.evvanor.chargeadmin.mvp.activity.MainActivity;
import com.evvanor.chargeadmin.mvp.activity.SplashActivity;
import com.hazz.baselibs.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 退出登录, confirmed: the session is cleared, the login page opens, and so does the next launch; logging in again works. */
public class MineFragmentLogoutTest extends AppTestBase {

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        loggedInOperator();
        stationWith("一号站", "8602000000000001");
        // The tab at index 4 of the strip is 我的, as in MineFragmentTest.mineTab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cancelling the confirmation keeps the operator logged in.
        confirm(main, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
        // is_login stays "1" after the cancel.
        assertEquals("1", PreferenceHelper.getString("is_login"));

        confirm(main, DialogInterface.BUTTON_POSITIVE);
        waitForToast("退出登录成功");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it below.
        waitFor("the login page", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("0", PreferenceHelper.getString("is_login"));
        // Cleared values read back as empty strings.
        assertEquals("", PreferenceHelper.getString("sessionKey"));
        assertEquals("", PreferenceHelper.getString("mLoginAdmin"));
        assertEquals("", PreferenceHelper.getString("t_com_admin_id"));
        assertEquals("", PreferenceHelper.getString("t_company_id"));
        // The login form keeps its name.
        assertEquals("13900000001", PreferenceHelper.getString("logon_name"));

        // The next launch goes to the login page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permission is granted before the splash page is created.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor("the next page", () -> {
            // The clock moves 500 ms on each poll so delayed posts of the splash page get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Logging in again opens a new main page whose tab 我的 shows the balance.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.mETPW)).setText("123456");
        // Only the password was typed, so this relies on the name the login form keeps.
        login.findViewById(R.id.mActionLogin).performClick();
        waitFor("the new main page", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((ViewGroup) ((ViewGroup) again.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        // The balance is read under the new page's refresh layout, and it is the same 68.13 as
        // before the logout.
        waitFor("the balance", () -> "68.13".equals(MineFragmentTest.text(again.findViewById(R.id.smartRefreshLayout), R.id.tvBalance)));
    }

    /**
     * Taps the logout link and asserts that a dialog is showing. It then presses the given button
     * and asserts the dialog is closed. The looper is drained after each tap so showing and
     * dismissing take effect.
     */
    private static void confirm(MainActivity main, int button) {
        main.findViewById(R.id.tvLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
