/*
 * Screen for scanning a bank card: it supplies its layout and, in initData, builds a
 * NavigationToolBar titled for card scanning. The other setup hooks are left empty.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseActivity;

public class ScannerBankCardActivity extends BaseActivity {

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The toolbar is built with this activity as its argument and is not kept in a field.
        NavigationToolBar toolBar  =new NavigationToolBar(this);
        toolBar.setTitle("扫描银行卡");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanner_bank_card;
    }
}
