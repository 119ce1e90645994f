/*
 * Shows the city list passed in the arguments, grouped by initial letter, with an A to Z index
 * bar, floating section headers and a one-shot location lookup. prepareSections turns consecutive
 * initials into a map from the list position where each group starts to its letter. The header
 * decoration and the index bar's scroll-to-letter both use that same map instance, so it must be
 * filled before initRecyclerView. Tapping a city posts that Citys on the default EventBus. A
 * location fix fills the current-city label, and once the locate button has been tapped each
 * successful fix also posts a Citys carrying only the located name.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.ContactsListAdapter;
import com.evvanor.chargeadmin.adapter.FloatingBarItemDecoration;
import com.evvanor.chargeadmin.data.entity.Provinces;
import com.evvanor.chargeadmin.widget.custom.IndexBar;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityListFragment extends BaseFragment {
    @BindView(R.id.tvCurrentCity)
    TextView mTvCurrentCity;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.indexBAr)
    IndexBar mIndexBAr;

    /**
     * All 26 letters are always shown on the index bar. Touching a letter that no city starts with
     * shows the hint but doesn't scroll.
     */
    private String[] LETTERS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private static final String ARG_CITYS = "citys";
    /**
     * Stays an empty list if no arguments or no list were given. Every section step then yields an
     * empty map.
     */
    private ArrayList<Provinces.Citys> cities = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private ContactsListAdapter adapter;

    /**
     * Keys are list positions and values are letters, inserted in ascending position order.
     * navigatorLetters maps 0 to 25 onto the letters for the index bar.
     */
    private LinkedHashMap<Integer, String> sectionIndexes = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> navigatorLetters = new LinkedHashMap<>();

    private View letterHintView;
    private PopupWindow letterHintPopup;

    // 定位相关的对象
    public AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption;
    /**
     * False at first, so the fix requested from initData only fills the label. The locate tap sets
     * it to true and nothing sets it back.
     */
    private boolean postLocationOnce;


    public static CityListFragment newInstance(List<Provinces.Citys> cities) {
        CityListFragment fragment = new CityListFragment();
        Bundle args = new Bundle();
        // initData reads the list back as an ArrayList, so the caller must pass an ArrayList.
        args.putSerializable(ARG_CITYS, (Serializable) cities);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_list;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An absent bundle or a null list leaves cities as the empty default.
        if (getArguments() != null) {
            ArrayList<Provinces.Citys> citysList =
                    (ArrayList<Provinces.Citys>) getArguments().getSerializable(ARG_CITYS);
            if (null != citysList) {
                cities = citysList;
            }
        }
        //计算索引
        prepareSections();
        //初始化IndexBar
        initIndexBar();
        //初始化城市列表
        initRecyclerView();

        // Runs after the list is built. postLocationOnce is still false here, so this fix is not
        // posted.
        startLocation();
    }

    private void initIndexBar() {
        for (int i = 0; i < LETTERS.length; i++) {
            navigatorLetters.put(i, LETTERS[i]);
        }
        mIndexBAr.setNavigators(new ArrayList<String>(navigatorLetters.values()));
        mIndexBAr.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                showLetterHint(letter);
                //匹配索引
                for (Integer index : sectionIndexes.keySet()) {
                    if (sectionIndexes.get(index).equals(letter)) {
                        //滚动城市列表到指定位置
                        layoutManager.scrollToPositionWithOffset(index, 0);
                        // Only the first match matters, since each letter normally starts one
                        // section.
                        break;
                    }
                }
            }

            @Override
            public void onTouchingLetterDown(String letter) {
                showLetterHint(letter);
            }

            @Override
            public void onTouchingLetterUp(String letter) {
                dismissLetterHint();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.addItemDecoration(new FloatingBarItemDecoration(getActivity(), sectionIndexes));

        initAdapter();
        mRecyclerView.setAdapter(adapter);

    }

    private void initAdapter() {
        adapter = new ContactsListAdapter(LayoutInflater.from(getActivity()), cities);
        adapter.setItemClickListener(new ContactsListAdapter.OnContactsBeanClickListener() {
            @Override
            public void onContactClick(Provinces.Citys citys) {
                EventBus.getDefault().post(citys);
            }
        });
    }

    private void showLetterHint(String letter) {
        // The popup is inflated once and reused, and each touch only changes its text.
        if (letterHintPopup == null) {
            letterHintView = getLayoutInflater().inflate(R.layout.dialog_letter_hint, null);
            letterHintPopup = new PopupWindow(letterHintView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            letterHintPopup.setOutsideTouchable(true);
        }

        ((TextView) letterHintView.findViewById(R.id.dialog_letter_hint_textview)).setText(letter);
        // Shown through a post on the decor view, centred over the content view.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                letterHintPopup.showAtLocation(getActivity().getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    private void dismissLetterHint() {
        // Assumes showLetterHint has already created the popup. The touch-down event does that
        // before any touch-up arrives.
        letterHintPopup.dismiss();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the list and location work happen in the fragment.
        return null;
    }

    public void showTip(String message) {

    }

    private void startLocation() {
        // A new client is created on every call, including each tap on the locate button; the one
        // before it is released first.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getActivity());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // -----------设置定位模式------------------------
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // ---------设置是否需要显示地址信息------------------
        locationOption.setNeedAddress(true);
        // ---------设置是否获取单次定位结果------------------
        locationOption.setOnceLocation(true);
        // 开启WiFi主动扫描
        locationOption.setWifiActiveScan(true);
        // 不允许模拟位置
        locationOption.setMockEnable(false);
        // ----------设置定位间隔,单位毫秒-----------
        locationOption.setInterval(60 * 1000);

        locationClient.setLocationOption(locationOption);
        // The option asks for a single high-accuracy fix with an address, so the 60-second
        // interval has no repeat to space out.
        locationClient.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // An AMap error code of 0 means the fix succeeded and carries a city. Any other
                // code only shows the failure toast.
                if (location.getErrorCode() == 0) {
                    String city=location.getCity();
                    LogUtils.log("city == " + city);
                    // The fix arrives asynchronously and the label may already be unbound by then,
                    // so it is checked before use.
                    if (mTvCurrentCity != null) {
                        mTvCurrentCity.setText(city);
                    }
                    if (postLocationOnce){
                        // The located city is posted as the same event type as a tapped row, so a
                        // subscriber handles both, but this one has only its name set.
                        Provinces.Citys citys=new Provinces.Citys();
                        citys.setName(city);
                        EventBus.getDefault().post(citys);
                    }
                } else{
                    ToastUtils.showToast("定位失败啦，请稍候重试");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client when the fragment is destroyed. The fields are nulled so a later
        // startLocation starts fresh.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    /**
     * Cities are assumed sorted by initial, and each initial must be non-null. A new section
     * starts wherever an initial differs, ignoring case, from the one before it. For initials A,
     * a, B, C, C the map is {0: A, 2: B, 3: C}.
     */
    private void initSectionIndexes() {
        sectionIndexes.clear();
        // An empty list leaves the map empty; without this check get(0) would throw.
        if (cities.size() == 0) {
            return;
        }
        //顶部加第一个字母索引
        putSectionIndex(0, cities.get(0).getInitial());
        for (int i = 1; i < cities.size(); i++) {
            if (!cities.get(i - 1).getInitial().equalsIgnoreCase(cities.get(i).getInitial())) {
                putSectionIndex(i, cities.get(i).getInitial());
            }
        }
    }

    private void prepareSections() {
        // The field is set when declared, so this only guards a null. The same instance must reach
        // FloatingBarItemDecoration, which initRecyclerView does afterwards.
        if (sectionIndexes == null) {
            sectionIndexes = new LinkedHashMap<>();
        }
        initSectionIndexes();
    }

    private void putSectionIndex(int index, String section) {
        sectionIndexes.put(index, section);
    }


    @OnClick(R.id.tvloca)
    public void onClickView(View view) {
        int id = view.getId();
        // The locate tap turns on posting before requesting a new fix, so that fix and every later
        // success are posted.
        if (id == R.id.tvloca) {
            postLocationOnce = true;
            startLocation();
        }
    }
}
