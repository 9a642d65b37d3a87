/*
 * Shows a two-tab message screen. The screen swaps between a conversation list and a contact list,
 * which are hosted as child fragments in one container. initView creates or reuses the two child
 * fragments and shows the conversation tab first. It also builds the drop-down add menu that the
 * add button opens. onViewClicked restyles the tab buttons, toggles the search icon and starts
 * other activities. getNewMessageCount asks the conversation fragment for its count and shows or
 * hides the red marker to match.
 */
package com.jalromex.xjpai.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.ContactListActivity;
import com.jalromex.xjpai.activity.message.MessageSearchActivity;
import com.jalromex.xjpai.activity.party.CreatePartyActivity;
import com.jalromex.xjpai.adapter.MenuAdapter;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.fragment.message.ContactListFragment;
import com.jalromex.xjpai.fragment.message.ConversationListFragment;
import com.jalromex.xjpai.model.MenuDto;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.message_title)
    LinearLayout messageTitle;
    @BindView(R.id.message_add)
    ImageView messageAdd;
    @BindView(R.id.message_search)
    ImageView messageSearch;
    @BindView(R.id.message_message)
    TextView messageMessage;
    @BindView(R.id.message_buddy)
    TextView messageBuddy;
    @BindView(R.id.message_buddyRed)
    View messageBuddyRed;

    /**
     * Popup built once in initView; the add button click assumes it already exists.
     */
    private PopupWindow mQQPop;
    private ConversationListFragment messageConversation;
    private ContactListFragment messageContact;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Looking the children up by tag reuses fragments the child manager already restored,
        // instead of adding a second copy to the container.
        messageConversation = (ConversationListFragment) getChildFragmentManager().findFragmentByTag("conversation");
        messageContact = (ContactListFragment) getChildFragmentManager().findFragmentByTag("contact");
        // If either tag is missing, both fragments are created and added together under the same
        // two tags.
        if (messageConversation == null || messageContact == null) {
            messageConversation = new ConversationListFragment();
            messageContact = new ContactListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.message_content,
                    messageConversation, "conversation").add(R.id.message_content, messageContact, "contact").commit();
        }
        // Every initView call ends with the conversation tab visible and the contact tab hidden,
        // matching the tab styling below.
        getChildFragmentManager().beginTransaction().hide(messageContact).show(messageConversation).commit();

        initQQPop();
    }

    @OnClick({R.id.message_message, R.id.message_buddy, R.id.message_search, R.id.message_add})
    public void onViewClicked(View view) {
        // All four bound views share this handler, so it branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.message_message:
                // The active tab gets white text on a shaded drawable, and the inactive one gets
                // #50dced text on white; the buddy case mirrors this with the other drawable.
                messageMessage.setTextColor(Color.parseColor("#ffffff"));
                messageMessage.setBackgroundResource(R.drawable.system_shade_5_0);
                messageBuddy.setTextColor(Color.parseColor("#50dced"));
                messageBuddy.setBackgroundResource(R.color.white);
                getChildFragmentManager().beginTransaction().hide(messageContact).show(messageConversation).commit();
                // Search is hidden on the conversation tab and shown on the contact tab.
                messageSearch.setVisibility(View.GONE);
                break;
            case R.id.message_buddy:
                messageBuddy.setTextColor(Color.parseColor("#ffffff"));
                messageBuddy.setBackgroundResource(R.drawable.system_shade_0_5);
                messageMessage.setTextColor(Color.parseColor("#50dced"));
                messageMessage.setBackgroundResource(R.color.white);
                getChildFragmentManager().beginTransaction().hide(messageConversation).show(messageContact).commit();
                messageSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.message_search:
                readyGo(ContactListActivity.class);
                break;
            case R.id.message_add:
                // Dims the screen with 0.7 before showing the popup; the popup's dismiss listener
                // restores 1.0.
                backgroundAlpha(0.7);
                // Anchored under the add icon and shifted left by 100dp converted to pixels, so it
                // opens toward the screen's left.
                mQQPop.showAsDropDown(messageAdd, -SizeUtils.dp2px(100), 0);
                break;
        }
    }

    private void initQQPop() {
        // Inflated with a null parent, so the popup's own WRAP_CONTENT size decides its layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_menu, null);
        mQQPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mQQPop.setAnimationStyle(R.style.RightTopPopAnim);
        mQQPop.setFocusable(true);
        // A fully transparent background drawable, together with focusable and outside-touchable,
        // lets taps outside the popup and the back key dismiss it.
        mQQPop.setBackgroundDrawable(new ColorDrawable(0x0000));
        mQQPop.setOutsideTouchable(true);
        mQQPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0);
            }
        });
        RecyclerView addMenu_recycler = (RecyclerView) view.findViewById(R.id.addMenu_recycler);
        addMenu_recycler.setLayoutManager(new LinearLayoutManager(basicActivity));
        // List order sets the adapter positions: the first entry is position 0 and the second is 1
        // in the click switch below.
        List<MenuDto> menus = new ArrayList<>();
        menus.add(new MenuDto("添加好友", R.mipmap.msg_create));
        menus.add(new MenuDto("发起群聊", R.mipmap.msg_adduser));
        MenuAdapter adapter = new MenuAdapter(R.layout.item_add_menu, menus);
        addMenu_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismissing first fires the dismiss listener, so the background alpha is back to
                // 1.0 before the next activity opens.
                mQQPop.dismiss();
                switch (position) {
                    case 0:
                        Bundle bundle = new Bundle();
                        // The "from" extra with value "addUser" is passed to the search activity.
                        bundle.putString("from", "addUser");
                        readyGo(MessageSearchActivity.class, bundle);
                        break;
                    case 1:
                        // The group entry opens only when isLogin returns true; otherwise the tap
                        // just closes the menu.
                        if (BasicActivity.isLogin(basicActivity))
                            readyGo(CreatePartyActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Returns 0 when the conversation fragment has not been set up yet, and still updates the
     * marker from that count.
     */
    public int getNewMessageCount() {
        int count = 0;
        if (messageConversation != null) {
            count = messageConversation.getNewMessageCount();
        }
        // The marker is null before binding and after unbind clears it, so it is touched only when
        // bound; any count above 0 shows it.
        if (messageBuddyRed != null) {
            if (count > 0)
                messageBuddyRed.setVisibility(View.VISIBLE);
            else
                messageBuddyRed.setVisibility(View.GONE);
        }
        return count;
    }

    @Override
    public int initContentView() {
        return R.layout.fragmet_message;
    }


}
