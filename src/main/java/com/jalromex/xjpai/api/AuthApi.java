/*
 * Declares Retrofit call signatures for third-party sign-in, phone binding, the OSS signature,
 * contact lines, messages, version data, user info, reservations and order lists. Each method
 * posts a caller-built okhttp RequestBody to the same relative path "api", resolved against the
 * base URL of the Retrofit instance that creates the proxy. No method adds headers, query
 * parameters or path segments of its own, and Retrofit never sends the Java method name. So the
 * operation the server runs can only be told apart by the body's contents or by what is added to
 * the request outside this interface. A returned Call sends nothing until execute or enqueue is
 * invoked.
 */
package com.jalromex.xjpai.api;

import com.jalromex.xjpai.http.JsonResult;
import com.jalromex.xjpai.model.OOSTokenDto;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.model.auth.VersionDto;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.my.CarOrderDto;
import com.jalromex.xjpai.model.my.GuideOrderDto;
import com.jalromex.xjpai.model.my.Mesdto;
import com.jalromex.xjpai.model.my.PackageOrderDto;
import com.jalromex.xjpai.model.my.SysTelDto;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit reads each method's full generic return type, so the type argument inside JsonResult
 * decides what the response converter builds. For example, busOrderList yields List<CarOrderDto>.
 * Changing that type changes only how the reply is parsed, not the request that is sent.
 */
public interface AuthApi {
    /**
     * 第三方绑定手机号
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<EmptyDto>> thirdIsBindPhone(@Body RequestBody requestBody);

    /**
     * 第三方登录
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<UserInfoDto>> thirdLogin(@Body RequestBody requestBody);

    /**
     * 发送请求
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<EmptyDto>> sendRequest(@Body RequestBody requestBody);

    /**
     * 更换绑定手机
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<EmptyDto>> updatePhone(@Body RequestBody requestBody);

    /**
     * 获取OSS签名
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<OOSTokenDto>> getOssSignature(@Body RequestBody requestBody);

    /**
     * 获取联系热线
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<SysTelDto>> getSysTel(@Body RequestBody requestBody);

    /**
     * 查询消息
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<Mesdto>>> getSysMes(@Body RequestBody requestBody);

    /**
     * 版本更新相关
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<VersionDto>> getVersion(@Body RequestBody requestBody);

    /**
     * 获取授权码
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> returnString(@Body RequestBody requestBody);

    /**
     * 获取用户信息
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<UserInfoDto>> returnUserInfo(@Body RequestBody requestBody);

    /**
     * 预约申请
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<String>> returnreServation(@Body RequestBody requestBody);

    /**
     * 大巴车预约信息查询
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<CarOrderDto>>> busOrderList(@Body RequestBody requestBody);

    /**
     * 导游预约信息查询
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<GuideOrderDto>>> guideOrderList(@Body RequestBody requestBody);

    /**
     * 大客户查询
     *
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<PackageOrderDto>>> packageOrderDto(@Body RequestBody requestBody);

    /**
     * Has no doc, but it has the same shape as returnString above: same path and a body of the
     * same type. Only the body passed in decides what comes back, and the payload is parsed as a
     * String inside JsonResult.
     */
    @POST("api")
    Call<JsonResult<String>> getScenicSpotURl(@Body RequestBody requestBody);


}
