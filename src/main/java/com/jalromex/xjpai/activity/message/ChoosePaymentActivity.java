/*
 * Lists a group's members so the user can pick the one who pays, and returns the chosen username
 * as the result. A background thread fetches the members page by page, adds the owner and admins,
 * and loads missing profiles. It then goes back to the UI thread to drop the current user, sort
 * the rows and show them. existMembers is shared by both threads: it is filled on the worker and
 * read by showData only after the worker posts to the UI thread. A tap on any row sets RESULT_OK
 * with the username under "newmembers" and finishes.
 */
package com.jalromex.xjpai.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChoosePaymentActivity extends BasicActivity {
    private static final String TAG = "ChoosePaymentActivity";

    @BindView(R.id.group_pick_title)
    EaseTitleBar groupPickTitle;
    ListView listView;
    private PickContactAdapter contactAdapter;
    private String groupId;
    /**
     * Usernames of the people to show; it must be non-null before getData, which clears it first.
     */
    private List<String> existMembers;

    @Override
    protected void onGetBundle(Bundle data) {
        groupId = data.getString("groupId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_choose_payment;
    }

    @Override
    protected void init() {
        groupPickTitle.setTitle("选择付款好友");
        groupPickTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The intent extra is read again here and replaces the value from onGetBundle.
        groupId = getIntent().getStringExtra("groupId");
        listView = (ListView) findViewById(R.id.list);
        ((EaseSidebar) findViewById(R.id.sidebar)).setListView(listView);

        // A locally cached group fills the list at once, but getData clears that content and
        // rebuilds it from the server.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group != null) {
            // 添加群组成员
            existMembers = group.getMembers();
            // 添加群主
            existMembers.add(group.getOwner());
            // 添加群管理员
            existMembers.addAll(group.getAdminList());

        }

        // Covers a group missing from the local cache, so the clear() in getData never meets null.
        if (existMembers == null) {
            existMembers = new ArrayList<String>();
        }

        getData();
    }

    @Override
    protected void initListener() {

    }

    private void showData() {
        // 展示群成员列表
        if (existMembers != null) {

            // Runs before the rows are built, so the picker never offers the current user.
            removeMe();

            List<EaseUser> toListUsers = new ArrayList<>();
            for (String s1 : existMembers) {
                EaseUser user = UserCacheManager.getEaseUser(s1);
                // A member with no cached profile still gets a row under its raw username, grouped
                // under "#".
                if (user == null) {
                    user = new EaseUser(s1);
                    user.setInitialLetter("#");
                }
                toListUsers.add(user);
            }

            // Orders by initial letter with "#" last, then by nickname within a letter; for
            // initials B, #, A the result is A, B, #.
            Collections.sort(toListUsers, new Comparator<EaseUser>() {
                @Override
                public int compare(final EaseUser me, final EaseUser usr) {
                    if (me.getInitialLetter()
                            .equals(usr.getInitialLetter())) {
                        return me.getNickname().compareTo(usr.getNickname());
                    } else {
                        if ("#".equals(me.getInitialLetter())) {
                            return 1;
                        } else if ("#".equals(usr.getInitialLetter())) {
                            return -1;
                        }
                        return me.getInitialLetter().compareTo(
                                usr.getInitialLetter());
                    }

                }
            });

            contactAdapter = new PickContactAdapter(ChoosePaymentActivity.this,
                    R.layout.em_row_contact_with_checkbox, toListUsers);
            listView.setAdapter(contactAdapter);
        }
    }

    private void getData() {
        // 清空成员列表
        existMembers.clear();
        // The dialog stays up until the worker posts back to the UI thread.
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMCursorResult<String> cursor = null;

                // 分页拉取群成员，每页20个
                do {

                    try {
                        // An empty cursor asks for the first page; each later call passes on the
                        // cursor from the previous result.
                        cursor = EMClient.getInstance().groupManager()
                                .fetchGroupMembers(groupId,
                                        cursor != null ? cursor.getCursor() : "",
                                        20);

                    } catch (HyphenateException e) {

                        Log.e(TAG, "run: " + e.getMessage());
                        // On a failed call, members gathered so far are kept and the loop ends;
                        // the owner and admin step still runs.
                        break;
                    }


                    existMembers.addAll(cursor.getData());

                } while (!TextUtils.isEmpty(cursor.getCursor()) && cursor.getData().size() == 20);
                try {
                    // The owner and admins are appended after the fetched pages.
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    // 添加群主
                    existMembers.add(group.getOwner());
                    // 添加群管理员
                    existMembers.addAll(group.getAdminList());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // Profiles of members that aren't cached yet, so rows and the confirm screen show nicknames.
                EaseMobHelper.getInstance().fetchProfiles(existMembers);


                // The list view may only be touched on the UI thread, so dismissing the dialog and
                // building the adapter happen here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showData();
                    }
                });
            }
        }).start();
    }

    /**
     * 除去自己
     */
    private void removeMe() {
        // The current user's account name saved by Hawk, compared with each member username.
        String currentUser = Hawk.get("easeAccount");
        if (existMembers != null) {
            for (String uId : existMembers) {
                if (uId.equals(currentUser)) {
                    existMembers.remove(uId);
                    // Stopping right after the removal avoids continuing the for-each over a
                    // changed list, which would throw ConcurrentModificationException; only the
                    // first matching entry goes.
                    break;
                }
            }
        }

    }

    public void back(View view) {
        finish();
    }

    private class PickContactAdapter extends EaseContactAdapter {
        public PickContactAdapter(Context context, int resource,
                                  List<EaseUser> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            final EaseUser username = getItem(position);
            final CheckBox chkBox = (CheckBox) view.findViewById(R.id.checkbox);
            final ImageView headphoto = (ImageView) view.findViewById(R.id.avatar);
            final TextView name = (TextView) view.findViewById(R.id.name);
            // This screen picks one person with a single tap, so the checkbox from the shared row
            // layout is hidden.
            chkBox.setVisibility(View.GONE);

            EaseUserUtils.showUserData(mContent, username.getUsername(), headphoto, name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller reads the chosen username from the "newmembers" extra.
                    setResult(RESULT_OK, new Intent().putExtra("newmembers", username.getUsername()));
                    finish();

                }
            });

            return view;
        }
    }
}
