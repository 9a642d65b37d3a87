/*
 * Shows one car order and draws the driver's route for it on a Baidu map, using the driver's
 * mobile number as the trace entity. getData loads the order, resets the query counters and
 * collected points, fills the views in showData and, when there is a driver start time and a
 * mobile number, calls queryHistoryTrack. That method splits the span from lastEndTime to endTime
 * into two-hour requests sent through the shared trace client. mTrackListener counts the replies,
 * and when every request of a round has answered it draws trackPoints and calls pollingTrack,
 * which re-queries every 20 seconds while the order has no driver end time. The listener built in
 * initListener must exist before the first query is sent.
 */
package com.jalromex.xjpai.activity.my.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.MyAPI;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.CarEvaluateDialog;
import com.jalromex.xjpai.dialog.PayPopupDialog;
import com.jalromex.xjpai.dialog.SaleAttributeNameVo;
import com.jalromex.xjpai.fragment.my.CarOrderFragmen;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.my.AddMoneyOrderDto;
import com.jalromex.xjpai.model.my.CarOrderDto;
import com.jalromex.xjpai.utils.CommonUtil;
import com.jalromex.xjpai.utils.DateUtils;
import com.jalromex.xjpai.utils.MapUtil;
import com.jalromex.xjpai.utils.app.AppManager;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用车记录
 */

public class CarTrackActivity extends BasicActivity {
    private static final String TAG = "CarTrackActivity";

    @BindView(R.id.carTrack_title)
    EaseTitleBar carTrackTitle;
    @BindView(R.id.track_query_mapView)
    MapView trackQueryMapView;
    @BindView(R.id.track_numberPlate)
    TextView trackNumberPlate;
    @BindView(R.id.track_identifier)
    TextView trackIdentifier;
    @BindView(R.id.track_payIdentifier)
    TextView trackPayIdentifier;
    @BindView(R.id.track_img)
    EaseImageView trackImg;//用车或违章的订单

    @BindView(R.id.track_makeMoneyimg)//补款
            EaseImageView trackMakeMoneyimg;

    @BindView(R.id.track_name)
    TextView trackName;

    @BindView(R.id.track_makeMoneyname)
    TextView trackMakeMoneyname;

    @BindView(R.id.track_phone)
    TextView trackPhone;

    @BindView(R.id.track_makeMoneyphone)
    TextView trackMakeMoneyphone;

    @BindView(R.id.track_makeMoneynumberPlate)
    TextView trackMakeMoneynumberPlate;
    @BindView(R.id.track_seat)
    TextView trackSeat;

    @BindView(R.id.track_makeMoneyseat)
    TextView trackMakeMoneyseat;

    @BindView(R.id.track_price)
    TextView trackPrice;


    @BindView(R.id.track_bottomLayout)
    RelativeLayout trackBottomLayout;

    @BindView(R.id.track_createTime)
    TextView trackCreateTime;

    @BindView(R.id.track_time)
    TextView trackTime;
    @BindView(R.id.track_makeMoneyStarttime)
    TextView trackMakeMoneyStarttime;
    @BindView(R.id.track_makeMoneyEndtime)
    TextView trackMakeMoneyEndtime;
    @BindView(R.id.track_startAdd)
    TextView trackStartAdd;
    @BindView(R.id.track_makeMoneystartAdd)
    TextView trackMakeMoneystartAdd;

    @BindView(R.id.track_endAdd)
    TextView trackEndAdd;
    @BindView(R.id.track_makeMoneyendAdd)
    TextView trackMakeMoneyendAdd;

    @BindView(R.id.track_nameLL)
    LinearLayout trackNameLL;
    @BindView(R.id.track_phoneLL)
    LinearLayout trackPhoneLL;
    @BindView(R.id.track_makeMoneycontactName)
    TextView trackMakeMoneycontactName;
    @BindView(R.id.track_contactName)
    TextView trackContactName;
    @BindView(R.id.track_makeMoneycontactPhone)
    TextView trackMakeMoneycontactPhone;
    @BindView(R.id.track_makeMoneyprice)
    TextView trackMakeMoneyprice;
    @BindView(R.id.track_contactPhone)
    TextView trackContactPhone;
    @BindView(R.id.track_query_scrollview)
    ScrollView track_query_scrollview;

    @BindView(R.id.track_contentRl)
    RelativeLayout trackContentRl;
    @BindView(R.id.track_makeMoneyRl)
    RelativeLayout trackMakeMoneyRl;
    @BindView(R.id.track_contactRl)
    RelativeLayout trackContactRl;
    @BindView(R.id.track_makeMoneycontactRl)//补款联系人的父布局
            RelativeLayout trackMakeMoneycontactRl;


    @BindView(R.id.track_evaluate)//评价
            TextView trackEvaluate;
    @BindView(R.id.track_evaluateRl)//评价
            RelativeLayout trackEvaluateRl;


    @BindView(R.id.track_makeMoneyPay)//去支付
            TextView trackMakeMoneyPay;
    @BindView(R.id.track_makeMoneymileage)//合同里程
            TextView trackMakeMoneymileage;
    @BindView(R.id.track_actualMileage)//实际里程
            TextView trackActualMileage;
    @BindView(R.id.track_actualPrice)//实际费用
            TextView trackActualPrice;

    /**
     * Its on-screen bottom edge decides whether a touch in the scroll view belongs to the map, and
     * init sets its height to 70% of the display.
     */
    @BindView(R.id.track_mapUp)
    View track_mapUp;//触屏监听的父布局


    /**
     * Source of increasing request tags; getTag takes the next value from it.
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    private MapUtil mapUtil = null;

    // 历史轨迹监听器
    private OnTrackListener mTrackListener = null;

    /**
     * Filled by mTrackListener with converted map coordinates and handed whole to
     * drawHistoryTrack.
     */
    private List<LatLng> trackPoints = new ArrayList<>();

    /**
     * One request object is reused for every chunk and every polling round; only its start and end
     * times change between calls.
     */
    private HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();

    /**
     * Stays null until the first successful load; the listener, queryHistoryTrack and pollingTrack
     * all dereference it.
     */
    private CarOrderDto orderDto;
    /**
     * Defaults to "" when the bundle lacks the key, so the "PB" prefix checks are then false.
     */
    private String orderNo;
    /**
     * Moving query cursor in seconds, the same unit as endTime. It starts at the driver start
     * time, moves two hours per request, and polling resets it to the current time.
     */
    private long lastEndTime;
    /**
     * Upper bound of the query: the driver end time if positive, otherwise the current time in
     * seconds.
     */
    private long endTime;
    /**
     * Last scheduled polling task, kept so the broadcast handler and onDestroy can remove it from
     * the title bar's queue.
     */
    private Runnable polling;
    /**
     * Held in a field so the payment callbacks can dismiss the dialog they belong to.
     */
    private PayPopupDialog payPopupDialog;
    /**
     * Registered in init and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver;
    @BindView(R.id.track_makeMoneyNumRl)//实际里程和实际费用的父布局
            LinearLayout makeMoneyNumRl;

    @BindView(R.id.track_makeMoneyNumRlLine)//实际里程和实际费用的父布局下面的线
            View makeMoneyNumRlLine;

    @BindView(R.id.track_actualPriceTxt)//实际费用的标题
            TextView trackActualPriceTxt;

    @BindView(R.id.track_numRl)//联系人和联系电话的父布局
            LinearLayout track_numRl;

    @Override
    protected int getViewId() {
        return R.layout.activity_car_track;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderNo = bundle.getString("orderNo", "");
    }

    @Override
    protected void init() {
        // The map utility is bound to this map view and centered before any order data arrives.
        mapUtil = MapUtil.getInstance();
        mapUtil.init(trackQueryMapView);
        mapUtil.setCenter();
        // Ascending order is passed to every drawHistoryTrack call.
        sortType = SortType.asc;
        showLoadingDialog();
        getData();

        carTrackTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_car_order_end");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("action_car_order_end")) {
                    // Any pending poll is removed before reloading, so the old round does not run
                    // alongside the round the reload starts.
                    carTrackTitle.removeCallbacks(polling);
                    getData();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);


        //按下位置在地图区域内时，把触摸事件交给地图处理
        track_query_scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Decided once per gesture: if the finger lands above the map container's bottom
                // edge (raw screen y compared with its global rect), the whole gesture goes to the
                // map. Example: with rect.bottom 1400, a touch at y 900 drives the map and one at
                // y 1600 scrolls the page.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    track_mapUp.getGlobalVisibleRect(rect);
                    if (event.getRawY() < rect.bottom)
                        isMap = true;
                    else
                        isMap = false;
                }
                // The up event always reaches the map and clears the flag. Because isMap is then
                // false, false is returned and the scroll view also receives the release.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isMap = false;
                    trackQueryMapView.setUpViewEventToMapView(event);
                }
                // Returning true consumes the event, so the scroll view does not scroll while the
                // map is being dragged.
                if (isMap) {
                    trackQueryMapView.setUpViewEventToMapView(event);
                    return true;
                }
                return false;
            }
        });
        // The cast requires the container's parent to be a LinearLayout. Example: a display height
        // of 1920 gives a map height of 1344 pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) track_mapUp.getLayoutParams();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        double displayHeight = wm.getDefaultDisplay().getHeight();
        params.height = (int) (displayHeight * 0.7);//展示地图的高度是屏幕高度的0.7
        track_mapUp.setLayoutParams(params);
    }

    private void getData() {
        showLoadingDialog();
        // Requests the order detail by orderNo with type "0".
        Http.http.createApi(MyAPI.class).busOrderDetail(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.busOrderDetail, "orderNo", orderNo, "type", "0")).enqueue(new CallBack<CarOrderDto>() {
            @Override
            public void success(CarOrderDto model) {
                if (model != null) {
                    getFailure().setVisibility(View.GONE);
                    // A reload starts a fresh round: counters and collected points are reset so
                    // old points are not drawn again.
                    queryAll = queryCount = 0;
                    trackPoints.clear();
                    orderDto = model;
                    lastEndTime = orderDto.getDriverStartTime();
                    if (orderDto.getDriver() != null) {
                        entityName = orderDto.getDriver().getMobile();//以手机号为entityName为条件查询轨迹信息
                    } else {
                        entityName = "";
                    }
                    // Existing map overlays are removed before the new track is drawn.
                    trackQueryMapView.getMap().clear();


                    showData();
                    // Without a positive start time or a driver mobile no query is sent, so no
                    // callback will close the loading dialog and it is closed here instead.
                    if (lastEndTime > 0 && !TextUtils.isEmpty(entityName)) {
                        queryHistoryTrack();
                    } else {
                        dismissLoadingDialog();
                    }
                } else {
                    // A null body is handled like a failure: the retry view is shown.
                    dismissLoadingDialog();
                    getFailure().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int status, String msg) {
                getFailure().setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                showMessage(msg);
            }
        });
    }


    /**
     * Looks up the sub-order whose main sub-order number is this orderNo and opens another
     * instance of this screen for it. onViewClicked calls it when the order has no main sub-order
     * number.
     */
    private void getSonOrderData() {
        showLoadingDialog();
        Http.http.createApi(MyAPI.class).getSubOrderByMainSubOrderNo(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.getSubOrderByMainSubOrderNo, "mainSubOrderNo", orderNo, "type", "0")).enqueue(new CallBack<AddMoneyOrderDto>() {
            @Override
            public void success(AddMoneyOrderDto model) {
                dismissLoadingDialog();
                if (model != null) {
                    Bundle b = new Bundle();
                    b.putString("orderNo", model.getSubOrderNo());
                    readyGo(CarTrackActivity.class, b);
                } else {
                    mContent.showMessage("获取数据失败");
                }
            }

            @Override
            public void fail(int status, String msg) {
                dismissLoadingDialog();
                showMessage(msg);
            }
        });

    }

    /**
     * Chooses one of two layouts. Status "4" with any number, or status "0" with an order number
     * starting "PB", uses the make-up payment layout; every other case uses the track layout.
     * Example: "PB…" with status "0" takes the first branch and the sub-order adjustments.
     */
    private void showData() {

        trackIdentifier.setText(orderDto.getOrderNo());
        trackPayIdentifier.setText(orderDto.getPayNo());
        trackCreateTime.setText(DateUtils.timeToString(orderDto.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        if ("4".equals(orderDto.getOrderStatus()) || ("0".equals(orderDto.getOrderStatus()) && orderNo.startsWith("PB"))) {//异地补款
            trackMakeMoneyRl.setVisibility(View.VISIBLE);
            trackContentRl.setVisibility(View.GONE);
            if (orderDto.getDriver() != null) {
                ImageLoadUtil.displayImage(mContent, orderDto.getDriver().getAvatar(), trackMakeMoneyimg);
                trackMakeMoneyname.setText(orderDto.getDriver().getName());
                trackMakeMoneynumberPlate.setText(orderDto.getDriver().getPlateNum());
                trackMakeMoneyphone.setText(orderDto.getDriver().getMobile());
            }
            trackMakeMoneyseat.setText(orderDto.getSeat() + "人车座");
            trackMakeMoneyStarttime.setText(orderDto.getStartTime());
            trackMakeMoneyEndtime.setText(orderDto.getEndTime());
            trackMakeMoneystartAdd.setText(orderDto.getStartAddr());
            trackMakeMoneyendAdd.setText(orderDto.getEndAddr());
            trackMakeMoneyprice.setText(orderDto.getBusTotal());
            trackMakeMoneymileage.setText(orderDto.getMileage()+"km");
            trackActualPrice.setText(orderDto.getOrderTotal());
            trackActualMileage.setText(orderDto.getFinalMileage()+"km");
            trackMakeMoneycontactName.setText(orderDto.getContact());
            trackMakeMoneycontactPhone.setText(orderDto.getMobile());
            // Line counts are only known after layout, so the gravity choice is posted. Addresses
            // that wrap are left-aligned and single-line ones right-aligned.
            trackMakeMoneystartAdd.post(new Runnable() {
                @Override
                public void run() {
                    if (trackMakeMoneystartAdd.getLineCount() > 1) {
                        trackMakeMoneystartAdd.setGravity(Gravity.LEFT);
                    } else {
                        trackMakeMoneystartAdd.setGravity(Gravity.RIGHT);
                    }
                    if (trackMakeMoneyendAdd.getLineCount() > 1) {
                        trackMakeMoneyendAdd.setGravity(Gravity.LEFT);
                    } else {
                        trackMakeMoneyendAdd.setGravity(Gravity.RIGHT);
                    }
                }
            });
            // For "PB" orders the mileage row is hidden, the price title changes and the contact
            // row turns horizontal and centered.
            if (orderNo.startsWith("PB")) {//子订单
                trackMakeMoneyPay.setText("确认支付");

                makeMoneyNumRl.setVisibility(View.GONE);

                trackActualPriceTxt.setText("补款金额: ");
                trackActualMileage.setVisibility(View.GONE);
                track_numRl.setOrientation(LinearLayout.HORIZONTAL);//将联系人和联系电话的父布局的方向修改为水平方向的
                // The rules are changed on the params object the view already holds.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) track_numRl.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                trackMakeMoneyPay.setText("去付款");
            }
        } else {//当前订单  查看轨迹
            trackMakeMoneyRl.setVisibility(View.GONE);
            trackContentRl.setVisibility(View.VISIBLE);
            trackPrice.setText("￥" + orderDto.getBusTotal());
            if (orderDto.getDriver() != null) {
                ImageLoadUtil.displayImage(mContent, orderDto.getDriver().getAvatar(), trackImg);
                trackName.setText(orderDto.getDriver().getName());
                trackNumberPlate.setVisibility(View.VISIBLE);
                trackNumberPlate.setText(orderDto.getDriver().getPlateNum());
                trackPhone.setText(orderDto.getDriver().getMobile());
            }
            trackSeat.setText(orderDto.getSeat() + "人车座");
            trackTime.setText("时间      " + orderDto.getStartTime() + " - " + orderDto.getEndTime());
            trackStartAdd.setText(orderDto.getStartAddr());
            trackEndAdd.setText(orderDto.getEndAddr());
            trackContactName.setText(orderDto.getContact());
            trackContactPhone.setText(orderDto.getMobile());
            // The evaluate row is shown for status "3" or "5" and hidden for other statuses except
            // "6", where its visibility is left as it was.
            if (!"3".equals(orderDto.getOrderStatus()) && !"5".equals(orderDto.getOrderStatus())) {
                if (!"6".equals(orderDto.getOrderStatus())) {
                    trackEvaluateRl.setVisibility(View.GONE);
                }
            } else {
                trackEvaluateRl.setVisibility(View.VISIBLE);
                // onViewClicked checks for this text before opening the evaluation dialog.
                trackEvaluate.setText("评价本次服务>");
            }
        }
    }

    /**
     * Both counters are reset in getData and pollingTrack. A round is complete when queryCount
     * equals queryAll.
     */
    private int queryAll = 0;//子查询次数
    private int queryCount = 0;//已经查询到的结果
    private SortType sortType;
    /**
     * Passed unchanged into every request by initRequest.
     */
    private long serviceId = 0L;
    /**
     * Driver mobile number, or "" when the order has no driver, which blocks the query in getData.
     */
    private String entityName = "";

    /**
     * 进行轨迹查询
     */
    private void queryHistoryTrack() {

        // 创建纠偏选项实例
        ProcessOption processOption = new ProcessOption();
        // 设置需要去噪
        processOption.setNeedDenoise(true);
        // 设置需要抽稀
        processOption.setNeedVacuate(true);
        // 设置需要绑路
        processOption.setNeedMapMatch(true);
        // 设置交通方式为驾车
        processOption.setTransportMode(TransportMode.driving);
        // 设置纠偏选项
        historyTrackRequest.setProcessOption(processOption);
        historyTrackRequest.setProcessed(true);
        // 设置里程填充方式为驾车
        historyTrackRequest.setSupplementMode(SupplementMode.driving);
        // Called once per round, so every chunk of the round carries the same tag.
        initRequest(historyTrackRequest);
        historyTrackRequest.setEntityName(entityName);
        // 设置查询页码
        historyTrackRequest.setPageIndex(1);
        // 设置每页返回的个数
        historyTrackRequest.setPageSize(5000);
        // Without a driver end time the bound is the current clock in seconds.
        if (orderDto.getDriverEndTime() > 0) {
            endTime = orderDto.getDriverEndTime();
        } else {
            endTime = System.currentTimeMillis() / 1000;
        }
        // Example: lastEndTime 1000 and endTime 10000 give the windows [1000, 8200] and [8200,
        // 10000], and queryAll becomes 2. If lastEndTime already reaches endTime, no request is
        // sent and queryAll stays 0.
        while (lastEndTime < endTime) {
            queryAll++;
            // 设置开始时间
            historyTrackRequest.setStartTime(lastEndTime);
            // 7200 seconds per window; the last window is clipped to endTime.
            lastEndTime += 2 * 60 * 60;//每个请求查询2小时的数据
            if (lastEndTime > endTime) {
                lastEndTime = endTime;
            }
            // 设置结束时间
            historyTrackRequest.setEndTime(lastEndTime);
            // Sent asynchronously through the static client held by CarOrderFragmen; replies
            // arrive in mTrackListener.
            CarOrderFragmen.mClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
            // The bound is recomputed after each request, so for an unfinished order it follows
            // the clock while the loop runs.
            if (orderDto.getDriverEndTime() > 0) {
                endTime = orderDto.getDriverEndTime();
            } else {
                endTime = System.currentTimeMillis() / 1000;
            }
        }
    }

    /**
     * 生成请求参数
     */
    public void initRequest(BaseRequest request) {
        // Each call takes a new sequence value as the tag.
        request.setTag(getTag());
        // 设置鹰眼服务ID
        request.setServiceId(serviceId);
    }

    /**
     * 返回请求标识
     *
     * @return
     */
    public int getTag() {
        return mSequenceGenerator.incrementAndGet();
    }


    @Override
    protected void initListener() {
        // 初始化轨迹监听器
        mTrackListener = new OnTrackListener() {


            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                // Passed to drawHistoryTrack so it knows whether the trip has ended.
                boolean hasEndTime = false;
                if (orderDto.getDriverEndTime() > 0) {
                    hasEndTime = true;
                }
                // Every reply is counted, whatever its status, so a round still completes when one
                // window fails.
                queryCount++;
                int total = response.getTotal();
                if (response.getStatus() == 0) {
                    // An empty window adds no points, but it may still be the last reply of the
                    // round, so completion is checked before returning.
                    if (total == 0) {
                        Log.e(TAG, "onHistoryTrackCallback: 没有查到数据");
                        if (queryCount == queryAll) {
                            dismissLoadingDialog();
                            mapUtil.drawHistoryTrack(trackPoints, sortType, true, hasEndTime);
                            pollingTrack();
                        }
                        return;
                    }

                    List<TrackPoint> points = response.getTrackPoints();
                    if (null != points) {
                        for (TrackPoint trackPoint : points) {
                            // Points that CommonUtil.isZeroPoint flags are skipped; the rest are
                            // converted to map coordinates.
                            if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude())) {
                                // trackPoints is cleared only when the order is reloaded, so
                                // each draw passes every point gathered since, including those
                                // from earlier polling rounds.
                                trackPoints.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                            }
                        }
                    }

                } else {
                    // A non-zero status shows the service message and falls through to the
                    // completion check.
                    showMessage(response.getMessage());
                }
                // Runs once per round, after the final reply: it draws all collected points and
                // schedules the next poll.
                if (queryCount == queryAll) {
                    dismissLoadingDialog();
                    mapUtil.drawHistoryTrack(trackPoints, sortType, true, hasEndTime);
                    pollingTrack();
                }
            }


        };


        // The failure view works as a retry button for the order load.
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The pending poll and the receiver are released before the base class tears down the
        // activity.
        carTrackTitle.removeCallbacks(polling);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP by the scroll view's touch listener.
     */
    boolean isMap = false;
    /**
     * Reused on every touch-down to receive the map container's global bounds.
     */
    Rect rect = new Rect();


    /**
     * Only orders without a driver end time are polled; finished orders stop after one round.
     */
    private void pollingTrack() {
        if (orderDto.getDriverEndTime() <= 0) {
            queryAll = queryCount = 0;
            // The next round's window starts at the current time, so only newer points are
            // fetched.
            lastEndTime = System.currentTimeMillis() / 1000;
            // Posted on the title bar, the same view whose removeCallbacks cancels it, with a
            // 20-second delay.
            carTrackTitle.postDelayed(polling = new Runnable() {
                @Override
                public void run() {
                    // Skips the query once the activity is finishing or the app manager no longer
                    // lists this screen.
                    if (!isFinishing() && historyTrackRequest != null && AppManager.get().containActivity(CarTrackActivity.class)) {
                        queryHistoryTrack();
                    }
                }
            }, 20000L);
        }
    }

    @OnClick({R.id.track_evaluate, R.id.track_makeMoneyPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.track_evaluate://评论

                /**
                 * 评论车
                 */
                if (trackEvaluate.getText().toString().contains("评价本次服务"))
                    getLiveLabelList();
                break;
            case R.id.track_makeMoneyPay://去支付
                // With a main sub-order number present, the pay dialog opens for this orderNo;
                // otherwise getSonOrderData opens the sub-order's screen.
                if (!TextUtils.isEmpty(orderDto.getMainSubOrderNo())) {
                    showLoadingDialog();
                    payPopupDialog = new PayPopupDialog(this, orderNo, new PayPopupDialog.CallBack() {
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
                    // Any dismissal, whether paid, cancelled or failed, reloads the order so the
                    // screen shows its new state.
                    payPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            getData();
                        }
                    });
                } else {
                    getSonOrderData();
                }
                break;
        }
    }

    /**
     * Fetches evaluation labels of type "2" and opens the evaluation dialog with the first entry's
     * values. An empty or null list shows a failure message instead.
     */
    private void getLiveLabelList() {
        showLoadingDialog();
        Http.http.createApi(PartyApi.class).getDynamicLabel(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.getLabel, "type", "2")).enqueue(new CallBack<List<SaleAttributeNameVo>>() {
            @Override
            public void success(List<SaleAttributeNameVo> list) {
                dismissLoadingDialog();
                if (list != null && list.size() > 0) {
                    CarEvaluateDialog carEvaluateDialog = new CarEvaluateDialog(CarTrackActivity.this, orderNo, list.get(0).getSaleVo());
                    carEvaluateDialog.show();
                    carEvaluateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Reloads the order after the dialog closes so the evaluate row
                            // reflects the new status.
                            getData();
                        }
                    });
                } else {
                    showMessage("获取失败");
                }
            }

            @Override
            public void fail(int status, String msg) {
                dismissLoadingDialog();
                showMessage(msg);
            }
        });
    }
}
