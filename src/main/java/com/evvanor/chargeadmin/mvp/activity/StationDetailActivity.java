/*
 * Shows one charging station's name and address above a two-page pager, a box list and a pile
 * list, each page a fragment given the same station object. handleIntent reads the station and the
 * starting page from the launching intent and rewrites the tab titles with free/total counts.
 * initData then fills the header and builds the tabs from those titles, so the titles are only
 * counted if handleIntent has run first. With no station extra, the header stays unset and both
 * fragments receive null.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.TabFragmentPagerAdapter;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.mvp.fragment.StationDetailBoxFragment;
import com.evvanor.chargeadmin.mvp.fragment.StationDetailPileFragment;
import com.evvanor.chargeadmin.mvp.presenter.StationDetailPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StationDetailActivity extends BaseMvpActivity {

  private Chargstation station;
  @BindView(R.id.tvStationName)
  TextView mTvStationName;
  @BindView(R.id.tvStationAdress)
  TextView mTvStationAdress;
  @BindView(R.id.tabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  private int initialPage = 0;
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Default titles stay when no station arrives; otherwise handleIntent overwrites each entry in
   * place, e.g. boxFree 3 and boxCount 10 gives "充电盒列表(3/10)".
   */
  String[] tabTitles = {"充电盒列表", "充电桩列表"};

  @Override
  protected BasePresenter createPresenter() {
    return createDetailPresenter();
  }

  protected StationDetailPresenter createDetailPresenter() {
    return new StationDetailPresenter();
  }

  @Override
  protected void handleIntent(Intent intent) {
    // Both extras are optional: a missing station leaves station null, and a missing page falls
    // back to 0, the box page.
    station = (Chargstation) intent.getSerializableExtra("chargstation");
    initialPage = intent.getIntExtra("chargstation_page", 0);

    if (station != null) {
      tabTitles[0] = "充电盒列表(" + station.boxFree + "/" + station.boxCount + ")";
      tabTitles[1] = "充电桩列表(" + station.pileFree + "/" + station.pileCount + ")";
    }
  }

  @Override
  protected void initViews() {
    new NavigationToolBar(this).setTitle("充电站详情");
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    if (station != null) {
      mTvStationName.setText(station.estationname);
      mTvStationAdress.setText(station.estationaddress);
    }
    initTabs();
  }

  @Override
  protected void initListeners() {

  }

  public void showMessage(String msg) {
    ToastUtils.showToast(msg);
  }

  private void initTabs() {
    // Fragment order must match tabTitles: index 0 is the box page and index 1 the pile page, and
    // initialPage indexes the same order.
    fragments.add(StationDetailBoxFragment.newInstance(station));
    fragments.add(StationDetailPileFragment.newInstance(station));

    TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
    mViewPager.setAdapter(adapter);
    // With only two pages, a limit of 2 keeps the page not on screen attached while the user is on
    // the other one.
    mViewPager.setOffscreenPageLimit(2);
    mTabLayout.setupWithViewPager(mViewPager);
    // Set after setupWithViewPager so the tab indicator follows the pager's selection; ViewPager
    // clamps a value outside 0..1 to a valid page.
    mViewPager.setCurrentItem(initialPage);
    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_station_detail;
  }
}
