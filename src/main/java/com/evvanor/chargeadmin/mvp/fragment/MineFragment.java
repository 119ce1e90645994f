/*
 * Shows the admin's balance, total income and total withdrawn amounts, which reload on
 * pull-to-refresh or when a withdrawal-complete event arrives. Links on the screen open the
 * withdrawal, bank card, income and expense, phone, password and charge box screens, and a
 * confirmed logout is offered. Views are bound in onCreateView and released in onDestroyView.
 * initData sets up the refresh layout, reads the admin id from preferences and asks the presenter
 * for the fund summary, which comes back through showFund or showError. EventBus is enabled so
 * that withdrawalCompleteEvent receives events on the main thread.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.event.WithdrawalCompleteEvent;
import com.evvanor.chargeadmin.mvp.activity.BankCardActivity;
import com.evvanor.chargeadmin.mvp.activity.IncomeExpActivity;
import com.evvanor.chargeadmin.mvp.activity.LoginActivity;
import com.evvanor.chargeadmin.mvp.activity.MyChangeBoxActivity;
import com.evvanor.chargeadmin.mvp.activity.UpdatePhoneActivity;
import com.evvanor.chargeadmin.mvp.activity.UpdatePwdActivity;
import com.evvanor.chargeadmin.mvp.activity.WithdrawalsActivity;
import com.evvanor.chargeadmin.mvp.contract.MineContract;
import com.evvanor.chargeadmin.mvp.presenter.MinePresenter;
import com.evvanor.chargeadmin.widget.custom.BSBRefreshHeader;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.DecimalFormatUtils;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.dialog.DialogFragmentHelper;
import com.hazz.baselibs.widget.dialog.IDialogResultListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment
        implements MineContract.View, OnRefreshListener {

    /**
     * Tag used when logging which dialog button was pressed.
     */
    private static final String TAG = MineFragment.class.getName();

    /**
     * Empty until initData reads it, after which refresh and event reloads reuse it.
     */
    private String adminId = "";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.refreshHeader)
    BSBRefreshHeader mBSBRefreshHeader;
    @BindView(R.id.tvForward)
    TextView mTvForward;
    @BindView(R.id.llMyBandCard)
    LinearLayout mLlMyBandCard;
    @BindView(R.id.llIncExpDetail)
    LinearLayout mLlIncExpDetail;
    @BindView(R.id.llUpdatePhone)
    LinearLayout mLlUpdatePhone;
    @BindView(R.id.llUpdatePwd)
    LinearLayout mLlUpdatePwd;
    @BindView(R.id.tvBalance)
    TextView mTvBalance;
    @BindView(R.id.tvAllIn)
    TextView mTvAllIn;
    @BindView(R.id.tvAllout)
    TextView mTvAllout;
    @BindView(R.id.llMyChangeBox)
    LinearLayout mLlMyChangeBox;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The title argument is ignored and the bundle stays empty.
     */
    public static MineFragment newInstance(String title) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts to MinePresenter in this class hold because this method supplies that type.
        return newPresenter();
    }

    protected MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses the bound refresh layout and header views, which is why it runs before the listener
        // is attached.
        initRefreshLayout();

        mSmartRefreshLayout.setOnRefreshListener(this);

        // Stored in the field so that onRefresh and withdrawalCompleteEvent can load funds for the
        // same admin.
        adminId = PreferenceHelper.getString("t_com_admin_id");

        ((MinePresenter) presenter).loadFund(adminId);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true so that the @Subscribe method below receives withdrawal-complete events.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the view returned by the superclass fills the @BindView fields and attaches the
        // @OnClick handler.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView and nulls the view fields.
        unbinder.unbind();
    }

    @OnClick({R.id.tvForward, R.id.llMyBandCard, R.id.llUpdatePhone, R.id.llUpdatePwd, R.id.tvLogout, R.id.llIncExpDetail, R.id.llMyChangeBox})
    public void onViewClicked(View view) {
        // Each navigation id opens its own activity, and tvLogout asks for confirmation first.
        switch (view.getId()) {
            case R.id.tvForward:
                openActivity(WithdrawalsActivity.class);
                break;
            case R.id.llMyBandCard:
                openActivity(BankCardActivity.class);
                break;
            case R.id.llUpdatePhone:
                openActivity(UpdatePhoneActivity.class);
                break;
            case R.id.llUpdatePwd:
                openActivity(UpdatePwdActivity.class);
                break;
            case R.id.llIncExpDetail:
                openActivity(IncomeExpActivity.class);
                break;
            case R.id.llMyChangeBox:
                openActivity(MyChangeBoxActivity.class);
                break;
            case R.id.tvLogout:
                // Ask for confirmation before logging out
                DialogFragmentHelper.showConfirmDialog(getFragmentManager(), "", "\u786e\u8ba4\u9000\u51fa\u767b\u5f55?", new IDialogResultListener<Integer>() {
                    @Override
                    public void onResult(Integer which) {
                        LogUtils.log(TAG, "which = " + which);
                        // Only the positive button starts the logout.
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            ((MinePresenter) presenter).logout();
                        }
                    }
                }, true, null);
                break;
            // Any id not listed above is ignored.
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        ((MinePresenter) presenter).loadFund(adminId);

        // Ends the refresh animation after 1000 ms, whether or not loadFund has answered by then.
        refreshlayout.finishRefresh(1000);
    }

    private void initRefreshLayout() {
        // Drag, refresh and loading behaviour of the refresh layout
        mSmartRefreshLayout.setDragRate(0.5f);
        // The header springs back over 300 ms.
        mSmartRefreshLayout.setReboundDuration(300);
        // With a header height of 50, the header can be dragged to 2.0 × 50 = 100 and triggers a
        // refresh once pulled to 1.0 × 50 = 50.
        mSmartRefreshLayout.setHeaderMaxDragRate(2.0f);
        mSmartRefreshLayout.setHeaderTriggerRate(1.0f);
        mSmartRefreshLayout.setHeaderHeight(50.0f);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableHeaderTranslationContent(true);
        // Load-more is turned off, so pull-to-refresh is the only gesture this layout reacts to.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableNestedScroll(true);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishLoadMore(3000);

        // The arrow and the progress indicator use the same icon.
        mBSBRefreshHeader.setArrowResource(R.mipmap.icon_shuxin);
        mBSBRefreshHeader.setProgressResource(R.mipmap.icon_shuxin);
        mBSBRefreshHeader.setTextSizeTitle(14.0f);
    }

    @Override
    public void showStations(List<Chargstation> stations, int currentPage, int totalPages) {

    }

    @Override
    public void showFund(AdminFund fund) {
        // A null fund leaves the amounts already on screen unchanged.
        if (null == fund) return;
        // surplusmoney is shown as the balance, allmoney as total income and extractmoney as total
        // withdrawn, each passed through DecimalFormatUtils.
        mTvBalance.setText(DecimalFormatUtils.format(fund.surplusmoney));
        mTvAllIn.setText(DecimalFormatUtils.format(fund.allmoney));
        mTvAllout.setText(DecimalFormatUtils.format(fund.extractmoney));
    }

    @Override
    public void showError(String error) {
        // Shows the presenter's error text as a toast.
        ToastUtils.showToast(error);
    }

    @Override
    public void onLogout(String message) {
        // Shows a fixed string rather than the message argument.
        ToastUtils.showToast("\u9000\u51fa\u767b\u5f55\u6210\u529f");

        // Blanks the same session and admin keys that the login flow stores, including
        // t_com_admin_id, which initData reads.
        PreferenceHelper.putString("sessionKey", "");
        PreferenceHelper.putString("mLoginAdmin", "");
        PreferenceHelper.putString("is_login", "0");
        PreferenceHelper.putString("t_com_admin_id", "");
        PreferenceHelper.putString("t_company_id", "");

        openActivity(LoginActivity.class);
        // Finishes the host activity so that going back does not return to this screen.
        getActivity().finish();
    }

    /**
     * Reloads the fund summary once a withdrawal completes.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withdrawalCompleteEvent(WithdrawalCompleteEvent event) {
        ((MinePresenter) presenter).loadFund(adminId);
    }
}
