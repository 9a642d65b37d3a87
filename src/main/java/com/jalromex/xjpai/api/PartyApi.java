/*
 * Declares Retrofit calls for party (group order) features: theme activities, notices, membership
 * checks, party details and members, and guide lists. It also covers per-type order details,
 * banner and activity queries, search cards and labels, products, cities, carousel images and
 * dynamic sale attributes. Each method posts a caller-built RequestBody to the shared relative
 * "api" path and returns a Call whose JsonResult type argument decides deserialization. Several
 * banner and activity queries return the same List<BannerListDto>, so those methods differ only in
 * name; the request each produces depends entirely on the body passed in. The city list is parsed
 * into a bean type from an external library, not from this app's model packages.
 */
package com.jalromex.xjpai.api;

import com.jalromex.xjpai.dialog.SaleAttributeNameVo;
import com.jalromex.xjpai.dialog.SaleAttributeVo;
import com.jalromex.xjpai.http.JsonResult;
import com.jalromex.xjpai.model.PartyCardDto;
import com.jalromex.xjpai.model.ProDto;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.message.NoticeDto;
import com.jalromex.xjpai.model.party.GuideDto;
import com.jalromex.xjpai.model.party.PartyBannerList;
import com.jalromex.xjpai.model.party.PartyCarDetailDto;
import com.jalromex.xjpai.model.party.PartyDetail;
import com.jalromex.xjpai.model.party.PartyDto;
import com.jalromex.xjpai.model.party.PartyGuideDetailDto;
import com.jalromex.xjpai.model.party.PartyPackageDetailDto;
import com.jalromex.xjpai.model.party.PartyTagDto;
import com.jalromex.xjpai.model.party.ThemeActivityDto;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.lljjcoder.bean.CityListBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit parses each method's annotations lazily by default. A malformed declaration here
 * therefore throws the first time that method is called, not when the proxy is created.
 */
public interface PartyApi {
    /**
     * 主题活动详情
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<ThemeActivityDto>> getParytPackageInfoById(@Body RequestBody requestBody);

    /**
     * 创建拼单公告
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<NoticeDto>> createPartyNotice(@Body RequestBody requestBody);

    /**
     * 查询是否加入拼单
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<PartyDto>> isFactions(@Body RequestBody requestBody);

    /**
     * 通过用户ID查询拼单
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<PartyDto>>> getPartyByUserId(@Body RequestBody requestBody);

    /***
     * 获取拼单公告
     * @param requestBody
     * @return
     */

    @POST("api")
    Call<JsonResult<List<NoticeDto>>> noticeList(@Body RequestBody requestBody);

    /**
     * The annotation can sit before the line comment because comments are ignored. This call
     * returns one PartyDetail, while partyUserList below returns a list of its nested Users type.
     * Both calls therefore share one member model, and changing Users affects how both replies are
     * parsed.
     */
    @POST("api")
    //拼单详情
    Call<JsonResult<PartyDetail>> partyDetail(@Body RequestBody requestBody);

    //拼单成员
    @POST("api")
    Call<JsonResult<List<PartyDetail.Users>>> partyUserList(@Body RequestBody requestBody);

    /**
     * Has the same signature and path as AuthApi.returnString. Built from the same Retrofit base
     * URL, the two produce identical requests for the same body, and the payload is parsed as a
     * plain String.
     */
    @POST("api")
    Call<JsonResult<String>> returnString(@Body RequestBody requestBody);

    /**
     * 发送请求
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<EmptyDto>> sendRequest(@Body RequestBody requestBody);

    /***
     * 导游列表
     * @param requestBody
     * @return
     */

    @POST("api")
    Call<JsonResult<List<GuideDto>>> guidePage(@Body RequestBody requestBody);
    /**
     * 大巴车拼单详情
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<PartyCarDetailDto>> partyBusOrderDetail(@Body RequestBody requestBody);

    /**
     * 导游拼单订单详情信息
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<PartyGuideDetailDto>> partyGuideOrderDetail(@Body RequestBody requestBody);

    /**
     * 大客户拼单订单详情信息
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<PartyPackageDetailDto>> partyPackageOrderDetail(@Body RequestBody requestBody);

    /**
     * 活动搜索
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<BannerListDto>>> activitySearch(@Body RequestBody requestBody);

    /**
     * 获取单个活动
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<BannerListDto>> getActivity(@Body RequestBody requestBody);

    /**
     * 头部广告接口
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<BannerListDto>>> getBannerList(@Body RequestBody requestBody);

    /**
     * 拼单首页广告接口
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<BannerListDto>>> getPartyActivityList(@Body RequestBody requestBody);

    /**
     * 拼单首页部首接口
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<BannerListDto>>> getBannerData(@Body RequestBody requestBody);

    /**
     * 拼单首页最后一个广告接口
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<BannerListDto>>> getPartyActivity(@Body RequestBody requestBody);

    /**
     * 查询拼单首页广告
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<BannerListDto>>> getPartyList1(@Body RequestBody requestBody);

    /**
     * 查询拼单搜索卡片
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<PartyCardDto>>> getPartyList(@Body RequestBody requestBody);

    /**
     * 查询拼单广条搜索标签
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<PartyTagDto>>> getPartyLabelList(@Body RequestBody requestBody);

    /**
     * 查询产品
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<ProDto>>> getProList(@Body RequestBody requestBody);

    /**
     * 查询城市列表
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<CityListBean>>> getCityList(@Body RequestBody requestBody);

    /**
     * 获取拼单移动端轮播图
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<PartyBannerList>> getParytBannerList(@Body RequestBody requestBody);

    /***
     * 获取属性值
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<SaleAttributeVo>>> getDynamicLabels(@Body RequestBody requestBody);

    /**
     * 找到 产品属性 节点
     */
    @POST("api")
    Call<JsonResult<List<SaleAttributeNameVo>>> getDynamicLabel(@Body RequestBody requestBody);
}
