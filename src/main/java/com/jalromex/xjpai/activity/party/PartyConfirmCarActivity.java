/*
 * Reuses the package confirmation screen for a car share by overriding its four hooks. load
 * fetches the car order instead of a package, total prices it with the insurance choice, put adds
 * only the insurance, and createCode picks the car create request. Submitting, coupons, friend
 * payment and the pay dialog come unchanged from the parent.
 */
package com.jalromex.xjpai.activity.party;

import android.view.View;

import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.party.PartyCarDetailDto;
import com.jalromex.xjpai.utils.MoneyUtil;

import java.util.Map;

/**
 * A party member pays their share of the party's car: the trip and the share are shown, insurance
 * may be added; coupon, friend and payment as for a package.
 */
public class PartyConfirmCarActivity extends PartyConfirmPakcageActivity {

    @Override
    protected void load() {
        showLoadingDialog();
        partyApi.partyBusOrderDetail(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.partyBusOrderDetail, "orderNo", orderNo))
                .enqueue(new CallBack<PartyCarDetailDto>() {
                    @Override
                    public void success(PartyCarDetailDto d) {
                        dismissLoadingDialog();
                        if (d == null) {
                            getFailure().setVisibility(View.VISIBLE);
                            return;
                        }
                        getFailure().setVisibility(View.GONE);
                        // The per-seat share fills price; childPrice keeps its "0" default.
                        price = d.getUnitPrice();
                        // The adult and child counters are hidden, and the counts are not sent
                        // either, since put here adds no buyNum or childrenNum.
                        confirmPackage_activityNum.setVisibility(View.GONE);
                        confirmPackageInsurance.setVisibility(View.VISIBLE);
                        // With no driver yet, the image is left empty.
                        if (d.getDriver() != null) {
                            ImageLoadUtil.displayImage(mContent, d.getDriver().getAvatar(), confirmPackageImg);
                        }
                        confirmPackageName.setText(d.getStartAddr() + " → " + d.getEndAddr());
                        confirmPackageStartDate.setText(d.getStartTime() + " 至 " + d.getEndTime() + "  " + d.getSeat() + "人车座");
                        showTotal();
                        loadCoupons("4", "2", "");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        getFailure().setVisibility(View.VISIBLE);
                        showMessage(msg);
                    }
                });
    }

    @Override
    protected String total() {
        // The insurance flag and the coupon (zero when a friend pays) go with the unit price to
        // the car pricing.
        return MoneyUtil.getPartyCarPrice(confirmPackageInsurance.isChecked(), payCoupon(), price);
    }

    @Override
    protected void put(Map<String, Object> map) {
        // When insurance is unchecked, the request carries no insurance key at all.
        if (confirmPackageInsurance.isChecked()) {
            map.put("insurance", MoneyUtil.insurancePrices);
        }
    }

    @Override
    protected String createCode() {
        return BusicodeContants.userPartyBusOrderCreate;
    }
}
