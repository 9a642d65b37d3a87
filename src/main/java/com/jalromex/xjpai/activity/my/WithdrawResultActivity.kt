/*
 * Shows the status, time and amount of one withdrawal order, identified by the orderNo passed in
 * the launch bundle. onGetBundle stores the order number, and init wires the back button and calls
 * getData. getData sends the user id and order number as a fetchDetail request. On success the
 * status selects the image, the text and how the time is shown, and the amount is filled in for
 * any status.
 */
package com.jalromex.xjpai.activity.my

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.jalromex.xjpai.R
import com.jalromex.xjpai.api.MyAPI
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.constants.BusicodeContants
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.WithdrawResultDto
import com.jalromex.xjpai.utils.hawk.Hawk
import com.hyphenate.easeui.widget.EaseTitleBar
import java.util.HashMap

/**
 * 提现结果
 */


class WithdrawResultActivity : BasicActivity() {
    private val myAPi: MyAPI = Http.http.createApi(MyAPI::class.java)
    /**
     * Stays empty if the bundle is null or has no "orderNo" entry, and the request then sends an
     * empty order number.
     */
    private var orderNo="";

    override fun getViewId(): Int {
        return R.layout.activity_withdraw_result
    }

    override fun onGetBundle(intent: Bundle?) {
        intent?.let {
            // The default argument makes a missing key give "" rather than null.
            orderNo=it.getString("orderNo","")
        }
    }

    override fun init() {
        findViewById<EaseTitleBar>(R.id.withdrawSucc_title).setLeftClickListener { finish() }
        getData()

    }

    private fun getData() {
        val params = HashMap<String, Any>()
        params["userId"] = Hawk.get("userid", "")
        params["orderNo"]=orderNo
        myAPi.fetchDetail(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.fetchDetail, params)).enqueue(object : CallBack<WithdrawResultDto>() {
            override fun success(response: WithdrawResultDto?) {
                dismissLoadingDialog()
                // A null response changes no views.
                response?.let {
                    // Only statuses 0 and 1 set the image, text and time; any other value leaves
                    // those views as laid out, while the amount below is still set.
                    when(it.status){
                        //审核中
                        0->{
                            findViewById<ImageView>(R.id.withdrawResult_img).setImageResource(R.mipmap.withdraw_succ1)
                            findViewById<TextView>(R.id.withdrawResult_text).text="提现审核中~"
                            // For status 0 the expectTime millis are formatted with TimeUtils'
                            // default pattern and prefixed as an expected time.
                            findViewById<TextView>(R.id.withdrawResult_time).text="预计"+TimeUtils.millis2String(it.expectTime)
                        }
                        //提现已到账
                        1->{
                            findViewById<ImageView>(R.id.withdrawResult_img).setImageResource(R.mipmap.withdraw_succ)
                            findViewById<TextView>(R.id.withdrawResult_text).text="提现成功~"
                            // For status 1 the same expectTime field is shown, without the prefix.
                            findViewById<TextView>(R.id.withdrawResult_time).text=TimeUtils.millis2String(it.expectTime)
                        }
                    }
                    // Runs for every non-null response, putting a yuan sign before the money
                    // value.
                    findViewById<TextView>(R.id.withdrawResult_money).text="￥"+it.money
                }

            }

            override fun fail(code: Int, message: String) {
                dismissLoadingDialog()
                showMessage(message)
            }
        })
    }

    override fun initListener() {}
}
