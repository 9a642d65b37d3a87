/*
 * Lets the signed-in user edit their profile. init fills the fields from Hawk storage. The title
 * bar's right button runs preservation, which posts the edited values through AuthApi; on success,
 * sendCmdMessage broadcasts them as a CMD message to every contact and joined group and then
 * closes the screen. The avatar menu and the sex menu share one PopupDialog. A picked or captured
 * photo is uploaded with FilePut, and only the returned URL is kept in partyImg. The exit row
 * chains a server logout into an EMClient logout, then finishes all activities and opens
 * MainActivity.
 */
package com.jalromex.xjpai.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.NormalDialog;
import com.jalromex.xjpai.dialog.PopupDialog;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.interfaces.OnBtnClickL;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.utils.GalleryUtils;
import com.jalromex.xjpai.utils.app.AppManager;
import com.jalromex.xjpai.utils.file.FilePut;
import com.jalromex.xjpai.utils.file.SdCardUtil;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.jalromex.xjpai.widget.anim.BounceTopEnter;
import com.jalromex.xjpai.widget.anim.SlideBottomExit;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationActivity extends BasicActivity implements
        PopupDialog.OnItemClickListener, OnDateSetListener {
    private static final String TAG = "InformationActivity";
    @BindView(R.id.information_title)
    EaseTitleBar informationTitle;
    @BindView(R.id.information_hand)
    EaseImageView informationHand;
    @BindView(R.id.information_name)
    EditText informationName;
    @BindView(R.id.information_sex)
    TextView informationSex;
    @BindView(R.id.information_birth)
    TextView informationBirth;
    @BindView(R.id.information_authentication)
    TextView informationAuthentication;
    @BindView(R.id.information_autograph)
    EditText informationAutograph;

    /**
     * These request codes differ from each other and from the literal 1 used for IdCardActivity,
     * so onActivityResult can tell the three results apart.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private final int REQUEST_CODE_CAMERA = 1000;
    /**
     * One dialog serves both the sex menu and the photo menu; its items live in mData.
     */
    private PopupDialog dialog;
    private FunctionConfig functionConfig;
    private TimePickerDialog mDialogAll;
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Items the shared dialog currently shows. onViewClicked refills it before each show, and
     * onItemClick reads it back to learn which menu is open.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * partyImg is the avatar URL sent on save. It starts from Hawk and is replaced only after an
     * upload succeeds. realName and idCard also start from Hawk and are overwritten by the
     * IdCardActivity result.
     */
    private String partyImg = "", realName = "", idCard = "";
    /**
     * Path the camera writes to. It is set just before the camera opens and read back in
     * onActivityResult.
     */
    private String tempImage;

    @Override
    protected int getViewId() {
        return R.layout.actvity_information;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        // Gallery configuration that onItemClick passes to every openGalleryMuti call.
        functionConfig = GalleryUtils.getFbdtFunction(1);
        dialog = new PopupDialog(this, mData);
        dialog.setOnItemClickListener(this);
        informationTitle.setRightTextColor(Color.parseColor("#5cd3f7"))
                .setRightText("完成 ");
        // The birth-date picker shows only year, month and day, does not wrap around, and cannot
        // go later than the moment init runs. A chosen date arrives in onDateSet.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setTitleStringId("选择出生日期")
                .setSureStringId("确定")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(-2208974743000L)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(946656001000L)
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.btn_color))
                .setWheelItemTextSize(12)
                .build();
        // partyImg, realName and idCard are kept in fields because the upload, save and identity
        // steps reuse or replace them.
        partyImg = Hawk.get("user_avatar", "");
        realName = Hawk.get("realName", "");
        idCard = Hawk.get("idCard", "");
        ImageLoadUtil.displayImage(mContent, partyImg, informationHand);
        informationName.setText(getUserName());
        // A stored sex of "1" shows "男" and "2" shows "女". Any other value leaves the label as
        // laid out, and preservation then sends no sex.
        if ("1".equals(Hawk.get("sex", ""))) {
            informationSex.setText("男");
        } else if ("2".equals(Hawk.get("sex", ""))) {
            informationSex.setText("女");
        }
        informationBirth.setText(Hawk.get("birthDay", ""));
        // The authentication row shows the stored idCard, not realName.
        informationAuthentication.setText(Hawk.get("idCard", ""));
        informationAutograph.setText(Hawk.get("signature", ""));
    }

    @Override
    protected void initListener() {
        // The right title button saves and the left one closes without saving.
        informationTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preservation();
            }
        }).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The tapped item's text tells the two menus apart. At position 0, "男" sets the sex label;
     * anything else opens the camera. At position 1, "女" sets the sex label; anything else opens
     * the gallery.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            if ("男".equals(mData.get(0))) {
                informationSex.setText("男");
            } else {
                showCameraAction();
            }
        } else {
            if ("女".equals(mData.get(1))) {
                informationSex.setText("女");
            } else {
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
            }
        }
    }

    /**
     * 拍照
     */
    private void showCameraAction() {
        // 跳转到系统照相机
        tempImage = SdCardUtil.getCacheTempImage(mContent);
        // The result comes back to onActivityResult with REQUEST_CODE_CAMERA, and tempImage holds
        // the file to upload.
        openCamera(tempImage, REQUEST_CODE_CAMERA);
    }

    /**
     * Handles gallery picks. Only the first photo is uploaded, and the avatar changes only when
     * the upload returns a URL. A failed upload shows a message and keeps the old partyImg.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null or empty result list does nothing.
            if (resultList != null && resultList.size() > 0) {
                //上传云后显示，没上传后不显示
                FilePut.doSubmitImg(InformationActivity.this, resultList.get(0).getPhotoPath(), new FilePut.CallBack() {
                    @Override
                    public void onSuccess(String url) {
                        partyImg = url;
                        //图片显示
                        ImageLoadUtil.displayImage(mContent, partyImg, informationHand);
                    }

                    @Override
                    public void onError(String error, String msg) {
                        showMessage("图片上传失败!");
                    }

                    @Override
                    public void onProcess(long rate) {
                    }
                });

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Gallery failures are only logged; the user sees nothing.
            Log.d(TAG, "onHanlderFailure: requestCode=" + requestCode + ";errorMsg" + errorMsg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of the camera or the identity
        // screen leaves every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Without a camera path there is nothing to upload.
                if (!TextUtils.isEmpty(tempImage)) {
                    // The loading dialog covers the upload, and each outcome dismisses it before
                    // updating the avatar or showing the error.
                    showLoadingDialog();
                    FilePut.doSubmitImg(mContent, tempImage, new FilePut.CallBack() {
                        @Override
                        public void onSuccess(String url) {
                            dismissLoadingDialog();
                            partyImg = url;
                            ImageLoadUtil.displayImage(mContent, partyImg, informationHand);
                        }

                        @Override
                        public void onError(String error, String msg) {
                            dismissLoadingDialog();
                            showMessage(msg);
                        }

                        @Override
                        public void onProcess(long rate) {
                        }
                    });
                }
            } else if (requestCode == 1) {
                // Request code 1 is the IdCardActivity result. realName and idCard are overwritten
                // from the extras either way, but the label changes only when both came back
                // non-empty.
                realName = data.getStringExtra("name");
                idCard = data.getStringExtra("idCard");
                if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard)) {
                    informationAuthentication.setText(idCard);
                }
            }
        }
    }

    /**
     * 提交个人信息
     */
    private void preservation() {
        // The avatar URL is always sent. The nickname is sent only when it differs from
        // getUserName().
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", partyImg);
        String nickName = informationName.getText().toString();
        // An empty nickname aborts the save before the loading dialog appears.
        if (TextUtils.isEmpty(nickName)) {
            showMessage("请输入昵称");
            return;
        } else if (!nickName.equals(getUserName()))
            map.put("nickName", nickName);
        // Sex is sent only when the label reads exactly "男" ("1") or "女" ("2"), so a blank label
        // leaves sex out of the request.
        if (informationSex.getText().toString().trim().equals("男")) {
            map.put("sex", "1");
        } else if (informationSex.getText().toString().trim().equals("女")) {
            map.put("sex", "2");
        }
        // Birthday is sent as the label text: yyyy-MM-dd after a picker choice, otherwise whatever
        // init loaded from Hawk.
        map.put("birthDay", informationBirth.getText().toString().trim());
        map.put("signature", informationAutograph.getText().toString().trim());
        // On success this dialog stays up until sendCmdMessage finishes; only fail dismisses it
        // here.
        showLoadingDialog();
        authApi.returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.updateUserInfo, map)).enqueue(new CallBack<UserInfoDto>() {

            @Override
            public void success(UserInfoDto user) {
                // The server update must succeed before contacts and groups are told about the
                // change.
                sendCmdMessage();
            }

            @Override
            public void fail(int errCode, String message) {
                dismissLoadingDialog();
                showMessage(message);
            }
        });
    }

    /**
     * 发送透传消息to我的朋友和群
     */
    private void sendCmdMessage() {
        // Builds one CMD message with the action "updateUserInfo" that carries the new profile as
        // attributes. It also updates the local cache of the user's own avatar and nickname, so
        // the chat screens show them at once.
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setAttribute("nickName",
                informationName.getText().toString().trim());
        cmdMsg.setAttribute("signature",
                informationAutograph.getText().toString().trim());
        cmdMsg.setAttribute("avatar", partyImg);
        // The sender's chat account is included so receivers know whose profile changed.
        cmdMsg.setAttribute("username", Hawk.get("easeAccount", ""));
        UserCacheManager.updateMyAvatar(partyImg);
        UserCacheManager.updateMyNick(informationName.getText().toString().trim());

        // As in preservation, sex is set only when the label reads exactly 男 or 女.
        if (informationSex.getText().toString().trim().equals("男")) {
            cmdMsg.setAttribute("sex", "1");
        } else if (informationSex.getText().toString().trim().equals("女")) {
            cmdMsg.setAttribute("sex", "2");
        }
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("updateUserInfo");
        cmdMsg.addBody(cmdBody);
        // Sending runs on a background thread. The same message object is retargeted and sent once
        // per contact, then switched to group chat and sent once per joined group, one after
        // another. Each setChatType and setTo must therefore come before the sends that rely on
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                cmdMsg.setChatType(EMMessage.ChatType.Chat);
                for (String name : EaseMobHelper.getInstance().getContactList()
                        .keySet()) {
                    cmdMsg.setTo(name);
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                }
                cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
                List<EMGroup> mAllGroupList = EMClient.getInstance()
                        .groupManager().getAllGroups();
                for (EMGroup group : mAllGroupList) {
                    cmdMsg.setTo(group.getGroupId());
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                }
                // UI calls go back to the main thread. The screen closes only after every send
                // call has returned.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showMessage("修改成功");
                        finish();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picker gives epoch milliseconds, which are stored on the label as text.
        informationBirth.setText(getDateToString(millseconds));
    }

    /**
     * Uses the device's default time zone. For example, a time of 0 formats as "1970-01-01" when
     * that zone is UTC.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public String getDateToString(long time) {
        Date d = new Date(time);
        return simpleDateFormat.format(d);
    }

    @OnClick({R.id.information_hand, R.id.information_sexRl,
            R.id.information_birthRl, R.id.information_authenticationRl,
            R.id.information_exit})
    public void onViewClicked(View view) {
        // The sex and avatar rows load two items into mData before showing the shared dialog, so
        // onItemClick sees the matching menu. The identity row starts IdCardActivity with request
        // code 1.
        switch (view.getId()) {
            case R.id.information_sexRl:
                mData.clear();
                mData.add("男");
                mData.add("女");
                dialog.setData(mData);
                dialog.show();
                break;
            case R.id.information_birthRl:
                mDialogAll.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.information_authenticationRl:
                startActivityForResult(new Intent(this, IdCardActivity.class), 1);
                break;
            case R.id.information_hand:
                mData.clear();
                mData.add("拍照");
                mData.add("相册");
                dialog.setData(mData);
                dialog.show();
                break;
            case R.id.information_exit:
                // Inside this case, this local NormalDialog hides the PopupDialog field of the
                // same name.
                final NormalDialog dialog = new NormalDialog(this);
                dialog.isTitleShow(false)
                        .content("确定退出登录吗?")
                        .showAnim(new BounceTopEnter())
                        .dismissAnim(new SlideBottomExit())
                        .btnNum(2)
                        .btnText("取消", "确定");
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Only the confirm button starts the logout chain.
                                logout();
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                break;
        }
    }


    /**
     * 登出
     */
    private void logout() {
        // Server logout. logOut runs on both success and failure, so the chat session ends even
        // when the server reports an error.
        showLoadingDialog();
        authApi.returnUserInfo(JsonCreatUtils.getInstance()
                .jsonSingle(BusicodeContants.logout)).enqueue(new CallBack<UserInfoDto>() {

            @Override
            public void success(UserInfoDto user) {
                dismissLoadingDialog();
                logOut();
            }

            @Override
            public void fail(int errCode, String message) {
                dismissLoadingDialog();
                // 显示错误提示信息
                showMessage(message);
                logOut();
            }
        });
    }

    /**
     * 环信登出
     */
    private void logOut() {
        showLoadingDialog();
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                showMessage("退出登录成功!");
                // These steps run only after the chat logout succeeds. Every activity that
                // AppManager tracks is finished, and MainActivity is opened. On error the user
                // stays on this screen and sees the message.
                LoginActivity.logOut(false);
                AppManager.get().finishAllActivity();
                readyGo(MainActivity.class);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                showMessage(message);
            }
        });
    }
}
