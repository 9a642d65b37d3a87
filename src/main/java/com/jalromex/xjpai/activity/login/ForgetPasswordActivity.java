/*
 * Runs a two-step password recovery screen: the user enters a phone number and requests a
 * verification code, then submits the code for checking on the server before moving on to
 * SetPasswordActivity. Clicks on three views all go through onViewClicked, which calls getCode,
 * checkCodes or finish. Both requests go through AuthApi.sendRequest and answer asynchronously
 * through a CallBack with success and fail branches. The countdown timer created in init is
 * started only after a code request succeeds.
 */
package com.jalromex.xjpai.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.http.ParamDto;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.utils.MyCountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordActivity extends BasicActivity {
    /**
     * Used only by getCode; checkCodes builds its own AuthApi through the same Http.http factory.
     */
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    @BindView(R.id.login_account)
    EditText loginAccount;
    @BindView(R.id.myPhone_code)
    EditText myPhoneCode;
    @BindView(R.id.myPhone_getCode)
    TextView myPhoneGetCode;
    /**
     * Wraps the get-code view; its start is called only from the success branch of getCode.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        myCountDownTimer = new MyCountDownTimer(myPhoneGetCode);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.myPhone_getCode, R.id.forget_next, R.id.forgetPassword_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myPhone_getCode:
                getCode();
                break;
            case R.id.forget_next:
                checkCodes();
                break;
            case R.id.forgetPassword_close:
                finish();
                break;
        }
    }

    /**
     * Checks the input before any network call: the phone must be non-empty, and the code must be
     * exactly six characters after trimming, so "12345" or "1234567" is rejected. The phone's
     * format is not checked here.
     */
    private void checkCodes() {
        final String dt_phone = loginAccount.getText().toString().trim();
        final String et_verification = myPhoneCode.getText().toString().trim();

        if (TextUtils.isEmpty(dt_phone)) {
            showMessage("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(et_verification) || et_verification.length() != 6) {
            showMessage("请输入正确验证码");
            return;
        }
        showLoadingDialog();

        List<ParamDto> paramDtos = new ArrayList<>();
        paramDtos.add(new ParamDto("phone", dt_phone));
        paramDtos.add(new ParamDto("captcha", et_verification));
        // Sends the same type value "2" as getCode, so the check is made against a code requested
        // by this screen's flow.
        paramDtos.add(new ParamDto("type", "2"));

        Http.http.createApi(AuthApi.class).sendRequest(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.checkCaptcha, paramDtos))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto data) {
                        // Forwards the phone and code it has already checked under the keys
                        // "phone" and "code".
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", dt_phone);
                        bundle.putString("code", et_verification);
                        readyGo(SetPasswordActivity.class , bundle);
                    }

                    // Hides the loading dialog and shows the server's message, leaving the inputs
                    // in place so the user can retry.
                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        showMessage(msg);
                    }
                });
    }

    /**
     * Sends the trimmed account text without checking it locally, so an empty phone still reaches
     * the server, and any rejection is shown through fail.
     */
    private void getCode() {
        showLoadingDialog();
        String account = loginAccount.getText().toString().trim();

        authApi.sendRequest(JsonCreatUtils.getInstance().jsonParamTwo("sendCaptcha", "phone", account, "type", "2"))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto data) {
                        dismissLoadingDialog();
                        showMessage("验证码已发送，请注意查收");
                        // Starting the timer only here means a failed request never starts a
                        // countdown on the get-code view.
                        myCountDownTimer.start();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        showMessage(msg);
                    }
                });
    }
}
