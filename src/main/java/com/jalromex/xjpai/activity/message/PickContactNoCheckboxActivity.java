/*
 * Lets the user pick one chat contact and returns that contact's username as the activity result.
 * init copies the contacts from EaseMobHelper, skipping four special entry keys. It sorts them by
 * initial letter with "#" last, then by nickname. Only after that does it hand the list to the
 * adapter and tie the sidebar to the ListView. A row tap puts the chosen user's username in the
 * result intent and closes the screen.
 */
package com.jalromex.xjpai.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 选择联系人
 * </pre>
 */
@SuppressLint("Registered")
public class PickContactNoCheckboxActivity extends BasicActivity {

    protected EaseContactAdapter contactAdapter;
    /**
     * contact list
     */
    private List<EaseUser> contactList;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        ListView listView = (ListView) findViewById(R.id.list);
        EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        // Links the sidebar to the list so it can move the list to a chosen letter.
        sidebar.setListView(listView);
        //show contact list
        contactList = new ArrayList<>();
        // Fills and sorts contactList before the adapter is built over the same list, so the first
        // draw is already in order.
        getContactList();
        contactAdapter = new EaseContactAdapter(this, R.layout.ease_row_contact, contactList);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    /**
     * return the picked contact's username
     *
     * @param position
     */
    protected void onListItemClick(int position) {
        // The caller reads the picked account from the "username" extra with RESULT_OK. Backing
        // out without a tap sets no result here.
        setResult(RESULT_OK, new Intent().putExtra("username", contactAdapter.getItem(position).getUsername()));
        finish();
    }

    public void back(View view) {
        finish();
    }


    private void getContactList() {
        // Cleared first, so calling this again rebuilds the list instead of appending duplicates.
        contactList.clear();
        Map<String, EaseUser> users = EaseMobHelper.getInstance().getContactList();
        for (Map.Entry<String, EaseUser> entry : users.entrySet()) {
            // These keys are skipped, so only entries under other keys can be picked.
            if (!entry.getKey().equals("item_new_friends") && !entry.getKey().equals("item_groups")
                    && !entry.getKey().equals("item_chatroom") && !entry.getKey().equals("item_robots")) {
                contactList.add(entry.getValue());
            }
        }
        // sorting
        Collections.sort(contactList, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Equal initials fall back to comparing nicknames.
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNickname().compareTo(rhs.getNickname());
                } else {
                    // "#" sorts after every letter whichever side it is on. Example: initials "B"
                    // and "#" give 1 when "#" is lhs and -1 when it is rhs, so the order is B,
                    // then #. Two letters such as "A" and "C" use plain string order.
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.em_activity_pick_contact_no_checkbox;
    }
}
