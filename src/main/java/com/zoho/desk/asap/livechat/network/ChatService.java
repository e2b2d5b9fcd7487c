/*
 * Declares the bot chat's Retrofit calls. All but download use the same path,
 * api/v1/guidedConversation. They differ only by HTTP method, by whether a body or file part is
 * sent, and by the type the JSON reply is read into. The caller supplies the query and header maps
 * on every call, so the params it puts in decide what is asked. download alone takes a full
 * address and streams the reply.
 */
package com.zoho.desk.asap.livechat.network;

import com.zoho.desk.conversation.pojo.resources.ZDResources;
import com.zoho.desk.conversation.pojo.resources.ZDTimeZone;

import java.util.HashMap;

import model.ChatMessageDto;
import model.MessagesResponse;
import model.SessionResponse;
import model.UploadResponse;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The bot chat's requests to the Desk server. Every request names its app, org and "action" in
 * the query; the session's own requests add its sessionId.
 */
public interface ChatService {
    /**
     * Same path and method as initiate, sendMessage, rateMessage and transferChat; Retrofit sends
     * them the same way, and only the params, body and reply type set them apart.
     */
    @POST("api/v1/guidedConversation")
    Call<SessionResponse> startSession(@QueryMap HashMap<String, Object> params, @Body HashMap<String, Object> body, @HeaderMap HashMap<String, Object> headers);

    @POST("api/v1/guidedConversation")
    Call<Void> initiate(@QueryMap HashMap<String, Object> params, @Body HashMap<String, Object> body, @HeaderMap HashMap<String, Object> headers);

    @GET("api/v1/guidedConversation")
    Call<MessagesResponse> getMessages(@QueryMap HashMap<String, Object> params, @HeaderMap HashMap<String, Object> headers);

    @POST("api/v1/guidedConversation")
    Call<ChatMessageDto> sendMessage(@QueryMap HashMap<String, Object> params, @Body HashMap<String, Object> body, @HeaderMap HashMap<String, Object> headers);

    /**
     * A POST that carries no body, only query parameters and headers.
     */
    @POST("api/v1/guidedConversation")
    Call<ChatMessageDto> skipMessage(@QueryMap HashMap<String, Object> params, @HeaderMap HashMap<String, Object> headers);

    @POST("api/v1/guidedConversation")
    Call<Void> rateMessage(@QueryMap HashMap<String, Object> params, @Body HashMap<String, Object> body, @HeaderMap HashMap<String, Object> headers);

    @POST("api/v1/guidedConversation")
    Call<ChatMessageDto> transferChat(@QueryMap HashMap<String, Object> params, @Body HashMap<String, Object> body, @HeaderMap HashMap<String, Object> headers);

    /**
     * The file goes as one multipart part; a FileRequestBody can serve as that part's body so
     * upload progress is reported.
     */
    @Multipart
    @POST("api/v1/guidedConversation")
    Call<UploadResponse> uploadAttachment(@Part MultipartBody.Part file, @QueryMap HashMap<String, Object> params, @HeaderMap HashMap<String, Object> headers);

    @GET("api/v1/guidedConversation")
    Call<ZDResources> getResources(@QueryMap HashMap<String, Object> params, @HeaderMap HashMap<String, Object> headers);

    @GET("api/v1/guidedConversation")
    Call<ZDTimeZone> getTimeZones(@QueryMap HashMap<String, Object> params, @HeaderMap HashMap<String, Object> headers);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
