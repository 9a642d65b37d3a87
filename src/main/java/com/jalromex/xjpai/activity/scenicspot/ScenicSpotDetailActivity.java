/*
 * Shows one scenic spot's detail screen and lets the user favourite it, share it, pick a package
 * and start an order. init fires three independent requests (spot details, package list, H5 page
 * URL) whose callbacks fill the views in whatever order they return; the package callback re-runs
 * showData when details are already loaded, so both arrival orders end up fully rendered. The
 * chosen package defaults to the first one returned and can be swapped through a chooser dialog.
 * Buying opens a date-time picker whose result onDateSet checks against the package's allowed
 * dates before putting it into the shared bundle and moving on to an order screen.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.ImageViewActivity;
import com.jalromex.xjpai.activity.party.PartyPackageCreateOrderActivity;
import com.jalromex.xjpai.adapter.CommentListAdapter;
import com.jalromex.xjpai.adapter.ImageAdapter;
import com.jalromex.xjpai.adapter.PackageListAdapter;
import com.jalromex.xjpai.adapter.SetMealListAdapter;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.BusDialog;
import com.jalromex.xjpai.dialog.PackageChooseDialog;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.jalromex.xjpai.model.scenicspot.ScenicSpotDetailDto;
import com.jalromex.xjpai.utils.ButtonUtils;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.jalromex.xjpai.widget.MyRatingBar;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.just.agentweb.AgentWeb;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnDateSetListener so the TimePickerDialog built in onViewClicked can report the
 * chosen moment back to onDateSet.
 */
public class ScenicSpotDetailActivity extends BasicActivity implements OnDateSetListener {

    @BindView(R.id.exercise_bgImg)
    ImageView scenicSpotDetailBgImg;
    @BindView(R.id.exercise_img)
    EaseImageView scenicSpotDetailImg;
    @BindView(R.id.exercise_name)
    TextView scenicSpotDetailName;
    @BindView(R.id.exercise_ratingBar)
    MyRatingBar scenicSpotDetailRatingBar;
    @BindView(R.id.exercise_fraction)
    TextView scenicSpotDetailFraction;
    @BindView(R.id.exercise_distance)
    TextView scenicSpotDetailDistance;
    @BindView(R.id.exercise_add)
    TextView scenicSpotDetailAdd;
    @BindView(R.id.exercise_content)
    TextView scenicSpotDetailContent;
    @BindView(R.id.exercise_comment)
    RecyclerView scenicSpotDetailComment;
    @BindView(R.id.exercise_imgAll)
    RecyclerView scenicSpotDetailImgAll;
    @BindView(R.id.exercise_reviewComment)
    RelativeLayout scenicSpotDetailReviewComment;
    @BindView(R.id.scenicspot_default_buy)
    RelativeLayout buyRl;
    @BindView(R.id.scenicspot_iv)
    ImageView coverImg;
    @BindView(R.id.scenicspot_default_packageName)
    TextView packageNameTv;
    @BindView(R.id.scenicspot_default_price)
    TextView packagePriceTv;
    @BindView(R.id.scenicspot_default_price_tv)
    TextView scenicspotDefaultPriceTv;

    @BindView(R.id.scenicspot_default_choose)
    RelativeLayout chooseRl;

    @BindView(R.id.exercise_collectionImg)
    ImageView collectionImg;
    @BindView(R.id.spot_recyclervew)
    RecyclerView spotRecyclervew;
    private SetMealListAdapter setMealListAdapter;

    @BindView(R.id.scenicspot_webview)
    WebView webView;

    @BindView(R.id.scenicspot_webview_layout)
    LinearLayout linearLayout;
    /**
     * Created once per activity instance and used by every request on this screen.
     */
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);

    /**
     * The same Bundle received in onGetBundle is reused for every navigation, so keys written
     * earlier (packageId, packageData, time, scenicSpotId) stay in it and travel along with later
     * screens too.
     */
    private Bundle bundle;
    @BindView(R.id.exercise_package)
    RecyclerView packageList;
    private PackageListAdapter packageListAdapter;
    /**
     * Backing list of packageListAdapter; it is only cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<PackageDetailDtos> packagesLists = new ArrayList<>();

    private AgentWeb mAgentWeb;
    private TimePickerDialog mDialogAll;

    private BusDialog busDialog;
    /**
     * Missing keys fall back to "", so the requests below send an empty id rather than null, and
     * the WebView first loads whatever h5 value the caller passed.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        this.bundle = bundle;
        scenicSpotId = bundle.getString("scenicSpotId", "");
        website = bundle.getString("h5", "");
        Log.d("ScenicSpotDetail", "scenicSpotId=" + scenicSpotId + ",website=" + website);
        initWebView();
    }

    /**
     * Set only from the incoming bundle; used as the spot id in every request on this screen.
     */
    private String scenicSpotId;
    /**
     * Null until the package list returns at least one item; the buy button and onDateSet both
     * read it.
     */
    private PackageDetailDtos choosePackage;
    private String website;
    /**
     * Null until the detail request succeeds; favourite clicks and showData depend on it.
     */
    private ScenicSpotDetailDto detailDtos;
    /**
     * Replaced by reference, not copied, when packages arrive; chooser dialogs created afterwards
     * get the new list.
     */
    private List<PackageDetailDtos> mPackageList = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_scenicspot_detail;
    }

    @Override
    protected void init() {
        scenicSpotDetailImgAll.setLayoutManager(new LinearLayoutManager(this));
        scenicSpotDetailComment.setLayoutManager(new LinearLayoutManager(this));
        packageListAdapter=new PackageListAdapter(packagesLists);
        packageList.setLayoutManager(new LinearLayoutManager(this));
        packageList.setHasFixedSize(true);
        // With nested scrolling off, this list scrolls together with its parent instead of on its
        // own.
        packageList.setNestedScrollingEnabled(false);
        packageList.setAdapter(packageListAdapter);
        packageList.setItemAnimator(new DefaultItemAnimator());
        // The three calls are enqueued back to back with no ordering between their responses.
        getviewspotDetail();
        getViewSpotPackage();
        getScenicWebUrl();
    }

    /**
     * 获取景点的H5路径
     */
    private void getScenicWebUrl() {
        // Sends a single "id" parameter under the returnLikeSite business code; the reply body is
        // the page URL itself.
        scenicspotApi.getScenicSpotWebURl(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.returnLikeSite, "id", scenicSpotId))
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String obj) {
                        mContent.dismissLoadingDialog();
                        // A non-empty reply replaces the bundle's h5 value and reloads the
                        // WebView; an empty reply keeps the current page and only shows a toast.
                        if (!obj.isEmpty()) {
                            website = obj.trim();
                            Log.i("TAG", "websiteURL="+website);
                            initWebView();
                        } else {
                            Toast.makeText(ScenicSpotDetailActivity.this, "正在请求网路数据", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Any failure of this request closes the whole screen after showing the
                        // server message.
                        getFailure().setVisibility(View.VISIBLE);
                        mContent.dismissLoadingDialog();
                        mContent.showMessage(msg);
                        finish();
                    }
                });
    }

    /**
     * 初始化WEBView
     */
    public void initWebView() {
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser. The method may run twice, once from onGetBundle and again when the
        // server URL arrives, each time reapplying the settings and reloading.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // 设置webView支持javascript
        webSettings.setJavaScriptEnabled(true);

        // Together these lay the page out at its own viewport width and then zoom it out to fit
        // the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //文字
        webSettings.setTextZoom(100);

        // website is "" until either the bundle or the server supplies a URL.
        webView.loadUrl(website);
    }

    @Override
    protected void initListener() {
        // The bounds check guards against clicks landing while showData is clearing and refilling
        // packagesLists.
        packageListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < packagesLists.size()) {
                    // Both the id and the whole package object go into the shared bundle for the
                    // package detail screen.
                    bundle.putString("packageId", packagesLists.get(position).getId());
                    bundle.putSerializable("packageData",packagesLists.get(position));
                    readyGo(PackageDetailsActivity.class, bundle);
                }
            }
        });

        // Retrying from the failure view re-requests only the spot details, not the packages or
        // the web URL.
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getviewspotDetail();
            }
        });
    }

    @OnClick({R.id.exercise_back, R.id.exercise_shareImg, R.id.exercise_reviewComment, R.id.exercise_collectionImg, R.id.scenicspot_default_buy,
            R.id.scenicspot_default_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exercise_back:
                finish();
                break;
            case R.id.exercise_shareImg:
                // website stays "" until a URL is known, so sharing is silently skipped before
                // then.
                if (!website.isEmpty()) {
                    shareToDifferentPlatform(website, "乡聚派", "热门景点套餐火热进行中");
                }
                break;
            case R.id.exercise_reviewComment:
                bundle.putString("scenicSpotId", scenicSpotId);
                readyGo(CommentListActivity.class, bundle);
                break;
            case R.id.exercise_collectionImg:
                // Requires loaded details, a logged-in user and no fast double click (debounced on
                // the R.id.tv_Collection key). An inFavorite of 1 means already collected; any
                // other value is treated as not collected.
                if (detailDtos != null && !ButtonUtils.isFastDoubleClick(R.id.tv_Collection) && isLogin(this)) {
                    if (detailDtos.getInFavorite() == 1) {
                        cancelCollectPackage();
                    } else {
                        collectPackage();
                    }
                }
                break;
            case R.id.scenicspot_default_buy:
                // Happens when the package request has not returned yet or returned an empty list.
                if (choosePackage == null) {
                    showMessage("暂无可购买的套餐");
                    break;
                }
                // A package with bulkAttribute 1 cannot be bought from a party flow, which is
                // recognised by a non-empty groupId in the bundle.
                if (choosePackage.getBulkAttribute() == 1) {
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("groupId", ""))) {
                        showMessage("本产品不支持派对购买，请前往目的地购买");
                        break;
                    }
                }
                if (!ButtonUtils.isFastDoubleClick(R.id.scenicspot_default_buy) && isLogin(mContent)) {
                    // The picker is built once and reused, so its range is fixed at first use:
                    // from the then-current time to one year later, 365 * 1000 * 60 * 60 * 24 =
                    // 31,536,000,000 ms. The leading (long) cast makes the whole product long
                    // arithmetic, since that value would overflow an int.
                    if (mDialogAll == null) {
                        mDialogAll = new TimePickerDialog.Builder()
                                .setCallBack(this)
                                .setTitleStringId("出发时间")
                                .setSureStringId("确定")
                                .setHourText("点")
                                .setMinuteText("分")
                                .setCyclic(false)
                                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                                .setType(Type.ALL)
                                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                                .setWheelItemTextSelectorColor(getResources().getColor(R.color.btn_color))
                                .setWheelItemTextSize(12)
                                .setMinMillseconds(System.currentTimeMillis())
                                .setMaxMillseconds(System.currentTimeMillis() + ((long) 365 * 1000 * 60 * 60 * 24))
                                .build();
                    }
                    // For a package with bus == 0 the bus dialog is shown first and the picker
                    // opens when it is dismissed. busDialog is kept afterwards, so only the first
                    // such purchase shows it; later clicks go straight to the picker.
                    if (choosePackage.getBus()==0&&busDialog==null){
                        busDialog=new BusDialog(ScenicSpotDetailActivity.this,R.style.mydialog);
                        busDialog.setOnDismissListener((di)->{
                            mDialogAll.show(getSupportFragmentManager(), "hour_minute");
                        });
                        busDialog.show();
                        return;
                    }
                     mDialogAll.show(getSupportFragmentManager(), "hour_minute");
                }
                break;
            case R.id.scenicspot_default_choose:
                // A new dialog is built on each click over the current mPackageList; picking one
                // updates choosePackage and the bottom bar but not the package lists.
                PackageChooseDialog dialog = new PackageChooseDialog(this, mPackageList);
                dialog.setPackageChooseListener(new PackageChooseDialog.PackageChooseListener() {
                    @Override
                    public void packageChoose(PackageDetailDtos packageDetailDtos) {
                        Log.d("ScenicSpotDetail", "packageChoose: " + packageDetailDtos.getName());
                        choosePackage = packageDetailDtos;
                        refreshPackageData(packageDetailDtos);
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Requires detailDtos to be non-null. The rate string is parsed as a float, for example "4.5"
     * gives 4.5 stars; a null or non-numeric rate throws here.
     */
    private void showData() {
        ImageLoadUtil.displayImage(this, detailDtos.getCover(), scenicSpotDetailBgImg);
        ImageLoadUtil.displayImage(this, detailDtos.getCover(), scenicSpotDetailImg);
        scenicSpotDetailName.setText(detailDtos.getName());
        scenicSpotDetailAdd.setText("地址:" + detailDtos.getAddress());
        scenicSpotDetailDistance.setText(detailDtos.getDistance());
        scenicSpotDetailFraction.setText(detailDtos.getRate());
        scenicSpotDetailRatingBar.setRating(Float.parseFloat(detailDtos.getRate()));
        scenicSpotDetailContent.setText(detailDtos.getSpecification());

        // A fresh image adapter is created on every call, replacing the previous one.
        ImageAdapter imageAdapter = new ImageAdapter(detailDtos.getImgList());
        scenicSpotDetailImgAll.setAdapter(imageAdapter);
        imageAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImageViewActivity.look(ScenicSpotDetailActivity.this, detailDtos.getImgList(), position);
            }
        });
        // With no comments, both the comment list and the entry to the full comment list are
        // hidden.
        if (detailDtos.getCommentList() != null && detailDtos.getCommentList().size() > 0) {
            CommentListAdapter commentListAdapter = new CommentListAdapter(detailDtos.getCommentList());
            scenicSpotDetailComment.setAdapter(commentListAdapter);
        } else {
            scenicSpotDetailComment.setVisibility(View.GONE);
            scenicSpotDetailReviewComment.setVisibility(View.GONE);
        }

        // Clearing first keeps the list free of duplicates when showData runs twice, once from
        // each callback.
        packagesLists.clear();
        if (detailDtos.getPackages() != null && detailDtos.getPackages().size() > 0) {
            packagesLists.addAll(detailDtos.getPackages());
        }
        packageListAdapter.notifyDataSetChanged();
        //加载出已被收藏了的
        if (detailDtos.getInFavorite() == 1) {
            collectionImg.setImageResource(R.mipmap.collection);
        } else {
            collectionImg.setImageResource(R.mipmap.no_collection_new);
        }

    }

    private void getViewSpotPackage() {
        // Current coordinates come from Hawk and default to 0.0 when none were stored, so the
        // server gets a position either way.
        showLoadingDialog();
        Map map = new HashMap<>();
        map.put("lat", Hawk.get("currLatitude", 0.0));
        map.put("lng", Hawk.get("currLongitude", 0.0));
        map.put("id", scenicSpotId);
        scenicspotApi.getViewSpotPackage(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.getViewSpotPackage, map)).enqueue(new CallBack<List<PackageDetailDtos>>() {
            @Override
            public void success(List<PackageDetailDtos> obj) {
                mContent.dismissLoadingDialog();
                // A null reply counts as failure; an empty list hides the failure view but leaves
                // choosePackage null, so the buy button then only shows a message.
                if (obj != null) {
                    getFailure().setVisibility(View.GONE);
                    if (obj != null && obj.size() > 0) {
                        mPackageList = obj;
                        // The first package becomes the default choice and fills the bottom buy
                        // bar.
                        choosePackage = mPackageList.get(0);
                        refreshPackageData(mPackageList.get(0));
                        setMealListAdapter = new SetMealListAdapter(mPackageList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ScenicSpotDetailActivity.this);
                        spotRecyclervew.setLayoutManager(layoutManager);
                        spotRecyclervew.setAdapter(setMealListAdapter);
                        setMealListAdapter.notifyDataSetChanged();
                    }
                    // Covers the case where the detail response arrived first; otherwise the
                    // detail callback renders the page on its own.
                    if (detailDtos != null) {
                        showData();
                    }
                } else {
                    getFailure().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code, String msg) {
                getFailure().setVisibility(View.VISIBLE);
                mContent.dismissLoadingDialog();
                mContent.showMessage(msg);
                // As with the other loaders, a failed package request closes the screen.
                finish();
            }
        });

    }

    /**
     * 获取景点详情
     */
    private void getviewspotDetail() {
        showLoadingDialog();
        Map map = new HashMap<>();
        map.put("lat", Hawk.get("currLatitude", 0.0));
        map.put("lng", Hawk.get("currLongitude", 0.0));
        // This request names the spot "viewSpotId", while the package request uses "id".
        map.put("viewSpotId", scenicSpotId);
        scenicspotApi.getScenicSpotDetail(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.getviewspotDetail, map)).enqueue(new CallBack<ScenicSpotDetailDto>() {
            @Override
            public void success(ScenicSpotDetailDto obj) {
                mContent.dismissLoadingDialog();
                if (obj != null) {
                    getFailure().setVisibility(View.GONE);
                    detailDtos = obj;
                    if (detailDtos != null) {
                        showData();
                    }
                } else {
                    getFailure().setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void fail(int code, String msg) {
                getFailure().setVisibility(View.VISIBLE);
                mContent.dismissLoadingDialog();
                mContent.showMessage(msg);
                finish();
            }
        });
    }

    //收藏
    private void collectPackage() {
        showLoadingDialog();
        // type "1" and viewSpotId identify what is favourited; the same parameter set is sent to
        // cancel. detailDtos is non-null here because onViewClicked checks it before calling.
        scenicspotApi.sendRequest(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.collectPackage, "type", "1", "viewSpotId", scenicSpotId)).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto obj) {
                showMessage("添加收藏成功");
                mContent.dismissLoadingDialog();
                // Updating the local flag makes the next click on the icon cancel instead of
                // adding again.
                detailDtos.setInFavorite(1);
                collectionImg.setImageResource(R.mipmap.collection);
            }

            @Override
            public void fail(int code, String msg) {
                mContent.dismissLoadingDialog();
                mContent.showMessage(msg);
            }
        });

    }

    //取消收藏
    private void cancelCollectPackage() {
        showLoadingDialog();
        scenicspotApi.sendRequest(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.cancelCollectPackage, "type", "1", "viewSpotId", scenicSpotId)).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto obj) {
                showMessage("取消收藏成功");
                mContent.dismissLoadingDialog();
                // Resetting to 0 makes the next click add the favourite again.
                detailDtos.setInFavorite(0);
                collectionImg.setImageResource(R.mipmap.no_collection_new);
            }

            @Override
            public void fail(int code, String msg) {
                mContent.dismissLoadingDialog();
                mContent.showMessage(msg);
            }
        });
    }

    /**
     * Used both for the default first package and for dialog choices; the price is shown raw in
     * one view and with a ¥ prefix in another.
     */
    public void refreshPackageData(PackageDetailDtos packageBean) {
        Glide.with(this).load(packageBean.getCover()).into(coverImg);
        packageNameTv.setText(packageBean.getName());
        packagePriceTv.setText(packageBean.getPrice());
        scenicspotDefaultPriceTv.setText("¥" + packageBean.getPrice());
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // shelvesTimes is a comma-separated list of yyyy-MM-dd dates; when empty, any picked date
        // is accepted. Only the date part of the picked moment is compared, and entries are not
        // trimmed, so an entry with a leading space after a comma never matches.
        if (!TextUtils.isEmpty(choosePackage.getShelvesTimes())){
            String dateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millseconds));
            String[] shelvesTimes = choosePackage.getShelvesTimes().split(",");
            boolean isShelves = false;
            for (String s : shelvesTimes) {
                if (dateTime.equals(s)) {
                    isShelves = true;
                }
            }
            if (!isShelves){
                ToastUtils.showLong("请选择以下日期：" + choosePackage.getShelvesTimes());
                return;
            }
        }

        // The spot's numeric type is turned into a string on the package before the package is
        // serialised into the bundle.
        choosePackage.setType(detailDtos.getType()+"");
        bundle.putSerializable("packageData", choosePackage);
        // The order screen receives the full picked moment, seconds included, not just the date
        // checked above.
        bundle.putString("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millseconds)));
        // An empty groupId means a normal purchase; any groupId sends the user to the party order
        // screen instead.
        if (TextUtils.isEmpty(bundle.getString("groupId", ""))) {
            readyGo(PackageCreateOrderActivity.class, bundle);
        } else {
            readyGo(PartyPackageCreateOrderActivity.class, bundle);
        }
    }

    /**
     * 不同平台分享
     */
    private void shareToDifferentPlatform(String text,final String text2,final String text3) {
        // text is the page URL, text2 the title and text3 the description line.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();

        String imageUrl = "https://static.example/share_icon.png";
        //隐藏QQ分享
        oks.addHiddenPlatform(QQ.NAME);

        // Authorisation then goes through a web page rather than single sign-on through an
        // installed client app.
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // WeChat and Moments both get a webpage card built from the same title, URL,
                // description and icon.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(text2);
                    paramsToShare.setUrl(text);
                    paramsToShare.setText(text3);
                    paramsToShare.setImageUrl(imageUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }

                if ("WechatMoments".equals(platform.getName())) {

                    paramsToShare.setTitle(text2);
                    paramsToShare.setUrl(text);
                    paramsToShare.setText(text3);
                    paramsToShare.setImageUrl(imageUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle("标题");
                    paramsToShare.setTitleUrl(text);
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl(imageUrl);
                }
            }
        });
        // Each outcome reports to the user only through a toast; nothing on the screen changes
        // after sharing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareLogin", "onComplete ---->  分享成功");
                showMessage("分享成功");
                String name = platform.getName();

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareLogin", "onError ---->  失败" + throwable.getStackTrace().toString());
                Log.d("ShareLogin", "onError ---->  失败" + throwable.getMessage());
                showMessage("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareLogin", "onCancel ---->  分享取消");
                showMessage("取消分享");
            }
        });
        oks.show(this);
    }
}
