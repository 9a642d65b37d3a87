/*
 * Lets the user search activities by keyword and open a result in a web view screen. init builds a
 * vertical list over partyCardDtos and sends the tapped item as a Serializable "data" extra to
 * NewWebViewActivity. It also wires the right button to activitySearch and the left image to
 * finish. activitySearch trims the input, rejects empty text, hides the keyboard and sends the
 * keyword as "name". On success the list is replaced, and a no-results message appears when it
 * ends up empty.
 */
package com.jalromex.xjpai.activity.party

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.jalromex.xjpai.R
import com.jalromex.xjpai.activity.NewWebViewActivity
import com.jalromex.xjpai.adapter.party.SearchActivityAdapter
import com.jalromex.xjpai.api.PartyApi
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.scenicspot.BannerListDto
import java.util.ArrayList
import java.util.HashMap

/**
 * 搜索活动
 */


class SearchActivityActivity : BasicActivity() {
    private val partyApi : PartyApi=Http.http.createApi(PartyApi::class.java)

    /**
     * Shared with the adapter and only cleared and refilled in place, so adapter positions always
     * match this list.
     */
    private val partyCardDtos = ArrayList<BannerListDto>()
    private lateinit var adapter: SearchActivityAdapter

    override fun getViewId(): Int {
        return R.layout.activity_search_activity
    }
    override fun onGetBundle(intent: Bundle?) {
    }


    override fun initListener() {
    }

    override fun init() {
        adapter= SearchActivityAdapter(R.layout.item_activity_search, partyCardDtos)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_rv).layoutManager = manager
        adapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycler_rv))

        // i indexes partyCardDtos directly because the adapter wraps that list.
        adapter.setOnItemClickListener { _, _, i ->
            val dto = partyCardDtos[i]
            val intent = Intent(this, NewWebViewActivity::class.java)
            val bundle = Bundle()
            // The whole result item is passed under the "data" key for the web view screen to
            // read.
            bundle.putSerializable("data", dto)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Searches run only when this button is tapped, not as the text changes.
        findViewById<TextView>(R.id.right_btn).setOnClickListener { activitySearch() }
        findViewById<ImageView>(R.id.left_img).setOnClickListener { finish() }
    }

    private fun activitySearch() {
        val searchEdit=findViewById<EditText>(R.id.search_edit)
        // Trimming makes whitespace-only input count as empty: "  " becomes "" and shows the
        // prompt without sending a request.
        val strings=searchEdit.text.toString().trim()
        if (strings.isEmpty()){
            showMessage("请输入关键字")
            return
        }
        // 收起键盘
        KeyboardUtils.hideSoftInput(this)
        val params=HashMap<String,Any?>()
        params["name"]=strings
        // Each tap sends a new request, and each response replaces the list when it arrives.
        partyApi.activitySearch(JsonCreatUtils.getInstance().jsonParamMap("activitySearch", params)).enqueue(object : CallBack<List<BannerListDto>>() {
            override fun success(response: List<BannerListDto>?) {
                partyCardDtos.clear()
                response?.let {
                    partyCardDtos.addAll(it)
                }
                adapter.notifyDataSetChanged()
                // Checked after the refresh, so a null or empty response both clear the list and
                // show the message.
                if (partyCardDtos.isEmpty()){
                    showMessage("无搜索结果")
                }
            }

            // On failure the previous results stay on screen.
            override fun fail(code: Int, message: String) {
                showMessage(message)
            }
        })
    }
}
