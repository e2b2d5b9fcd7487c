/*
 * Retrofit declaration of the backend's user-info endpoint.
 */
package api;

import com.model.RetrofitGeneralResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Sends the four values as form fields in a POST to user/info; the caller runs or enqueues the
     * returned Call.
     */
    @FormUrlEncoded
    @POST("user/info")
    Call<RetrofitGeneralResponse> sendUserInfo(@Field("order_id") String orderId,
                                               @Field("app_version") String appVersion,
                                               @Field("language") String language,
                                               @Field("email") String email);
}
