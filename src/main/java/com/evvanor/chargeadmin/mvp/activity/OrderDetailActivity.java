/*
 * Shows the full details of one charging order passed in through the launching Intent.
 * handleIntent stores the order, and then initData either renders it straight away or, for an
 * order with status 1, asks the presenter for live figures. showChargeBill, a View contract
 * callback, writes new fee, energy and time values into that same stored order and then renders
 * it. showOrderDetail is the single rendering path: it fills the views bound by ButterKnife from
 * the order's fields and maps the numeric codes for status, channel, payment type and pile type to
 * labels.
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
import com.evvanor.chargeadmin.mvp.contract.OrderDetailContract;
import com.evvanor.chargeadmin.mvp.presenter.OrderDetailPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.utils.DecimalFormatUtils;
import com.hazz.baselibs.utils.ToastUtils;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter>implements OrderDetailContract.View {

    @BindView(R.id.tvNamePhone)
    TextView mTvNamePhone;
    @BindView(R.id.tvChargeStatus)
    TextView mTvChargeStatus;
    @BindView(R.id.tvTotalFee)
    TextView mTvTotalFee;
    @BindView(R.id.tvEleFee)
    TextView mTvEleFee;
    @BindView(R.id.tvPreFee)
    TextView mTvPreFee;
    @BindView(R.id.tvSvrFee)
    TextView mTvSvrFee;
    @BindView(R.id.tvDisPlayFee)
    TextView mTvDisPlayFee;
    @BindView(R.id.tvChargeTime)
    TextView mTvChargeTime;
    @BindView(R.id.tvChargeEle)
    TextView mTvChargeEle;
    @BindView(R.id.tvPileNo)
    TextView mTvPileNo;
    @BindView(R.id.tvCreateTime)
    TextView mTvCreateTime;
    @BindView(R.id.tvChargeChannel)
    TextView mTvChargeChannel;
    @BindView(R.id.tvPayType)
    TextView mTvPayType;
    @BindView(R.id.tvChargeCard)
    TextView mTvChargeCard;
    @BindView(R.id.tvOrderNo)
    TextView mTvOrderNo;
    @BindView(R.id.tvCompanyName)
    TextView mTvCompanyName;
    @BindView(R.id.tvPileName)
    TextView mTvPileName;
    @BindView(R.id.tvPileType)
    TextView mTvPileType;
    @BindView(R.id.tvContactPerson)
    TextView mTvContactPerson;
    @BindView(R.id.tvContactPhone)
    TextView mTvContactPhone;
    @BindView(R.id.tvStationName)
    TextView mTvStationName;
    @BindView(R.id.llChargeCard)
    LinearLayout mLlChargeCard;

    /**
     * The order being shown. It is set from the Intent and, for a live order, updated in place by
     * showChargeBill, so any later render reads the new figures. If the Intent lacks the extra it
     * stays null and initData shows nothing.
     */
    private ChargeOrder chargeOrder;

    @Override
    protected void handleIntent(Intent intent) {
        if(intent != null){
            // The caller must put a ChargeOrder under the key "charge_order" as a Serializable. A
            // missing extra gives null, and an object of another type makes the cast throw
            // ClassCastException.
            chargeOrder = (ChargeOrder)intent.getSerializableExtra("charge_order");
        }
    }

    @Override
    protected void initViews() {
        // The toolbar is built against this activity and only given a title; no reference to it is
        // kept.
        NavigationToolBar toolbar = new NavigationToolBar(this);
        toolbar.setTitle("订单详情");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if(chargeOrder != null){
            // status 1: still charging, fetch live data first
            if(1 == chargeOrder.status){
                // Only the user id and the pile id are sent. Nothing is rendered here, so the
                // views keep their layout defaults until a result arrives.
                presenter.loadOrderDetail(chargeOrder.t_user_id, chargeOrder.epile_id);
            }else{
                showOrderDetail(chargeOrder);
            }
        }
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can override that one method to supply a
        // different presenter.
        return newPresenter();
    }

    protected OrderDetailPresenter newPresenter() {
        return new OrderDetailPresenter();
    }


    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Renders every field of the given order, and a null order leaves the views unchanged. It is
     * reached from initData for orders that are not live, and from showChargeBill after the live
     * figures are merged.
     */
    public void showOrderDetail(ChargeOrder chargeOrder) {
        if(chargeOrder != null){

            // If the mobile number is empty, only the username is shown. If the number equals the
            // username, it is shown once. Otherwise both are joined, so username A with mobile B
            // gives "A | B".
            if(!TextUtils.isEmpty(chargeOrder.usermobile)){
                if(chargeOrder.usermobile.equals(chargeOrder.username)){
                    mTvNamePhone.setText(chargeOrder.usermobile);
                }else{
                    mTvNamePhone.setText(chargeOrder.username +" | "+chargeOrder.usermobile);
                }
            }else{
                mTvNamePhone.setText(chargeOrder.username);
            }

            // The large total shows real_fee with no label or unit, while the four lines below
            // show the parts with labels and a yuan suffix. For a live order, real_fee is the sum
            // that showChargeBill computes.
            mTvTotalFee.setText(""+DecimalFormatUtils.format(chargeOrder.real_fee));
            mTvEleFee.setText("充电费："+DecimalFormatUtils.format(chargeOrder.total_fee)+"元");
            mTvPreFee.setText("预约费："+DecimalFormatUtils.format(chargeOrder.premoney)+"元");
            mTvSvrFee.setText("服务费："+DecimalFormatUtils.format(chargeOrder.esvrmoney)+"元");
            mTvDisPlayFee.setText("占用费："+DecimalFormatUtils.format(chargeOrder.epilecapital)+"元");

            // The try covers the status switch and the energy line. An exception there is printed,
            // and the remaining fields below are still filled.
            try {
              // Statuses -1 and 3 share the gray color, 1 is green and 2 uses the normal text
              // color. Each known status also shows summinitime with a minutes suffix. An unknown
              // status blanks the label and leaves the charge-time view as it was.
              switch (chargeOrder.status){
                  case -1:{  // 关闭
                      mTvChargeStatus.setText("关闭");
                      mTvChargeStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                      mTvChargeTime.setText(chargeOrder.summinitime+"分钟");
                      break;
                  }
                  case 1:{     // 充电中
                      mTvChargeStatus.setText("充电中");
                      mTvChargeStatus.setTextColor(getResources().getColor(R.color.color_green_normal));
                      mTvChargeTime.setText(chargeOrder.summinitime+"分钟");
                      break;
                  }
                  case 2:{          // 结束
                      mTvChargeStatus.setText("结束");
                      mTvChargeStatus.setTextColor(getResources().getColor(R.color.text_color_normal));
                      mTvChargeTime.setText(chargeOrder.summinitime+"分钟");
                      break;
                  }

                  case 3:{     // 完成
                      mTvChargeStatus.setText("完成");
                      mTvChargeStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                      mTvChargeTime.setText(chargeOrder.summinitime+"分钟");
                      break;
                  }
                  default:{
                      mTvChargeStatus.setText("");
                      mTvChargeStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
                      break;
                  }
              }
              // The charged energy, epower, is formatted and followed by the kWh unit.
              mTvChargeEle.setText(DecimalFormatUtils.format(chargeOrder.epower)+"度");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These string fields are set as they are, and a null value shows as empty text.
            mTvPileNo.setText(chargeOrder.epilecode);
            mTvCreateTime.setText(chargeOrder.created_at);
            mTvCompanyName.setText(chargeOrder.company);
            mTvOrderNo.setText(chargeOrder.trade_no);
            mTvContactPerson.setText(chargeOrder.eusers);
            mTvContactPhone.setText(chargeOrder.etelephone);
            mTvPileName.setText(chargeOrder.epilename);
            mTvStationName.setText(chargeOrder.estationname);
            /**
             * 订单来源
             */
            String channelStr = "未知";
            // Channel 0 maps to the App label and 1 to the mini-program label. Any other value
            // keeps the default unknown label.
            switch (chargeOrder.channel){
                case 0:
                   channelStr = "App";
                    break;
                case 1:
                    channelStr = "小程序";
                    break;
                default:
                    break;
            }
            mTvChargeChannel.setText(channelStr);

            /**
             * 支付方式
             */
            String payTypeStr = "未知";
            // Payment codes 1 to 6 each map to a label, and any other value, including 0, shows
            // the unknown label. Code 4, card payment, also decides the card row below.
            switch (chargeOrder.paytype){
                case 1:
                    payTypeStr = "微信支付";
                    break;
                case 2:
                    payTypeStr = "支付宝支付";
                    break;
                case 3:
                    payTypeStr = "余额支付";
                    break;
                case 4:
                    payTypeStr = "充电卡支付";
                    break;
                case 5:
                    payTypeStr = "离线卡支付";
                    break;
                case 6:
                    payTypeStr = "银联支付";
                    break;
                default:
                    break;
            }
            mTvPayType.setText(payTypeStr);

            /**
             * 充电桩类型
             */
            String pileTypeStr = "未知";
            // Pile type codes 0 to 3 are AC single gun, AC dual gun, DC single gun and DC dual
            // gun. Any other code shows the unknown label.
            switch (chargeOrder.epiletype){
                case 0:
                    pileTypeStr = "交流单枪";
                    break;
                case 1:
                    pileTypeStr = "交流双枪";
                    break;
                case 2:
                    pileTypeStr = "直流单枪";
                    break;
                case 3:
                    pileTypeStr = "直流双枪";
                    break;
                default:
                    break;
            }
            mTvPileType.setText(pileTypeStr);
            // The card row is shown when payment is by charge card (code 4) or request_type is 2.
            // For example, paytype 1 with request_type 2 still shows cardcode. In every other case
            // the whole row is hidden.
            if(chargeOrder.paytype == 4 || chargeOrder.request_type == 2){
                mTvChargeCard.setText(chargeOrder.cardcode);
                mLlChargeCard.setVisibility(View.VISIBLE);
            }else{
                mLlChargeCard.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showChargeBill(ChargeBill chargeBill) {
        // A null bill does nothing. Otherwise the heartbeat values replace the order's figures.
        // real_fee becomes service + charge + occupancy fees, so 2, 10 and 1 give 13. total_fee
        // takes the charge fee, epower takes the charged quantity and summinitime takes the
        // elapsed time. If chargeOrder is null, the merge is skipped and showOrderDetail(null)
        // leaves the views unchanged.
        if(chargeBill != null){
            chargeBill.getCharg_request();
            EpileHeart epileHeart = chargeBill.getHeart();

            if(chargeOrder != null){
                chargeOrder.real_fee = epileHeart.getEsvrmoney()+epileHeart.getEchargepower()+epileHeart.getEpilecapital();
                chargeOrder.esvrmoney = epileHeart.getEsvrmoney();
                chargeOrder.total_fee = epileHeart.getEchargepower();
                chargeOrder.epilecapital = epileHeart.getEpilecapital();
                chargeOrder.epower = epileHeart.getEchargenum();
                chargeOrder.summinitime = epileHeart.getEtimes();
            }

            showOrderDetail(chargeOrder);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id named by the @BindView fields, because each lookup in
        // the binding is required.
        return R.layout.activity_order_detail;
    }
}
