package com.evvanor.chargeadmin.mvp.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evvanor.chargeadmin.mvp.activity.BankCardActivityTest.row;
import static com.evvanor.chargeadmin.mvp.activity.BankCardActivityTest.withText;
import static com.evvanor.chargeadmin.mvp.activity.WithdrawalsActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Add a bank card: the BIN lookup at six digits, the check digit, the binding and the reloaded card list. */
public class AddBankCardActivityTest extends AppTestBase {
    private AddBankCardActivity page;

    /**
     * Cleared, then filled one character at a time as typing would, so text watchers see every
     * length, including the sixth digit that starts the bank lookup.
     */
    private void type(int id, String text) {
        EditText field = page.findViewById(id);
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private String cardType() {
        return text(page, R.id.tv_card_type);
    }

    private void confirm() {
        click(page.findViewById(R.id.btn_confirm));
    }

    private String dialogMessage() {
        // Dismissed after reading, so it no longer covers the page and a later latest dialog is a
        // new one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void addCardAndTheListReloads() {
        loggedInOperator();
        BankCardActivity cards = open(BankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // The add-card footer alone is one item already: the answer has come when the loading dialog is gone.
        waitFor("the empty list", () -> !ShadowDialog.getLatestDialog().isShowing() && list.getAdapter().getItemCount() == 1);
        click(withText(list, "+ 添加银行卡"));
        // Built from the intent the list page started, so finishing it returns to that list, which
        // reloads.
        page = Robolectric.buildActivity(AddBankCardActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        type(R.id.et_card_name, "张三");
        // pasted whole
        ((EditText) page.findViewById(R.id.et_card_no)).setText(ICBC);
        waitFor("the bank", () -> "中国工商银行  储蓄卡".equals(cardType()));
        confirm();
        waitForToast("绑定银行卡成功");
        // After binding, the page closes itself.
        assertTrue(page.isFinishing());
        // Two items: the new card and the add-card footer.
        waitFor("the new card", () -> list.getAdapter().getItemCount() == 2);
        // Only the last four digits are shown.
        assertEquals("**** **** **** 0128", ((TextView) row(list, 0).findViewById(R.id.tv_bank_card_no)).getText().toString());
    }

    @Test
    public void nameBinAndCheckDigit() {
        loggedInOperator();
        page = open(AddBankCardActivity.class);
        // The name is checked before the number: with both empty, the name's toast shows.
        confirm();
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        type(R.id.et_card_name, "张三");
        // A credit card's BIN is not supported: its dialog, and no card type to confirm with.
        type(R.id.et_card_no, "4367281234567890128");
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("对不起，不支持该银行卡，请更换其他银行卡重试", dialogMessage());
        confirm();
        assertEquals("请输入持卡人卡号", ShadowToast.getTextOfLatestToast());
        // A supported BIN with a wrong last digit fails the check digit.
        type(R.id.et_card_no, "6222021234567890127");
        waitFor("the bank", () -> "中国工商银行  储蓄卡".equals(cardType()));
        confirm();
        assertEquals("银行卡不合法,请更换其他银行卡", dialogMessage());
        // Other first six digits look the bank up again.
        ((EditText) page.findViewById(R.id.et_card_no)).getText().replace(0, 6, CMB.substring(0, 6));
        waitFor("the other bank", () -> "招商银行  储蓄卡".equals(cardType()));
        // Fewer than six digits drop the looked-up bank.
        type(R.id.et_card_no, "62220");
        // No wait: fewer than six digits clear the card type at once.
        assertEquals("", cardType());
    }
}
