/*
 * Shows the user's wallet balance and two record lists, both filled from a single hasPush request
 * for the stored user id. getData runs on every resume and on pull-to-refresh; on success it
 * empties both backing lists, refills them from the response, stores the balance in money and
 * notifies both adapters. The two tab labels switch which RecyclerView is visible, and the title
 * bar's right button passes the last loaded money to WithdrawAcitivity. Tapping a child view in
 * the push list opens either a package detail screen or a web view, chosen by what that record
 * carries.
 */
package com.jalromex.xjpai.activity.my

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.activity.NewWebViewActivity
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity
import com.jalromex.xjpai.adapter.my.WalletTuiSongAdapter
import com.jalromex.xjpai.adapter.my.WalletZhuCeAdapter
import com.jalromex.xjpai.api.MyAPI
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.constants.BusicodeContants
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.WalletDto
import com.jalromex.xjpai.utils.hawk.Hawk
import com.hyphenate.easeui.widget.EaseTitleBar

import java.io.Serializable

class MyWalletActivity : BasicActivity() {
    override fun getViewId(): Int {
        return R.layout.activity_my_wallet
    }

    /**
     * One API instance per activity, used by every getData call.
     */
    private val myAPi = Http.http.createApi(MyAPI::class.java)
    /**
     * Handed to tuiSongAdapter in init; getData clears and refills it in place before notifying,
     * so the adapter always renders this same list object.
     */
    private val tuisongmodels: MutableList<WalletDto.hasPush> = mutableListOf()
    /**
     * Backs zhuCeAdapter the same way, filled from the response's hasRegistered field.
     */
    private val zhucemodels: MutableList<WalletDto.hasPush> = mutableListOf()
    private lateinit var tuiSongAdapter: WalletTuiSongAdapter
    private lateinit var zhuCeAdapter: WalletZhuCeAdapter
    /**
     * Stays 0.0 until the first successful response sets it, so opening withdraw before any load
     * passes 0.0.
     */
    private var money = 0.00
    /**
     * Builds both lists and the tab state; the adapters are assigned here and the success callback
     * in getData uses them.
     */
    override fun init() {
        findViewById<EaseTitleBar>(R.id.myPhone_title).setLeftClickListener {
            finish()
        }
        findViewById<EaseTitleBar>(R.id.myPhone_title).rightText = "提现"
        findViewById<EaseTitleBar>(R.id.myPhone_title).setRightClickListener {
            val bundle = Bundle()
            bundle.putDouble("money", money)
            startActivity(bundle, WithdrawAcitivity::class.java)
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.myWallet_suisongRecycler).layoutManager = linearLayoutManager
        tuiSongAdapter = WalletTuiSongAdapter(R.layout.item_wallet_tuisong, tuisongmodels)
        tuiSongAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.myWallet_suisongRecycler))
        tuiSongAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, _ -> }
        tuiSongAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The position is checked against the current list size because a refresh may have
                // cleared or shrunk the list since the item was drawn.
                if (position < tuisongmodels.size) {
                    // A record with packages wins over one with activities, and only the first
                    // element of either list is sent on.
                    if (tuisongmodels[position].packageList != null && tuisongmodels[position].packageList.size > 0) {
                        val bundle = Bundle()
                        bundle.putSerializable("packageData", tuisongmodels[position].packageList[0] as Serializable)
                        readyGo(PackageDetailsActivity::class.java,bundle)
                    } else if (tuisongmodels[position].activity != null && tuisongmodels[position].activity.size > 0) {
                        val intent = Intent(this@MyWalletActivity, NewWebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("data", tuisongmodels[position].activity[0] as Serializable)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        }
        val linearLayoutManager2 = LinearLayoutManager(this)
        linearLayoutManager2.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.myWallet_zhuceRecycler).layoutManager = linearLayoutManager2
        zhuCeAdapter = WalletZhuCeAdapter(R.layout.item_wallet_zhuce, zhucemodels)
        zhuCeAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.myWallet_zhuceRecycler))
        findViewById<SwipeRefreshLayout>(R.id.myWallet_refresh).setOnRefreshListener {
            getData()
        }
        // Starts on the push tab, with the same colours and visibilities as the push tab's click
        // handler in initListener; the darker colour marks the selected tab.
        findViewById<TextView>(R.id.myWallet_tuisong).setTextColor(Color.parseColor("#333333"))
        findViewById<TextView>(R.id.myWallet_zhuce).setTextColor(Color.parseColor("#999999"))
        findViewById<RecyclerView>(R.id.myWallet_zhuceRecycler).visibility = View.GONE
        findViewById<RecyclerView>(R.id.myWallet_suisongRecycler).visibility = View.VISIBLE
    }

    /**
     * Reloading here means that returning from another screen, such as withdraw, shows a fresh
     * balance and fresh lists.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        val map = hashMapOf<String, Any>()
        // The request is keyed by the user id read from Hawk under "userid".
        map["userId"] = Hawk.get("userid", "")
        myAPi.hasPush(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.hasPush, map)).enqueue(object : CallBack<WalletDto>() {
            override fun success(response: WalletDto?) {
                dismissLoadingDialog()
                findViewById<SwipeRefreshLayout>(R.id.myWallet_refresh).isRefreshing = false
                // Both lists are cleared before the null checks, so a null response empties them
                // while money and the total text keep their old values.
                tuisongmodels.clear()
                zhucemodels.clear()
                response?. let {
                    money = it.money
                    // The Double is appended with its default text form, so 12.5 shows as "￥12.5"
                    // and 12.0 as "￥12.0".
                    findViewById<TextView>(R.id.myWallet_total).text = "￥" + it.money
                }
                if (response != null&& response.hasPush != null) {
                    tuisongmodels.addAll(response.hasPush)
                }
                if (response != null&& response.hasRegistered != null) {
                    zhucemodels.addAll(response.hasRegistered)
                }
                tuiSongAdapter.notifyDataSetChanged()
                zhuCeAdapter.notifyDataSetChanged()
            }

            // On failure the lists, money and total are left as the previous load set them, and
            // only the refresh spinner is stopped.
            override fun fail(code: Int, message: String) {
                dismissLoadingDialog()
                findViewById<SwipeRefreshLayout>(R.id.myWallet_refresh).isRefreshing = false
                showMessage(message)
            }
        })
    }

    /**
     * Each tab label darkens itself, greys the other and shows only its own RecyclerView, so
     * exactly one list is visible at a time.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.myWallet_tuisong).setOnClickListener {
            findViewById<TextView>(R.id.myWallet_tuisong).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.myWallet_zhuce).setTextColor(Color.parseColor("#999999"))
            findViewById<RecyclerView>(R.id.myWallet_zhuceRecycler).visibility = View.GONE
            findViewById<RecyclerView>(R.id.myWallet_suisongRecycler).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.myWallet_zhuce).setOnClickListener {
            findViewById<TextView>(R.id.myWallet_tuisong).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.myWallet_zhuce).setTextColor(Color.parseColor("#333333"))
            findViewById<RecyclerView>(R.id.myWallet_zhuceRecycler).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.myWallet_suisongRecycler).visibility = View.GONE
        }
    }

    override fun onGetBundle(bundle: Bundle?) {

    }

}
