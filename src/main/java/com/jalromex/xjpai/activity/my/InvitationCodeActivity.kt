/*
 * Shows the user's invitation page in an embedded AgentWeb view and lets them share its link
 * through ShareSDK's one-key share panel. init picks the download-page host by checking
 * Constants.baseUrl and appends the promoteCode2 value stored in Hawk as appCode. It loads that
 * address, and the title bar's share button reuses the same url with a message built around the
 * stored nickname. shareToDifferentPlatform fills in content per chosen platform inside a
 * customize callback and reports each outcome through a PlatformActionListener that logs and shows
 * a message.
 */
package com.jalromex.xjpai.activity.my

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import cn.sharesdk.tencent.qq.QQ
import com.jalromex.xjpai.R
import com.jalromex.xjpai.adapter.my.InvitationAdapter
import com.jalromex.xjpai.api.MyAPI
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.constants.Constants
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.model.InvitationDto
import com.jalromex.xjpai.utils.hawk.Hawk
import com.hyphenate.easeui.widget.EaseTitleBar
import com.just.agentweb.AgentWeb
import java.util.HashMap

class InvitationCodeActivity : BasicActivity() {
    private val myAPi =
        Http.http.createApi(MyAPI::class.java) as MyAPI
    private val models: MutableList<InvitationDto> = mutableListOf()
    private var adapter: InvitationAdapter? = null

    private var mAgentWeb: AgentWeb? = null
    override fun init() {

        findViewById<EaseTitleBar>(R.id.packageOrder_title).setLeftClickListener {
            finish()
        }

        val url: String
        // When baseUrl contains the host checked here, the download page comes from that same
        // host; any other baseUrl falls back to the second host. If no promoteCode2 is stored,
        // Hawk.get returns the given default and the link ends with an empty appCode.
        if (Constants.baseUrl.contains("http://api.travel-app.example")) {
            url =
                "http://api.travel-app.example/appDownload/appDownloading.html?appCode=" + Hawk.get(
                    "promoteCode2",
                    ""
                )
        } else {
            url =
                "http://wx.travel-app.example/appDownload/appDownloading.html?appCode=" + Hawk.get(
                    "promoteCode2",
                    ""
                )
        }
        // The parent is the myInvitationCode_root container, and the -1, -1 layout params are
        // MATCH_PARENT in both directions, so the web view fills it. go(url) starts loading
        // straight away.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(
                findViewById(R.id.myInvitationCode_root),
                LinearLayout.LayoutParams(-1, -1)
            )//传入AgentWeb的父控件 ，如果父控件为RelativeLayout ， 那么第二参数需要传入RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
            .useDefaultIndicator()// 使用默认进度条
            .createAgentWeb()
            .ready()
            .go(url)


        findViewById<EaseTitleBar>(R.id.packageOrder_title).setRightImageResource(R.mipmap.share)
        // The lambda captures url but reads the nickname from Hawk only when tapped, so a nickname
        // saved after init still appears in the shared text.
        findViewById<EaseTitleBar>(R.id.packageOrder_title).setRightClickListener {
            shareToDifferentPlatform(
                url,
                "您收到一份好友邀请信息",
                "您的好友" + Hawk.get("nickname", "") + "邀请您加盟乡聚派，一起旅行一起赚钱，搜索微信公众号【乡聚派】，期待您的加入"
            )
        }
    }

    fun getData() {

    }

    override fun getViewId(): Int {
        return R.layout.activity_invitation_code
    }

    override fun onGetBundle(bundle: Bundle?) {

    }

    override fun initListener() {

    }

   private fun shareToDifferentPlatform(url: String, title: String, cont: String) {

        // An empty link returns before any share UI is built.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val oks = OnekeyShare()
        // Hiding QQ keeps it off the share panel that show() opens.
        oks.addHiddenPlatform(QQ.NAME)
        //关闭sso授权
        oks.disableSSOWhenAuthorize()
        oks.setShareContentCustomizeCallback(object : ShareContentCustomizeCallback {
            override fun onShare(
                platform: Platform,
                paramsToShare: Platform.ShareParams
            ) {
                // Wechat and WechatMoments get identical webpage cards: title, link, text, a fixed
                // cover image, and SHARE_WEBPAGE so the url is sent as a link card rather than
                // plain text.
                if ("Wechat" == platform.name) {
                    paramsToShare.setTitle(title)
                    paramsToShare.setUrl(url)
                    paramsToShare.setText(cont)
                    paramsToShare.setImageUrl("https://cdn.travel-app.example/a90022f8-ea5a-478c-8f20-770510b0a820.png")
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE)
                }
                if ("WechatMoments" == platform.name){
                    paramsToShare.setTitle(title)
                    paramsToShare.setUrl(url)
                    paramsToShare.setText(cont)
                    paramsToShare.setImageUrl("https://cdn.travel-app.example/a90022f8-ea5a-478c-8f20-770510b0a820.png")
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE)
                }
                if (QQ.NAME == platform.name) {
                    paramsToShare.setTitle("标题")
                    paramsToShare.setTitleUrl(url)
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦")
                    paramsToShare.setImageUrl("https://cdn.travel-app.example/a90022f8-ea5a-478c-8f20-770510b0a820.png")
                }
            }
        })
        //设置回调
        oks.callback= object :PlatformActionListener{
            // Each outcome logs under the ShareLogin tag and shows a short message to the user; i
            // is the action code passed in by ShareSDK.
            override fun onCancel(platform: Platform, i: Int) {
                Log.d("ShareLogin", "onCancel ----> " + " 分享取消")
                showMessage("取消分享")
            }

            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                Log.d("ShareLogin", "onComplete ----> " + " 分享成功")
                showMessage("分享成功")
                platform.name
            }

            // The log gets the throwable's message, while the user sees only a generic failure
            // text.
            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                Log.d("ShareLogin", "onError ----> " + " 失败"+throwable.stackTrace.toString())
                Log.d("ShareLogin", "onError ----> " + " 失败"+throwable.message)
                showMessage("分享失败")
            }

        }

        // 启动分享GUI
        oks.show(this)

    }

}
