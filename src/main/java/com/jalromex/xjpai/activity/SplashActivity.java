/*
 * Launch screen that goes full screen, stores the push registration id in Hawk, then checks
 * runtime permissions before moving on to MainActivity. Below Android 6.0 it skips the request.
 * Otherwise it asks for location, storage, camera, SMS and audio, and goes on only when all of
 * them are granted. If some are denied, a dialog offers to exit the app or open settings; the
 * gotoPermissionSettings flag makes onResume run the check again on return. goHome loads city
 * data, caches the distance categories, loads chat conversations and groups for a logged-in user,
 * and opens MainActivity after a 3-second delay.
 */
package com.jalromex.xjpai.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.dialog.NormalDialog;
import com.jalromex.xjpai.interfaces.OnBtnClickL;
import com.jalromex.xjpai.utils.BaiduUtils;
import com.jalromex.xjpai.utils.PermissionsUtils;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.jalromex.xjpai.widget.anim.BounceTopEnter;
import com.jalromex.xjpai.widget.anim.SlideBottomExit;
import com.hyphenate.chat.EMClient;
import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.List;

public class SplashActivity extends BasicActivity {
    public static final String TAG = "SplashActivity";
    /**
     * Set when the user leaves for the settings screen. onResume clears it and checks again, so
     * coming back resumes the flow.
     */
    private boolean gotoPermissionSettings = false;

    @BindView(R.id.splash_img)
    ImageView splashImg;

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        removeStatusBarView();
        Hawk.put("registrationID", JPushInterface.getRegistrationID(this));
        checkPermissions();


    }

    /**
     * Back does nothing here, so the screen is left only through goHome or by exiting the app.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (gotoPermissionSettings) {
            gotoPermissionSettings = false;
            checkPermissions();
        }
    }

    private void checkPermissions() {
        if (DeviceUtils.getSDKVersionCode() < Build.VERSION_CODES.M) {
            goHome();
        } else {
            XXPermissions.with(this)
                    .permission(Permission.Group.LOCATION, Permission.Group.STORAGE, new String[]{Permission.CAMERA, Permission.READ_SMS, Permission.RECORD_AUDIO})
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // Only a full grant moves on. A partial grant does not continue from
                            // here.
                            if (all) {
                                goHome();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            // An empty or null denied list counts as nothing missing, and the flow
                            // continues.
                            if (denied == null || denied.size() == 0) {
                                goHome();
                                return;
                            }
                            // An open dialog is reused, so a repeated check does not stack a
                            // second dialog.
                            if (dialog == null || !dialog.isShowing()) {
                                // The message puts the descriptions of the denied permissions
                                // after the app name.
                                String content = res.getString(R.string.app_name) + "需要获取以下权限才可正常使用:\n" + PermissionsUtils.getPermissionDes(denied);
                                dialog = new NormalDialog(mContent).isTitleShow(false)
                                        .content(content)
                                        .showAnim(new BounceTopEnter())
                                        .dismissAnim(new SlideBottomExit()).btnNum(2).btnText("取消", "前往设置");
                                dialog.setOnBtnClickL(
                                        new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                // Cancel exits the whole app instead of continuing
                                                // without the permissions.
                                                dialog.dismiss();
                                                AppUtils.exitApp();
                                            }
                                        },
                                        new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                dialog.dismiss();
                                                // The flag is set before settings opens, so the next
                                                // onResume runs the permission check again.
                                                gotoPermissionSettings = true;
                                                XXPermissions.gotoPermissionSettings(SplashActivity.this);
                                            }
                                        }
                                );
                                dialog.show();
                            }

                        }
                    });
        }
    }

    private void goHome() {
        //加载所有城市
        CityListLoader.getInstance().loadCodeCityData(this);
        //缓存距离分类
        BaiduUtils.getJuLi();
        // Chat conversations and group data are loaded only for a logged-in user.
        if (isLogin()) {//已登录
            EMClient.getInstance().chatManager().loadAllConversations();
            EMClient.getInstance().groupManager().loadAllGroups();//加载群组DB数据
        }
        // Posting on splashImg keeps the splash visible for 3000 ms before MainActivity opens.
        // finish then takes the splash off the back stack.
        splashImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                readyGo(MainActivity.class);
                finish();
            }
        }, 3000);
    }

    /**
     * Kept between checks so that a repeated denial finds the dialog already showing.
     */
    private NormalDialog dialog;
}
