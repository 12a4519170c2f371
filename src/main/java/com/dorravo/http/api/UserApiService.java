package com.dorravo.http.api;

import com.dorravo.base.BaseResponse;
import com.dorravo.bean.LoginBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * 用户接口
 */
public interface UserApiService {
    /** 发布爆料：标题、内容、渠道、token 与图片 */
    @Multipart
    @POST("api/fact/post")
    Observable<BaseResponse> postFact(@PartMap Map<String, RequestBody> params);

    /** 手机号登录 */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<LoginBean> login(@Field("mobile") String mobile, @Field("password") String password);

    /** 第三方登录绑定手机号 */
    @FormUrlEncoded
    @POST("api/user/bindMobile")
    Observable<BaseResponse> bindMobile(@Field("uid") String uid, @Field("openType") String openType,
                                        @Field("accessToken") String accessToken,
                                        @Field("expireIn") String expireIn, @Field("mobile") String mobile);
}
