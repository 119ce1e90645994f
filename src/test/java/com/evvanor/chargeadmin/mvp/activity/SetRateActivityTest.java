/*
 * Tests the rates page for one box. The typed electricity and service fees are sent to the server,
 * which closes both the page and the station picker beneath it. Each kind of fee keeps a history
 * offered as quick picks, a start time can be chosen, skip leaves without sending, and the fee
 * fields filter keystrokes and are checked on submit. boxRates reads the box back from the API to
 * see what the server holds, and history reads the quick-pick adapters.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.db.entity.SetRateEntity;
import com.hazz.baselibs.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A box's rates sent, kept in the rate history and offered again; the fee filter and checks. */
public class SetRateActivityTest extends AppTestBase {
    /**
     * The box bound by the tests that send rates; the filter test opens the page for it without
     * binding.
     */
    private static final String BOX = "8601000000000003";

    /** The rates page as the station picker opens it after binding. */
    private static SetRateActivity open(String pileNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetRateActivity.class).putExtra("pile_no", pileNo);
        return Robolectric.buildActivity(SetRateActivity.class, intent).setup().get();
    }

    private static EditText fill(SetRateActivity page, int id, String text) {
        EditText field = page.findViewById(id);
        field.setText(text);
        return field;
    }

    private static void submit(SetRateActivity page, String toast) {
        page.findViewById(R.id.tvNext).performClick();
        waitForToast(toast);
    }

    private static void send(SetRateActivity page, SelectStationActivity picker) {
        page.findViewById(R.id.tvNext).performClick();
        // The test waits for the page to close and then reads the latest toast, so closing must
        // come with the success message.
        waitFor("the page to close", page::isFinishing);
        assertEquals("设置费率成功", ShadowToast.getTextOfLatestToast());
        // The picker opened earlier must close too, so no page is left over after binding.
        assertTrue(picker.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static String history(SetRateActivity page, int id) {
        List<SetRateEntity> rows = ((BaseQuickAdapter) ((RecyclerView) page.findViewById(id)).getAdapter()).getData();
        // Rendering the keys as a list string lets one assertion compare both order and content.
        return rows.stream().map(SetRateEntity::getKey).collect(Collectors.toList()).toString();
    }

    private static String boxRates() {
        Pile box = check(RetrofitUtils.getApiService().getChargeBoxByAdminId(Collections.<String, Object>singletonMap(
                "adminId", PreferenceHelper.getString("t_com_admin_id"))).blockingFirst()).list.get(0);
        // Takes the first box of the operator's list and joins its electricity rate and charge
        // rate with a space.
        return box.erate + " " + box.chargrate;
    }

    @Test
    public void ratesAreSentAndTheNewestFiveOfEachKindAreOfferedNextTime() {
        loggedInOperator();
        stationWith("东城站", BOX);
        SelectStationActivity picker = SelectStationActivityTest.open(BOX);
        // Seven sends with 2 repeated. History keeps five of each kind, newest first, and a repeat
        // moves to the front without a duplicate. After 1 to 6, 1 has dropped out, and the final 2
        // gives 2, 6, 5, 4, 3.
        for (String rate : new String[]{"1", "2", "3", "4", "5", "6", "2"}) {
            SetRateActivity page = open(BOX);
            fill(page, R.id.etEleFee, rate);
            // The service fee is the electricity fee with 0. in front, so the second history
            // mirrors the first.
            fill(page, R.id.etSerFee, "0." + rate);
            send(page, picker);
        }
        // The server holds the last send, 2 and 0.2, as decimals.
        assertEquals("2.0 0.2", boxRates());
        SetRateActivity page = open(BOX);
        assertEquals("[2, 6, 5, 4, 3]", history(page, R.id.recyclerView1));
        assertEquals("[0.2, 0.6, 0.5, 0.4, 0.3]", history(page, R.id.recyclerView2));
        ((RecyclerView) page.findViewById(R.id.recyclerView1)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Item 3 of the electricity history is the fee 4, and tapping it fills that fee into the
        // field.
        assertEquals("4", ((TextView) page.findViewById(R.id.etEleFee)).getText().toString());
    }

    @Test
    public void aTimeIsPickedAndSkipLeavesWithoutSending() {
        loggedInOperator();
        stationWith("东城站", BOX);
        SelectStationActivity picker = SelectStationActivityTest.open(BOX);
        SetRateActivity page = open(BOX);
        fill(page, R.id.etEleFee, "1.5");
        fill(page, R.id.etSerFee, "0.5");
        page.findViewById(R.id.tvStartTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The time dialog is found by its tag, and its positive button writes the chosen time as
        // hh:mm:ss.
        page.getSupportFragmentManager().findFragmentByTag("start").getView().findViewById(R.id.mTvPositive).performClick();
        assertTrue(((TextView) page.findViewById(R.id.tvStartTime)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // Skip closes both pages. The box keeps the rates it already had, 0.8 and 0.4, because
        // nothing was sent, and nothing joins the history.
        page.findViewById(R.id.mRightAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing() && picker.isFinishing());
        assertEquals("0.8 0.4", boxRates());
        assertEquals("[]", history(open(BOX), R.id.recyclerView1));
    }

    @Test
    public void feesAreFilteredAsTypedAndCheckedBeforeSending() {
        loggedInOperator();
        SetRateActivity page = open(BOX);
        EditText ele = fill(page, R.id.etEleFee, "");
        // Characters are appended one at a time so the filter sees each keystroke. A third decimal
        // digit is dropped, so 1.234 becomes 1.23.
        for (char c : "1.234".toCharArray()) {
            ele.getText().append(c);
        }
        assertEquals("1.23", ele.getText().toString());
        // Appending 9 to 99 would make 999, which is over the limit, so the toast shows and the
        // digit is refused. A dot after 99 is refused as well.
        fill(page, R.id.etEleFee, "99").getText().append("9");
        waitForToast("输入的最大金额不能大于99");
        ele.getText().append(".");
        assertEquals("99", ele.getText().toString());
        // A selection is replaced; a digit typed in front counts there.
        fill(page, R.id.etEleFee, "1").getText().replace(0, 1, "5");
        assertEquals("5", ele.getText().toString());
        // Inserting 9 in front of 9.5 would give 99.5, which is over 99, so it is refused even
        // though the digit is not at the end.
        fill(page, R.id.etEleFee, "9.5").getText().insert(0, "9");
        assertEquals("9.5", ele.getText().toString());

        // Submit checks the electricity fee before the service fee, each first for being empty and
        // then for its decimals. Each step corrects the field the previous message named.
        fill(page, R.id.etEleFee, "");
        submit(page, "请填写电费");
        fill(page, R.id.etEleFee, "1.234");
        submit(page, "电费只能保留小数点两位");
        fill(page, R.id.etEleFee, "1.2");
        submit(page, "请填写服务费");
        fill(page, R.id.etSerFee, ".");
        // A lone dot gets the same message as too many decimals.
        submit(page, "服务费只能保留小数点两位");
        assertTrue(!page.isFinishing());
        // Opened without a pile_no extra, the page refuses to send and asks the user to leave and
        // retry.
        submit(open(null), "获取电桩编号失败，请退出重试");
    }
}
