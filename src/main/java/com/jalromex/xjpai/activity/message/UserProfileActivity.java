/*
 * Shows another chat user's profile, found by chat account, and offers chat, add-friend,
 * delete-contact and clear-history actions. init sets the title, buttons and rows from whether the
 * account is already a contact, then calls getUserData. getUserData fetches the profile from the
 * server, caches it as an EaseUser and calls showData to fill the views. username and userInfo are
 * shared by all handlers. The add button's text, set by init and showData, decides which branch
 * onViewClicked takes. deleteContact runs its server and database work on a worker thread and
 * redraws through showData on the UI thread.
 */
package com.jalromex.xjpai.activity.message;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BroadcastConstant;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.event.FriendDeleteEvent;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.UserDao;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.model.message.InviteMessgeDao;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import de.greenrobot.event.EventBus;

public class UserProfileActivity extends BasicActivity {

    private static final String TAG = "UserProfileActivity";
    @BindView(R.id.userdata_title)
    EaseTitleBar userdataTitle;
    @BindView(R.id.user_head_avatar)
    EaseImageView userHeadAvatar;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_age)
    TextView userAge;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.user_add)
    TextView userAdd;
    @BindView(R.id.user_delete)
    TextView user_delete;
    @BindView(R.id.clear_all_history)
    RelativeLayout clear_all_history;
    @BindView(R.id.user_remarksRl)
    RelativeLayout user_remarksRl;

    /**
     * The chat account being viewed. It is used as the conversation id, the contact key and the
     * server lookup key.
     */
    private String username = "";
    private UserInfoDto userInfo;

    @Override
    protected int getViewId() {
        return R.layout.em_activity_user_profile;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // getString without a default gives null if the key is absent. getUserData treats null
            // like empty and closes the screen.
            username = bundle.getString("username");
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void init() {
        // This sets the button text that onViewClicked later compares. showData repeats the same
        // switch so it can redraw after the contact state changes.
        if (EaseMobHelper.getInstance().isContact(username)) {
            userdataTitle.setTitle("派友资料");
            userAdd.setText("发送消息");
            user_delete.setVisibility(View.VISIBLE);
            clear_all_history.setVisibility(View.VISIBLE);
        } else {//添加
            // Viewing one's own account hides the add button, so no one can send themselves a
            // request.
            if (EaseMobHelper.getInstance().getCurrentUsernName().equals(username)) {
                userAdd.setVisibility(View.GONE);
            }
            userdataTitle.setTitle("详细资料");
            userAdd.setText("添加派友");
            user_delete.setVisibility(View.GONE);
            clear_all_history.setVisibility(View.GONE);
            user_remarksRl.setVisibility(View.GONE);
        }

        userdataTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getUserData();
    }


    /**
     * Reads userInfo without a null check, so it needs a loaded profile. getUserData and the
     * user_add branch only call it after userInfo is set, and deleteContact checks it.
     */
    public void showData() {
        ImageLoadUtil.displayImage(this, userInfo.getAvatar(), userHeadAvatar);
        userNickname.setText(userInfo.getNickName());
        // The sex code "1" shows male and "2" shows female. Any other value leaves the view's
        // current text.
        if ("1".equals(userInfo.getSex())) {
            userSex.setText("性别：男");
        } else if ("2".equals(userInfo.getSex())) {
            userSex.setText("性别：女");
        }

        if (EaseMobHelper.getInstance().isContact(username)) {
            userdataTitle.setTitle("派友资料");
            userAdd.setText("发送消息");
            user_delete.setVisibility(View.VISIBLE);
            clear_all_history.setVisibility(View.VISIBLE);
        } else {//添加
            if (EaseMobHelper.getInstance().getCurrentUsernName().equals(username)) {
                userAdd.setVisibility(View.GONE);
            }
            userdataTitle.setTitle("详细资料");
            userAdd.setText("添加派友");
            user_delete.setVisibility(View.GONE);
            clear_all_history.setVisibility(View.GONE);
            user_remarksRl.setVisibility(View.GONE);
        }

        // An empty signature or age leaves whatever text the view already has.
        if (!TextUtils.isEmpty(userInfo.getSignature())) {
            userSignature.setText(userInfo.getSignature());
        }
        if (!TextUtils.isEmpty(userInfo.getAge())) {
            userAge.setText("年龄：" + userInfo.getAge() + "岁");
        }

    }

    @OnClick({R.id.user_delete, R.id.user_add, R.id.clear_all_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_all_history:
                // The dialog cannot be closed by an outside touch, so it stays until the worker
                // thread dismisses it.
                final ProgressDialog pd = new ProgressDialog(this);
                pd.setMessage("清除中...");
                pd.setCanceledOnTouchOutside(false);
                pd.show();
                // The conversation delete runs off the UI thread. Both outcomes go back through
                // runOnUiThread because the dialog and the toast must be touched there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The true flag also asks the chat client to delete the stored
                            // messages, not just the conversation entry.
                            EMClient.getInstance().chatManager().deleteConversation(username, true);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pd.dismiss();
                                    Toast.makeText(UserProfileActivity.this, "清除成功", Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pd.dismiss();
                                    Toast.makeText(UserProfileActivity.this, "清除失败" + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
                break;
            case R.id.user_delete:
                deleteContact();
                break;
            case R.id.user_add:
                // showData reads userInfo with no null check. This guard covers a profile that
                // never loaded, such as a failed or null server response.
                if (userInfo == null) {
                    showMessage("非常抱歉(づ￣ 3￣)づ");
                    return;
                }
                // Redraws first so the button text below reflects the current contact state, not
                // the state when the screen opened.
                showData();
                // The branch is picked by comparing the displayed text, so these strings must
                // match the ones set in init and showData exactly.
                if ("发送消息".equals(userAdd.getText().toString())) {
                    startActivity(new Intent(UserProfileActivity.this, ChatActivity.class).putExtra("userId", username));
                } else if ("添加派友".equals(userAdd.getText().toString())) {
                    if (EaseMobHelper.getInstance().isContact(username)) {
                        Toast.makeText(UserProfileActivity.this, "你们已经是好友了", Toast.LENGTH_SHORT).show();
                    } else {
                        // The request goes to the account in the loaded profile, not straight to
                        // username. The result comes back through the callback without blocking.
                        EMClient.getInstance().contactManager().aysncAddContact(userInfo.getHuanAcc(), "加个好友呗", new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                showMessage("申请发送成功,请耐心等待对方同意!");
                            }

                            @Override
                            public void onError(int i, String s) {
                                showMessage(s);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                }
                break;
        }

    }

    public void deleteContact() {
        // Read here on the UI thread and kept final so the runnables below can use them.
        final String st1 = getResources().getString(R.string.deleting);
        final String st2 = getResources().getString(R.string.Delete_failed);
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(st1);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // These three steps run on the UI thread before any server call: notify listeners, close
        // any open ChatActivity and drop the local conversation. They are not reversed if the
        // worker later fails.
        EventBus.getDefault().post(new FriendDeleteEvent());
        ActivityUtils.finishActivity(ChatActivity.class);
        EMClient.getInstance().chatManager().deleteConversation(username, true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The server delete comes first. If it throws, the local database row and the
                    // in-memory contact map are left unchanged and the failure toast is shown.
                    EMClient.getInstance().contactManager().deleteContact(username);
                    new UserDao(UserProfileActivity.this).deleteContact(username);
                    EaseMobHelper.getInstance().getContactList().remove(username);
                    // Tells listeners of ACTION_CONTACT_CHANAGED that the contact set changed
                    // after the database and map are already updated.
                    EaseMobHelper.getInstance().getBroadcastManager().sendBroadcast(new Intent(BroadcastConstant.ACTION_CONTACT_CHANAGED));
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // Removes the stored invite messages for this user on the UI thread
                            // after the dialog closes.
                            InviteMessgeDao dao = new InviteMessgeDao(UserProfileActivity.this);
                            dao.deleteMessage(username);
                            // Redraws with the contact gone when a profile is loaded, so the
                            // buttons switch to the non-contact state.
                            if (userInfo != null) {
                                showData();
                            }
                        }
                    });

                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(UserProfileActivity.this, st2 + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        }).start();
    }

    private void getUserData() {
        // A null or empty account shows a message and closes the screen without any request.
        if (TextUtils.isEmpty(username)) {
            showMessage("么么哒(づ￣ 3￣)づ");
            finish();
            return;
        }
        showLoadingDialog();
        // The profile is looked up on the server with the getInfoByHuanAcc busicode, using
        // username as the huanAcc value.
        Http.http.createApi(AuthApi.class)
                .returnUserInfo(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.getInfoByHuanAcc, "huanAcc", username))
                .enqueue(new CallBack<UserInfoDto>() {
                    @Override
                    public void success(UserInfoDto userInfoDto) {
                        dismissLoadingDialog();
                        // A null body sets nothing, so userInfo stays null and the add button
                        // shows the sorry message.
                        if (userInfoDto != null) {
                            userInfo = userInfoDto;
                            EaseUser easeUser = new EaseUser(userInfoDto.getHuanAcc());
                            easeUser.setAvatar(userInfoDto.getAvatar());
                            easeUser.setNickname(userInfoDto.getNickName());
                            easeUser.setSex(userInfoDto.getSex());
                            easeUser.setSignature(userInfoDto.getSignature());
                            // Stores the fetched profile in UserCacheManager under its chat
                            // account before the views are filled.
                            UserCacheManager.save(easeUser);
                            showData();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        showMessage(msg);
                    }
                });
    }
}
