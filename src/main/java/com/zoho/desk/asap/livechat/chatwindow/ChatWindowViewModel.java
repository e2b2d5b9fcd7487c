/*
 * Runs one guided chat window: it finds or creates the visitor's chat session in the local
 * zd_gc_sessions table, connects that session's WMS id to a push channel, and drives the server
 * through apiClient with the start, initiate, conversation, chat, attach, rate, skip, transfer and
 * reinitiate actions. Server replies come back as LiveData posts (session id, session state,
 * message batches, errors, loading) and as chat rows written through chatDao. Where a signed-in
 * check appears, a portal OAuth token is fetched first and sent as a Zoho-oauthtoken Authorization
 * header; otherwise an empty header map goes out. pollingSubject links the parts: typing
 * placeholders, transfers and reinitiates emit on it, WMS pushes emit -1, and connectChat
 * debounces it by three seconds into a small fetch. The expected order is loadSession, then
 * connectChat, then fetchMessages, whose 204 reply triggers initiateChat.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import livechat.download.ApiCallback;
import livechat.download.ApiException2;
import livechat.download.CallbackHandler;
import livechat.download.ErrorListener;
import livechat.download.ResponseListener;

import app.chatwindow.callbacks.ChatWindowInitializer;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.livechat.ZDPortalLiveChat;
import com.zoho.desk.asap.livechat.database.SessionRowLoader;
import com.zoho.desk.asap.livechat.database.SessionRowReader;
import com.zoho.desk.asap.livechat.network.ChatApiClient;
import com.zoho.desk.asap.livechat.network.FileRequestBody;
import com.zoho.desk.asap.livechat.util.ChatMessageSendAction;
import com.zoho.desk.asap.livechat.util.NoOpConsumer;
import com.zoho.desk.asap.livechat.util.ZDGCSessionInfo;
import com.zoho.desk.conversation.database.ZDChatDaoInterface;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.database.ZDLabelEntity;
import com.zoho.desk.conversation.pojo.ZDActorInfo;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.messenger.comm.WMSPEXAdapter;

import events.CustomMessageHandler;

import exceptions.ProtocolException;

import files.ChatFile;

import helpers.ChatLayoutHelper;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listeners.ChatEventListener;
import listeners.ChatListener;
import listeners.EntityChatListener;

import maps.Maps;

import messages.WmsMessage;

import chat.portal.ChatConfig;
import chat.portal.PortalChatHandler;

import model.AttachmentInfo;
import model.ChatErrorHolder;
import model.ChatMessageDto;
import model.ChatOption;
import model.MessagesResponse;
import model.SessionResponse;
import model.UploadResponse;

import request.RequestOptions;

import repository.ChatDataRepository;

import sessions.ChatRepository;
import sessions.ChatSessionDao;

import app.chat.storage.MessageInsertTask;

import topics.WmsTopic;

import wmsmessages.WmsChatMessage;

import wmsregistry.WmsAdapterRegistry;

/**
 * Keeps window state in public fields that the helper classes in this package read and write
 * directly, such as currentSessionId, visitorId and chatDao; callbacks arrive on network and io
 * threads, which is why results go out through postValue.
 */
public class ChatWindowViewModel extends ViewModel {

    /**
     * Message store: converted chats, typing placeholders and upload copies are inserted here, and
     * DeleteTypingMessageAction removes placeholders by index.
     */
    public final ZDChatDaoInterface chatDao;
    /**
     * Disposed in onCleared; it holds the session read, the session live query, the session saves
     * and the debounced polling subscription, among others.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Its dataSource is cast to ChatSessionDao for the session reads in loadSession and the writes
     * in SaveSessionTask.
     */
    public ChatDataRepository localStore;
    /**
     * Posted with currentSessionId each time a stored session row is adopted, from loadSession or
     * SessionInfoConsumer.
     */
    public MutableLiveData<String> sessionIdLiveData = new MutableLiveData<>();
    /**
     * In this file it carries failure states: SESSION_CREATE_FAILED when start fails,
     * SESSION_INIT_FAILED when initiate fails, SESSION_EXPIRED when the conversation request is
     * refused with 403.
     */
    public MutableLiveData<ZDGCSessionInfo> sessionInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> closedLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<String, Integer>> uploadProgressLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<String, Integer>> uploadStatusLiveData = new MutableLiveData<>();
    /**
     * appId, integOrgId and integOrgType go out on every server call; appId also selects the
     * stored session row and filters incoming WMS pushes.
     */
    public String appId;
    public String integOrgId;
    public String integOrgType;
    public ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * Set true when initiate or reinitiate returns 200, and false again when a chat reply arrives
     * or a skip returns 200.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Each post holds only the batch just converted, not the whole history: up to the fetch limit
     * from a fetch, or one message from send or transfer.
     */
    public MutableLiveData<ArrayList<ZDMessage>> messagesLiveData = new MutableLiveData<>();
    /**
     * Holds the last failed action; send, upload, rate and skip set its chat, while transfer
     * leaves it null. toZDMessages reads it to tell which incoming step to leave alone.
     */
    public MutableLiveData<ChatErrorHolder> errorLiveData = new MutableLiveData<>();
    /**
     * Maps a message id to its upload call; progress for a message is saved only while its id is
     * here. Entries are added after enqueue and nothing in this file removes them.
     */
    public HashMap<String, Call<UploadResponse>> pendingUploads = new HashMap<>();
    /**
     * Time in milliseconds at which the latest WMS push is scheduled to be stored; the next push
     * waits until at least one second after it.
     */
    public long lastTypingTime = 0L;
    /**
     * Passed to ChatMessageSendAction after a pushed message is stored; this file never assigns
     * it.
     */
    public ChatLayoutHelper chatHandler;
    public String visitorId = "";
    public ChatApiClient apiClient = ChatApiClient.INSTANCE;
    /**
     * Empty until a session row is adopted; sent as sessionId by chat, attach, rate, skip,
     * transfer and reinitiate, and stamped on every converted message.
     */
    public String currentSessionId = "";
    /**
     * Values emitted here: a typing placeholder's index, 1000 from transfer and reinitiate, -1
     * from a WMS push. Once connectChat has subscribed, PollTimerConsumer fetches after three
     * quiet seconds on any value except -1.
     */
    public PublishSubject<Long> pollingSubject = PublishSubject.create();
    public int pendingCount = 0;
    /**
     * Sent as preferences.language by start, initiate and reinitiate; stays empty unless a caller
     * sets it.
     */
    public String language = "";
    public int labelsVersion = 0;
    public String timeZoneLanguage = "";
    public int timeZoneVersion = 0;
    public int errorCount = 0;
    public String draftText = "";

    /**
     * isLoading.setValue must run on the main thread, so the view model has to be built there;
     * observers see false before any request is made.
     */
    public ChatWindowViewModel(String appId, String integOrgId, String integOrgType, ChatDataRepository localStore, ZDChatLocalDataSource chatDao) {
        this.appId = appId;
        this.integOrgId = integOrgId;
        this.integOrgType = integOrgType;
        this.localStore = localStore;
        this.chatDao = chatDao;
        isLoading.setValue(false);
    }

    /**
     * Disposing stops the session live query and the debounced poll, so later pollingSubject
     * emissions fetch nothing.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * Wraps one chat in a list so a single row goes through the same batch insert.
     */
    public final void saveMessage(ZDChat zdChat, ArrayList<ZDLayoutDetail> layouts) {
        ArrayList<ZDChat> chats = new ArrayList<>();
        chats.add(zdChat);
        saveMessages(chats, layouts);
    }

    /**
     * The insert runs on the io scheduler; its completion and error callbacks both do nothing, so
     * a failed insert is silent.
     */
    public final void saveMessages(ArrayList<ZDChat> chats, ArrayList<ZDLayoutDetail> layouts) {
        Disposable disposable = Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                chatDao.insertMessage(chats, layouts);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyAction(this), new EmptyConsumer(this));
        // The subscription sits in a new CompositeDisposable rather than disposables, so onCleared
        // does not cancel a pending insert.
        new CompositeDisposable().add(disposable);
    }

    /**
     * Static so callbacks can save through the view model. SaveSessionTask writes the row on io;
     * loadSession's live query on zd_gc_sessions then re-emits, which is how a session saved by
     * startSession reaches SessionInfoConsumer and gets connected.
     */
    public static void saveSession(ChatWindowViewModel viewModel, ChatRepository chatRepository) {
        viewModel.disposables.add(Completable.fromRunnable(new SaveSessionTask(viewModel, chatRepository)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe());
    }

    public static void requestToken(ZDPortalCallback.ZDPortalTokenCallback callback) {
        ZohoDeskAPIImpl.getInstance().getToken(callback);
    }

    /**
     * Appends one ZDLabelEntity per map entry to labelList in the map's iteration order, keeping
     * whatever the list already holds; a null value gives an entity with a null value.
     */
    public static void copyLabels(HashMap<String, String> labels, ArrayList<ZDLabelEntity> labelList) {
        ArrayList<String> keys = new ArrayList<>(labels.keySet());
        for (int i = 0; i < keys.size(); i++) {
            ZDLabelEntity zdLabelEntity = new ZDLabelEntity();
            String key = keys.get(i);
            String value = labels.get(key);
            zdLabelEntity.setKey(key);
            zdLabelEntity.setValue(value);
            labelList.add(zdLabelEntity);
        }
    }

    /**
     * Converts server DTOs into ZDChat rows, pairs each with its layout details, stores the batch
     * in one insert and returns the matching ZDMessage list in input order. Only the first meta
     * entry shapes a message: GC_SELECTED with value Yes gives message and value Yes, not skipped,
     * not clickable; GC_SKIPPED gives skipped and not clickable; no meta at all leaves it
     * clickable.
     */
    public final ArrayList<ZDMessage> toZDMessages(ArrayList<ChatMessageDto> dtoList, String appId) {
        int messageCount = dtoList.size();
        ArrayList<ZDMessage> list = new ArrayList<>();
        ArrayList<ZDLayoutDetail> layoutDetails = new ArrayList<>();
        ArrayList<ZDChat> messages = new ArrayList<>();
        for (int i = 0; i < messageCount; i++) {
            ChatMessageDto chatMessageDto = dtoList.get(i);
            ZDChat chat = new ZDChat();
            chat.setAppId(appId);
            chat.setMessage(chatMessageDto.message);
            chat.setMessageId(chatMessageDto.messageId);
            chat.setCreatedTime(chatMessageDto.createdTime);
            chat.setDirection(chatMessageDto.direction);
            if (chatMessageDto.meta == null || chatMessageDto.meta.isEmpty()) {
                chat.setClickable(true);
            } else {
                ChatOption option = chatMessageDto.meta.get(0);
                if (option.key.equals("GC_SELECTED")) {
                    chat.setMessage(option.value);
                    chat.setValue(option.value);
                    chat.setSkipped(false);
                    chat.setClickable(false);
                } else if (option.key.equals("GC_SKIPPED")) {
                    chat.setSkipped(true);
                    chat.setClickable(false);
                } else if (option.key.equals("REACTION")) {
                    // A non-numeric REACTION value makes parseInt throw, which ends the whole
                    // conversion with nothing saved.
                    chat.setRated(true);
                    chat.setRating(Integer.parseInt(option.value));
                } else if (option.key.equals("BOT_REPLY_STATUS") && option.value.equals("NO_ANSWER") && !chatMessageDto.message.equals("Can you please elaborate your query ?")) {
                    chat.setShowSubmitTicket(true);
                }

            }
            // A step whose answer failed to send keeps its state for the resend while the server still asks it.
            ChatErrorHolder failed = errorLiveData.getValue();
            // A dropped step is neither saved nor returned, so the result can be shorter than
            // dtoList. Example: a failed chat at index 4 and an incoming clickable DTO at index 4
            // leave that DTO out.
            if (failed != null && failed.chat != null && failed.chat.getIndex() == chatMessageDto.index && chat.isClickable()) {
                continue;
            }
            chat.setStatus(chatMessageDto.status);
            chat.setType(chatMessageDto.type);
            // text, info, externalInfo and layout are tested by their string form; an empty one
            // leaves the field unset, and info and externalInfo are stored as Gson JSON.
            if (!chatMessageDto.text.toString().isEmpty()) {
                chat.setText(chatMessageDto.text.toString());
            }
            if (!chatMessageDto.info.toString().isEmpty()) {
                chat.setInfo(new Gson().toJson(chatMessageDto.info));
            }
            if (!chatMessageDto.externalInfo.toString().isEmpty()) {
                chat.setExternalInfo(new Gson().toJson(chatMessageDto.externalInfo));
            }
            if (!chatMessageDto.layout.toString().isEmpty()) {
                chat.setLayout(chatMessageDto.layout.toString());
            }
            chat.setIndex(chatMessageDto.index);
            // The session id comes from the view model, not the DTO, so messages converted before
            // a session is adopted carry an empty id.
            chat.setSessionId(currentSessionId);
            chat.setSubmitted(false);

            // actor must be present on every DTO; its fields are copied one to one.
            ZDActorInfo actorInfo = new ZDActorInfo();
            actorInfo.setId(chatMessageDto.actor.id);
            actorInfo.setName(chatMessageDto.actor.name);
            actorInfo.setType(chatMessageDto.actor.type);
            actorInfo.setService(chatMessageDto.actor.service);
            actorInfo.setPhotoUrl(chatMessageDto.actor.photoUrl);
            chat.setActorInfo(actorInfo);

            if (chatMessageDto.attachment != null) {
                ZDAttachment attachment = new ZDAttachment();
                attachment.setUrl(chatMessageDto.attachment.url);
                attachment.setId(chatMessageDto.attachment.id);
                attachment.setCreatedTime(chatMessageDto.attachment.createdTime);
                attachment.setType(chatMessageDto.attachment.type);
                attachment.setName(chatMessageDto.attachment.name);
                attachment.setSize(chatMessageDto.attachment.size);
                chat.setAttachment(attachment);
            }
            // Layout details of all messages are gathered so the single insert at the end stores
            // them together with their chats.
            ArrayList<ZDLayoutDetail> details = com.zoho.desk.asap.livechat.ZDUtil.getLayoutDetailList(chatMessageDto.layout.toString(), chat);
            layoutDetails.addAll(details);
            messages.add(chat);
            ZDMessage zdMessage = new ZDMessage();
            zdMessage.setChat(chat);
            zdMessage.setLayouts(details);
            list.add(zdMessage);
        }
        // The insert is asynchronous, so callers may post the returned list before the rows are
        // written.
        saveMessages(messages, layoutDetails);
        return list;
    }

    /**
     * Inserts an inbound ANIMATION row at index with fromMsg's actor and app id, emits index on
     * pollingSubject, and deletes the row four seconds later. Example: a chat reply with index 7
     * gives a placeholder at 8; with no other emission the debounced fetch runs at about three
     * seconds and the placeholder is gone at four.
     */
    public final void showTypingAnimation(ZDChat fromMsg, String sessionId, Long index) {
        ZDChat typing = new ZDChat();
        typing.setIndex(index);
        typing.setActorInfo(fromMsg.getActorInfo());
        // The placeholder's time is derived from fromMsg's created time, not from the clock.
        typing.setCreatedTime(ZDDateUtil.getCurrentDateAsStringForTyping(fromMsg.getCreatedTime()));
        typing.setAppId(fromMsg.getAppId());

        typing.setSessionId(sessionId);
        typing.setDirection("in");
        typing.setType("ANIMATION");

        saveMessage(typing, new ArrayList<ZDLayoutDetail>());
        // A null index throws here, after the placeholder insert has already been queued.
        long index1 = index;
        pollingSubject.onNext(index1);
        // The delete runs on io when the four-second timer completes; like the insert, it is not
        // tied to disposables.
        Disposable disposable = Completable.timer(4000L, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(new DeleteTypingMessageAction(this, index1));
        new CompositeDisposable().add(disposable);
    }

    /**
     * Adopts the stored session for appId if there is one, otherwise watches the session table and
     * creates a session. Found row: its ids become current and connectChat runs with
     * shouldReInitiate passed on. No row: the live query is installed first, then start is sent,
     * so the row saved on success reaches SessionInfoConsumer. A failed read is ignored.
     */
    public final void loadSession(ZohoDeskPortalSDK sdkInstance, long chatStartTime, boolean shouldReInitiate) {
        ChatSessionDao sessionDao = (ChatSessionDao) localStore.dataSource;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM zd_gc_sessions WHERE appId=? LIMIT 1", 1);
        // With no appId the parameter binds NULL, and appId = NULL is never true in SQL, so the
        // read finds nothing and takes the empty branch.
        if (appId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, appId);
        }
        // SessionRowLoader supplies the row; a null result makes the Maybe complete empty, which
        // runs the third callback.
        Disposable observer = Maybe.fromCallable(new SessionRowLoader(sessionDao, query)).subscribeOn(Schedulers.io()).subscribe(
                new Consumer<ChatRepository>() {
                    @Override
                    public void accept(ChatRepository chatRepository) throws Exception {
                        // There is no observeOn, so this runs on io, hence postValue. The row's
                        // wmsId is what connectChat receives as its sessionId parameter.
                        currentSessionId = chatRepository.sessionId;
                        sessionIdLiveData.postValue(currentSessionId);
                        visitorId = chatRepository.wmsId;
                        ZDPortalLiveChat.userId = visitorId;
                        connectChat(ChatWindowViewModel.this, chatRepository, sdkInstance, visitorId, chatStartTime, shouldReInitiate);
                    }
                },
                new Consumer<Throwable>() {
                    // Read errors post nothing, so the window gets no session state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                },
                new Action() {
                    @Override
                    public void run() throws Exception {
                        //empty session
                        ChatSessionDao liveSessionDao = (ChatSessionDao) localStore.dataSource;
                        RoomSQLiteQuery liveQuery = RoomSQLiteQuery.acquire("SELECT * FROM zd_gc_sessions WHERE appId=? LIMIT 1", 1);
                        if (appId == null) {
                            liveQuery.bindNull(1);
                        } else {
                            liveQuery.bindString(1, appId);
                        }
                        // RxRoom re-runs the reader each time zd_gc_sessions changes, so later
                        // saves of the matching row, including initiateChat's, reach
                        // SessionInfoConsumer.
                        Flowable<ChatRepository> sessionFlowable = RxRoom.createFlowable(liveSessionDao.db, new String[]{"zd_gc_sessions"},
                                new SessionRowReader(liveSessionDao, liveQuery));
                                                disposables.add(sessionFlowable
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new SessionInfoConsumer(ChatWindowViewModel.this, sdkInstance, chatStartTime), new IgnoreErrorConsumer(ChatWindowViewModel.this))
                        );
                        // Users signed in after scope enhancement start the session with a token
                        // header through StartSessionTokenCallback; everyone else starts without
                        // headers.
                        if (sdkInstance.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
                            StartSessionTokenCallback tokenCallback = new StartSessionTokenCallback(ChatWindowViewModel.this);
                            ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
                        } else {
                            startSession(new HashMap<String, Object>());
                        }

                    }
                });
        disposables.add(observer);
    }

    /**
     * Asks the server to start a session in the visitor's language. A reply body becomes a
     * ChatRepository row, not yet initiated, saved through saveSession; the live query from
     * loadSession then connects it. A failed call posts SESSION_CREATE_FAILED; a reply without
     * body does nothing.
     */
    public final void startSession(HashMap<String, Object> headers) {
        HashMap<String, Object> queryParams = new HashMap<>();
        HashMap<String, Object> preferences = new HashMap<>();
        preferences.put("language", language);
        queryParams.put("preferences", preferences);

        CallbackHandler handler = new CallbackHandler(new ErrorListener() {
            @Override
            public void onError(Exception e) {
                sessionInfoLiveData.postValue(ZDGCSessionInfo.SESSION_CREATE_FAILED);
            }
        },
                new ResponseListener<SessionResponse>() {
                    @Override
                    public void onResponse(Response<SessionResponse> response) {
                        SessionResponse data = response.body();
                        if (data != null) {
                            ChatRepository chatRepositoryObject = new ChatRepository();
                            chatRepositoryObject.sessionId = (data.sessionId);
                            chatRepositoryObject.createdTime = (data.createdTime);
                            chatRepositoryObject.isInitiated = (false);
                            chatRepositoryObject.status = (data.status);
                            // The reply's meta must carry type and wmsId; wmsId becomes the WMS
                            // channel id that connectChat and registerHandlers use.
                            chatRepositoryObject.type = (data.meta.get("type").getAsString());
                            chatRepositoryObject.wmsId = (data.meta.get("wmsId").getAsString());
                        chatRepositoryObject.appId = appId;
                            saveSession(ChatWindowViewModel.this, chatRepositoryObject);
                        }
                    }
                });
        // The ids and action go out as the request's params map; the preferences travel separately
        // in queryParams.
        HashMap requestParams = Maps.hashMapOf("appId", appId, "integOrgId", integOrgId);
        requestParams.put("integOrgType", integOrgType);
        requestParams.put("action", "start");
        apiClient.service.startSession(requestParams, queryParams, headers).enqueue((Callback) handler);
    }

    /**
     * Requests the conversation from offset from with at most limit messages. A 204 means the
     * session has no conversation yet, so it is initiated instead; a body with messages is
     * reversed, converted, stored and posted as one batch. Only a 403 failure is reported, as
     * SESSION_EXPIRED; other failures and empty bodies post nothing.
     */
    public final void fetchMessages(ZohoDeskPortalSDK sdkInstance, ChatRepository chatRepository, HashMap<String, Object> headers, long from, long limit) {
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("limit", limit);
        queryParams.put("from", from);

        CallbackHandler handler = new CallbackHandler(new ErrorListener() {
            @Override
            public void onError(Exception e) {
                if (!(e instanceof ApiException2)) {
                    return;
                }
                if (((ApiException2) e).response.code() != HttpURLConnection.HTTP_FORBIDDEN) {
                    return;
                }
                sessionInfoLiveData.postValue(ZDGCSessionInfo.SESSION_EXPIRED);
            }
        }, new ResponseListener<MessagesResponse>() {
            @Override
            public void onResponse(Response<MessagesResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    // Initiation uses a token header for users signed in after scope enhancement,
                    // otherwise none.
                    if (sdkInstance.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
                        InitiateTokenCallback initiateTokenCallback = new InitiateTokenCallback(ChatWindowViewModel.this, sdkInstance, chatRepository);
                        ZohoDeskAPIImpl.getInstance().getToken(initiateTokenCallback);
                    } else {
                        initiateChat(chatRepository, new HashMap<String, Object>());
                    }
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                ArrayList<ChatMessageDto> chatMessages = response.body().messages;
                if (chatMessages != null) {
                    Collections.reverse(chatMessages);
                    ArrayList<ZDMessage> zdMessages = toZDMessages(chatMessages, appId);
                    messagesLiveData.postValue(zdMessages);
                }
            }
        });
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("sessionId", chatRepository.sessionId);
        requestParams.put("appId", appId);
        requestParams.put("integOrgId", integOrgId);
        requestParams.put("integOrgType", integOrgType);
        requestParams.put("action", "conversation");
        // limit and from are merged into the same params map as action and the ids.
        requestParams.putAll(queryParams);
        apiClient.service.getMessages(requestParams, headers).enqueue((Callback) handler);
    }

    /**
     * Connects the session's WMS channel; sessionId here is the row's WMS id, not its session id.
     * If the adapter is not initialised it registers for the IM topic, anonymously or after a
     * token through StartChatTokenCallback, then subscribes PollTimerConsumer to pollingSubject.
     * If it is, only shouldReInitiate true leads to a fetch of up to 50 messages.
     */
    public static void connectChat(ChatWindowViewModel chatViewModel, ChatRepository session, ZohoDeskPortalSDK sdkInstance, String sessionId, long chatStartTime, boolean shouldReInitiate) {
        if (!WmsAdapterRegistry.isInitialized(sessionId)) {
            if (sdkInstance.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
                ChatWindowInitializer initializer = new ChatWindowInitializer(chatViewModel, sdkInstance, session, chatStartTime);
                StartChatTokenCallback tokenCallback = new StartChatTokenCallback(chatViewModel, initializer);
                ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
            } else {
                // start chat
                ChatConfig config = ChatConfig.instance;
                WmsTopic topic = new WmsTopic("IM");
                ChatWindowInitializer initializer = new ChatWindowInitializer(chatViewModel, sdkInstance, session, chatStartTime);
                // ChatConfig.instance is shared, so the last caller's wmsId wins.
                config.wmsId = sessionId;
                PortalChatHandler chatHandler = new PortalChatHandler(config, initializer);
                if (sessionId != null) {
                    // A null id gets no adapter, and the topic registration below is skipped for
                    // it as well.
                    WmsAdapterRegistry.getAdapter(sessionId).connectionHandler = chatHandler;
                }
                try {
                    if (!WmsAdapterRegistry.isInitialized(sessionId)) {
                        // The anonymous message is addressed to the same WMS id it carries.
                        WmsMessage wmsChatMessage = new WmsChatMessage(sessionId);
                        wmsChatMessage.audience = sessionId;
                        RequestOptions options = ChatConfig.defaultOptions();
                        Hashtable auth = new Hashtable<>();
                        if (sessionId != null) {
                            WmsAdapterRegistry.getAdapter(sessionId).registerForTopic(wmsChatMessage, null, topic, options, auth);
                        }
                    }
                } catch (ProtocolException e) {
                    // A protocol failure is only logged; handlers are still registered and polling
                    // still set up.
                    ZohoDeskPortalSDK.Logger.checkAndLogMessage("WMSCommunicationException " + e.getMessage());
                }
                // registerHandlers reads visitorId, not sessionId, so callers must set visitorId
                // first, as loadSession and SessionInfoConsumer do.
                chatViewModel.registerHandlers();
            }
            // Each pass through this branch adds another subscriber, and each one fetches on its
            // own. debounce releases a value only after three quiet seconds: emissions at 0 s and
            // 2 s yield one value, the later, at 5 s.
            chatViewModel.disposables.add(chatViewModel.pollingSubject.debounce(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new PollTimerConsumer(chatViewModel, sdkInstance, session)));
        } else {
            // fetch chat messages if WMS already initialized
            if (shouldReInitiate) {
                // Here from is chatStartTime, unlike the polling fetch, which starts at 0.
                chatViewModel.fetchMessagesAuthorized(sdkInstance, session, chatStartTime, 50L);
            }
        }
    }

    /**
     * Moves a fresh session to initiated; a session already marked initiated returns at once. On
     * 200 the flag is set and the row saved, the live query sees it and SessionInfoConsumer skips
     * connecting because the row is initiated; then isLoading turns true. Failures post
     * SESSION_INIT_FAILED; other success codes change nothing.
     */
    public final void initiateChat(ChatRepository chatRepository, HashMap<String, Object> headers) {
        HashMap<String, Object> queryParams = new HashMap<>();
        HashMap<String, Object> preferences = new HashMap<>();
        preferences.put("language", language);
        queryParams.put("preferences", preferences);
        if (chatRepository.isInitiated) {
            return;
        }
        apiClient.initiate((ApiCallback) new CallbackHandler(new ErrorListener() {
            @Override
            public void onError(Exception e) {
                sessionInfoLiveData.postValue(ZDGCSessionInfo.SESSION_INIT_FAILED);
            }
        }, new ResponseListener<Void>() {
            @Override
            public void onResponse(Response<Void> response) {
                if (response.code() == 200) {
                    chatRepository.isInitiated = true;
                    saveSession(ChatWindowViewModel.this, chatRepository);
                    isLoading.postValue(true);
                }
            }
        }), appId, integOrgId, integOrgType, "initiate", chatRepository.sessionId, queryParams, headers);
    }

    /**
     * Fetches with a token header for users signed in after scope enhancement, else without
     * headers; if the token request fails, nothing is fetched and nothing is posted.
     */
    public final void fetchMessagesAuthorized(ZohoDeskPortalSDK sdkInstance, ChatRepository chatRepository, long from, long limit) {
        if (sdkInstance.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ZDPortalCallback.ZDPortalTokenCallback tokenCallback = new ZDPortalCallback.ZDPortalTokenCallback() {
                @Override
                public void onTokenSuccess(String token) {
                    HashMap<String, Object> headers = new HashMap<>();
                    headers.put("Authorization", "Zoho-oauthtoken " + token);
                    fetchMessages(sdkInstance, chatRepository, headers, from, limit);
                }

                @Override
                public void onException(ZDPortalException e) {
                }
            };
            ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
        } else {
            fetchMessages(sdkInstance, chatRepository, new HashMap<String, Object>(), from, limit);
        }
    }

    /**
     * Sends one chat step; queryParams and headers go to the service as given. The reply message
     * is converted and stored, a typing placeholder is put after it, the message is posted and
     * isLoading turns false. A failure posts the chat in errorLiveData, which stops later
     * conversions from overwriting that step.
     */
    public final void sendMessage(ZDChat chat, HashMap<String, Object> queryParams, HashMap<String, Object> headers) {
        CallbackHandler handler = new CallbackHandler(new ErrorListener() {
            @Override
            public void onError(Exception e) {
                ChatErrorHolder errorHolder = new ChatErrorHolder();
                errorHolder.chat = chat;
                errorLiveData.postValue(errorHolder);
            }
        }, new ResponseListener<ChatMessageDto>() {
            @Override
            public void onResponse(Response<ChatMessageDto> response) {
                ChatMessageDto chatMessage = response.body();
                ArrayList<ChatMessageDto> chatMessages = new ArrayList<>();
                chatMessages.add(chatMessage);
                ArrayList<ZDMessage> zdMessages = toZDMessages(chatMessages, appId);
                ZDMessage zdMessage = zdMessages.get(0);
                // Example: a reply with index 12 puts the placeholder at 13.
                showTypingAnimation(zdMessage.getChat(), currentSessionId, chatMessage.index + 1L);
                messagesLiveData.postValue(zdMessages);
                isLoading.postValue(false);
            }

        });
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("sessionId", currentSessionId);
        requestParams.put("appId", appId);
        requestParams.put("integOrgId", integOrgId);
        requestParams.put("integOrgType", integOrgType);
        requestParams.put("action", "chat");
        apiClient.service.sendMessage(requestParams, queryParams, headers).enqueue((Callback) handler);

    }

    /**
     * Uploads file as multipart field file with a progress listener; a missing file returns
     * silently. Each progress value is saved into a copy of message, and on success the copy gets
     * value 100, then the server's first attachment id, name, type and size when the reply lists
     * any. I/O failures post nothing; other failures post the message's chat as an error.
     */
    public final void uploadAttachment(File file, ZDMessage message, HashMap<String, Object> headers) {

        if (!file.exists()) {
            return;
        }
        CallbackHandler handler = new CallbackHandler(new ErrorListener() {
            @Override
            public void onError(Exception e) {
                if (!(e instanceof IOException) && !(e instanceof SocketException)) {
                    ChatErrorHolder errorHolder = new ChatErrorHolder();
                    errorHolder.chat = message.getChat();
                    errorLiveData.postValue(errorHolder);
                }
            }
        }, new ResponseListener<UploadResponse>() {
            @Override
            public void onResponse(Response<UploadResponse> response) {
                UploadResponse data = response.body();
                String path = file.getAbsolutePath();
                ZDMessage copiedMessage = null;
                try {
                    // Writing to a clone leaves the caller's message unchanged.
                    copiedMessage = message.clone();
                } catch (CloneNotSupportedException ignore) {
                }
                // Example: a reply listing attachment id a9 leaves value a9; no body or an empty
                // list leaves 100.
                copiedMessage.getChat().setValue("100");
                copiedMessage.getChat().setErrorMessage("");
                // The attachment URL points at the local file, not at the server.
                copiedMessage.getChat().getAttachment().setUrl(path);
                if (data != null && !data.attachments.isEmpty()) {
                    copiedMessage.getChat().setValue(data.attachments.get(0).id);
                    copiedMessage.getChat().getAttachment().setName(data.attachments.get(0).name);
                    copiedMessage.getChat().getAttachment().setType(data.attachments.get(0).type);
                    copiedMessage.getChat().getAttachment().setSize(data.attachments.get(0).size);
                }

                saveMessage(copiedMessage.getChat(), new ArrayList<ZDLayoutDetail>(copiedMessage.getLayouts()));
            }
        });
        FileRequestBody.ProgressListener progressListener = new FileRequestBody.ProgressListener() {

            @Override
            public void onProgress(int progress) {
                // Progress reported before the call is stored under this message id is dropped.
                if (!pendingUploads.containsKey(message.getChat().getMessageId())) {
                    return;
                }
                ArrayList<AttachmentInfo> attachmentInfos = new ArrayList<>();

                AttachmentInfo info = new AttachmentInfo();
                attachmentInfos.add(info);
                info.url = file.getAbsolutePath();
                info.name = file.getName();
                info.type = ZDUtil.getMimeType(file.getName());

                String path = file.getAbsolutePath();
                ZDMessage copiedMessage = null;
                try {
                    copiedMessage = message.clone();
                } catch (CloneNotSupportedException ignore) {
                }
                copiedMessage.getChat().setValue(String.valueOf(progress));
                copiedMessage.getChat().setErrorMessage("");
                copiedMessage.getChat().getAttachment().setUrl(path);

                if (!attachmentInfos.isEmpty()) {
                    copiedMessage.getChat().getAttachment().setName(attachmentInfos.get(0).name);
                    copiedMessage.getChat().getAttachment().setType(attachmentInfos.get(0).type);
                    // Name and type come from the local file name; size is kept from the original
                    // message.
                    copiedMessage.getChat().getAttachment().setSize(message.getChat().getAttachment().getSize());
                }

                saveMessage(copiedMessage.getChat(), new ArrayList<ZDLayoutDetail>(copiedMessage.getLayouts()));
            }
        };
        HashMap requestParams = Maps.hashMapOf("sessionId", currentSessionId, "appId", appId);
        requestParams.put("integOrgId", integOrgId);
        requestParams.put("integOrgType", integOrgType);
        requestParams.put("action", "attach");
        FileRequestBody requestBody = new FileRequestBody(file, progressListener);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<UploadResponse> call = apiClient.service.uploadAttachment(filePart, requestParams, headers);
        call.enqueue((Callback) handler);
        // Stored after enqueue, so only progress arriving after this line is saved.
        pendingUploads.put(message.getChat().getMessageId(), call);
    }

    /**
     * Re-initiates the current session without checking or saving isInitiated. On 200 isLoading
     * turns true and 1000 is emitted on pollingSubject, so a fetch follows three quiet seconds
     * later; failures are ignored.
     */
    public final void reinitiateChat(HashMap<String, Object> headers) {
        HashMap<String, Object> queryParams = new HashMap<>();
        HashMap<String, Object> preferences = new HashMap<>();
        preferences.put("language", language);
        queryParams.put("preferences", preferences);
        apiClient.initiate((ApiCallback) new CallbackHandler(new ErrorListener() {
            @Override
            public void onError(Exception e) {

            }
        }, new ResponseListener<Void>() {
            @Override
            public void onResponse(Response<Void> response) {
                if (response.code() == 200) {
                    isLoading.postValue(true);
                    pollingSubject.onNext(1000L);
                }
            }
        }), appId, integOrgId, integOrgType, "reinitiate", currentSessionId, queryParams, headers);
    }

    /**
     * Asks the server to move the chat to targetDepartment, sent as body field to. A reply message
     * with a non-empty id is converted, stored and posted; polling is triggered either way.
     */
    public final void transferChat(HashMap<String, Object> headers, String targetDepartment) {
        CallbackHandler handler = new CallbackHandler(new ErrorListener() {
            @Override
            public void onError(Exception e) {
                ChatErrorHolder holder = new ChatErrorHolder();
                // The holder has no chat, so toZDMessages drops nothing because of it.
                errorLiveData.postValue(holder);
            }
        }, new ResponseListener<ChatMessageDto>() {
            @Override
            public void onResponse(Response<ChatMessageDto> response) {
                ChatMessageDto chatMessage = response.body();
                if (chatMessage != null && !chatMessage.messageId.isEmpty()) {
                    ArrayList<ChatMessageDto> chatticsList = new ArrayList<>();
                    chatticsList.add(chatMessage);
                    ArrayList<ZDMessage> zdMessages = toZDMessages(chatticsList, appId);
                    messagesLiveData.postValue(zdMessages);
                }
                // Any value other than -1 makes PollTimerConsumer fetch after the debounce.
                pollingSubject.onNext(1000L);
            }
        });
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("sessionId", currentSessionId);
        requestParams.put("appId", appId);
        requestParams.put("integOrgId", integOrgId);
        requestParams.put("integOrgType", integOrgType);
        requestParams.put("action", "transfer");
        HashMap<String, Object> body = new HashMap<>();
        body.put("to", targetDepartment);
        apiClient.service.transferChat(requestParams, body, headers).enqueue((Callback) handler);
    }

    /**
     * Sends value as body field rating for the message's id; success does nothing here, failure
     * posts the message's chat as an error.
     */
    public final void rateMessage(String value, ZDMessage message, HashMap<String, Object> headers) {
        CallbackHandler handler = new CallbackHandler(new ErrorListener() {
            @Override
            public void onError(Exception e) {
                ChatErrorHolder errorHolder = new ChatErrorHolder();
                errorHolder.chat = message.getChat();
                errorLiveData.postValue(errorHolder);
            }
        }, new ResponseListener<Void>() {
            @Override
            public void onResponse(Response<Void> response) {
            }
        });
        HashMap requestParams = Maps.hashMapOf("sessionId", currentSessionId, "appId", appId);
        requestParams.put("integOrgId", integOrgId);
        requestParams.put("integOrgType", integOrgType);
        requestParams.put("messageId", message.getChat().getMessageId());
        requestParams.put("action", "rate");
        HashMap<String, Object> body = new HashMap<>();
        body.put("rating", value);
        apiClient.service.rateMessage(requestParams, body, headers).enqueue((Callback) handler);
    }

    public final void skipMessage(@Nullable ZDChat chat, HashMap<String, Object> headers) {
        // The typing placeholder appears one index past the skipped step before the request is
        // sent, so it shows even if the skip fails.
        showTypingAnimation(chat, currentSessionId, chat.getIndex() + 1L);
        CallbackHandler handler = new CallbackHandler(new ErrorListener() {
            @Override
            public void onError(Exception e) {
                ChatErrorHolder errorHolder = new ChatErrorHolder();
                errorHolder.chat = chat;
                errorLiveData.postValue(errorHolder);
            }
        }, new ResponseListener<ChatMessageDto>() {
            @Override
            public void onResponse(Response<ChatMessageDto> response) {
                // Only 200 clears isLoading; a failure posts the chat as an error instead.
                if (response.code() == 200) {
                    isLoading.postValue(false);
                }
            }
        });
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("sessionId", currentSessionId);
        requestParams.put("appId", appId);
        requestParams.put("integOrgId", integOrgId);
        requestParams.put("integOrgType", integOrgType);
        requestParams.put("messageId", chat.getMessageId());
        requestParams.put("action", "skip");
        apiClient.service.skipMessage(requestParams, headers).enqueue((Callback) handler);
    }

    /**
     * Attaches this window's listeners to the WMS adapter for visitorId: a CHAT listener with
     * empty callbacks, a custom-message handler that stores pushed imTalk messages, and an
     * ENTITYCHAT listener with empty callbacks.
     */
    public final void registerHandlers() {
        String chatWmsId = visitorId;
        ChatListener chatListener = new ChatListener() {
            @Override
            public void onTyping(String chatId, String userId) {}

            @Override
            public void onIdle(String chatId, String userId, String status) {}

            @Override
            public void onFileReceived(String chatId, String userId, String fileId, ChatFile file) {}

            @Override
            public void onParticipantsAdded(String chatId, String userId, String title, ArrayList participants, String time, String info) {}

            @Override
            public void onParticipantsRemoved(String chatId, String userId, String title, ArrayList participants, String time, String info) {}

            @Override
            public void onTitleChanged(String chatId, String userId, String title, String time) {}

            @Override
            public void onChatCreated(String chatId, String userId, String title, ArrayList participants, String time, String type,
                    String info, Hashtable meta) {}

            @Override
            public void onMessageEdited(String chatId, String userId, String userName, String messageId, String time, String type,
                    Object message, String status, String info, Object meta, String attachmentId, String attachmentName,
                    Object attachment) {}

            @Override
            public void onChatRead(String chatId, String userId) {}

            @Override
            public void onChatClosed(String chatId, String userId) {}

            @Override
            public void onMessage(String chatId, String userId, String userName, Object message, String messageId, String time,
                    String type, String status, boolean silent, String info, String replyTo, Object meta, String attachmentId,
                    Hashtable extras) {}

            @Override
            public void onMessageDeleted(String chatId, String userId, String messageId) {}

            @Override
            public void onInfoMessage(String chatId, String userId, String userName, String messageId, Object message, String time,
                    String type, String status, Boolean silent, String info, Object meta, String attachmentId, Hashtable extras) {}

            @Override
            public void onFileShared(String chatId, String userId, String fileId, ChatFile file) {}
        };
        if (chatWmsId != null) {
            WMSPEXAdapter adapter = WmsAdapterRegistry.getAdapter(chatWmsId);
            BaseChatAPI.handlerType type = BaseChatAPI.handlerType.CHAT;
            if (type != null) {
                ArrayList<ChatEventListener> listeners;
                if (adapter.handlers.containsKey(type.value())) {
                    listeners = adapter.handlers.get(type.value());
                } else {
                    listeners = new ArrayList<>();
                }
                // Each call builds a new listener, and contains compares this anonymous class by
                // identity, so repeated calls each append one more CHAT listener.
                if (!listeners.contains(chatListener)) {
                    listeners.add(chatListener);
                    adapter.handlers.put(type.value(), listeners);
                }
            }
        }
        String customWmsId = visitorId;
        CustomMessageHandler customMessageHandler = new CustomMessageHandler(3) {
            @Override
            public void onCustomMessage(Object o) {
                Hashtable ht = (Hashtable) o;
                // Only Hashtables whose type is imTalk and whose appId matches this window pass;
                // others are ignored.
                if (!ht.containsKey("type") || !ht.get("type").equals("imTalk") || !ht.get("appId").toString().equals(appId)) {
                    return;
                }
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("onCustomMessage : " + ht.toString());
                // Emitting -1 replaces a pending debounced value, so a scheduled fetch is dropped.
                // Example: a chat reply emits 8 at 0 s and a push at 1 s emits -1; at 4 s debounce
                // releases -1 and PollTimerConsumer ignores it.
                disposables.add(Completable.fromRunnable(new Runnable() {
                    @Override
                    public void run() {
                        pollingSubject.onNext(-1L);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe());
                long currentTime = System.currentTimeMillis();
                // keeps incoming messages at least one second apart
                long delayTime = lastTypingTime + 1000L - currentTime;
                // Example: lastTypingTime 10000 and a push at 10400 give a 600 ms delay and
                // lastTypingTime 11000; a push at 10500 then waits 1500 ms, until 12000.
                if (delayTime < 0) {
                    delayTime = 0;
                }
                lastTypingTime = currentTime + delayTime;

                // The timer runs on io; the push is converted when it fires, not when it arrives.
                Disposable disposable = Completable.timer(delayTime, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                String sessionId = currentSessionId;

                                ArrayList<ZDChat> messages = new ArrayList<>();

                                // A push without a Hashtable message stores nothing, though its -1
                                // and its delay slot are already spent.
                                if (ht == null || !ht.containsKey("message") || !(ht.get("message") instanceof Hashtable))
                                    return;
                                Hashtable br = (Hashtable) ht.get("message");
                                Hashtable layout = (Hashtable) br.get("layout");
                                // The chat takes currentSessionId as it stands when the timer
                                // fires.
                                ZDChat zdChat = com.zoho.desk.asap.livechat.ZDUtil.hashTableToChat(br, sessionId, ht.get("appId").toString());
                                messages.add(zdChat);
                                ArrayList<ZDLayoutDetail> layoutDetailsList = com.zoho.desk.asap.livechat.ZDUtil.getLayoutList(layout, zdChat);
                                // The insert runs on io; ChatMessageSendAction then gets the chat,
                                // its layouts and chatHandler on the main thread. Neither
                                // subscription is tied to disposables.
                                Disposable insertDisposable = Completable.fromRunnable(new MessageInsertTask(chatDao, messages, layoutDetailsList))
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ChatMessageSendAction(zdChat, layoutDetailsList, chatHandler), new NoOpConsumer());
                                new CompositeDisposable().add(insertDisposable);
                            }
                        });
                new CompositeDisposable().add(disposable);
            }

            @Override
            public void onStatus(String status, Object data) {}

            @Override
            public void onSubscribed(WmsTopic topic, Object data) {}

            @Override
            public void onStatusCode(Integer code, Object data) {}

            @Override
            public void onTopicMessage(WmsTopic topic, Object data, String chatId, String senderId, String senderName, String type,
                    Object message, String messageId, String time, String status, String info, String extras) {}
        };
        if (customWmsId != null) {
            // Replaces any custom handler the adapter had, so pushes go to the handler installed
            // last.
            WmsAdapterRegistry.getAdapter(customWmsId).customMessageHandler = customMessageHandler;
        }
        String entityWmsId = visitorId;
        EntityChatListener entityChatListener = new EntityChatListener() {
            @Override
            public void onTyping(String chatId, String userId) {}

            @Override
            public void onIdle(String chatId, String userId, String status) {}

            @Override
            public void onFileReceived(String chatId, String userId, String fileId, ChatFile file) {}

            @Override
            public void onParticipantsAdded(String chatId, String userId, String title, ArrayList participants, String time, String info) {}

            @Override
            public void onParticipantsRemoved(String chatId, String userId, String title, ArrayList participants, String time, String info) {}

            @Override
            public void onTitleChanged(String chatId, String userId, String title, String time) {}

            @Override
            public void onChatCreated(String chatId, String userId, String title, ArrayList participants, String time, String type,
                    String info, Hashtable meta) {}

            @Override
            public void onMessageEdited(String chatId, String userId, String userName, String messageId, String time, String type,
                    Object message, String status, String info, Object meta, String attachmentId, String attachmentName,
                    Object attachment) {}

            @Override
            public void onChatRead(String chatId, String userId) {}

            @Override
            public void onChatClosed(String chatId, String userId) {}

            @Override
            public void onMessage(String chatId, String userId, String userName, Object message, String messageId, String time,
                    String type, String status, boolean silent, String info, String replyTo, Object meta, String attachmentId,
                    Hashtable extras) {}

            @Override
            public void onMessageDeleted(String chatId, String userId, String messageId) {}

            @Override
            public void onInfoMessage(String chatId, String userId, String userName, String messageId, Object message, String time,
                    String type, String status, Boolean silent, String info, Object meta, String attachmentId, Hashtable extras) {}

            @Override
            public void onFileShared(String chatId, String userId, String fileId, ChatFile file) {}
        };
        // Unlike CHAT, an existing ENTITYCHAT list is cleared and removed first, so after this
        // call it holds only this window's listener.
        if (WmsAdapterRegistry.adapters.containsKey(entityWmsId)) {
            WMSPEXAdapter adapter = WmsAdapterRegistry.adapters.get(entityWmsId);
            BaseChatAPI.handlerType type = BaseChatAPI.handlerType.ENTITYCHAT;
            if (type != null && adapter.handlers.containsKey(type.value())) {
                ArrayList<ChatEventListener> listeners = adapter.handlers.get(type.value());
                if (listeners != null) {
                    listeners.clear();
                }
                adapter.handlers.remove(Integer.valueOf(type.value()));
            }
        }
        if (entityWmsId != null) {
            WMSPEXAdapter adapter = WmsAdapterRegistry.getAdapter(entityWmsId);
            BaseChatAPI.handlerType type = BaseChatAPI.handlerType.ENTITYCHAT;
            if (type != null) {
                ArrayList<ChatEventListener> listeners;
                if (adapter.handlers.containsKey(type.value())) {
                    listeners = adapter.handlers.get(type.value());
                } else {
                    listeners = new ArrayList<>();
                }
                if (!listeners.contains(entityChatListener)) {
                    listeners.add(entityChatListener);
                    adapter.handlers.put(type.value(), listeners);
                }
            }
        }
    }

    /**
     * Uploads with a token header for users signed in after scope enhancement, else without
     * headers; a failed token request drops the upload silently.
     */
    public final void uploadAttachmentAuthorized(ZohoDeskPortalSDK sdkInstance, File file, ZDMessage message) {
        if (sdkInstance.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ZDPortalCallback.ZDPortalTokenCallback tokenCallback = new ZDPortalCallback.ZDPortalTokenCallback() {
                @Override
                public void onTokenSuccess(String token) {
                    HashMap<String, Object> headers = new HashMap<>();
                    headers.put("Authorization", "Zoho-oauthtoken " + token);
                    uploadAttachment(file, message, headers);
                }

                @Override
                public void onException(ZDPortalException e) {

                }
            };
            ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
        } else {
            uploadAttachment(file, message, new HashMap<String, Object>());
        }
    }

}
