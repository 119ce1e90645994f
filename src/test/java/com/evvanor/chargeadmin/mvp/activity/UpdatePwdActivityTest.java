/*
 * Tests the password change with an SMS code, reusing click, type and text from
 * UpdatePhoneActivityTest. The page is prefilled with the logged-in number; the code comes from
 * StubServer.lastSmsCode. Submitting checks fields in a fixed order before the server sees them,
 * and afterwards only the new password logs in.
 */
package com.evvanor.chargeadmin.mvp.activity;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static com.evvanor.chargeadmin.mvp.activity.UpdatePhoneActivityTest.click;
import static com.evvanor.chargeadmin.mvp.activity.UpdatePhoneActivityTest.text;
import static com.evvanor.chargeadmin.mvp.activity.UpdatePhoneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the password with an SMS code; the login page then takes the new one only. */
public class UpdatePwdActivityTest extends AppTestBase {

    @Test
    public void changesThePassword() {
        loggedInOperator();
        UpdatePwdActivity page = Robolectric.setupActivity(UpdatePwdActivity.class);
        assertEquals("13900000001", text(page, R.id.etPhone));
        click(page, R.id.tvSendCode);
        waitForToast("短信验证码发送成功");
        assertFalse(page.findViewById(R.id.tvSendCode).isEnabled());
        // The button label becomes a countdown ending in "s".
        assertTrue(text(page, R.id.tvSendCode).endsWith("s"));
        type(page, R.id.etCode, StubServer.lastSmsCode("13900000001"));
        type(page, R.id.etPwd1, "654321");
        type(page, R.id.etPwd2, "654321");
        // btnLogout is this page's submit button.
        click(page, R.id.btnLogout);
        waitForToast("修改密码成功");
        assertTrue(page.isFinishing());

        // The server now refuses the old password.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Only the password is typed; the phone field keeps what the login page fills in.
        type(login, R.id.mETPW, "123456");
        click(login, R.id.mActionLogin);
        waitForToast("密码错误");
        type(login, R.id.mETPW, "654321");
        click(login, R.id.mActionLogin);
        waitFor("the main page", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksRunInOrderAndServerErrorsShow() {
        loggedInOperator();
        UpdatePwdActivity page = Robolectric.setupActivity(UpdatePwdActivity.class);
        // A lone space counts as no number.
        type(page, R.id.etPhone, " ");
        assertEquals("请输入手机号码", click(page, R.id.tvSendCode));
        assertEquals("请输入手机号码", click(page, R.id.btnLogout));
        type(page, R.id.etPhone, "13900000001");
        assertEquals("请输入短信验证码", click(page, R.id.btnLogout));
        type(page, R.id.etCode, "123456");
        // Order of checks: number, code, password of 6 to 20 characters, repeat, then match.
        assertEquals("请填写6-20位密码", click(page, R.id.btnLogout));
        type(page, R.id.etPwd1, "12345");
        assertEquals("请填写6-20位密码", click(page, R.id.btnLogout));
        // Twenty-one characters is too long; the twenty that follow pass.
        type(page, R.id.etPwd1, "123456789012345678901");
        assertEquals("请填写6-20位密码", click(page, R.id.btnLogout));
        type(page, R.id.etPwd1, "12345678901234567890");
        assertEquals("请再次填写密码", click(page, R.id.btnLogout));
        // Nineteen characters against twenty gives the mismatch message.
        type(page, R.id.etPwd2, "1234567890123456789");
        assertEquals("两次填写的密码不一样", click(page, R.id.btnLogout));
        // A code that was never sent: the server's message, and the page stays.
        type(page, R.id.etPwd2, "12345678901234567890");
        click(page, R.id.btnLogout);
        waitForToast("验证码错误");
        assertFalse(page.isFinishing());

        // No account on this number: the server's message, and the countdown is called off.
        type(page, R.id.etPhone, "13900000009");
        click(page, R.id.tvSendCode);
        waitForToast("该手机号未注册");
        assertTrue(page.findViewById(R.id.tvSendCode).isEnabled());
        assertEquals("获取验证码", text(page, R.id.tvSendCode));
    }
}
