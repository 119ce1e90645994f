/*
 * Lets the user pick a city for a charging-station address, switching between a city list and an
 * address search inside one container. initData builds the city list from the pcacode.json asset,
 * with a few entries renamed or skipped, then copies and sorts it and hands it to
 * CityListFragment. The search tab is a SearchAdressFragment created with the current city name. A
 * checkbox decides which tab is shown, the search box forwards each edit to a registered
 * CitySelectInputListener, and city choices posted on EventBus update the header. The tab index
 * survives recreation through the saved state, and existing fragments are found again by tag.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Provinces;
import com.evvanor.chargeadmin.mvp.fragment.CityListFragment;
import com.evvanor.chargeadmin.mvp.fragment.SearchAdressFragment;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hazz.baselibs.base.BaseActivity;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.KeyboardUtils;
import com.hazz.baselibs.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CitySelectActivity extends BaseActivity {
    @BindView(R.id.llTb)
    LinearLayout mLlTb;
    @BindView(R.id.cbSelect)
    CheckBox mCbSelect;
    @BindView(R.id.tvCity)
    TextView mTvCity;
    @BindView(R.id.etSearch)
    EditText mEtSearch;

    /**
     * Single receiver of search-box text, set through setInputListener. While it is null, edits
     * are not forwarded.
     */
    private CitySelectInputListener inputListener;

    /**
     * 所有城市
     */
    private ArrayList<Provinces.Citys> sortedCitys = new ArrayList<>();
    /**
     * 所有城市的datas
     */
    private ArrayList<Provinces.Citys> citys = new ArrayList<>();

    private String cityName;
    /**
     * 0 shows the city list and 1 the search tab; any other value also shows the city list.
     */
    private int tabIndex = 0;

    CityListFragment cityListFragment;
    SearchAdressFragment searchFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }


    protected void initExtra() {

    }

    @Override
    protected void handleIntent(Intent intent) {
        if (null != intent) {
            cityName = intent.getStringExtra("bundle_city_name");
            // Both values come from the launching intent, and cityName also seeds the search
            // fragment.
            tabIndex = intent.getIntExtra("bundle_station_page_index", 0);
        }
    }

    @Override
    protected void initListeners() {
        mCbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked means the search tab. Switching back to the list also takes focus and the
            // keyboard away from the search box.
            tabIndex = isChecked ? 1 : 0;
            showTab(tabIndex);
            if (tabIndex == 0) {
                mEtSearch.clearFocus();
                KeyboardUtils.hideSoftInput(CitySelectActivity.this);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Forwards the whole text after each edit, not just the changed range.
                if (null != inputListener) {
                    inputListener.onTextChanged(s.toString());
                }
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            LogUtils.log("onRestore enter...." + tabIndex);
            // A saved tab index replaces the one taken from the intent.
            tabIndex = savedInstanceState.getInt("currTabIndex");
            // The fragment manager has put back the fragments added before; showTab reuses them.
            cityListFragment = (CityListFragment) getSupportFragmentManager().findFragmentByTag("datas");
            searchFragment = (SearchAdressFragment) getSupportFragmentManager().findFragmentByTag("piles");
        }
        // Without a city name, the header shows the unknown-city string.
        if (TextUtils.isEmpty(cityName)) {
            mTvCity.setText(CommonUtils.getString(R.string.unknown));
        } else {
            mTvCity.setText(cityName);
        }
        String json = readAssetJson(getAssets());
        try {
            Type type = new TypeToken<List<Provinces>>() {
            }.getType();
            Gson gson = new Gson();
            // Parse failures are caught below, leaving citys as filled so far.
            List<Provinces> provinces = gson.fromJson(json, type);

            if (provinces != null) {
                for (int i = 0; i < provinces.size(); i++) {
                    List<Provinces.Citys> childs = provinces.get(i).getChilds();
                    if (childs != null)
                        for (int j = 0; j < childs.size(); j++) {
                            Provinces.Citys city = childs.get(j);
                            int cityCode = city.getCode();
                            // Cities with codes 1101, 1201 and 5001 get fixed display names.
                            if (1101 == cityCode) {
                                city.setName("北京市");
                            }

                            if (1201 == cityCode) {
                                city.setName("天津市");
                            }
                            if (5001 == cityCode) {
                                city.setName("重庆市");
                            }
                            //5002 不加入城市列表
                            if (5002 == cityCode) {
                                continue;
                            }

                            citys.add(city);
                        }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < citys.size(); i++) {
            Provinces.Citys city = citys.get(i);
            // Sorting works on copies that hold only code and name, so citys keeps the order of
            // the file.
            Provinces.Citys citys2 = new Provinces.Citys(city.getCode(), city.getName());
            sortedCitys.add(citys2);
        }
        sortCities();

        //navigation toolbar
        initToolbar();


        //tabs,默认充电站 ，0
        if (1 == tabIndex) {
            // setChecked fires the checkbox listener, which already shows tab 1. The showTab call
            // after it then only shows the same fragment again.
            mCbSelect.setChecked(true);
        }
        showTab(tabIndex);
    }

    @OnClick({R.id.llTb, R.id.etSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llTb:
                // Tapping the bar toggles the tab; tapping the search field always switches to
                // search.
                mCbSelect.setChecked(!mCbSelect.isChecked());
                break;
            case R.id.etSearch:
                mCbSelect.setChecked(true);
                break;
        }
    }

    private void sortCities() {
        // 城市列表
        Collections.sort(sortedCitys, new Comparator<Provinces.Citys>() {
            public int compare(Provinces.Citys o1, Provinces.Citys o2) {
                return compareCitys(o1, o2);
            }

            public int compareCitys(Provinces.Citys object1, Provinces.Citys object2) {
                // The order is whatever Provinces.Citys.compareTo defines.
                return object1.compareTo(object2);
            }
        });
    }

    private void initToolbar() {
        NavigationToolBar toolBar = new NavigationToolBar(this);
        // Back hides the keyboard before finishing.
        toolBar.setLeftAction(view -> {
            KeyboardUtils.hideSoftInput(CitySelectActivity.this);
            finish();
        }).setTitle("确认充电站点地址");
    }

    private String readAssetJson(AssetManager assetManager) {
        StringBuilder stringBuilder = new StringBuilder();
        //将json数据变成字符串
        //获取assets资源管理器
        //通过管理器打开文件并读取
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                assetManager.open("pcacode.json")))) {
            String line;
            // Lines are joined without separators. If reading fails, the method returns whatever
            // text was gathered so far.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * city datas event
     *
     * @param citys
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void citysEvent(Provinces.Citys citys) {
        // Receives Provinces.Citys objects posted on EventBus, on the main thread, and shows the
        // name; null is ignored.
        if (citys == null) {
            return;
        }
        mTvCity.setText(citys.getName());
    }

    /**
     * 切换tab
     *
     * @param position
     */
    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible.
        hideFragments(transaction);
        LogUtils.log("current position tab" + position);
        switch (position) {
            case 0:
                if (cityListFragment == null) {
                    cityListFragment = CityListFragment.newInstance(sortedCitys);
                    // The tags "datas" and "piles" must match the lookups in initData, or a
                    // recreated activity would add second copies.
                    transaction.add(R.id.flContainer, cityListFragment, "datas");
                } else {
                    transaction.show(cityListFragment);
                }
                break;
            case 1:
                if (searchFragment == null) {
                    searchFragment = SearchAdressFragment.newInstance(cityName);
                    transaction.add(R.id.flContainer, searchFragment, "piles");
                } else {
                    transaction.show(searchFragment);
                }
                break;
            default:
                if (cityListFragment == null) {
                    cityListFragment = CityListFragment.newInstance(sortedCitys);
                    transaction.add(R.id.flContainer, cityListFragment, "datas");
                } else {
                    transaction.show(cityListFragment);
                }
                break;
        }
        tabIndex = position;
        // Allows committing after the state has been saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (cityListFragment != null)
            ft.hide(cityListFragment);
        if (searchFragment != null)
            ft.hide(searchFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.log("onSaveInstanceState crash..." + tabIndex);
        // Read back in initData when the activity is recreated.
        outState.putInt("currTabIndex", tabIndex);
    }

    /**
     * Both methods default to doing nothing, so an implementer overrides only what it uses.
     * onTextChanged gets the full text after each edit.
     */
    public interface CitySelectInputListener {
        default void onTextChanged(String text) {

        }
        default void onSearch(String text) {

        }
    }

    public void setInputListener(CitySelectInputListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.inputListener = listener;
    }
}
