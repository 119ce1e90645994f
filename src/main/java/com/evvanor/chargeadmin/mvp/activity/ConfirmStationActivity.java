/*
 * Finds the device's position once, marks it on an AMap map and lists up to 20 places within 3 km,
 * selecting the first. Picking a list row moves the single marker there and remembers the item,
 * and the next button posts that item on EventBus. This activity is itself subscribed, so that
 * post, or one from the search screen, reaches poiItemEvent and closes it. The marker is created
 * only by a successful location fix, and list rows exist only after the nearby search that fix
 * starts, so selectItem always runs after the marker exists.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.ConfirmStationAdapter;
import com.evvanor.chargeadmin.adapter.ConfirmStationWinAdapter;
import com.evvanor.chargeadmin.data.entity.EbusPoiItem;
import com.evvanor.chargeadmin.mvp.fragment.SearchAdressFragment;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseActivity;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认充电站点地址：定位当前位置并在地图上标出，列出附近的地点，选中一个后确定。
 * 选中的地点以 EbusPoiItem 经 EventBus 交给新增充电站点页面；搜索页（CitySelectActivity）选中的地点也一样送达。
 */
public class ConfirmStationActivity extends BaseActivity {

    @BindView(R.id.tvCity)
    TextView mTvCity;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private AMapLocationClient locationClient;
    private Marker marker;
    private ConfirmStationAdapter adapter;
    /**
     * 定位到的城市，搜索时带给 CitySelectActivity
     */
    private String cityName;
    private EbusPoiItem selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_station;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Registers this page on EventBus so poiItemEvent receives posted places.
        return true;
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive from the nearby search.
        adapter = new ConfirmStationAdapter(new ArrayList<EbusPoiItem>());
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_1dp));
        mRecyclerView.addItemDecoration(itemDecoration);
        // 地图不能点选，地点从列表里选
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> selectItem(adapter.getItem(position)));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new NavigationToolBar(this).setTitle("确认充电站点地址");
        mMapView.onCreate(savedInstanceState);
        mMapView.getMap().setInfoWindowAdapter(new ConfirmStationWinAdapter(this));

        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this::onLocated);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        // A single fix, so onLocated runs once and the marker and nearby list are set up one time.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void onLocated(AMapLocation location) {
        // On failure nothing else happens: no city, no marker and an empty list, so the next
        // button keeps asking for a place.
        if (location.getErrorCode() != 0) {
            ToastUtils.showToast(location.getErrorInfo());
            return;
        }
        cityName = location.getCity();
        mTvCity.setText(cityName);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The only marker on the map; selectItem moves it rather than adding more.
        marker = mMapView.getMap().addMarker(new MarkerOptions().position(latLng));
        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        searchNearby(latLng);
    }

    /**
     * 附近的地点：定位点周围 3 公里内不带关键字搜索，近的在前
     */
    private void searchNearby(LatLng latLng) {
        // Empty keyword and type within the located city, so the search is narrowed only by the
        // area set below.
        PoiSearch.Query query = new PoiSearch.Query("", "", cityName);
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Radius in metres around the located point.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 3000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                // Any code other than 1000 is treated as a failed search and leaves the list as it
                // was.
                if (1000 != code) {
                    ToastUtils.showLong("获取数据失败，请稍候重试");
                    return;
                }
                List<EbusPoiItem> items = new ArrayList<>();
                for (PoiItem poiItem : poiResult.getPois()) {
                    items.add(SearchAdressFragment.toEbusPoiItem(poiItem));
                }
                // Replaces the whole list; an empty result clears it and selects nothing.
                adapter.setNewData(items);
                // 默认选中第一个
                if (!items.isEmpty()) {
                    selectItem(items.get(0));
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * 把标记移到选中的地点，信息窗显示地点名称
     */
    private void selectItem(EbusPoiItem item) {
        selectedItem = item;
        LatLng latLng = new LatLng(item.lat, item.lng);
        marker.setPosition(latLng);
        // Attaches the chosen item to the marker before its info window is shown.
        marker.setObject(item);
        // Recentres at the same zoom 16 used for the first fix.
        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        marker.showInfoWindow();
    }

    @OnClick({R.id.llSearch, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                // 打开搜索页；那里选中的地点直接经 EventBus 送到新增充电站点页面，本页随之关闭
                Bundle bundle = new Bundle();
                // The city passed on is the located one, or null if location failed.
                bundle.putString("bundle_city_name", cityName);
                bundle.putInt("bundle_station_page_index", 1);
                openActivity(CitySelectActivity.class, bundle);
                break;
            case R.id.tvNext:
                // Still null if no place has been listed or chosen yet.
                if (selectedItem == null) {
                    ToastUtils.showToastRes(R.string.select_charge_station_adress);
                    return;
                }
                // 本页也收到这个事件，由 poiItemEvent 关闭
                EventBus.getDefault().post(selectedItem);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void poiItemEvent(EbusPoiItem poiItem) {
        // 地点已选定（本页确定或搜索页选中），交给新增充电站点页面后关闭
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must be told of each lifecycle step to draw and pause correctly.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 先于 super：super 解绑后 mMapView 为 null
        mMapView.onDestroy();
        // Stops and releases the location client.
        locationClient.onDestroy();
        super.onDestroy();
    }
}
