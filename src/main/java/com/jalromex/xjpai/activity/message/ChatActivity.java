/*
 * Hosts the one-to-one chat screen: it reads the peer's "userId" and "orderNo" from the launch
 * extras and places a ChatFragment, which gets those same extras as its arguments. While alive it
 * publishes itself through a static field and listens on EventBus, closing when a friend-deleted
 * event arrives. A new intent reuses the screen only if both ids match the current ones; otherwise
 * the screen restarts with the new intent. The back key and permission results are passed on to
 * the fragment and to PermissionsManager.
 */
package com.jalromex.xjpai.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.event.FriendDeleteEvent;
import com.jalromex.xjpai.fragment.message.ChatFragment;
import com.jalromex.xjpai.utils.AndroidBug5497Workaround;
import com.jalromex.xjpai.utils.runtimepermissions.PermissionsManager;
import com.hyphenate.easeui.ui.EaseChatFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ChatActivity extends BasicActivity {

    /**
     * Set in init and cleared in onDestroy, so it is non-null only while a chat screen exists.
     */
    public static ChatActivity activityInstance;

    private EaseChatFragment chatFragment;

    String toChatUsername;
    String toOrderNo;

    @Override
    protected void onGetBundle(Bundle data) {

    }

    protected int getViewId() {
        return R.layout.activity_chat;
    }


    protected void onDestroy() {
        // Unregistering here pairs with the guarded register calls in init and onNewIntent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        activityInstance = null;
    }

    protected void init() {
        AndroidBug5497Workaround.assistActivity(this);
        activityInstance = this;
        // 获取用户id
        toChatUsername = getIntent().getExtras().getString("userId");
        // 获取订单号
        toOrderNo = getIntent().getExtras().getString("orderNo");
        // new一个聊天页面
        chatFragment = new ChatFragment();
        // 设置聊天页面的用户id和订单号
        chatFragment.setArguments(getIntent().getExtras());
        // Handing over all extras gives the fragment both userId and orderNo without copying them
        // one by one.
        getSupportFragmentManager().beginTransaction().add(R.id.container,
                chatFragment).commit();

        // The guard keeps a second register call from reaching EventBus for the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // keep only one chat activity: reuse it for the same user and order,
        // otherwise restart it with the new intent
        String username = intent.getStringExtra("userId");
        String orderNo = intent.getStringExtra("orderNo");
        // Reuse needs both values non-empty and equal; a chat started without "orderNo", as
        // ContactListActivity does, leaves toOrderNo null and restarts on every new intent.
        if (!TextUtils.isEmpty(toChatUsername)
                && toChatUsername.equals(username)
                && !TextUtils.isEmpty(toOrderNo)
                && toOrderNo.equals(orderNo))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment decides what back does, so this screen closes only if the fragment chooses
        // to.
        chatFragment.onBackPressed();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public String getToOrderNo() {
        return toOrderNo;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    //删除好友
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void deleteFriendDelete(FriendDeleteEvent event) {
        // Runs on the main thread and closes the chat whatever friend the event refers to.
        finish();
    }
}
