/*
 * Walks through registration from the login page. Requesting an SMS code starts a countdown, the
 * form is filled with the code the stub server issued, the agreement dialog is accepted, and the
 * new account then logs in. The second test submits the form once per check in the order the page
 * runs them, each time failing only the next check. It then shows the server refusing a phone
 * number that already has an account. Taps, typing and page starts go through the login test's
 * helpers.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.evvanor.chargeadmin.mvp.activity.LoginActivityTest.account;
import static com.evvanor.chargeadmin.mvp.activity.LoginActivityTest.click;
import static com.evvanor.chargeadmin.mvp.activity.LoginActivityTest.splashNext;
import static com.evvanor.chargeadmin.mvp.activity.LoginActivityTest.start;
import static com.evvanor.chargeadmin.mvp.activity.LoginActivityTest.text;
import static com.evvanor.chargeadmin.mvp.activity.LoginActivityTest.type;
import static com.evvanor.chargeadmin.mvp.activity.LoginActivityTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, opened from the login page's 立即注册. */
public class RegisterActivityTest extends AppTestBase {

    /** Taps the agreement box and answers its dialog with 同意 or 取消; returns whether the box is ticked. */
    private static boolean agree(Activity reg, int answer) {
        // Tapping the box does not tick it. It opens the agreement dialog, and only the dialog's
        // answer sets the box.
        click(reg, R.id.cbUserProtocol);
        CheckBox box = reg.findViewById(R.id.cbUserProtocol);
        assertFalse(box.isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("https://api.operator.example/system/agreement", ((TextView) dialog.findViewById(R.id.tvUrl)).getText().toString());
        dialog.findViewById(answer).performClick();
        // Idling runs the dialog button's handler before the dialog and the box are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return box.isChecked();
    }

    private static void fill(Activity reg, String phone, String pwd1, String pwd2, String code) {
        // All four fields are set on every call, so each case overwrites everything the previous
        // one typed.
        type(reg, R.id.etPhone, phone);
        type(reg, R.id.etPwd1, pwd1);
        type(reg, R.id.etPwd2, pwd2);
        type(reg, R.id.etPhoneCode, code);
    }

    @Test
    public void registerThenLogIn() {
        Activity login = splashNext();
        click(login, R.id.mLlRegister);
        Activity reg = start(login);
        type(reg, R.id.etPhone, "13900000004");
        click(reg, R.id.tvGetCode);
        waitForToast("短信发送成功");
        // Right after sending, the label reads 60s, and the button stays disabled while the
        // countdown runs.
        waitFor("countdown", () -> text(reg, R.id.tvGetCode).equals("60s"));
        assertFalse(reg.findViewById(R.id.tvGetCode).isEnabled());
        // The code is taken from the stub server's record of the last SMS for this number, so it
        // is never hard-coded.
        fill(reg, "13900000004", "pass123", "pass123", StubServer.lastSmsCode("13900000004"));
        assertTrue(agree(reg, R.id.tvConfirm));
        click(reg, R.id.btnRegister);
        waitForToast("注册成功");
        // Registering closes its page and leaves the login page beneath it, which is reused below.
        assertTrue(reg.isFinishing());
        // Back on the login page, the new account logs in.
        type(login, R.id.mETPhone, "13900000004");
        // The new account's password is the one typed in both password fields above.
        type(login, R.id.mETPW, "pass123");
        click(login, R.id.mActionLogin);
        waitForPage(login, MainActivity.class);
    }

    @Test
    public void firstErrorIsToastedAndServerRefusesATakenPhone() {
        // The account is created first so that the final submit uses a phone number that is
        // already registered.
        account("13900000005", "abc123");
        Activity login = splashNext();
        click(login, R.id.mLlRegister);
        Activity reg = start(login);
        // Each case fills the fields checked earlier correctly, so exactly one message is
        // expected. The first case is all empty, and the last passes every field check and fails
        // only on the unticked agreement.
        String[][] cases = {
                {"", "", "", "", "请输入手机号码"},
                {"13900000005", "12345", "12345", "1", "密码不能少于6位"},
                {"13900000005", "123456", "123457", "1", "两次输入的密码不一致"},
                {"13900000005", "123456", "123456", "", "请输入验证码"},
                {"13900000005", "123456", "123456", "1", "请阅读并同意用户协议"}};
        for (String[] c : cases) {
            fill(reg, c[0], c[1], c[2], c[3]);
            click(reg, R.id.btnRegister);
            waitForToast(c[4]);
        }
        // Cancelling leaves the box unticked.
        assertFalse(agree(reg, R.id.tvCancel));
        // A lone space counts as no phone number, and the code button stays enabled because no
        // countdown started.
        type(reg, R.id.etPhone, " ");
        click(reg, R.id.tvGetCode);
        waitForToast("请输入手机号码");
        assertTrue(reg.findViewById(R.id.tvGetCode).isEnabled());
        type(reg, R.id.etPhone, "13900000005");
        assertTrue(agree(reg, R.id.tvConfirm));
        // With every field valid and the agreement ticked, only the server can refuse, and the
        // page stays open afterwards.
        click(reg, R.id.btnRegister);
        waitForToast("该手机号已注册");
        assertFalse(reg.isFinishing());
    }
}
