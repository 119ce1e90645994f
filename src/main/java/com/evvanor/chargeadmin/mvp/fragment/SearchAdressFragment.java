/*
 * Searches map places by keyword within a city, shows the results page by page in a list, and
 * posts the tapped place on the event bus before closing the host activity. New searches start at
 * page 1 whenever the keyword or city changes, and each change comes from one of three places:
 * CitySelectActivity's input listener, a Provinces.Citys bus event, or the city argument at
 * creation. Results arrive asynchronously in searchPois's callback. Page 1 replaces the list, and
 * later pages, requested by the adapter's load-more hook, are appended. The pageIndex and
 * pageCount fields are shared by the callback and onLoadMoreRequested and decide when paging ends.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.ConfirmStationAdapter;
import com.evvanor.chargeadmin.data.entity.EbusPoiItem;
import com.evvanor.chargeadmin.data.entity.Provinces;
import com.evvanor.chargeadmin.mvp.activity.CitySelectActivity;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.KeyboardUtils;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按城市和关键字搜索地址，点击结果后返回选中的地点
 */
public class SearchAdressFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private final static String TAG = SearchAdressFragment.class.getName();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private static final String ARG_CITY = "city";

    /**
     * The total number of pages reported by the latest successful search. It stays 0 until a
     * result arrives.
     */
    private int pageCount;
    /**
     * The page most recently requested, counting from 1. Every keyword or city change resets it to
     * 1.
     */
    private int pageIndex = 1;
    private List<EbusPoiItem> poiItems = new ArrayList<>();
    private ConfirmStationAdapter adapter;
    private String city;
    private String keyword;

    public SearchAdressFragment() {
    }

    public static SearchAdressFragment newInstance(String city) {
        Bundle args = new Bundle();
        args.putString(ARG_CITY, city);
        SearchAdressFragment fragment = new SearchAdressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LatLng location;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_adress;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used: searches go straight to the map search service.
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Must stay true so citysEvent receives city selections from the bus.
        return true;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Keyword and city changes are only received when the host is a CitySelectActivity; under any
     * other host only the bus event and the initial argument set the city.
     */
    @Override
    protected void initListeners() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CitySelectActivity) {
            CitySelectActivity citySelectActivity = (CitySelectActivity) activity;
            citySelectActivity.setInputListener(new CitySelectActivity.CitySelectInputListener() {
                @Override
                public void onTextChanged(String keyword) {
                    // Resetting to page 1 makes the callback replace the list rather than append.
                    pageIndex = 1;
                    SearchAdressFragment.this.keyword = keyword;
                    searchPois(location, city, SearchAdressFragment.this.keyword, pageIndex);
                }

                // The parameter city shadows the field; the field is assigned first, so both hold
                // the same value.
                public void onCityChanged(String city) {
                    pageIndex = 1;
                    SearchAdressFragment.this.city = city;
                    searchPois(location, city, SearchAdressFragment.this.keyword, pageIndex);
                }
            });
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs before the list is built. Without arguments, city stays null until a selection
        // arrives.
        if (getArguments() != null) {
            city = (String) getArguments().get(ARG_CITY);
        }
        initRecyclerView();
    }

    /**
     * The pageIndex parameter chooses the page to request, but the callback reads the field of the
     * same name to decide between replace and append. An empty keyword returns before any request,
     * so nothing is searched until text is entered.
     */
    private void searchPois(LatLng location, String city, String keyword, int pageIndex) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // An empty city only raises a prompt; the query is still sent with it.
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToastRes(R.string.select_city_name);
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        // With 10 items per page, a search matching 25 places would report a pageCount of 3.
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageIndex);// 设置查询的页码
        // Each call creates its own search object and listener, so several requests can be in
        // flight and finish in any order.
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                LogUtils.log(TAG, "onPoiSearched code = " + i);
                // Only result code 1000 goes down the result path; any other code shows a failure
                // toast and marks load-more as failed.
                if (1000 == i) {
                    LogUtils.log(TAG, "PoiResult poiResult = " + poiResult);

                    List<EbusPoiItem> items = new ArrayList<>();

                    ArrayList<PoiItem> poiItems = poiResult.getPois();
                    // pageCount is overwritten on each successful result, so onLoadMoreRequested
                    // compares against the latest one.
                    pageCount = poiResult.getPageCount();
                    poiResult.getBound();

                    if (poiItems != null) {
                        for (PoiItem poiItem : poiItems) {
                            items.add(toEbusPoiItem(poiItem));
                        }
                    }
                    // Page 1 replaces the adapter's data and later pages append. For example,
                    // after a keyword change (page 1, 10 items) and one load-more (page 2, 7
                    // items), the list holds 17 items.
                    if (SearchAdressFragment.this.pageIndex <= 1) {
                        items.size();
                        adapter.setNewData(items);
                    } else {
                        adapter.addData(items);
                    }
                    // Load-more is marked complete before the empty check, so the adapter can
                    // request another page after this one.
                    adapter.loadMoreComplete();
                    // 如果首次进入页面加载的数据为空，显示空数据view
                    if (adapter.getData().size() == 0) {
                        CustomEmptyView view = new CustomEmptyView(getActivity());
                        view.setEmptyImage(R.mipmap.ic_empty);
                        adapter.setEmptyView(view);
                    }
                } else {
                    ToastUtils.showLong("获取数据失败，请稍候重试");
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Builds a vertical list with a grey divider and attaches this fragment as the load-more
     * listener. adapter is created here, so searches must not complete before initData has run.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new ConfirmStationAdapter(poiItems);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_1dp));
        mRecyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The posted object is whatever the adapter holds at that position. The adapter
                // was built over EbusPoiItem entries, so subscribers receive an EbusPoiItem.
                EventBus.getDefault().post(baseQuickAdapter.getItem(position));
                KeyboardUtils.hideSoftInput(getActivity());
                // The chosen place goes out as an EbusPoiItem before the host activity
                // closes.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted with no delay so the page check and the next request run on a later main-thread
        // pass rather than inside the adapter's load-more callback.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With pageCount 3, load-more requests pages 2 and then 3; the next request ends
                // paging. If no search has succeeded yet, pageCount is 0 and paging ends at once.
                if (pageIndex >= pageCount) {
                    adapter.loadMoreEnd();
                } else {
                    pageIndex += 1;
                    searchPois(location, city, keyword, pageIndex);
                }
            }

        }, 0);
    }

    /**
     * Delivered on the main thread, so it can update the adapter directly. A null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void citysEvent(Provinces.Citys citys) {
        if (null == citys) {
            return;
        }
        // Changing the city restarts at page 1 with the current keyword; nothing is searched if no
        // keyword has been entered yet.
        city = citys.getName();
        pageIndex = 1;
        searchPois(location, city, this.keyword, pageIndex);
    }

    /**
     * Messages sent here are discarded.
     */
    public void showMessage(String msg) {
    }

    /** The place as the station pages keep it. */
    public static EbusPoiItem toEbusPoiItem(PoiItem poiItem) {
        EbusPoiItem ebusPoiItem = new EbusPoiItem();
        ebusPoiItem.provinceCode = poiItem.getProvinceCode();
        ebusPoiItem.provinceName = poiItem.getProvinceName();
        ebusPoiItem.cityCode = poiItem.getCityCode();
        ebusPoiItem.cityName = poiItem.getCityName();
        ebusPoiItem.adCode = poiItem.getAdCode();
        ebusPoiItem.adName = poiItem.getAdName();
        ebusPoiItem.title = poiItem.getTitle();
        ebusPoiItem.snippet = poiItem.getSnippet();
        // The place must carry a latitude/longitude point, because both coordinates are read from
        // it without a check.
        ebusPoiItem.lat = poiItem.getLatLonPoint().getLatitude();
        ebusPoiItem.lng = poiItem.getLatLonPoint().getLongitude();
        // Every converted place gets the same grey marker icon, whatever it is.
        ebusPoiItem.resId = R.mipmap.qrdz_icon_greyquan;
        return ebusPoiItem;
    }
}
