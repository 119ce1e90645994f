package com.evvanor.chargeadmin;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.data.api.ApiService;
import com.evvanor.chargeadmin.data.entity.Login;
import com.evvanor.chargeadmin.data.entity.StationQo;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.hazz.baselibs.app.AppManager;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.utils.GsonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend's replacement runs in-process, and what arrives from the io
 * threads is waited for on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Seeded boxes, and seeded piles with eleven guns in all: one more than the backend's page of ten. */
    protected static final String[] ELEVEN_BOXES = {"8601000000000001", "8601000000000003", "8601000000000004", "8601000000000005",
            "8601000000000006", "8601000000000007", "8601000000000008", "8601000000000009", "8601000000000010", "8601000000000011",
            "8601000000000012"};
    protected static final String[] ELEVEN_PILE_GUNS = {"8602000000000001", "8602000000000002", "8602000000000004",
            "8602000000000005", "8602000000000006", "8602000000000007"};

    static {
        // Before any test's fields make the app's HTTP client, which trusts what the JVM trusts then.
        StubServer.start();
    }

    @Before
    public void startServer() {
        // The server is shared by every test in the JVM; resetting it before each test keeps the
        // tests from depending on their order.
        StubServer.reset();
    }

    /**
     * Robolectric never destroys the pages a test leaves open: closing them, as leaving the app
     * would, ends their timers and subscriptions before the next test starts.
     */
    @After
    @SuppressWarnings("unchecked")
    public void closePages() throws ReflectiveOperationException {
        // Private field, reached by reflection: renaming it in AppManager breaks every test's
        // teardown.
        Field open = AppManager.class.getDeclaredField("activities");
        open.setAccessible(true);
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // A copy is iterated, so the manager's list may change while its pages are destroyed.
        for (Activity page : new ArrayList<>((List<Activity>) open.get(AppManager.getAppManager()))) {
            // Pause, stop, destroy: the order a page leaves the screen in, so each callback finds
            // the state it expects.
            instrumentation.callActivityOnPause(page);
            instrumentation.callActivityOnStop(page);
            instrumentation.callActivityOnDestroy(page);
        }
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Wall-clock deadline: work on io threads does not advance the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs only what is already posted, without moving the clock; answers posted later are
            // picked up on the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after each idle, so a condition that already holds costs one pass.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // Gives io threads time to post their results between passes.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared: a matching toast followed by another one never
        // satisfies this.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers an operator through the app's ApiService, then logs in as LoginActivity saves it. */
    protected static Login registerAndLogin(String phone, String password) {
        ApiService api = RetrofitUtils.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("send_by", 1);
        // Send the SMS code first; registration needs the code the server last sent to this phone.
        check(api.sendMsg(params).blockingFirst());
        // One map serves all three calls; it is cleared before each.
        params.clear();
        params.put("phone", phone);
        params.put("psw", password);
        params.put("rand", StubServer.lastSmsCode(phone));
        check(api.regOperator(params).blockingFirst());
        params.clear();
        params.put("phone", phone);
        params.put("hashedPassword", password);
        params.put("deviceType", "2");
        Login login = check(api.login(params).blockingFirst()).data;
        // These keys and values match what LoginActivity stores, so pages opened afterwards find a
        // logged-in operator.
        PreferenceHelper.putString("sessionKey", login.sessionKey);
        PreferenceHelper.putString("logon_name", phone);
        PreferenceHelper.putString("mLoginAdmin", GsonUtils.toJson(login.logonAdmin));
        PreferenceHelper.putString("t_com_admin_id", login.logonAdmin.t_com_admin_id);
        PreferenceHelper.putString("t_company_id", login.logonAdmin.t_company_id);
        PreferenceHelper.putString("is_login", "1");
        return login;
    }

    protected static Login loggedInOperator() {
        // Fixed phone and password, registered afresh in each test after the server reset.
        return registerAndLogin("13900000001", "123456");
    }

    /** A station of the logged-in operator, created through the app's ApiService, with these devices bound to it. */
    protected static String stationWith(String name, String... deviceCodes) {
        ApiService api = RetrofitUtils.getApiService();
        StationQo qo = new StationQo();
        qo.name = name;
        qo.p = "北京市";
        qo.c = "北京市";
        qo.d = "东城区";
        qo.address = "东长安街1号";
        Map<String, Object> params = new HashMap<>();
        // Read from the preferences written at login, so a test must log in before creating
        // stations.
        params.put("uid", PreferenceHelper.getString("t_com_admin_id"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(qo));
        // The new station's id, as a string for the bind requests.
        String stationId = String.valueOf(check(api.addEstation(body, params).blockingFirst()).data);
        // With no device codes the station is created empty.
        for (String code : deviceCodes) {
            params.clear();
            params.put("epilecode", code);
            params.put("chargstation_id", stationId);
            check(api.bindEpile(params).blockingFirst());
        }
        return stationId;
    }

    /** Scrolls to the end of a list once its first page of ten is shown: the next page joins it, n rows in all. */
    protected static void nextPageJoins(RecyclerView list, int n) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Needs more than ten seeded rows for a second page, so n must exceed ten.
        waitFor("the first page", () -> adapter.getData().size() >= 10);
        // Scrolling to the last row makes the adapter load the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(n + " rows", () -> adapter.getData().size() == n);
    }

    /** Scrolls to the end of the list while the backend is down, so loading more fails; back up, taps the failed row to retry. */
    protected static void loadMoreFailsAndIsRetried(RecyclerView list) {
        // The last position is the load-more row; its text shows the failure.
        int end = list.getAdapter().getItemCount() - 1;
        // Down before the scroll, so the load this scroll starts is the one that fails.
        StubServer.down(true);
        list.scrollToPosition(end);
        waitFor("the failed load", () -> list.findViewHolderForAdapterPosition(end) != null
                && "加载失败，请点我重试".equals(((TextView) list.findViewHolderForAdapterPosition(end).itemView).getText().toString()));
        // Back up before the tap, so the retry succeeds.
        StubServer.down(false);
        list.findViewHolderForAdapterPosition(end).itemView.performClick();
    }

    protected static <T, L> BaseHttpResult<T, L> check(BaseHttpResult<T, L> result) {
        // Code 1 is success; the server's message becomes the assertion's message on failure.
        assertEquals(result.message, 1, result.code);
        return result;
    }
}
