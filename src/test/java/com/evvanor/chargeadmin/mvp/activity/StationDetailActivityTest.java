/*
 * Drives the station detail page against the server behind the app's own ApiService. Each test
 * logs in an operator, creates a station with the given device codes, opens the page with that
 * station as a serialized extra, and polls rows of the box tab (0) or the pile tab (1). shows
 * flattens a row into one string, so one regular expression checks its code, state, user figures
 * and button. tapAndConfirm chains a row button, its AlertDialog and the waiting dialog that
 * follows. Between taps, direct api calls change server state to provoke refusals.
 * rowLabelsByStateAndType binds the adapter on its own, without the page.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.StationDetailAdapter;
import com.evvanor.chargeadmin.data.api.ApiService;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.fragment.StationDetailBoxFragment;
import com.evvanor.chargeadmin.mvp.fragment.StationDetailPileFragment;
import com.hazz.baselibs.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A station's box and pile lists, self-use start and stop, stopping a user's charge, calling the user. */
@Config(qualifiers = "h1000dp")
public class StationDetailActivityTest extends AppTestBase {
    /**
     * Member code of self-use charges: the orders query expects it on the stopped order, and
     * serverRefusalsOnABox starts box ...0003 with it so that row loads as self-use charging.
     */
    private static final String SELF = "86888888888888888888";
    /**
     * Set by launch; list and row read this activity's fragments, so launch must run before
     * either.
     */
    private StationDetailActivity detail;
    /**
     * Same service the app uses, so the seeding and state changes made here are what the page then
     * loads.
     */
    private final ApiService api = RetrofitUtils.getApiService();

    /**
     * Logs in, creates the station "东站" holding these codes, and opens the box tab.
     */
    private void open(String... codes) {
        loggedInOperator();
        stationWith("东站", codes);
        launch(0);
    }

    /** Opens the detail of the operator's station on this tab, with the station as the list row hands it on. */
    private void launch(int tab) {
        // Takes the first station of the logged-in admin (id read from preferences); list.get(0)
        // throws when the operator has none, so stationWith must come first.
        Chargstation station = check(api.getChargeStationByAdminId(params("adminId", PreferenceHelper.getString("t_com_admin_id"))).blockingFirst()).list.get(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chargstation", station);
        // "chargstation_page" picks the tab the page opens on; pileListStartsCallsAndStops checks
        // that 1 selects the pile tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationDetailActivity.class).putExtras(bundle).putExtra("chargstation_page", tab);
        detail = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();
    }

    /**
     * Even indexes are keys and odd ones their values: params("code", "X", "state", "0") gives
     * {code=X, state=0}. An odd count throws at kv[i + 1], and a repeated key keeps its last
     * value.
     */
    private static Map<String, Object> params(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Runs main-looper work due within 100 ms; waitRow and confirm call it on every poll, so
     * posted results and timers move on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private RecyclerView list(int tab) {
        // Tab 0 means the box fragment; any other value means the pile fragment.
        Class<?> cls = tab == 0 ? StationDetailBoxFragment.class : StationDetailPileFragment.class;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        // Null while the fragment is not yet added, which callers treat as not ready.
        return null;
    }

    private View row(int tab, int position) {
        RecyclerView list = list(tab);
        // Null while that position is not laid out; the class's h1000dp qualifier gives a tall
        // screen so more rows are laid out.
        RecyclerView.ViewHolder h = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** What a row shows: code, state label, the user and figures when shown, the button's label or "-" when hidden. */
    private static String shows(View row) {
        // The user part appears only when clUserInfo is visible; name and phone are joined with no
        // separator, so the " | " seen in expectations comes from the views' own text.
        String user = row.findViewById(R.id.clUserInfo).getVisibility() != View.VISIBLE ? "" : " " + text(row, R.id.tvName) + text(row, R.id.tvPhone)
                + " " + text(row, R.id.tvChargePower) + " " + text(row, R.id.tvChargeEleFee) + " " + text(row, R.id.tvChargeSvrFee);
        View button = row.findViewById(R.id.btnClose);
        // A hidden button gives "-", as in "8601000000000005 故障中 -".
        return text(row, R.id.tvPileNo) + " " + text(row, R.id.tvChargeStatus) + user + " " + (button.getVisibility() == View.VISIBLE ? text(row, R.id.btnClose) : "-");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the row shows what is expected (a regular expression) and returns it. */
    private View waitRow(int tab, int position, String expected) {
        // The expectation is a regular expression, so a literal "|" has to be escaped and changing
        // figures use character ranges.
        waitFor("row " + expected, () -> {
            idle();
            View r = row(tab, position);
            return r != null && shows(r).matches(expected);
        });
        // Looked up again after the wait, so the caller gets the view now bound to that position.
        return row(tab, position);
    }

    /** Waits for the confirm dialog with this message and taps its confirm button; returns the first dialog shown then. */
    private Dialog confirm(String message) {
        waitFor("dialog " + message, () -> {
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a showing AlertDialog with this exact message counts; waiting dialogs of other
            // kinds are passed over.
            return d instanceof AlertDialog && d.isShowing() && message.equals(text(d.getWindow().getDecorView(), android.R.id.message));
        });
        // The count before the tap is where any newly shown dialog lands, so all.get(shown) is the
        // first dialog opened by the confirm, or null when none opened.
        int shown = ShadowDialog.getShownDialogs().size();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> all = ShadowDialog.getShownDialogs();
        return all.size() > shown ? all.get(shown) : null;
    }

    /** Taps a row's button, confirms, and returns the waiting dialog that opens, checking its text. */
    private Dialog tapAndConfirm(View button, String message, String waitingText) {
        button.performClick();
        Dialog next = confirm(message);
        // Throws if confirm returned null, so a missing waiting dialog fails here.
        assertEquals(waitingText, text(next.getWindow().getDecorView(), R.id.tv_charging_action1));
        return next;
    }

    /** The Bluetooth offer for a box that the server could not reach: its confirm opens my charge boxes. */
    private void assertBluetoothOffer(String code) {
        // The offer must be the latest dialog once the refusal toast has shown.
        Dialog offer = ShadowDialog.getLatestDialog();
        View v = offer.getWindow().getDecorView();
        assertEquals("充电盒编号\n" + code + " 充电盒网络连接异常… \n可蓝牙开启和关闭充电 蓝牙控制",
                text(v, R.id.tvTitle) + " " + text(v, R.id.tvContentInfo) + " " + text(v, R.id.tvConfirm));
        v.findViewById(R.id.tvConfirm).performClick();
        // Its confirm opens my charge boxes and closes the offer.
        assertEquals(MyChangeBoxActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertFalse(offer.isShowing());
    }

    @Test
    public void theNextPageOfBothListsJoinsThem() {
        // Box and pile codes go into one station, so both lists are filled from the same seeding.
        open(Stream.concat(Arrays.stream(ELEVEN_BOXES), Arrays.stream(ELEVEN_PILE_GUNS)).toArray(String[]::new));
        nextPageJoins(list(0), 11);
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The pile list is searched only after its tab is selected and the looper has run, since
        // list finds it among the added fragments.
        idle();
        nextPageJoins(list(1), 11);
    }

    @Test
    public void showsTheStationAndTheRowsOfBothLists() {
        open("8601000000000001", "8601000000000004", "8601000000000005", "8602000000000001", "8602000000000002");
        assertEquals("东站 东长安街1号", text(detail.findViewById(android.R.id.content), R.id.tvStationName) + " " + text(detail.findViewById(android.R.id.content), R.id.tvStationAdress));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        // Of the three boxes only ...0001 shows 空闲中, matching the 1 in (1/3).
        assertEquals("充电盒列表(1/3) 充电桩列表(1/2)", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        waitRow(0, 0, "8601000000000001 空闲中 自用开启");
        waitRow(0, 2, "8601000000000005 故障中 -");
        // An offline box gets 蓝牙控制 in place of the self-use button.
        View offline = waitRow(0, 1, "8601000000000004 离线中 蓝牙控制");
        tabs.getTabAt(1).select();
        waitRow(1, 0, "8602000000000001 空闲中 自用开启");
        // Power and fees are matched by ranges, not exact digits, so small changes between polls
        // still pass.
        waitRow(1, 1, "8602000000000002 A枪充电中 王磊 \\| 13900003333 2[5-7]\\.00 3[0-2]\\.[0-9]0 2[0-2]\\.[0-9]0 关闭充电");
        // Gun B of the same pile takes its own row, right after gun A.
        waitRow(1, 2, "8602000000000002 B枪空闲中 -");
        // An offline box is controlled over Bluetooth, from my charge boxes.
        offline.findViewById(R.id.btnClose).performClick();
        assertEquals(MyChangeBoxActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startsAndStopsSelfUseChargingOnABox() {
        open("8601000000000001");
        // Idle row button, then the confirm "确认开启充电", then the box waiting dialog "正在连接中，请稍等".
        Dialog connecting = tapAndConfirm(waitRow(0, 0, "8601000000000001 空闲中 自用开启").findViewById(R.id.btnClose), "确认开启充电", "正在连接中，请稍等");
        waitForToast("开启充电成功");
        View row = waitRow(0, 0, "8601000000000001 充电中 自用关闭");
        // The waiting dialog is dismissed once the start succeeds.
        assertFalse(connecting.isShowing());

        Dialog upload = tapAndConfirm(row.findViewById(R.id.btnClose), "确认关闭充电", "账单上传中，请收好充电枪");
        waitForToast("关闭充电成功");
        waitRow(0, 0, "8601000000000001 空闲中 自用开启");
        assertFalse(upload.isShowing());
        // Asks for the admin's self-use orders (usetype 1), first page of ten.
        String query = "{\"admin_id\":\"" + PreferenceHelper.getString("t_com_admin_id") + "\",\"usetype\":\"1\",\"PageIndex\":1,\"PageSize\":10}";
        List<ChargeOrder> orders = check(api.getChargeRequestList(RequestBody.create(MediaType.parse("application/json"), query)).blockingFirst()).list;
        // The first order is the stopped charge: this box, SELF as member, status 3.
        assertEquals("8601000000000001 " + SELF + " 3", orders.get(0).epilecode + " " + orders.get(0).membercode + " " + orders.get(0).status);
    }

    @Test
    public void pileListStartsCallsAndStops() {
        // Granted so the confirmed call starts ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        loggedInOperator();
        stationWith("东站", "8602000000000001", "8602000000000002");
        launch(1);
        assertEquals(1, ((TabLayout) detail.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        // A pile shows its own waiting text, unlike the box text.
        Dialog connecting = tapAndConfirm(waitRow(1, 0, "8602000000000001 空闲中 自用开启").findViewById(R.id.btnClose), "确认开启充电", "正在连接充电桩，请稍等");
        waitForToast("开启充电成功");
        waitRow(1, 0, "8602000000000001 充电中 自用关闭");
        assertFalse(connecting.isShowing());

        View user = waitRow(1, 1, "8602000000000002 A枪充电中 王磊.* 关闭充电");
        // A row with no charging user has no number to call.
        waitRow(1, 2, "8602000000000002 B枪空闲中 -").findViewById(R.id.tvCallPhone).performClick();
        waitForToast("电话号码不能为空");
        user.findViewById(R.id.tvCallPhone).performClick();
        // The call confirm's message is the number itself.
        confirm("13900003333");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13900003333", call.getAction() + " " + call.getData());

        tapAndConfirm(user.findViewById(R.id.btnClose), "确认关闭充电", "账单上传中，请收好充电枪");
        waitForToast("关闭充电成功");
        waitRow(1, 1, "8602000000000002 A枪空闲中 -");
    }

    @Test
    public void serverRefusalsOnABox() {
        loggedInOperator();
        stationWith("东站", "8601000000000001", "8601000000000003");
        // Started before launch, so the page loads box ...0003 as charging.
        check(api.chargAskStart(params("controlType_in", "04", "epilecode_in", "8601000000000003", "epilepoint_in", "00", "eusercardNo_in", SELF)).blockingFirst());
        launch(0);
        View idle = waitRow(0, 0, "8601000000000001 空闲中 自用开启");
        View charging = waitRow(0, 1, "8601000000000003 充电中 自用关闭");

        // Another user took the box meanwhile: the refusal is told, with no Bluetooth offer.
        check(api.chargAskStart(params("controlType_in", "04", "epilecode_in", "8601000000000001", "epilepoint_in", "00", "eusercardNo_in", "31000000999999")).blockingFirst());
        Dialog connecting = tapAndConfirm(idle.findViewById(R.id.btnClose), "确认开启充电", "正在连接中，请稍等");
        waitForToast("该枪正在充电中");
        assertFalse(connecting.isShowing());
        // No dialog follows the refusal: the latest is still the closed waiting dialog.
        assertEquals(connecting, ShadowDialog.getLatestDialog());

        // The box went off the network meanwhile: Bluetooth control is offered.
        check(api.activateChargeBox(params("code", "8601000000000001", "state", "0")).blockingFirst());
        tapAndConfirm(idle.findViewById(R.id.btnClose), "确认开启充电", "正在连接中，请稍等");
        waitForToast("充电盒未激活");
        assertBluetoothOffer("8601000000000001");

        // Stopping a charge that has ended meanwhile: the same offer.
        check(api.epileClose(params("rid", "EP8601000000000003", "membercode", SELF)).blockingFirst());
        tapAndConfirm(charging.findViewById(R.id.btnClose), "确认关闭充电", "账单上传中，请收好充电枪");
        waitForToast("当前没有正在进行的充电");
        assertBluetoothOffer("8601000000000003");
    }

    /** Labels and buttons for the states and kinds that the server's devices don't reach. */
    @Test
    public void rowLabelsByStateAndType() {
        // Worked cases: point "00" type 1 state 1 with a card gives 充电中 and 关闭充电; "00" type 2
        // state 3 gives 离线中; "02" state 2 gives a B-gun booking with user shown; null type state 5
        // gives 维护中; "01" state 0 gives an A-gun idle row.
        List<Pile> piles = new ArrayList<>(Arrays.asList(pile("00", 1, 1, "31000000999999"), pile("00", 2, 3, null),
                pile("02", 2, 2, null), pile("00", null, 5, null), pile("01", 2, 0, null)));
        StationDetailAdapter adapter = new StationDetailAdapter(piles);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < piles.size(); i++) {
            // One holder per item, all with view type 0, bound outside any list.
            BaseViewHolder holder = (BaseViewHolder) adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, i);
            all.append(shows(holder.itemView)).append('\n');
        }
        assertEquals("P 充电中 关闭充电\nP 离线中 -\nP B枪预约中 张伟 | 13900001111 0.00 0.00 0.00 -\nP 维护中 -\nP A枪空闲中 -\n", all.toString());
    }

    /**
     * Sets epilestate, astate and bstate alike, so whichever the adapter reads for a gun gives the
     * same state.
     */
    private static Pile pile(String point, Integer type, int state, String card) {
        Pile p = new Pile();
        p.epilecode = "P";
        p.epilepoint = point;
        p.type = type;
        p.epilestate = p.astate = p.bstate = state;
        p.eusercardno = card;
        p.name = "张伟";
        p.mobile = "13900001111";
        return p;
    }
}
