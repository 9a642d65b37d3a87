/*
 * Shows the signed-in user's profile tab: avatar, name, badge dots, cache size and a grid of
 * entries that open other screens. Each resume and each pull-to-refresh fetches user info, stores
 * fields in Hawk, toggles the badges, may show a one-time dialog and then redraws the header
 * through updateLogin. An avatar change runs as a chain: a picker result (PictureSelector in
 * onActivityResult, or camera or GalleryFinal chosen from PopupDialog) is uploaded by FilePut, the
 * returned URL goes into tempImage, preservation saves it on the server, and sendCmdMessage pushes
 * it to every contact and group. The share-red-envelope entry first fetches a link from the
 * server, then opens the share sheet.
 */
package com.jalromex.xjpai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;

import com.blankj.utilcode.util.SizeUtils;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.MainActivity;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.activity.my.AboutActivity;
import com.jalromex.xjpai.activity.my.CustomerServiceActivity;
import com.jalromex.xjpai.activity.my.HelpOrderActivity;
import com.jalromex.xjpai.activity.my.InformationActivity;
import com.jalromex.xjpai.activity.my.InvitationCodeActivity;
import com.jalromex.xjpai.activity.my.MyCollectionActivity;
import com.jalromex.xjpai.activity.my.MyCouponActivty;
import com.jalromex.xjpai.activity.my.MyOrderActivty;
import com.jalromex.xjpai.activity.my.MyPhoneActivty;
import com.jalromex.xjpai.activity.my.MyWalletActivity;
import com.jalromex.xjpai.activity.my.UnicomExclusiveActivity;
import com.jalromex.xjpai.activity.party.CreatePartyActivity;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.AgreementConstant;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.LianTongDialog;
import com.jalromex.xjpai.dialog.NormalDialog;
import com.jalromex.xjpai.dialog.PopupDialog;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.interfaces.OnBtnClickL;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.utils.GalleryUtils;
import com.jalromex.xjpai.utils.cache.CacheUtil;
import com.jalromex.xjpai.utils.file.FilePut;
import com.jalromex.xjpai.utils.file.SdCardUtil;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.jalromex.xjpai.widget.anim.BounceTopEnter;
import com.jalromex.xjpai.widget.anim.SlideBottomExit;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */

public class MyFragment extends BaseFragment implements PopupDialog.OnItemClickListener {
    /**
     * Request code passed to GalleryFinal; the GalleryFinal callback receives it but never checks
     * it.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Request code for the camera intent; onActivityResult uses it to tell a camera capture from a
     * PictureSelector result.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    @BindView(R.id.my_cleanerSize)
    TextView cleanerSize;
    @BindView(R.id.my_head)
    EaseImageView myHead;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.myfragment_refresh)
    SwipeRefreshLayout myfragmentRefresh;
    @BindView(R.id.my_couponRed)
    View my_couponRed;
    @BindView(R.id.my_packageOrderRed)
    View my_packageOrderRed;
    @BindView(R.id.my_lianTong)
    TextView my_lianTong;
    private static final String TAG = "MyFragment";
    /**
     * API proxy built once when the fragment instance is created and shared by refreshData and
     * preservation.
     */
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Item list handed to PopupDialog; onItemClick treats position 0 as camera and any other
     * position as gallery.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * Shared across the avatar flow: it first holds the local file path for a camera capture, then
     * each upload success overwrites it with the server URL. preservation reads it, so it must
     * hold the URL before preservation runs.
     */
    private String tempImage;
    private PopupDialog dialog;
    private FunctionConfig functionConfig = GalleryUtils.getFbdtFunction(1);
    /**
     * Limits the dialog to once per fragment instance, even though refreshData runs on every
     * resume.
     */
    private boolean isShowLianTongDialog = false;

    @Override
    public int initContentView() {
        return R.layout.fragmet_my;
    }

    @Override
    public void initView() {
        // Needs basicActivity to be set before initView runs, because the dialog is built from it
        // here.
        dialog = new PopupDialog(basicActivity, mData);
        dialog.setOnItemClickListener(this);

        //下拉刷新
        myfragmentRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // When logged out, the spinner must be stopped here. Otherwise it keeps spinning,
                // because only the refreshData callbacks turn it off.
                if (basicActivity.isLogin()) {
                    refreshData();
                } else {
                    myfragmentRefresh.setRefreshing(false);
                    basicActivity.showMessage("请先登录");
                }
            }
        });
        // Draws the header from local login state right away, before any network reply arrives.
        updateLogin();
        // Reading the cache size can throw; if it does, the label keeps its layout text.
        try {
            cleanerSize.setText(CacheUtil.getTotalCacheSize(basicActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume means changes made in child screens (orders, coupons, avatar)
        // show up when the user comes back to this tab.
        if (basicActivity.isLogin()) {
            refreshData();
        }
    }

    /**
     * 刷新用户数据
     */
    private void refreshData() {
        // The request body is built from the getUserInfo business code alone. Both the success and
        // fail callbacks stop the refresh spinner and dismiss the loading dialog.
        authApi.returnUserInfo(JsonCreatUtils.getInstance().jsonSingle(BusicodeContants.getUserInfo)).enqueue(new CallBack<UserInfoDto>() {
            @Override
            public void success(UserInfoDto ret) {
                basicActivity.dismissLoadingDialog();
                myfragmentRefresh.setRefreshing(false);

                if (ret != null) {
                    // The server's promote code is replaced by the locally stored one (default is
                    // a string of spaces) before saveData. So the value saved, and written back
                    // again at 182, is the local one.
                    ret.setPromoteCode(Hawk.get("promoteCode2", "          "));
                    LoginActivity.saveData(ret);
                    // The order and coupon badge dots mirror the two boolean flags in each reply.
                    if (ret.isTheOrder()) {
                        my_packageOrderRed.setVisibility(View.VISIBLE);
                    } else {
                        my_packageOrderRed.setVisibility(View.GONE);
                    }
                    if (ret.isVouchers()) {
                        my_couponRed.setVisibility(View.VISIBLE);
                    } else {
                        my_couponRed.setVisibility(View.GONE);
                    }
                    // A null or empty ID card stores "0"; anything else stores "1".
                    if (TextUtils.isEmpty(ret.getIdCard())) {
                        Hawk.put("certification", "0");
                    } else {
                        Hawk.put("certification", "1");
                    }
                    // The view tag and Hawk both keep the server's unicom value. updateLogin
                    // resets the tag to 0 on logout.
                    my_lianTong.setTag(ret.getUnicomLogo());
                    Hawk.put("unicomLogo", ret.getUnicomLogo());
                    Hawk.put("promoteCode2", ret.getPromoteCode());
                    // Shown only when the value is exactly 1 and the flag is still false. Width is
                    // 250dp converted to pixels by SizeUtils; height wraps the content.
                    if (ret.getUnicomLogo() == 1 && !isShowLianTongDialog) {
                        isShowLianTongDialog = true;
                        LianTongDialog liantongdialog = new LianTongDialog(basicActivity, R.layout.dialog_liantong);
                        WindowManager.LayoutParams lp = liantongdialog.getWindow().getAttributes();
                        lp.width = SizeUtils.dp2px(250);
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        liantongdialog.getWindow().setAttributes(lp);
                        liantongdialog.show();
                    }
                    // Redraws the header after the reply has been saved.
                    updateLogin();
                } else {
                    // A successful call with a null body counts as a server failure.
                    basicActivity.showMessage("服务器跑丢了");
                }
            }

            @Override
            public void fail(int code, String msg) {
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
                myfragmentRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * One handler serves every bound id. The service, about, cleaner and share-red entries run
     * without a login check; every other entry acts only when isLogin(basicActivity) returns true.
     */
    @OnClick({R.id.my_coupon, R.id.my_wallet, R.id.my_helpOrder, R.id.my_guideOrder, R.id.my_setting, R.id.my_phone, R.id.my_about, R.id.my_carOrder, R.id.my_collect, R.id.my_cleaner, R.id.my_shareRed, R.id.my_head, R.id.my_lianTong, R.id.my_service, R.id.my_packageOrder, R.id.my_yaoqing, R.id.my_createParty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The package, car and guide order entries all open MyOrderActivty and differ only in
            // the "type" extra: "package", "car" or "guide".
            case R.id.my_packageOrder://套餐订单
                if (basicActivity.isLogin(basicActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "package");
                    readyGo(MyOrderActivty.class, bundle);
                }
                break;
            case R.id.my_head://设置头像
                if (basicActivity.isLogin(basicActivity)) {
                    // Single image selection with a camera tile and no crop or compression. The
                    // result comes back through onActivityResult under
                    // PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_white_style)
                            .imageSpanCount(3)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .previewVideo(false)
                            .enablePreviewAudio(false)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(false)
                            .synOrAsy(true)
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)
                            .hideBottomControls(false)
                            .isGif(false)
                            .openClickSound(false)
                            .previewEggs(true)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.my_service://客服
                readyGo(CustomerServiceActivity.class);
                break;
            case R.id.my_lianTong://联通专享
                if (basicActivity.isLogin(basicActivity)) {
                    readyGo(UnicomExclusiveActivity.class);
                }
                break;
            case R.id.my_collect://收藏
                if (basicActivity.isLogin(basicActivity)) {
                    readyGo(MyCollectionActivity.class);
                }
                break;
            case R.id.my_cleaner://清理缓存
                clearCache();
                break;
            case R.id.my_shareRed://分享红包
                // The loading dialog shown here is dismissed in both callbacks below.
                basicActivity.showLoadingDialog();
                // Asks the server for the agreement URL of the red-envelope type. The returned
                // plain string is used directly as the share link.
                Http.http.createApi(PartyApi.class).returnString(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.getAgreementUrl, "type", String.valueOf(AgreementConstant.Companion.getRed()))).enqueue(new CallBack<String>() {
                    @Override
                    public void success(String ret) {
                        basicActivity.dismissLoadingDialog();
                        Log.e(TAG, "地址: " + ret);
                        if (!TextUtils.isEmpty(ret)) {
                            // The share title is the stored nickname, empty when none is stored.
                            shareToDifferentPlatform(ret, Hawk.get("nickname", ""), "下载抢红包");
                        } else {
                            basicActivity.showMessage("获取分享连接失败");
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(msg);
                    }
                });
                break;
            case R.id.my_about://关于我们
                readyGo(AboutActivity.class);
                break;
            case R.id.my_setting://设置
                if (basicActivity.isLogin(basicActivity)) {
                    readyGo(InformationActivity.class);
                }
                break;
            case R.id.my_phone://我的手机
                if (basicActivity.isLogin(basicActivity)) {
                    readyGo(MyPhoneActivty.class);
                }
                break;
            case R.id.my_coupon://卡券
                if (basicActivity.isLogin(basicActivity)) {
                    readyGo(MyCouponActivty.class);
                }
                break;
            case R.id.my_carOrder://车辆订单
                if (basicActivity.isLogin(basicActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "car");
                    readyGo(MyOrderActivty.class, bundle);
                }
                break;
            case R.id.my_guideOrder://导游订单
                if (basicActivity.isLogin(basicActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "guide");
                    readyGo(MyOrderActivty.class, bundle);
                }
                break;
            case R.id.my_wallet://钱包
                if (basicActivity.isLogin(basicActivity)) {
                    readyGo(MyWalletActivity.class);
                }
                break;
            case R.id.my_helpOrder://帮帮订单
                if (basicActivity.isLogin(basicActivity)) {
                    readyGo(HelpOrderActivity.class);
                }
                break;
            case R.id.my_yaoqing://邀请码
                if (basicActivity.isLogin(basicActivity)) {
                    readyGo(InvitationCodeActivity.class);
                }
                break;
            case R.id.my_createParty://创建派对
                if (basicActivity.isLogin(basicActivity)) {
                    readyGo(CreatePartyActivity.class);
                }
                break;
        }
    }

    /**
     * 清理缓存
     */
    private void clearCache() {

        // Confirmation dialog with two buttons: the first only closes it, the second clears the
        // cache.
        final NormalDialog dialog = new NormalDialog(basicActivity);
        dialog.isTitleShow(false).content("你是否清空缓存？")
                .showAnim(new BounceTopEnter())
                .dismissAnim(new SlideBottomExit())
                .btnNum(2)
                .btnText("取消", "确定")
        ;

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
                        // After clearing, the label is set to "0MB" directly rather than being
                        // measured again.
                        CacheUtil.clearAllCache(basicActivity);
                        Toast.makeText(basicActivity, "缓存已清理", Toast.LENGTH_SHORT).show();
                        cleanerSize.setText("0MB");
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    /**
     * 显示登陆信息
     */
    private void updateLogin() {
        // Posting to the UI thread lets this run safely from refreshData's callback as well as
        // from initView.
        basicActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (basicActivity.isLogin()) {

                    // Loads avatar and name for the current chat account into the header views.
                    EaseUserUtils.showUserData(getContext(), EaseMobHelper.getInstance().getCurrentUsernName(), myHead, myName);
                    // The cast and field access run inside a catch-all, so a host that is not
                    // MainActivity, or a detached fragment, leaves the two tabs' clickability
                    // unchanged.
                    try {
                        ((MainActivity) getActivity()).main_messageRental.setClickable(false);
                        ((MainActivity) getActivity()).main_carRental.setClickable(false);
                    } catch (Exception e) {
                    }
                } else {
                    myHead.setImageResource(R.drawable.profile);
                    myName.setText("未登录");
                    // Tag reset to 0 so a logged-out state carries no unicom value.
                    my_lianTong.setTag(0);
                    try {
                        ((MainActivity) getActivity()).main_messageRental.setClickable(true);
                        ((MainActivity) getActivity()).main_carRental.setClickable(true);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Gets a temp file path first so onActivityResult can upload that same path after the camera
     * returns.
     */
    private void showCameraAction() {
        tempImage = SdCardUtil.getCacheTempImage(basicActivity);
        openCamera(tempImage, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 opens the camera; any other position opens GalleryFinal's picker.
        if (position == 0) {
            showCameraAction();
        } else {
            //头像照片
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
        }
    }

    /**
     * Sends the uploaded avatar URL under the updateUserInfo code. On success it stores the URL as
     * "user_avatar", shows it, and calls sendCmdMessage, which dismisses the loading dialog shown
     * when the upload began. On failure the dialog is dismissed here instead.
     */
    private void preservation() {
        Map<String, Object> param = new HashMap<>();
        param.put("avatar", tempImage);
        authApi.returnUserInfo(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.updateUserInfo, param)).enqueue(new CallBack<UserInfoDto>() {
            @Override
            public void success(UserInfoDto ret) {
                Hawk.put("user_avatar", tempImage);
                ImageLoadUtil.displayImage(mContext, tempImage, myHead);
                sendCmdMessage();
            }

            @Override
            public void fail(int code, String msg) {
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
            }
        });
    }

    /**
     * Only the first returned photo is uploaded; a null or empty list does nothing, and no loading
     * dialog is shown in that case.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null && resultList.size() > 0) {
                basicActivity.showLoadingDialog();
                FilePut.doSubmitImg(basicActivity, resultList.get(0).getPhotoPath(), new FilePut.CallBack() {
                    @Override
                    public void onSuccess(String url) {
                        tempImage = url;
                        ImageLoadUtil.displayImage(basicActivity, url, myHead);
                        preservation();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage("头像上传失败!");
                    }

                    @Override
                    public void onProcess(long progress) {
                    }
                });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Log.d(TAG, "onHanlderFailure: requestCode=" + requestCode + ";errorMsg" + errorMsg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Uses the path prepared by showCameraAction. If tempImage is empty, nothing is
                // uploaded.
                if (!TextUtils.isEmpty(tempImage)) {
                    basicActivity.showLoadingDialog();
                    FilePut.doSubmitImg(basicActivity, tempImage, new FilePut.CallBack() {
                        @Override
                        public void onSuccess(String url) {
                            tempImage = url;
                            ImageLoadUtil.displayImage(basicActivity, url, myHead);
                            preservation();
                        }

                        @Override
                        public void onError(String code, String msg) {
                            basicActivity.dismissLoadingDialog();
                            basicActivity.showMessage("头像上传失败!");
                        }

                        @Override
                        public void onProcess(long progress) {
                        }
                    });
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Starts one upload per selected item with a non-empty path, and each success
                // calls preservation. Single-selection mode means at most one item is expected.
                // Upload errors show the uploader's message rather than the fixed text used in the
                // other two branches.
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        for (LocalMedia media : selectList) {
                            if (!TextUtils.isEmpty(media.getPath())) {
                                basicActivity.showLoadingDialog();
                                FilePut.doSubmitImg(basicActivity, media.getPath(), new FilePut.CallBack() {
                                    @Override
                                    public void onSuccess(String url) {
                                        tempImage = url;
                                        ImageLoadUtil.displayImage(basicActivity, url, myHead);
                                        preservation();
                                    }

                                    @Override
                                    public void onError(String code, String msg) {
                                        basicActivity.dismissLoadingDialog();
                                        basicActivity.showMessage(msg);
                                    }

                                    @Override
                                    public void onProcess(long progress) {
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改头像发送cmd消息
     */
    private void sendCmdMessage() {
        // Builds a CMD message with action "updateUserInfo" that carries the nickname, signature,
        // avatar URL and chat account name, so receivers can refresh their copy of this user.
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setAttribute("nickName", basicActivity.getUserName());
        cmdMsg.setAttribute("signature", Hawk.get("signature", ""));
        cmdMsg.setAttribute("avatar", Hawk.get("user_avatar", ""));
        cmdMsg.setAttribute("username", Hawk.get("easeAccount", ""));
        // Updates the local user cache first, so this device shows the new avatar and nick without
        // waiting for the sends.
        UserCacheManager.updateMyAvatar(Hawk.get("user_avatar", ""));
        UserCacheManager.updateMyNick(basicActivity.getUserName());
        // The stored sex is the server's "1" (male) or "2"; none is sent when none is stored.
        if ("1".equals(Hawk.get("sex", ""))) {
            cmdMsg.setAttribute("sex", "1");
        } else if ("2".equals(Hawk.get("sex", ""))) {
            cmdMsg.setAttribute("sex", "2");
        }
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("updateUserInfo");
        cmdMsg.addBody(cmdBody);
        // Sends run on a background thread, one per recipient. The single message object is
        // retargeted for each contact and then for each group.
        new Thread(new Runnable() {
            public void run() {
                cmdMsg.setChatType(EMMessage.ChatType.Chat);
                for (String k : EaseMobHelper.getInstance().getContactList().keySet()) {
                    cmdMsg.setTo(k);
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                }
                // The chat type must switch before the group loop, or group IDs would be sent to
                // as single users.
                cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
                for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
                    cmdMsg.setTo(group.getGroupId());
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                }
                // Returns to the UI thread to dismiss the loading dialog that was shown before the
                // upload, and to report success.
                basicActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage("修改成功");
                    }
                });
            }
        }).start();
    }

    /**
     * 选择平台
     *
     * @param url    分享连接
     * @param title1 分享标题
     * @param cont   分享内容
     */
    private void shareToDifferentPlatform(final String url, final String title1, final String cont) {
        // Returns silently on an empty link; the caller already checks for that before calling.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();

        // Removes QQ from the share grid, so the QQ branch below is reached only if the platform
        // is shown some other way.
        oks.addHiddenPlatform(QQ.NAME);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        //为了添加每个平台应有的内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    // 改写text
                    paramsToShare.setText("我是文本" + "http://sharesdk.cn");
                    // 改写分享图片
                    paramsToShare.setImageUrl("https://images.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                }
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(title1);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(cont);
                    paramsToShare.setImageUrl("https://images.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(title1);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(cont);
                    paramsToShare.setImageUrl("https://images.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle("标题");
                    paramsToShare.setTitleUrl(url);//分享url
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://images.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                }
                if ("Facebook".equals(platform.getName())) {
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://images.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                }
                if ("QZone".equals(platform.getName())) {
                }
            }
        });

        // Each share outcome is reported through a short message: success, error or cancel.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object>         hashMap) {
                Log.d("ShareLogin", "onComplete ----> " + " " + "分享成功");
                basicActivity.showMessage("分享成功");
                String name = platform.getName();//获取当前平台名称
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Logs both the stack-trace array and the throwable's message for a failed share.
                Log.d("ShareLogin", "onError ----> " + " " + "失败" + throwable.getStackTrace().toString());
                Log.d("ShareLogin", "onError ----> " + " " + "失败" + throwable.getMessage());
                basicActivity.showMessage("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareLogin", "onCancel ----> " + " " + "分享取消");
                basicActivity.showMessage("取消分享");
            }
        });

        oks.show(basicActivity);
    }
}
