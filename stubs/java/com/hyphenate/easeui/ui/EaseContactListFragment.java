// Stand-in for EaseUI (app-modified): a contact list fragment (usable as <fragment> in a layout; its views exist as
// soon as the layout is inflated): optional title bar and search field, the users of setContactsMap sorted by
// initial ("#" last) then nickname with letter headers, a letter sidebar; a tap goes to the item click listener.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EaseContactListFragment extends Fragment {
    public interface EaseContactListItemClickListener {
        void onListItemClicked(EaseUser user);
    }

    protected EaseTitleBar titleBar;
    protected EditText query;
    protected ListView listView;
    private View searchBar, clearSearch;
    private Map<String, EaseUser> contactsMap;
    private EaseContactAdapter adapter;
    private EaseContactListItemClickListener itemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ease_fragment_contact_list, container, false);
        titleBar = v.findViewById(R.id.title_bar);
        searchBar = v.findViewById(R.id.search_bar);
        query = v.findViewById(R.id.query);
        clearSearch = v.findViewById(R.id.search_clear);
        listView = v.findViewById(R.id.list);
        ((EaseSidebar) v.findViewById(R.id.sidebar)).setListView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Object user = listView.getItemAtPosition(position);
            if (itemClickListener != null && user instanceof EaseUser) itemClickListener.onListItemClicked((EaseUser) user);
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) adapter.getFilter().filter(s);
                clearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearSearch.setOnClickListener(x -> query.getText().clear());
        refresh();
        return v;
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void showQuery() {
        searchBar.setVisibility(View.VISIBLE);
    }

    public EaseTitleBar getTitleBar() {
        return titleBar;
    }

    public ListView getListView() {
        return listView;
    }

    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        this.contactsMap = contactsMap;
        refresh();
    }

    public void setContactListItemClickListener(EaseContactListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void refresh() {
        if (listView == null) return;
        List<EaseUser> users = new ArrayList<>();
        if (contactsMap != null) users.addAll(contactsMap.values());
        Collections.sort(users, (a, b) -> {
            if (!a.getInitialLetter().equals(b.getInitialLetter())) {
                if ("#".equals(a.getInitialLetter())) return 1;
                if ("#".equals(b.getInitialLetter())) return -1;
                return a.getInitialLetter().compareTo(b.getInitialLetter());
            }
            return a.getNickname().compareTo(b.getNickname());
        });
        adapter = new EaseContactAdapter(listView.getContext(), R.layout.ease_row_contact, users);
        listView.setAdapter(adapter);
        if (query.length() > 0) adapter.getFilter().filter(query.getText());
    }
}
