/*
 * Exercises the order search page. Typing a phone number and pressing the keyboard's search action
 * loads matching orders into a paged list, and the chip list under the box holds earlier searches.
 * search types and submits, results waits for the refresh spinner to stop before reading the
 * adapter, and chips empties the box before reading the history. One test reaches the page through
 * the order list's search button; the others build it directly through openWithOrders.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evvanor.chargeadmin.AppTestBase;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.ChargeOrderAdapter;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.mvp.fragment.CommercialOrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.ORDER_DEVICES;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.ordersPage;
import static com.evvanor.chargeadmin.mvp.fragment.OrdersFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Search of orders by the user's phone number, with the search history as chips. */
public class OrderSearchActivityTest extends AppTestBase {
    /**
     * Each test sets this before any helper runs, and every helper reads its views from it.
     */
    private OrderSearchActivity search;

    private EditText box() {
        return search.findViewById(R.id.etSearch);
    }

    /** Types the text and presses the keyboard's search key; waits for the answer unless the text is empty. */
    private List<ChargeOrder> search(String text) {
        box().setText(text);
        box().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Advancing the paused main looper by 200 ms runs the work posted or delayed by the search
        // action before results is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return results();
    }

    private List<ChargeOrder> results() {
        RecyclerView list = search.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = search.findViewById(R.id.swipeRefreshLayout);
        // The adapter is read only after the refresh spinner has stopped.
        waitFor("the results", () -> !swipe.isRefreshing());
        return ((ChargeOrderAdapter) list.getAdapter()).getData();
    }

    /** The history chips shown while the box is empty. */
    private List<String> chips() {
        // The box is emptied first because typed text filters the chips; with an empty box the
        // whole history is listed.
        box().setText("");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chips = search.findViewById(R.id.recyclerViewLocation);
        List<String> keys = new ArrayList<>();
        // Only laid-out child views can be read, so the size check below catches chips the list
        // did not inflate.
        for (int i = 0; i < chips.getChildCount(); i++) {
            keys.add(((TextView) chips.getChildAt(i).findViewById(R.id.mLabel)).getText().toString());
        }
        assertEquals(chips.getAdapter().getItemCount(), keys.size());
        return keys;
    }

    /** The search page of an operator whose station has orders. */
    private void openWithOrders() {
        loggedInOperator();
        stationWith("一号站", ORDER_DEVICES);
        search = Robolectric.buildActivity(OrderSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class)).setup().get();
    }

    @Test
    public void searchByPhone() {
        loggedInOperator();
        stationWith("一号站", ORDER_DEVICES);
        CommercialOrderFragment orders = ordersPage(CommercialOrderFragment.class, 0);
        orders.getActivity().findViewById(R.id.rlSearch).performClick();
        Intent intent = shadowOf(orders.getActivity()).getNextStartedActivity();
        search = Robolectric.buildActivity(OrderSearchActivity.class, intent).setup().get();
        assertEquals("请输入用户手机号", box().getHint().toString());

        List<ChargeOrder> found = search("13900001111");
        // Three orders are seeded for this number, and every one must belong to the same user.
        assertEquals(3, found.size());
        for (ChargeOrder o : found) assertEquals("张伟", o.username);
        assertEquals("张伟 | 13900001111", text(search.findViewById(R.id.recyclerView), 0, R.id.tvNamePhone));
        // a number without orders lists none
        assertEquals(0, search("13900009999").size());
        // History is newest first, and the number without orders is kept too, ahead of the earlier
        // search.
        assertEquals(Arrays.asList("13900009999", "13900001111"), chips());
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        openWithOrders();
        // The prefix matches more orders than one page holds, so 10 come first and a second page
        // brings the total to 12.
        assertEquals(10, search("139").size());
        loadMoreFailsAndIsRetried(search.findViewById(R.id.recyclerView));
        waitFor("the second page", () -> results().size() == 12);
    }

    @Test
    public void historyRules() {
        openWithOrders();
        assertEquals(Arrays.asList(), chips());
        // Ten distinct numbers without orders are searched, then one with orders, making eleven
        // searches in all.
        for (int i = 0; i < 10; i++) search("1390000" + (1000 + i));
        assertEquals(3, search("13900001111").size());
        // ten shown, the most recent first
        List<String> keys = chips();
        // Eleven searches give ten chips, so the first search is no longer shown and the tenth
        // chip is the second search.
        assertEquals(10, keys.size());
        assertEquals("13900001111", keys.get(0));
        assertEquals("13900001001", keys.get(9));
        // a chip searches again and comes first, kept once
        RecyclerView chipList = search.findViewById(R.id.recyclerViewLocation);
        // Chip 9 is the oldest one shown; tapping it fills the box and searches again.
        chipList.getChildAt(9).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("13900001001", box().getText().toString());
        assertEquals(0, results().size());
        keys = chips();
        // The tapped entry moves to the front without a second copy. The rest shift down by one,
        // so the tenth chip becomes the next-oldest entry.
        assertEquals(Arrays.asList("13900001001", "13900001111"), keys.subList(0, 2));
        assertEquals("13900001002", keys.get(9));
        // typing narrows the chips, from the whole history
        box().setText("1000");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first search, which was no longer among the ten shown, contains 1000, so the
        // filter reads the full stored history and not just the visible chips.
        assertEquals(1, chipList.getAdapter().getItemCount());
        // an empty search is refused and not kept
        search("");
        // The toast is read straight after the empty search.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // keys is the list read after the chip tap, so the refused search left the history
        // unchanged.
        assertEquals(keys, chips());
        // the clear button empties the history
        search.findViewById(R.id.actionClear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(), chips());
    }
}
