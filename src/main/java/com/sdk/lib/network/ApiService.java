/*
 * Declares the server endpoints as a Retrofit interface; NetWorkManager.create turns it into a
 * client whose paths are resolved against the base URL. Each call returns an RxJava Observable of
 * ResponseData. @Path values fill URL segments, @Query values become query parameters, and @Body
 * maps are serialized to JSON by the Gson converter.
 */
package com.sdk.lib.network;

import com.sdk.lib.network.bean.AdPlatform;
import com.sdk.lib.network.bean.AdSourceVo;
import com.sdk.lib.network.bean.ResponseData;
import com.sdk.lib.network.bean.Update;
import com.sdk.lib.network.bean.UpdateInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @POST("app/ad/look")
    Observable<ResponseData> adShow(@Body Map<String, Object> obj);

    @GET("appUpdate/load/edition/{edition}/{appPackage}/{channel}")
    Observable<ResponseData<UpdateInfo>> appUpdate(@Path("edition") int edition, @Path("appPackage") String appPackage, @Path("channel") String channel);

    @GET("dspSwitch/ratio/{appPackage}/{version}/{channel}")
    Observable<ResponseData<AdPlatform>> dspSwitch(@Path("appPackage") String appPackage, @Path("version") String version, @Path("channel") String channel);

    @POST("app/ad/click")
    Observable<ResponseData> adClick(@Body Map<String, Object> obj);

    /**
     * BaseActivity calls this with the ad space id, its package name and the install time read
     * from SharedPref, sent as a number.
     */
    @GET("app/ad/source")
    Observable<ResponseData<AdSourceVo>> adSource(@Query("adSpaceCode") String adSpaceCode,
                                                  @Query("appPackageName") String appPackageName,
                                                  @Query("appInstallTime") long appInstallTime);

    @GET("app/update")
    Observable<ResponseData<Update>> update(@Query("channelCode") String channelCode,
                                            @Query("packageName") String packageName);

}
