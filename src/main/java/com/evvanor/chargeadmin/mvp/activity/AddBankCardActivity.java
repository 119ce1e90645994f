/*
 * Screen that binds a bank card to the admin id stored in preferences under "t_com_admin_id". As
 * the card number is typed, its first six digits go to AddBankCardPresenter.queryBankBin, and the
 * reply arrives in showBankCardBins, which sets bankCardBin and shows the bank name. The confirm
 * button then checks for an empty name or number, a missing BIN match and a wrong check digit
 * before calling addBankCard. On success, showBindSuccess posts AddBankCardEvent over EventBus and
 * closes the screen. binPrefix ties the watcher to the lookups, because a new query goes out only
 * when the six-digit prefix differs from the last one sent.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.BankCardBin;
import com.evvanor.chargeadmin.event.AddBankCardEvent;
import com.evvanor.chargeadmin.mvp.contract.AddBankCardContract;
import com.evvanor.chargeadmin.mvp.presenter.AddBankCardPresenter;
import com.evvanor.chargeadmin.utils.BankCardUtil;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.dialog.DialogFragmentHelper;
import com.hazz.baselibs.widget.dialog.IDialogResultListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 绑定银行卡
 */
public class AddBankCardActivity extends BaseMvpActivity implements AddBankCardContract.View {
    /**
     * Class name used as the log tag in dialog callbacks.
     */
    private static final String TAG = AddBankCardActivity.class.getName();
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.et_card_name)
    EditText et_card_name;
    @BindView(R.id.et_card_no)
    EditText et_card_no;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;

    @BindView(R.id.ivScannerCard)
    ImageView mIvScannerCard;
    /**
     * Result of the latest BIN lookup. It stays null until a lookup for the current prefix returns
     * a match, and confirm is refused while it is null.
     */
    private BankCardBin bankCardBin;
    /**
     * Last six-digit prefix sent for lookup. It is the empty string while fewer than six digits
     * are entered, so any six-digit prefix differs from it.
     */
    private String binPrefix = "";
    private String adminId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initListeners() {
        NavigationToolBar navigationToolBar = new NavigationToolBar(this);
        navigationToolBar.setTitle("添加银行卡");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once here; the same id is sent with addBankCard on confirm.
        adminId = PreferenceHelper.getString("t_com_admin_id");
        initViews2();
        addCardNoWatcher();
    }

    private void addCardNoWatcher() {
        et_card_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first six digits are sent for the card BIN lookup whenever they change, typed
                // or pasted; the result arrives in showBankCardBins.
                if (s.length() >= 6 && !binPrefix.equals(s.subSequence(0, 6).toString())) {
                    // The old result and label are cleared before the query, so the earlier bank
                    // is not kept while the new reply is pending. Typing a seventh digit leaves
                    // the prefix unchanged and sends nothing.
                    binPrefix = s.subSequence(0, 6).toString();
                    tv_card_type.setText("");
                    bankCardBin = null;
                    ((AddBankCardPresenter) presenter).queryBankBin(binPrefix);
                }
                // Going below six digits forgets the prefix and the result. For example, deleting
                // from 622202 to 62220 clears the label, so retyping the same six digits queries
                // again.
                if (s.length() < 6) {
                    tv_card_type.setText("");
                    bankCardBin = null;
                    binPrefix = "";
                }
            }
        });
    }

    @Override
    protected void initViews() {

    }

    private void initViews2() {
    }

    /**
     * Handles clicks from both bound views, dispatched by view id.
     */
    @OnClick({R.id.btn_confirm, R.id.ivScannerCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                String cardName = et_card_name.getText().toString().trim();
                String cardNo = et_card_no.getText().toString().trim();
                if (TextUtils.isEmpty(cardName)) {
                    ToastUtils.showToast("请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.showToast("请输入持卡人卡号");
                    return;
                }
                // A null bankCardBin means no BIN match for the current prefix, or no reply yet,
                // and gets the same prompt as an empty number.
                if (bankCardBin == null) {
                    ToastUtils.showToast("请输入持卡人卡号");
                    return;
                }

                // cardNo is non-empty here, so dropping the last digit is valid. Every digit but
                // the last goes to BankCardUtil.getCheckCode, and a returned 'N' is rejected. For
                // "6222021234", "622202123" is checked and the result must equal the final "4".
                char bankCardCheckCode = BankCardUtil.getCheckCode(cardNo.substring(0, cardNo.length() - 1));
                if (bankCardCheckCode ==  'N'){
                    showMessageDialog("银行卡不合法,请更换其他银行卡");
                    return;
                }
                LogUtils.log("校验结果为：" + bankCardCheckCode);
                // The last character is compared, as a string, with the computed check character.
                String cardnoVerifCode = cardNo.substring(cardNo.length() - 1);
                LogUtils.log("银行卡的校验位为：" + cardnoVerifCode);
                if (!cardnoVerifCode.equals(String.valueOf(bankCardCheckCode))){
                    showMessageDialog("银行卡不合法,请更换其他银行卡");
                    return;
                }
                // Bank name and code come from the BIN lookup, not from user input; the other
                // literal arguments are passed unchanged.
                String bankName = bankCardBin.getBank_name();
                String bankCode = bankCardBin.getBank_code();
                ((AddBankCardPresenter) presenter).addBankCard(adminId, cardName,
                        "广东", "深圳", bankName, bankCode, cardNo, "00");
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    protected AddBankCardPresenter newPresenter() {
        return new AddBankCardPresenter();
    }

    /**
     * Shows msg in a confirm dialog. The result is only logged, so the user stays on the form to
     * correct the input.
     */
    private void showMessageDialog(String msg) {
        DialogFragmentHelper.showConfirmDialog(getSupportFragmentManager(), "提示", msg, new IDialogResultListener<Integer>() {
                    @Override
                    public void onResult(Integer which) {
                        LogUtils.log(TAG, "which = " + which);
                    }
                }, false,
                null);
    }

    static final int REQUEST_CODE = 1;

    /**
     * Requests the camera permission through RxPermissions. When it is refused, a dialog is shown,
     * and a positive answer calls this method again, so the request repeats until it is granted or
     * the dialog is dismissed.
     */
    private void requestCameraPermission() {
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onPermissionResult(aBoolean);
            }

            public void onPermissionResult(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    DialogFragmentHelper.showConfirmDialog(getSupportFragmentManager(),
                            "", "获取存储权限失败，请重试或设置打开该权限",
                            new IDialogResultListener<Integer>() {
                                @Override
                                public void onResult(Integer which) {
                                    if (which == Dialog.BUTTON_POSITIVE) {
                                        requestCameraPermission();
                                    }
                                }
                            }, false, null);
                }
            }
        });
    }

    @Override
    public void showBindSuccess(String msg) {
        ToastUtils.showToast("绑定银行卡成功");
        EventBus.getDefault().post(new AddBankCardEvent());
        finish();
    }

    @Override
    public void showBankCardBins(List<BankCardBin> bankCardBins) {
        // Only the first match is used. A null or empty list leaves bankCardBin null, which keeps
        // confirm blocked, and shows an unsupported-card dialog.
        if (bankCardBins != null && bankCardBins.size() > 0) {
            bankCardBin = bankCardBins.get(0);
            String bankName = bankCardBin.getBank_name();
            String bankCode = bankCardBin.getBank_code();
            tv_card_type.setText(bankName + "  储蓄卡");
        } else {
            showMessageDialog("对不起，不支持该银行卡，请更换其他银行卡重试");
        }
    }
}
