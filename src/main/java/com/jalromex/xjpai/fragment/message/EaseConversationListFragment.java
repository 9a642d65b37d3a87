/*
 * Shows the account's chat conversations in an EaseConversationList that shares this fragment's
 * conversationList. refresh rebuilds that list in place from the chat manager, sorts it, asks the
 * widget to redraw and then reapplies the query text. It runs on resume, when the fragment is
 * shown again and, through the UI thread, whenever messages arrive. The message listener is added
 * in initView and removed in onDestroyView, so the two calls must stay paired.
 */
package com.jalromex.xjpai.fragment.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.utils.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The conversations of the signed-in account, pinned ones first, then the latest message first;
 * the query field filters them. Reloads when it is shown and when messages arrive, and fetches the
 * peers' profiles it lacks.
 */
public class EaseConversationListFragment extends BaseFragment {
    EditText query;
    ImageButton searchClear;
    FrameLayout flErrorItem;
    EaseConversationList list;
    EaseTitleBar messageToolbar;

    /**
     * The same list object is handed to list.init, so refresh must change it in place rather than
     * assign a new one, or the widget keeps showing the old list.
     */
    protected final List<EMConversation> conversationList = new ArrayList<>();

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // refreshOnUi posts the reload to the UI thread, so this callback may run on whichever
            // thread the chat SDK uses.
            refreshOnUi();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }
    };

    @Override
    public int initContentView() {
        return R.layout.ease_fragment_conversation_list;
    }

    @Override
    public void initView() {
        list.init(conversationList);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                list.filter(s);
                searchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty value, which removes the
                // filter and hides this button.
                query.getText().clear();
            }
        });
        // Removed again in onDestroyView; without that the listener would keep calling into a
        // fragment whose views are gone.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment with hide/show does not call onResume, so this catches that case.
        if (!hidden) {
            refresh();
        }
    }

    private void refreshOnUi() {
        // A detached fragment has no activity; the event is then dropped, and the next onResume or
        // show reloads instead.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    public void refresh() {
        // Before the views are bound there is nothing to fill.
        if (list == null) {
            return;
        }
        conversationList.clear();
        List<String> peers = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no messages are left out; only single chats add their id to the
            // profile lookup, and group ids never do.
            if (c.getAllMsgCount() > 0) {
                conversationList.add(c);
                if (!c.isGroup()) {
                    peers.add(c.conversationId());
                }
            }
        }
        EaseMobHelper.getInstance().loadProfiles(peers);
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Pinned first, then newest: a pinned conversation last active at time 100 sorts
                // ahead of an unpinned one at 200, and two unpinned ones at 200 and 100 sort the
                // 200 one first.
                boolean topA = Hawk.get("topChat" + a.conversationId(), false);
                boolean topB = Hawk.get("topChat" + b.conversationId(), false);
                if (topA != topB) {
                    return topA ? -1 : 1;
                }
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        list.refresh();
        // Reapplies the current query text so the rebuilt list is filtered the same way as before.
        if (query.length() > 0) {
            list.filter(query.getText());
        }
    }
}
