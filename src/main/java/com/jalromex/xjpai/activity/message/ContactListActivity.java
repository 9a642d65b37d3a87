/*
 * Shows the contact book using the contact-list fragment declared in the layout, given a copy of
 * the app's contact map. Tapping a row of the list opens ChatActivity for someone who is a contact
 * and UserProfileActivity for anyone else. The fragment's own item callback, when it is invoked,
 * always opens the chat.
 */
package com.jalromex.xjpai.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;

import java.util.Hashtable;
import java.util.Map;

public class ContactListActivity extends BasicActivity {


    private EaseContactListFragment contact_fragment;

    @Override
    protected void onGetBundle(Bundle data) {

    }

    protected int getViewId() {
        return R.layout.activity_contact_list;
    }


    @Override
    protected void init() {
        // The fragment comes from the layout, so it exists once the content view is set and can be
        // set up here.
        contact_fragment = (EaseContactListFragment) getSupportFragmentManager().findFragmentById(R.id.contact_fragment);
        contact_fragment.showQuery();
        contact_fragment.showTitleBar();
        contact_fragment.getTitleBar().setTitle("通讯录").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Map<String, EaseUser> contactsMap = EaseMobHelper.getInstance().getContactList();
        // Cloning a Hashtable gives the fragment its own map, so changes the fragment makes do not
        // reach the shared contact list; any other map type is passed on as it is.
        if (contactsMap instanceof Hashtable<?, ?>) {
            // 使用全局联系人列表的副本
            contactsMap = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) contactsMap).clone();
        }
        contact_fragment.setContactsMap(contactsMap);

        // This callback starts a chat with only "userId", so ChatActivity gets no order number.
        contact_fragment.setContactListItemClickListener(new EaseContactListFragment.EaseContactListItemClickListener() {
            @Override
            public void onListItemClicked(EaseUser user) {
                // 进入单聊
                if (user != null) {
                    final String hxid = user.getUsername();
                    startActivity(new Intent(ContactListActivity.this, ChatActivity.class)
                            .putExtra("userId", hxid
                            ));
                }
            }
        });
    }

    protected void initListener() {
        // A ListView holds one item-click listener, so this one replaces any listener set on that
        // list before.
        contact_fragment.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                EaseUser user = (EaseUser) contact_fragment.getListView().getItemAtPosition(position);

                // Rows with no item or with an empty username are ignored.
                if (user != null && !TextUtils.isEmpty(user.getUsername())) {
                    // Contacts open the chat directly; anyone else opens their profile, which is
                    // passed "username".
                    if (EaseMobHelper.getInstance().isContact(user.getUsername())) {
                        startActivity(new Intent(ContactListActivity.this, ChatActivity.class)
                                .putExtra("userId", user.getUsername()
                                ));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("username", user.getUsername());
                        readyGo(UserProfileActivity.class, bundle);
                    }
                }

            }
        });
    }
}
