/*
 * Shows a two-column grid of BannerListDto cards loaded twenty per page from
 * PartyApi.getBannerList. initView picks group mode (tag and groupId arguments) or single-item
 * mode (a serialized BannerListDto) and sets up the adapter, clicks, load-more and swipe refresh.
 * initData builds the query from the state initView set, and pageNo links refresh and load-more.
 * Unlike a null-checked handler, success treats a null body as an empty page, and a card tap opens
 * NewWebViewActivity.
 */
package com.jalromex.xjpai.fragment.party

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.util.Log

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalromex.xjpai.R
import com.jalromex.xjpai.activity.NewWebViewActivity
import com.jalromex.xjpai.adapter.party.ActivityMoreAdapter
import com.jalromex.xjpai.api.PartyApi
import com.jalromex.xjpai.base.BaseFragment
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.scenicspot.BannerListDto
import com.jalromex.xjpai.utils.hawk.Hawk
import kotlinx.android.synthetic.main.fragment_recycler.view.*

class RecommendedFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener {
    private lateinit var adapter: ActivityMoreAdapter
    private var isGroup = false
    private var listDto: BannerListDto? = null
    private var type = 0
    private var user_id: String? = null
    // Page cursor: it starts at 1, is reset by refresh, and goes up only after a full page of 20.
    private var pageNo = 1
    private val partyApi: PartyApi = Http.http.createApi(PartyApi::class.java)
    // initData changes this list in place and then tells the adapter to redraw.
    private val partyCardDtos = ArrayList<BannerListDto>()
    private var tagString = ""
    private var groupId = ""

    override fun initContentView(): Int {
        return R.layout.fragment_recycler
    }

    override fun initView() {
        // The stored user id is read before the argument check, so it is set even when the host is
        // finished.
        user_id = Hawk.get("userid", "")
        if (arguments == null) {
            basicActivity!!.finish()
            return
        }

        // A missing serialized "data" selects group mode, where "tag" is sent as partiesId.
        // Otherwise listDto.toId is sent and groupId stays empty.
        if (arguments!!.getSerializable("data") == null) {
            tagString = arguments!!.getString("tag", "")
            groupId = arguments!!.getString("groupId", "")
            isGroup = true
        } else {
            listDto = arguments!!.getSerializable("data") as BannerListDto
            isGroup = false
        }

        // Bundle.getInt returns 0 when "type" is absent, which selects the recommended category.
        type = arguments!!.getInt("type")
        adapter = ActivityMoreAdapter(R.layout.item_activity_more, partyCardDtos)
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        view.recycler_rv.layoutManager = gridLayoutManager
        adapter.bindToRecyclerView(view.recycler_rv)
        // A tap passes the card and groupId on to the web view.
        adapter.setOnItemClickListener { adapter, view, i ->
            val dto = partyCardDtos[i]
            val intent = Intent(basicActivity, NewWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", dto)
            bundle.putString("groupId", groupId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        adapter.setOnLoadMoreListener(this)
        // Keeps load-more from triggering while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage()
        view.recycler_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Going back to page 1 makes the next success replace the list instead of
                // appending to it.
                pageNo = 1
                initData()
            }
        })
    }

    override fun initData() {
        val map = HashMap<String, Any>()
        if (isGroup) {
            map["partiesId"] = tagString

        } else {
            map["partiesId"] = listDto!!.toId
        }
        // Uses a fixed city id when no destination city has been saved.
        map["cityId"] = Hawk.get("DestinationChoiceCityId","2054")
        map["pageNumber"] = pageNo
        map["pageSize"] = 20
        // Starts as "recommended", so an unmapped type such as 7 still requests that category.
        var s = "recommended"
        when (type) {
            0 -> s = "recommended"
            1 -> s = "theSurrounding"
            2 -> s = "domestic"
            3 -> s = "foreign"
        }
        partyApi.getBannerList(JsonCreatUtils.getInstance().jsonParamMap(s, map)).enqueue(object : CallBack<List<BannerListDto>>() {
            override fun success(response: List<BannerListDto>?) {
                // Logs the whole response at error level under the tag "TAG".
                Log.e("TAG", "response=$response")
                view.recycler_refresh.isRefreshing = false
                // The list is cleared before the null check, so a null body on page 1 leaves the
                // grid empty.
                if (pageNo == 1) {
                    partyCardDtos.clear()
                }
                // A null body is taken as an empty page, so it ends load-more like a short one.
                val page = response.orEmpty()
                partyCardDtos.addAll(page)
                adapter.notifyDataSetChanged()
                // For example, 20 items moves pageNo from 1 to 2 and keeps load-more open, while
                // 0–19 items ends it.
                if (page.size < 20) {
                    adapter.loadMoreEnd()
                } else {
                    pageNo++
                    adapter.loadMoreComplete()
                }
            }

            // pageNo stays the same, so the next load-more retries the page that failed.
            override fun fail(code: Int, message: String) {
                view.recycler_refresh.isRefreshing = false
                basicActivity.showMessage(message)
                adapter.loadMoreFail()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK that reaches this fragment is forwarded to the host's caller, and the host
        // closes.
        if (resultCode == Activity.RESULT_OK) {
            basicActivity.setResult(Activity.RESULT_OK)
            basicActivity.finish()
        }
    }

    // Fetches pageNo, which the last full page has already advanced.
    override fun onLoadMoreRequested() {
        initData()
    }

}
