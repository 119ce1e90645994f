/*
 * Builds the orders screen: a ViewPager with a commercial-orders page and a self-use-records page,
 * tied to a TabLayout, plus a search row that opens OrderSearchActivity. The base fragment calls
 * initViews, which colours the status bar, and initData, which builds the tabs. Clicks arrive
 * through the generated binding into onViewClicked.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.TabFragmentPagerAdapter;
import com.evvanor.chargeadmin.mvp.activity.OrderSearchActivity;
import com.evvanor.chargeadmin.mvp.presenter.OrdersPresenter;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.utils.BarUtils;
import com.hazz.baselibs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrdersFragment extends BaseFragment {

    @BindView(R.id.rlSearch)
    RelativeLayout mRlSearch;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Page order must match tabTitles index by index. Index 0 is the commercial page and index 1
     * is the self-use page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    String[] tabTitles = new String[]{"商用订单", "自用记录"};

    public OrdersFragment() {
    }

    /**
     * title is ignored and the arguments bundle stays empty.
     */
    public static OrdersFragment newInstance(String title) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    protected OrdersPresenter createPresenter() {
        return new OrdersPresenter();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // This screen handles no bus events, so it is not registered.
        return false;
    }

    @Override
    protected void initViews() {
        BarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.color_green_normal));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Tabs are built here, after the views are bound, because initTabs dereferences mViewPager
        // and mTabLayout.
        initTabs();
    }

    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.rlSearch)
    public void onViewClicked(View view) {
        // Only the search row is wired to this handler, so other ids fall through and do nothing.
        switch (view.getId()){
            case R.id.rlSearch:
                openActivity(OrderSearchActivity.class);
                break;
        }
    }

    /**
     * Each call appends two more fragments to the shared list while tabTitles stays at two
     * entries, so this must run only once per view.
     */
    private void initTabs() {
        fragments.add(CommercialOrderFragment.newInstance());
        fragments.add(SelfOrderFragment.newInstance());
        TabFragmentPagerAdapter tabFragmentPagerAdapter =
                new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
        // With two pages and a limit of 2, neither page is destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page and keeps the selected tab and the
        // current page in step.
        mTabLayout.setupWithViewPager(mViewPager);
        // Fixed mode with fill gravity splits the bar width evenly between the two tabs.
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

}
