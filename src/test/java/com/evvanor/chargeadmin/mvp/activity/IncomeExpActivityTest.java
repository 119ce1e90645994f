/*
 * Checks the income and expense page and its adapter. One test seeds orders and a withdrawal on
 * the stub server, then reads rows from the live list, including a second page loaded after a
 * failed try. The other binds hand-made records to see which label and sign each type gets. bound
 * is static and package-visible so other tests can render a single adapter row without a list.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.IncomeExpAdapter;
import com.evvanor.chargeadmin.data.entity.PayInfo;
import com.hazz.baselibs.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.evvanor.chargeadmin.mvp.activity.WithdrawalsActivityTest.*;
import static com.evvanor.chargeadmin.mvp.fragment.MineFragmentTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Income and expense: typed, signed records of orders and withdrawals, paged; the link to the withdrawal records. */
public class IncomeExpActivityTest extends AppTestBase {

    /** Row i of the adapter, made and bound as the list does. */
    @SuppressWarnings("unchecked")
    static View bound(RecyclerView.Adapter adapter, int i) {
        // The FrameLayout only serves as the parent for inflation, and view type 0 is always
        // passed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String row(RecyclerView list, int position) {
        // Scrolling and idling lay the row out first, because a holder is only found for a
        // position that is on screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return text(row, R.id.tvType) + " " + text(row, R.id.tvMoney);
    }

    @Test
    public void recordsPagedAndTheLinkToWithdrawals() {
        loggedInOperator();
        stationWith("一号站", "8602000000000001", "8602000000000002", "8601000000000003");
        // addCard and withdraw come from WithdrawalsActivityTest. The 18.13 withdrawal is the
        // newest record, so it shows first and with a minus sign.
        addCard(ICBC);
        withdraw(18.13);
        IncomeExpActivity page = open(IncomeExpActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        IncomeExpAdapter adapter = (IncomeExpAdapter) list.getAdapter();
        // A first page holds 10 records. The seeded history has 11, so one is left for the second
        // page.
        waitFor("the first page", () -> adapter.getData().size() == 10);
        assertEquals("提现 -18.13", row(list, 0));
        assertEquals("充电 +17.73", row(list, 1));
        assertEquals("充电卡充电 +70.00", row(list, 6));
        // Reaching the end of the list loads the second page; when that fails, a retry asks for it again.
        loadMoreFailsAndIsRetried(list);
        waitFor("the second page", () -> adapter.getData().size() == 11);
        assertEquals("充电 +16.80", row(list, 10));

        // The title bar's right action must open the withdrawal records.
        click(page.findViewById(R.id.mRightAction));
        assertEquals(WithdrawInfoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeLabelsAndSigns() {
        List<PayInfo> infos = new ArrayList<>();
        for (String json : new String[]{"{pay_info_type:1,pay_type:1,real_fee:5}", "{pay_info_type:9,pay_type:1,real_fee:5}",
                "{pay_info_type:11,pay_type:0,real_fee:5}", "{pay_info_type:10,pay_type:1,real_fee:-5}", "{pay_info_type:12,pay_type:-1,real_fee:5}"}) {
            infos.add(GsonUtils.fromJson(json, PayInfo.class));
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            // A fresh adapter is made for each record, bound at that record's index.
            View row = bound(new IncomeExpAdapter(infos), i);
            shown.add(text(row, R.id.tvType) + " " + text(row, R.id.tvMoney));
        }
        // Here pay_type 1 gives a plus, 0 gives no sign and -1 gives a minus. Type 10 has pay_type
        // 1 and fee -5 and still shows -5.00 with a single sign, and type 12 gets an empty label.
        assertEquals("[租车 +5.00, 提现失败返还 +5.00, 平台充值 5.00, 原会员导入 -5.00,  -5.00]", shown.toString());
    }
}
