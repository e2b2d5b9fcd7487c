/*
 * Keeps one Retrofit ChatService for the bot chat, built lazily from the base URL stored in the
 * help center's preferences. The public service field is a dynamic proxy: each call asks current()
 * for the real client. current() rebuilds the client when the stored URL differs from the one it
 * was built with. Callers can therefore hold service once and still follow a changed URL.
 */
package com.zoho.desk.asap.livechat.network;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import livechat.download.ApiCallback;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The bot chat's Retrofit client against the Desk server the help center is set up with (its
 * base URL setting); it is made again when that setting changes.
 */
public final class ChatApiClient {

    public static final ChatApiClient INSTANCE = new ChatApiClient();

    public ChatService service;
    private ChatService client;
    private String clientUrl;

    private ChatApiClient() {
        // The proxy forwards each method and its arguments to the client of the moment. A Call
        // already built stays bound to the URL it was built with.
        service = (ChatService) Proxy.newProxyInstance(ChatService.class.getClassLoader(), new Class[]{ChatService.class},
                (proxy, method, args) -> method.invoke(current(), args));
    }

    private synchronized ChatService current() {
        String url = ZohoDeskAPIImpl.getInstance().getPrefUtil().getBaseUrl();
        // The client is built on the first call and again only when the URL text changes. The
        // method is synchronized so two threads cannot build two clients at once.
        if (client == null || !url.equals(clientUrl)) {
            client = create(url);
            clientUrl = url;
        }
        return client;
    }

    public static ChatService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ChatService.class);
    }

    /** Starts ("initiate") or restarts ("reinitiate") the bot's flow in the session. */
    public void initiate(ApiCallback<Void> callback, String appId, String integOrgId, String integOrgType, String action,
                         String sessionId, HashMap<String, Object> body, HashMap<String, Object> headers) {
        // These five values become query parameters through the @QueryMap of ChatService.initiate.
        // The reply is read as Void, so the callback learns only success or failure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("integOrgId", integOrgId);
        params.put("integOrgType", integOrgType);
        params.put("action", action);
        params.put("sessionId", sessionId);
        service.initiate(params, body, headers).enqueue(callback);
    }
}
