/*
 * Tests the two-step phone change against the stub server, whose lastSmsCode returns the code sent
 * to a number. Step one is prefilled with the logged-in number, sends a code and hands the old
 * number to step two in the "old_phone" extra. Step two sends a code to the new number and
 * submits. Afterwards the stored logon name and the server's logins follow the new number. The
 * static helpers text, type, click and login are shared with UpdatePwdActivityTest.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.hazz.baselibs.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the phone number in two steps (old number and its code, then the new number and its code). */
public class UpdatePhoneActivityTest extends AppTestBase {

    @Test
    public void changesThePhoneNumber() {
        loggedInOperator();
        UpdatePhoneActivity step1 = Robolectric.buildActivity(UpdatePhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdatePhoneActivity.class)).setup().get();
        // Prefilled from the operator that loggedInOperator stored.
        assertEquals("13900000001", text(step1, R.id.etPhone));
        click(step1, R.id.tvGetCode);
        waitForToast("发送成功");
        // The code button is disabled while its countdown runs.
        assertFalse(step1.findViewById(R.id.tvGetCode).isEnabled());
        // Whatever code the stub recorded for that number, so the test needs no fixed value.
        type(step1, R.id.etCode, StubServer.lastSmsCode("13900000001"));
        click(step1, R.id.btnNext);
        waitFor("step two", () -> shadowOf(step1).peekNextStartedActivity() != null);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals("13900000001", next.getStringExtra("old_phone"));
        assertTrue(step1.isFinishing());

        UpdatePhoneActivity2 step2 = Robolectric.buildActivity(UpdatePhoneActivity2.class, next).setup().get();
        type(step2, R.id.etPhone, "13900000002");
        click(step2, R.id.tvGetCode);
        waitForToast("发送成功");
        type(step2, R.id.etCode, StubServer.lastSmsCode("13900000002"));
        click(step2, R.id.btnNext);
        waitForToast("修改手机号码成功");
        assertTrue(step2.isFinishing());
        // The new number replaces the stored logon name.
        assertEquals("13900000002", PreferenceHelper.getString("logon_name"));
        assertEquals("成功", login("13900000002"));
        // The old number no longer has an account.
        assertEquals("该手机号未注册", login("13900000001"));
    }

    @Test
    public void emptyFieldsAndServerErrorsToastTheirMessage() {
        loggedInOperator();
        UpdatePhoneActivity step1 = Robolectric.setupActivity(UpdatePhoneActivity.class);
        // An empty number is checked before the code, on both buttons.
        type(step1, R.id.etPhone, "");
        assertEquals("请填写原手机号码", click(step1, R.id.tvGetCode));
        assertEquals("请填写原手机号码", click(step1, R.id.btnNext));
        type(step1, R.id.etPhone, "13900000001");
        assertEquals("请填写手机验证码", click(step1, R.id.btnNext));
        // A code that was never sent is refused with the server's message, and step one stays.
        type(step1, R.id.etCode, "123456");
        click(step1, R.id.btnNext);
        waitForToast("验证码错误");
        // A refused code opens no page.
        assertEquals(null, shadowOf(step1).getNextStartedActivity());

        // Step two opened without the old number refuses to submit.
        UpdatePhoneActivity2 step2 = Robolectric.setupActivity(UpdatePhoneActivity2.class);
        assertEquals("请填写原手机号码", click(step2, R.id.btnNext));
        step2 = Robolectric.buildActivity(UpdatePhoneActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdatePhoneActivity2.class).putExtra("old_phone", "13900000001")).setup().get();
        assertEquals("请填写新手机号码", click(step2, R.id.tvGetCode));
        assertEquals("请填写新手机号码", click(step2, R.id.btnNext));
        // The old number again: the server then refuses a code because it already has an account.
        type(step2, R.id.etPhone, "13900000001");
        assertEquals("请填写手机验证码", click(step2, R.id.btnNext));
        // A number that already has an account gets no code, and the button stays usable.
        click(step2, R.id.tvGetCode);
        waitForToast("该手机号已注册");
        assertTrue(step2.findViewById(R.id.tvGetCode).isEnabled());
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(android.app.Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks a view and returns the toast it shows at once (null when none). */
    static String click(android.app.Activity a, int id) {
        // Reset first, so a toast shown earlier is not returned; the result is null when nothing
        // showed.
        ShadowToast.reset();
        View v = a.findViewById(id);
        v.performClick();
        // Runs work already posted; a toast that needs a server reply may come later, which is why
        // those steps use waitForToast.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in by password through the app's ApiService; returns the server's message. */
    static String login(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Sent as given, "123456", the password every seeded operator is expected to have.
        params.put("hashedPassword", "123456");
        params.put("deviceType", "2");
        return RetrofitUtils.getApiService().login(params).blockingFirst().message;
    }
}
