/*
 * Lists the account's contacts from EaseMobHelper's map, sorted. The list is rebuilt on the first
 * data load, whenever ACTION_CONTACT_CHANAGED arrives, and when the fragment becomes visible
 * again. The receiver is registered in initView and removed in onDestroyView, so it lives exactly
 * as long as the view. Both add buttons open the same screen, with a "from" extra telling which
 * one was pressed.
 */
package com.jalromex.xjpai.fragment.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.AddContactActivity;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.message.ContactsListActivity;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.constants.BroadcastConstant;
import com.jalromex.xjpai.easemob.EaseMobHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The friends ("派友") of the signed-in account; a row opens the chat. Above them: my parties, and
 * the add-friend / add-party screens.
 */
public class ContactListFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    /**
     * The helper's contacts in display order. The adapter is given this same list, so row
     * positions index into it directly.
     */
    private final List<EaseUser> contacts = new ArrayList<>();

    /**
     * Any contact change rebuilds the whole list.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public int initContentView() {
        return R.layout.fragment_contact_list;
    }

    @Override
    public void initView() {
        View root = getView();
        listView = (ListView) root.findViewById(R.id.list);
        View groups = root.findViewById(R.id.contact_groups);
        // Hidden inside ContactsListActivity, since that is the screen this entry opens.
        groups.setVisibility(basicActivity instanceof ContactsListActivity ? View.GONE : View.VISIBLE);
        groups.setOnClickListener(this);
        root.findViewById(R.id.contact_addUser).setOnClickListener(this);
        root.findViewById(R.id.contact_addParty).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes contacts, the same list the adapter shows.
                startActivity(new Intent(mContext, ChatActivity.class).putExtra("userId", contacts.get(position).getUsername()));
            }
        });
        EaseMobHelper.getInstance().getBroadcastManager().registerReceiver(receiver,
                new IntentFilter(BroadcastConstant.ACTION_CONTACT_CHANAGED));
    }

    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.contact_groups) {
            readyGo(ContactsListActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        // Any id other than contact_addUser counts as add-party, since only the three views above
        // use this listener.
        bundle.putString("from", v.getId() == R.id.contact_addUser ? "addUser" : "addParty");
        readyGo(AddContactActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initView, so the receiver does not outlive the view.
        EaseMobHelper.getInstance().getBroadcastManager().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilds on becoming visible, so the list reflects the map at that moment.
        if (!hidden) {
            refresh();
        }
    }

    /**
     * By initial letter ("#" last), then nickname.
     */
    private static String key(EaseUser user) {
        // '{' sorts after both upper- and lower-case letters in String order, which moves "#"
        // names after every letter group. For example, the keys "AAnn", "ZZed" and "{7up" sort in
        // that order.
        return ("#".equals(user.getInitialLetter()) ? "{" : user.getInitialLetter()) + user.getNickname();
    }

    private void refresh() {
        contacts.clear();
        // Hashtable values come in no fixed order, hence the sort that follows.
        contacts.addAll(EaseMobHelper.getInstance().getContactList().values());
        Collections.sort(contacts, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                return key(a).compareTo(key(b));
            }
        });
        // A new adapter is built on each refresh rather than notifying the old one, so every
        // change resets the list.
        listView.setAdapter(new EaseContactAdapter(mContext, R.layout.ease_row_contact, contacts));
    }
}
