/*
 * Shows the about screen with the installed version name and lets the user start an update check.
 * The overridden hooks supply the layout, write the version label and make the title bar's left
 * button close the screen. Tapping the check-update view sets the static manual flag on
 * OKHttpUpdateHttpService and hands the base URL to XUpdate. A separate version lookup posts a
 * request through AuthApi and compares the returned version codes with the installed one. When the
 * server's code is higher it shows an UpdateDialog whose button starts UpdateService if the
 * download URL looks like an HTTP address.
 */
package com.jalromex.xjpai.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.dialog.UpdateDialog;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.http.OKHttpUpdateHttpService;
import com.jalromex.xjpai.model.auth.VersionDto;
import com.jalromex.xjpai.service.UpdateService;
import com.jalromex.xjpai.utils.app.AppUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.xuexiang.xupdate.XUpdate;

/**
 * @Description: 关于
 */
public class AboutActivity extends BasicActivity {

    @BindView(R.id.about_title)
    EaseTitleBar aboutTitle;
    @BindView(R.id.about_v)
    TextView aboutV;

    /**
     * Both fields are assigned only inside the version callback; loadUrl holds the URL read by the
     * most recent tap on the update button.
     */
    private UpdateDialog updateDialog;
    private String loadUrl;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        // With an installed version name of 1.2.0 the label reads "V1.2.0".
        aboutV.setText("V" + AppUtils.getVerName(this));
    }

    @Override
    protected void initListener() {
        //标题栏监听
        aboutTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.about_checkUpdate)
    public void onViewClicked() {
        // The flag is set before update() so it is already true when the check runs; nothing in
        // this class resets it afterwards.
        OKHttpUpdateHttpService.isManual = true;
        XUpdate.newBuild(this).updateUrl(Constants.baseUrl).update();
    }

    /**
     * 获取app版本信息
     */
    private void getVersons() {
        // The loading dialog is dismissed in both the success and the fail branch, so every
        // finished request closes it.
        showLoadingDialog();
        Http.http.createApi(AuthApi.class)
                .getVersion(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.getVersion, "device", "2", "type", "1"))
                .enqueue(new CallBack<VersionDto>() {
                    @Override
                    public void success(VersionDto response) {
                        dismissLoadingDialog();
                        // 最新版本---大于当前app版本
                        if (response.getVersionCode() > AppUtils.getVersionCode(mContent)) {
                            // 低于最低版本时强制更新
                            updateDialog = new UpdateDialog();
                            // The second argument is true when the server's minimum code is above
                            // the installed code, e.g. minCode 11 with installed code 10 gives
                            // true, while minCode 10 gives false.
                            updateDialog.customVersionDialogTwo(mContent, response.getMinCode() > AppUtils.getVersionCode(mContent));
                            // 动态替换版本号
                            updateDialog.tvTitle.setText(response.getVersion() + "版本更新");
                            // 动态替换更新内容
                            updateDialog.tvMsg.setText(response.getContent());
                            //更新按钮
                            updateDialog.btnUpdate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadUrl = response.getUrl();
                                    // The URL must be non-empty and contain "http" or "HTTP"; a
                                    // mixed-case "Http" or an empty URL fails, and then the tap
                                    // does nothing and the dialog stays open.
                                    if (!TextUtils.isEmpty(loadUrl) && (loadUrl.contains("http") || loadUrl.contains("HTTP"))) {
                                        // The intent carries no extras; the URL read from the
                                        // response is kept only in loadUrl.
                                        startService(new Intent(AboutActivity.this, UpdateService.class));
                                        updateDialog.dissmiss();
                                        showMessage("文件正在下载中....", MainActivity.class);
                                    }
                                }
                            });
                        } else {
                            // Reached when the server's code equals or is below the installed
                            // code, e.g. 10 against 10.
                            showMessage("当前已经是最新版本");
                        }
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        dismissLoadingDialog();
                        // On failure only the message passed to fail is shown and no dialog is
                        // built.
                        showMessage(message);
                    }
                });
    }
}
