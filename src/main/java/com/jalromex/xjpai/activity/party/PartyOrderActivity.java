/*
 * Loads and shows the detail of one party order. The order number and a type string come from the
 * launch bundle, and init uses the type to pick one of four detail requests. Each success callback
 * fills the shared header (image, name), the address and time rows, the price lines and a
 * six-column grid of ordering users. All four requests handle the loading dialog and failure view
 * the same way: the dialog opens before the call and closes in both callbacks. The failure view
 * hides on a non-null result and shows on a null result or a failed call; tapping it repeats the
 * same type's request.
 */
package com.jalromex.xjpai.activity.party;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.party.OrderUserAdapter;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.Driver;
import com.jalromex.xjpai.model.party.PartyCarDetailDto;
import com.jalromex.xjpai.model.party.PartyGuideDetailDto;
import com.jalromex.xjpai.model.party.PartyPackageDetailDto;
import com.jalromex.xjpai.utils.MoneyUtil;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout serves every order type: rows that only some types use are made visible by their
 * loaders, and the rest keep whatever visibility the layout gives them.
 */
public class PartyOrderActivity extends BasicActivity {
    @BindView(R.id.partyCarOrder_title)
    EaseTitleBar partyCarOrderTitle;
    @BindView(R.id.orderCarDetails_startAddTitle)
    TextView orderCarDetailsStartAddTitle;
    @BindView(R.id.orderCarDetails_startAdd)
    TextView orderCarDetailsStartAdd;
    @BindView(R.id.orderCarDetails_startAddRl)
    RelativeLayout orderCarDetailsStartAddRl;
    @BindView(R.id.orderCarDetails_endAddTitle)
    TextView orderCarDetailsEndAddTitle;
    @BindView(R.id.orderCarDetails_endAdd)
    TextView orderCarDetailsEndAdd;
    @BindView(R.id.orderCarDetails_endAddRl)
    RelativeLayout orderCarDetailsEndAddRl;
    @BindView(R.id.orderCarDetails_startTimeTitle)
    TextView orderCarDetailsStartTimeTitle;
    @BindView(R.id.orderCarDetails_startTime)
    TextView orderCarDetailsStartTime;
    @BindView(R.id.orderCarDetails_startTimeRl)
    RelativeLayout orderCarDetailsStartTimeRl;
    @BindView(R.id.orderCarDetails_endTimeTitle)
    TextView orderCarDetailsEndTimeTitle;
    @BindView(R.id.orderCarDetails_endTime)
    TextView orderCarDetailsEndTime;
    @BindView(R.id.orderCarDetails_endTimeRl)
    RelativeLayout orderCarDetailsEndTimeRl;
    @BindView(R.id.orderCarDetails_seatTitle)
    TextView orderCarDetailsSeatTitle;
    @BindView(R.id.orderCarDetails_seat)
    TextView orderCarDetailsSeat;
    @BindView(R.id.orderCarDetails_seatRl)
    RelativeLayout orderCarDetailsSeatRl;
    @BindView(R.id.partyOrder_img)
    EaseImageView partyOrderImg;
    @BindView(R.id.partyOrder_name)
    TextView partyOrderName;
    @BindView(R.id.partyOrder_phone)
    TextView partyOrderPhone;
    @BindView(R.id.partyOrder_sex)
    TextView partyOrderSex;
    @BindView(R.id.partyOrder_numberPlate)
    TextView partyOrderNumberPlate;
    @BindView(R.id.partyOrder_price)
    TextView partyOrderPrice;
    @BindView(R.id.partyOrder_money)
    TextView partyOrderMoney;
    @BindView(R.id.partyCarOrder_listNumber)
    TextView partyOrderListNumber;
    @BindView(R.id.partyCarOrder_list)
    RecyclerView partyCarOrderList;

    /**
     * Holds the last car result; it is assigned before the null check, so a null reply leaves it
     * null.
     */
    private PartyCarDetailDto carOrderDto;
    private PartyGuideDetailDto guideDetailDto;
    /**
     * Shared by the "package" and "activity" loaders, so whichever of them ran last owns this
     * value.
     */
    private PartyPackageDetailDto packageDetailDto;

    /**
     * orderNo is the only request parameter for every loader; type selects "car", "package",
     * "guide" or "activity", and any other value, including null, loads nothing.
     */
    private String orderNo, type;
    /**
     * Created once per activity instance when the field initialises, and reused by every load and
     * retry.
     */
    private PartyApi partyApi = Http.http.createApi(PartyApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getString returns null for a missing key, so a launch without these extras leaves
        // both values null.
        orderNo = bundle.getString("orderNo");
        type = bundle.getString("type");
    }

    @Override
    protected void init() {
        // Putting the constant first means a null type simply matches no branch instead of
        // throwing.
        if ("car".equals(type)) {
            partyBusOrderDetail();
        }else if ("package".equals(type)){
            partyPackageOrderDetail();
        }else if ("guide".equals(type)){
            partyGuideOrderDetail();
        }else if ("activity".equals(type)){
            partyActivityOrderDetail();
        }
    }

    @Override
    protected void initListener() {
        partyCarOrderTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        // Retrying repeats the same dispatch as init, so adding a new type means changing both
        // chains.
        getFailure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("car".equals(type)) {
                    partyBusOrderDetail();
                }else if ("package".equals(type)){
                    partyPackageOrderDetail();
                }else if ("guide".equals(type)){
                    partyGuideOrderDetail();
                }else if ("activity".equals(type)){
                    partyActivityOrderDetail();
                }
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_party_order;
    }
    private void partyBusOrderDetail(){
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // The body is built from the business code plus the map; enqueue returns at once and the
        // callbacks run later.
        partyApi.partyBusOrderDetail(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyBusOrderDetail, map)).enqueue(new CallBack<PartyCarDetailDto>() {
            @Override
            public void success(PartyCarDetailDto partyCarDetailDto) {
                // The dialog closes before the null check, so it is dismissed whether or not a
                // body arrived.
                dismissLoadingDialog();
                carOrderDto = partyCarDetailDto;
                if (partyCarDetailDto!=null){
                    getFailure().setVisibility(View.GONE);
                    // With no driver, the name and phone show placeholder texts, and the phone and
                    // plate views keep their layout visibility.
                    if (carOrderDto.getDriver() != null) {
                        Driver driver = carOrderDto.getDriver();
                        ImageLoadUtil.displayImage(mContent,driver.getAvatar(),partyOrderImg);
                        partyOrderName.setText(driver.getName());
                        partyOrderPhone.setVisibility(View.VISIBLE);
                        partyOrderPhone.setText(driver.getMobile());
                        partyOrderNumberPlate.setVisibility(View.VISIBLE);
                        partyOrderNumberPlate.setText(driver.getPlateNum());
                    }else {
                        partyOrderName.setText("暂无司机");
                        partyOrderPhone.setText("暂无");
                    }
                    //訂單信息
                    orderCarDetailsStartAdd.setText(carOrderDto.getStartAddr());
                    // Car orders turn on the end-address and end-time rows, which the package and
                    // activity loaders never show.
                    orderCarDetailsEndAddRl.setVisibility(View.VISIBLE);
                    orderCarDetailsEndAdd.setText(carOrderDto.getEndAddr());
                    orderCarDetailsStartTime.setText(carOrderDto.getStartTime());
                    // The second time row is relabelled per type: the car loader uses this
                    // return-time title, while the guide loader sets an end-time title.
                    orderCarDetailsEndTimeTitle.setText("返回时间");
                    orderCarDetailsEndTimeRl.setVisibility(View.VISIBLE);
                    orderCarDetailsEndTime.setText(carOrderDto.getEndTime());
                    // The price line joins the order total and the unit price as text, with no
                    // number formatting.
                    partyOrderPrice.setText("共"+carOrderDto.getOrderTotal()+"元/每人"+carOrderDto.getUnitPrice()+"元");
                    orderCarDetailsSeatRl.setVisibility(View.VISIBLE);
                    orderCarDetailsSeat.setText(partyCarDetailDto.getSeat()+"人车座");
                    // The user count is turned into a string for moneyMul: a list of 3 users gives
                    // "3", and a null list gives "0". The result is then passed through addComma
                    // for display.
                    partyOrderMoney.setText(MoneyUtil.addComma(MoneyUtil.moneyMul(carOrderDto.getUnitPrice(),String.valueOf(carOrderDto.getOrderUsers()==null?0:carOrderDto.getOrderUsers().size()))));
                    // A null user list counts as 0, so 4 users with an actual number of 6 shows
                    // "(4人/共6人)".
                    partyOrderListNumber.setText("("+(carOrderDto.getOrderUsers()!=null?carOrderDto.getOrderUsers().size():0)+"人/共"+carOrderDto.getActualNumber()+"人)");
                    // Each load builds a new manager and adapter, so a retry replaces the grid
                    // contents rather than adding to them.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContent, 6);
                    partyCarOrderList.setLayoutManager(gridLayoutManager);
                    OrderUserAdapter orderUserAdapter = new OrderUserAdapter(carOrderDto.getOrderUsers());
                    partyCarOrderList.setAdapter(orderUserAdapter);
                }else {
                    // A null body shows the failure view but no message, unlike fail, which also
                    // shows the server text.
                    getFailure().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int i, String s) {
                // A failed call shows the failure view, closes the dialog and shows the message
                // passed in as s.
                getFailure().setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                showMessage(s);
            }
        });
    }

    /**
     * Loads a package order, whose header comes from the package cover and name rather than from a
     * person.
     */
    private void partyPackageOrderDetail(){
        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        partyApi.partyPackageOrderDetail(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyPackageOrderDetail,map)).enqueue(new CallBack<PartyPackageDetailDto>() {
            @Override
            public void success(PartyPackageDetailDto partyPackageDetailDto) {
                dismissLoadingDialog();
                packageDetailDto = partyPackageDetailDto;
                if (packageDetailDto!=null){
                    getFailure().setVisibility(View.GONE);
                    // Package orders show only the gather address and start time; the end rows and
                    // seat row are left at layout visibility.
                    ImageLoadUtil.displayImage(mContent,packageDetailDto.getCover(),partyOrderImg);
                    partyOrderName.setText(packageDetailDto.getPackageName());
                    // A currency sign is prefixed to the raw price string.
                    partyOrderPrice.setText("￥"+packageDetailDto.getPrice());
                    // Unlike the car and guide loaders, this one passes the count first and the
                    // price second to moneyMul. A null user list again counts as "0".
                    partyOrderMoney.setText(MoneyUtil.addComma(MoneyUtil.moneyMul(String.valueOf(packageDetailDto.getOrderUsers()!=null?packageDetailDto.getOrderUsers().size():0),packageDetailDto.getPrice())));
                    //訂單詳情
                    orderCarDetailsStartAdd.setText(packageDetailDto.getGatherAddress());
                    orderCarDetailsStartTime.setText(packageDetailDto.getStartTime());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContent,6);
                    partyCarOrderList.setLayoutManager(gridLayoutManager);
                    OrderUserAdapter orderUserAdapter = new OrderUserAdapter(packageDetailDto.getOrderUsers());
                    partyCarOrderList.setAdapter(orderUserAdapter);
                }else {
                    getFailure().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int i, String s) {
                getFailure().setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                showMessage(s);
            }
        });
    }

    /**
     * Loads a guide order; the header shows the guide's avatar, name, gender and age.
     */
    private void partyGuideOrderDetail(){
        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        partyApi.partyGuideOrderDetail(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyGuideOrderDetail,map)).enqueue(new CallBack<PartyGuideDetailDto>() {
            @Override
            public void success(PartyGuideDetailDto partyGuideDetailDto) {
                dismissLoadingDialog();
                guideDetailDto = partyGuideDetailDto;
                if (guideDetailDto!=null){
                    getFailure().setVisibility(View.GONE);
                    // The image comes from the guide's avatar.
                    ImageLoadUtil.displayImage(mContent,guideDetailDto.getAvatar(),partyOrderImg);
                    partyOrderName.setText(guideDetailDto.getGuide());
                    partyOrderSex.setVisibility(View.VISIBLE);
                    // Gender "1" selects the first label, and any other value, including null,
                    // selects the second.
                    if ("1".equals(guideDetailDto.getGender())){
                        partyOrderSex.setText("男 ");
                    }else {
                        partyOrderSex.setText("女 ");
                    }
                    // append runs after setText, so the age text follows the gender label in the
                    // same view.
                    partyOrderSex.append(guideDetailDto.getAge()+"岁");
                    //訂單詳情
                    orderCarDetailsStartAdd.setText(guideDetailDto.getAddress());
                    // Guide orders show the end address and end time like car orders, but with
                    // their own end-time title.
                    orderCarDetailsEndAddRl.setVisibility(View.VISIBLE);
                    orderCarDetailsEndAdd.setText(guideDetailDto.getEndAddr());
                    orderCarDetailsStartTime.setText(guideDetailDto.getStartTime());
                    orderCarDetailsEndTimeTitle.setText("结束时间");
                    orderCarDetailsEndTimeRl.setVisibility(View.VISIBLE);
                    orderCarDetailsEndTime.setText(guideDetailDto.getEndTime());
                    // The price line uses the same total-plus-unit-price pattern as the car
                    // loader.
                    partyOrderPrice.setText("共"+guideDetailDto.getOrderTotal()+"元/每人"+guideDetailDto.getUnitPrice()+"元");
                    // The amount is the unit price multiplied by the user count, with the same
                    // null-list-as-zero rule as the car loader.
                    partyOrderMoney.setText(MoneyUtil.addComma(MoneyUtil.moneyMul(guideDetailDto.getUnitPrice(),String.valueOf(guideDetailDto.getOrderUsers()!=null?guideDetailDto.getOrderUsers().size():0))));
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContent,6);
                    partyCarOrderList.setLayoutManager(gridLayoutManager);
                    OrderUserAdapter orderUserAdapter = new OrderUserAdapter(guideDetailDto.getOrderUsers());
                    partyCarOrderList.setAdapter(orderUserAdapter);
                }else {
                    getFailure().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int i, String s) {
                getFailure().setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                showMessage(s);
            }
        });
    }

    /**
     * Uses the package endpoint and DTO, but with a different business code, and stores the result
     * in the field the package loader also writes.
     */
    private void partyActivityOrderDetail(){
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        partyApi.partyPackageOrderDetail(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.partyPackageOrderDetail1, map)).enqueue(new CallBack<PartyPackageDetailDto>() {
            @Override
            public void success(PartyPackageDetailDto partyPackageDetailDto) {
                dismissLoadingDialog();
                packageDetailDto = partyPackageDetailDto;
                if (packageDetailDto!=null){
                    getFailure().setVisibility(View.GONE);
                    ImageLoadUtil.displayImage(mContent,packageDetailDto.getCover(),partyOrderImg);
                    partyOrderName.setText(packageDetailDto.getPackageName());
                    partyOrderPrice.setText("￥"+packageDetailDto.getPrice());
                    // The total is shown as the server returns it, with no multiplication or
                    // addComma formatting.
                    partyOrderMoney.setText(packageDetailDto.getTotal());
                    //訂單詳情
                    orderCarDetailsStartAdd.setText(packageDetailDto.getGatherAddress());
                    orderCarDetailsStartTime.setText(packageDetailDto.getStartTime());
                    // The inner parentheses make bNum + cNum evaluate on their own before the
                    // result is joined into the adult and child count label.
                    partyOrderListNumber.setText("("+(packageDetailDto.getbNum()+packageDetailDto.getcNum())+"人/成人"+packageDetailDto.getbNum()+"人、儿童"+packageDetailDto.getcNum()+"人)");
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContent,6);
                    partyCarOrderList.setLayoutManager(gridLayoutManager);
                    // The same user grid as the other types is built from the activity order's
                    // user list.
                    OrderUserAdapter orderUserAdapter = new OrderUserAdapter(packageDetailDto.getOrderUsers());
                    partyCarOrderList.setAdapter(orderUserAdapter);
                }else {
                    getFailure().setVisibility(View.VISIBLE);
                }
            }

            // Failure handling matches the other three loaders, so the retry view reissues this
            // same activity request.
            @Override
            public void fail(int i, String s) {
                getFailure().setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                showMessage(s);
            }
        });
    }
}
