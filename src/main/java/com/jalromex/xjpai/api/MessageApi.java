/*
 * Declares Retrofit calls for party-order messages, a generic send request and a user-info lookup,
 * each posting a caller-built RequestBody to the shared "api" path.
 */
package com.jalromex.xjpai.api;

import com.jalromex.xjpai.http.JsonResult;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.message.MessageOrderDto;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getUserInfoByParam yields a List of UserInfoDto, unlike the single UserInfoDto returned by the
 * login and user-info calls in AuthApi, so its result may hold zero, one or several users.
 */
public interface MessageApi {

    /**
     * 查询拼单消息接口
     *
     * @param requestBody
     * @return
     */

    @POST("api")
    Call<JsonResult<List<MessageOrderDto>>> partyOrderList(@Body RequestBody requestBody);

    /**
     * 发送请求
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<EmptyDto>> sendRequest(@Body RequestBody requestBody);
    /**
     * 获取用户信息byParam
     * @param requestBody
     * @return
     */
    @POST("api")
    Call<JsonResult<List<UserInfoDto>>> getUserInfoByParam(@Body RequestBody requestBody);
}
