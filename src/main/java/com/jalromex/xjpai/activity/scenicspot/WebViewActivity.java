/*
 * Shows a web page for a scenic-spot package or banner activity in an AgentWeb view, next to a
 * native purchase panel for choosing a quantity and placing an order. The page URL comes from the
 * launching bundle, from a server lookup keyed by the banner id, or from a bundled asset.
 * initWebView must run once the URL is known, because sharing, back navigation and the order
 * button all use the web view it creates. The quantity buttons keep num and totalPrice in step
 * through tiered discounts, and packageOrderCreate sends both to the server before a payment
 * dialog takes over. Page script reaches native party features through an object registered under
 * the name "android".
 */
package com.jalromex.xjpai.activity.scenicspot;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.jalromex.xjpai.api.ScenicspotApi;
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

/**
 * Holds the web view and the purchase state for one page; num and totalPrice are shared by the
 * quantity buttons and the order request.
 */
public class WebViewActivity extends BasicActivity {
    /**
     * Stays null until initWebView runs, which can be after a server round trip, so every user of
     * it checks for null first.
     */
    private AgentWeb mAgentWeb;
    @BindView(R.id.relativeLayout)
    LinearLayout relativeLayout;
    /**
     * The start address of the page; the share action falls back to it when the web view reports
     * no URL.
     */
    private String url;
    private Handler mHandler = new Handler();
    private static final String TAG = "WebViewActivity";
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);
    private String PackageId;
    String bannerTag;
    @BindView(R.id.webViewTitle)
    EaseTitleBar webViewTitle;
    @BindView(R.id.web_bt)
    Button webBt;
    /**
     * Sent as userCouponId with every order.
     */
    private String couponid = "";
    private String coupon = "0";
    private String toid;
    private String price;
    private PackageDetailDtos packageData;
    private List<PackageDetailDtos> detailDtos = new ArrayList<>();
    private String str = "";
    private PayPopupDialog payPopupDialog;
    /**
     * Price after the tier discount for num; sent as orderTotal.
     */
    private double totalPrice;
    private String bannerId;
    /**
     * Current purchase quantity, read from the counter text in init and then changed only by the
     * plus and minus buttons.
     */
    private int num;
    private String webviewTv;
    private String webviewRebateNum,webviewRebateNum1;
    /**
     * Unit price parsed from the Price extra, zero when that extra is missing or empty.
     */
    private double price_number;
    private String ViewSpotId;
    private BannerListDto listDto;

    @BindView(R.id.web_webwiew)
    WebView webWebwiew;
    @BindView(R.id.webwiew_total_price)
    TextView webwiewTotalPrice;
    @BindView(R.id.webview_reduce)
    ImageView webview_reduce;
    @BindView(R.id.webview_tv)
    TextView webview_tv;
    @BindView(R.id.webview_plus)
    ImageView webview_plus;
    @BindView(R.id.webview_rebate_num)
    TextView webview_rebate_num;
    @BindView(R.id.webview_ll)
    LinearLayout webview_ll;
    @BindView(R.id.webview_bt)
    Button webview_bt;
    @BindView(R.id.webview_blank)
    ImageView webview_blank;
    @Override
    protected int getViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Every key defaults to an empty string, so init can test the values with
        // TextUtils.isEmpty rather than checking for null.
        bannerId = bundle.getString("bannerId","");
        PackageId = bundle.getString("PackageId","");
        bannerTag = bundle.getString("bannerTag","");
        price = bundle.getString("Price","");
        toid = bundle.getString("toid","");
        url = bundle.getString("LinkUrl","");
        ViewSpotId  = bundle.getString("ViewSpotId","");
        Log.i("TAg","price="+price+",url="+url+"，ViewSpotId="+ViewSpotId);
        // getSerializable returns null when the caller supplied no listDto.
        listDto = (BannerListDto) bundle.getSerializable("listDto");
    }

    /**
     * Copies only the id and the price of a banner into a new package detail; every other field
     * keeps its initial value.
     */
    public PackageDetailDtos convertBean(BannerListDto dto){
        PackageDetailDtos dtos = new PackageDetailDtos();
        dtos.setId(dto.getId());
        dtos.setPrice(dto.getPrice());
        return dtos;
    }

    @Override
    protected void init() {
        // Picks the page source. A non-empty LinkUrl loads at once; otherwise a banner id starts
        // an asynchronous lookup in getBannerUrl; with neither, the bundled test.html asset is
        // shown.
        if(TextUtils.isEmpty(url)){
            if(TextUtils.isEmpty(bannerId)){
                url = "file:///android_asset/test.html";
                initWebView();
            }else{
                getBannerUrl();
            }
        }else{
            initWebView();
        }
        // Shares the page currently shown, so a link followed inside the web view is shared
        // instead of the start address; before the web view exists the click does nothing.
        webViewTitle.setRightImageResource(R.mipmap.share).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgentWeb == null) {
                    return;
                }
                String url = mAgentWeb.getWebCreator().getWebView().getUrl();
                String title = mAgentWeb.getWebCreator().getWebView().getTitle();
                // Falls back to the start URL and then to the app name when the page has not
                // reported its own URL or title.
                if (TextUtils.isEmpty(url)) {
                    url = WebViewActivity.this.url;
                }
                if (TextUtils.isEmpty(title)) {
                    title = res.getString(R.string.app_name);
                }
                if (mAgentWeb != null) {
                    shareToDifferentPlatform(url, title, "活动巨惠，惊喜来袭！");
                }
            }
        });
        // The counter text must hold an integer here, or parseInt throws and init stops.
        webviewTv = webview_tv.getText().toString().trim();
        num = Integer.parseInt(webviewTv);
        webviewRebateNum1 = webview_rebate_num.getText().toString().trim();
        // An empty price counts as zero; a non-numeric one makes Double.valueOf throw.
        price_number = Double.valueOf(TextUtils.isEmpty(price) ? "0" : price.trim());
        // The starting total is the plain product, with no tier discount applied.
        totalPrice = (double) price_number * num;
        // Lowers the count by one and prices the new count by tier: 1 to 9 at full price, 10 to 99
        // at 95%, 100 to 299 at 90%, 300 and up at 85%. Each branch is chosen by the count before
        // the step, so 101 drops to 100 and lands in the 90% branch. At 1 no branch matches and
        // nothing changes.
        webview_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 1 && num <= 10){
                    num = (num-1);
                    webview_rebate_num.setText("无折扣");
                    webview_tv.setText(Integer.toString(num));
                    totalPrice = (double) price_number * num;
                    webwiewTotalPrice.setText("总价"+totalPrice);
                } else if (num > 10&& num <= 100){
                    num = (num-1);
                    webview_rebate_num.setText("9.5");
                    webview_tv.setText(Integer.toString(num));;
                    // With price 20 and num going from 11 to 10, the total is 20 * 10 * 95 / 100 =
                    // 190.0, shown as "总价190.0".
                    totalPrice = (price_number*num) * 95.0 / 100.0;
                    webwiewTotalPrice.setText("总价"+totalPrice);

                } else if (num > 100 && num <= 300 ){
                    num = (num-1);
                    webview_rebate_num.setText("9");
                    webview_tv.setText(Integer.toString(num));
                    totalPrice = (price_number*num) * 90.0 / 100.0;
                    webwiewTotalPrice.setText("总价"+totalPrice);

                } else if (num > 300){
                    num = (num-1);
                    webview_rebate_num.setText("8.5");
                    webview_tv.setText(Integer.toString(num));
                    totalPrice = (price_number*num) * 85.0 / 100.0;
                    webwiewTotalPrice.setText("总价"+totalPrice);

                }
            }
        });
        // Raises the count by one using the same tiers as the minus button, again chosen by the
        // count before the step, so 9 becomes 10 and takes the 95% price. There is no upper limit.
        webview_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count below 1 matches no branch and is left unchanged.
                if (num >= 1&& num < 9){
                    num = (num+1);
                    webview_rebate_num.setText("无折扣");
                    webview_tv.setText(Integer.toString(num));
                    totalPrice = (double) price_number * num;
                    webwiewTotalPrice.setText("总价"+totalPrice);
                } else if (num >= 9&& num < 99){
                    num = (num+1);
                    webview_rebate_num.setText("9.5");
                    webview_tv.setText(Integer.toString(num));;
                    totalPrice = (price_number*num) * 95.0 / 100.0;
                    webwiewTotalPrice.setText("总价"+totalPrice);

                } else if (num >= 99 && num < 299 ){
                    num = (num+1);
                    webview_rebate_num.setText("9");
                    webview_tv.setText(Integer.toString(num));
                    totalPrice = (price_number*num) * 90.0 / 100.0;
                    webwiewTotalPrice.setText("总价"+totalPrice);

                } else if (num >= 299){
                    num = (num+1);
                    webview_rebate_num.setText("8.5");
                    webview_tv.setText(Integer.toString(num));
                    // With price 10 and num going from 299 to 300, the total is 10 * 300 * 85 /
                    // 100 = 2550.0.
                    totalPrice = (price_number*num) * 85.0 / 100.0;
                    webwiewTotalPrice.setText("总价"+totalPrice);
                }
            }
        });
        // Opens the purchase panel by showing the quantity row and the order button and hiding
        // this opener; webview_blank below reverses all three.
        webview_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview_ll.setVisibility(View.VISIBLE);
                webBt.setVisibility(View.VISIBLE);
                webview_bt.setVisibility(View.GONE);
            }
        });
        webview_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview_ll.setVisibility(View.GONE);
                webBt.setVisibility(View.GONE);
                webview_bt.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Looks up the page URL by ViewSpotId. A non-empty reply is trimmed and loaded, an empty one
     * only shows a toast, and a failure shows the failure view and closes the screen.
     */
    private void initDataUrl(String value) {
        Log.i("Tag","ViewSpotId="+ViewSpotId);
        scenicspotApi.getScenicSpotWebURl(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.packageOrderCreate1, "id", ViewSpotId)).enqueue(new CallBack<String>() {
            @Override
            public void success(String result) {
                mContent.dismissLoadingDialog();
                if(!result.isEmpty()){
                    url = result.trim();
                    Log.i("TAG","websiteURL="+url);
                    initWebView();
                }else{
                    Toast.makeText(WebViewActivity.this,"正在请求网路数据",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void fail(int code, String message) {
                getFailure().setVisibility(View.VISIBLE);
                mContent.dismissLoadingDialog();
                mContent.showMessage(message);
                finish();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Builds the web view inside relativeLayout with both layout sizes -1, which is
        // MATCH_PARENT, and starts loading url; page titles are copied into the title bar as they
        // arrive.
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
        // Wide viewport together with overview mode lays the page out at its own width and then
        // scales it to fit the screen.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load go to the network and ignore cached copies.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A fixed 100% text zoom keeps the page text size independent of the system font setting.
        mAgentWeb.getWebCreator().getWebView().getSettings().setTextZoom(100);
        // Exposes JavaScriptinterface to page script as window.android; only its methods marked
        // @JavascriptInterface can be called.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JavaScriptinterface());
        // The order button is wired only here, so it does nothing until a URL has been obtained
        // and the web view exists.
        webBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageOrderCreate();
            }
        });
    }
    /**
     * Creates an order for the current quantity and discounted total, sending bannerId as the
     * package id. A non-null order number opens the payment dialog. Whichever way payment ends,
     * the dialog is dismissed and its dismiss listener closes the screen.
     */
    private void packageOrderCreate() {
            HashMap<String, Object> map = new HashMap<>();
            // The customer field is the stored nickname and phone joined as "nickname,phone;".
            str = Hawk.get("nickname") + "," + Hawk.get("phone") + ";";

            map.put("packageId", bannerId);
            map.put("customers", str);
            map.put("userCouponId", couponid);
            map.put("insurance", 0);
            // The total is sent as the string form of the double, for example "190.0".
            map.put("orderTotal", (totalPrice+""));
            map.put("buyNum", num);
            showLoadingDialog();
            authApi.returnreServation(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.actionOrderCreate, map)).enqueue(new CallBack<String>() {
                @Override
                public void success(String orderNo) {
                    if (orderNo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", orderNo);
                        payPopupDialog = new PayPopupDialog(WebViewActivity.this, orderNo, new PayPopupDialog.CallBack() {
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
                        // Attached after show, yet it still fires on the dismiss called in each of
                        // the three payment outcomes, so every payment result ends this screen.
                        payPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                finish();
                            }
                        });

                    } else {
                        showMessage("下单失败");
                        dismissLoadingDialog();
                    }
                }

                @Override
                public void fail(int code, String message) {
                    dismissLoadingDialog();
                    showMessage(message);
                }
            });

    }

    /**
     * Lets AgentWeb consume key presses first, so back steps through page history before the
     * default handling closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {
        webViewTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar back arrow goes back in page history while there is any, and
                // closes the screen when there is none or when no web view exists yet.
                if (mAgentWeb == null || !mAgentWeb.back()) {
                    finish();
                }
            }
        });
    }

    /**
     * Opens the one-key share panel for url; an empty url shows nothing. The content callback
     * fills in parameters by platform name, and the result callback reports completion, failure or
     * cancel as a message.
     */
    private void shareToDifferentPlatform(final String url, final String title, final String cont) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        // Removes QQ from the platforms offered in the panel.
        oks.addHiddenPlatform(QQ.NAME);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Runs for the chosen platform just before sharing; the two web-page branches send the
        // given title, url and cont as a link card, while the remaining branches use fixed text
        // and image.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText("我是文本http://sharesdk.cn");
                    paramsToShare.setImageUrl("https://share-assets.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                }
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(cont);
                    paramsToShare.setImageUrl("https://share-assets.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(cont);
                    paramsToShare.setImageUrl("https://share-assets.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle("标题");
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://share-assets.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                }
                if ("Facebook".equals(platform.getName())) {
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://share-assets.example/a90022f8-ea5a-478c-8f20-770510b0a820.png");
                }
                if ("QZone".equals(platform.getName())) {
                }

            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareLogin", "onComplete ----> " + " 分享成功");
                showMessage("分享成功");
                String temp = platform.getName();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareLogin", "onError ----> " + " 失败" + throwable.getStackTrace().toString());
                Log.d("ShareLogin", "onError ----> " + " 失败" + throwable.getMessage());
                showMessage("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareLogin", "onCancel ----> " + " 分享取消");
                showMessage("取消分享");
            }
        });
        oks.show(this);
    }

    /**
     * Forwards pause, resume and destroy to AgentWeb so the web view follows the activity
     * lifecycle; the null checks cover a screen whose URL never arrived.
     */
    @Override
    public void onPause() {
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
     * Methods callable from page script through window.android; the WebView invokes them on its
     * own background thread, not on the UI thread.
     */
    public class JavaScriptinterface {
        /**
         * 显示提示
         */
        @JavascriptInterface
        public void showToast(String text) {
            showMessage(text);
        }

        /**
         * 创建派对
         */
        @JavascriptInterface
        public void createParty(String id,String tagId, String tagName) {
            // Does nothing unless isLogin passes; an empty package id only shows an error message.
            if (BasicActivity.isLogin(mContent)) {
                if (!TextUtils.isEmpty(id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("packageId", id);
                    bundle.putString("tagId", tagId);
                    bundle.putString("tagName", tagName);
                    // Forwards the page's id as packageId, together with the tag id and tag name.
                    readyGo(CreatePartyActivity.class, bundle);
                } else {
                    showMessage("套餐id错误");
                }
            }
        }

        /**
         * 加入派对
         */
        @JavascriptInterface
        public void joinParty(String id) {
            if (BasicActivity.isLogin(mContent)) {
                if (!TextUtils.isEmpty(id)) {
                    // Membership is checked on the server before choosing between the chat and the
                    // details screen.
                    isJoinParty(id);
                } else {
                    showMessage("派对信息错误");
                }
            }
        }
    }

    // 获取活动的url
    private void getBannerUrl() {
        // Fetches the activity URL by banner id and tag. The reply is used as it is, and a failure
        // closes the screen because there is no page to show.
        showLoadingDialog();
        authApi.returnString(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.getPackageUrl1,
                "id", bannerId,"tag",bannerTag)).enqueue(new CallBack<String>() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                url = result;
                initWebView();
            }
            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                showMessage(message);
                finish();
            }
        });
    }


    /**
     * 是否加入派对
     */
    private void isJoinParty(final String groupId) {
        // Asks the server whether the user already belongs to the party group. A reply of exactly
        // "1" opens the group chat, with chatType 2 and the group id as userId; any other reply
        // opens the party details instead.
        showLoadingDialog();
        authApi.returnString(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.getUserIsInParty, "groupId", groupId)).enqueue(new CallBack<String>() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                if ("1".equals(result)) {
                    //已有派对
                    Intent intent = new Intent(mContent, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", groupId);
                    startActivity(intent);
                } else {
                    //无派对--- 跳到详情
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    readyGo(PartyDetailsActivity.class, bundle);
                }
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                showMessage(message);
            }
        });
    }
}
