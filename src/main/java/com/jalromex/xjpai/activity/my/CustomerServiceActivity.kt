/*
 * Shows a customer-service screen with two entries: one asks the backend for the service phone
 * number and, once it arrives, offers to open the dialer with it; the other opens an online-chat
 * page in WebViewActivity. All wiring happens in initListener, and init and onGetBundle do
 * nothing. The findViewById calls there need the layout from getViewId to be in place first. The
 * phone request is asynchronous: the loading dialog is shown before enqueue and dismissed in both
 * success and fail, so each outcome of the call clears it.
 */
package com.jalromex.xjpai.activity.my

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import com.jalromex.xjpai.R
import com.jalromex.xjpai.activity.WebViewActivity
import com.jalromex.xjpai.api.AuthApi
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.constants.BusicodeContants
import com.jalromex.xjpai.dialog.NormalDialog
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.interfaces.OnBtnClickL
import com.jalromex.xjpai.model.my.SysTelDto
import com.jalromex.xjpai.widget.anim.BounceTopEnter
import com.jalromex.xjpai.widget.anim.SlideBottomExit
import com.hyphenate.easeui.widget.EaseTitleBar

class CustomerServiceActivity : BasicActivity() {
    override fun initListener() {
        findViewById<EaseTitleBar>(R.id.webView_title).leftImage.setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.customer_servicePhone).setOnClickListener {
            // The request body is built from the single business code getSysTel, and the result
            // arrives later in the callback below rather than as a return value.
            showLoadingDialog()
            (Http.http.createApi(AuthApi::class.java) as AuthApi).getSysTel(JsonCreatUtils.getInstance()
                .jsonSingle(BusicodeContants.getSysTel))
                .enqueue(object : CallBack<SysTelDto>() {
                    override fun success(response: SysTelDto?) {
                        dismissLoadingDialog()
                        // A null response or an empty number counts as failure and shows a message
                        // instead of a dialog, so the dialer is never opened with a bare "tel:"
                        // URI.
                        if (response != null && !TextUtils.isEmpty(response.tel)) {
                            var dialog = NormalDialog(this@CustomerServiceActivity)
                            dialog.isTitleShow(false)
                                .content("确定拨打客服电话${response?.tel}吗?")
                                .showAnim(BounceTopEnter())
                                .dismissAnim(SlideBottomExit())
                                .btnNum(2)
                                .btnText("取消", "确定")
                            // The first listener only dismisses the dialog; the second builds the
                            // dial intent and then dismisses.
                            dialog.setOnBtnClickL(object : OnBtnClickL {
                                override fun onBtnClick() {
                                    dialog.dismiss()
                                }
                            }, object : OnBtnClickL {
                                override fun onBtnClick() {
                                    // ACTION_DIAL only pre-fills the number in the dialer, so no
                                    // call starts until the user confirms there.
                                    var intent = Intent(
                                        Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + response?.tel)
                                    )
                                    startActivity(intent)
                                    dialog.dismiss()
                                }
                            })
                            dialog.show()
                        } else
                            showMessage("获取客服电话失败")
                    }

                    // Network or server errors show the message handed over by CallBack unchanged,
                    // after the loading dialog is cleared.
                    override fun fail(code: Int, message: String) {
                        dismissLoadingDialog()
                        showMessage(message)
                    }
                })
        }
        findViewById<LinearLayout>(R.id.customer_serviceOnline).setOnClickListener {
            // WebViewActivity receives its title and page address under the bundle keys initTitle
            // and url, through the BasicActivity startActivity overload that takes a bundle and a
            // target class.
            var bundle = Bundle()
            bundle.putString("initTitle", "在线客服")
            bundle.putString("url", "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID")
            startActivity(bundle, WebViewActivity::class.java)
        }

    }

    override fun getViewId() = R.layout.activity_customer_service


    override fun onGetBundle(bundle: Bundle?) {
    }

    override fun init() {
    }
}
