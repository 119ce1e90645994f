/*
 * Shows the details of one charge order, taken from the ChargeOrder passed in the intent under
 * "charge_order". handleIntent reads the order. initData either renders it directly or, for a
 * charging order, asks OrderDetailPresenter for live data. The presenter's showChargeBill callback
 * copies the live energy and minutes into the same order object and renders it through
 * showOrderDetail. That method maps numeric codes for status, channel, pay type and pile type to
 * text labels, falling back to unknown for values that have no case.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.ChargeBill;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.data.entity.EpileHeart;
import com.evvanor.chargeadmin.data.entity.LoginAdmin;
import com.evvanor.chargeadmin.mvp.contract.OrderDetailContract;
import com.evvanor.chargeadmin.mvp.presenter.OrderDetailPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.DecimalFormatUtils;
import com.hazz.baselibs.utils.GsonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;

/**
 * 充电订单-充电详情
 */
public class OrderSelfDetailActivity extends BaseMvpActivity implements
        OrderDetailContract.View {

    @BindView(R.id.tvNamePhone)
    TextView mTvNamePhone;
    @BindView(R.id.tvTotalFee)
    TextView mTvTotalFee;
    @BindView(R.id.tvEleFee)
    TextView mTvEleFee;
    @BindView(R.id.tvSvrFee)
    TextView mTvSvrFee;
    @BindView(R.id.tvPreFee)
    TextView mTvPreFee;
    @BindView(R.id.tvDisPlayFee)
    TextView mTvDisPlayFee;
    @BindView(R.id.tvChargeStatus)
    TextView mTvChargeStatus;
    @BindView(R.id.tvChargeTime)
    TextView mTvChargeTime;
    @BindView(R.id.tvChargeEle)
    TextView mTvChargeEle;
    @BindView(R.id.tvPileNo)
    TextView mTvPileNo;
    @BindView(R.id.tvCreateTime)
    TextView mTvCreateTime;
    @BindView(R.id.tvCompanyName)
    TextView mTvCompanyName;
    @BindView(R.id.tvOrderNo)
    TextView mTvOrderNo;
    @BindView(R.id.tvContactPerson)
    TextView mTvContactPerson;
    @BindView(R.id.tvContactPhone)
    TextView mTvContactPhone;
    @BindView(R.id.tvPileName)
    TextView mTvPileName;
    @BindView(R.id.tvStationName)
    TextView mTvStationName;
    @BindView(R.id.tvDeviceType)
    TextView mTvDeviceType;
    @BindView(R.id.tvPileType)
    TextView mTvPileType;
    @BindView(R.id.tvPayType)
    TextView mTvPayType;
    @BindView(R.id.tvChargeChannel)
    TextView mTvChargeChannel;
    @BindView(R.id.llChargeCard)
    LinearLayout mLlChargeCard;
    @BindView(R.id.tvChargeCard)
    TextView mTvChargeCard;

    /**
     * Set from the intent extra and left null when the extra is absent, in which case initData
     * shows nothing. showChargeBill writes live values into it.
     */
    private ChargeOrder order;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_self_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createOrderDetailPresenter();
    }

    /**
     * initData casts presenter to OrderDetailPresenter, so an override must return that type or a
     * subclass.
     */
    protected OrderDetailPresenter createOrderDetailPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            order = (ChargeOrder) intent.getSerializableExtra("charge_order");
        }
    }

    @Override
    protected void initViews() {
        new NavigationToolBar(this)
                .setTitle("订单详情");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (order != null) {
            // An order that is still charging is fetched live from the presenter, which calls back
            // showChargeBill. Other statuses are shown from the stored order.
            if (1 == order.status) {//充电中
                ((OrderDetailPresenter) presenter).loadOrderDetail(order.t_user_id, order.epile_id);
            } else {
                showOrderDetail(order);
            }
        }
    }


    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Called both from initData and from showChargeBill. A null order returns before any view is
     * touched.
     */
    public void showOrderDetail(ChargeOrder order) {
        if (order == null) return;
        String epname = "";
        // For this fixed card code, the name line is taken from the login admin stored as JSON in
        // preferences. Otherwise it is built from the user fields: username "u1" with usermobile
        // "139" gives "u1 | 139"; a username equal to usermobile shows the number once; an empty
        // usermobile shows only username.
        if ("86888888888888888888".equals(order.cardcode)) {
            String loginAdminJson = PreferenceHelper.getString("mLoginAdmin");
            LoginAdmin loginAdmin = GsonUtils.fromJson(loginAdminJson, LoginAdmin.class);
            epname = loginAdmin.true_name + " | " + loginAdmin.extendone;
        } else {
            if (!TextUtils.isEmpty(order.usermobile)) {
                if (order.usermobile.equals(order.username)) {
                    epname = order.usermobile;
                } else {
                    epname = order.username + " | " + order.usermobile;
                }
            } else {
                epname = order.username;
            }
        }

        mTvNamePhone.setText(epname);

        // The total, electricity fee and service fee views are written as formatted 0.0 whatever
        // the order's fields hold.
        mTvTotalFee.setText("" + DecimalFormatUtils.format(0.0));
        mTvEleFee.setText("充电费：" + DecimalFormatUtils.format(0.0) + "元");
        mTvSvrFee.setText("服务费：" + DecimalFormatUtils.format(0.0) + "元");

        // Status -1 shows closed, 2 ended, 3 completed and 1 charging (in green). Any other value
        // blanks the status text and leaves both time views unchanged.
        try {
            switch (order.status) {
                case -1:
                    mTvChargeStatus.setText("关闭");
                    mTvChargeStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                    mTvChargeTime.setText(order.summinitime + "分钟");
                    // Despite its name, mTvDisPlayFee shows the charging time in minutes, and
                    // mTvPreFee below shows the energy.
                    mTvDisPlayFee.setText("充电时间：" + order.summinitime + "分钟");
                    break;
                case 2:
                    mTvChargeStatus.setText("结束");
                    mTvChargeStatus.setTextColor(getResources().getColor(R.color.text_color_normal));
                    mTvChargeTime.setText(order.summinitime + "分钟");
                    mTvDisPlayFee.setText("充电时间：" + order.summinitime + "分钟");
                    break;
                case 3:
                    mTvChargeStatus.setText("完成");
                    mTvChargeStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                    mTvChargeTime.setText(order.summinitime + "分钟");
                    mTvDisPlayFee.setText("充电时间：" + order.summinitime + "分钟");
                    break;
                case 1:
                    mTvChargeStatus.setText("充电中");
                    mTvChargeStatus.setTextColor(getResources().getColor(R.color.color_green_normal));
                    mTvChargeTime.setText(order.summinitime + "分钟");
                    mTvDisPlayFee.setText("充电时间：" + order.summinitime + "分钟");
                    break;

                default:
                    mTvChargeStatus.setText("");
                    mTvChargeStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                    break;
            }
            // Energy is formatted from epower in 度 (kWh).
            mTvChargeEle.setText(DecimalFormatUtils.format(order.epower) + "度");
            mTvPreFee.setText("充电电量：" +  DecimalFormatUtils.format(order.epower) + "度");

        } catch (Exception e) {
            e.printStackTrace();
        }

        mTvPileNo.setText(order.epilecode);
        mTvCreateTime.setText(order.created_at);
        mTvCompanyName.setText(order.company);
        mTvOrderNo.setText(order.trade_no);
        mTvContactPerson.setText(order.eusers);
        mTvContactPhone.setText(order.etelephone);
        mTvPileName.setText(order.epilename);
        mTvStationName.setText(order.estationname);

        // The device type label is the same fixed "charging box" text for every order.
        mTvDeviceType.setText("充电盒");

        // Channel 0 is App and 1 is mini-program; any other value stays unknown.
        String channel = "未知";
        switch (order.channel) {
            case 0:
                channel = "App";
                break;
            case 1:
                channel = "小程序";
                break;
        }
        mTvChargeChannel.setText(channel);

        String payType = "未知";
        // Pay types 1 to 6 map to WeChat Pay, Alipay, balance, charging card, offline card and
        // UnionPay; any other value stays unknown.
        switch (order.paytype) {
            case 1:
                payType = "微信支付";
                break;
            case 2:
                payType = "支付宝支付";
                break;
            case 3:
                payType = "余额支付";
                break;
            case 4:
                payType = "充电卡支付";
                break;
            case 5:
                payType = "离线卡支付";
                break;
            case 6:
                payType = "银联支付";
                break;
        }

        mTvPayType.setText(payType);

        String pileType = "未知";
        // Pile types 0 to 3 map to AC single gun, AC dual gun, DC single gun and DC dual gun; any
        // other value stays unknown.
        switch (order.epiletype) {
            case 0:
                pileType = "交流单枪";
                break;
            case 1:
                pileType = "交流双枪";
                break;
            case 2:
                pileType = "直流单枪";
                break;
            case 3:
                pileType = "直流双枪";
                break;
        }

        mTvPileType.setText(pileType);

        //显示刷卡卡号
        if (4 == order.paytype || 2 == order.request_type) {
            mTvChargeCard.setText(order.cardcode);
            mLlChargeCard.setVisibility(View.VISIBLE);
        } else {
            mLlChargeCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChargeBill(ChargeBill bill) {
        // A null bill is ignored, and the views keep whatever they showed before.
        if (bill == null) return;

        bill.getCharg_request();

        EpileHeart heart = bill.getHeart();

        // The live values overwrite the stored order: the fee fields are zeroed, epower comes from
        // the heartbeat's charge amount and summinitime from its minutes. showOrderDetail then
        // shows these live figures in place of the stored ones.
        if (order != null) {
            order.total_fee = 0.0;
            order.esvrmoney = 0.0;
            order.echargepower = 0.0;
            order.epilecapital = 0.0;
            order.epower = heart.getEchargenum();
            order.summinitime = heart.getEtimes();
        }

        // Runs even when order is null, in which case showOrderDetail returns at once.
        showOrderDetail(order);
    }
}
