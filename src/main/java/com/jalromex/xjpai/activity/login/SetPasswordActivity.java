/*
 * Lets the user choose a new password after a phone verification step. Phone and code arrive in
 * the launch bundle. The confirm button checks the two inputs and sends phone, password and code
 * as a forgetPassword request; on success it finishes all activities and opens LoginActivity. Both
 * buttons go through onViewClicked, which the generated binding class wires up.
 */
package com.jalromex.xjpai.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.utils.app.AppManager;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordActivity extends BasicActivity {

    private static final String TAG = "SetPasswordActivity";
    @BindView(R.id.setPassword_password)
    EditText setPasswordPassword;
    @BindView(R.id.setPassword_confirmPassword)
    EditText setPasswordConfirmPassword;
    /**
     * Both start as empty strings, and onGetBundle also falls back to empty, so neither is ever
     * null when the request map is built.
     */
    private String phone = "";
    private String code = "";
    private AuthApi authApi;

    public SetPasswordActivity() {
        // The API is created in the constructor, so it exists before any lifecycle callback and
        // before the user can tap confirm.
        this.authApi = Http.http.createApi(AuthApi.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        this.phone = bundle.getString("phone", "");
        this.code = bundle.getString("code", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void init() {
        removeStatusBarView();
        // Passing the same value as both flags and mask turns on that one window flag bit and
        // leaves the others unchanged.
        getWindow().setFlags(1024, 1024);
        initView();
    }

    @Override
    protected void initListener() {
    }

    private void initView() {
    }


    @OnClick({R.id.setPassword_close, R.id.setPassword_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setPassword_close:
                finish();
                break;
            case R.id.setPassword_confirm:
                forgetPassword();
                break;
        }
    }

    private void forgetPassword() {
        String password = setPasswordPassword.getText().toString().trim();
        // The length check uses the trimmed text, with inclusive bounds of 6 and 16: "abc12" (5
        // characters) and any 17-character input are rejected. Leading and trailing spaces are
        // silently dropped from the password that is sent.
        if (TextUtils.isEmpty(password) || password.length() > 16 || password.length() < 6) {
            showMessage("请输入6-16位数的密码");
            return;
        }
        String confirmPassword = setPasswordConfirmPassword.getText().toString().trim();
        // The confirmation is trimmed the same way before the comparison, so "secret1 " and
        // "secret1" count as matching.
        if (!password.equals(confirmPassword)) {
            showMessage("两次输入密码不一致");
            return;
        }
        // The loading dialog appears only after validation passes, and both callback branches
        // dismiss it.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // The server key is captcha, while the value is the code received in the bundle.
        map.put("captcha", code);
        this.authApi.returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.forgetPassword, map)).enqueue(new CallBack<UserInfoDto>() {
            public void success(UserInfoDto result) {
                SetPasswordActivity.this.dismissLoadingDialog();
                SetPasswordActivity.this.showMessage("重置密码成功，请重新登录");
                // finishAllActivity is called before readyGo, so the LoginActivity started next is
                // not part of what that call finishes.
                AppManager.get().finishAllActivity();
                SetPasswordActivity.this.readyGo(LoginActivity.class);
            }

            // Here code is the failure-code parameter, which shadows the captcha field; the
            // server's msg is shown as it is.
            public void fail(int code, String msg) {
                SetPasswordActivity.this.dismissLoadingDialog();
                SetPasswordActivity.this.showMessage(msg);
            }
        });
    }
}
