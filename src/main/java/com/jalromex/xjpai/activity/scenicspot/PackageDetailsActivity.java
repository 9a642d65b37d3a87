/*
 * Shows one travel package and starts ordering it. onGetBundle reads the launch extras, and init
 * either displays package data passed in or fetches it by id; both paths end in showData. Tapping
 * payment runs membership and login checks, may show a bus notice, then opens a date-time picker.
 * onDateSet checks the chosen day against the allowed dates and forwards the received bundle, now
 * filled with package data and time, to the normal or party order screen depending on whether the
 * bundle holds a groupId. The bundle is shared state: showData, the item click and onDateSet all
 * write into it before it is passed on.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.party.PartyConfirmPakcageActivity;
import com.jalromex.xjpai.activity.party.PartyPackageCreateOrderActivity;
import com.jalromex.xjpai.adapter.PackageListAdapter;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.BusDialog;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.jalromex.xjpai.utils.ButtonUtils;
import com.jalromex.xjpai.utils.CalcUtils;
import com.jalromex.xjpai.utils.StringUtil;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.easeui.utils.ImageLoadUtil;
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
 * Implements OnDateSetListener so the time picker built in onViewClicked reports the chosen moment
 * back to onDateSet.
 */
public class PackageDetailsActivity extends BasicActivity implements OnDateSetListener {
    @BindView(R.id.packageDetail_bgImg)
    ImageView packageDetailBgImg;
    @BindView(R.id.packageDetail_name)
    TextView packageDetailName;
    @BindView(R.id.packageDetail_price)
    TextView packageDetailPrice;
    @BindView(R.id.packageDetail_originalPrice)
    TextView packageDetailOriginalPrice;
    @BindView(R.id.packageDetail_add)
    TextView packageDetailAdd;
    @BindView(R.id.packageDetail_time)
    TextView packageDetail_time;
    @BindView(R.id.packageDetail_mobile)
    TextView packageDetail_mobile;
    @BindView(R.id.packageDetail_content)
    TextView packageDetailContent;
    @BindView(R.id.packageDetail_desc)
    TextView packageDetail_desc;
    @BindView(R.id.packageDetail_hotPackage)
    RecyclerView packageDetailPackage;
    @BindView(R.id.packageDetail_payment)
    TextView packageDetail_payment;
    @BindView(R.id.packageDetail_lb1)
    ImageView packageDetail_lb1;
    @BindView(R.id.packageDetail_lb2)
    ImageView packageDetail_lb2;
    @BindView(R.id.packageDetail_lb3)
    ImageView packageDetail_lb3;
    @BindView(R.id.packageDetail_lb4)
    ImageView packageDetail_lb4;
    @BindView(R.id.packageDetail_lb5)
    ImageView packageDetail_lb5;

    /**
     * The extras this activity was started with, mutated and reused as the extras for the next
     * screen. Entries put here stay for every later navigation from this instance.
     */
    private Bundle bundle;
    private String packageId;
    private PackageDetailDtos detailDtos;
    /**
     * Backs packageListAdapter. Item clicks index into it, and showData empties it.
     */
    private List<PackageDetailDtos> packagesLists = new ArrayList<>();
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);
    private PackageListAdapter packageListAdapter;
    /**
     * Defaults to -1 when the extra is missing. In onViewClicked, -1 and 0 allow purchase and
     * other values report an earlier purchase. Any value other than -1 also requires the stored
     * unicomLogo flag to be 1.
     */
    private int type = -1;
    private String category = "";
    private String lianTongType = "";
    /**
     * Multiplier applied to the package price only when lianTongType is "特价折扣". For example, a
     * price of "200" and a discount of 0.8 give 160 before to2Decimal formats it.
     */
    private double theDiscount = 0;
    /**
     * Compared with the class name of PartyConfirmPakcageActivity; a match hides the payment
     * button in init.
     */
    private String from;
    private BusDialog busDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {
        this.bundle = bundle;
        packageId = bundle.getString("packageId", "");
        detailDtos = (PackageDetailDtos) bundle.getSerializable("packageData");
        type = bundle.getInt("type", -1);
        category = bundle.getString("category", "");
        lianTongType = bundle.getString("lianTongType", "");
        theDiscount = bundle.getDouble("theDiscount", 0);
        from = bundle.getString("from", "");
    }

    @Override
    protected void init() {
        // The adapter is attached before any data arrives, so showData only has to change
        // packagesLists and notify the adapter.
        packageListAdapter = new PackageListAdapter(packagesLists);
        packageDetailPackage.setLayoutManager(new LinearLayoutManager(this));
        packageDetailPackage.setHasFixedSize(true);
        packageDetailPackage.setNestedScrollingEnabled(false);
        packageDetailPackage.setAdapter(packageListAdapter);
        packageDetailPackage.setItemAnimator(new DefaultItemAnimator());
        // Without passed-in data the details are loaded from the server. With it, the failure view
        // is hidden right away and showData runs without a network call.
        if (detailDtos == null) getviewspotDetail();
        else {
            getFailure().setVisibility(View.GONE);
            showData();
        }
        if (PartyConfirmPakcageActivity.class.getName().equals(from)) {
            packageDetail_payment.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        packageListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check skips clicks whose position no longer exists in the list. A
                // valid click reopens this activity with the same bundle and only packageId
                // replaced.
                if (position < packagesLists.size()) {
                    bundle.putString("packageId", packagesLists.get(position).getId());
                    readyGo(PackageDetailsActivity.class, bundle);
                }
            }
        });
        // The failure view doubles as a retry control that repeats the detail request.
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getviewspotDetail();
            }
        });
    }

    /**
     * Sends the stored coordinates, defaulting to 0.0 when none were saved, plus the package id.
     * JsonCreatUtils wraps them under the packageDetail business code.
     */
    private void getviewspotDetail() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("lat", Hawk.get("currLatitude", 0.0));
        map.put("lng", Hawk.get("currLongitude", 0.0));
        map.put("packageId", packageId);
        scenicspotApi.getpackageDetail(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.packageDetail, map))
                .enqueue(new CallBack<PackageDetailDtos>() {
                    @Override
                    public void success(PackageDetailDtos data) {
                        // The loading dialog is dismissed on both branches. A successful call with
                        // a null body is still shown as a failure, with no message.
                        mContent.dismissLoadingDialog();
                        if (data != null) {
                            getFailure().setVisibility(View.GONE);
                            detailDtos = data;
                            showData();
                        } else getFailure().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void fail(int code, String tip) {
                        getFailure().setVisibility(View.VISIBLE);
                        mContent.dismissLoadingDialog();
                        mContent.showMessage(tip);
                    }
                });
    }

    /**
     * Requires detailDtos to be non-null. Both callers set or check it before calling.
     */
    private void showData() {
        ImageLoadUtil.displayImage(this, detailDtos.getCover(), packageDetailBgImg);
        packageDetail_desc.setText(Html.fromHtml(detailDtos.getSpecification()));
        // Each of the five optional images is loaded and shown only when its URL is non-empty, and
        // is otherwise set to GONE so it takes no space.
        if (!TextUtils.isEmpty(detailDtos.getLb1())) {
            ImageLoadUtil.displayImage(this, detailDtos.getLb1(), packageDetail_lb1);
            packageDetail_lb1.setVisibility(View.VISIBLE);
        } else
            packageDetail_lb1.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(detailDtos.getLb2())) {
            ImageLoadUtil.displayImage(this, detailDtos.getLb2(), packageDetail_lb2);
            packageDetail_lb2.setVisibility(View.VISIBLE);
        } else
            packageDetail_lb2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(detailDtos.getLb3())) {
            ImageLoadUtil.displayImage(this, detailDtos.getLb3(), packageDetail_lb3);
            packageDetail_lb3.setVisibility(View.VISIBLE);
        } else
            packageDetail_lb3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(detailDtos.getLb4())) {
            ImageLoadUtil.displayImage(this, detailDtos.getLb4(), packageDetail_lb4);
            packageDetail_lb4.setVisibility(View.VISIBLE);
        } else
            packageDetail_lb4.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(detailDtos.getLb5())) {
            ImageLoadUtil.displayImage(this, detailDtos.getLb5(), packageDetail_lb5);
            packageDetail_lb5.setVisibility(View.VISIBLE);
        } else
            packageDetail_lb5.setVisibility(View.GONE);
        packageDetail_mobile.setText("联系方式：" + detailDtos.getMobile());
        packageDetailName.setText(detailDtos.getName());
        // The price is chosen in three cases. For "特价折扣", the price times theDiscount is shown,
        // and both values are copied into the bundle for the order screen. Otherwise a non-empty
        // deduction price is used, unless the type is "今日爆款". In all remaining cases the plain
        // price is used. Double.parseDouble throws if the price string is not numeric.
        if ("特价折扣".equals(lianTongType)) {
            bundle.putString("lianTongType", lianTongType);
            bundle.putDouble("theDiscount", theDiscount);
            packageDetailPrice.setText("￥ " + StringUtil.to2Decimal(CalcUtils.multiply(Double.parseDouble(detailDtos.getPrice()), theDiscount)));
        } else {
            if (!TextUtils.isEmpty(detailDtos.getDeductionPrice()) && !"今日爆款".equals(lianTongType)) {
                packageDetailPrice.setText("￥" + detailDtos.getDeductionPrice());
            } else {
                packageDetailPrice.setText("￥" + detailDtos.getPrice());
            }
        }
        packageDetailOriginalPrice.setText("￥" + detailDtos.getMarketPrice());
        // setFlags replaces all of the paint's flags with the strike-through flag alone, rather
        // than adding it to the existing ones.
        packageDetailOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        packageDetailAdd.setText("集结地：" + detailDtos.getGatherAddress());
        // A missing trip length still shows the label, just without the number or the day unit.
        if (TextUtils.isEmpty(detailDtos.getTime()))
            packageDetail_time.setText("行程天数：");
        else
            packageDetail_time.setText("行程天数：" + detailDtos.getTime() + "天");
        packageDetailContent.setText(detailDtos.getSpecification());
        packagesLists.clear();
        packageListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_package_details;
    }

    /**
     * The back and payment views share this handler, which switches on the view id.
     */
    @OnClick({R.id.packageDetail_back, R.id.packageDetail_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.packageDetail_back:
                this.finish();
                break;
            case R.id.packageDetail_payment:
                // Packages with bulkAttribute 1 are refused when the bundle carries a groupId,
                // i.e. when they are reached through a party flow.
                if (detailDtos.getBulkAttribute() == 1 && bundle != null
                        && !TextUtils.isEmpty(bundle.getString("groupId", ""))) {
                    showMessage("本产品不支持派对购买，请前往目的地购买");
                    return;
                }
                // Returns silently when ButtonUtils reports a repeated tap on the payment button
                // within its interval.
                if (ButtonUtils.isFastDoubleClick(R.id.packageDetail_payment))
                    return;
                // The membership check runs before the login check, so a non-member with a type
                // set gets only that message, even when not logged in.
                if (Hawk.get("unicomLogo", 0) != 1 && type != -1)
                    showMessage("您不是联通套餐用户");
                else if (isLogin(mContent)) {

                    if (type == 0 || type == -1) {
                        // The picker is built once and then reused, so its limits are fixed at the
                        // first tap: from that moment to 365 days later, 365 × 24 × 60 × 60 × 1000
                        // = 31,536,000,000 ms ahead.
                        if (mDialogAll == null)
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
                                    .setMaxMillseconds(System.currentTimeMillis() + (long) 365 * 1000 * 60 * 60 * 24L)
                                    .build();
                        // the bus notice is shown once before the time picker
                        if (detailDtos.getBus() == 0 && busDialog == null) {
                            busDialog = new BusDialog(this, R.style.mydialog);
                            // The picker opens only after the notice is dismissed. busDialog stays
                            // non-null afterwards, so later taps go straight to the else branch.
                            busDialog.setOnDismissListener(dialogInterface -> {
                                mDialogAll.show(getSupportFragmentManager(), "hour_minute");
                            });
                            busDialog.show();
                        } else {
                            mDialogAll.show(getSupportFragmentManager(), "hour_minute");
                        }
                    } else showMessage("您已经购买过此套餐了");
                }
                break;

        }
    }

    /**
     * Null until the first accepted payment tap builds it in onViewClicked.
     */
    private TimePickerDialog mDialogAll;

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // When the package lists allowed dates, the chosen day is formatted in the default time
        // zone as yyyy-MM-dd. It must equal one comma-separated entry exactly, with no trimming;
        // otherwise a toast lists the allowed dates and nothing is forwarded.
        if (!TextUtils.isEmpty(detailDtos.getShelvesTimes())) {//上架时间限制
            String newData = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millseconds));
            boolean contains = false;
            String[] shelvesTimes = detailDtos.getShelvesTimes().split(",");
            for (String shelvesTime : shelvesTimes) {
                if (newData.equals(shelvesTime)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                ToastUtils.showLong("请选择以下日期：" + detailDtos.getShelvesTimes());
                return;
            }
        }
        // The data and the full timestamp are stored in the bundle before branching, so both order
        // screens receive them.
        bundle.putSerializable("packageData", detailDtos);
        bundle.putString("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millseconds)));
        // With no groupId, this is a normal order: category and lianTongType are forwarded, and
        // the discount is added only for the "特价折扣" type.
        if (TextUtils.isEmpty(bundle.getString("groupId", ""))) {
            bundle.putString("category", category);
            bundle.putString("lianTongType", lianTongType);
            if ("特价折扣".equals(lianTongType))
                bundle.putDouble("theDiscount", theDiscount);
            readyGo(PackageCreateOrderActivity.class, bundle);
        } else {
            // With a groupId present, the party order screen is opened and gets the bundle as
            // received plus the package data and time.
            readyGo(PartyPackageCreateOrderActivity.class, bundle);
        }
    }

}
