/*
 * Tests the bank card list page for a logged-in operator. Two cards are added before the page
 * opens, the test waits until all of its items exist, and then it reads each row's bank name,
 * masked number, type and logo. It then unbinds the first card and checks that the list reloads
 * without it. The row, withText, touch and unbind helpers are package-visible so other tests in
 * this package can use them: the add-card test imports row and withText. unbind performs a real
 * left swipe made of touch events, taps the menu item the swipe reveals, draws frames so the menu
 * animation can advance, and confirms the dialog.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static com.evvanor.chargeadmin.mvp.activity.WithdrawalsActivityTest.*;
import static com.evvanor.chargeadmin.mvp.fragment.MineFragmentTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Bank card list: masked numbers, bank and type; swipe, unbind, confirm, the card is gone. */
public class BankCardActivityTest extends AppTestBase {

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * throws unless the row is on screen. Callers wait on the item count first.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given string, ignoring
        // case. The first match wins, and if there is no match, get(0) throws
        // IndexOutOfBoundsException.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** A finger on the row that moves to these x positions and lifts. */
    static void touch(RecyclerView list, int position, float... xs) {
        View row = row(list, position);
        // Every event shares the down time t and is spaced 50 ms from the previous one, so the
        // gesture has a speed. With four positions the event times are t, t+50, t+100 and t+150.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first position is DOWN, the last is UP and the rest are MOVE. Because i == 0 is
            // tested first, a single position sends only a DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // getTop is relative to the list, so y is the row's vertical centre in the list's
            // coordinates. The events go to the list so that the list's own touch handling sees
            // the whole gesture.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, xs[i], row.getTop() + row.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes a row to the left, taps the menu item with this text and confirms "是否解绑？". */
    static void unbind(RecyclerView list, int position, String menuText) {
        View row = row(list, position);
        // The finger goes down 20 px inside the right edge, moves to width-60 and then to x=20,
        // and lifts at 20. The lift therefore adds no distance beyond the last move.
        touch(list, position, list.getWidth() - 20, list.getWidth() - 60, 20, 20);
        // The click goes to the view that holds the menu text, not to the text view itself.
        click((View) withText(row, menuText).getParent());
        // The screen's frames, in which the menu slides shut.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty 50 ms steps advance the clock one second in total. The offscreen canvas is only a
        // target for the draws and is never read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.draw(canvas);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否解绑？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void listAndUnbind() {
        loggedInOperator();
        // The second card follows ICBC. The three items awaited below are these two cards plus the
        // add-card footer.
        addCard(ICBC);
        addCard("6222600000111122220");
        RecyclerView list = open(BankCardActivity.class).findViewById(R.id.recyclerView);
        waitFor("the cards", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("中国工商银行", text(row(list, 0), R.id.tv_bank_name));
        assertEquals("**** **** **** 0128", text(row(list, 0), R.id.tv_bank_card_no));
        assertEquals("储蓄卡", text(row(list, 0), R.id.tv_bank_card_type));
        assertEquals("交通银行", text(row(list, 1), R.id.tv_bank_name));
        ImageView logo = row(list, 1).findViewById(R.id.iv_bink_card_logo);
        // The logo is checked by the resource id its drawable was created from, so the check does
        // not depend on how the image is drawn.
        assertEquals(R.drawable.bank_bcom, shadowOf(logo.getDrawable()).getCreatedFromResId());

        // The menu label contains a line break, and the contains-match in withText has to include
        // it.
        unbind(list, 0, "解除\n绑定");
        waitForToast("解除绑定成功");
        waitFor("the list without it", () -> list.getAdapter().getItemCount() == 2);
        // Once the first card is gone, the card that was second moves up to row 0 and shows its
        // last four digits, 2220.
        assertEquals("**** **** **** 2220", text(row(list, 0), R.id.tv_bank_card_no));
    }
}
