/*
 * Lets the logged-in admin withdraw money to one of their bank cards. initData reads the admin id
 * from preferences and asks the presenter for the fund and the card list. The view callbacks
 * showFund and showBankCards store the results in adminFund and bankCard, and onViewClicked reads
 * both. A different card is picked in SelectBankCardActivity and comes back through
 * onActivityResult. Confirming builds a MoneyWithdra from adminId, the typed amount and bankCard
 * and hands it to the presenter. An UnBankCardEvent reloads the card list.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.evvanor.chargeadmin.event.UnBankCardEvent;
import com.evvanor.chargeadmin.mvp.contract.WithdrawalsContract;
import com.evvanor.chargeadmin.mvp.presenter.WithdrawalsPresenter;
import com.evvanor.chargeadmin.utils.BankCardUtil;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.DecimalFormatUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawalsActivity extends BaseMvpActivity implements WithdrawalsContract.View {

    @BindView(R.id.ivBankType)
    ImageView mIvBankType;
    @BindView(R.id.tvBankType)
    TextView mTvBankType;
    @BindView(R.id.tvBankNo)
    TextView mTvBankNo;
    @BindView(R.id.rlSelectCard)
    RelativeLayout mRlSelectCard;
    @BindView(R.id.etAmount)
    EditText mEtAmount;
    @BindView(R.id.tvAllAmount)
    TextView mTvAllAmount;
    @BindView(R.id.btnConfirm)
    Button mBtnConfirm;

    /**
     * Replaced wholesale by showBankCards, so it can become null if a null list arrives.
     */
    List<BankCard> bankCards = new ArrayList<>();
    /**
     * The card a withdrawal goes to, set from the first listed card or from the picker's result;
     * null means none is chosen and confirm stops with a toast.
     */
    private BankCard bankCard;
    /**
     * Null until showFund delivers a fund; while it is null the all-amount link does nothing.
     */
    private AdminFund adminFund;
    /**
     * Read once in initData and reused as the withdrawal's user id and for every card reload.
     */
    private String adminId = "";

    private double unusedAmountA;
    private double unusedAmountB;
    private double unusedAmountC;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return createWithdrawalsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        new NavigationToolBar(this).setTitle("提现");
        ((WithdrawalsPresenter) presenter).getAdminFund(adminId);
        ((WithdrawalsPresenter) presenter).getBankCards(adminId);
    }

    protected WithdrawalsPresenter createWithdrawalsPresenter() {
        return new WithdrawalsPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    public void showToast3(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through
        // WithdrawalsActivity_ViewBinding, which searches the window's decor view; the view fields
        // stay null until this has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rlSelectCard, R.id.tvAllAmount, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSelectCard:
                // The current card, possibly null, goes out under "mBankCard", but the answer is
                // read back under "BankCard". Request code 1 is never checked; onActivityResult
                // looks only at result code 2.
                Intent intent = new Intent(this, SelectBankCardActivity.class);
                intent.putExtra("mBankCard", bankCard);
                startActivityForResult(intent, 1);
                break;
            case R.id.tvAllAmount:
                if (adminFund != null) {
                    // Only fills the field with the formatted balance; nothing is sent until
                    // confirm is pressed.
                    mEtAmount.setText(DecimalFormatUtils.format(adminFund.surplusmoney));
                }
                break;
            case R.id.btnConfirm:
                // Trimming lets surrounding spaces still parse. The card is checked before the
                // amount, so with neither given the toast asks for a card.
                String amountStr = mEtAmount.getText().toString().trim();
                if (bankCard == null) {
                    ToastUtils.showToast("请选择银行卡");
                    return;
                }
                if (TextUtils.isEmpty(amountStr)) {
                    ToastUtils.showToast("请输入提现金额");
                    return;
                }
                double amount;
                try {
                    amount = Double.parseDouble(amountStr);
                } catch (NumberFormatException e) {
                    // 例如只输入了小数点，无法解析为数字
                    amount = 0D;
                }
                // Zero, negative or unreadable amounts return without any toast.
                if (0D >= amount) {
                    return;
                }
                // Typing "100.5" sends money 100.5 together with adminId, the card's id and the
                // whole card object.
                MoneyWithdra moneyWithdra = new MoneyWithdra();
                moneyWithdra.setT_user_id(adminId);
                moneyWithdra.setMoney(amount);
                moneyWithdra.setT_card_id(bankCard.getT_card_id());
                moneyWithdra.setT_bank_card(bankCard);
                ((WithdrawalsPresenter) presenter).withdraw(moneyWithdra);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or a null intent, leaves the selected card and its labels as they
        // were.
        if (resultCode == 2 && null != data) {
            bankCard = (BankCard) data.getSerializableExtra("BankCard");
            if (bankCard != null) {
                bankCard.setHasSelected(true);
                String bankName = bankCard.getBank_name();//银行名称
                String accountNo = bankCard.getAccount_no();//卡号
                BankCardUtil.setBankIcon(bankCard.getBank_code(), mIvBankType);
                mTvBankType.setText(bankName);
                // Shows only the last four digits, e.g. "1234567890123456" becomes "尾号3456". A
                // number of four characters or fewer leaves mTvBankNo unchanged, so it may still
                // show the previous card's tail.
                if (accountNo != null && accountNo.length() > 4) {
                    String lastFour = accountNo.substring(accountNo.length() - 4, accountNo.length());
                    mTvBankNo.setText("尾号" + lastFour);
                }
            } else {
                // The intent carried no card, so the selection is cleared and confirm will ask for
                // one.
                mTvBankType.setText("选择银行卡");
                mTvBankNo.setText("");
                bankCard = null;
            }
        }
    }

    @Override
    public void showFund(AdminFund fund) {
        adminFund = fund;
        // A null fund still overwrites adminFund and disables the all-amount link, while the hint
        // keeps its old text.
        if (null != adminFund)
            mEtAmount.setHint(DecimalFormatUtils.format(adminFund.surplusmoney));
    }

    @Override
    public void showBankCards(List<BankCard> cards) {
        bankCards = cards;
        // Each load auto-selects the first card, replacing one chosen earlier in the picker.
        if (null != bankCards && bankCards.size() > 0) {
            bankCard = bankCards.get(0);
            bankCard.setHasSelected(true);
            String bankName = bankCard.getBank_name();//银行名称
            String accountNo = bankCard.getAccount_no();//卡号
            BankCardUtil.setBankIcon(bankCard.getBank_code(), mIvBankType);
            mTvBankType.setText(bankName);
            if (accountNo != null && accountNo.length() > 4) {
                String lastFour = accountNo.substring(accountNo.length() - 4, accountNo.length());
                mTvBankNo.setText("尾号" + lastFour);
            }
        } else {
            // With no cards the selection is cleared, the placeholder label is shown and the code
            // "0" goes to BankCardUtil for the icon.
            mTvBankType.setText("请选择银行卡");
            mTvBankNo.setText("");
            BankCardUtil.setBankIcon("0", mIvBankType);
            bankCard = null;
        }
    }

    @Override
    public void showError(String msg) {
        openActivity(WithdrawalCompleteActivity.class);
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts into the base activity's EventBus support, which the @Subscribe method below relies
        // on.
        return true;
    }

    /**
     * Delivered on the main thread. Each event reloads the cards for adminId, and that reload
     * selects the first card again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unBankCardEvent(UnBankCardEvent event) {
        //刷新银行卡列表
        ((WithdrawalsPresenter) presenter).getBankCards(adminId);
    }
}
