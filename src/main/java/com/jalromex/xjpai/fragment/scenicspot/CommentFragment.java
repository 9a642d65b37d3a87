/*
 * Shows a paged list of comments for one scenic spot, filtered by the tab position the fragment
 * was created with. initView reads "scenicSpotId" and "position", then attaches the adapter over
 * commentBeanList and a load-more scroll listener. initData posts the spot id, pageNumber, a page
 * size of 20 and an optional type filter. Its callback fills or clears the list, sets the
 * listener's isLoading flag and sets the adapter's footer status. A reply shorter than 20 ends
 * paging, and the failure view's click starts again from page 1.
 */
package com.jalromex.xjpai.fragment.scenicspot;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.CommentListAdapter;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.my.CommentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentFragment extends BaseFragment {

    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;

    /**
     * The page index starts at 1. Page 1 clears the list before the reply is applied, and higher
     * pages append.
     */
    private int pageNumber = 1;
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);
    private LoadMoreListener loadMoreListener;
    private CommentListAdapter commentListAdapter;
    private String scenicSpotId;
    /**
     * Chooses the "type" filter in initData. Values other than 1, 2 or 3 send no filter.
     */
    private int position;

    private List<CommentBean> commentBeanList = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView() {
        scenicSpotId = getArguments().getString("scenicSpotId", "");
        position = getArguments().getInt("position", 0);
        commentListAdapter = new CommentListAdapter(commentBeanList);
        commentRecycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(basicActivity);
        commentRecycler.setLayoutManager(linearLayoutManager);
        commentRecycler.setAdapter(commentListAdapter);
        commentRecycler.addItemDecoration(new DividerItemDecoration(basicActivity, DividerItemDecoration.VERTICAL));

        // Each trigger moves to the next page and sets isLoading, so only one page request starts
        // until the reply resets the flag.
        loadMoreListener = new LoadMoreListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                pageNumber++;
                isLoading = true;
                commentListAdapter.changeMoreStatus(1);
                initData();
            }
        };
        commentRecycler.addOnScrollListener(loadMoreListener);
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog call is needed here because initData shows it itself.
                pageNumber = 1;
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // The dialog appears on every request, including load-more pages.
        basicActivity.showLoadingDialog();
        Map<String,Object> param = new HashMap<>();
        param.put("viewSpotId",scenicSpotId);
        param.put("pageSize",20);
        param.put("pageNumber",pageNumber);
        // The mapping is position 1 to type 5, 2 to 3 and 3 to 1. For example, position 0 leaves
        // the "type" key out, so the request is unfiltered.
        switch (position) {
            case 1:
                param.put("type", 5);
                break;
            case 2:
                param.put("type", 3);
                break;
            case 3:
                param.put("type", 1);
                break;
        }
        scenicspotApi.viewSpotOrderComment(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.viewSpotOrderComment,param)).enqueue(new CallBack<List<CommentBean>>() {
            @Override
            public void success(List<CommentBean> data) {
                getFailure().setVisibility(View.GONE);
                basicActivity.dismissLoadingDialog();
                // The list is cleared before the data is checked, so an empty first-page reply
                // empties the list and shows the no-data view.
                if (pageNumber == 1) {
                    commentBeanList.clear();
                }
                if (data != null && data.size() > 0) {
                    getNodata().setVisibility(View.GONE);
                    commentBeanList.addAll(data);
                    // A full page of 20 reopens paging with footer status 0. For example, 12 items
                    // marks the last page, keeps isLoading true and sets footer status 2.
                    if (data.size() < 20) {
                        loadMoreListener.isLoading = true;
                        commentListAdapter.changeMoreStatus(2);
                    } else {
                        loadMoreListener.isLoading = false;
                        commentListAdapter.changeMoreStatus(0);
                    }
                } else {
                    loadMoreListener.isLoading = true;
                    commentListAdapter.changeMoreStatus(2);
                    if (pageNumber == 1) {
                        getNodata().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(int code, String msg) {
                // pageNumber is not reset on failure; only the retry click sets it back to 1.
                getFailure().setVisibility(View.VISIBLE);
                getNodata().setVisibility(View.GONE);
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
            }
        });
    }
}
