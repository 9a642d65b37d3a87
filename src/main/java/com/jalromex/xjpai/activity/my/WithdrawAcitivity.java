/*
 * Shows the balance passed in the bundle, asks the server whether a WeChat account is bound, and
 * submits a withdrawal request. bindingWeixin drives the screen: it sets isBindWeixin and either
 * shows the bound nickname or turns wd_type2 into an authorize button. Authorization goes through
 * ShareSDK. Its three callbacks post a Message through UIHandler to handleMessage. On success that
 * builds myPlatforms and calls addWeixin, and addWeixin's success runs bindingWeixin again.
 * getData, the withdrawal, runs only while isBindWeixin is 1. On success it opens
 * WithdrawResultActivity with the returned order number and finishes.
 */
package com.jalromex.xjpai.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.LogUtils;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.MyAPI;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.BindingWeixinDet;
import com.jalromex.xjpai.model.auth.login.MyPlatforms;
import com.jalromex.xjpai.utils.app.AppUtils;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class WithdrawAcitivity extends BasicActivity implements PlatformActionListener, Handler.Callback {
    /**
     * Stays 0 if the bundle lacks "money". It feeds the balance label, the fill-all button and the
     * detail screen.
     */
    private double money = 0;

    @Override
    protected int getViewId() {
        return R.layout.activity_withdraw;
    }

    /**
     * Set only in bindingWeixin's success callback: 1 when the server reports a bound account,
     * otherwise 0. The withdraw button checks it.
     */
    private int isBindWeixin = 0;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A null bundle leaves money at 0.
        if (bundle != null) money = bundle.getDouble("money", 0);
    }

    @Override
    protected void init() {
        ((EaseTitleBar) this.findViewById(R.id.wd_title)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawAcitivity.this.finish();
            }
        });
        ((EaseTitleBar) this.findViewById(R.id.wd_title)).setRightText("提现明细");
        ((EaseTitleBar) this.findViewById(R.id.wd_title)).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the same balance this screen received on to the detail screen.
                bundle.putDouble("money", money);
                startActivity(bundle, WithdrawDetActivity.class);
            }
        });
        ((TextView) this.findViewById(R.id.wd_balance)).setText("账户余额：" + money);
        // Loads the binding state on startup; the withdraw button stays blocked until this
        // succeeds with type 1.
        bindingWeixin();
    }

    private void bindingWeixin() {
        HashMap<String, String> map = new HashMap<>();
        // The stored user id, or an empty string when Hawk has none.
        map.put("userId", Hawk.get("userid", ""));
        showLoadingDialog();
        myAPi.bindingWeixin(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.bindingWeixin, map)).enqueue(new CallBack<BindingWeixinDet>() {
            @Override
            public void success(BindingWeixinDet det) {
                dismissLoadingDialog();
                // A null det or any type other than 1 counts as unbound and shows the authorize
                // button.
                if (det != null && det.type == 1) {
                    ((TextView) findViewById(R.id.wd_type1)).setText("微信昵称");
                    ((TextView) findViewById(R.id.wd_type2)).setText(det.nickName);
                    ((TextView) findViewById(R.id.wd_type2)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) findViewById(R.id.wd_type2)).setBackgroundColor(Color.parseColor("#ffffff"));
                    ((TextView) findViewById(R.id.wd_type2)).setOnClickListener(null);
                    isBindWeixin = 1;
                } else {
                    isBindWeixin = 0;
                    ((TextView) findViewById(R.id.wd_type1)).setText("微信授权");
                    ((TextView) findViewById(R.id.wd_type2)).setText("点击授权");
                    ((TextView) findViewById(R.id.wd_type2)).setTextColor(Color.parseColor("#ffffff"));
                    ((TextView) findViewById(R.id.wd_type2)).setBackgroundColor(Color.parseColor("#FF6666"));
                    ((TextView) findViewById(R.id.wd_type2)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isWeixinAvilible(WithdrawAcitivity.this)) {
                                // The dialog stays up until handleMessage dismisses it on failure
                                // or cancel, or until addWeixin's callbacks do.
                                showLoadingDialog();
                                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                                platform.setPlatformActionListener(WithdrawAcitivity.this);
                                platform.authorize();
                            } else {
                                WithdrawAcitivity.this.showMessage("您还没有安装微信，请先安装微信客户端");
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(int error, String msg) {
                // On failure isBindWeixin keeps its previous value (0 at first), so withdrawal
                // stays blocked.
                dismissLoadingDialog();
                WithdrawAcitivity.this.showMessage(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        this.findViewById(R.id.wd_removeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextView) WithdrawAcitivity.this.findViewById(R.id.wd_input)).setText(String.valueOf(money));
            }
        });
        this.findViewById(R.id.wd_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBindWeixin == 1) {
                    getData();
                } else {
                    WithdrawAcitivity.this.showMessage("请先授权微信");
                }
            }
        });
        this.findViewById(R.id.wd_type2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isWeixinAvilible(WithdrawAcitivity.this)) {
                    showLoadingDialog();
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    // Clears ShareSDK's stored authorization for WeChat, so authorize starts a
                    // fresh login.
                    weixin.removeAccount(true);
                    weixin.setPlatformActionListener(WithdrawAcitivity.this);
                    weixin.authorize();
                } else {
                    WithdrawAcitivity.this.showMessage("您还没有安装微信，请先安装微信客户端");
                }

            }
        });
    }

    private void getData() {
        double input = 0;
        try {
            // Empty or non-numeric text throws; the exception is swallowed and input stays 0.
            input = Double.parseDouble(((TextView) WithdrawAcitivity.this.findViewById(R.id.wd_input)).getText().toString());
        } catch (Exception e) {
        }
        // Both unparsable text and an explicit zero end here. E.g. "abc" gives 0 and shows the
        // prompt, while "20" goes on as 20.0.
        if (input == 0) {
            this.showMessage("请输入提现金额");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Hawk.get("userid", ""));
        map.put("type", "1");
        // String.valueOf sends 20 as "20.0".
        map.put("money", String.valueOf(input));
        showLoadingDialog();
        myAPi.withdrawalRecord(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.withdrawalRecord, map)).enqueue(new CallBack<String>() {
            @Override
            public void success(String s) {
                dismissLoadingDialog();
                Bundle bundle = new Bundle();
                // The success body is taken as the order number. finish() removes this screen, so
                // going back skips it.
                bundle.putString("orderNo", s);
                startActivity(bundle, WithdrawResultActivity.class);
                finish();
            }

            @Override
            public void fail(int error, String msg) {
                dismissLoadingDialog();
                WithdrawAcitivity.this.showMessage(msg);
            }
        });
    }

    /**
     * A field initializer, so it runs at construction, before any lifecycle method calls
     * bindingWeixin.
     */
    private MyAPI myAPi = Http.http.createApi(MyAPI.class);


    /**
     * Every posted message carries this what value; handleMessage switches only on arg1.
     */
    private int MSG_ACTION_CCALLBACK = 0;
    private MyPlatforms myPlatforms;

    @Override
    public boolean handleMessage(Message msg) {
        // arg1 is 1, 2 or 3, as set by onComplete, onError and onCancel.
        switch (msg.arg1) {
            case 1: {
                // 成功
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();

                Platform platform = (Platform) msg.obj;
                LogUtils.e(platform.getDb().exportData());

                String userId = platform.getDb().getUserId();
                String name = platform.getDb().getUserName();
                String userIcon = platform.getDb().getUserIcon();
                String userGender = platform.getDb().getUserGender();
                // openId is read from the platform db by key, not through a typed getter.
                String openId = platform.getDb().get("openId");
                myPlatforms = new MyPlatforms();
                myPlatforms.setUserId(userId);
                myPlatforms.setUserName(name);
                myPlatforms.setUserIcon(userIcon);
                myPlatforms.setOpenId(openId);
                // "m" maps to "1"; any other value, including null, maps to "2".
                if ("m".equals(userGender)) {
                    myPlatforms.setUserGender("1");
                } else {
                    myPlatforms.setUserGender("2");
                }
                // The loading dialog from the click stays up here. addWeixin shows it again and
                // dismisses it in its callbacks.
                addWeixin();
            }
            break;
            case 2: {
                // 失败
                dismissLoadingDialog();
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();

            }
            break;
            case 3: {
                // 取消
                dismissLoadingDialog();
                Toast.makeText(this, "授权取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // msg.obj carries the platform, which only the success case in handleMessage reads.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);

    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);

    }

    private void addWeixin() {
        // Reached with myPlatforms null only if called before a successful authorization;
        // handleMessage always sets it first.
        if (myPlatforms == null) {
            this.showMessage("请先微信授权");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Hawk.get("userid", ""));
        map.put("thirdAccount", myPlatforms.getUserId());
        map.put("openId", myPlatforms.getOpenId());
        map.put("nickName", myPlatforms.getUserName());
        map.put("avatar", myPlatforms.getUserIcon());
        showLoadingDialog();
        myAPi.addWeixin(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.addWeixin, map)).enqueue(new CallBack<String>() {
            @Override
            public void success(String s) {
                dismissLoadingDialog();
                // Rerunning bindingWeixin switches the screen to the nickname view and sets
                // isBindWeixin to 1 if the server now reports the binding.
                bindingWeixin();
            }

            @Override
            public void fail(int error, String msg) {
                dismissLoadingDialog();
                WithdrawAcitivity.this.showMessage(msg);
            }
        });
    }
}
