package com.zoho.desk.asap.api.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import auth.token.TokenFetchListener;
import auth.token.TokenFetchTask;
import auth.token.TokenResult;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.a_2;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.common.utils.ZDPortalPushNotificationInterface;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's link to the Desk server: every call goes over HTTP to the base URL given at init, its JSON answer is read
 * with Gson into the response models, and the callback runs on the main thread. An error answer, a network failure or
 * an empty answer reaches the callback's onException with a ZDPortalException.
 */
public final class ZohoDeskAPIImpl {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static ZohoDeskAPIImpl instance;

    public final Context context;
    public final ZohoDeskPrefUtil prefUtil;
    public final Gson gson = new Gson();
    public final OkHttpClient client = new OkHttpClient();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public DepartmentsList departmentList;
    public boolean configSynced = false;
    public final ArrayList<APIProviderContract.ClearDataContract> clearDataContracts = new ArrayList<>();
    public final ArrayList<APIProviderContract.AuthenticationContract> authenticationContracts = new ArrayList<>();
    public final ArrayList<APIProviderContract.InitSuccessContract> initSuccessContracts = new ArrayList<>();
    public final ArrayList<ZDPortalPushNotificationInterface> pushNotificationContracts = new ArrayList<>();

    /**
     * What a successful answer is handed to, on the main thread.
     */
    public interface Answer<T> {
        void onAnswer(T result);
    }

    public ZohoDeskAPIImpl(Context context) {
        this.context = context;
        this.prefUtil = ZohoDeskPrefUtil.getInstance(context);
    }

    /**
     * Null until the SDK is first reached with a context.
     */
    public static ZohoDeskAPIImpl getInstance() {
        return instance;
    }

    public static ZohoDeskAPIImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskAPIImpl(context.getApplicationContext());
        }
        return instance;
    }

    public final ZohoDeskPrefUtil getPrefUtil() {
        return prefUtil;
    }

    /**
     * The portal's domain from the last configuration sync, or an empty string.
     */
    public static String getDomainFromResponse(Context context) {
        return ZohoDeskPrefUtil.getInstance(context).getDomain();
    }

    public final boolean isLoggedInAfterScopeEnhanced() {
        return prefUtil.getUserToken() != null;
    }

    public final void registerClearDataContract(APIProviderContract.ClearDataContract contract) {
        clearDataContracts.add(contract);
    }

    public final void registerAuthenticationContract(APIProviderContract.AuthenticationContract contract) {
        authenticationContracts.add(contract);
    }

    public final void registerInitSuccessContract(APIProviderContract.InitSuccessContract contract) {
        initSuccessContracts.add(contract);
    }

    public final void registerPushNotificationContract(ZDPortalPushNotificationInterface contract) {
        pushNotificationContracts.add(contract);
    }

    /**
     * The signed-in user's token, fetched through the sign-in client; without a signed-in user the callback gets a 401.
     */
    public final void getToken(final ZDPortalCallback.ZDPortalTokenCallback callback) {
        new TokenFetchTask(new a_2(prefUtil.getUserToken()), false, new TokenFetchListener() {
            @Override
            public void onTokenFetchInitiated() {
            }

            @Override
            public void onTokenFetchComplete(TokenResult result) {
                callback.onTokenSuccess(result.accessToken);
            }

            @Override
            public void onTokenFetchFailed(IAMErrorCodes reason) {
                callback.onException(new ZDPortalException(401, "User not signed in"));
            }
        }).execute();
    }

    /**
     * Reads the portal's configuration once a process (bot, guide, live chat, department, search scope, locales,
     * domain) into the settings, then tells the modules that registered for it.
     */
    public final void checkAndSyncASAPConfig(final ZDPortalCallback.ASAPSyncCallback callback) {
        if (configSynced) {
            mainHandler.post(callback::onASAPSyncSuccess);
            return;
        }
        callback.serverHitNeeded();
        request("GET", "api/v1/asapConfig", null, null, JsonObject.class, callback, (JsonObject config) -> {
            for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                    prefUtil.saveValToPref(entry.getKey(), value.getAsBoolean());
                } else {
                    prefUtil.saveValToPref(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            configSynced = true;
            for (APIProviderContract.InitSuccessContract contract : initSuccessContracts) {
                contract.onInitSynced(context);
            }
            callback.onASAPSyncSuccess();
        });
    }

    public final void getDepartments(final ZDPortalCallback.DepartmensCallback callback) {
        request("GET", "api/v1/departments", null, null, DepartmentsList.class, callback, (DepartmentsList list) -> {
            departmentList = list;
            callback.onDepartmentsDownloaded(list);
        });
    }

    /**
     * Submits a ticket with the given subject and description to the portal's department: a signed-in user's, or else a
     * guest's, where the tickets module sends one (ZDPortalTicketsAPI.createGuestTicket).
     */
    public final void showSubmitTicket(Activity activity, String subject, String description, final ZDPortalCallback.CreateTicketCallback callback) {
        HashMap<String, Object> ticket = new HashMap<>();
        ticket.put("subject", subject);
        ticket.put("description", description);
        ticket.put("departmentId", prefUtil.getDepartmentId());
        request("POST", prefUtil.getUserToken() != null ? "api/v1/tickets" : "api/v1/guestTickets", null, ticket, Ticket.class, callback, callback::onTicketCreated);
    }

    /**
     * The live chat is reached from the app's support screen; the portal only says whether it is on.
     */
    public final void showSaleIqChat(Activity activity) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage(prefUtil.isLiveChatInitiated() ? "Live chat opens from the support screen" : "Live chat is not enabled");
    }

    /**
     * Opens the article at the given address.
     */
    public final void showKbDetails(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Runs the registered clear-data contracts and forgets the signed-in user and the synced configuration.
     */
    public final void clearData() {
        for (APIProviderContract.ClearDataContract contract : clearDataContracts) {
            contract.clearData(context);
        }
        prefUtil.saveValToPref("userToken", null);
        configSynced = false;
    }

    /**
     * One HTTP request to the Desk server. The query's values and a JSON body (any object Gson writes, or a ready
     * RequestBody) go with it, and the portal's ids and the user's token as headers. A 2xx answer is read as the given
     * type (null type: nothing is read; byte[]: the answer's bytes) and handed to answer; an empty answer (204) where a type is awaited is a "No data" exception.
     */
    public final <T> void request(String method, String path, Map<?, ?> query, Object body, final Type type,
                                  final ZDPortalCallback callback, final Answer<T> answer) {
        String baseUrl = prefUtil.getBaseUrl();
        if (baseUrl == null) {
            mainHandler.post(() -> callback.onException(new ZDPortalException(ZDPortalException.NETWORK_ERROR, "SDK not initialised")));
            return;
        }
        HttpUrl.Builder url = HttpUrl.get(baseUrl).resolve(path).newBuilder();
        if (query != null) {
            for (Map.Entry<?, ?> entry : query.entrySet()) {
                if (entry.getValue() != null) {
                    url.addQueryParameter(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        }
        RequestBody requestBody = body instanceof RequestBody ? (RequestBody) body
                : body != null ? RequestBody.create(JSON, gson.toJson(body))
                : "GET".equals(method) || "DELETE".equals(method) ? null : RequestBody.create(JSON, "{}");
        final Request.Builder request = new Request.Builder().url(url.build()).method(method, requestBody)
                .header("orgId", String.valueOf(prefUtil.getOrgId()));
        if (prefUtil.getAsapId() != null) {
            request.header("appId", prefUtil.getAsapId());
        }
        if (prefUtil.getUserToken() == null) {
            send(request, type, callback, answer);
            return;
        }
        // a signed-in user's requests carry the token that the sign-in client hands out
        getToken(new ZDPortalCallback.ZDPortalTokenCallback() {
            @Override
            public void onTokenSuccess(String token) {
                request.header("Authorization", "Bearer " + token);
                send(request, type, callback, answer);
            }

            @Override
            public void onException(ZDPortalException exception) {
                callback.onException(exception);
            }
        });
    }

    private <T> void send(Request.Builder request, final Type type, final ZDPortalCallback callback, final Answer<T> answer) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onException(new ZDPortalException(ZDPortalException.NETWORK_ERROR, e.getMessage())));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) throws IOException {
                byte[] raw;
                try {
                    raw = response.body() == null ? new byte[0] : response.body().bytes();
                } catch (IOException e) {
                    response.close();
                    mainHandler.post(() -> callback.onException(new ZDPortalException(ZDPortalException.NETWORK_ERROR, e.getMessage())));
                    return;
                }
                String text = new String(raw, "UTF-8");
                int code = response.code();
                response.close();
                ZDPortalException failure = null;
                T result = null;
                if (!response.isSuccessful()) {
                    String message = text;
                    try {
                        JsonObject error = text.startsWith("{") ? gson.fromJson(text, JsonObject.class) : null;
                        message = error != null && error.has("message") ? error.get("message").getAsString() : text;
                    } catch (RuntimeException e) {
                        // an error body that is not the expected JSON is passed on as it came
                    }
                    failure = new ZDPortalException(code, message);
                } else if (type != null && (code == HttpURLConnection.HTTP_NO_CONTENT || text.isEmpty())) {
                    failure = new ZDPortalException(ZDPortalException.NO_DATA, "No data");
                } else {
                    try {
                        result = type == null ? null : type == byte[].class ? (T) raw : gson.fromJson(text, type);
                    } catch (RuntimeException e) {
                        failure = new ZDPortalException(103, e.getMessage());
                    }
                }
                final ZDPortalException exception = failure;
                final T value = result;
                mainHandler.post(() -> {
                    if (exception != null) {
                        callback.onException(exception);
                    } else {
                        answer.onAnswer(value);
                    }
                });
            }
        });
    }
}
