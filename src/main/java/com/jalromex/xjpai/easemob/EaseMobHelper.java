/*
 * Wires the chat client's contact and command-message callbacks to the app's local stores and to
 * an in-memory contact map. getContactList builds that map lazily from UserDao. The map is cleared
 * whenever the account or the stored list changes, and patched in place when a profile arrives.
 * Profile fetches run on worker threads and call the user-info API one account at a time. Every
 * change ends with an ACTION_CONTACT_CHANAGED broadcast, so screens rebuild from getContactList.
 */
package com.jalromex.xjpai.easemob;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.jalromex.xjpai.BaseApplication;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.constants.BroadcastConstant;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.UserDao;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.model.message.InviteMessage;
import com.jalromex.xjpai.model.message.InviteMessgeDao;
import com.jalromex.xjpai.utils.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The app's side of the chat client: the signed-in account, its contacts (kept in UserDao), and the
 * listeners that store friend requests (InviteMessgeDao) and apply the "updateUserInfo" /
 * "updatePartyInfo" commands to UserCacheManager. Changes are announced with local broadcasts.
 */
public class EaseMobHelper {
    /**
     * getInstance replaces this whenever the application context differs from the one it was built
     * with.
     */
    private static EaseMobHelper instance;
    private final Context context;
    private final LocalBroadcastManager broadcastManager;
    private final UserProfileManager userProfileManager = new UserProfileManager();
    private final MessageListener messageListener = new MessageListener();
    /**
     * Contacts keyed by chat account. Null means the next getContactList rebuilds the map from
     * UserDao.
     */
    private Map<String, EaseUser> contactList;
    /**
     * Set by setCurrentUserName; while it is null, the name comes from the stored "easeAccount"
     * value.
     */
    private String username;

    /**
     * One helper per running application (a new Application, as under tests, gets a new one).
     */
    public static synchronized EaseMobHelper getInstance() {
        // Compares by identity: a different Application object gets a fresh helper, and its
        // listeners are bound anew.
        if (instance == null || instance.context != BaseApplication.getContext()) {
            if (instance != null) {
                // Detaches the old helper's message listener so that only the new one handles
                // commands.
                EMClient.getInstance().chatManager().removeMessageListener(instance.messageListener);
            }
            instance = new EaseMobHelper(BaseApplication.getContext());
        }
        return instance;
    }

    private EaseMobHelper(Context context) {
        this.context = context;
        broadcastManager = LocalBroadcastManager.getInstance(context);
        EMClient.getInstance().contactManager().setContactListener(new ContactListener());
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public String getCurrentUsernName() {
        // Falls back to the stored account, or to the default when none is stored, for example
        // before any login in this process.
        return username != null ? username : Hawk.get("easeAccount", "");
    }

    /**
     * Called after the chat login: the contacts are those of this account, fetched from the chat
     * server.
     */
    public void setCurrentUserName(String name) {
        // Only a different account wipes the stored contacts, so logging in again as the same user
        // keeps them visible until the server list arrives.
        if (!TextUtils.equals(name, getCurrentUsernName())) {
            new UserDao(context).saveContactList(new ArrayList<String>());
        }
        username = name;
        // Cleared so the next getContactList rebuilds the map from UserDao for this account.
        contactList = null;
        // The server call blocks, so it runs on its own thread. On failure the stored list stays
        // as it was and nothing is broadcast.
        new Thread() {
            @Override
            public void run() {
                try {
                    List<String> names = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    new UserDao(context).saveContactList(names);
                    // Cleared again under the lock, because another thread may have rebuilt the
                    // map from the old stored list in the meantime.
                    synchronized (EaseMobHelper.this) {
                        contactList = null;
                    }
                    broadcast(BroadcastConstant.ACTION_CONTACT_CHANAGED);
                    // Profiles are fetched after the broadcast, so lists first show plain account
                    // names and then update when fetch broadcasts again.
                    loadProfiles(names);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Synchronized so that only one thread builds the map. Callers get the live Hashtable, the
     * same object the listeners modify.
     */
    public synchronized Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            contactList = new Hashtable<>();
            for (String name : new UserDao(context).getContactList()) {
                // Uses the cached profile if there is one, otherwise a bare EaseUser holding only
                // the account name.
                contactList.put(name, user(name));
            }
        }
        return contactList;
    }

    public boolean isContact(String name) {
        // Null never counts as a contact; the check also keeps a null key away from Hashtable,
        // which would throw on it.
        return name != null && getContactList().containsKey(name);
    }

    public LocalBroadcastManager getBroadcastManager() {
        return broadcastManager;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * Logout: forgets the account and its contacts.
     */
    public synchronized void reset() {
        // The stored "easeAccount" value is not touched, so getCurrentUsernName still returns it
        // afterwards.
        username = null;
        contactList = null;
        new UserDao(context).saveContactList(new ArrayList<String>());
    }

    /**
     * Fetches (on a worker thread) the profiles of the chat accounts not yet in UserCacheManager, so
     * lists show nicknames and avatars.
     */
    public void loadProfiles(Collection<String> names) {
        // Computed on the calling thread, so a fully cached list returns without starting a
        // thread.
        final List<String> missing = missing(names);
        if (missing.isEmpty()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                fetch(missing);
            }
        }.start();
    }

    /**
     * As loadProfiles, on the calling (worker) thread: returns once the missing profiles are cached.
     */
    public void fetchProfiles(Collection<String> names) {
        fetch(missing(names));
    }

    /**
     * Keeps the order of names, including duplicates, so an account listed twice is requested
     * twice.
     */
    private static List<String> missing(Collection<String> names) {
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (UserCacheManager.getEaseUser(name) == null) {
                missing.add(name);
            }
        }
        return missing;
    }

    /**
     * Requests one account at a time with a blocking execute, so it must run off the main thread.
     * A failure for one account, whether a network error or a missing body that throws, is logged
     * and the loop moves on to the next account.
     */
    private void fetch(List<String> missing) {
        boolean saved = false;
        for (String name : missing) {
            try {
                UserInfoDto info = Http.http.createApi(AuthApi.class).returnUserInfo(JsonCreatUtils.getInstance()
                        .jsonParamOne(BusicodeContants.getInfoByHuanAcc, "huanAcc", name)).execute().body().body;
                EaseUser user = new EaseUser(name);
                user.setNickname(info.getNickName());
                user.setAvatar(info.getAvatar());
                user.setSex(info.getSex());
                user.setSignature(info.getSignature());
                // Cached before the map is updated, so user(name) elsewhere also returns the
                // fetched profile.
                UserCacheManager.save(user);
                saved = true;
                // Only replaces entries already in the map. Profiles of non-contacts, such as
                // invite senders, go to the cache only.
                synchronized (this) {
                    if (contactList != null && contactList.containsKey(name)) {
                        contactList.put(name, user);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One broadcast for the whole batch, and none at all if every request failed.
        if (saved) {
            broadcast(BroadcastConstant.ACTION_CONTACT_CHANAGED);
        }
    }

    private static EaseUser user(String name) {
        EaseUser user = UserCacheManager.getEaseUser(name);
        return user != null ? user : new EaseUser(name);
    }

    private void broadcast(String action) {
        broadcastManager.sendBroadcast(new Intent(action));
    }

    /**
     * Keeps a single invite per sender by deleting the old entry before saving the new one. The
     * unread count still grows by one each time, even when an entry was replaced.
     */
    private void saveInvite(String from, String reason, InviteMessage.InviteMessageStatus status) {
        InviteMessgeDao dao = new InviteMessgeDao(context);
        dao.deleteMessage(from);
        InviteMessage msg = new InviteMessage();
        msg.setFrom(from);
        msg.setReason(reason);
        msg.setTime(System.currentTimeMillis());
        msg.setStatus(status);
        dao.saveMessage(msg);
        dao.saveUnreadMessageCount(dao.getUnreadMessagesCount() + 1);
        broadcast(BroadcastConstant.ACTION_CONTACT_CHANAGED);
        // Puts the sender's profile in UserCacheManager if it is not already there.
        loadProfiles(Collections.singletonList(from));
    }

    private class ContactListener implements EMContactListener {
        @Override
        public void onContactAdded(String name) {
            // Adds the contact to the live map (building it from UserDao first if needed) and to
            // the store, keeping the two in step.
            getContactList().put(name, user(name));
            new UserDao(context).saveContact(name);
            broadcast(BroadcastConstant.ACTION_CONTACT_CHANAGED);
            loadProfiles(Collections.singletonList(name));
        }

        @Override
        public void onContactDeleted(String name) {
            // Drops the contact from both the map and the store, along with any invite entry from
            // that account.
            getContactList().remove(name);
            new UserDao(context).deleteContact(name);
            new InviteMessgeDao(context).deleteMessage(name);
            broadcast(BroadcastConstant.ACTION_CONTACT_CHANAGED);
        }

        @Override
        public void onContactInvited(String name, String reason) {
            saveInvite(name, reason, InviteMessage.InviteMessageStatus.BEINVITEED);
        }

        @Override
        public void onFriendRequestAccepted(String name) {
            saveInvite(name, null, InviteMessage.InviteMessageStatus.BEAGREED);
        }

        @Override
        public void onFriendRequestDeclined(String name) {
            saveInvite(name, null, InviteMessage.InviteMessageStatus.BEREFUSED);
        }
    }

    private class MessageListener implements EMMessageListener {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
        }

        /**
         * "updateUserInfo" carries a user's new profile, "updatePartyInfo" a party's new name and
         * cover (username = group id).
         */
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String action = ((EMCmdMessageBody) message.getBody()).action();
                if ("updateUserInfo".equals(action) || "updatePartyInfo".equals(action)) {
                    // The profile owner is the "username" attribute, falling back to the sender.
                    // For party updates that attribute holds the group id, so the party is cached
                    // like a user.
                    EaseUser user = user(message.getStringAttribute("username", message.getFrom()));
                    String nick = message.getStringAttribute("nickName", null);
                    String avatar = message.getStringAttribute("avatar", null);
                    String sex = message.getStringAttribute("sex", null);
                    String signature = message.getStringAttribute("signature", null);
                    // Only attributes that are present overwrite cached values. For example, a
                    // message carrying only an avatar changes the avatar and keeps the nickname.
                    if (nick != null) user.setNickname(nick);
                    if (avatar != null) user.setAvatar(avatar);
                    if (sex != null) user.setSex(sex);
                    if (signature != null) user.setSignature(signature);
                    UserCacheManager.save(user);
                    // Refreshes an existing map entry only; a non-contact is updated in the cache
                    // alone.
                    if (contactList != null && contactList.containsKey(user.getUsername())) {
                        contactList.put(user.getUsername(), user);
                    }
                    broadcast(BroadcastConstant.ACTION_CONTACT_CHANAGED);
                }
            }
        }
    }

    /**
     * Keeps the signed-in user's nickname and avatar in UserCacheManager.
     */
    public class UserProfileManager {
        public void asyncGetCurrentUserInfo() {
            // Runs asynchronously via enqueue. Failures are ignored, and a null body leaves the
            // cached nick and avatar unchanged.
            Http.http.createApi(AuthApi.class).returnUserInfo(JsonCreatUtils.getInstance()
                    .jsonParamOne(BusicodeContants.getInfoByHuanAcc, "huanAcc", getCurrentUsernName()))
                    .enqueue(new CallBack<UserInfoDto>() {
                        @Override
                        public void success(UserInfoDto info) {
                            if (info != null) {
                                UserCacheManager.updateMyNick(info.getNickName());
                                UserCacheManager.updateMyAvatar(info.getAvatar());
                            }
                        }

                        @Override
                        public void fail(int code, String msg) {
                        }
                    });
        }
    }
}
