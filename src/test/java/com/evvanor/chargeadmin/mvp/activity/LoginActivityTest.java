/*
 * Drives the login page the way a user reaches it. splashNext starts the splash page, skips it and
 * builds whatever page it opened, so a saved login yields the main page and no saved login yields
 * the login page. account creates a server account and then blanks every preference in SAVED,
 * leaving the phone logged out. The tests cover validation toasts, server rejections, the session
 * saved after success and the password-visibility toggle. The static helpers are shared with other
 * tests.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.LoginAdmin;
import com.hazz.baselibs.utils.GsonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS-code login and the password eye on the login page the splash page routes to. */
public class LoginActivityTest extends AppTestBase {
    /**
     * The preferences a login writes. account clears all of them, and the tests read several back
     * after a login.
     */
    static final String[] SAVED = {"sessionKey", "logon_name", "logon_pwd", "mLoginAdmin", "t_com_admin_id", "t_company_id", "is_login"};

    /** An account on the server, and nothing saved on the phone. */
    static void account(String phone, String pwd) {
        // registerAndLogin leaves a logged-in state behind. The loop undoes it by writing empty
        // strings, which is the is_login value the failure tests expect.
        registerAndLogin(phone, pwd);
        for (String key : SAVED) {
            PreferenceHelper.putString(key, "");
        }
    }

    /** The page the splash page opens, as it opens it. */
    static Activity splashNext() {
        // Granted before the splash page is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The skip tap makes the splash start its next page, which start then builds.
        click(splash, R.id.mSkipAction);
        return start(splash);
    }

    /** Builds the activity that the given one started last. */
    static Activity start(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees a later start.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The class is looked up by the name in the intent, so whatever activity the page
            // started can be built. A name that does not load as a class is rethrown unchecked.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForPage(Activity from, Class<?> page) {
        // Unlike getNextStartedActivity, peek leaves the intent in place, so the check below can
        // read it again.
        waitFor(page.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(page.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        // On success the login page must close itself.
        assertTrue(from.isFinishing());
    }

    @Test
    public void passwordLoginOpensMainAndTheNameIsRemembered() {
        account("13900000002", "abc123");
        Activity login = splashNext();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.mETPhone, "13900000002");
        type(login, R.id.mETPW, "abc123");
        click(login, R.id.mActionLogin);
        waitForPage(login, MainActivity.class);
        // The admin record is stored as JSON, and its ids are also saved under keys of their own,
        // which must match the record.
        LoginAdmin admin = GsonUtils.fromJson(PreferenceHelper.getString("mLoginAdmin"), LoginAdmin.class);
        assertEquals("13900000002", admin.username);
        assertEquals(admin.t_com_admin_id, PreferenceHelper.getString("t_com_admin_id"));
        assertEquals(admin.t_company_id, PreferenceHelper.getString("t_company_id"));
        // A session key and an is_login of 1 are what let the next launch skip the login page.
        assertFalse(PreferenceHelper.getString("sessionKey").isEmpty());
        assertEquals("1", PreferenceHelper.getString("is_login"));
        // The next launch goes straight to the main page; the login page shows the saved name, and
        // the password is kept nowhere.
        assertTrue(splashNext() instanceof MainActivity);
        login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("13900000002", text(login, R.id.mETPhone));
        // Concatenating checks two things at once: both the field and the stored password must be
        // empty.
        assertEquals("", text(login, R.id.mETPW) + PreferenceHelper.getString("logon_pwd"));
    }

    @Test
    public void passwordLoginChecksAndServerError() {
        account("13900000002", "abc123");
        Activity login = splashNext();
        // Checks run in order: phone first, then password, and only then the server. A wrong
        // password keeps the page open and leaves is_login empty, as account left it.
        click(login, R.id.mActionLogin);
        waitForToast("请输入有效的手机号码");
        type(login, R.id.mETPhone, "13900000002");
        click(login, R.id.mActionLogin);
        waitForToast("请输入密码");
        type(login, R.id.mETPW, "abc124");
        click(login, R.id.mActionLogin);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceHelper.getString("is_login"));
    }

    @Test
    public void passwordEyeShowsAndHides() {
        Activity login = splashNext();
        EditText pw = login.findViewById(R.id.mETPW);
        assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap toggles the transformation, so two taps return to hidden.
        click(login, R.id.mActionPwCanSee);
        assertFalse(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.mActionPwCanSee);
        assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void codeLoginOpensMain() {
        account("13900000003", "abc123");
        Activity login = splashNext();
        // The code option shows the code row and hides the password row.
        click(login, R.id.mCodeLoginSelect);
        assertEquals(View.VISIBLE, login.findViewById(R.id.llCode).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.llPwd).getVisibility());
        type(login, R.id.mETPhone, "13900000003");
        click(login, R.id.tvGetCode);
        waitForToast("发送成功");
        // After a successful send the button counts down from 60 seconds and stays disabled
        // meanwhile.
        waitFor("countdown", () -> text(login, R.id.tvGetCode).equals("60s"));
        assertFalse(login.findViewById(R.id.tvGetCode).isEnabled());
        // StubServer keeps the code it sent, so the real one is typed.
        type(login, R.id.etPhoneCode, StubServer.lastSmsCode("13900000003"));
        click(login, R.id.mCodeLogin);
        waitForPage(login, MainActivity.class);
        assertEquals("1", PreferenceHelper.getString("is_login"));
        assertEquals("13900000003", GsonUtils.fromJson(PreferenceHelper.getString("mLoginAdmin"), LoginAdmin.class).username);
    }

    @Test
    public void codeLoginChecksAndServerErrors() {
        account("13900000003", "abc123");
        Activity login = splashNext();
        click(login, R.id.mCodeLoginSelect);
        // With no phone the request is refused on the device. A seven-digit number gets a
        // different toast, and the button stays enabled, so no countdown started.
        click(login, R.id.tvGetCode);
        waitForToast("请输入有效的手机号码");
        type(login, R.id.mETPhone, "1390000");
        click(login, R.id.tvGetCode);
        waitForToast("请输入正确的手机号码");
        assertTrue(login.findViewById(R.id.tvGetCode).isEnabled());
        type(login, R.id.mETPhone, "13900000003");
        click(login, R.id.mCodeLogin);
        waitForToast("请输入验证码");
        // A well-formed code passes local checks and is refused by the server.
        type(login, R.id.etPhoneCode, "000000");
        click(login, R.id.mCodeLogin);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
    }
}
