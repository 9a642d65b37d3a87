/*
 * Lists guides in pages of 20 with pull-to-refresh and scroll-triggered loading, and opens
 * AppointmentGuideActivity for a tapped guide. pageNo is shared state: refresh and the no-data
 * view reset it to 1, and the load-more listener increments it. getData's callbacks read pageNo to
 * decide whether to clear the list, show the no-data view or step it back after a failure.
 * loadMoreListener.isLoading is the gate for further loading. It is true while a page is in flight
 * or no more pages are expected, and false when another page may be fetched. initListener relies
 * on guideAdapter, which init() creates.
 */
package com.jalromex.xjpai.activity.party;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.party.GuideAdapter;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.listener.LoadMoreListener;
import com.jalromex.xjpai.model.party.GuideDto;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideActivity extends BasicActivity {
  @BindView(R.id.guide_title)
  EaseTitleBar guideTitle;
  @BindView(R.id.guide_recycler)
  RecyclerView guideRecycler;
  @BindView(R.id.guide_refresh)
  SwipeRefreshLayout guideRefresh;
  private GuideAdapter guideAdapter;
  /**
   * The incoming bundle is reused: each tap stores the chosen guide under "data" and passes this
   * same bundle on.
   */
  private Bundle bundle;
  /**
   * This is the adapter's backing list, so it is only cleared and appended to, never reassigned.
   */
  private List<GuideDto> guideDtos = new ArrayList<>();
  private PartyApi partyApi = Http.http.createApi(PartyApi.class);

  @Override
  protected void onGetBundle(Bundle bundle) {
    this.bundle = bundle;
  }

  @Override
  protected void init() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    guideRecycler.setLayoutManager(layoutManager);
    guideAdapter = new GuideAdapter(guideDtos);
    guideRecycler.setAdapter(guideAdapter);
    // Must be assigned before the first getData call, because both callbacks dereference it.
    loadMoreListener = new LoadMoreListener(layoutManager) {
      @Override
      public void onLoadMore() {
        pageNo++;
        isLoading = true;
        // Status 1 is sent when a next page starts loading; success sends 0 after a full page and
        // 2 after a short or empty one.
        guideAdapter.changeMoreStatus(1);
        getData();
      }
    };
    guideRecycler.addOnScrollListener(loadMoreListener);
    guideRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        pageNo = 1;
        getData();
      }
    });
    showLoadingDialog();
    getData();
  }

  @Override
  protected void initListener() {
    guideTitle.setLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    guideAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // The bounds check ignores positions past the loaded data.
        if (position < guideDtos.size()) {
          bundle.putSerializable("data", (Serializable) guideDtos.get(position));
          readyGo(AppointmentGuideActivity.class, bundle);
        }
      }
    });
    getNodata().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pageNo = 1;
        getData();
      }
    });
  }

  private int pageNo = 1;

  private void getData() {
    Map<String, Object> map = new HashMap<>();
    map.put("pageNo", pageNo);
    // This page size must match the size check in success, which takes any shorter page as the
    // last one.
    map.put("pageSize", 20);
    partyApi.guidePage(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.guidePage,map))
        .enqueue(new CallBack<List<GuideDto>>() {
          @Override
          public void success(List<GuideDto> data) {
            dismissLoadingDialog();
            guideRefresh.setRefreshing(false);
            // Page 1 replaces the list, and later pages append to it.
            if (pageNo == 1) {
              guideDtos.clear();
            }
            if (data != null && data.size() > 0) {
              getNodata().setVisibility(View.GONE);
              guideDtos.addAll(data);
              // Example: 20 items keep load-more open, while 12 items count as the end, so
              // isLoading stays true and scrolling requests nothing more.
              if (data.size() < 20) {
                loadMoreListener.isLoading = true;
                guideAdapter.changeMoreStatus(2);
              } else {
                loadMoreListener.isLoading = false;
                guideAdapter.changeMoreStatus(0);
              }
            } else {
              // An empty page 1 shows the no-data view; an empty later page only closes load-more.
              if (pageNo == 1) {
                getNodata().setVisibility(View.VISIBLE);
              }
              loadMoreListener.isLoading = true;
              guideAdapter.changeMoreStatus(2);
            }
          }

          @Override
          public void fail(int code, String message) {
            // A failed later page steps pageNo back and reopens load-more, so scrolling asks for
            // it again. A refresh or a tap on the no-data view starts over at page 1.
            if (pageNo == 1) {
              getNodata().setVisibility(View.VISIBLE);
            }
            if (pageNo > 1) {
              // Example: if page 3 fails, pageNo returns to 2, and the next load-more increments
              // it back to 3.
              pageNo--;
              loadMoreListener.isLoading = false;
              guideAdapter.changeMoreStatus(0);
            }
            guideRefresh.setRefreshing(false);
            dismissLoadingDialog();
            showMessage(message);
          }
        });
  }

  private LoadMoreListener loadMoreListener;

  @Override
  protected int getViewId() {
    return R.layout.activity_guide;
  }
}
