/*
 * Screen for ordering a party package: it shows the package's cover, name, unit prices and start
 * time, and it lets the user set adult and child counts, pick a gathering address and submit the
 * order. Package data either arrives serialized in the incoming bundle or is fetched by a package
 * detail request when it, the time or the group id is missing. Either way, showData fills the
 * views and sets the adult count to the package minimum. Counter clicks recompute the shown total
 * from the shared adult and child counts, the address returns through onActivityResult, and
 * sendOrder posts everything and closes the booking screens on success.
 */
package com.jalromex.xjpai.activity.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.SearchActivity;
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotListActivity;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.jalromex.xjpai.utils.StringUtil;
import com.jalromex.xjpai.utils.app.AppManager;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class PartyPackageCreateOrderActivity extends BasicActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_party_package;
    }

    @BindView(R.id.partyPackage_title)
    EaseTitleBar partyPackageTitle;
    @BindView(R.id.partyPackage_cover)
    EaseImageView partyPackageCover;
    @BindView(R.id.partyPackage_name)
    TextView partyPackageName;
    @BindView(R.id.partyPackage_num)
    TextView partyPackageNum;
    @BindView(R.id.partyPackage_startTime)
    TextView partyPackageStartTime;
    @BindView(R.id.partyPackage_total)
    TextView partyPackageTotal;
    @BindView(R.id.partyPackage_address)
    TextView partyPackageAddress;
    @BindView(R.id.webview_chengrenPrice)
    TextView webview_chengrenPrice;
    @BindView(R.id.webview_ertongPrice)
    TextView webview_ertongPrice;
    @BindView(R.id.webview_ertongplus)
    ImageView webview_ertongplus;
    @BindView(R.id.webview_ertongreduce)
    ImageView webview_ertongreduce;
    @BindView(R.id.webview_ertongtv)
    TextView webview_ertongtv;
    @BindView(R.id.webview_plus)
    ImageView webview_plus;
    @BindView(R.id.webview_reduce)
    ImageView webview_reduce;
    @BindView(R.id.webview_tv)
    TextView webview_tv;
    private Bundle bundle;
    /**
     * These three are read with empty-string defaults, so a missing key makes TextUtils.isEmpty
     * treat them as absent rather than risking null.
     */
    private String startTime;
    private String groupId;
    private String packageId;

    /**
     * Null until package data is available. Every price calculation reads it, so clicks other than
     * the address row are ignored while it is null.
     */
    private PackageDetailDtos detailDtos;
    private int currNum = 0;//成人数量
    private int currNumErTong = 0;//儿童数量

    /**
     * A bundle carrying package data, a time and a group id goes straight to display. Otherwise
     * the package is fetched, but the fetch only replaces the package data and leaves a missing
     * time or group id as it was.
     */
    @Override
    protected void init() {
        if (detailDtos == null || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(groupId))
            getviewspotDetail();
        else showData();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        this.bundle = bundle;
        detailDtos = (PackageDetailDtos) bundle.getSerializable("packageData");
        startTime = bundle.getString("time", "");
        groupId = bundle.getString("groupId", "");
        packageId = bundle.getString("packageId", "");
    }

    /**
     * Requests details for packageId with the stored current coordinates, each defaulting to 0.0
     * when none is stored. A non-null result hides the failure view and is displayed. A null
     * result, or a failed call, shows the failure view, and a failed call also shows the server
     * message. getFailure may return null, hence the checks before each use.
     */
    private void getviewspotDetail() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("lat", Hawk.get("currLatitude", 0.0));
        map.put("lng", Hawk.get("currLongitude", 0.0));
        map.put("packageId", packageId);
        Http.http.createApi(ScenicspotApi.class).getpackageDetail(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.packageDetail, map)).enqueue(new CallBack<PackageDetailDtos>() {
            @Override
            public void success(PackageDetailDtos packageDetailDtos) {
                mContent.dismissLoadingDialog();
                if (packageDetailDtos != null) {
                    if (getFailure() != null)
                        getFailure().setVisibility(View.GONE);
                    detailDtos = packageDetailDtos;
                    showData();
                } else if (getFailure() != null)
                    getFailure().setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(int code, String message) {
                if (getFailure() != null)
                    getFailure().setVisibility(View.VISIBLE);
                mContent.dismissLoadingDialog();
                mContent.showMessage(message);
            }
        });
    }

    @Override
    protected void initListener() {
        partyPackageTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Request code for the address picker, matched again in onActivityResult to accept the
     * returned address.
     */
    public static final int packageOrderReq = 14;

    @OnClick({R.id.partyPackage_address, R.id.webview_plus, R.id.webview_reduce, R.id.partyPackage_btn,R.id.webview_ertongplus,R.id.webview_ertongreduce})
    public void onViewClicked(View view) {
        // Without package data only the address row responds, since every other branch
        // dereferences detailDtos.
        if (detailDtos == null && view.getId() != R.id.partyPackage_address)
            return;
        switch (view.getId()) {
            case R.id.partyPackage_address:
                readyGoForResult(PackageOrderAddressActivity.class, packageOrderReq);
                break;
            case R.id.partyPackage_btn:
                sendOrder();
                break;
            case R.id.webview_plus:
                currNum++;
                partyPackageNum.setText("数量：" + String.valueOf(currNum));
                webview_tv.setText(String.valueOf(currNum));
                // The total is adults times the adult price plus children times the child price,
                // both parsed from strings. For example, a price of 100, a child price of 50, 3
                // adults and 1 child give 3*100 + 1*50 = 350. A price string that is not numeric
                // makes parseDouble throw.
                partyPackageTotal.setText("￥" + StringUtil.to2Decimal((currNum * Double.parseDouble(detailDtos.getPrice()))+((currNumErTong)*Double.parseDouble(detailDtos.getChildrenPrice()))));
                break;
            case R.id.webview_reduce:
                // Adults cannot drop below the package minimum, so this button does nothing once
                // at the minimum. Neither plus button has an upper limit.
                if (currNum > detailDtos.getMinNum()) {
                    currNum--;
                    partyPackageNum.setText("数量：" + String.valueOf(currNum));
                    webview_tv.setText(String.valueOf(currNum));
                    partyPackageTotal.setText("￥" + StringUtil.to2Decimal((currNum * Double.parseDouble(detailDtos.getPrice()))+((currNumErTong)*Double.parseDouble(detailDtos.getChildrenPrice()))));
                }
                break;
            case R.id.webview_ertongplus:
                currNumErTong++;
                webview_ertongtv.setText(String.valueOf(currNumErTong));
                partyPackageTotal.setText("￥" + StringUtil.to2Decimal((currNum * Double.parseDouble(detailDtos.getPrice()))+ ( (currNumErTong) * Double.parseDouble(detailDtos.getChildrenPrice()))));
                break;
            case R.id.webview_ertongreduce:
                if (currNumErTong > 0) {
                    currNumErTong--;
                        webview_ertongtv.setText(String.valueOf(currNumErTong));
                    partyPackageTotal.setText("￥" + StringUtil.to2Decimal((currNum * Double.parseDouble(detailDtos.getPrice()))+ ( (currNumErTong) * Double.parseDouble(detailDtos.getChildrenPrice()))));
                }else{
                    currNumErTong=0;
                    webview_ertongtv.setText(String.valueOf(currNumErTong));
                    partyPackageTotal.setText("￥" + StringUtil.to2Decimal((currNum * Double.parseDouble(detailDtos.getPrice()))+ ( (currNumErTong) * Double.parseDouble(detailDtos.getChildrenPrice()))));
                }
                break;
        }
    }


    /**
     * Requires a gathering address, then posts the order. orderTotal covers adults only, while
     * childrenPrice carries the child subtotal separately. buyNum and childrenNum are parsed back
     * from the counter labels rather than from the counters, so those labels must hold plain
     * integers. Success with non-empty data confirms and finishes this screen along with the
     * destination, list, search, package and spot detail screens. Empty data only dismisses the
     * loading dialog.
     */
    private void sendOrder() {
        String address = partyPackageAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showMessage("请输入集结地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", detailDtos.getId());
        map.put("maxNum", currNum);
        map.put("startTime", startTime);
        map.put("groupId", groupId);
        map.put("gatherAddress", address);
        map.put("orderTotal", currNum * Double.parseDouble(detailDtos.getPrice()));
        map.put("buyNum", Integer.parseInt(webview_tv.getText().toString()));
        map.put("childrenPrice", currNumErTong * Double.parseDouble(detailDtos.getChildrenPrice()));
        map.put("childrenNum", Integer.parseInt(webview_ertongtv.getText().toString()));
        showLoadingDialog();
        Http.http.createApi(PartyApi.class).returnString(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyPackageOrderCreate, map)).enqueue(new CallBack<String>() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(data)) {
                    showMessage("发起收款成功");
                    AppManager.get().finishActivity(PartyDestinationActivity.class, PartyPackageCreateOrderActivity.class, ScenicSpotListActivity.class, SearchActivity.class, PackageDetailsActivity.class, ScenicSpotDetailActivity.class);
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
     * Resets the adult count to the package minimum and shows a total for adults only. That
     * matches the screen, because child counting cannot start before data exists; for example, a
     * minimum of 2 at a price of 80 shows 160.
     */
    private void showData() {
        if (detailDtos == null)
            return;
        webview_chengrenPrice.setText("￥" + detailDtos.getPrice());
        webview_ertongPrice.setText("￥" + detailDtos.getChildrenPrice());
        currNum = detailDtos.getMinNum();
        webview_tv.setText(String.valueOf(currNum));
        partyPackageName.setText(detailDtos.getName());
        ImageLoadUtil.displayImage(this, detailDtos.getCover(), partyPackageCover);
        partyPackageTotal.setText("￥" + StringUtil.to2Decimal(Double.parseDouble(detailDtos.getPrice()) * currNum));
        partyPackageStartTime.setText(startTime);
        partyPackageNum.setText("数量：" + String.valueOf(detailDtos.getMinNum()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled or data-less returns leave the address unchanged.
        if (data == null || resultCode != -1) return;
        Bundle bundle = data.getExtras();
        if (requestCode == packageOrderReq) {
            // An empty address name is ignored, so an earlier choice is not blanked.
            if (!TextUtils.isEmpty(bundle.getString("addrName")))
                partyPackageAddress.setText(bundle.getString("addrName"));
        }
    }
}
