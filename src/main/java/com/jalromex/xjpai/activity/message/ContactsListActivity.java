/*
 * Builds the contacts screen: a title bar plus a two-page swipeable pager, with an indicator strip
 * above it. init() sets up the title bar buttons, fills fragmentList with the contact page and
 * then the group page, hands that list to HomeViewPagerAdapter, and binds the indicator to the
 * same ViewPager. The indicator titles are added in the same order as fragmentList. initListener()
 * registers a page-change listener whose callbacks are empty.
 */
package com.jalromex.xjpai.activity.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.HomeViewPagerAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.fragment.message.ContactListFragment;
import com.jalromex.xjpai.fragment.message.GroupListFragment;
import com.jalromex.xjpai.widget.CaterpillarIndicator;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ContactsListActivity extends BasicActivity{

    private static final String TAG = "ContactsListActivity";

    @BindView(R.id.messageList_title)
    EaseTitleBar messageListTitle;

    @BindView(R.id.text_heat_friends)
    TextView textHeatFriends;
    @BindView(R.id.text_heat_group)
    TextView textHeatGroup;

    @BindView(R.id.messageList_indicator)
    CaterpillarIndicator messageListIndicator;

    @BindView(R.id.messageList_viewPager)
    ViewPager messageListViewPager;

    /**
     * Page order matters: index 0 is the contact list and index 1 the group list, matching the two
     * indicator titles added in init().
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private HomeViewPagerAdapter adapter;
    @Override
    protected int getViewId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        messageListTitle
                .setTitle("通讯录")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContactsListActivity.this.finish();
                    }
                })
                .setRightImageResource(R.mipmap.add_black)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle =new Bundle();
                        bundle.putString("from","addUser");
                        ContactsListActivity.this.readyGo(MessageSearchActivity.class,bundle);
                    }
                });

        // Adding or reordering pages here also needs the titles list below changed, since both are
        // meant to describe the same pager positions.
        fragmentList.add(new ContactListFragment());
        fragmentList.add(new GroupListFragment());

        adapter = new HomeViewPagerAdapter(mContent.getSupportFragmentManager(),fragmentList);

        messageListViewPager.setAdapter(adapter);

        List<CaterpillarIndicator.TitleInfo>  titles = new ArrayList<>();
        titles.add(new CaterpillarIndicator.TitleInfo("派友"));
        titles.add(new CaterpillarIndicator.TitleInfo("派对"));
        // The indicator is bound to the same ViewPager that received the adapter, so the adapter
        // must already be set on it.
        messageListIndicator.init(0,titles,messageListViewPager);

    }

    @Override
    protected void initListener() {
        // All three callbacks have empty bodies, so registering this listener adds no behaviour
        // beyond what the indicator does.
        messageListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
