/*
 * Shows the logged-in admin's name, phone and company above a paged list of that admin's charging
 * stations, and offers a password change and a confirmed logout. initData reads the admin id and
 * the cached admin JSON from preferences and asks the presenter for page 1. The presenter answers
 * through showStations, which stores the paging state that onLoadMoreRequested uses to ask for the
 * next page or to end loading. Logout goes from the confirm dialog to presenter.logout and then to
 * onLogout, which blanks the stored session values and opens the login screen. The class is marked
 * deprecated.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.MineStationAdapter;
import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.entity.LoginAdmin;
import com.evvanor.chargeadmin.mvp.activity.LoginActivity;
import com.evvanor.chargeadmin.mvp.activity.UpdatePwdActivity;
import com.evvanor.chargeadmin.mvp.contract.MineContract;
import com.evvanor.chargeadmin.mvp.presenter.MinePresenter;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.BarUtils;
import com.hazz.baselibs.utils.GsonUtils;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.dialog.DialogFragmentHelper;
import com.hazz.baselibs.widget.dialog.IDialogResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @deprecated
 */
@Deprecated
public class Mine1Fragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, MineContract.View {

    /**
     * The generated binding fills these fields, and they are valid only until its unbind nulls
     * them.
     */
    @BindView(R.id.tvUpdatePwd)
    TextView mTvUpdatePwd;
    @BindView(R.id.btnLogout)
    Button mBtnLogout;
    @BindView(R.id.llBottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tvAdminName)
    TextView mTvAdminName;
    @BindView(R.id.tvadminPhone)
    TextView mTvadminPhone;
    @BindView(R.id.tvAdminCompany)
    TextView mTvAdminCompany;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Tag used when logging which dialog button was pressed.
     */
    private final String tag = getClass().getName();
    /**
     * Read from preferences in initData and passed with every page request.
     */
    private String adminId;
    private MineStationAdapter stationAdapter;
    /**
     * Starts empty and is handed to the adapter, which shows stations once showStations delivers
     * them.
     */
    private List<Chargstation> stations = new ArrayList<>();
    /**
     * Starts at 1 to match the first request. Because totalPages stays 0 until the first
     * showStations call, a load-more before then ends loading, since 1 >= 0.
     */
    private int currentPage = 1;
    private int totalPages;

    /**
     * The adminId argument is not stored and the bundle stays empty; the id is read from
     * preferences in initData instead.
     */
    public static Mine1Fragment newInstance(String adminId) {
        Mine1Fragment fragment = new Mine1Fragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The casts to MinePresenter elsewhere in this class hold because createPresenter returns this
     * instance.
     */
    protected MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initViews() {
        // White status bar
        BarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));

        setupRecyclerView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This key and mLoginAdmin are the same values that onLogout blanks.
        adminId = PreferenceHelper.getString("t_com_admin_id");

        // The admin labels below are filled only when this parse yields an object.
        LoginAdmin admin = GsonUtils.fromJson(PreferenceHelper.getString("mLoginAdmin"), LoginAdmin.class);

        ((MinePresenter) presenter).loadStations(adminId, 1);

        if (admin != null) {
            mTvAdminName.setText(admin.true_name);
            mTvadminPhone.setText(admin.extendone);
            mTvAdminCompany.setText(admin.commany);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns false because this fragment has no EventBus subscriber methods.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine1;
    }


    @OnClick({R.id.btnLogout, R.id.tvUpdatePwd})
    public void onViewClicked(View view) {
        // Both bound clickable views arrive here, and the view's id picks the action.
        switch (view.getId()) {
            case R.id.tvUpdatePwd:
                openActivity(UpdatePwdActivity.class);
                break;
            case R.id.btnLogout:
                // Ask for confirmation before logging out
                DialogFragmentHelper.showConfirmDialog(getFragmentManager(), "", "\u786e\u8ba4\u9000\u51fa\u767b\u5f55?", new IDialogResultListener<Integer>() {
                    @Override
                    public void onResult(Integer which) {
                        LogUtils.log(tag, "which = " + which);
                        // Only the positive button starts the logout; any other button result does
                        // nothing.
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            ((MinePresenter) presenter).logout();
                        }
                    }
                }, true, null);
                break;
        }
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        stationAdapter = new MineStationAdapter(stations);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(stationAdapter);
        // Registers this fragment so that the adapter calls onLoadMoreRequested when the list is
        // scrolled to its end.
        stationAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with a zero delay runs the paging check on a later pass of the UI message loop,
        // not inside the adapter's callback.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, currentPage 3 with totalPages 3 ends loading, while currentPage 2
                // of 3 moves to page 3 and requests it.
                if (currentPage >= totalPages) {
                    stationAdapter.loadMoreEnd();
                } else {
                    // The page counter is bumped and asked for here; showStations later replaces
                    // currentPage with whatever the presenter reports.
                    currentPage++;
                    ((MinePresenter) presenter).loadStations(adminId, currentPage);
                }
            }
        }, 0);
    }

    /**
     * Shows the charging station list.
     *
     * @param stations    station data
     * @param currentPage current page
     */
    @Override
    public void showStations(List<Chargstation> stations, int currentPage, int totalPages) {
        // Overwrites the local counter with the page the presenter reports, so paging follows the
        // server's numbers.
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        // A null or empty page returns before loadMoreComplete, so the adapter keeps its load-more
        // state.
        if (null == stations || stations.size() <= 0) return;
        // Page 1 or lower replaces the list; any later page is appended to it.
        if (this.currentPage <= 1) {
            // First page replaces the data
            stationAdapter.setNewData(stations);
        } else {
            stationAdapter.addData(stations);
        }
        // Marks this load as finished so the adapter can ask for another page.
        stationAdapter.loadMoreComplete();
    }

    @Override
    public void showFund(AdminFund fund) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onLogout(String message) {
        // Shows the message the presenter passed in.
        ToastUtils.showToast(message);
        // Blanks the stored session and admin values, including the two keys that initData reads,
        // and sets is_login to "0".
        PreferenceHelper.putString("sessionKey", "");
        PreferenceHelper.putString("mLoginAdmin", "");
        PreferenceHelper.putString("is_login", "0");
        PreferenceHelper.putString("t_com_admin_id", "");
        PreferenceHelper.putString("t_company_id", "");

        openActivity(LoginActivity.class);
        // Finishes the host activity after opening the login screen, so going back does not return
        // here.
        getActivity().finish();
    }
}
