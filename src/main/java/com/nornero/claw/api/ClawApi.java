/*
 * Declares the server's endpoints as Retrofit calls, resolved against the base URL that
 * DefaultRetrofit sets. Form fields carry the data of each request, and the access token is a
 * query parameter.
 */
package com.nornero.claw.api;

import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.data.PaymentListResult;
import com.nornero.claw.data.PaymentOrderResult;
import com.nornero.claw.data.RewardListResult;
import com.nornero.claw.data.UserWawaResult;
import com.nornero.claw.result.BannerListResult;
import com.nornero.claw.result.MachineCategoryListResult;
import com.nornero.claw.result.MyToysListResult;
import com.nornero.claw.result.SignInfoResult;
import com.nornero.claw.result.SignResult;
import com.nornero.claw.result.WebSocketResult;
import com.welnotix.android.sdk.lib.request.BaseResult;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 抓娃娃服务器接口，token 一律作为 access_token 查询参数传递。
 */
public interface ClawApi {

    /**
     * Logs in with a WeChat openid and token plus a platform name, and returns the access token
     * that the other calls need.
     */
    @FormUrlEncoded
    @POST("user/login/weixin")
    Call<AccessTokenResult> requestWeixinLogin(@Field("openid") String openid, @Field("token") String token,
                                               @Field("platform") String platform);

    @GET("user/info")
    Call<UserWawaResult> requestUserInfo(@Query("access_token") String token);

    @FormUrlEncoded
    @POST("user/nickname")
    Call<BaseResult> requestEditNick(@Query("access_token") String token, @Field("nickname") String nickname);

    /**
     * The head image is sent as a raw request body, which the caller builds.
     */
    @POST("user/head_image")
    Call<BaseResult> requestEidtHeadPic2(@Query("access_token") String token, @Body RequestBody body);

    @POST("user/logout")
    Call<BaseResult> requestLoginOut(@Query("access_token") String token);

    @GET("sign/info")
    Call<SignInfoResult> requestSignInfo(@Query("access_token") String token);

    /**
     * Signs in for the day with the gold and reward values the caller gives.
     */
    @FormUrlEncoded
    @POST("sign")
    Call<SignResult> requestSign(@Query("access_token") String token, @Field("gold") int gold,
                                 @Field("reward") int reward);

    @GET("banner/list")
    Call<BannerListResult> requestBannerList(@Query("access_token") String token);

    /**
     * The only call here that sends no token; it lists machines by category.
     */
    @GET("machine/list")
    Call<MachineCategoryListResult> requestMachineList();

    @GET("reward/list")
    Call<RewardListResult> requestRewardList(@Query("access_token") String token);

    /**
     * Claims a reward by id with a shipping address, area, name and phone; the token is still sent
     * as a query parameter, even though it comes last.
     */
    @FormUrlEncoded
    @POST("reward/receive")
    Call<BaseResult> requestRewardReceive(@Field("reward_id") String reward_id, @Field("address") String address,
                                          @Field("area") String area, @Field("name") String name,
                                          @Field("phone") String phone, @Query("access_token") String token);

    @GET("payment/list")
    Call<PaymentListResult> requestPaymentList(@Query("access_token") String token);

    @FormUrlEncoded
    @POST("payment/order")
    Call<PaymentOrderResult> requestOrder(@Field("payment") String payment, @Query("access_token") String token);

    @GET("toy/list")
    Call<MyToysListResult> requestMyGraspToysList(@Query("access_token") String token);

    /**
     * Starts a round on a machine; the game screen reads a record id and a control-socket URL from
     * the result.
     */
    @FormUrlEncoded
    @POST("game/start")
    Call<WebSocketResult> requestStartGame(@Query("access_token") String token, @Field("machine_id") String machineId);
}
