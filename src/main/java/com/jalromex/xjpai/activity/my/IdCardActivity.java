/*
 * Collects a real name and an ID card number, checks them and sends them as a user-info update.
 * Tapping the complete button runs preservation, which validates both fields and posts them
 * through AuthApi. On success it caches the values and a certification flag in Hawk, returns the
 * name and number to the starting screen as result extras and closes. On failure it shows the
 * message passed to fail and stays open, keeping the entered text.
 */
package com.jalromex.xjpai.activity.my;

import android.content.Intent;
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
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 实名验证
 */
public class IdCardActivity extends BasicActivity {

    @BindView(R.id.authentication_title)
    EaseTitleBar authenticationTitle;
    @BindView(R.id.authentication_name)
    EditText authenticationName;
    @BindView(R.id.authentication_idcard)
    EditText authenticationIdcard;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_id_card;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initListener() {
        //标题栏监听
        authenticationTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.authentication_complete)
    public void onViewClicked() {
        preservation();
    }

    /**
     * 修改信息
     */
    private void preservation() {
        //姓名
        if (authenticationName.getText().toString().trim().equals("")) {
            showMessage("姓名不能为空");
            return;
        }
        //身份证
        String strIdCard = authenticationIdcard.getText().toString().trim();
        // Only the trimmed length is checked: "12345" is rejected, while any 15 or 18 characters
        // pass, letters included.
        if (TextUtils.isEmpty(strIdCard) || !(strIdCard.length() == 15 || strIdCard.length() == 18)) {
            showMessage("请输入正确的身份证号");
            return;
        }
        //生成参数
        showLoadingDialog();
        // The request body carries the trimmed name under "realName" and the trimmed number under
        // "idCard".
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("realName", authenticationName.getText().toString().trim());
        paramsMap.put("idCard", strIdCard);
        Http.http.createApi(AuthApi.class)
                .returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.updateUserInfo, paramsMap))
                .enqueue(new CallBack<UserInfoDto>() {
                    @Override
                    public void success(UserInfoDto response) {
                        dismissLoadingDialog();
                        //缓存
                        Hawk.put("idCard", authenticationIdcard.getText().toString().trim());
                        Hawk.put("realName", authenticationName.getText().toString().trim());
                        Hawk.put("certification", "1");
                        //成功之后的操作
                        Intent intent = new Intent();
                        intent.putExtra("name", authenticationName.getText().toString().trim());
                        intent.putExtra("idCard", authenticationIdcard.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        // The screen stays open and the fields keep their text, so the user can
                        // tap complete again.
                        showMessage(message);
                        dismissLoadingDialog();
                    }
                });
    }
}
