/*
 * Shows a web page inside AgentWeb and lets the page and the app call each other. onGetBundle
 * copies the extras into fields. init then either builds the WebView at once or waits, and it
 * always asks the server for a scenic spot address keyed by ViewSpotId. The reply either reloads
 * the existing page or builds the WebView if there is none yet. The bottom button places a package
 * order and opens a payment dialog, and closing that dialog closes the screen. Page script reaches
 * the app through an object registered as "android", and the title bar shares the page that is
 * showing.
 */
package com.jalromex.xjpai.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.party.CreatePartyActivity;
import com.jalromex.xjpai.activity.party.PartyDetailsActivity;
import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WebViewPartyActivity extends BasicActivity {

    private static final String TAG = "WebViewActivity";
    @BindView(R.id.web_title)
    EaseTitleBar webViewTitle;
    @BindView(R.id.web_relat)
    LinearLayout relativeLayout;
    @BindView(R.id.web_webwiew)
    WebView webWebwiew;
    @BindView(R.id.web_bt)
    Button webBt;

    /**
     * Stays null until initWebView runs, so the share, back-arrow, key and lifecycle handlers all
     * check it first and do nothing while no page exists.
     */
    private AgentWeb mAgentWeb;
    /**
     * Starts as the LinkUrl extra. init may replace it with the bundled asset path, and
     * initDataUrl overwrites it with the trimmed server reply. It is also the fallback link when
     * sharing.
     */
    private String url;
    private Handler mHandler = new Handler();
    /**
     * PackageId is sent by reservation, while PackId is sent by packageOrderCreate. price fills
     * orderTotal in both requests, and ViewSpotId is the id in the address request.
     */
    private String PackageId, PackId, bannerId, price, ViewSpotId;
    private BannerListDto listDto;
    private PackageDetailDtos packageData;
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Sent as userCouponId in both order requests; nothing in this class assigns it, so it always
     * goes out as the empty string.
     */
    private String couponid = "";
    private String coupon = "0";
    private String customers = "";
    private List<PackageDetailDtos> detailDtos = new ArrayList<>();
    private PayPopupDialog payPopupDialog;
    String bannerTag;

    @Override
    protected int getViewId() {
        return R.layout.activity_web_view_party;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Each missing key defaults to the empty string, so the later TextUtils.isEmpty checks
        // treat an absent extra the same as a blank one; listDto is simply null when its extra is
        // absent.
        bannerId = bundle.getString("bannerId", "");
        bannerTag = bundle.getString("bannerTag", "");
        price = bundle.getString("Price", "");
        PackageId = bundle.getString("PackageId", "");
        PackId = bundle.getString("PackId", "");
        url = bundle.getString("LinkUrl", "");
        ViewSpotId = bundle.getString("ViewSpotId", "");
        Log.i("TAg", "price=" + price + ",url=" + url + ",bannerId" + bannerId + ",PackageId" + PackageId);
        listDto = (BannerListDto) bundle.getSerializable("listDto");
    }

    /**
     * Copies only the id and the price of the banner into a new PackageDetailDtos; every other
     * field keeps its default value.
     */
    public PackageDetailDtos convertBean(BannerListDto listDto) {
        PackageDetailDtos dtos = new PackageDetailDtos();
        dtos.setId(listDto.getId());
        dtos.setPrice(listDto.getPrice());
        return dtos;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_top).setVisibility(View.GONE);
        // Example: with no LinkUrl and no bannerId, the bundled test.html loads at once. With a
        // LinkUrl, that address loads. With only a bannerId, nothing loads here, and the WebView
        // is built later when initDataUrl succeeds.
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(bannerId)) {
                url = "file:///android_asset/test.html";
                initWebView();
            }
        } else {
            initWebView();
        }
        webViewTitle.setRightImageResource(R.mipmap.share)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the page may not be created yet
                        if (mAgentWeb == null) {
                            return;
                        }
                        // Takes the address and title the WebView currently shows, so after the
                        // user has moved between pages the share points at the page on screen. It
                        // falls back to url and the app name when the page has not reported them.
                        String shareUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
                        String shareTitle = mAgentWeb.getWebCreator().getWebView().getTitle();
                        shareUrl = TextUtils.isEmpty(shareUrl) ? url : shareUrl;
                        shareTitle = TextUtils.isEmpty(shareTitle) ? res.getString(R.string.app_name) : shareTitle;
                        if (mAgentWeb != null) {
                            shareToDifferentPlatform(shareUrl, shareTitle,"活动来袭");
                        }
                    }
                });
        // Runs whichever branch above was taken, so a page opened from LinkUrl is replaced by the
        // server's address once the reply arrives.
        initDataUrl(ViewSpotId);
    }
    private void initDataUrl (String ViewSpotId) {
        Log.i("Tag", "ViewSpotId=" + ViewSpotId);
        // The request body is built from returnLikeSite1 with a single "id" parameter holding
        // ViewSpotId; the reply is expected to be a bare address string.
        authApi.getScenicSpotURl(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.returnLikeSite1, "id", ViewSpotId))
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String data) {
                        mContent.dismissLoadingDialog();
                        // A non-empty reply is trimmed and either loaded into the existing WebView
                        // or used to build it. An empty reply only shows a toast and leaves
                        // whatever page is already showing.
                        if (!data.isEmpty()) {
                            url = data.trim();
                            Log.i("TAG","websiteURL="+url);
                            if (mAgentWeb != null) {
                                mAgentWeb.getWebCreator().getWebView().loadUrl(url);
                            } else {
                                initWebView();
                            }
                        } else {
                            Toast toast = Toast.makeText(WebViewPartyActivity.this, "正在请求网路数据", Toast.LENGTH_LONG);
                            toast.show();

                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On a failed request the error view is shown, the message is displayed
                        // and the activity closes.
                        getFailure().setVisibility(View.VISIBLE);
                        mContent.dismissLoadingDialog();
                        mContent.showMessage(msg);
                        finish();
                    }
                });

    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Builds AgentWeb inside relativeLayout at match_parent in both directions (-1, -1) with
        // the default progress indicator. The page title is copied into the title bar each time
        // the page reports one, and go(url) starts loading the current value of url.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(relativeLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        webViewTitle.setTitle(title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);

        // Wide viewport plus overview mode fit the page to the screen width. LOAD_NO_CACHE fetches
        // content fresh on every load, and a text zoom of 100 keeps the page text from following
        // the system font scale.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().getSettings().setTextZoom(100);

        // Exposes JavaScriptinterface to page script under the name "android", so a page can call
        // android.createParty(...) or android.joinParty(...).
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JavaScriptinterface());
        // The order button gets its listener only here, so it does nothing until a WebView has
        // been built.
        webBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageOrderCreate();
            }
        });
    }


    /**
     * Creates an order for PackageId under actionOrderCreate. Any non-null reply empties
     * detailDtos and then calls packageOrderCreate, which sends a second request for PackId and
     * opens payment.
     */
    private void reservation() {
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        // Customer entry format is "nickname,phone;" read from Hawk; for example, nickname A and
        // phone 1 give "A,1;".
        customers = Hawk.get("nickname") + "," + Hawk.get("phone") + ";";

        map.put("packageId", PackageId);

        map.put("customers", customers);
        map.put("userCouponId", couponid);
        // Insurance is always sent as 0 and orderTotal is the Price extra unchanged.
        map.put("insurance", 0);
        map.put("orderTotal", price);

        authApi.returnreServation(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.actionOrderCreate, map))
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String s) {
                        Log.i("TAG", "PackageDetailDtos_response" + s.toString());
                        dismissLoadingDialog();
                        detailDtos.clear();
                        if (s!=null) {
                            packageOrderCreate();
                        } else {
                            Toast.makeText(WebViewPartyActivity.this, "网络有点慢", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        showMessage(msg);
                    }
                });
    }

    /**
     * Sends a packageOrderCreate1 request with the same fields as reservation, but for PackId. A
     * non-null reply string is taken as the order number and handed to PayPopupDialog.
     */
    private void packageOrderCreate() {

        HashMap<String, Object> map = new HashMap<>();
        customers = Hawk.get("nickname") + "," + Hawk.get("phone") + ";";

        map.put("packageId", PackId);

        map.put("customers", customers);

        map.put("userCouponId", couponid);
        map.put("insurance", 0);
        map.put("orderTotal", price);
        showLoadingDialog();
        authApi.returnreServation(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.packageOrderCreate1, map))
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String orderDetailBeans) {
                        if (orderDetailBeans != null) {
                            Bundle orderNo = new Bundle();
                            String OrderNo = orderDetailBeans;
                            orderNo.putString("orderNo", OrderNo);
                            // Each payment outcome dismisses the dialog and shows a matching
                            // message. Because dismissal finishes the activity, every outcome ends
                            // this screen.
                            payPopupDialog = new PayPopupDialog(WebViewPartyActivity.this, orderDetailBeans, new PayPopupDialog.CallBack() {
                                @Override
                                public void success() {
                                    payPopupDialog.dismiss();
                                    showMessage("支付成功");
                                }

                                @Override
                                public void cancel() {
                                    payPopupDialog.dismiss();
                                    showMessage("支付取消");
                                }

                                @Override
                                public void fail() {
                                    payPopupDialog.dismiss();
                                    showMessage("支付失败");
                                }
                            });
                            payPopupDialog.show();
                            // Set after show(), but it still fires for every later dismissal,
                            // including the ones made inside the three callbacks above.
                            payPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        } else {
                            showMessage("下单失败");
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        showMessage(msg);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first and returns true when it used it, for example by stepping
        // back in page history; otherwise the activity's normal key handling runs.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {
        webViewTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back arrow steps back through page history while that is possible,
                // and closes the screen when there is no page or no earlier page.
                if (mAgentWeb == null || !mAgentWeb.back()) {
                    finish();
                }
            }
        });
    }

    /**
     * 分享
     */
    private void shareToDifferentPlatform(final String url , final String title ,final String Cont) {
        // An empty address ends the call before any share sheet is built.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        // Removes QQ from the share sheet and turns off single sign-on during authorization.
        oks.addHiddenPlatform(QQ.NAME);
        oks.disableSSOWhenAuthorize();
        // Sets the share content per target platform by name. Wechat and WechatMoments share the
        // given title, url and text as a web page with an image. SinaWeibo, QQ and Facebook get
        // fixed text, and QZone keeps the defaults.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText("我是文本http://sharesdk.cn");
                    paramsToShare.setImageUrl("https://images.example/share-logo.png");
                }
                if ("Wechat".equals(platform.getName())) {

                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(Cont);
                    paramsToShare.setImageUrl("https://images.example/share-logo.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("WechatMoments".equals(platform.getName())) {

                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(Cont);
                    paramsToShare.setImageUrl("https://images.example/share-logo.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("QQ".equals(platform.getName())) {
                   paramsToShare.setTitle("标题");
                   paramsToShare.setTitleUrl(url);
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://images.example/share-logo.png");
                }
                if ("Facebook".equals(platform.getName())) {
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://images.example/share-logo.png");
                }
                if ("QZone".equals(platform.getName())) {
                }
            }
        });
        // Every share result only logs and shows a message; nothing else in the activity changes.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareLogin", "onComplete ---->  分享成功");
                showMessage("分享成功");
                platform.getName();//可以获取到被分享的对象名字
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //操作失败的处理代码
                Log.d("ShareLogin", "onError ---->  失败"+throwable.getStackTrace().toString());
                Log.d("ShareLogin", "onError ---->  失败"+throwable.getMessage());
                showMessage("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                //操作取消的处理代码
                Log.d("ShareLogin", "onCancel ---->  分享取消");
                showMessage("取消分享");
            }
        });
        oks.show(this);
    }

    @Override
    public void onPause() {
        // Forwards pause, resume and destroy to AgentWeb's lifecycle before calling super, so the
        // WebView pauses, resumes and is torn down along with the activity.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Asks for a package page address using bannerId and bannerTag, stores the reply in url and
     * builds the WebView. A failure shows the message and closes the screen.
     */
    private void getBannerUrl() {
        showLoadingDialog();
        authApi.returnString(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.getPackageUrl1, "id", bannerId, "tag", bannerTag))
                .enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                url = response;
                initWebView();
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                showMessage(msg);
                finish();
            }
        });
    }

    /**
     * A reply of exactly "1" means the user is already in the group, so it opens the group chat
     * (chatType 2, with the group id as userId). Any other reply, including null, opens the party
     * details screen for that group instead.
     */
    private void isJoinParty(final String groupId) {
        showLoadingDialog();
        authApi.returnString(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.getUserIsInParty, "groupId", groupId))
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String status) {
                        dismissLoadingDialog();
                        if ("1".equals(status)) {
                            Intent intent = new Intent(mContent, ChatActivity.class);
                            intent.putExtra("chatType", 2);
                            intent.putExtra("userId", groupId);
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("groupId", groupId);
                            readyGo(PartyDetailsActivity.class, bundle);
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        showMessage(msg);
                    }
                });
    }

    public class JavaScriptinterface {

        @JavascriptInterface
        public void showToast(String str) {
            showMessage(str);
        }

        @JavascriptInterface
        public void createParty(String packageId, String tagId, String tagName) {
            // Nothing happens unless isLogin returns true. An empty package id shows an error
            // instead of opening the create screen, while tagId and tagName are passed on
            // unchecked.
            if (isLogin(mContent)) {
                if (!TextUtils.isEmpty(packageId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("packageId", packageId);
                    bundle.putString("tagId", tagId);
                    bundle.putString("tagName", tagName);
                    readyGo(CreatePartyActivity.class, bundle);
                } else {
                    showMessage("套餐id错误");
                }
            }
        }

        @JavascriptInterface
        public void joinParty(String groupId) {
            // Like createParty, this does nothing unless isLogin returns true. A non-empty group
            // id goes on to the membership check in isJoinParty.
            if (isLogin(mContent)) {
                if (!TextUtils.isEmpty(groupId)) {
                    isJoinParty(groupId);
                } else {
                    showMessage("派对信息错误");
                }
            }
        }
    }
}
