/*
 * Shows a pull-to-refresh list of RenRenModel items fetched with the unicomPictureList request for
 * the stored user id. The list loads once at the end of init and again on each refresh gesture;
 * success replaces the backing list and notifies the adapter. Tapping an item opens
 * WebViewActivity at that item's unicomLikeSite with the title "套餐", but only when that field is
 * not empty.
 */
package com.jalromex.xjpai.activity.my

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.activity.WebViewActivity
import com.jalromex.xjpai.adapter.party.RenRenAdapter
import com.jalromex.xjpai.api.MyAPI
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.RenRenModel
import com.jalromex.xjpai.utils.hawk.Hawk

class RenRenActivity : BasicActivity() {
    override fun getViewId(): Int {
        return R.layout.activity_ren_ren
    }

    private lateinit var adapter: RenRenAdapter
    private val myAPi = Http.http.createApi(MyAPI::class.java)
    /**
     * Passed to the adapter in init and mutated in place by getData, so the adapter keeps
     * rendering this object.
     */
    private val data = mutableListOf<RenRenModel>()
    override fun init() {
        adapter = RenRenAdapter(R.layout.item_renren, data)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.renren_recycler).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.renren_recycler).adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.renren_refresh).setOnRefreshListener {
            getData()
        }
        // Items with an empty unicomLikeSite do nothing when tapped, and the size check skips
        // positions that a refresh has already removed.
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                if (position < data.size&&!TextUtils.isEmpty(data[position].unicomLikeSite)){
                    val bundle = Bundle()
                    bundle.putString("initTitle","套餐")
                    bundle.putString("url",data[position].unicomLikeSite)
                    startActivity(bundle,WebViewActivity::class.java)
                }
            }
        }
        // Loads only here and on pull-to-refresh, not in onResume, so returning to this screen
        // shows the list as it was last loaded.
        getData()
    }

    private fun getData() {
        val map = hashMapOf<String,Any>()
        // The user id comes from Hawk under "userid", the same key the wallet screen uses.
        map["userId"]=Hawk.get("userid","")
        myAPi.unicomPictureList(JsonCreatUtils.getInstance().jsonParamMap("unicomPictureList",map))
            .enqueue(object : CallBack<List<RenRenModel>>() {
                override fun success(response: List<RenRenModel>?) {
                    findViewById<SwipeRefreshLayout>(R.id.renren_refresh).isRefreshing = false
                    // The list is cleared before the null check, so a null response leaves the
                    // screen empty rather than showing stale items.
                    data.clear()
                    response?. let {
                        data.addAll(it)
                    }
                    adapter.notifyDataSetChanged()
                }

                // A failed request keeps the previously loaded items on screen and only stops the
                // spinner.
                override fun fail(code: Int, message: String) {
                    findViewById<SwipeRefreshLayout>(R.id.renren_refresh).isRefreshing = false
                    showMessage(message)
                }
            })
    }

    override fun initListener() {

    }

    override fun onGetBundle(bundle: Bundle?) {

    }
}
