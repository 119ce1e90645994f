/*
 * Drives the withdrawal flow under Robolectric and provides helpers that other tests import.
 * addCard and withdraw send the same API calls as the card-adding and withdrawal pages and block
 * on the first answer, which check then receives. click drains the main looper after the click,
 * and open starts a page with an explicit intent. The tests chain the balance tab, the withdrawal
 * page, the card picker and the completion page, handing intents and results between them through
 * Robolectric shadows, and check the messages for a missing card and bad amounts.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.api.ApiService;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.fragment.MineFragmentTest;
import com.hazz.baselibs.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.evvanor.chargeadmin.mvp.activity.BankCardActivityTest.row;
import static com.evvanor.chargeadmin.mvp.activity.BankCardActivityTest.touch;
import static com.evvanor.chargeadmin.mvp.activity.BankCardActivityTest.unbind;
import static com.evvanor.chargeadmin.mvp.activity.BankCardActivityTest.withText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw money: the card, the balance as hint, the request, the completion page and the balance after it. */
public class WithdrawalsActivityTest extends AppTestBase {
    /**
     * Card numbers of three banks. The tests expect their last four digits, 0128, 2224 and 0122,
     * on screen.
     */
    static final String ICBC = "6222021234567890128", CMB = "6225880000111122224", CCB = "6217001234567890122";

    /** Binds a card to the logged-in operator as AddBankCardActivity does. */
    static void addCard(String number) {
        // The user id is read from the preference t_com_admin_id, so a login must come before this
        // call.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", PreferenceHelper.getString("t_com_admin_id"));
        params.put("cardname", "张三");
        params.put("account_no", number);
        params.put("account_type", "00");
        // blockingFirst waits for the first emission, so the card is bound before the test opens
        // any page.
        check(RetrofitUtils.getApiService().userBankCard(params).blockingFirst());
    }

    /** Withdraws to the operator's first card as WithdrawalsActivity does. */
    static void withdraw(double money) {
        ApiService api = RetrofitUtils.getApiService();
        String admin = PreferenceHelper.getString("t_com_admin_id");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", admin);
        // The money goes to the first entry of the operator's card list, so with no card bound
        // get(0) throws.
        String card = api.getUserBankCards(params).blockingFirst().list.get(0).getT_card_id();
        // The body is JSON text built by concatenation. money is formatted from a double, so 10 is
        // sent as 10.0 and 8.13 as 8.13.
        String body = "{t_user_id:'" + admin + "',t_card_id:'" + card + "',money:" + money + "}";
        check(api.withdrawDeposit(RequestBody.create(MediaType.parse("application/json"), body)).blockingFirst());
    }

    static void click(View v) {
        v.performClick();
        // Idling runs the tasks queued on the main looper, so work started by the click has run
        // when click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Started as MineFragment starts it. */
    static <T extends Activity> T open(Class<T> page) {
        // setup takes the activity through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(page, new Intent(RuntimeEnvironment.getApplication(), page)).setup().get();
    }

    static String text(Activity page, int id) {
        // Callers that also import MineFragmentTest.text, which takes a View, must call this one
        // by its class name.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawAndReturnWithTheBalanceReduced() {
        loggedInOperator();
        stationWith("一号站", "8602000000000001");
        addCard(ICBC);
        View mine = MineFragmentTest.mineTab();
        // The tab must show the server's balance before its forward link is tapped.
        waitFor("the balance", () -> "68.13".equals(MineFragmentTest.text(mine, R.id.tvBalance)));
        click(mine.findViewById(R.id.tvForward));
        // Robolectric records the started intent instead of launching the page. The page is built
        // from that intent so any extras carry over.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WithdrawalsActivity page = Robolectric.buildActivity(WithdrawalsActivity.class, intent).setup().get();
        EditText amount = page.findViewById(R.id.etAmount);
        // The available balance appears as the hint of the amount field, not as its text.
        waitFor("the card and the balance", () -> "尾号0128".equals(text(page, R.id.tvBankNo)) && "68.13".equals(String.valueOf(amount.getHint())));
        assertEquals("中国工商银行", text(page, R.id.tvBankType));
        // The tvAllAmount link copies the whole balance into the field.
        click(page.findViewById(R.id.tvAllAmount));
        assertEquals("68.13", amount.getText().toString());
        amount.setText("18.13");
        click(page.findViewById(R.id.btnConfirm));
        // The page finishes after the request goes through, and the completion page is then built
        // from the intent it started.
        waitFor("the completion page", page::isFinishing);
        WithdrawalCompleteActivity done = Robolectric.buildActivity(WithdrawalCompleteActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(text(done, R.id.tvTime).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        click(done.findViewById(R.id.btnConfirm));
        assertTrue(done.isFinishing());
        // 68.13 − 18.13 leaves 50.00, and the withdrawn total shows the 18.13 just taken. The tab
        // shows this without any pull by the test.
        waitFor("the reduced balance", () -> "50.00".equals(MineFragmentTest.text(mine, R.id.tvBalance)));
        assertEquals("18.13", MineFragmentTest.text(mine, R.id.tvAllout));
    }

    @Test
    public void pickUnbindAndAddOnTheCardPage() {
        loggedInOperator();
        addCard(ICBC);
        addCard(CMB);
        addCard(CCB);
        WithdrawalsActivity page = open(WithdrawalsActivity.class);
        waitFor("the first card", () -> "尾号0128".equals(text(page, R.id.tvBankNo)));
        click(page.findViewById(R.id.rlSelectCard));
        // The picker is started for a result, so the request is kept to deliver the picker's
        // answer back later.
        ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
        SelectBankCardActivity picker = Robolectric.buildActivity(SelectBankCardActivity.class, forResult.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Four items: the three cards and the add-card row.
        waitFor("the cards", () -> list.getAdapter().getItemCount() == 4);
        // The first card, the one the withdrawal page shows, is the checked one in the picker.
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_ischeck)).isChecked());
        click(withText(list, "+ 添加银行卡"));
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        // Unbinding the chosen card here changes the card on the withdrawal page too.
        unbind(list, 0, "解绑\n银行卡");
        waitForToast("解除绑定成功");
        // With the first card unbound, the withdrawal page moves to CMB, and the picker drops to
        // two cards plus the add row.
        waitFor("the next card", () -> "尾号2224".equals(text(page, R.id.tvBankNo)) && list.getAdapter().getItemCount() == 3);
        // After the unbind, position 1 holds the CCB card.
        touch(list, 1, 50, 50);
        assertTrue(picker.isFinishing());
        // Robolectric does not route results between activities, so the picker's result code and
        // intent are handed to the withdrawal page by hand.
        shadowOf(page).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("中国建设银行 尾号0122", text(page, R.id.tvBankType) + " " + text(page, R.id.tvBankNo));
    }

    @Test
    public void cardAndAmountChecks() {
        loggedInOperator();
        stationWith("一号站", "8602000000000001");
        WithdrawalsActivity page = open(WithdrawalsActivity.class);
        // The layout already says 请选择银行卡: the answer is the bank icon it sets.
        waitFor("no card", () -> "请选择银行卡".equals(text(page, R.id.tvBankType)) && ((ImageView) page.findViewById(R.id.ivBankType)).getDrawable() != null);
        click(page.findViewById(R.id.btnConfirm));
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        addCard(ICBC);
        WithdrawalsActivity next = open(WithdrawalsActivity.class);
        waitFor("the card", () -> "尾号0128".equals(text(next, R.id.tvBankNo)));
        click(next.findViewById(R.id.btnConfirm));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        EditText amount = next.findViewById(R.id.etAmount);
        // A lone dot is no amount. The test only requires that the page stays open.
        amount.setText(".");
        click(next.findViewById(R.id.btnConfirm));
        assertFalse(next.isFinishing());
        // One cent over the 68.13 balance.
        amount.setText("68.14");
        click(next.findViewById(R.id.btnConfirm));
        // This message is waited for rather than read at once, unlike the two checks above.
        waitForToast("提现金额不能大于可提现余额");
        // No completion page was started.
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
