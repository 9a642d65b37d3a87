/*
 * Declares Retrofit calls that look up supported destinations and seat types, submit a bus order
 * and calculate a price difference. Each posts a prepared RequestBody to the shared "api" path and
 * is answered as a JsonResult.
 */
package com.jalromex.xjpai.api;

import com.jalromex.xjpai.http.JsonResult;
import com.jalromex.xjpai.model.constant.BusDestinationDto;
import com.jalromex.xjpai.model.constant.SeatListDto;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The parameter is already an okhttp RequestBody, so Retrofit sends it unchanged without running a
 * converter. Its media type is therefore whatever the caller set when building it.
 */
public interface ConstantsApi {
    /**
     * 查询支持目的地接口
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<BusDestinationDto>>> busviewspotPage(@Body RequestBody requestBody);

    /**
     * 查询支持车型接口
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<SeatListDto>>> busseatList(@Body RequestBody requestBody);

    /**
     * 大巴车订单提交
     *
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> busOrderDeposit(@Body RequestBody requestBody);

    /**
     * 计算补差价
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> confirmationdto(@Body RequestBody requestBody);
}
