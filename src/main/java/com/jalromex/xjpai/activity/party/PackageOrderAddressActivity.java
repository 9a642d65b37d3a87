/*
 * A single-field form. The confirm button reads the trimmed text and refuses it when empty;
 * otherwise it returns the text to the caller and closes.
 */
package com.jalromex.xjpai.activity.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;

/**
 * Asks for the gathering address of a package order and returns it as "addrName" (RESULT_OK).
 */
public class PackageOrderAddressActivity extends BasicActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_package_order_address;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        // The title helper is given the activity's root content view.
        setTitle(findViewById(android.R.id.content), "集结地址");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.packageAddress_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and keeps the screen
                // open.
                String addr = ((EditText) findViewById(R.id.packageAddress_edit)).getText().toString().trim();
                if (TextUtils.isEmpty(addr)) {
                    showMessage("请输入集结地址");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("addrName", addr));
                finish();
            }
        });
    }
}
