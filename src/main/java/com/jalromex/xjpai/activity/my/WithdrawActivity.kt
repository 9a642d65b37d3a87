/*
 * Lets the user withdraw the account balance passed in by the caller, but only after the server
 * reports a WeChat binding for the stored user id. On start the screen shows the balance and calls
 * bindingWeixin, whose response sets isBindWeixin and switches the authorization row between a
 * clickable prompt and the bound nickname. Tapping that prompt runs ShareSDK WeChat authorization.
 * Its three listener callbacks are relayed through UIHandler into handleMessage, keyed by arg1. A
 * successful authorization re-queries the binding through addWeixin. The withdraw button sends the
 * entered amount only while isBindWeixin is 1, then opens the result screen with the returned
 * string.
 */
package com.jalromex.xjpai.activity.my

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.jalromex.xjpai.R
import com.jalromex.xjpai.api.MyAPI
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.constants.BusicodeContants
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.BindingWeixinDet
import com.jalromex.xjpai.model.auth.login.MyPlatforms
import com.jalromex.xjpai.utils.app.AppUtils
import com.jalromex.xjpai.utils.hawk.Hawk
import com.hyphenate.easeui.widget.EaseTitleBar
import com.mob.tools.utils.UIHandler

class WithdrawActivity : BasicActivity(), PlatformActionListener, Handler.Callback{
    /**
     * Used only as Message.what in the three listener callbacks; handleMessage chooses its branch
     * by arg1, not by this value.
     */
    private var MSG_ACTION_CCALLBACK = 0
    private var myPlatforms: MyPlatforms? = null
    /**
     * The withdraw button reads this flag; only the success callbacks of bindingWeixin and
     * addWeixin write it.
     */
    internal var isBindWeixin = 0 // 0 未绑定 1已绑定
    private val myAPi = Http.http.createApi(MyAPI::class.java)

    override val viewId: Int
        get() = R.layout.activity_withdraw
    /**
     * Balance shown on screen and used by the fill-all shortcut; stays 0.0 when no bundle arrives.
     */
    private var money: Double = 0.toDouble()

    override fun onGetBundle(bundle: Bundle?) {
        if (bundle != null) {
            // getDouble returns the 0.0 default when the caller put no "money" key.
            money = bundle.getDouble("money", 0.0)
        }
    }

    override fun init() {
        // The same title bar is looked up three times; each call adds one setting to it.
        findViewById<EaseTitleBar>(R.id.withdraw_title).setLeftClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<EaseTitleBar>(R.id.withdraw_title).setRightText("提现明细")
        findViewById<EaseTitleBar>(R.id.withdraw_title).setRightClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // The balance is passed on to the detail screen under the same "money" key this
                // screen reads.
                bundle.putDouble("money", money)
                startActivity(bundle, WithdrawDetActivity::class.java)
            }
        })
        val withdraw_moneyYuE = findViewById(R.id.withdraw_moneyYuE) as TextView
        withdraw_moneyYuE.text = "账户余额：$money"
        // Starts the binding query; until its callback runs, isBindWeixin keeps its initial 0, so
        // an early tap on withdraw gets the authorize prompt.
        bindingWeixin()
    }

    override fun initListener() {
        val withdraw_moneyTotal = findViewById(R.id.withdraw_moneyTotal) as TextView
        withdraw_moneyTotal.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val withdraw_money = findViewById(R.id.withdraw_money) as EditText
                // Fills the input with the full balance in Double's text form, so 12.5 becomes
                // "12.5" and 10 becomes "10.0"; getData parses it back.
                withdraw_money.setText(money.toString())
            }
        })
        val withdraw_moneyBtn = findViewById(R.id.withdraw_moneyBtn) as TextView
        withdraw_moneyBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Nothing is sent until a binding has been confirmed; otherwise the user is asked
                // to authorize WeChat first.
                if (isBindWeixin == 1) {
                    getData()
                } else {
                    showMessage("请先授权微信")
                }
            }
        })
        val withdraw_warrant = findViewById(R.id.withdraw_warrant) as TextView
        withdraw_warrant.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (AppUtils.isWeixinAvilible(this@WithdrawActivity)) {
                    showLoadingDialog()
                    val platform2 = ShareSDK.getPlatform(Wechat.NAME)
                    // removeAccount(true) drops any stored WeChat authorization, so the user goes
                    // through a fresh login. The unbound listener that bindingWeixin installs
                    // later replaces this one and skips that step.
                    platform2.removeAccount(true)
                    // The activity is the listener, so the result lands in onComplete, onError or
                    // onCancel.
                    platform2.platformActionListener = this@WithdrawActivity
                    platform2.authorize()
                } else {
                    showMessage("您还没有安装微信，请先安装微信客户端")
                }
            }
        } )
    }

    private fun getData() {
        var withdrawMoney = 0.0
        try {
            val withdraw_money = findViewById(R.id.withdraw_money) as EditText
            // An empty or non-numeric entry throws here; the empty catch leaves withdrawMoney at
            // 0.0, so the zero check below handles it as a missing amount.
            withdrawMoney = withdraw_money.text.toString().toDouble()
        } catch (e: Exception) {

        }

        if (withdrawMoney == 0.0) {
            showMessage("请输入提现金额")
            return
        }
        val map = HashMap<String, Any>()
        // The user id comes from Hawk storage under "userid", with an empty string as the default.
        val userid = Hawk.get("userid", "")
        map["userId"] = userid
        map["type"] = "1"
        // The amount goes out as a string, for example 12.5 becomes "12.5".
        map["money"] = withdrawMoney.toString()
        showLoadingDialog()
        myAPi.withdrawalRecord(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.withdrawalRecord, map)).enqueue(object : com.jalromex.xjpai.http.CallBack<String>() {
            // The returned string is forwarded as "orderNo". finish() removes this screen, so
            // going back from the result screen does not show it again.
            override fun success(obj: String?) {
                dismissLoadingDialog()
                var bundle = Bundle()
                bundle.putString("orderNo",obj)
                startActivity(bundle,WithdrawResultActivity::class.java)
                finish()
            }

            // On failure the dialog is closed and the server message is shown; the screen stays
            // open so the user can retry.
            override fun fail(code: Int, msg: String) {
                dismissLoadingDialog()
                showMessage(msg)
            }
        })
    }

    private fun bindingWeixin() {
        // The request carries only the user id; the server's reply decides whether a binding
        // exists.
        val map = HashMap<String, Any>()
        val userid = Hawk.get("userid", "")
        map["userId"] = userid
        showLoadingDialog()
        myAPi.bindingWeixin(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.bindingWeixin, map)).enqueue(object : com.jalromex.xjpai.http.CallBack<BindingWeixinDet>() {
            override fun success(obj: BindingWeixinDet?) {
                dismissLoadingDialog()
                // A null body or any type other than 1 counts as unbound. Only type 1, together
                // with its nickName, shows the bound state.
                if (obj == null || obj!!.type != 1) {
                    isBindWeixin = 0
                    //未绑定
                    findViewById<TextView>(R.id.withdraw_warrantTxt).text = "微信授权"
                    findViewById<TextView>(R.id.withdraw_warrant).text = "点击授权"
                    findViewById<TextView>(R.id.withdraw_warrant).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<TextView>(R.id.withdraw_warrant).setBackgroundColor(Color.parseColor("#FF6666"))
                    // This replaces the listener set in initListener. From here on, a tap
                    // authorizes without removing the stored account first.
                    findViewById<TextView>(R.id.withdraw_warrant).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            if (AppUtils.isWeixinAvilible(this@WithdrawActivity)) {
                                showLoadingDialog()
                                val platform2 = ShareSDK.getPlatform(Wechat.NAME)
                                platform2.platformActionListener = this@WithdrawActivity
                                platform2.authorize()
                            } else {
                                showMessage("您还没有安装微信，请先安装微信客户端")
                            }
                        }
                    } )
                } else {
                    //已绑定
                    isBindWeixin = 1
                    findViewById<TextView>(R.id.withdraw_warrantTxt).text = "微信昵称"
                    findViewById<TextView>(R.id.withdraw_warrant).text = obj!!.nickName
                    findViewById<TextView>(R.id.withdraw_warrant).setTextColor(Color.parseColor("#333333"))
                    findViewById<TextView>(R.id.withdraw_warrant).setBackgroundColor(Color.parseColor("#ffffff"))
                    // Clearing the listener makes the nickname row inert once a binding is
                    // confirmed.
                    findViewById<TextView>(R.id.withdraw_warrant).setOnClickListener(null)
                }
            }

            // A failed query leaves isBindWeixin as it was, so the withdraw button still requires
            // a later successful check.
            override fun fail(code: Int, msg: String) {
                dismissLoadingDialog()
                showMessage(msg)
            }
        })
    }

    /**
     * 微信添加绑定
     */
    private fun addWeixin() {
        // Runs after a successful authorization. It sends the same userId-only bindingWeixin
        // request as the initial check and applies the same two UI states. None of the myPlatforms
        // fields filled in handleMessage go into the request.
        val map = HashMap<String, Any>()
        val userid = Hawk.get("userid", "")
        map["userId"] = userid
        showLoadingDialog()
        myAPi.bindingWeixin(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.bindingWeixin, map)).enqueue(object : com.jalromex.xjpai.http.CallBack<BindingWeixinDet>() {
            override fun success(obj: BindingWeixinDet?) {
                dismissLoadingDialog()
                if (obj == null || obj!!.type != 1) {
                    isBindWeixin = 0
                    findViewById<TextView>(R.id.withdraw_warrantTxt).text = "微信授权"
                    findViewById<TextView>(R.id.withdraw_warrant).text = "点击授权"
                    findViewById<TextView>(R.id.withdraw_warrant).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<TextView>(R.id.withdraw_warrant).setBackgroundColor(Color.parseColor("#FF6666"))
                    findViewById<TextView>(R.id.withdraw_warrant).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            if (AppUtils.isWeixinAvilible(this@WithdrawActivity)) {
                                showLoadingDialog()
                                val platform2 = ShareSDK.getPlatform(Wechat.NAME)
                                platform2.platformActionListener = this@WithdrawActivity
                                platform2.authorize()
                            } else {
                                showMessage("您还没有安装微信，请先安装微信客户端")
                            }
                        }
                    } )
                } else {
                    isBindWeixin = 1
                    findViewById<TextView>(R.id.withdraw_warrantTxt).text = "微信昵称"
                    findViewById<TextView>(R.id.withdraw_warrant).text = obj!!.nickName
                    findViewById<TextView>(R.id.withdraw_warrant).setTextColor(Color.parseColor("#333333"))
                    findViewById<TextView>(R.id.withdraw_warrant).setBackgroundColor(Color.parseColor("#ffffff"))
                    findViewById<TextView>(R.id.withdraw_warrant).setOnClickListener(null)
                }
            }

            override fun fail(code: Int, msg: String) {
                dismissLoadingDialog()
                showMessage(msg)
            }
        })
    }

    override fun handleMessage(msg: Message): Boolean {
        // The arg1 codes match the senders below: 1 is onComplete, 2 is onError and 3 is onCancel.
        // Any other value falls through with no effect.
        when (msg.arg1) {
            1 -> {
                Toast.makeText(this@WithdrawActivity, "授权成功", Toast.LENGTH_SHORT).show()
                // The authorized account is copied into myPlatforms here, then addWeixin sends the
                // binding request, which updates isBindWeixin and dismisses the loading dialog.
                val plat = msg.obj as Platform
                // Platform profile fields are read from plat.db.
                plat.db.exportData()
                val userId = plat.db.userId
                val userName = plat.db.userName
                val icon = plat.db.userIcon
                val gender = plat.db.userGender
                myPlatforms = MyPlatforms()
                myPlatforms!!.userId = userId
                myPlatforms!!.userName = userName
                myPlatforms!!.userIcon = icon
                // Only the exact string "m" maps to "1". Any other value, including null or "f",
                // maps to "2".
                if ("m" == gender) {
                    myPlatforms!!.userGender = "1"
                } else {
                    myPlatforms!!.userGender = "2"
                }
                // The dialog is closed here because addWeixin opens its own dialog and closes it
                // in its callbacks.
                dismissLoadingDialog()
                addWeixin()
            }
            2 -> {
                dismissLoadingDialog()
                Toast.makeText(this@WithdrawActivity, "授权失败", Toast.LENGTH_SHORT).show()
            }
            3 -> {
                dismissLoadingDialog()
                Toast.makeText(this@WithdrawActivity, "授权取消", Toast.LENGTH_SHORT).show()
            }
        }
        // Returning false reports that this callback did not consume the message.
        return false
    }

    /**
     * Each listener callback packs its result into a Message and hands it to handleMessage through
     * UIHandler, with this activity as the callback. Toasts, dialogs and view updates therefore
     * run in handleMessage rather than in the listener.
     */
    override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
        val msg = Message()
        msg.what = MSG_ACTION_CCALLBACK
        msg.arg1 = 1
        msg.arg2 = android.R.attr.action
        // handleMessage casts obj back to Platform in the success branch, so obj must carry the
        // platform here.
        msg.obj = platform
        UIHandler.sendMessage(msg, this)
    }

    override fun onError(platform: Platform, i: Int, throwable: Throwable) {
        val msg = Message()
        msg.what = MSG_ACTION_CCALLBACK
        // Failures are reported as code 2, which closes the dialog and shows the failure toast.
        msg.arg1 = 2
        msg.arg2 = android.R.attr.action
        msg.obj = throwable
        UIHandler.sendMessage(msg, this)
    }

    override fun onCancel(platform: Platform, i: Int) {
        val msg = Message()
        msg.what = MSG_ACTION_CCALLBACK
        // Cancellation is code 3. It only closes the dialog and shows a toast, so the binding
        // state is not touched.
        msg.arg1 = 3
        msg.arg2 = android.R.attr.action
        msg.obj = platform
        UIHandler.sendMessage(msg, this)
    }
}
