/*
 * Shows comments on four pages (all, good, medium and bad), with a row of text tabs above a
 * ViewPager. Tabs and pages are kept in step in both directions: a tab tap goes through
 * onViewClicked, which moves the pager and highlights that tab, and a swipe calls onViewClicked
 * with the matching tab. Every page is a CommentFragment given the activity's extras plus its page
 * index.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.fragment.scenicspot.CommentFragment;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class CommentListActivity extends BasicActivity {

    @BindView(R.id.commentList_title)
    EaseTitleBar commentListTitle;
    @BindView(R.id.commentList_all)
    TextView commentListAll;
    @BindView(R.id.commentList_good)
    TextView commentListGood;
    @BindView(R.id.commentList_medium)
    TextView commentListMedium;
    @BindView(R.id.commentList_bad)
    TextView commentListBad;
    @BindView(R.id.commentList_viewPager)
    ViewPager commentListViewPager;
    /**
     * The start extras, passed on whole to each page fragment; init needs this to be non-null.
     */
    private Bundle bundle;

    @Override
    protected void onGetBundle(Bundle bundle) {
        this.bundle = bundle;

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initListener() {
        commentListTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Swiping is mapped to a tab tap so the highlight follows the pager. Calling
        // setCurrentItem for the page already shown does not fire onPageSelected again, so the
        // pager and onViewClicked do not loop.
        commentListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Indices 0 to 3 must match the order used in onViewClicked and the four pages of
                // the adapter. For example, swiping to page 2 highlights the medium tab.
                switch (position) {
                    case 0:
                        onViewClicked(commentListAll);
                        break;
                    case 1:
                        onViewClicked(commentListGood);
                        break;
                    case 2:
                        onViewClicked(commentListMedium);
                        break;
                    case 3:
                        onViewClicked(commentListBad);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void init() {
        // With four pages, a limit of 4 is more than the three neighbours any page can have, so
        // every page fragment stays alive and switching tabs never rebuilds one.
        commentListViewPager.setOffscreenPageLimit(4);
        commentListViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a position whose fragment it has not
                // yet added, so this normally runs once per page.
                CommentFragment commentFragment = new CommentFragment();
                Bundle b = new Bundle();
                // Copies every extra so each fragment sees the same data, then adds a position
                // from 0 to 3 that tells CommentFragment which page it is. Tapping the good tab,
                // for instance, shows the fragment built with position 1.
                b.putAll(bundle);
                b.putInt("position", position);
                commentFragment.setArguments(b);
                return commentFragment;
            }

            @Override
            public int getCount() {
                return 4;
            }
        });

    }

    /**
     * Both tab taps and page swipes land here. Each case sets the pager to its index, gives the
     * matching tab the chosen background and gives the other three the plain one. An id outside
     * the four does nothing.
     */
    @OnClick({R.id.commentList_all, R.id.commentList_good, R.id.commentList_medium, R.id.commentList_bad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentList_all:
                commentListViewPager.setCurrentItem(0);
                commentListAll.setBackgroundResource(R.drawable.circular_5_chosen);
                commentListGood.setBackgroundResource(R.drawable.circular_5_a6);
                commentListMedium.setBackgroundResource(R.drawable.circular_5_a6);
                commentListBad.setBackgroundResource(R.drawable.circular_5_a6);
                break;
            case R.id.commentList_good:
                commentListViewPager.setCurrentItem(1);
                commentListAll.setBackgroundResource(R.drawable.circular_5_a6);
                commentListGood.setBackgroundResource(R.drawable.circular_5_chosen);
                commentListMedium.setBackgroundResource(R.drawable.circular_5_a6);
                commentListBad.setBackgroundResource(R.drawable.circular_5_a6);
                break;
            case R.id.commentList_medium:
                commentListViewPager.setCurrentItem(2);
                commentListAll.setBackgroundResource(R.drawable.circular_5_a6);
                commentListGood.setBackgroundResource(R.drawable.circular_5_a6);
                commentListMedium.setBackgroundResource(R.drawable.circular_5_chosen);
                commentListBad.setBackgroundResource(R.drawable.circular_5_a6);
                break;
            case R.id.commentList_bad:
                commentListViewPager.setCurrentItem(3);
                commentListAll.setBackgroundResource(R.drawable.circular_5_a6);
                commentListGood.setBackgroundResource(R.drawable.circular_5_a6);
                commentListMedium.setBackgroundResource(R.drawable.circular_5_a6);
                commentListBad.setBackgroundResource(R.drawable.circular_5_chosen);
                break;
        }
    }
}
