/*
 * Runs the phone-number login and registration screen and the WeChat/QQ sign-in, and ends every
 * successful path by logging into the Hyphenate chat client and storing the user profile. The two
 * title tabs switch one form between login and register mode, and the main button then picks
 * login() or register() by reading its own label. WeChat/QQ authorization goes through ShareSDK,
 * whose callbacks are reposted as messages to handleMessage, which fills myPlatforms and calls
 * isbinding(). That either calls thirdLogin at once or opens a phone-binding screen first and
 * continues in onActivityResult. All server paths meet in loginEaseMob, which calls saveData on
 * success, while the static logOut clears the stored keys again.
 */
package com.jalromex.xjpai.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalromex.xjpai.BaseApplication;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.my.MyPhoneActivty;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.easemob.DemoDBManager;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.http.ParamDto;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.auth.login.MyPlatforms;
import com.jalromex.xjpai.utils.MyCountDownTimer;
import com.jalromex.xjpai.utils.app.AppManager;
import com.jalromex.xjpai.utils.app.AppUtils;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.mob.tools.utils.UIHandler;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录的activity
 */
public class LoginActivity extends BasicActivity implements PlatformActionListener, Handler.Callback {


    /**
     * Tag used for the chat-login log lines. Other log calls in this class pass their own literal
     * tags.
     */
    private static final String TAG = "LoginActivity";
    @BindView(R.id.login_portrait)
    EaseImageView loginPortrait;//用户的头像
    @BindView(R.id.login_loginTitle)
    TextView loginLoginTitle;//登陆的Title
    @BindView(R.id.login_registerTitle)
    TextView loginRegisterTitle;//注册的title
    @BindView(R.id.login_account)
    EditText loginAccount;//手机号
    @BindView(R.id.login_password)
    EditText loginPassword;//密码
    @BindView(R.id.login_forgetPasswordTitle)
    TextView loginForgetPasswordTitle;//忘记密码
    @BindView(R.id.login_chebox)
    CheckBox loginChebox;//同意登录协议
    @BindView(R.id.login_tv_user)
    TextView loginTvUser;//登录协议
    @BindView(R.id.myPhone_getCode)
    TextView myPhoneGetCode;//获取验证码
    @BindView(R.id.myPhone_code)
    EditText myPhoneCode;//输入验证码
    @BindView(R.id.login_login)
    Button loginLogin;//登录按钮
    @BindView(R.id.myPhone_codeLL)
    RelativeLayout myPhoneCodeLL;//验证码的布局

    /**
     * Invitation-code row, shown only in register mode. Its trimmed text is sent as promoteCode by
     * register().
     */
    @BindView(R.id.myPhone_invitationLL)
    RelativeLayout myPhone_invitationLL;
    @BindView(R.id.myPhone_invitation)
    EditText myPhone_invitation;

    /**
     * Created once per activity instance from the shared Http client. Used for the captcha,
     * register, login, bind-check and third-party login requests.
     */
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Set as msg.what on every ShareSDK callback message. handleMessage never reads what and
     * switches on arg1 instead.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    /**
     * Built in init around the get-code view, and started only after a captcha request succeeds.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Filled by handleMessage after a successful authorization. isbinding and thirdLogin read it,
     * so they must only run after that step.
     */
    private MyPlatforms myPlatforms;
    /**
     * Set in the same click branch that starts authorization. Read later by isbinding and
     * thirdLogin, and passed to the phone-binding screen as loginType.
     */
    private String type;//登录方式 2微信 3qq
    /**
     * Filled only from the binding screen's result. thirdLogin sends it only when a phone number
     * is present.
     */
    private String promoteCode;//绑定手机时填的邀请码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        // Layout id handed to the base class.
        return R.layout.activity_login;
    }

    /**
     * Left empty, so this screen reads no extras.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        // Fullscreen flag, so the status bar is hidden on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        initView();
        myCountDownTimer = new MyCountDownTimer(myPhoneGetCode);
        // Passing the login title view selects login mode at start. The login tab gets 28sp bold
        // text, the code and invitation rows are hidden, and the button reads 登录.
        onViewClicked(loginLoginTitle);
        // Shows the avatar stored by an earlier saveData. The default "" makes a missing key
        // behave like an empty value, so nothing is loaded.
        if (!TextUtils.isEmpty(Hawk.get("user_avatar", ""))) {
            ImageLoadUtil.displayImage(this, Hawk.get("user_avatar", ""), loginPortrait);
        }
        // Runs an XUpdate check against Constants.baseUrl every time init runs.
        XUpdate.newBuild(this)
                .updateUrl(Constants.baseUrl)
                .update();
    }

    @Override
    protected void initListener() {

    }

    private void initView() {
        removeStatusBarView();

        // Returns true only for key events whose code is ENTER, so Enter presses in the account
        // and password fields are consumed. A null event (an IME action with no key event) returns
        // false and keeps the default handling.
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        };

        // Listeners are attached only if the fields were bound.
        if (loginAccount != null) {
            loginAccount.setOnEditorActionListener(editorActionListener);
        }

        if (loginPassword != null) {
            loginPassword.setOnEditorActionListener(editorActionListener);
        }

        // The agreement label opens UserAgreementActivity.
        loginTvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * One handler for all listed ids. init also calls it directly with the login title view.
     */
    @OnClick({R.id.login_loginTitle, R.id.login_registerTitle, R.id.login_displaypassword, R.id.login_forgetPasswordTitle, R.id.tv_wechat, R.id.tv_qq, R.id.myPhone_getCode, R.id.login_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_loginTitle:
                loginLoginTitle.getPaint().setFakeBoldText(true);
                loginLoginTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                loginRegisterTitle.getPaint().setFakeBoldText(false);
                loginRegisterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // Login mode hides the captcha and invitation rows, so login() needs only the
                // phone and password.
                myPhoneCodeLL.setVisibility(View.GONE);
                myPhone_invitationLL.setVisibility(View.GONE);
                // This label text is the mode flag that the login_login case reads back. Changing
                // either string here means changing the matching comparison below.
                loginLogin.setText("登录");
                break;
            case R.id.login_registerTitle:
                loginLoginTitle.getPaint().setFakeBoldText(false);
                loginLoginTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                loginRegisterTitle.getPaint().setFakeBoldText(true);
                loginRegisterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                // Register mode shows the captcha and invitation rows that register() reads.
                myPhoneCodeLL.setVisibility(View.VISIBLE);
                myPhone_invitationLL.setVisibility(View.VISIBLE);
                loginLogin.setText("注册");
                break;
            case R.id.login_displaypassword:
                // If the field is masked it switches to HideReturnsTransformationMethod, which
                // shows plain text; otherwise it masks the field again.
                if (PasswordTransformationMethod.getInstance().equals(loginPassword.getTransformationMethod())) {
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after the transformation
                // changes.
                loginPassword.setSelection(loginPassword.getText().length());
                break;
            case R.id.login_forgetPasswordTitle:
                readyGo(ForgetPasswordActivity.class);
                break;
            case R.id.myPhone_getCode:
                // Requests a captcha with type value 1, the only value this screen sends.
                getcaptcha(1);
                break;
            case R.id.tv_wechat:
                // Checks that the client is installed before authorizing. The loading dialog shown
                // here stays up until a failure or cancel message arrives, or until the later
                // login chain dismisses it.
                if (AppUtils.isWeixinAvilible(this)) {
                    showLoadingDialog();
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(this);
                    wechat.authorize();
                    // Set just after authorize() is called. The value is only read once the
                    // callback message has been handled.
                    type = "2";
                } else {
                    showMessage("您还没有安装微信，请先安装微信客户端");
                }
                break;
            case R.id.tv_qq:
                if (AppUtils.isQQClientAvailable(this)) {
                    showLoadingDialog();
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(this);
                    qq.authorize();
                    type = "3";
                } else {
                    showMessage("您还没有安装QQ，请先安装QQ客户端");
                }
                break;
            case R.id.login_login:
                // Picks the action by the button label that the title tabs set.
                if ("登录".equals(loginLogin.getText().toString())) {
                    login();
                } else if ("注册".equals(loginLogin.getText().toString())) {
                    register();
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1: {
                Toast.makeText(LoginActivity.this, "授权登陆成功", Toast.LENGTH_SHORT).show();//已经获取到授权信息
                // On success obj holds the Platform. On error it holds a Throwable, which case 2
                // never reads.
                Platform platform = (Platform) msg.obj;
                String id = platform.getDb().getUserId();//账号的id
                String accName = platform.getDb().getUserName();//用户的昵称
                String accIcon = platform.getDb().getUserIcon();//用户的头像连接
                String gender = platform.getDb().getUserGender();//性别
                myPlatforms = new MyPlatforms();
                myPlatforms.setUserId(id);
                myPlatforms.setUserName(accName);
                myPlatforms.setUserIcon(accIcon);
                // "m" maps to "1"; anything else, including null or an empty gender, maps to "2".
                if ("m".equals(gender)) {
                    myPlatforms.setUserGender("1");
                } else {
                    myPlatforms.setUserGender("2");
                }
                // The loading dialog stays up, because isbinding and the calls after it dismiss
                // it.
                isbinding();
                break;
            }
            case 2: {
                // 失败
                dismissLoadingDialog();
                Toast.makeText(LoginActivity.this, "授权登陆失败", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                // 取消
                dismissLoadingDialog();
                Toast.makeText(LoginActivity.this, "授权登陆取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Returns false in every case.
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // ShareSDK success callback. It packs the platform into a message and hands it to
        // UIHandler with this activity as the Handler.Callback, so handleMessage does the work.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        // arg2 is filled with android.R.attr.action in all three callbacks, but handleMessage
        // never reads it.
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Same message shape as onComplete with arg1 = 2, carrying the Throwable as obj.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Same message shape with arg1 = 3, carrying the platform.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * 获取验证码
     *
     * @param type 验证码类型
     */
    private void getcaptcha(int type) {
        // The phone is trimmed at its ends only and must be exactly 11 characters; digits are not
        // checked. For example, " 13800000000 " passes, while a 10-character entry or one with an
        // inner space is rejected.
        String phone = loginAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }
        showLoadingDialog();
        // Sends the business code "sendCaptcha" with the phone and type as two key/value pairs.
        authApi.sendRequest(JsonCreatUtils.getInstance().jsonParamTwo("sendCaptcha", "phone", phone, "type", String.valueOf(type)))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoadingDialog();
                        showMessage("验证码已发送，请注意查收");
                        // The countdown starts only on success, so the user can request again
                        // right after a failure.
                        myCountDownTimer.start();
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        dismissLoadingDialog();
                        showMessage(message);
                    }
                });

    }

    /**
     * 注册
     */
    private void register() {
        // Checks the password, then the captcha, then the phone. The first failing check shows its
        // message and stops.
        String password = loginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showMessage("密码不能为空");
            return;
        }
        String code = myPhoneCode.getText().toString().trim();//验证码
        // The captcha must be exactly 6 characters after trimming.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            showMessage("请输入正确的验证码");
            return;
        }
        String phone = loginAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号码");
            return;
        }
        showLoadingDialog();

        List<ParamDto> paramDtos = new ArrayList<>();
        paramDtos.add(new ParamDto("phone", phone));//手机号码
        paramDtos.add(new ParamDto("password", password));//密码
        paramDtos.add(new ParamDto("captcha", code));//验证码
        // Sends type "1", the same value getcaptcha(1) used when requesting the code.
        paramDtos.add(new ParamDto("type", String.valueOf(1)));
        // Sent even when empty, because the invitation code is optional here.
        paramDtos.add(new ParamDto("promoteCode", myPhone_invitation.getText().toString().trim()));
        authApi.returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.register, paramDtos))
                .enqueue(new CallBack<UserInfoDto>() {
                    @Override
                    public void success(UserInfoDto response) {
                        dismissLoadingDialog();
                        showMessage("注册成功");
                        // The register response is not used. login() re-reads the same fields,
                        // validates them again and sends a normal login request.
                        login();
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        dismissLoadingDialog();
                        showMessage(message);
                    }
                });

    }

    /**
     * 登录
     */
    private void login() {
        // Same 11-character rule as getcaptcha, though the message mentions only an empty number.
        final String phone = loginAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("手机号码不能为空");
            return;
        }
        String password = loginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showMessage("密码不能为空");
            return;
        }
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // Push registration id from Hawk, or an empty string if none was stored.
        map.put("jpushId", Hawk.get("registrationID", ""));
        authApi.returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.login, map))
                .enqueue(new CallBack<UserInfoDto>() {
                    @Override
                    public void success(UserInfoDto response) {
                        // A status of "2" stops the flow: there is no chat login, and has_login is
                        // set to false.
                        if ("2".equals(response.getStatus())) {
                            dismissLoadingDialog();
                            showMessage("您已被封号，如有疑问请与客服联系");
                            Hawk.put("has_login", false);
                        } else {
                            // Any other status goes on to the chat login with the loading dialog
                            // still showing.
                            loginEaseMob(response);
                        }
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        dismissLoadingDialog();
                        showMessage(message);
                    }
                });


    }

    private void loginEaseMob(final UserInfoDto response) {
        // These two keys are removed before the chat login, and saveData writes them again on
        // success. If the chat login fails, they stay removed.
        Hawk.remove("userCode");
        Hawk.remove("promoteCode2");
        Log.i("TAG", "UserInfoDtoresponse" + response.getHuanAcc());
        // Logs into the chat client with the account and password returned by the server.
        EMClient.getInstance().login(response.getHuanAcc(), response.getHuanPass(), new EMCallBack() {

            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                Log.d(TAG, "login: onSuccess");
                // ** 第一次登录或者之前logout后再登录，加载所有本地群和会话
                // ** manually load all local groups and conversations in case we are auto login
                DemoDBManager.getInstance().closeDB();
                // 设置当前用户名
                EaseMobHelper.getInstance().setCurrentUserName(response.getHuanAcc());
                // 加载群组列表
                EMClient.getInstance().groupManager().loadAllGroups();
                // 加载会话列表
                EMClient.getInstance().chatManager().loadAllConversations();
                // 更新推送昵称
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        BaseApplication.currentUserNick.trim());
                // A failed push-nickname update is only logged and does not stop the login.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                showMessage("登录成功");
                // saveData stores the profile. If AppManager holds no MainActivity, it also
                // finishes all activities and starts MainActivity in a new task. readyGo then
                // opens MainActivity from here, and finish closes this screen.
                saveData(response);
                //获取当前登录的用户昵称和头像并缓存
                EaseMobHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                readyGo(MainActivity.class);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d(TAG, "login: onError: " + code);
                // Error handling switches to the UI thread before touching dialogs and toasts.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // On USER_ALREADY_LOGIN it logs the chat client out and retries
                        // loginEaseMob with the same response. A repeated error of the same kind
                        // loops through this branch again.
                        if (code == EMError.USER_ALREADY_LOGIN) {
                            EMClient.getInstance().logout(true, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    loginEaseMob(response);
                                }

                                @Override
                                public void onError(int code, String error) {
                                    dismissLoadingDialog();
                                    showMessage("登录失败 " + code + ":" + error);
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }
                            });
                        } else {
                            // Other errors close the dialog and show the code with the message.
                            dismissLoadingDialog();
                            showMessage("登录失败 " + code + ":" + message);
                        }
                    }
                });
            }
        });
    }

    /**
     * 保存数据
     *
     * @param response
     */
    public static void saveData(UserInfoDto response) {
        // Static, so it needs no activity instance. A null response returns before anything is
        // written.
        if (response == null) {
            return;
        }
        Log.d("msg", "开始保存数据");
        // The session changes only when the new id is non-empty. An empty sessionId keeps the
        // previous Constants.user_session and its stored copy.
        if (!TextUtils.isEmpty(response.getSessionId())) {
            Constants.user_session = response.getSessionId();
            Hawk.put("user_session", response.getSessionId());
        }

        // The remaining fields are written whether or not they are set, so null values from the
        // response are stored as they are.
        Hawk.put("easeAccount", response.getHuanAcc());
        Hawk.put("user_avatar", response.getAvatar());
        Hawk.put("idCard", response.getIdCard());
        Hawk.put("sex", response.getSex());
        Hawk.put("birthDay", response.getBirthDay());
        Hawk.put("userid", response.getUserId());
        Hawk.put("logintype", response.getType());
        Hawk.put("realName", response.getRealName());
        Hawk.put("id", response.getId());
        Hawk.put("level", response.getLevel());
        Hawk.put("nickname", response.getNickName());
        Hawk.put("phone", response.getPhone());
        Hawk.put("signature", response.getSignature());
        Hawk.put("status", response.getStatus());
        Hawk.put("certification", response.getIsCert());
        Hawk.put("Collection", response.getFaCount());
        Hawk.put("comment", response.getCoCount());
        Hawk.put("userCode", response.getUserCode());
        Hawk.put("promoteCode2", response.getPromoteCode());

        // Caches an EaseUser keyed by the chat account, with the avatar, nickname, sex and
        // signature that the chat UI displays.
        EaseUser user = new EaseUser(response.getHuanAcc());
        user.setAvatar(response.getAvatar());
        user.setNickname(response.getNickName());
        user.setSex(response.getSex());
        user.setSignature(response.getSignature());
        UserCacheManager.save(user);

        // has_login and the whole response object are written after every single field.
        Hawk.put("has_login", true);
        Hawk.put("userinfo", response);
        // The MainActivity is missing after a logout. In that case every activity is finished and
        // MainActivity is started fresh.
        if (!AppManager.get().containActivity(MainActivity.class)) {
            //退出登录后，task里面就不会有mainactivity了
            AppManager.get().finishAllActivity();
            //替换 mainactivity栈
            Intent intent = new Intent(BaseApplication.getContext(), MainActivity.class);
            // NEW_TASK is needed because the start comes from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            BaseApplication.getContext().startActivity(intent);

        }
    }

    /**
     * Removes the stored QQ and WeChat authorizations, logs out of chat, resets the helper and
     * clears the session and profile keys. user_avatar, userCode and promoteCode2 are not in the
     * list, so init can still show the last avatar after logout.
     */
    public static void logOut(boolean isChangedAccount) {
        if (ShareSDK.getPlatform(QQ.NAME) != null) {
            ShareSDK.getPlatform(QQ.NAME).removeAccount(true);
        }
        if (ShareSDK.getPlatform(Wechat.NAME) != null) {
            ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
        }
        // Passes false when isChangedAccount is true and true otherwise. The callbacks only log.
        EMClient.getInstance().logout(isChangedAccount ? false : true, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("LoginActivity", "onSuccess: 其他设别登录了， 退出登录成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("LoginActivity", "onError: " + code + " message:" + message);
            }
        });

        // Runs right after logout is called, without waiting for its callback.
        EaseMobHelper.getInstance().reset();
        Constants.user_session = "";
        Hawk.remove(
                "user_session"
                , "easeAccount"
                , "idCard"
                , "sex"
                , "birthDay"
                , "userid"
                , "logintype"
                , "realName"
                , "id"
                , "level"
                , "nickname"
                , "phone"
                , "signature"
                , "status"
                , "certification"
                , "Collection"
                , "comment"
                , "userinfo"
                , "has_login"
        );
    }

    /**
     * 第三方登录之前查询手机号是否绑定
     */
    private void isbinding() {
        // Asks the server whether this third-party account (loginType plus the platform user id)
        // already has a bound phone.
        authApi.thirdIsBindPhone(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.thirdIsBindPhone, "loginType", type, "thirdAccount", myPlatforms.getUserId()))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // If it is already bound, thirdLogin is called without a phone or
                        // promoteCode.
                        thirdLogin(null);
                    }

                    @Override
                    public void fail(int code, String message) {
                        // Error code 15 opens MyPhoneActivty for result with request 10000,
                        // passing loginType, and leaves the dialog up. Any other code dismisses
                        // the dialog and shows the message.
                        if (code == 15) {
                            Bundle bundle = new Bundle();
                            bundle.putString("loginType", type);
                            readyGoForResult(MyPhoneActivty.class, 10000, bundle);
                        } else {
                            dismissLoadingDialog();
                            showMessage(message);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10000 is handled. RESULT_OK reads the promoteCode and phone extras and
        // continues the login; RESULT_CANCELED only closes the dialog.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                promoteCode = data.getStringExtra("promoteCode");
                thirdLogin(data.getStringExtra("phone"));
            } else if (resultCode == RESULT_CANCELED) {
                dismissLoadingDialog();
            }
        }
    }


    /**
     * 三方登录
     */
    private void thirdLogin(String phone) {
        // Sends the platform profile gathered in handleMessage. phone and promoteCode are added
        // only when a phone came back from the binding screen.
        Map<String, String> map = new HashMap<>();
        map.put("loginType", type);
        map.put("thirdAccount", myPlatforms.getUserId());
        map.put("avatar", myPlatforms.getUserIcon());
        map.put("name", myPlatforms.getUserName());
        map.put("sex", myPlatforms.getUserGender());
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
            map.put("promoteCode", promoteCode);
        }
        map.put("jpushId", Hawk.get("registrationID", ""));
        authApi.thirdLogin(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.thirdLogin, map))
                .enqueue(new CallBack<UserInfoDto>() {
                    @Override
                    public void success(UserInfoDto response) {
                        // Goes straight to the chat login. Unlike login(), it has no status "2"
                        // check.
                        loginEaseMob(response);
                    }

                    @Override
                    public void fail(int errorCode, String message) {
                        // On failure it shows the message and dismisses the dialog that has been
                        // up since the WeChat/QQ tap.
                        showMessage(message);
                        dismissLoadingDialog();
                    }
                });
    }

}
