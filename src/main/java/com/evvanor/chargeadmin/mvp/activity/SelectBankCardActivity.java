/*
 * Shows the admin's bank cards in a swipe-menu list so that one can be picked and handed back to
 * the caller, or unbound. initData reads the admin id from preferences and the caller's current
 * card from the intent, builds the list, then asks the presenter for the cards. showBankCards
 * marks the card with the matching account number, or the first card if none was passed in.
 * Tapping a row returns that card and closes the screen; swiping a row reveals an unbind button
 * that asks for confirmation before calling the presenter, and a successful unbind posts
 * UnBankCardEvent and reloads. The footer row opens AddBankCardActivity, and an AddBankCardEvent
 * then closes this screen.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.SelectBankCardAdapter;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.event.AddBankCardEvent;
import com.evvanor.chargeadmin.event.UnBankCardEvent;
import com.evvanor.chargeadmin.mvp.contract.BankCardContract;
import com.evvanor.chargeadmin.mvp.presenter.BankCardPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.dialog.DialogFragmentHelper;
import com.hazz.baselibs.widget.dialog.IDialogResultListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择银行卡
 */

public class SelectBankCardActivity extends BaseMvpActivity<BankCardPresenter> implements BankCardContract.View {

    /**
     * Used as the log tag in the unbind confirmation callback.
     */
    private static final String TAG = SelectBankCardActivity.class.getName();

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    /**
     * Created in setupRecyclerView; bindItemClick and the swipe listener both use it, so setup
     * must run first.
     */
    private SelectBankCardAdapter adapter;

    /**
     * Starts empty and is the list the adapter is built on; showBankCards later swaps this
     * reference and pushes the new list with setNewData.
     */
    private List<BankCard> bankCards = new ArrayList<>();
    /**
     * Card passed in by the caller under "mBankCard". When it is null, the first loaded card is
     * preselected instead.
     */
    private BankCard selectedCard;
    /**
     * Read from the "t_com_admin_id" preference and sent with every card query, including the
     * reload after an unbind.
     */
    private String adminId = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        setupToolBar();

        Intent intent = getIntent();
        if (null != intent){
            // A missing extra leaves selectedCard null, which switches showBankCards to
            // preselecting the first card.
            selectedCard = (BankCard) intent.getSerializableExtra("mBankCard");
        }

        // The adapter must exist before bindItemClick attaches its listener, so this order cannot
        // be swapped.
        setupRecyclerView();
        bindItemClick();
        presenter.queryBankCards(adminId);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected BankCardPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * 设置toolbar
     */
    private void setupToolBar() {
        new NavigationToolBar(this)
                .setTitle("选择银行卡");

    }


    private void setupRecyclerView() {
        // Drag and swipe-to-dismiss are off, so a horizontal swipe only opens the menu built by
        // menuCreator.
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setItemViewSwipeEnabled(false);
        mRecyclerView.setSwipeMenuCreator(menuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // At this point the adapter wraps the same list object as the bankCards field.
        adapter = new SelectBankCardAdapter(bankCards);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The footer only opens AddBankCardActivity; this screen stays open until addBankCardEvent
        // finishes it.
        adapter.addFooterView(createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectBankCardActivity.this, AddBankCardActivity.class));
            }
        }));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.bg_app_gray), CommonUtils.dp2px(10f), CommonUtils.dp2px(10f), -1));
    }

    private View createFooterView(View.OnClickListener l) {
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without adding the footer there.
        View footerView = getLayoutInflater().inflate(R.layout.footer_add_bank_card1, (ViewGroup) mRecyclerView.getParent(), false);
        footerView.setOnClickListener(l);
        return footerView;
    }

    /**
     * Selection is single: only the tapped row keeps hasSelected. For example, tapping position 1
     * of 3 cards leaves the flags false, true, false. The tapped card is then returned under
     * "BankCard" with result code 2.
     */
    public void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<BankCard> data = adapter.getData();
                BankCard bankCard = data.get(position);
                if (null != data && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        BankCard card = data.get(i);
                        if (i == position) {
                            card.setHasSelected(true);
                        } else {
                            card.setHasSelected(false);
                        }
                    }
                    // The outer field is named explicitly because the callback parameter shadows
                    // it.
                    SelectBankCardActivity.this.adapter.notifyDataSetChanged();

                    Intent intent = new Intent();
                    intent.putExtra("BankCard", bankCard);
                    setResult(2, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 创建菜单：
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        // The right menu gets a 10dp gray spacer followed by an 80dp white item with red unbind
        // text.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // 底部的添加银行卡条目不显示菜单
            if (BaseQuickAdapter.FOOTER_VIEW == viewType) {
                // The footer row is skipped, so the add-card row cannot be swiped to unbind.
                return;
            }
            LogUtils.log("viewType = " + viewType);

            SwipeMenuItem spaceItem = new SwipeMenuItem(SelectBankCardActivity.this);
            spaceItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            spaceItem.setWidth(CommonUtils.dp2px(10f));
            spaceItem.setBackgroundColorResource(R.color.bg_app_gray);

            SwipeMenuItem deleteItem = new SwipeMenuItem(SelectBankCardActivity.this);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setWidth(CommonUtils.dp2px(80f));
            deleteItem.setBackgroundColorResource(R.color.white);
            deleteItem.setTextColor(getResources().getColor(R.color.text_color_red));
            deleteItem.setText("解绑\n银行卡");
            rightMenu.addMenuItem(spaceItem);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {

        // Only the adapter position picks the card; the menu position is just logged, and the menu
        // is closed before the dialog opens.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            menuBridge.getDirection();

            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();

            LogUtils.log("adapterPosition = " + adapterPosition);
            LogUtils.log("menuPosition = " + menuPosition);


            if (null != adapter) {
                // Indexes the adapter data directly. The footer has no menu, so the position
                // always falls on a card row.
                BankCard bankCard = (BankCard) adapter.getData().get(adapterPosition);
                showUnbindDialog(bankCard);
            }

        }
    };

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    protected BankCardPresenter buildPresenter() {
        return new BankCardPresenter();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBankCardEvent(AddBankCardEvent event) {
        // Closing on a new card lets the caller reopen the screen to see the updated list.
        finish();
    }

    @Override
    public void showBankCards(List<BankCard> bankCards) {
        // When selectedCard is set, every loaded card with the same account number is flagged.
        // Otherwise index 0 is flagged. For example, if a card with the passed account number sits
        // at index 2 of 3, that card is marked. A null or empty list marks nothing and is still
        // handed to the adapter.
        this.bankCards = bankCards;
        if (null != this.bankCards && this.bankCards.size() > 0){
            if (null != selectedCard){
                for (int i = 0; i < this.bankCards.size(); i++){
                    BankCard bankCard = this.bankCards.get(i);
                    if (bankCard.getAccount_no().equals(selectedCard.getAccount_no())){
                        bankCard.setHasSelected(true);
                    }
                }
            }else {
                this.bankCards.get(0).setHasSelected(true);
            }
        }
        if (null != adapter) {
            adapter.setNewData(bankCards);
        }
    }

    @Override
    public void onBankCardUnbound(String msg) {
        ToastUtils.showToast("解除绑定成功");
        EventBus.getDefault().post(new UnBankCardEvent());
        presenter.queryBankCards(adminId);
    }

    private void showUnbindDialog(final BankCard bankCard) {
        // Only BUTTON_POSITIVE unbinds, using the card's t_card_id; any other button value does
        // nothing.
        DialogFragmentHelper.showConfirmDialog(getSupportFragmentManager(), "提示", "是否解绑？", new IDialogResultListener<Integer>() {
            @Override
            public void onResult(Integer value) {
                LogUtils.log(TAG, "which = " + value);
                if (DialogInterface.BUTTON_POSITIVE == value) {
                    if (null != bankCard) {
                        String bankcardId = bankCard.getT_card_id();
                        presenter.unbindBankCard(bankcardId);
                    }
                }
            }
        }, true, null);
    }
}
