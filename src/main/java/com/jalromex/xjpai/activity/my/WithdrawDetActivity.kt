/*
 * Shows the current user's withdrawal records in a vertical list and opens a detail screen for a
 * tapped record. init wires the back button, binds the adapter to the tuisongmodels list, sets the
 * item click handler and then calls getData. getData sends a withdrawalDateil request with the
 * stored user id and, on success, replaces the list contents. The adapter and the click handler
 * read the same list, so a click position maps directly to a record.
 */
package com.jalromex.xjpai.activity.my

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.jalromex.xjpai.R
import com.jalromex.xjpai.adapter.my.WithdrawDetAdapter
import com.jalromex.xjpai.api.MyAPI
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.constants.BusicodeContants
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.WithdrawDetDto
import com.jalromex.xjpai.utils.hawk.Hawk
import com.hyphenate.easeui.widget.EaseTitleBar
import java.util.ArrayList
import java.util.HashMap

/**
 * 提现明细
 */


class WithdrawDetActivity : BasicActivity() {
    private val myAPi: MyAPI = Http.http.createApi(MyAPI::class.java)
    /**
     * Backing list shared with the adapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing the same list.
     */
    private val tuisongmodels: MutableList<WithdrawDetDto> = ArrayList()
    private lateinit var tuiSongAdapter: WithdrawDetAdapter

    override fun getViewId(): Int {
        return R.layout.activity_withdraw_det
    }

    override fun onGetBundle(intent: Bundle?) {}

    override fun init() {
        findViewById<EaseTitleBar>(R.id.withdrawSucc_title).setLeftClickListener { finish() }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.withdrawSucc_recycler).layoutManager = layoutManager
        tuiSongAdapter = WithdrawDetAdapter(R.layout.item_withdraw_det, tuisongmodels)
        tuiSongAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.withdrawSucc_recycler))

        // position indexes tuisongmodels directly, which holds because the adapter was built over
        // that list.
        tuiSongAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("orderNo", tuisongmodels[position].orderNo)
            // The order number goes under the "orderNo" key, which WithdrawResultActivity reads in
            // onGetBundle.
            startActivity(bundle, WithdrawResultActivity::class.java)
        }
        // Called only after the adapter is bound, so the success callback can notify it.
        getData()
    }

    private fun getData() {
        val params = HashMap<String, Any>()
        // Falls back to an empty string when no user id is stored.
        params["userId"] = Hawk.get("userid", "")
        myAPi.withdrawalDateil(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.withdrawalDateil, params)).enqueue(object :
            CallBack<List<WithdrawDetDto>>() {
            override fun success(response: List<WithdrawDetDto>?) {
                dismissLoadingDialog()
                // The list is cleared before adding, so a null response leaves it empty instead of
                // showing old rows.
                tuisongmodels.clear()
                response?.let { tuisongmodels.addAll(it) }
                tuiSongAdapter.notifyDataSetChanged()
            }

            // On failure the existing rows stay on screen and only the message is shown.
            override fun fail(code: Int, message: String) {
                dismissLoadingDialog()
                showMessage(message)
            }
        })
    }


    override fun initListener() {}
}
