/*
 * Checks the withdrawal-records page and its WithdrawalsInfoAdapter. The first test logs in, binds
 * a card and withdraws twice through the same API calls the withdrawal page makes. It then opens
 * the records page and reads the total and the newest row. The other two tests bind adapter rows
 * by hand: one row for each status value, and one view holder reused for a record with a card and
 * then a record without one.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.WithdrawalsInfoAdapter;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.hazz.baselibs.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.evvanor.chargeadmin.mvp.activity.BankCardActivityTest.row;
import static com.evvanor.chargeadmin.mvp.activity.IncomeExpActivityTest.bound;
import static com.evvanor.chargeadmin.mvp.activity.WithdrawalsActivityTest.*;
import static com.evvanor.chargeadmin.mvp.fragment.MineFragmentTest.text;
import static org.junit.Assert.*;

/** Withdrawal records: amount, date, status and card per row; the total withdrawn. */
public class WithdrawInfoActivityTest extends AppTestBase {

    @Test
    public void recordsAndTotal() {
        loggedInOperator();
        stationWith("一号站", "8602000000000001");
        addCard(CMB);
        withdraw(8.13);
        withdraw(10);
        WithdrawInfoActivity page = open(WithdrawInfoActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The total is the sum of both withdrawals, 8.13 + 10 = 18.13. This text call names its
        // class because the single static import of MineFragmentTest.text, which takes a View,
        // hides the Activity overload brought in by the wildcard import.
        waitFor("the records", () -> ((WithdrawalsInfoAdapter) list.getAdapter()).getData().size() == 2
                && "18.13".equals(WithdrawalsActivityTest.text(page, R.id.tvAllAmount)));
        // Row 0 holds the 10.00 withdrawal, made second, so the list puts the newest first. The
        // amount has two decimals, and the bank line ends with the last four digits of CMB.
        View newest = row(list, 0);
        assertEquals("10.00 审核中 招商银行 尾号2224储蓄卡", text(newest, R.id.tv_with_amount) + " " + text(newest, R.id.tv_with_status)
                + " " + text(newest, R.id.tv_with_bank));
        // Only the date part of the time is compared, so the check does not depend on the time of
        // day.
        assertTrue(text(newest, R.id.tv_with_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void statusLabels() {
        List<MoneyWithdra> records = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        // Each pass adds one record and reads the status text of the row for the newest record
        // from a fresh adapter. Status 1 to 3 give the three labels, and status 4 gives an empty
        // label.
        for (int status : new int[]{1, 2, 3, 4}) {
            MoneyWithdra mw = new MoneyWithdra();
            mw.setStatus(status);
            records.add(mw);
            shown.add(text(bound(new WithdrawalsInfoAdapter(records), records.size() - 1), R.id.tv_with_status));
        }
        assertEquals("[审核通过，银行处理中, 提现成功, 提现失败, ]", shown.toString());
    }

    @Test
    public void aRowReusedForARecordWithoutACardShowsNoBank() {
        List<MoneyWithdra> records = new ArrayList<>();
        // The first record carries a card parsed from JSON with unquoted keys. The second record
        // has no card at all.
        records.add(GsonUtils.fromJson("{t_bank_card:{bank_name:'招商银行',account_no:'6225880000111122224',account_type:'00'}}", MoneyWithdra.class));
        records.add(new MoneyWithdra());
        WithdrawalsInfoAdapter adapter = new WithdrawalsInfoAdapter(records);
        // One view holder is bound twice, so the second bind must overwrite the bank text left by
        // the first. The FrameLayout serves only as the parent for inflation.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("招商银行 尾号2224储蓄卡", text(row.itemView, R.id.tv_with_bank));
        adapter.bindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.tv_with_bank));
    }
}
