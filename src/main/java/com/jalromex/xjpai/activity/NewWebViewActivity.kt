/*
 * Shows an activity page, described by a BannerListDto, inside an AgentWeb web view, with a bottom
 * panel for choosing adult and child counts, a departure time and a gathering address before
 * handing the order to PackageCreateOrderActivity. The activity data arrives either as a
 * serialized "data" extra or, when only "packageId" is given, from a getActivity request whose
 * callback runs onGetBundle and init again. Each counter button calls refreshPrice, which writes
 * the price and childrenPrice fields and the total label. onDateSet writes goTime. The buy button
 * reads these fields. Title-bar back and hardware back step through web history first, and the
 * activity lifecycle is passed on to AgentWeb.
 */
package com.jalromex.xjpai.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.tencent.qq.QQ

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalromex.xjpai.R
import com.jalromex.xjpai.activity.my.IdCardActivity
import com.jalromex.xjpai.activity.party.CreatePartyActivity
import com.jalromex.xjpai.activity.party.PackageOrderAddressActivity
import com.jalromex.xjpai.activity.party.PartyConfirmPakcageActivity
import com.jalromex.xjpai.activity.scenicspot.PackageCreateOrderActivity
import com.jalromex.xjpai.api.AuthApi
import com.jalromex.xjpai.api.PartyApi
import com.jalromex.xjpai.api.ScenicspotApi
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.constants.BusicodeContants
import com.jalromex.xjpai.dialog.BusDialog
import com.jalromex.xjpai.dialog.PayPopupDialog
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.scenicspot.BannerListDto
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos
import com.jalromex.xjpai.utils.CalcUtils
import com.jalromex.xjpai.utils.MoneyUtil
import com.jalromex.xjpai.utils.StringUtil
import com.jalromex.xjpai.utils.hawk.Hawk
import com.hyphenate.easeui.widget.EaseTitleBar
import com.just.agentweb.AgentWeb
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener

import kotlinx.android.synthetic.main.activity_new_web_view.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class NewWebViewActivity : BasicActivity(), OnDateSetListener {
    /**
     * Source of the link, prices, dates and addresses used everywhere below; stays null until the
     * extra is read or the fetch succeeds, and init does nothing while it is null.
     */
    private var bannerListDto: BannerListDto? = null
    /**
     * Null until initWebView runs, so the back, key and lifecycle handlers all check it first.
     */
    private var mAgentWeb: AgentWeb? = null
    private val mHandler = Handler()
    private val authApi = Http.http.createApi(AuthApi::class.java)
    private val scenicspotApi = Http.http.createApi(ScenicspotApi::class.java)
    private val detailDtos = ArrayList<PackageDetailDtos>()
    private var packageData: PackageDetailDtos? = null
    private var number = 1
    private var PackageId: String? = null
    private var ViewSpotId: String? = null
    private var toid: String? = null
    /**
     * Adult subtotal written by refreshPrice; together with childrenPrice it is checked against
     * 0.0 to detect that nothing was chosen.
     */
    private var price = 0.0
    /**
     * Holds the children subtotal (unit child price times child count), not the unit price.
     */
    private var childrenPrice = 0.0
    /**
     * Stays 0 until onDateSet accepts a date; 0L is what the buy checks treat as "no departure
     * time chosen".
     */
    private var goTime: Long = 0
    private var shareTitle = ""
    private var shareContent = ""
    private var shareImage = ""
    /**
     * Launch extras kept so getActivityData can read packageId and store the fetched data back
     * into them, and init can read "from".
     */
    private var bundle: Bundle? = null
    /**
     * When empty and the activity has a gatherAddress, the departure address is fixed to that
     * address and can't be picked.
     */
    private var groupId = ""
    var mDialogAll: TimePickerDialog? = null
    var payPopupDialog: PayPopupDialog? = null
    var busDialog: BusDialog? = null
    /**
     * -1 by default; together with the stored unicomLogo flag it decides whether the
     * departure-time picker may open (-1 or 0 allow it, other values report the package as already
     * bought).
     */
    var type = -1
    private var category = ""
    /**
     * Chooses the pricing mode: "特价折扣" multiplies by theDiscount and skips group tiers, and "今日爆款"
     * turns off the deductionPrice and one-yuan adult rules.
     */
    private var lianTongType = ""
    /**
     * Multiplier applied only in the "特价折扣" mode, e.g. unit price 100 with 0.8 gives 80 per adult.
     */
    private var theDiscount = 0.0
    internal var bannerTag = ""
    /**
     * A null bundle throws at once. On the second pass, made from the fetch callback, "data" is
     * present, so the fetch is not started again.
     */
    override fun onGetBundle(bundle: Bundle?) {
        this.bundle = bundle
        if (bundle == null) {
            throw NullPointerException()
        }
        if (bundle.getSerializable("data") != null) {
            bannerListDto = bundle.getSerializable("data") as BannerListDto
        }
        // Share text is built only from passed or fetched data; the share button fills any gaps
        // later.
        if (bannerListDto != null) {
            if (bannerListDto!!.image != null) {
                shareImage = bannerListDto!!.image
            }
            shareTitle = ("悦游汇邀您参加"
                    + bannerListDto!!.activityName + ','
                    + bannerListDto!!.content + ",可下载悦游汇APP了解更多活动详情")
            if (bannerListDto!!.content != null) {
                shareContent = bannerListDto!!.content
            }
        } else if (!TextUtils.isEmpty(bundle.getString("packageId", ""))) {
            getActivityData()
        }
        // Read after the data branch on every pass, so the callback pass reads the same values
        // from the stored bundle.
        groupId = bundle.getString("groupId", "")
        category = bundle.getString("category", "")
        lianTongType = bundle.getString("lianTongType", "")
        theDiscount = bundle.getDouble("theDiscount", 0.0)
        type = bundle.getInt("type", -1)
    }

    /**
     * Returns early while the fetch is pending; the fetch callback calls init again, so every
     * listener below is registered only once the data exists.
     */
    override fun init() {
        if (bannerListDto == null) {
            return
        }
        initWebView()
        // Share fallbacks run in order: current page URL, then linkUrl; shareTitle, then page
        // title, then app name; a default content line. The chosen values stay in the fields for
        // later shares.
        findViewById<EaseTitleBar>(R.id.webView_title).setRightImageResource(R.mipmap.share).setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var shareUrl = mAgentWeb!!.webCreator.webView.url
                if (TextUtils.isEmpty(shareUrl)) {
                    shareUrl = bannerListDto!!.linkUrl
                }
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = mAgentWeb!!.webCreator.webView.title
                }
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = res.getString(R.string.app_name)
                }
                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = "活动巨惠，惊喜来袭！"
                }
                if (mAgentWeb != null) {
                    shareToDifferentPlatform(shareUrl, shareTitle, shareContent)
                }
            }
        })
        // Adults can't go below 1 through this button, because it only decrements while the count
        // is above 1.
        webview_reduce.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var adults = webview_tv.text.toString().toInt()
                if (adults > 1) {
                    webview_tv.text = (--adults).toString()
                    refreshPrice()
                }
                // Resets the per-adult price label after the change; in "特价折扣" it shows price
                // times theDiscount through to2Decimal.
                if (lianTongType == "特价折扣") {
                    webview_chengrenPrice.text = "￥ " + StringUtil.to2Decimal(CalcUtils.multiply(bannerListDto!!.price.toDouble(), theDiscount))
                } else {
                    if (adults == 0 && !TextUtils.isEmpty(bannerListDto!!.deductionPrice) && "今日爆款" != lianTongType) {
                        webview_chengrenPrice.text = "￥" + bannerListDto!!.deductionPrice
                    } else {
                        webview_chengrenPrice.text = "￥" + bannerListDto!!.price
                    }
                }
            }
        })
        // Adult count is capped at 30 in "特价折扣" and at 999 otherwise; taps at the cap leave the
        // count and total unchanged.
        webview_plus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var adults = webview_tv.text.toString().toInt()
                if ("特价折扣" == lianTongType) {
                    if (adults < 30) {
                        webview_tv.text = (++adults).toString()
                        refreshPrice()
                    }
                } else {
                    if (adults < 999) {
                        webview_tv.text = (++adults).toString()
                        refreshPrice()
                    }
                }
                if (lianTongType == "特价折扣") {
                    webview_chengrenPrice.text = "￥ " + StringUtil.to2Decimal(CalcUtils.multiply(bannerListDto!!.price.toDouble(), theDiscount))
                } else {
                    if (adults == 0 && !TextUtils.isEmpty(bannerListDto!!.deductionPrice) && "今日爆款" != lianTongType) {
                        webview_chengrenPrice.text = "￥" + bannerListDto!!.deductionPrice
                    } else {
                        webview_chengrenPrice.text = "￥" + bannerListDto!!.price
                    }
                }
            }
        })
        // Child count stops at 0.
        webview_ertongreduce.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val children = webview_ertongtv.text.toString().toInt()
                if (children > 0) {
                    webview_ertongtv.text = (children - 1).toString()
                    refreshPrice()
                }
            }
        })
        // Child count is capped at 999.
        webview_ertongplus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val children = webview_ertongtv.text.toString().toInt()
                if (children < 999) {
                    webview_ertongtv.text = (children + 1).toString()
                    refreshPrice()
                }
            }
        })
        webview_bt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //立即购买按钮
                webview_ll.visibility = View.VISIBLE
                web_bt.visibility = View.VISIBLE
                webview_bt.visibility = View.GONE
            }
        })
        webview_blank.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //点击空白处
                webview_ll.visibility = View.GONE
                web_bt.visibility = View.GONE
                webview_bt.visibility = View.VISIBLE
            }
        })
        // Checks run in order: non-Unicom users (stored flag not 1) are refused whenever type is
        // set, then a login is required, then type decides whether the picker may open.
        webview_goTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //点击出发时间
                val unicomLogo = Hawk.get("unicomLogo", 0)
                if (unicomLogo == null || unicomLogo != 1) {
                    if (type != -1) {
                        showMessage("您不是联通套餐用户")
                        return
                    }
                }
                if (isLogin(mContent)) {
                    if (type != 0 && type != -1) {
                        showMessage("您已经购买过此套餐了")
                    } else {
                        if (mDialogAll == null) {
                            // Default upper bound is one week ahead: 1000*60*60*24*7 = 604,800,000
                            // ms, which still fits in Int before toLong.
                            var endTime = System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 7).toLong()
                            if (bannerListDto != null) {
                                if (!TextUtils.isEmpty(bannerListDto!!.endTime)) {
                                    endTime = TimeUtils.string2Millis(bannerListDto!!.endTime)
                                }
                            }
                            // Built only once, so the minimum time is fixed when the picker is
                            // first opened, and the end time is read only then.
                            mDialogAll = TimePickerDialog.Builder()
                                    .setCallBack(this@NewWebViewActivity)
                                    .setTitleStringId("出发时间时间")
                                    .setSureStringId("确定")
                                    .setHourText("点")
                                    .setMinuteText("分")
                                    .setCyclic(false)
                                    .setThemeColor(resources.getColor(R.color.colorPrimary))
                                    .setType(Type.ALL)
                                    .setWheelItemTextNormalColor(resources.getColor(R.color.timetimepicker_default_text_color))
                                    .setWheelItemTextSelectorColor(resources.getColor(R.color.btn_color))
                                    .setWheelItemTextSize(12)
                                    .setMinMillseconds(System.currentTimeMillis())
                                    .setMaxMillseconds(endTime)
                                    .build()

                        }
                        // When bus is 0, a BusDialog is shown first and the picker opens when it
                        // is dismissed; busDialog is kept afterwards, so later taps go straight to
                        // the picker.
                        if (bannerListDto!!.bus == 0 && busDialog == null) {
                            busDialog = BusDialog(this@NewWebViewActivity, R.style.mydialog)
                            busDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                                override fun onDismiss(dialog: DialogInterface) {
                                    mDialogAll!!.show(supportFragmentManager, "hour_minute")
                                }

                            })
                            busDialog!!.show()
                        } else {
                            mDialogAll!!.show(supportFragmentManager, "hour_minute")
                        }
                    }

                }
            }
        })
        // Address results come back through onActivityResult with request code 14.
        webview_startAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //点击选择出发地
                if (TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(bannerListDto!!.gatherAddress)) {
                    return
                }
                readyGoForResult(PackageOrderAddressActivity::class.java, 14)
            }
        })
        // Prefills the fixed gathering address in the same case where the click handler above
        // refuses to open the picker.
        if (TextUtils.isEmpty(groupId)) {
            if (!TextUtils.isEmpty(bannerListDto!!.gatherAddress)) {
                webview_startAdd.setText(bannerListDto!!.gatherAddress)
            }
        }

        // Initial per-adult label; unlike the counter handlers, it shows deductionPrice whenever
        // that value is non-empty outside "今日爆款".
        if (lianTongType == "特价折扣") {
            webview_chengrenPrice.text = "￥ " + StringUtil.to2Decimal(CalcUtils.multiply(bannerListDto!!.price.toDouble(), theDiscount))
        } else {
            if (!TextUtils.isEmpty(bannerListDto!!.deductionPrice) && "今日爆款" != lianTongType) {
                webview_chengrenPrice.text = "￥" + bannerListDto!!.deductionPrice
            } else {
                webview_chengrenPrice.text = "￥" + bannerListDto!!.price
            }
        }
        webview_ertongPrice.text = "￥" + bannerListDto!!.childrenPrice
        // Computes the total for the starting counts shown by the layout before any button is
        // tapped.
        refreshPrice()
        // Opened from PartyConfirmPakcageActivity, the buy entry is hidden, so the order panel
        // can't be opened.
        if ((PartyConfirmPakcageActivity::class.java.name) == bundle!!.getString("from", "")) {
            webview_bt.visibility = View.GONE
        } else {
            webview_bt.visibility = View.VISIBLE
        }
    }

    /**
     * Only RESULT_OK results with data are handled; a blank addrName leaves the current address
     * text as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) {
            return
        }
        var bundle: Bundle? = null
        if (resultCode == Activity.RESULT_OK) {
            bundle = data.extras
            when (requestCode) {
                14 -> if (!TextUtils.isEmpty(bundle!!.getString("addrName"))) {
                    webview_startAdd.setText(bundle.getString("addrName", ""))
                }
            }
        }
    }

    /**
     * Fetches activity details by the packageId extra. On success the response is stored under
     * "data" and the setup runs again; a null response or a failure closes the screen, failures
     * after showing the message.
     */
    private fun getActivityData() {
        val api = Http.http.createApi(PartyApi::class.java)
        api.getActivity(JsonCreatUtils.getInstance().jsonParamOne("activityDetails", "id", bundle!!.getString("packageId", "")))
                .enqueue(object : CallBack<BannerListDto>() {
                    override fun success(response: BannerListDto?) {
                        if (response != null) {
                            bundle!!.putSerializable("data", response)
                            onGetBundle(bundle)
                            init()
                        } else {
                            finish()
                        }
                    }

                    override fun fail(code: Int, message: String) {
                        showMessage(message)
                        finish()
                    }
                })
    }

    /**
     * Both counts are parsed from the counter labels, so those labels must always hold integers.
     */
    private fun refreshPrice() {
        var adults = webview_tv.text.toString().toInt()    // 成人份数
        var chuld = webview_ertongtv.text.toString().toInt()    // 儿童份数
        // 乘法运算
        childrenPrice = MoneyUtil.moneyMul(bannerListDto!!.childrenPrice, chuld.toString()).toDouble()
        if ("特价折扣" == lianTongType) {
            price = CalcUtils.multiply(CalcUtils.multiply(adults.toDouble(), bannerListDto!!.price.toDouble()), theDiscount)
        } else {
            var oneYuanAdult = false
            // With a category set, outside "今日爆款", one adult is charged a flat 1 instead of the
            // unit price, and the tier below is chosen from the remaining count.
            if (!TextUtils.isEmpty(category) && adults > 0 && "今日爆款" != lianTongType) {
                oneYuanAdult = true
                adults--
            }
            // Tiers by charged adults: under 10 no discount, 10–99 ×0.95, 100–299 ×0.9, 300 and
            // above ×0.85. Example with unit price "50", 12 adults and a category: 11 × 50 = 550,
            // × 0.95 = 522.5, plus 1 gives 523.5.
            if (adults < 10) {
                // 团建折扣无
                price = MoneyUtil.moneyMul(adults.toString(), bannerListDto!!.price).toDouble()
                webview_ertongrebate.text = "团建折扣无"
            } else if (adults < 100) {
                // 团建折扣九五折
                price = MoneyUtil.moneyMul(MoneyUtil.moneyMul(adults.toString(), bannerListDto!!.price), "0.95").toDouble()
                webview_ertongrebate.text = "团建折扣九五折"
            } else if (adults < 300) {
                // 团建折扣九折
                price = MoneyUtil.moneyMul(MoneyUtil.moneyMul(adults.toString(), bannerListDto!!.price), "0.9").toDouble()
                webview_ertongrebate.text = "团建折扣九折"
            } else {
                // 团建折扣八五折
                price = MoneyUtil.moneyMul(MoneyUtil.moneyMul(adults.toString(), bannerListDto!!.price), "0.85").toDouble()
                webview_ertongrebate.text = "团建折扣八五折"
            }
            if (oneYuanAdult)
                price += 1
        }

        // Total shown is price plus childrenPrice through moneyFormat and addComma; with the
        // example above and 60 for children the sum is 583.5.
        webwiew_total_price.text = "￥" + MoneyUtil.addComma(
                MoneyUtil.moneyFormat(
                        MoneyUtil.moneyAdd(
                                price.toString(),
                                childrenPrice.toString()
                        ).toDouble()
                )
        )
    }

    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
        if (bannerListDto == null) {
            return
        }
        // The web view fills webView_root (-1 is match_parent for both sizes), and each page title
        // received replaces the title-bar text.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.webView_root), LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()//默认进度条颜色
                .setWebChromeClient(object : WebChromeClient() {
                    override fun onReceivedTitle(view: WebView, title: String) {
                        super.onReceivedTitle(view, title)
                        findViewById<EaseTitleBar>(R.id.webView_title).title = title
                    }
                })
                .createAgentWeb()
                .ready()
                .go(bannerListDto!!.linkUrl)
        mAgentWeb!!.webCreator.webView.settings.useWideViewPort = true //将图片调整到适合 webview 的大小
        mAgentWeb!!.webCreator.webView.settings.loadWithOverviewMode = true  //缩放至屏幕的大小
        // Pages are always loaded from the network rather than from the cache, and textZoom 100
        // keeps text size independent of the system font scale.
        mAgentWeb!!.webCreator.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mAgentWeb!!.webCreator.webView.settings.textZoom = 100
        // Page scripts reach JavaScriptinterface through the global object named "android".
        mAgentWeb!!.jsInterfaceHolder.addJavaObject("android", JavaScriptinterface())

        // Buying needs real-name certification; otherwise the user is sent to IdCardActivity. The
        // checks then run in order: quantity, departure time, address, each stopping at the first
        // missing item.
        web_bt.setOnClickListener {
            //动态购票
            if (isCert()) {
                if (price == 0.0 && childrenPrice == 0.0) {
                    showMessage("请选择购买数量")
                    return@setOnClickListener
                } else if (goTime == 0L) {
                    showMessage("请选择出发时间")
                    return@setOnClickListener
                }
                var address = webview_startAdd.text.toString()
                if (TextUtils.isEmpty(address)) {
                    showMessage("请选择出发地址")
                    return@setOnClickListener
                }
                var bundle = Bundle()
                // Missing name and image are filled on the shared bannerListDto itself (name from
                // title, else the page title), so the change stays on this object for the rest of
                // the screen.
                if (TextUtils.isEmpty(bannerListDto!!.activityName)) {
                    if (TextUtils.isEmpty(bannerListDto!!.title)) {
                        bannerListDto!!.activityName = findViewById<EaseTitleBar>(R.id.webView_title).title
                    } else {
                        bannerListDto!!.activityName = bannerListDto!!.title
                    }
                }
                if (TextUtils.isEmpty(bannerListDto!!.activityImg)) {
                    bannerListDto!!.activityImg = bannerListDto!!.image
                }

                // orderTotal carries only the adult subtotal; the children subtotal and counts are
                // passed separately, and startTime is the formatted picker text.
                bundle.putSerializable("activityData", bannerListDto)
                bundle.putString("orderTotal", price.toString())
                bundle.putString("buyNum", webview_tv.text.toString())   // 成人份数
                bundle.putString("childrenPrice", childrenPrice.toString().toString())
                bundle.putString("childrenNum", webview_ertongtv.text.toString())    // 儿童份数
                bundle.putString("startTime", webview_goTime.text.toString())
                bundle.putString("groupId", groupId)
                bundle.putString("gatherAddress", address)
                var remark = ""
                // The "活动" category and its remark are added only when a deductionPrice exists, at
                // least one adult is chosen and the launch category is "活动".
                if (!TextUtils.isEmpty(bannerListDto!!.deductionPrice) && webview_tv.text.toString().toInt() > 0 && "活动" == category) {
                    bundle.putString("category", "活动")
                    remark = "联通专属(活动)"
                }
                bundle.putString("remark", remark)
                bundle.putString("lianTongType", lianTongType)
                // theDiscount is forwarded only in the mode where it was applied.
                if ("特价折扣" == lianTongType) {
                    bundle.putDouble("theDiscount", theDiscount)
                }
                bundle.putString("from", NewWebViewActivity::class.java.name)
                readyGo(PackageCreateOrderActivity::class.java, bundle)
                // Collapses the panel back to the buy entry once the order screen has been
                // started.
                webview_ll.visibility = View.GONE
                web_bt.visibility = View.GONE
                webview_bt.visibility = View.VISIBLE
            } else {
                showMessage("请先实名认证")
                var intent = Intent(this@NewWebViewActivity, IdCardActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Methods here run when page script calls them on the "android" object registered in
     * initWebView.
     */
    inner class JavaScriptinterface {
        @JavascriptInterface
        fun showToast(str: String) {
            showMessage(str)
        }

        @JavascriptInterface
        fun createParty(packageId: String, tagId: String, tagName: String) {
            if (isLogin(mContent)) {
                if (!TextUtils.isEmpty(packageId)) {
                    var bundle = Bundle()
                    bundle.putString("packageId", packageId)
                    bundle.putString("tagId", tagId)
                    bundle.putString("tagName", tagName)
                    readyGo(CreatePartyActivity::class.java, bundle)
                } else {
                    showMessage("套餐id错误")
                }
            }
        }
    }

    /**
     * When shelvesTimes is set, the picked moment is formatted as yyyy-MM-dd in the device time
     * zone and must equal one comma-separated entry exactly; otherwise a toast lists the allowed
     * dates and the earlier goTime stays.
     */
    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        if (bannerListDto != null) {
            if (!TextUtils.isEmpty(bannerListDto!!.shelvesTimes)) {
                var date = SimpleDateFormat("yyyy-MM-dd").format(Date(millseconds))
                // 转换成List
                var asList = bannerListDto!!.shelvesTimes.split(",")
                var offered = false
                for (i in 0 until asList.size) {
                    if (date == asList[i]) {
                        offered = true
                    }
                }
                if (!offered) {
                    ToastUtils.showLong("请选择以下日期：" + bannerListDto!!.shelvesTimes)
                    return
                }
            }
        }
        // Only an accepted date reaches here; the formatted text shown is the value sent as
        // startTime.
        goTime = millseconds
        webview_goTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millseconds))
    }

    /**
     * 套餐下单
     */
    private fun groupOrderCreate() {
        // Runs the same quantity, time and address checks as the buy button before building the
        // request.
        if (price == 0.0 && childrenPrice == 0.0) {
            showMessage("请选择购买数量")
            return
        } else if (goTime == 0L) {
            showMessage("请选择出发时间")
            return
        }
        var address = webview_startAdd.text.toString()
        if (TextUtils.isEmpty(address)) {
            showMessage("请选择出发地址")
            return
        }
        var map = HashMap<String, String>()
        map["packageId"] = bannerListDto!!.id    // 活动id
        // customers is "nickname,phone;" taken from values stored in Hawk.
        map["customers"] = "${Hawk.get<String>("nickname")},${Hawk.get<String>("phone")};"
        map["orderTotal"] = price.toString()
        map["buyNum"] = webview_tv.text.toString()   // 成人份数
        map["childrenPrice"] = childrenPrice.toString()
        map["childrenNum"] = webview_ertongtv.text.toString()    // 儿童份数
        map["startTime"] = webview_goTime.text.toString()
        map["groupId"] = groupId
        map["gatherAddress"] = address
        showLoadingDialog()
        // On a non-null response the screen returns RESULT_OK to its caller and closes; the
        // loading dialog is dismissed only on the null or failure paths.
        authApi.returnreServation(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyPackageOrderCreate1, map)).enqueue(object : CallBack<String>() {
            override fun success(response: String?) {
                if (response != null) {
                    showMessage("订单创建成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showMessage("下单失败")
                    dismissLoadingDialog()
                }
            }

            override fun fail(code: Int, message: String) {
                dismissLoadingDialog()
                showMessage(message)
            }
        })
    }

    /**
     * Same three checks as above, then submits through actionOrderCreate and, on success, opens
     * payment for the returned order number.
     */
    private fun packageOrderCreate() {
        if (price == 0.0 && childrenPrice == 0.0) {
            showMessage("请选择购买数量")
            return
        } else if (goTime == 0L) {
            showMessage("请选择出发时间")
            return
        } else if (TextUtils.isEmpty(webview_startAdd.text.toString())) {
            showMessage("请选择出发地址")
            return
        }
        var map = java.util.HashMap<String, String>()
        map["packageId"] = bannerListDto!!.id    // 活动id
        map["customers"] = "${Hawk.get<String>("nickname")},${Hawk.get<String>("phone")};"
        map["orderTotal"] = price.toString()
        map["buyNum"] = webview_tv.text.toString()   // 成人份数
        map["childrenPrice"] = childrenPrice.toString()
        map["childrenNum"] = webview_ertongtv.text.toString()    // 儿童份数
        map["startTime"] = webview_goTime.text.toString()
        var remark = ""
        // remark is set under the same condition that adds the "活动" category and is passed to the
        // payment dialog.
        if (!TextUtils.isEmpty(bannerListDto!!.deductionPrice) && webview_tv.text.toString().toInt() > 0 && "活动" == category) {
            map["category"] = "活动"
            remark = "联通专属(活动)"
        }
        showLoadingDialog()

        authApi.returnreServation(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.actionOrderCreate, map)).enqueue(object : CallBack<String>() {
            override fun success(response: String?) {
                if (response != null) {
                    var bundle = Bundle()
                    bundle.putString("orderNo", response)
                    var isWeichatPay = true
                    // A deductionPrice with at least one adult passes false to PayPopupDialog in
                    // place of the default true.
                    if (!TextUtils.isEmpty(bannerListDto!!.deductionPrice) && webview_tv.text.toString().toInt() > 0) {
                        isWeichatPay = false
                    }
                    payPopupDialog = PayPopupDialog(this@NewWebViewActivity, response,
                            remark,
                            object : PayPopupDialog.CallBack {
                                override fun success() {
                                    payPopupDialog!!.dismiss()  // 支付成功
                                    showMessage("支付成功")
                                }

                                override fun cancel() {
                                    payPopupDialog!!.dismiss()  // 支付取消
                                    showMessage("支付取消")
                                }

                                override fun fail() {
                                    payPopupDialog!!.dismiss()  // 支付失败
                                    showMessage("支付失败")
                                }

                            }
                            , isWeichatPay)
                    payPopupDialog!!.show()
                    // Any dismissal of the payment dialog, whether paid, cancelled or failed,
                    // closes this screen.
                    payPopupDialog!!.setOnDismissListener {
                        finish()
                    }
                } else {
                    showMessage("下单失败")
                    dismissLoadingDialog()
                }
            }

            override fun fail(code: Int, message: String) {
                dismissLoadingDialog()
                showMessage(message)
            }
        })
    }

    override fun getViewId(): Int {
        return R.layout.activity_new_web_view
    }

    /**
     * AgentWeb gets the key first (back steps through web history); only unhandled keys go to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (mAgentWeb != null && mAgentWeb!!.handleKeyEvent(keyCode, event)) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun initListener() {
        // Back steps through web history when it can and closes the screen otherwise, including
        // before the web view exists.
        findViewById<EaseTitleBar>(R.id.webView_title).setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // the web view is only created once the activity data is loaded
                if (mAgentWeb == null || !mAgentWeb!!.back()) {
                    finish()
                }
            }
        })
    }

    /**
     * Nothing is shared without a URL, and a fixed image is used when the activity had none. QQ is
     * hidden from the share panel.
     */
    private fun shareToDifferentPlatform(url: String, title: String, content: String) {
        if (TextUtils.isEmpty(url)) return
        if (TextUtils.isEmpty(shareImage)) shareImage = "https://static.example/a90022f8-ea5a-478c-8f20-770510b0a820.png"
        val oks = OnekeyShare()
        oks.addHiddenPlatform(QQ.NAME)
        oks.disableSSOWhenAuthorize()
        oks.setShareContentCustomizeCallback { platform, paramsToShare ->
            if ("SinaWeibo" == platform.name) {
                paramsToShare.setText("我是文本http://sharesdk.cn")
                paramsToShare.imageUrl = shareImage
            }
            // Wechat and WechatMoments share a webpage card made of the resolved title, URL,
            // content and image.
            if ("Wechat" == platform.name) {
                paramsToShare.setTitle(title)
                paramsToShare.setUrl(url)
                paramsToShare.setText(content)
                paramsToShare.imageUrl = shareImage
                paramsToShare.shareType = Platform.SHARE_WEBPAGE
            }
            if ("WechatMoments" == platform.name) {
                paramsToShare.setTitle(title)
                paramsToShare.setUrl(url)
                paramsToShare.setText(content)
                paramsToShare.imageUrl = shareImage
                paramsToShare.shareType = Platform.SHARE_WEBPAGE
            }
            if ("QQ" == platform.name) {
                paramsToShare.setTitle("标题")
                paramsToShare.setTitleUrl(url)
                paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦")
                paramsToShare.setImageUrl(shareImage)
                return@setShareContentCustomizeCallback
            }
            if ("Facebook" == platform.name) {
                paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦")
                paramsToShare.setImageUrl(shareImage)
                return@setShareContentCustomizeCallback
            }
            if ("QZone" == platform.name) {
            }
        }
        oks.setCallback(object : PlatformActionListener {
            // Success is reported the same way for every platform.
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                Log.d("ShareLogin", "onComplete ----> " + " 分享成功")
                showMessage("分享成功")
                when (platform.name) {
                    "Wechat" -> {
                    }
                    "QQ" -> {
                    }
                    "WechatMoments" -> {
                    }
                }
            }

            // Failures are logged with the throwable's message before the user is told.
            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                Log.d("ShareLogin", "onError ----> " + " 失败" + throwable.stackTrace.toString())
                Log.d("ShareLogin", "onError ----> " + " 失败" + throwable.message)
                showMessage("分享失败")
            }

            override fun onCancel(platform: Platform, i: Int) {
                Log.d("ShareLogin", "onCancel ----> " + " 分享取消")
                showMessage("取消分享")
            }

        })

        oks.show(this)
    }

    /**
     * Each lifecycle step is passed to AgentWeb before the activity's own handling, and only once
     * the web view has been created.
     */
    override fun onPause() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle.onResume()
        }
        super.onResume()
    }

    /**
     * Lets AgentWeb release its web view before the activity is destroyed.
     */
    override fun onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle.onDestroy()
        }
        super.onDestroy()
    }
}
