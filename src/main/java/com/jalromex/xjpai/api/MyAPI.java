/*
 * Declares Retrofit calls behind the user's own area: order details and lists, wallet and
 * withdrawal data, recommendations, member packages, picture lists, WeChat binding, favorites,
 * comments, price-raise orders and coupons. Every method posts a caller-built RequestBody to the
 * same relative "api" path. It returns an unexecuted Call whose JsonResult payload type is fixed
 * by the method's declared return type. Because the path never varies, the body must carry
 * whatever tells the server which operation is meant. Calling a different method with equal
 * parameters sends the same request and only changes how the reply is parsed.
 */
package com.jalromex.xjpai.api;

import com.jalromex.xjpai.http.JsonResult;
import com.jalromex.xjpai.model.BindingWeixinDet;
import com.jalromex.xjpai.model.InvitationDto;
import com.jalromex.xjpai.model.LianTongDto;
import com.jalromex.xjpai.model.RenRenModel;
import com.jalromex.xjpai.model.UnicomExclusiveDto;
import com.jalromex.xjpai.model.WalletDto;
import com.jalromex.xjpai.model.WithdrawDetDto;
import com.jalromex.xjpai.model.WithdrawResultDto;
import com.jalromex.xjpai.model.my.AddMoneyOrderDto;
import com.jalromex.xjpai.model.my.CarOrderDto;
import com.jalromex.xjpai.model.my.CollectPackageBean;
import com.jalromex.xjpai.model.my.CommentBean;
import com.jalromex.xjpai.model.my.CouponBean;
import com.jalromex.xjpai.model.my.GuideOrderDto;
import com.jalromex.xjpai.model.my.PackageOrderDto;
import com.jalromex.xjpai.model.my.packageOrderBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A Call returned by any method here can be executed only once; retrying the same request needs
 * clone(). enqueue delivers either the parsed JsonResult or a failure to the supplied callback.
 */
public interface MyAPI {
    /**
     * 大巴车订单详情
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<CarOrderDto>> busOrderDetail(@Body RequestBody requestBody);

    /**
     * 导游陪同详情接口
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<GuideOrderDto>> guideOrderDetail(@Body RequestBody requestBody);

    /**
     * 大客户订单详情
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<PackageOrderDto>> packageOrderDetail(@Body RequestBody requestBody);

    /**
     * 完结大巴车订单
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> packageOrderRefund(@Body RequestBody requestBody);

    /**
     * 智能推送
     */
    @POST("api")
    Call<JsonResult<WalletDto>> hasPush(@Body RequestBody requestBody);

    /**
     * 我的钱包
     */
    @POST("api")
    Call<JsonResult<WithdrawResultDto>> fetchDetail(@Body RequestBody requestBody);

    /**
     * 申请提现
     */
    @POST("api")
    Call<JsonResult<String>> withdrawalRecord(@Body RequestBody requestBody);

    /**
     * 最近提现
     */
    @POST("api")
    Call<JsonResult<List<WithdrawDetDto>>> withdrawalDateil(@Body RequestBody requestBody);
    /**
     * 我的推荐
     */
    @POST("api")
    Call<JsonResult<List<InvitationDto>>> myRecommended(@Body RequestBody requestBody);

    /**
    * 可加入的联通会员套餐
    */
    @POST("api")
    Call<JsonResult<UnicomExclusiveDto>> unicomProduct(@Body RequestBody requestBody);
    /**
     * 用户已加入的联通会员套餐或已加入的联通全网会员套餐
     */
    @POST("api")
    Call<JsonResult<List<LianTongDto>>> unicomPackage(@Body RequestBody requestBody);

    /**
     * 图片展示接口
     */
    @POST("api")
    Call<JsonResult<List<RenRenModel>>> unicomPictureList(@Body RequestBody requestBody);


    /**
     * 绑定微信
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> addWeixin(@Body RequestBody requestBody);

    /**
     * Has no doc and pairs with addWeixin: both post to the same path. This one parses the payload
     * into a BindingWeixinDet object, while addWeixin yields only a String, so the caller's choice
     * of method decides only the parse target.
     */
    @POST("api")
    Call<JsonResult<BindingWeixinDet>> bindingWeixin(@Body RequestBody requestBody);


    /**
     * 大客户订单列表
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<packageOrderBean>>> packageOrderList(@Body RequestBody requestBody);

    /**
     * 收藏列表接口
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<CollectPackageBean>>> collectList(@Body RequestBody requestBody);

    /**
     * 订单评论列表
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<CommentBean>>> commentList(@Body RequestBody requestBody);

    /**
     * 加价订单
     */
    @POST("api")
    Call<JsonResult<AddMoneyOrderDto>> getSubOrderByMainSubOrderNo(@Body RequestBody requestBody);

    /**
     * 用户优惠劵列表
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<CouponBean>>> userCouponList(@Body RequestBody requestBody);

}
