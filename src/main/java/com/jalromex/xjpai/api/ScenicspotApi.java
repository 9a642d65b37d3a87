/*
 * Declares Retrofit calls for scenic spot lists and details, packages, banners, package order
 * creation, payment parameters for two payment channels, web addresses and order comments. Each
 * method posts a RequestBody to the shared relative "api" path and gets back a Call of JsonResult
 * typed by the method's return. Some methods name their body parameter response, but it is the
 * outgoing request body like everywhere else. The order-creation, payment-parameter and
 * web-address calls all receive their payload as a String inside JsonResult.
 */
package com.jalromex.xjpai.api;

import com.jalromex.xjpai.http.JsonResult;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.my.CommentBean;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.jalromex.xjpai.model.scenicspot.FarmListDto;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.jalromex.xjpai.model.scenicspot.PackageListDto;
import com.jalromex.xjpai.model.scenicspot.ScenicSpotDetailDto;
import com.jalromex.xjpai.model.scenicspot.ScenicSpotListDto;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 景区相关接口
 */
public interface ScenicspotApi {
    /**
     * 获取景区列表
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<ScenicSpotListDto>>> getScenicSpotlist(@Body RequestBody requestBody);

    /**
     * 级联推荐
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<FarmListDto>>> getSpotPagelists(@Body RequestBody requestBody);




    /**
     * 获取景区详情
     *
     * @param response
     * @return
     */
    @POST("api")
    Call<JsonResult<ScenicSpotDetailDto>> getScenicSpotDetail(@Body RequestBody response);

    /**
     * 获取父景区详情
     *
     * @param response
     * @return
     */
    @POST("api")
    Call<JsonResult<PackageDetailDtos>> getAttractionPackage(@Body RequestBody response);

    /**
     * 获取导游景区套餐列表
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<PackageDetailDtos>>> getViewSpotPackage(@Body RequestBody requestBody);

    /**
     * 获取套餐详情
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<PackageDetailDtos>> getpackageDetail(@Body RequestBody requestBody);

    /**
     * 获取景区名称和描述列表接口
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<PackageListDto>>> getpackageList(@Body RequestBody requestBody);

    /**
     * 图片展示接口
     */
    @POST("api")
    Call<JsonResult<List<BannerListDto>>> getBannerList(@Body RequestBody requestBody);

    /**
     * 乘车人生成预订单订单
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> packageOrderCreate(@Body RequestBody requestBody);

    /**
     * 支付宝
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> aliPayOrderParam(@Body RequestBody requestBody);

    /**
     * 微信
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> weixinPayOrderParam(@Body RequestBody requestBody);


    /**
     * 获取景区的网页地址
     *
     * @param response
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> getScenicSpotWebURl(@Body RequestBody response);

    /**
     * 订单评论
     *
     * @param response
     * @return
     */
    @POST("api")
    Call<JsonResult<EmptyDto>> commentOrder(@Body RequestBody response);

    /**
     * 套餐评论列表
     *
     * @param response
     * @return
     */
    @POST("api")
    Call<JsonResult<List<CommentBean>>> viewSpotOrderComment(@Body RequestBody response);

    /**
     * Has no doc and repeats the sendRequest declared in AuthApi, MessageApi and PartyApi: same
     * path, same body type and the same EmptyDto result. From one Retrofit instance, all four send
     * the same request for the same body.
     */
    @POST("api")
    Call<JsonResult<EmptyDto>> sendRequest(@Body RequestBody requestBody);
}
