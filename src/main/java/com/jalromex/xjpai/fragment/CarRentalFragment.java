/*
 * Drives a car-rental booking screen: the user picks a seat size from a list loaded from the
 * server, a start and an end address through AddressActivity, and departure and return times from
 * a date picker. A shared Bundle collects each choice under the keys that the order screen and the
 * order request read. Each selection path ends by calling isOk, and when every input is ready,
 * busOrderDeposit fetches the price. Once both addresses are set, a Baidu driving-route search
 * runs, and its listener draws the first route and stores the mileage. Paying either opens
 * CarCreateOrderActivity with the bundle when there is no groupId or posts the order directly when
 * there is one, and a local broadcast after an order clears the form through initData.
 */
package com.jalromex.xjpai.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.carrental.AddressActivity;
import com.jalromex.xjpai.activity.carrental.CarCreateOrderActivity;
import com.jalromex.xjpai.adapter.car.CarModeAdapter;
import com.jalromex.xjpai.api.ConstantsApi;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BaseFragment;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.constant.SeatListDto;
import com.jalromex.xjpai.utils.DateUtils;
import com.jalromex.xjpai.utils.StringUtil;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.jalromex.xjpai.utils.map.DrivingRouteOverlay;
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
 * 租车
 */
public class CarRentalFragment extends BaseFragment implements OnDateSetListener {
    /**
     * Request codes for AddressActivity. onActivityResult uses them to tell a returned start
     * address from an end address, and the same value is also put into the bundle under
     * requestCode before the screen opens.
     */
    private final int setout = 1000;
    public static final int destination = 1001;
    @BindView(R.id.carrental_back)
    ImageView carrentalBack;
    @BindView(R.id.carrental_title)
    TextView carrentalTitle;
    @BindView(R.id.carrental_mapview)
    MapView carrentalMapview;
    @BindView(R.id.carrental_carModel)
    TextView carrentalCarModel;
    @BindView(R.id.carrental_carNumber)
    TextView carrentalCarNumber;
    @BindView(R.id.carrental_carNumberRl)
    RelativeLayout carrentalCarNumberRl;
    @BindView(R.id.carrental_carModelRec)
    RecyclerView carrentalCarModelRec;
    @BindView(R.id.carrental_line)
    View carrentalLine;
    @BindView(R.id.carrental_setoutTime)
    TextView carrentalSetoutTime;

    /**
     * Set to "setoutTime" or "returnTime" just before the shared picker opens, so onDateSet knows
     * which field the chosen instant fills.
     */
    private String selestTimeType = "";

    @BindView(R.id.carrental_returnTime)
    TextView carrentalReturnTime;
    @BindView(R.id.carrental_timeLL)
    LinearLayout carrentalTimeLL;
    @BindView(R.id.carrental_setout)
    TextView carrentalSetout;
    @BindView(R.id.carrental_destination)
    TextView carrentalDestination;
    @BindView(R.id.carrental_kilometre)
    TextView carrentalKilometre;
    @BindView(R.id.carrental_kilometreLL)
    LinearLayout carrentalKilometreLL;
    @BindView(R.id.carrental_price)
    TextView carrentalPrice;
    @BindView(R.id.carrental_priceRL)
    RelativeLayout carrentalPriceRL;
    @BindView(R.id.carrental_goPay)
    TextView goPay;

    private BaiduMap mBaiduMap;
    private CarModeAdapter carModeAdapter;
    private TimePickerDialog.Builder timeBuilder;

    @BindView(R.id.carrental_bottomCardView)
    CardView bottomCardView;

    /**
     * Formats the picker's millis into the text that is shown and stored as startTime and endTime
     * in the bundle.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Chosen departure and return instants in epoch millis. initData sets both to -1, so the
     * lead-time checks treat an unset departure as far in the past.
     */
    private long setoutTimeStamp;
    private long returnTimeStamp;
    /**
     * Shared by reference with CarModeAdapter, so adding to it and calling notifyDataSetChanged is
     * how the visible list updates.
     */
    private List<SeatListDto> seatListDtos = new ArrayList<>();

    /**
     * Display strings of the chosen times; isOk treats an empty string as not yet chosen.
     */
    private String setoutTime;
    private String returnTime;
    /**
     * Mileage text from the route result. It stays empty until a route has been found, which keeps
     * isOk false.
     */
    private String kilometre;
    private String seat;
    /**
     * Price returned by busOrderDeposit; the pay button refuses to continue while it is empty.
     */
    private String depositTotal;
    private String dayNum;
    private String destinationAddName;
    private String startAddrTitle;
    private MyBroadcast myBroadcast;
    /**
     * Accumulates every selection plus all extras returned from AddressActivity. It is passed to
     * AddressActivity and CarCreateOrderActivity, and placeanorder and planningLine read it key by
     * key.
     */
    private Bundle bundle = new Bundle();
    /**
     * A non-empty groupId switches the screen to group mode: the back button and passenger counter
     * are shown, and pay posts the order from here.
     */
    private String groupId;
    private ConstantsApi constantsApi = Http.http.createApi(ConstantsApi.class);
    /**
     * The minus button also keeps the count at 1 or more, and every change of seat size resets the
     * count to that full size.
     */
    private int number = 0;//人数，不超过座位数
    @Override
    public int initContentView() {
        return R.layout.fragment_carrental;
    }

    @Override
    public void initView() {
        // Passed arguments replace the default empty bundle, so any keys given by the caller
        // travel along with the later selections.
        if (null != getArguments()) {
            bundle = getArguments();
            groupId = getArguments().getString("groupId", "");
            if (!TextUtils.isEmpty(groupId)) {
                carrentalBack.setVisibility(View.VISIBLE);
                carrentalTitle.setGravity(Gravity.CENTER);
            }
        }
        // Without groupId the passenger row is hidden and the button opens the order screen; with
        // one the row is shown and the button submits a payment request.
        if (TextUtils.isEmpty(groupId)) {
            goPay.setText("去支付");
            carrentalCarNumberRl.setVisibility(View.GONE);
        } else {
            goPay.setText("发起付款");
            carrentalCarNumberRl.setVisibility(View.VISIBLE);
        }
        // One builder serves both time pickers; each tap sets its own title and minimum time
        // before calling build, so the settings of the previous open do not carry over.
        timeBuilder = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setTitleStringId("选择时间")
                .setSureStringId("确定")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.btn_color))
                .setWheelItemTextSize(12);
        mBaiduMap = carrentalMapview.getMap();
        // The camera is moved only after the map has loaded. It goes to the position stored in
        // Hawk under currLatitude and currLongitude, or to fixed fallback coordinates when none
        // are stored, and that same position is shown as the location dot.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                MapStatusUpdate mapInfoStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(new LatLng(Hawk.get("currLatitude", 28.115271), Hawk.get("currLongitude", 113.022801))).zoom(18).build());//MapStatus.Builder 设置放大级别zoom
                mBaiduMap.animateMapStatus(mapInfoStatusUpdate);
                //开启定位图层
                mBaiduMap.setMyLocationEnabled(true);
                MyLocationData locData = new MyLocationData.Builder()//LocationData构造器
                        .accuracy(0)
                        .direction(100)
                        .latitude(Hawk.get("currLatitude", 28.115271))
                        .longitude(Hawk.get("currLongitude", 113.022801))
                        .build();
                mBaiduMap.setMyLocationData(locData);
            }
        });

        //让放大缩小键不显示
        carrentalMapview.showZoomControls(false);
        carrentalCarModelRec.setLayoutManager(new LinearLayoutManager(basicActivity));
        carrentalCarModelRec.addItemDecoration(new DividerItemDecoration(basicActivity, DividerItemDecoration.VERTICAL));
        carModeAdapter = new CarModeAdapter(seatListDtos);
        carrentalCarModelRec.setAdapter(carModeAdapter);
        carModeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Picking a size stores it, resets the passenger count to the full size, collapses
                // the list and requests a new price if the rest of the form is ready. The size
                // check ignores a position beyond the current list.
                if (seatListDtos.size() > pos) {
                    seat = seatListDtos.get(pos).getSeat();
                    // Seat strings are parsed as integers here and in every lead-time check, so
                    // each server value must be numeric.
                    number = Integer.parseInt(seat);
                    bundle.putString("seat", seat);
                    carrentalCarModel.setText(seat + "人车座");
                    carrentalCarNumber.setText(seat);
                    carrentalCarModelRec.setVisibility(View.GONE);
                    if (isOk()) {
                        busOrderDeposit();
                    }
                }
            }
        });
        getseatList();
        // mSearch is created by its field initializer when the fragment is constructed, so it
        // already exists here even though it is declared further down.
        mSearch.setOnGetRoutePlanResultListener(listener);
        // Both the failure view and the empty-state view act as retry buttons for the seat list.
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getseatList();
            }
        });
        getNodata().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getseatList();
            }
        });
        // 注册广播
        myBroadcast = new MyBroadcast();
        // Listens on the local broadcast manager for action_car_order_create so the form is reset
        // once an order has been created; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_car_order_create");
        LocalBroadcastManager.getInstance(basicActivity).registerReceiver(myBroadcast, intentFilter);
    }

    /**
     * 获取车座列表
     */
    private void getseatList() {
        basicActivity.showLoadingDialog();
        // The callback runs when the request completes, after this method has returned, so the
        // loading dialog stays up until then.
        constantsApi.busseatList(JsonCreatUtils.getInstance().jsonSingle(BusicodeContants.seatList)).enqueue(new CallBack<List<SeatListDto>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(List<SeatListDto> result) {
                basicActivity.dismissLoadingDialog();
                getFailure().setVisibility(View.GONE);
                if (null != result && result.size() > 0) {
                    bottomCardView.setVisibility(View.VISIBLE);
                    getNodata().setVisibility(View.GONE);
                    // Results are appended to the shared list. The first entry becomes the default
                    // seat size and passenger count, and a price is fetched if the form is already
                    // complete.
                    seatListDtos.addAll(result);
                    carModeAdapter.notifyDataSetChanged();
                    seat = seatListDtos.get(0).getSeat();
                    bundle.putString("seat", seat);
                    carrentalCarModel.setText(seat + "人车座");
                    carrentalCarNumber.setText(seat);
                    number = Integer.parseInt(seat);
                    if (isOk()) {
                        busOrderDeposit();
                    }
                } else {
                    // A null or empty list hides the booking card and shows the empty state with
                    // its retry hint.
                    bottomCardView.setVisibility(View.GONE);
                    setNodataTxt("没有可用车座\n请点击重试或联系客服");
                    getNodata().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code, String msg) {
                // On failure the booking card is hidden and the failure view shows the server
                // message with a retry hint.
                bottomCardView.setVisibility(View.GONE);
                setFailureTxt(msg + "\n请点击重试");
                getFailure().setVisibility(View.VISIBLE);
                getNodata().setVisibility(View.GONE);
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
            }
        });
    }

    /**
     * 跳转返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data count; a cancelled pick leaves the bundle and
        // labels unchanged. All returned extras are merged into the bundle, which is where
        // planningLine later finds startLat, startLng, endLat and endLng.
        if (null != data && resultCode == Activity.RESULT_OK) {
            bundle.putAll(data.getExtras());
            if (requestCode == setout) {
                startAddrTitle = bundle.getString("startAddrTitle");
                carrentalSetout.setText(startAddrTitle);
                // A route is planned only once the other address also has a title. For example,
                // picking the destination first only shows it, and the later start pick triggers
                // planningLine.
                if (!TextUtils.isEmpty(destinationAddName)) {
                    carrentalTimeLL.setVisibility(View.VISIBLE);
                    carrentalKilometreLL.setVisibility(View.VISIBLE);
                    carrentalLine.setVisibility(View.VISIBLE);
                    planningLine();
                }
            } else if (requestCode == destination) {
                destinationAddName = bundle.getString("endAddrTitle");
                carrentalDestination.setText(destinationAddName);
                if (!TextUtils.isEmpty(startAddrTitle)) {
                    carrentalTimeLL.setVisibility(View.VISIBLE);
                    carrentalKilometreLL.setVisibility(View.VISIBLE);
                    carrentalLine.setVisibility(View.VISIBLE);
                    planningLine();
                }
            }
        }
    }

    @OnClick({R.id.carrental_back, R.id.carrental_carModelRl, R.id.carrental_carModel_add, R.id.carrental_carModel_reduce, R.id.carrental_goPay, R.id.carrental_setoutTime, R.id.carrental_returnTime, R.id.carrental_setout, R.id.carrental_destination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carrental_back:
                basicActivity.finish();
                break;
            case R.id.carrental_destination:
                bundle.putInt("requestCode", destination);
                readyGoForResult(AddressActivity.class, bundle, destination);
                break;
            case R.id.carrental_setout:
                bundle.putInt("requestCode", setout);
                readyGoForResult(AddressActivity.class, bundle, setout);
                break;
            case R.id.carrental_returnTime: {
                selestTimeType = "returnTime";
                // This local shadows the field, so the stored return time is not changed here. The
                // minimum is one minute after departure but never earlier than now: after initData
                // the departure is -1, so -1 + 60000 is in the past and the minimum becomes the
                // current time.
                long returnTimeStamp = setoutTimeStamp + 60 * 1000;
                if (returnTimeStamp <= System.currentTimeMillis()) {
                    returnTimeStamp = System.currentTimeMillis();
                }
                timeBuilder.setTitleStringId("选择返回时间")
                        .setMinMillseconds(returnTimeStamp)
                        .build().show(getFragmentManager(), "all");
                break;
            }
            case R.id.carrental_setoutTime: {
                selestTimeType = "setoutTime";
                // The earliest departure offered is now plus 24 hours for more than 7 seats and
                // now plus 1 hour otherwise, the same thresholds that pricing and payment enforce.
                long setoutTimeStamp = System.currentTimeMillis();
                if (Integer.parseInt(seat) > 7) {
                    setoutTimeStamp = setoutTimeStamp + 24 * 60 * 60 * 1000;
                } else {
                    setoutTimeStamp = setoutTimeStamp + 60 * 60 * 1000;
                }
                timeBuilder.setTitleStringId("选择出发时间")
                        .setMinMillseconds(setoutTimeStamp)
                        .build().show(getFragmentManager(), "all");
                break;
            }
            case R.id.carrental_carModel_reduce:
                // The count never drops below 1; the add button below caps it at the parsed seat
                // size.
                if (number > 1) {
                    number = number - 1;
                    carrentalCarNumber.setText(String.valueOf(number));
                }
                break;
            case R.id.carrental_carModel_add:
                if (number < Integer.parseInt(seat)) {
                    number = number + 1;
                    carrentalCarNumber.setText(String.valueOf(number));
                }
                break;
            case R.id.carrental_carModelRl:
                // Toggles the seat list; opening it while the list is empty also reloads it from
                // the server.
                if (carrentalCarModelRec.getVisibility() == View.GONE) {
                    if (seatListDtos.size() == 0) {
                        getseatList();
                    }
                    carrentalCarModelRec.setVisibility(View.VISIBLE);
                } else {
                    carrentalCarModelRec.setVisibility(View.GONE);
                }
                break;
            case R.id.carrental_goPay:
                // The lead-time rule is checked again when the button is tapped, because a
                // departure can fall inside the window while the screen stays open. For example, a
                // 9-seat departure 20 hours away leaves 72,000,000 ms, which is not above
                // 86,400,000, so it is refused.
                if (Integer.parseInt(seat) > 7) {
                    if ((setoutTimeStamp - System.currentTimeMillis()) <= 24 * 60 * 60 * 1000) {
                        basicActivity.showMessage("七座以上车辆必须提前24小时预订,你选择的出发时间距离当前时间小于24小时");
                        return;
                    }
                } else {
                    if ((setoutTimeStamp - System.currentTimeMillis()) <= 60 * 60 * 1000) {
                        basicActivity.showMessage("车辆必须提前1小时预订,你选择的出发时间距离当前时间小于1小时");
                        return;
                    }
                }
                // No price yet means the addresses, times or the quote are missing.
                if (TextUtils.isEmpty(depositTotal)) {
                    basicActivity.showMessage("请先选择出发地、目的地和出发、返回时间");
                    return;
                }
                // Without groupId the bundle goes to the order-creation screen and this page stays
                // open; with one, the order is posted from here.
                if(TextUtils.isEmpty(groupId)){
                    //去支付的不关闭页面
                    readyGo(CarCreateOrderActivity.class, bundle);
                }else{
                    placeanorder();
                }

                break;
        }
    }

    /**
     * Posts the group order from the bundle keys filled by earlier selections plus depositTotal,
     * groupId and the passenger count, after repeating the lead-time rule. A non-null result
     * closes the host activity, and anything else leaves the form as it is.
     */
    private void placeanorder() {
        if (Integer.parseInt(seat) > 7) {
            if ((setoutTimeStamp - System.currentTimeMillis()) <= 24 * 60 * 60 * 1000) {
                basicActivity.showMessage("七座以上车辆必须提前24小时预订,你选择的出发时间距离当前时间小于24小时");
                return;
            }
        } else {
            if ((setoutTimeStamp - System.currentTimeMillis()) <= 60 * 60 * 1000) {
                basicActivity.showMessage("车辆必须提前1小时预订,你选择的出发时间距离当前时间小于1小时");
                return;
            }
        }
        basicActivity.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", bundle.getString("cityId"));
        map.put("startAddr", bundle.getString("startAddr"));
        map.put("startLng", bundle.getString("startLng"));
        map.put("startLat", bundle.getString("startLat"));
        map.put("desCityId", bundle.getString("desCityId"));
        map.put("endAddr", bundle.getString("endAddr"));
        map.put("endLng", bundle.getString("endLng"));
        map.put("endLat", bundle.getString("endLat"));
        map.put("mileage", bundle.getString("mileage"));
        map.put("startTime", bundle.getString("startTime"));
        map.put("seat", bundle.getString("seat"));
        map.put("dayNum", bundle.getString("dayNum"));
        map.put("endTime", bundle.getString("endTime"));
        map.put("depositTotal", depositTotal);
        map.put("groupId", groupId);
        map.put("number", number);
        Http.http.createApi(ConstantsApi.class).confirmationdto(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyBusOrderCreate, map)).enqueue(new CallBack<String>() {
            @Override
            public void success(String result) {
                basicActivity.dismissLoadingDialog();
                if(null!=result){
                    basicActivity.finish();
                }else{
                    basicActivity.showMessage("获取数据失败");
                }
            }

            @Override
            public void fail(int code, String msg) {
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
            }
        });
    }

    private boolean isOk() {
        // Gate for pricing: it needs both time strings, both address labels, a seat size and a
        // mileage. dayNum is not checked itself, but onDateSet sets it whenever it stores the
        // second of the two times.
        if (TextUtils.isEmpty(setoutTime)) {
            return false;
        }
        if (TextUtils.isEmpty(returnTime)) {
            return false;
        }
        if (TextUtils.isEmpty(carrentalSetout.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(carrentalDestination.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(seat)) {
            return false;
        }
        if (TextUtils.isEmpty(kilometre)) {
            return false;
        }
        return true;
    }

    /**
     * 获取租车价格
     */
    private void busOrderDeposit() {
        // The quote is requested only while the departure still meets the lead time. Otherwise
        // only a message is shown and depositTotal keeps whatever value it had.
        if (Integer.parseInt(seat) > 7) {
            if ((setoutTimeStamp - System.currentTimeMillis()) <= 24 * 60 * 60 * 1000) {
                basicActivity.showMessage("七座以上车辆必须提前24小时预订,你选择的出发时间距离当前时间小于24小时");
                return;
            }
        } else {
            if ((setoutTimeStamp - System.currentTimeMillis()) <= 60 * 60 * 1000) {
                basicActivity.showMessage("车辆必须提前1小时预订,你选择的出发时间距离当前时间小于1小时");
                return;
            }
        }
        basicActivity.showLoadingDialog();
        // The price request depends only on seat size, mileage and day count.
        Map<String, Object> map = new HashMap<>();
        map.put("seat", seat);
        map.put("mileage", kilometre);
        map.put("dayNum", dayNum);
        constantsApi.busOrderDeposit(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.busOrderDeposit, map)).enqueue(new CallBack<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(String result) {
                basicActivity.dismissLoadingDialog();
                // A non-null result is shown as the price and saved as depositTotal both in the
                // field and in the bundle, which unlocks the pay button.
                if (null != result) {
                    carrentalPrice.setText(result);
                    depositTotal = result;
                    bundle.putString("depositTotal", depositTotal);
                } else {
                    basicActivity.showMessage("获取租车价格失败");
                }

            }

            @Override
            public void fail(int code, String msg) {
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(msg);
            }
        });
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        if ("setoutTime".equals(selestTimeType)) {
            // A departure at or after an already chosen return is rejected and nothing is stored.
            // The ordering of a return pick against the departure relies on the picker's minimum
            // instead.
            if (!TextUtils.isEmpty(returnTime) && millseconds >= returnTimeStamp) {
                basicActivity.showMessage("出发时间必须早于返回时间");
                return;
            }
            setoutTime = text;
            bundle.putString("startTime", setoutTime);
            setoutTimeStamp = millseconds;
            carrentalSetoutTime.setText(text);
            if (!TextUtils.isEmpty(returnTime)) {
                // The day count is one more than DateUtils.getGapCount returns for the two
                // instants, so a gap of 0 still bills 1 day.
                dayNum = String.valueOf(DateUtils.getGapCount(new Date(setoutTimeStamp), new Date(returnTimeStamp)) + 1);
                bundle.putString("dayNum", dayNum);
                carrentalPriceRL.setVisibility(View.VISIBLE);
                if (isOk()) {
                    busOrderDeposit();
                }
            }
        } else if ("returnTime".equals(selestTimeType)) {
            returnTime = text;
            bundle.putString("endTime", returnTime);
            returnTimeStamp = millseconds;
            carrentalReturnTime.setText(text);
            if (!TextUtils.isEmpty(setoutTime)) {
                // Same derivation as for departure, so the day count and the price follow
                // whichever of the two times is chosen second.
                dayNum = String.valueOf(DateUtils.getGapCount(new Date(setoutTimeStamp), new Date(returnTimeStamp)) + 1);
                bundle.putString("dayNum", dayNum);
                carrentalPriceRL.setVisibility(View.VISIBLE);
                if (isOk()) {
                    busOrderDeposit();
                }
            }
        }
    }

    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        return simpleDateFormat.format(date);
    }

    @Override
    public void initData() {
        // Returns the form to its fresh state: empties the bundle, sets the timestamps to -1,
        // blanks the labels and mileage, removes drawn routes from the map, and resets the seat to
        // the first loaded size, or to "0" when none is loaded, in which case number is 0.
        bundle.clear();
        setoutTime = "";
        returnTime = "";
        returnTimeStamp = -1;
        setoutTimeStamp = -1;
        carrentalSetoutTime.setText("");
        carrentalReturnTime.setText("");
        carrentalSetout.setText("");
        carrentalDestination.setText("");
        if (seatListDtos.size() > 0) {
            seat = seatListDtos.get(0).getSeat();
        } else {
            seat = "0";
        }
        number = Integer.parseInt(seat);
        bundle.putString("seat", seat);
        carrentalCarModel.setText(seat + "人车座");
        carrentalCarNumber.setText(seat);
        kilometre = "";
        carrentalTimeLL.setVisibility(View.GONE);
        carrentalKilometreLL.setVisibility(View.GONE);
        carrentalLine.setVisibility(View.GONE);
        carrentalPriceRL.setVisibility(View.GONE);
        carrentalPrice.setText("");
        depositTotal = "";
        mBaiduMap.clear();
        destinationAddName = "";
        startAddrTitle = "";
    }

    private RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
    private DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();

    /**
     * 路线规划，设置好起终点
     */
    private void planningLine() {
        // Both address labels must be filled. The coordinates are parsed from bundle strings, so
        // both address results must have supplied them; the loading dialog opened here is closed
        // by the route listener.
        if (TextUtils.isEmpty(carrentalSetout.getText().toString())) {
            return;
        }
        if (TextUtils.isEmpty(carrentalDestination.getText().toString())) {
            return;
        }
        PlanNode start = PlanNode.withLocation(new LatLng(Double.parseDouble(bundle.getString("startLat")), Double.parseDouble(bundle.getString("startLng"))));
        PlanNode end = PlanNode.withLocation(new LatLng(Double.parseDouble(bundle.getString("endLat")), Double.parseDouble(bundle.getString("endLng"))));
        mSearch.drivingSearch(drivingRoutePlanOption.from(start).to(end));
        basicActivity.showLoadingDialog();
    }

    /**
     * 回调监听，监听获取到的路线，能画出路线并且显示在地图上和路线
     */
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            // This is the only route callback that does any work. The dialog from planningLine is
            // closed first, whatever the outcome.
            basicActivity.dismissLoadingDialog();
            if (drivingRouteResult == null || drivingRouteResult.getRouteLines() == null || drivingRouteResult.getRouteLines().size() <= 0) {
                basicActivity.showMessage("路径规划失败，请重新设置目的地和出发地");
                return;
            }
            // 直接显示第一条路线
            final DrivingRouteLine routeLine = drivingRouteResult.getRouteLines().get(0);
            // Mileage is the first route's distance converted from metres to kilometres, passed
            // through StringUtil.to2Double and then doubled. For example, a 15,000 m route gives
            // 15.0 before to2Double, and twice what to2Double returns is stored.
            kilometre = String.valueOf(StringUtil.to2Double(routeLine.getDistance() / 1000f) * 2);
            bundle.putString("mileage", kilometre);
            carrentalKilometre.setText(kilometre);
            if (isOk()) {
                busOrderDeposit();
            }
            // The overlay also serves as the map's marker click listener, and zoomToSpan fits the
            // camera to the drawn route. Routes drawn earlier are removed only by the map clear in
            // initData.
            DrivingRouteOverlay overlay = new MyDrivingOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(routeLine);
            overlay.addToMap();
            overlay.zoomToSpan();
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    /**
     * 接收订单创建的广播，重置页面数据
     */
    class MyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast clears the whole form, including the seat and route state.
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        // The location layer is switched off and the MapView destroyed before the fragment's views
        // are torn down.
        mBaiduMap.setMyLocationEnabled(false);
        carrentalMapview.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is removed from the same local broadcast manager that initView registered
        // it with, and the route search is released after it.
        if (null != myBroadcast) {
            LocalBroadcastManager.getInstance(basicActivity).unregisterReceiver(myBroadcast);
        }
        mSearch.destroy();
    }

    /**
     * 自定义路线的起终点等图标
     */
    class MyDrivingOverlay extends DrivingRouteOverlay {
        public MyDrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // The start and end markers use the same icon, and the route line is drawn in red.
            return BitmapDescriptorFactory.fromResource(R.mipmap.distance);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.distance);
        }

        @Override
        public int getLineColor() {
            return basicActivity.res.getColor(R.color.red);
        }
    }
}
