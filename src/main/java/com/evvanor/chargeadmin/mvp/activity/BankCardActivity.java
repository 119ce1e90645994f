/*
 * Lists the bank cards bound to the admin id stored under "t_com_admin_id", and lets cards be
 * unbound or added. initData sets up the toolbar and the swipe-menu RecyclerView, then asks
 * BankCardPresenter for the cards; showBankCards swaps the adapter's data. Each card row gets a
 * right swipe menu with a spacer and an unbind item. Tapping unbind opens a confirm dialog, and a
 * positive answer calls unbindBankCard, whose success reloads the list. A footer row opens
 * AddBankCardActivity, and the AddBankCardEvent that screen posts on success also triggers a
 * reload.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.BankCardAdapter;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.event.AddBankCardEvent;
import com.evvanor.chargeadmin.mvp.contract.BankCardContract;
import com.evvanor.chargeadmin.mvp.presenter.BankCardPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardActivity extends BaseMvpActivity implements BankCardContract.View {
    private static final String TAG = BankCardActivity.class.getName();

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;

    private BankCardAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; showBankCards later replaces both this reference
     * and the adapter data.
     */
    private List<BankCard> bankCards = new ArrayList<>();
    /**
     * Empty until initData reads it; the first query and every reload send this value.
     */
    private String adminId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolBar();
        initRecyclerView();
        initAdditional();
        // Read after the views are built, and used by the first query right after.
        adminId = PreferenceHelper.getString("t_com_admin_id");
        ((BankCardPresenter) presenter).queryBankCards(adminId);
    }

    private void initToolBar() {
        NavigationToolBar navigationToolBar = new NavigationToolBar(this);
        navigationToolBar.setTitle("银行卡");
    }

    private void initRecyclerView() {
        // Dragging and swipe-to-dismiss are off, so a row only slides to reveal the menu from
        // swipeMenuCreator.
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setItemViewSwipeEnabled(false);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new BankCardAdapter(bankCards);
        adapter.setAutoLoadMoreSize(1);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The footer is held by the adapter, not the card list, so it reports viewType FOOTER_VIEW
        // and gets no swipe menu.
        adapter.addFooterView(createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BankCardActivity.this, AddBankCardActivity.class));
            }
        }));
        // Gray 10 dp spacing between rows.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.bg_app_gray),
                CommonUtils.dp2px(10.0F), CommonUtils.dp2px(10.0F), -1));

    }

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // footer view type, no menu
            if (BaseQuickAdapter.FOOTER_VIEW == viewType) {
                return;
            }

            LogUtils.log("viewType = " + viewType);

            {
                // Items are added in this order, so the spacer is menu position 0 and the unbind
                // item is position 1, which the click listener checks for.
                SwipeMenuItem separateItem = new SwipeMenuItem(BankCardActivity.this);
                separateItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                separateItem.setWidth(CommonUtils.dp2px(10.0F));
                separateItem.setBackgroundColorResource(R.color.bg_app_gray);

                SwipeMenuItem deleteItem = new SwipeMenuItem(BankCardActivity.this);
                deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(CommonUtils.dp2px(80.0F));
                deleteItem.setBackground(R.drawable.shape_bank_rect_fillet_gray);
                deleteItem.setTextColor(getResources().getColor(R.color.text_color_normal));
                deleteItem.setText("解除\n绑定");

                rightMenu.addMenuItem(separateItem);
                rightMenu.addMenuItem(deleteItem);
            }
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the open menu before acting on the tap.
            menuBridge.closeMenu();
            menuBridge.getDirection();

            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            LogUtils.log("adapterPosition = " + adapterPosition);
            LogUtils.log("menuPosition = " + menuPosition);
            // Only the unbind item, after the spacer, opens the dialog.
            if (adapter != null && menuPosition == 1) {
                // adapterPosition is used as the index into adapter.getData(), the card list the
                // adapter holds.
                BankCard bankCard = adapter.getData().get(adapterPosition);
                showUnbindDialog(bankCard);
            }

        }
    };

    private void showUnbindDialog(BankCard bankCard) {
        // The listener captures bankCard. Only BUTTON_POSITIVE sends the unbind request, using the
        // card's t_card_id.
        DialogFragmentHelper.showConfirmDialog(getSupportFragmentManager(), "提示",
                "是否解绑？", new IDialogResultListener<Integer>(){
                    @Override
                    public void onResult(Integer which) {
                        LogUtils.log(TAG, "which = " + which);
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            if (bankCard != null) {
                                String id = bankCard.getT_card_id();
                                ((BankCardPresenter) presenter).unbindBankCard(id);
                            }
                        }
                    }
                }, true, null);
    }

    @Override
    public void showBankCards(List<BankCard> bankCards) {
        // Keeps the presenter's list reference rather than a copy. The adapter can be null only if
        // this runs before initRecyclerView.
        this.bankCards = bankCards;
        if (adapter != null) {
            adapter.setNewData(this.bankCards);
        }
    }

    @Override
    public void onBankCardUnbound(String msg) {
        // After an unbind, the list is reloaded through the presenter instead of having the row
        // removed locally.
        ToastUtils.showToast("解除绑定成功");
        ((BankCardPresenter) presenter).queryBankCards(adminId);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    protected BankCardPresenter newPresenter() {
        return new BankCardPresenter();
    }

    private View createFooterView(View.OnClickListener clickListener) {
        // Inflated with the RecyclerView's parent for layout params but not attached; the adapter
        // adds it as the footer.
        View view = getLayoutInflater().inflate(R.layout.footer_add_bank_card, (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(clickListener);
        return view;
    }

    public void initAdditional() {
    }
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    /**
     * Runs on the main thread when AddBankCardActivity reports a new card, and reloads with the
     * stored adminId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBankCardEvent(AddBankCardEvent event) {
        ((BankCardPresenter) presenter).queryBankCards(adminId);
    }
}
