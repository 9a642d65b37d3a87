/*
 * Phone-number screen with two modes, chosen by the "loginType" extra. Without it the screen
 * changes the account's number: the title bar's right button runs initDataSuccess, which sends the
 * new number and captcha to updatePhone and saves the number in Hawk on success. With it the
 * screen binds a number: checkCodes only verifies the captcha with the server, then returns the
 * number and invite code as the activity result. Both modes use getCode to request a captcha,
 * whose success starts the countdown on myPhoneGetCode.
 */
package com.jalromex.xjpai.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 换手机号
 */
public class MyPhoneActivty extends BasicActivity {

    @BindView(R.id.myPhone_title)
    EaseTitleBar myPhoneTitle;
    @BindView(R.id.myPhone_phone)
    EditText myPhonePhone;
    @BindView(R.id.myPhone_code)
    EditText myPhoneCode;
    @BindView(R.id.myPhone_getCode)
    TextView myPhoneGetCode;
    @BindView(R.id.myPhone_password)
    EditText myPhonePassword;

    private AuthApi authApi= Http.http.createApi(AuthApi.class);

    /**
     * Built in init around the get-code TextView; getCode starts it once the server accepts the
     * request.
     */
    private MyCountDownTimer myCountDownTimer;

    @BindView(R.id.myPhone_promoteCode)
    EditText myPhone_promoteCode;
    /**
     * Null or empty selects change mode; any other value selects bind mode. The same test is used
     * in init and in the right-button handler.
     */
    private String loginType;
    @Override
    protected int getViewId() {
        return R.layout.activity_my_phone;
    }

    @Override
    protected void initListener() {
        myPhoneTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty (loginType)){
                    initDataSuccess();
                }else{
                    checkCodes();
                }

            }
        }).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPhoneActivty.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing extra leaves loginType null, which TextUtils.isEmpty treats as change mode.
        loginType = bundle.getString ("loginType");
    }

    @Override
    protected void init() {
        if(TextUtils.isEmpty (loginType)){
            myPhoneTitle.setTitle("换绑手机号");
            // The invite-code field is hidden in change mode, but initDataSuccess still sends its
            // text as promoteCode.
            myPhone_promoteCode.setVisibility(View.GONE);
        }else{
            myPhoneTitle.setTitle("绑定手机号");
            myPhone_promoteCode.setVisibility(View.VISIBLE);
        }

        // The right title text acts as the submit button wired in initListener.
        myPhoneTitle.setRightTextColor(Color.parseColor("#5cd3f7")).setRightText("完成 ");
        myCountDownTimer = new MyCountDownTimer(myPhoneGetCode);
    }

    private void initDataSuccess()
    {
        String phone=myPhonePhone.getText().toString().trim();
        String code=myPhoneCode.getText().toString().trim();

        // Both paths apply the same checks: phone must be non-empty and the trimmed code exactly 6
        // characters. For example, "12345" and "1234567" are rejected, while "123456" passes.
        if(TextUtils.isEmpty(phone)){
            showMessage("请输入手机号码");
            return;
        }

        if(TextUtils.isEmpty(code)||code.length()!=6){
            showMessage("请输入正确验证码");
            return;
        }

        showLoadingDialog ();

        HashMap<String,Object> datas=new HashMap<>();
        datas.put("newPhone",phone);
        datas.put("captcha",code);
        // The same type value "3" is sent with the captcha request in getCode and with the check
        // in checkCodes.
        datas.put("type","3");
        datas.put("promoteCode",myPhone_promoteCode.getText().toString());
        authApi.updatePhone(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.updatePhone,datas)).enqueue(new CallBack <EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoadingDialog ();

                showMessage ("换绑手机成功!");
                if (!TextUtils.isEmpty(phone)) {
                    // Before closing, the new number is stored under the key "phone".
                    Hawk.put("phone", phone);
                }

                MyPhoneActivty.this.finish();
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog ();
                showMessage (message);
            }
        });
    }

    /**
     * Bind path: only checks the captcha with the server. On success it returns the number and the
     * invite code to the caller in "phone" and "promoteCode" extras with RESULT_OK.
     */
    private void checkCodes(){
        String phone=myPhonePhone.getText().toString().trim();
        String code=myPhoneCode.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){
            showMessage("请输入手机号码");
            return;
        }

        if(TextUtils.isEmpty(code)||code.length()!=6){
            showMessage("请输入正确验证码");
            return;
        }

        showLoadingDialog ();

        List<ParamDto> paramDtoList = new ArrayList <> ();
        paramDtoList.add (new ParamDto ("phone", phone));
        paramDtoList.add (new ParamDto ("captcha", code));
        paramDtoList.add (new ParamDto ("type","3"));
        authApi.sendRequest (JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.checkCaptcha,paramDtoList)).enqueue (new CallBack <EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                // The extras are set before setResult and finish, so the caller receives both
                // values with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.putExtra("promoteCode", myPhone_promoteCode.getText().toString().trim());
                setResult(RESULT_OK, intent);
                MyPhoneActivty.this.finish();
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog ();
                showMessage(message);
            }
        });
    }

    @OnClick({R.id.myPhone_getCode, R.id.myPhone_displaypassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myPhone_getCode:
                // A captcha is requested only when a phone number has been typed; the number is
                // read again inside getCode.
                if(!TextUtils.isEmpty(myPhonePhone.getText().toString().trim()))
                {
                    getCode();
                }else
                {
                    showMessage("请输入手机号码");
                }

                break;
            case R.id.myPhone_displaypassword:
                if (PasswordTransformationMethod.getInstance().equals(myPhonePassword.getTransformationMethod())) {
                    //显示明文密码
                    myPhonePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    myPhonePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //将光标移到最后
                myPhonePassword.setSelection(myPhonePassword.getText().length());
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        showLoadingDialog ();
        String phone=myPhonePhone.getText().toString().trim();
        // Builds a request named "sendCaptcha" from two key/value pairs: phone, and type "3".
        authApi.sendRequest (JsonCreatUtils.getInstance().jsonParamTwo("sendCaptcha","phone",phone,"type","3")).enqueue (new CallBack <EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoadingDialog ();
                showMessage ("验证码已发送，请注意查收");
                // The countdown starts only after the server reports success, not when the request
                // is sent.
                myCountDownTimer.start();
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog ();
                showMessage (message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets RESULT_CANCELED for the caller. This same path runs when the title bar's left
        // button is pressed.
        setResult(RESULT_CANCELED);
        finish();
    }
}
