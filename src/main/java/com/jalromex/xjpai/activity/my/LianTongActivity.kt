/*
 * Shows a two-column grid of LianTongDto items loaded from MyAPI, where the "type" string from the
 * launching bundle picks which request name is sent. onGetBundle sets type, then init builds the
 * adapter over the shared models list, wires the title, item-click and pull-to-refresh listeners,
 * and makes the first getData call. Refresh and onResume reset pageNo to 1 before reloading, so
 * the success callback replaces the list instead of appending to it. Tapping an item opens a
 * package detail screen or a web view, depending on its category.
 */
package com.jalromex.xjpai.activity.my

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.WindowManager

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.activity.NewWebViewActivity
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity
import com.jalromex.xjpai.adapter.party.LianTongAdapter
import com.jalromex.xjpai.api.MyAPI
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.dialog.LianTongDialog
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.LianTongDto
import com.jalromex.xjpai.model.scenicspot.BannerListDto
import com.jalromex.xjpai.utils.hawk.Hawk
import kotlinx.android.synthetic.main.activity_lian_tong.*

class LianTongActivity : BasicActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    // Called by the adapter when the list nears its end; it reruns the same request with the
    // current pageNo.
    override fun onLoadMoreRequested() {
        getData()
    }

    override fun getViewId(): Int {
        return R.layout.activity_lian_tong
    }

    override fun initListener() {
    }

    private val myAPi: MyAPI = Http.http.createApi(MyAPI::class.java)

    private val models: ArrayList<LianTongDto> = ArrayList()

    private var pageNo: Int = 1

    private lateinit var adapter: LianTongAdapter

    // Decides the request name in getData and is also handed to the adapter and to both detail
    // screens.
    private var type: String = "一元购"

    override fun onGetBundle(bundle: Bundle?) {
        // The !! throws if the activity was started without extras; the default is used only when
        // the key is missing.
        type = bundle!!.getString("type", "一元购")
    }

    override fun init() {
        liantong_title.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // The adapter holds the same models list, so getData changes it in place and calls
        // notifyDataSetChanged rather than replacing it.
        adapter = LianTongAdapter(R.layout.item_liantong, models, type)
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        liantong_recycler.layoutManager = layoutManager
        adapter.bindToRecyclerView(liantong_recycler)

        //右上角弹窗
        liantong_title.setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog = LianTongDialog(this@LianTongActivity, R.layout.dialog_liantong2)
                // The width is fixed at 250dp converted to pixels and the height wraps content;
                // the changed attributes must be written back to the window for them to take
                // effect.
                val params = dialog.window!!.attributes
                params.width = SizeUtils.dp2px(250F)
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialog.window!!.attributes = params
                dialog.show()
            }
        })
        //点击条目跳转到详情
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View,
                position: Int
            ) {
                // Ignores a click position beyond the list, for example after a refresh has
                // cleared models.
                if (models.size > position) {
                    val dto = models[position]
                    // Only "套餐" and "活动" items navigate; any other category does nothing.
                    when (dto.category) {
                        "套餐" -> {
                            val bundle = Bundle()
                            bundle.putString("packageId", dto.id)
                            bundle.putInt("type", dto.type)
                            bundle.putString("category", dto.category)
                            bundle.putString("lianTongType", type)
                            bundle.putDouble("theDiscount", dto.theDiscount)
                            readyGo(PackageDetailsActivity::class.java, bundle)
                        }
                        "活动" -> {
                            // Copies the item into a BannerListDto for the web view: content comes
                            // from introduce, and both linkSite and linkUrl take dto.linkSite.
                            val dto1 = BannerListDto()
                            dto1.activityImg = dto.activityImg
                            dto1.activityName = dto.activityName
                            dto1.content = dto.introduce
                            dto1.id = dto.id
                            dto1.linkSite = dto.linkSite
                            dto1.linkUrl = dto.linkSite
                            dto1.startTime = dto.startTime
                            dto1.gatherAddress = dto.gatherAddress
                            dto1.price = dto.price
                            dto1.childrenPrice = dto.childrenPrice
                            dto1.deductionPrice = dto.deductionPrice
                            val intent = Intent(this@LianTongActivity, NewWebViewActivity::class.java)
                            val b = Bundle()
                            b.putSerializable("data", dto1)
                            b.putInt("type", dto.type)
                            b.putString("category", dto.category)
                            b.putString("lianTongType", type)
                            b.putDouble("theDiscount", dto.theDiscount)
                            intent.putExtras(b)
                            startActivity(intent)

                        }
                    }
                }
            }
        })
        liantong_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // With pageNo at 1, the success callback clears models before adding, so a refresh
                // replaces the data instead of duplicating it.
                pageNo = 1
                getData()
            }
        })
        getData()
    }

    private fun getData() {
        val map = HashMap<String, Any>()
        map["userId"] = Hawk.get("userid", "")
        // Maps the display type to a request name, for example "今日爆款" gives "hotStyle"; an unknown
        // type falls back to "unicomPackage", the same as "一元购".
        val parm = when (type) {
            "一元购" -> "unicomPackage"

            "今日爆款" -> "hotStyle"

            "特价折扣" -> "theDiscount"

            else -> "unicomPackage"

        }
        // Every type goes through the same unicomPackage API method; only the name passed to
        // jsonParamMap differs.
        myAPi.unicomPackage(JsonCreatUtils.getInstance().jsonParamMap(parm, map))
            .enqueue(object : CallBack<List<LianTongDto>>() {
                override fun success(response: List<LianTongDto>?) {
                    // The spinner is stopped on both the success and failure paths.
                    liantong_refresh.isRefreshing = false
                    if (response != null) {
                        if (pageNo == 1) {
                            models.clear()
                        }
                        models.addAll(response)
                        adapter.notifyDataSetChanged()
                        // Called after each successful response, this tells the adapter that
                        // loading more is finished with no further pages.
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }

                // On failure models and the adapter are left as they were; only the spinner stops
                // and the message is shown.
                override fun fail(code: Int, message: String) {
                    liantong_refresh.isRefreshing = false
                    showMessage(message)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page every time the screen comes back to the front, so changes made on
        // a detail screen show up.
        pageNo = 1
        getData()
    }
}
