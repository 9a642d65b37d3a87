/*
 * Shows a two-column grid of party cards that three dropdown menus filter, with pull-to-refresh
 * and paged loading. onGetBundle picks the mode: group mode uses tag and groupId, otherwise a
 * BannerListDto gives toId, and getProList and getData both send that as partiesId. init needs
 * that state set first, because outside group mode both requests dereference listDto. The three
 * header buttons share one overlay list and one ProAdapter, whose type field records which menu is
 * open. Choosing an entry stores proId, type or sortType, resets pageNo and reloads through
 * getData, which requests 20 cards per page.
 */
package com.jalromex.xjpai.activity.party

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalromex.xjpai.R
import com.jalromex.xjpai.activity.NewWebViewActivity
import com.jalromex.xjpai.adapter.ProAdapter
import com.jalromex.xjpai.adapter.party.ActivityMoreAdapter
import com.jalromex.xjpai.api.PartyApi
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.ProDto
import com.jalromex.xjpai.model.scenicspot.BannerListDto
import com.jalromex.xjpai.utils.DrawableCenterTextView
import com.jalromex.xjpai.utils.hawk.Hawk
import com.hyphenate.easeui.widget.EaseTitleBar

/**
 * Implements the load-more listener so the card adapter calls onLoadMoreRequested when the grid is
 * scrolled to its end.
 */
class ActivityMoreActivity : BasicActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    private lateinit var adapter: ActivityMoreAdapter
    private var bundle: Bundle? = null
    /**
     * Holds the id parsed from twoTitlies, 0 to 3, and getData maps it to the API method name.
     */
    private var type = 0
    private var tag = ""
    private var groupId = ""
    /**
     * The next page to request. It resets to 1 on a filter change or refresh and advances only
     * after a full page arrives.
     */
    private var pageNo = 1
    private var listDto: BannerListDto? = null
    /**
     * The card adapter is built on this list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val partyCardDtos = ArrayList<BannerListDto>()
    /**
     * Starts with one entry whose id is empty, so choosing it clears the proId filter. getProList
     * appends the server's entries after it.
     */
    private val oneTitlies = arrayListOf(
        ProDto("推荐活动", "", false)
    )
    private val twoTitlies = arrayListOf(
            ProDto("推荐", "0", false),
            ProDto("周边", "1", false),
            ProDto("国内", "2", false),
            ProDto("国外", "3", false)
    )
    /**
     * These ids are sent as the "type" parameter, and the empty id requests the default order.
     */
    private val threeTitlies = arrayListOf(
            ProDto("默认", "", false),
            ProDto("价格排序", "1", false),
            ProDto("销量排序", "2", false)
    )
    private val partyApi = Http.http.createApi(PartyApi::class.java)
    private var proId: String = ""
    private var sortType: String = ""
    private lateinit var proAdapter: ProAdapter

    private var isGroup = false
    override fun onGetBundle(bundle: Bundle?) {
        // Needs extras to be present, because a null bundle throws here.
        this.bundle = bundle!!
        // When there is no "data" extra, the screen runs in group mode.
        if (bundle.getSerializable("data") == null) {
            tag = bundle.getString("tag", "")
            groupId = bundle.getString("groupId", "")
            isGroup = true
        } else {
            listDto = bundle.getSerializable("data") as BannerListDto
            isGroup = false
        }
    }

    override fun getViewId(): Int {
        return R.layout.activity_more
    }

    override fun init() {
        // Runs before the views are wired. Its results reach oneTitlies asynchronously and appear
        // the next time menu one is opened.
        getProList()

        findViewById<EaseTitleBar>(R.id.partyList_title)!!.setTitle(if (listDto == null) "主题活动" else listDto!!.tag + "主题活动").setLeftClickListener { finish() }.titleView.setTextColor(res.getColor(R.color.color_black))

        findViewById<RelativeLayout>(R.id.aM_itemRl)!!.setOnClickListener { hideItem() }

        findViewById<DrawableCenterTextView>(R.id.aM_typeOne)!!.setOnClickListener {
            // If the overlay is already open, tapping any header only closes it and does not
            // switch to that header's menu.
            if (findViewById<RelativeLayout>(R.id.aM_itemRl)!!.visibility == View.VISIBLE) { //已经显示
                hideItem()
            } else {
                findViewById<DrawableCenterTextView>(R.id.aM_typeOne)!!.setTextColor(Color.parseColor("#0058E9"))
                findViewById<DrawableCenterTextView>(R.id.aM_typeOne)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.activity_down_blue, 0)

                findViewById<RelativeLayout>(R.id.aM_itemRl)!!.visibility = View.VISIBLE
                // Both the adapter and the item click handler read type to learn which list is
                // shown.
                proAdapter!!.type = 1
                proAdapter!!.setNewData(oneTitlies)
                proAdapter!!.notifyDataSetChanged()
            }
        }
        findViewById<DrawableCenterTextView>(R.id.aM_typeTwo)!!.setOnClickListener {
            if (findViewById<RelativeLayout>(R.id.aM_itemRl)!!.visibility == View.VISIBLE) { //已经显示
                hideItem()
            } else {
                findViewById<DrawableCenterTextView>(R.id.aM_typeTwo)!!.setTextColor(Color.parseColor("#0058E9"))
                findViewById<DrawableCenterTextView>(R.id.aM_typeTwo)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.activity_down_blue, 0)

                findViewById<RelativeLayout>(R.id.aM_itemRl)!!.visibility = View.VISIBLE
                proAdapter!!.type = 2
                proAdapter!!.setNewData(twoTitlies)
                proAdapter!!.notifyDataSetChanged()
            }
        }
        findViewById<DrawableCenterTextView>(R.id.aM_typeThree)!!.setOnClickListener {
            if (findViewById<RelativeLayout>(R.id.aM_itemRl)!!.visibility == View.VISIBLE) { //已经显示
                hideItem()
            } else {
                findViewById<DrawableCenterTextView>(R.id.aM_typeThree)!!.setTextColor(Color.parseColor("#0058E9"))
                findViewById<DrawableCenterTextView>(R.id.aM_typeThree)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.activity_down_blue, 0)

                findViewById<RelativeLayout>(R.id.aM_itemRl)!!.visibility = View.VISIBLE
                proAdapter!!.type = 3
                proAdapter!!.setNewData(threeTitlies)
                proAdapter!!.notifyDataSetChanged()
            }
        }

        // The header listeners above use proAdapter only on later taps, so it can be assigned here
        // after they are registered.
        proAdapter = ProAdapter(R.layout.item_add_menu, oneTitlies)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.aM_item)!!.layoutManager = linearLayoutManager
        proAdapter!!.bindToRecyclerView(findViewById<RecyclerView?>(R.id.aM_item))
        proAdapter!!.setOnItemClickListener { adapter, view, position ->
            when (proAdapter!!.type) {
                1 -> {
                    proId = oneTitlies[position].id
                    // Clears every flag first so only the tapped entry stays checked.
                    initTitlies(oneTitlies)
                    oneTitlies[position].isCheck = true
                    findViewById<DrawableCenterTextView>(R.id.aM_typeOne).setText(oneTitlies[position].proName)
                }
                2 -> {
                    // Every id in twoTitlies is a digit string, so this parse succeeds. For
                    // example, "周边" gives 1.
                    type = twoTitlies[position].id.toInt()
                    initTitlies(twoTitlies)
                    twoTitlies[position].isCheck = true
                    findViewById<DrawableCenterTextView>(R.id.aM_typeTwo).setText(twoTitlies[position].proName)
                }
                3 -> {
                    sortType = threeTitlies[position].id
                    initTitlies(threeTitlies)
                    threeTitlies[position].isCheck = true
                    findViewById<DrawableCenterTextView>(R.id.aM_typeThree).setText(threeTitlies[position].proName)
                }
            }
            // Resetting to page 1 makes the success callback replace the cards instead of
            // appending to them.
            pageNo = 1
            proAdapter.notifyDataSetChanged()
            hideItem()
            getData()
        }

        adapter = ActivityMoreAdapter(R.layout.item_activity_more, partyCardDtos)
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_rv)!!.layoutManager = gridLayoutManager
        adapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycler_rv))
        // Opens the tapped card in the web view and passes the card itself plus groupId.
        adapter.setOnItemClickListener { adapter, view, position ->
            val partyCardListDto = partyCardDtos[position]
            val intent = Intent(this@ActivityMoreActivity, NewWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", partyCardListDto)
            bundle.putString("groupId", groupId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        adapter.setOnLoadMoreListener(this)
        // Turns off load-more when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage()
        findViewById<SwipeRefreshLayout>(R.id.recycler_refresh)!!.setOnRefreshListener {
            pageNo = 1
            getData()
        }

        getData()
    }

    /**
     * Closes the overlay and restores all three headers to their inactive color and icon,
     * whichever one was open.
     */
    private fun hideItem() {
        findViewById<RelativeLayout>(R.id.aM_itemRl)!!.visibility = View.GONE
        findViewById<DrawableCenterTextView>(R.id.aM_typeOne)!!.setTextColor(Color.parseColor("#333333"))
        findViewById<DrawableCenterTextView>(R.id.aM_typeOne)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.activity_down_black, 0)
        findViewById<DrawableCenterTextView>(R.id.aM_typeTwo)!!.setTextColor(Color.parseColor("#333333"))
        findViewById<DrawableCenterTextView>(R.id.aM_typeTwo)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.activity_down_black, 0)
        findViewById<DrawableCenterTextView>(R.id.aM_typeThree)!!.setTextColor(Color.parseColor("#333333"))
        findViewById<DrawableCenterTextView>(R.id.aM_typeThree)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.activity_down_black, 0)
    }


    /**
     * Unchecks every entry in the given list.
     */
    private fun initTitlies(proDtos: MutableList<ProDto>) {
        for (i in proDtos) {
            i.isCheck = false
        }
    }

    override fun initListener() {}
    /**
     * Builds the filter map from the current mode and menu choices and requests page pageNo.
     */
    private fun getData() {
        val map = HashMap<String, Any>()
        if (isGroup) {
            map["partiesId"] = tag
        } else {
            map["partiesId"] = listDto!!.toId
        }

        // Uses the stored destination city and falls back to a fixed default id.
        map["cityId"] = Hawk.get<String>("DestinationChoiceCityId", "2054")

        // The type value selects the method name. For example, type 2 calls "domestic", and any
        // value outside 0 to 3 keeps "recommended".
        var api = "recommended"
        when (type) {
            0 -> api = "recommended"
            1 -> api = "theSurrounding"
            2 -> api = "domestic"
            3 -> api = "foreign"
        }
        map["proId"] = proId
        map["type"] = sortType
        map["pageNumber"] = pageNo
        map["pageSize"] = 20
        // Every path through the callback clears the refresh spinner.
        partyApi.getBannerList(JsonCreatUtils.getInstance().jsonParamMap(api, map)).enqueue(object : CallBack<List<BannerListDto>>() {

            override fun success(result: List<BannerListDto>?) {
                findViewById<SwipeRefreshLayout>(R.id.recycler_refresh)!!.isRefreshing = false
                if (result != null) {
                    // Page 1 replaces the list and later pages are appended.
                    if (pageNo == 1) partyCardDtos.clear()
                    partyCardDtos.addAll(result)
                    adapter.notifyDataSetChanged()
                    // A short page means no more data. With 20 results pageNo goes from 1 to 2 and
                    // load-more stays active, while with 7 results loadMoreEnd stops it.
                    if (result.size < 20) {
                        adapter.loadMoreEnd()
                    } else {
                        pageNo++
                        adapter.loadMoreComplete()
                    }
                } else {
                    // A null result is treated as the end of the data.
                    adapter.loadMoreEnd()
                }
            }

            override fun fail(code: Int, msg: String) {
                findViewById<SwipeRefreshLayout>(R.id.recycler_refresh)!!.isRefreshing = false
                // pageNo is unchanged here, so a retried load-more asks for the same page again.
                adapter.loadMoreFail()
                showMessage(msg)
            }
        })
    }

    private fun getProList() {
        showLoadingDialog()
        val map = HashMap<String, Any>()
        if(isGroup) {
            map["partiesId"] = tag
        } else {
            map["partiesId"] = listDto!!.toId
        }
        // Fetches the entries for menu one under the "sales" method, using the same partiesId as
        // getData.
        partyApi.getProList(JsonCreatUtils.getInstance().jsonParamMap("sales", map)).enqueue(object : CallBack<List<ProDto>>() {
            override fun success(result: List<ProDto>?) {
                dismissLoadingDialog()
                // Nothing is notified here, because the overlay is repopulated from oneTitlies
                // when menu one is opened.
                if (result != null) oneTitlies.addAll(result)
            }

            override fun fail(code: Int, msg: String) {
                dismissLoadingDialog()
                showMessage(msg)
            }
        })
    }

    /**
     * When a screen opened from here returns RESULT_OK, this screen passes RESULT_OK on to its
     * caller and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * getData already advanced pageNo after the last full page, so this requests the next page.
     */
    override fun onLoadMoreRequested() { // 上拉加载
        getData()
    }
}
