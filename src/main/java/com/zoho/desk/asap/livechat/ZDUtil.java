/*
 * Static helpers for the live-chat module that tear down a user's chat state, turn server message
 * maps into ZDChat objects and flat layout rows, decide when a chat needs confirmation, open the
 * chat screen or fall back to a config sync, save downloaded attachments, and map locale codes.
 * Teardown runs in this order: clearData disconnects the user's socket adapter, asks the chat SDK
 * to clear its data, clears the chat database in the background, and deletes attachment files. On
 * the message path, hashTableToChat stores the message's layout as a JSON string, and
 * getLayoutDetailList or getLayoutList expand a layout into ZDLayoutDetail rows. Each row is
 * passed to applyConfirmationRules, which can only switch flags on the chat to true. Two static
 * flags are shared across calls: one stops the clear-data contract from being registered twice,
 * and one stops checkAndShow from replacing a theme that was already set.
 */
package com.zoho.desk.asap.livechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.core.graphics.ColorUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.livechat.chatwindow.ZDChatActivity;
import com.zoho.desk.asap.livechat.database.ZDGCDatabase;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;
import com.zoho.desk.conversation.pojo.ZDActorInfo;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.util.ZDThemeUtil;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import maps.Maps;
import okhttp3.ResponseBody;
import io.reactivex.schedulers.Schedulers;
import wmsregistry.WmsAdapterRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

/**
 * Every member is static, and the only state is the two public flags below.
 */
public class ZDUtil {

    /**
     * clearDataCallback sets this to true after it registers the clear-data contract, so that
     * contract is registered once per process. Nothing in this class sets it back to false.
     */
    public static boolean isClearCallbackRegistered = false;

    /**
     * setThemeResource sets this to true. checkAndShow reads it and applies the light theme only
     * when no theme resource has been set yet.
     */
    public static boolean themeResourceSet = false;

    /**
     * The caller's callback reports success only after the database tables are cleared, and that
     * result arrives on the main thread. A failure from either the SDK clear or the database clear
     * goes to onFailed.
     */
    public static void clearData(final ZDClearDataInterface callback) {
        // The connection check takes the raw user id, which may be null. The null check comes only
        // after it, and guards the map lookup and the removal.
        if (WmsAdapterRegistry.isConnected(ZDPortalLiveChat.userId)) {
            String userId = ZDPortalLiveChat.userId;
            if (userId != null) {
                // After disconnecting, the adapter is removed from the registry map, so a later
                // lookup for the same user finds no adapter at all rather than a disconnected one.
                if (WmsAdapterRegistry.adapters.containsKey(userId)) {
                    WmsAdapterRegistry.adapters.get(userId).disconnect();
                    WmsAdapterRegistry.adapters.remove(userId);
                }
            }

            ZohoDeskPortalSDK.Logger.checkAndLogMessage("PEX Disconnected");
        }
        ZDChatSDK.clearData(new ZDClearDataInterface() {
            @Override
            public void onClearedSuccess() {
                // The database is opened with the context stored in the chat SDK, so ZDChatSDK
                // must already be initialised when this runs.
                ZDGCDatabase database = ZDGCDatabase.getDatabase(ZDChatSDK.getInstance().context);
                CompositeDisposable bag = new CompositeDisposable();
                // clearAllTables blocks, so it runs on the io scheduler. observeOn then moves the
                // result back to the main thread, so the caller's callback can touch views.
                bag.add(Completable.fromRunnable(new Runnable() {
                            @Override
                            public void run() {
                                database.clearAllTables();
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                callback.onClearedSuccess();
                                // This completable finishes once, so disposing the bag after the
                                // success callback releases the subscription.
                                if (!bag.isDisposed()) {
                                    bag.dispose();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                callback.onFailed(throwable);
                            }
                        }));
                // This log line is written as soon as the clear is scheduled, not when the
                // background clear finishes.
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("DataBase Cleared");
            }

            @Override
            public void onFailed(Throwable t) {
                callback.onFailed(t);
            }
        });

        // This runs synchronously on the calling thread and does not wait for the SDK clear above.
        // Attachment files are therefore deleted whether or not the database clear later succeeds.
        clearLocalData();
    }

    /**
     * Flattens a layout JSON into one ZDLayoutDetail per element. The JSON is an object whose
     * values are arrays of rows. Each row is an object with an optional "arrangement" string, and
     * every other key holds an array of elements. A null or empty json gives an empty list.
     */
    public static ArrayList<ZDLayoutDetail> getLayoutDetailList(String json,ZDChat chat) {
        ArrayList<ZDLayoutDetail> layoutList = new ArrayList<>();
        if(json != null && !json.isEmpty()) {
            Gson gson = new Gson();
            // Parsing into a raw Hashtable makes Gson return nested objects as LinkedTreeMap and
            // arrays as ArrayList, which is why the casts below use those types.
            Hashtable<String, Object> layout = gson.fromJson(json, Hashtable.class);
            for (String key : layout.keySet()) {
                ArrayList<LinkedTreeMap<String, Object>> rowList = (ArrayList<LinkedTreeMap<String, Object>>) layout.get(key);
                for (int i = 0; i < rowList.size(); i++) {
                    LinkedTreeMap<String, Object> element = rowList.get(i);
                    // The arrangement is reset for each row. LinkedTreeMap keeps insertion order,
                    // so an arrangement reaches only the element groups listed after the
                    // "arrangement" key; groups listed before it get "".
                    String arrangement = "";

                    for (String key1 : element.keySet()) {
                        if (key1.equals("arrangement")) {
                            arrangement = element.get(key1).toString();;
                        } else {
                            ArrayList<LinkedTreeMap<String, Object>> content = (ArrayList<LinkedTreeMap<String, Object>>) element.get(key1);
                            int size = content.size();
                            for (int j = 0; j < size; j++) {
                                LinkedTreeMap<String, Object> e = content.get(j);
                                ZDLayoutDetail layoutDetail = new ZDLayoutDetail();
                                layoutDetail.setArrangement(arrangement);
                                // An element without an id gets one built from the message id, the
                                // row index and the element index. For example, message "m1", row
                                // 2, element 0 gives "m1_2_0". The element index restarts for each
                                // group in a row, so two groups in the same row can produce the
                                // same id.
                                if(e.containsKey("id")) {
                                    layoutDetail.setId(e.get("id").toString());
                                } else {
                                    layoutDetail.setId(chat.getMessageId()+"_"+i+"_"+j);
                                }
                                layoutDetail.setMessageId(chat.getMessageId());
                                if(e.containsKey("type")) {
                                    layoutDetail.setType(e.get("type").toString());
                                }
                                layoutDetail.setRowIndex(i);
                                // These checks are separate ifs, not else-if. If an element
                                // carries several content keys, the last match in this order
                                // becomes the content. Each value is serialised back to a JSON
                                // string.
                                if(e.containsKey("html")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("html")));
                                }if(e.containsKey("text")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("text")));
                                }if(e.containsKey("url")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("url")));
                                }if(e.containsKey("button")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("button")));
                                    LinkedTreeMap<String, Object> holder = (LinkedTreeMap<String, Object>) e.get("button");;
                                    // The chat's value is split on commas, and the element counts
                                    // as selected when its "value" equals one of the parts, either
                                    // bare or wrapped as ["value"]. For example, chat value "a,b"
                                    // selects elements valued a and b, and chat value ["yes"]
                                    // selects the element valued yes. chat.getValue() must be
                                    // non-null here.
                                    ArrayList<String> valueList = new ArrayList<>(Arrays.asList(chat.getValue().split(",")));
                                    String value = (String) holder.get("value");
                                    layoutDetail.setSelected(valueList.contains(value) || valueList.contains("[\""+value+"\"]"));
                                }if(e.containsKey("emoji")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("emoji")));
                                    LinkedTreeMap<String, Object> holder = (LinkedTreeMap<String, Object>) e.get("emoji");;
                                    ArrayList<String> valueList = new ArrayList<>(Arrays.asList(chat.getValue().split(",")));
                                    String value = (String) holder.get("value");
                                    layoutDetail.setSelected(valueList.contains(value) || valueList.contains("[\""+value+"\"]"));
                                }if(e.containsKey("input")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("input")));
                                }if(e.containsKey("image")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("image")));
                                    LinkedTreeMap<String, Object> holder = (LinkedTreeMap<String, Object>) e.get("image");;
                                    ArrayList<String> valueList = new ArrayList<>(Arrays.asList(chat.getValue().split(",")));
                                    String value = (String) holder.get("value");
                                    layoutDetail.setSelected(valueList.contains(value) || valueList.contains("[\""+value+"\"]"));
                                }if(e.containsKey("video")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("video")));
                                    LinkedTreeMap<String, Object> holder = (LinkedTreeMap<String, Object>) e.get("video");;
                                    ArrayList<String> valueList = new ArrayList<>(Arrays.asList(chat.getValue().split(",")));
                                    String value = (String) holder.get("value");
                                    layoutDetail.setSelected(valueList.contains(value) || valueList.contains("[\""+value+"\"]"));
                                }if(e.containsKey("audio")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("audio")));
                                    LinkedTreeMap<String, Object> holder = (LinkedTreeMap<String, Object>) e.get("audio");;
                                    ArrayList<String> valueList = new ArrayList<>(Arrays.asList(chat.getValue().split(",")));
                                    String value = (String) holder.get("value");
                                    layoutDetail.setSelected(valueList.contains(value) || valueList.contains("[\""+value+"\"]"));
                                }if(e.containsKey("card")) {
                                    layoutDetail.setContent(new Gson().toJson(e.get("card")));
                                    LinkedTreeMap<String, Object> holder = (LinkedTreeMap<String, Object>) e.get("card");;
                                    ArrayList<String> valueList = new ArrayList<>(Arrays.asList(chat.getValue().split(",")));
                                    String value = (String) holder.get("value");
                                    layoutDetail.setSelected(valueList.contains(value) || valueList.contains("[\""+value+"\"]"));
                                }

                                // Confirmation rules run once per element, after its id, type and
                                // content are set. The chat ends up flagged if any single element
                                // qualifies.
                                ZDUtil.applyConfirmationRules(layoutDetail,chat);
                                layoutList.add(layoutDetail);
                            }
                        }
                    }
                }
            }
        }
        return layoutList;
    }

    /**
     * Does the same row and element walk as getLayoutDetailList, but over a map that is already
     * parsed into Hashtable nodes, and it computes no selection state. A null layout gives an
     * empty list.
     */
    public static ArrayList<ZDLayoutDetail> getLayoutList(Map<String, Object> layout,ZDChat chat) {
        ArrayList<ZDLayoutDetail> layoutList = new ArrayList<>();
        if(layout == null)return layoutList;
        for (String key : layout.keySet()) {
            ArrayList<Hashtable<String, Object>> rowList = (ArrayList<Hashtable<String, Object>>) layout.get(key);
            for (int i = 0; i < rowList.size(); i++) {
                Hashtable<String, Object> element = rowList.get(i);
                String arrangement = "";
                for (String key1 : element.keySet()) {
                    if (key1.equals("arrangement")) {
                        arrangement = element.get(key1).toString();;
                    } else {
                        ArrayList<Hashtable<String, Object>> content = (ArrayList<Hashtable<String, Object>>) element.get(key1);
                        int size = content.size();
                        for (int j = 0; j < size; j++) {
                            Hashtable<String, Object> e = content.get(j);
                            ZDLayoutDetail layoutDetail = new ZDLayoutDetail();
                            layoutDetail.setArrangement(arrangement);
                            if(e.containsKey("id")) {
                                layoutDetail.setId(e.get("id").toString());
                            } else {
                                layoutDetail.setId(chat.getMessageId()+"_"+i+"_"+j);
                            }
                            layoutDetail.setMessageId(chat.getMessageId());
                            if(e.containsKey("type")) {
                                layoutDetail.setType(e.get("type").toString());
                            }
                            layoutDetail.setRowIndex(i);
                            if(e.containsKey("html")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("html")));
                            }if(e.containsKey("text")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("text")));
                            }if(e.containsKey("button")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("button")));
                            }if(e.containsKey("emoji")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("emoji")));
                            }if(e.containsKey("input")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("input")));
                            }if(e.containsKey("image")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("image")));
                            }if(e.containsKey("video")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("video")));
                            }if(e.containsKey("audio")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("audio")));
                            }if(e.containsKey("card")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("card")));
                            }if(e.containsKey("url")) {
                                layoutDetail.setContent(new Gson().toJson(e.get("url")));
                            }

                            ZDUtil.applyConfirmationRules(layoutDetail,chat);
                            layoutList.add(layoutDetail);
                        }
                    }
                }
            }
        }
        return layoutList;
    }

    // Marks the chat as skippable or as needing confirmation, based on the layout's id, type and action
    public static void applyConfirmationRules(ZDLayoutDetail layoutDetail,ZDChat chat) {
        Gson gson = new Gson();
        String type = layoutDetail.getType();
        // The content is parsed back from the JSON string set by the layout builders. For an INPUT
        // element it must be an object with a "type" key, and for media and button types it must
        // have an "action" key.
        Hashtable<String, Object> content = gson.fromJson(layoutDetail.getContent(), Hashtable.class);

        // An element whose id is "skip" makes the whole chat skippable, whatever its type.
        if(layoutDetail.getId().equals("skip")) {
            chat.setSkippable(true);
        }

        if(type.equals("INPUT")) {
            String inputType = content.get("type").toString();

            // All listed input types fall through to the same flag, so no break is needed. Any
            // input type not listed leaves the confirmation flag unchanged.
            switch (inputType)
            {
                case "TEXT":
                case "DATE":
                case "TIME":
                case "DATETIME":
                case "NUMBER":
                case "URL":
                case "EMAIL":
                case "CURRENCY":
                case "SLIDER":
                case "FILE":
                    chat.setShowConfirmation(true);
            }

        } else {
            switch (type) {
                case "VIDEO":
                case "EMOJI":
                case "IMAGE":
                case "BUTTON":
                case "AUDIO":
                    // For media and button types, confirmation depends on the action, and "skip"
                    // elements never trigger it. For example, BUTTON id "skip" with action SELECT
                    // only makes the chat skippable. BUTTON id "b1" with action REPLY also sets
                    // confirmation.
                    String action = content.get("action").toString();
                    if(!layoutDetail.getId().equals("skip") && (action.equals("SELECT") || action.equals("REPLY"))) {
                        chat.setShowConfirmation(true);
                    }
                    break;
                // A CARD element always sets confirmation, with no action check.
                case "CARD":
                    chat.setShowConfirmation(true);
                    break;
            }
        }
    }

    /**
     * Copies a server message map into a ZDChat. Scalar fields are copied only when their key is
     * present. The method then reads the first meta entry for selection, skip, rating or bot
     * status, builds actor and attachment objects, and stores nested text, info, externalInfo and
     * layout as JSON strings.
     */
    public static ZDChat hashTableToChat(Hashtable<String, Object> map, String sessionID, String appId) {
        ZDChat chat = new ZDChat();
        chat.setAppId(appId);
        if (map.containsKey("status")) {
            chat.setStatus(map.get("status").toString());
        }
        if (map.containsKey("id")) {
            chat.setMessageId(map.get("id").toString());
        }
        if (map.containsKey("displayMessage")) {
            chat.setMessage(map.get("displayMessage").toString());
        }
        if (map.containsKey("index")) {
            // The index's string form must be a plain integer such as "12"; a form like "12.0"
            // makes Long.parseLong throw.
            chat.setIndex(Long.parseLong(map.get("index").toString()));
        }
        if (map.containsKey("type")) {
            chat.setType(map.get("type").toString());
        }
        if (map.containsKey("createdTime")) {
            chat.setCreatedTime(map.get("createdTime").toString());
        }
        if (map.containsKey("direction")) {
            chat.setDirection(map.get("direction").toString());
        }
        if (map.containsKey("meta")) {
            // Only the first meta entry is read, so the meta list must be non-empty. Any further
            // entries are ignored.
            ArrayList<Hashtable<String, Object>> list = (ArrayList<Hashtable<String, Object>>) map.get("meta");
            Hashtable<String, Object> meta = list.get(0);
            String name = (String) meta.get("name");
            String value = (String) meta.get("value");
            // A selected reply replaces the displayed message with the chosen value. That value is
            // also stored as the chat value, which getLayoutDetailList splits to mark elements as
            // selected.
            if (name.equals("GC_SELECTED")) {
                chat.setMessage(value);
                chat.setValue(value);
                chat.setSkipped(false);
                chat.setClickable(false);
            } else if (name.equals("GC_SKIPPED")) {
                chat.setSkipped(true);
                chat.setClickable(false);
            } else if (name.equals("REACTION")) {
                chat.setRated(true);
                // A REACTION value must parse as an int, because it becomes the rating.
                chat.setRating(Integer.parseInt(value));
            } else if(name.equals("BOT_REPLY_STATUS")) {
                if(value.equals("NO_ANSWER")) {
                    // The message checked here was set from displayMessage earlier in this method.
                    // A NO_ANSWER status turns on the submit-ticket option, except when the
                    // message is exactly that prompt text.
                    if(!chat.getMessage().equals("Can you please elaborate your query ?")) {
                        chat.setShowSubmitTicket(true);
                    }
                }
            }
        } else {
            // A message with no meta is clickable.
            chat.setClickable(true);
        }
        if (map.containsKey("actor")) {
            Hashtable<String, Object> actor = (Hashtable<String, Object>) map.get("actor");
            ZDActorInfo actorInfo = new ZDActorInfo();
            if (actor.containsKey("service"))
                actorInfo.setService((String) actor.get("service"));
            if (actor.containsKey("name"))
                actorInfo.setName((String) actor.get("name"));
            if (actor.containsKey("type"))
                actorInfo.setType((String) actor.get("type"));
            if (actor.containsKey("id"))
                actorInfo.setId((String) actor.get("id"));
            if (actor.containsKey("photoUrl"))
                actorInfo.setPhotoUrl((String) actor.get("photoUrl"));

            chat.setActorInfo(actorInfo);
        }
        if (map.containsKey("attachment")) {
            Hashtable<String, Object> att = (Hashtable<String, Object>) map.get("attachment");
            ZDAttachment attachment = new ZDAttachment();
            if (att.containsKey("url"))
                attachment.setUrl(att.get("url").toString());
            if (att.containsKey("name"))
                attachment.setName(att.get("name").toString());
            if (att.containsKey("size"))
                attachment.setSize(att.get("size").toString());
            if (att.containsKey("type"))
                attachment.setType(att.get("type").toString());
            if (att.containsKey("createdTime"))
                attachment.setCreatedTime(att.get("createdTime").toString());
            if (att.containsKey("id"))
                attachment.setId(att.get("id").toString());

            chat.setAttachment(attachment);
        }

        // Clickable is applied again here and becomes true unless the first meta name is
        // GC_SELECTED or GC_SKIPPED. For example, a REACTION message ends clickable, while a
        // GC_SKIPPED message stays not clickable from the branch above.
        if (!map.containsKey("meta") || !Arrays.asList("GC_SELECTED", "GC_SKIPPED").contains(((ArrayList<Hashtable<String, Object>>) map.get("meta")).get(0).get("name"))) {
            chat.setClickable(true);
        }
        // Every converted chat starts unsubmitted and is tied to the given session.
        chat.setSubmitted(false);
        chat.setSessionId(sessionID);

        Gson gson = new Gson();

        // Nested values are stored as JSON strings. The layout string can later be passed to
        // getLayoutDetailList.
        if (map.containsKey("text")) {
            chat.setText(gson.toJson(map.get("text")));
        }
        if (map.containsKey("info")) {
            chat.setInfo(gson.toJson(map.get("info")));
        }
        if (map.containsKey("externalInfo")) {
            chat.setExternalInfo(gson.toJson(map.get("externalInfo")));
        }
        if (map.containsKey("layout")) {
            chat.setLayout(gson.toJson(map.get("layout")));
        }

        return chat;
    }

    /**
     * If neither chat feature is enabled in preferences, the method logs and, unless the help
     * center opened it, starts a config sync. On success, that sync calls this method again with
     * openedFromHC set to true. If the flags are still off on that second call, it logs and
     * returns instead of syncing again. Otherwise it makes sure a theme is set, opens
     * ZDChatActivity and refreshes the config.
     */
    public static void checkAndShow(final Activity activity, boolean openedFromHC) {
        ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext());
        boolean zGuideEnabled = prefUtil.isZiaGuideEnabled();
        boolean zBotEnabled = prefUtil.isZiaBotEnabled();
        if (!zGuideEnabled && !zBotEnabled) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Chat not enabled");
            if (!openedFromHC) {
                initSyncAndStartHelpCenter(activity, true);
            }
            return;
        }
        if (!themeResourceSet) {
            setThemeResource(R.style.deskTheme_Light);
        }
        // The activity is started from an Activity, although the Intent is built with the
        // application context.
        Intent intent = new Intent(activity.getApplicationContext(), ZDChatActivity.class);
        activity.startActivity(intent);
        // This sync passes false, so it refreshes the config in the background without calling
        // checkAndShow again.
        initSyncAndStartHelpCenter(activity, false);
    }

    /**
     * Exceptions and serverHitNeeded are ignored. When startHelpCenter is true and the sync does
     * not succeed, nothing further opens.
     */
    public static void initSyncAndStartHelpCenter(final Activity activity, final boolean startHelpCenter) {
        ZohoDeskAPIImpl.getInstance(activity.getApplicationContext()).checkAndSyncASAPConfig(new ZDPortalCallback.ASAPSyncCallback() {
            @Override
            public void onASAPSyncSuccess() {
                if (startHelpCenter) {
                    ZDUtil.checkAndShow(activity, true);
                }
            }

            @Override
            public void onException(ZDPortalException exception) {

            }

            @Override
            public void serverHitNeeded() {

            }
        });
    }

    /**
     * The clear-data contract is registered only when the API instance exists and the flag is
     * false. The authentication contract is registered on every call, outside that guard, so
     * ZohoDeskAPIImpl.getInstance() must be non-null by then.
     */
    public static void clearDataCallback() {
        if (ZohoDeskAPIImpl.getInstance() != null && !isClearCallbackRegistered) {
            ZohoDeskAPIImpl.getInstance().registerClearDataContract(new APIProviderContract.ClearDataContract() {
                @Override
                public void clearData(Context context) {
                    // A clear started through the contract passes empty callbacks, so its result
                    // is not reported anywhere.
                    ZDUtil.clearData(new ZDClearDataInterface() {
                        @Override
                        public void onClearedSuccess() {

                        }

                        @Override
                        public void onFailed(Throwable t) {

                        }
                    });
                }
            });
            isClearCallbackRegistered = true;
        }
        ZohoDeskAPIImpl.getInstance().registerAuthenticationContract(new AuthenticationContract());
    }

    /**
     * Deletes the files directly inside the attachments folder. File.delete does not remove a
     * non-empty subfolder. listFiles returns null when the folder is missing, and any exception is
     * swallowed.
     */
    public static void clearLocalData() {
        CompositeDisposable bag = new CompositeDisposable();
        try {
            File downloadFolder = new File(ZDChatSDK.getInstance().context.getFilesDir().getAbsolutePath(), com.zoho.desk.conversation.util.ZDUtil.attachmentsFolder);
            if (downloadFolder.listFiles() != null) {
                for (File file : downloadFolder.listFiles()) {
                    file.delete();
                }
            }
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Local Files Cleared");
        } catch (Exception e) {

        } finally {
            bag.dispose();
        }
    }

    public static void closeKeyBoard(View view) {
        // Focus is cleared first, then the soft keyboard is hidden using the view's window token.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sets the button's text colour from a theme attribute when enabled, and the same colour at
     * alpha 77 of 255 (about 30%) when disabled. ColorStateList uses the first state set that
     * matches, so the enabled entry comes first.
     */
    public static void createTapToSendSelector(@AttrRes int attrColor, TextView btnSubmit) {
        int colors[] = {com.zoho.desk.conversation.util.ZDUtil.getColorFromAttr(attrColor, btnSubmit.getContext()),
                ColorUtils.setAlphaComponent(com.zoho.desk.conversation.util.ZDUtil.getColorFromAttr(attrColor, btnSubmit.getContext()), 77)};
        int states[][] = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        btnSubmit.setTextColor(colorStateList);
    }

    /**
     * For example, type "image" and name "a.png" give "image_a.png".
     */
    public static String getAttachmentFileName(String type, String name) {
        return type+"_"+name;
    }

    /**
     * Maps a language or locale code to a language_REGION form. Keys exist in three lowercase
     * forms: language only, hyphenated and underscored. The lookup is case-sensitive, so "pt-pt"
     * gives "pt_PT", while "de_DE" or "zh_tw" fall back to en_US. The map is rebuilt on every
     * call.
     */
    public static String getConvertedLocalFromMap(String key) {
       // The map returned by Maps.hashMapOf must accept put, since the rest of the table is added
       // to it.
       Map<String, String> map = Maps.hashMapOf("af", "af_ZA", "ar", "ar_EG");
       map.put("bg", "bg_BG");
       map.put("bn", "bn_IN");
       map.put("ca", "ca_ES");
       map.put("cs", "cs_CZ");
       map.put("da", "da_DK");
       map.put("de", "de_DE");
       map.put("el", "el_GR");
       map.put("en", "en_US");
       map.put("en-gb", "en_GB");
       map.put("es", "es_ES");
       map.put("fa", "fa_IR");
       map.put("fi", "fi_FI");
       map.put("fr", "fr_FR");
       map.put("fr-ca", "fr_CA");
       map.put("gu", "gu_IN");
       map.put("he", "he_IL");
       map.put("hi", "hi_IN");
       map.put("hr", "hr_HR");
       map.put("hu", "hu_HU");
       map.put("id", "id_ID");
       map.put("it", "it_IT");
       map.put("ja", "ja_JP");
       map.put("ka", "ka_GE");
       map.put("kk", "kk_KZ");
       map.put("kn", "kn_IN");
       map.put("ko", "ko_KR");
       map.put("ml", "ml_IN");
       map.put("mr", "mr_IN");
       map.put("ms", "ms_MY");
       map.put("nb", "nb_NO");
       map.put("nl", "nl_NL");
       map.put("pl", "pl_PL");
       map.put("pt", "pt_PT");
       map.put("ro", "ro_RO");
       map.put("ru", "ru_RU");
       map.put("sk", "sk_SK");
       map.put("sl", "sl_SI");
       map.put("sv", "sv_SE");
       map.put("ta", "ta_IN");
       map.put("te", "te_IN");
       map.put("th", "th_TH");
       map.put("tr", "tr_TR");
       map.put("uk", "uk_UA");
       map.put("ur", "ur_PK");
       map.put("vi", "vi_VN");
       map.put("zh", "zh_CN");
       map.put("zh-tw", "zh_TW");


       // The hyphenated region keys cover the same languages as above. "en-gb", "fr-ca" and
       // "zh-tw" appear only in the language-only group and have no underscored form.
       map.put("af-za", "af_ZA");
       map.put("ar-eg", "ar_EG");
       map.put("bg-bg", "bg_BG");
       map.put("bn-in", "bn_IN");
       map.put("ca-es", "ca_ES");
       map.put("cs-cz", "cs_CZ");
       map.put("da-dk", "da_DK");
       map.put("de-de", "de_DE");
       map.put("el-gr", "el_GR");
       map.put("en-us", "en_US");
       map.put("es-es", "es_ES");
       map.put("fa-ir", "fa_IR");
       map.put("fi-fi", "fi_FI");
       map.put("fr-fr", "fr_FR");
       map.put("gu-in", "gu_IN");
       map.put("he-il", "he_IL");
       map.put("hi-in", "hi_IN");
       map.put("hr-hr", "hr_HR");
       map.put("hu-hu", "hu_HU");
       map.put("id-id", "id_ID");
       map.put("it-it", "it_IT");
       map.put("ja-jp", "ja_JP");
       map.put("ka-ge", "ka_GE");
       map.put("kk-kz", "kk_KZ");
       map.put("kn-in", "kn_IN");
       map.put("ko-kr", "ko_KR");
       map.put("ml-in", "ml_IN");
       map.put("mr-in", "mr_IN");
       map.put("ms-my", "ms_MY");
       map.put("nb-no", "nb_NO");
       map.put("nl-nl", "nl_NL");
       map.put("pl-pl", "pl_PL");
       map.put("pt-pt", "pt_PT");
       map.put("ro-ro", "ro_RO");
       map.put("ru-ru", "ru_RU");
       map.put("sk-sk", "sk_SK");
       map.put("sl-si", "sl_SI");
       map.put("sv-se", "sv_SE");
       map.put("ta-in", "ta_IN");
       map.put("te-in", "te_IN");
       map.put("th-th", "th_TH");
       map.put("tr-tr", "tr_TR");
       map.put("uk-ua", "uk_UA");
       map.put("ur-pk", "ur_PK");
       map.put("vi-vn", "vi_VN");
       map.put("zh-cn", "zh_CN");

       map.put("af_za", "af_ZA");
       map.put("ar_eg", "ar_EG");
       map.put("bg_bg", "bg_BG");
       map.put("bn_in", "bn_IN");
       map.put("ca_es", "ca_ES");
       map.put("cs_cz", "cs_CZ");
       map.put("da_dk", "da_DK");
       map.put("de_de", "de_DE");
       map.put("el_gr", "el_GR");
       map.put("en_us", "en_US");
       map.put("es_es", "es_ES");
       map.put("fa_ir", "fa_IR");
       map.put("fi_fi", "fi_FI");
       map.put("fr_fr", "fr_FR");
       map.put("gu_in", "gu_IN");
       map.put("he_il", "he_IL");
       map.put("hi_in", "hi_IN");
       map.put("hr_hr", "hr_HR");
       map.put("hu_hu", "hu_HU");
       map.put("id_id", "id_ID");
       map.put("it_it", "it_IT");
       map.put("ja_jp", "ja_JP");
       map.put("ka_ge", "ka_GE");
       map.put("kk_kz", "kk_KZ");
       map.put("kn_in", "kn_IN");
       map.put("ko_kr", "ko_KR");
       map.put("ml_in", "ml_IN");
       map.put("mr_in", "mr_IN");
       map.put("ms_my", "ms_MY");
       map.put("nb_no", "nb_NO");
       map.put("nl_nl", "nl_NL");
       map.put("pl_pl", "pl_PL");
       map.put("pt_pt", "pt_PT");
       map.put("ro_ro", "ro_RO");
       map.put("ru_ru", "ru_RU");
       map.put("sk_sk", "sk_SK");
       map.put("sl_si", "sl_SI");
       map.put("sv_se", "sv_SE");
       map.put("ta_in", "ta_IN");
       map.put("te_in", "te_IN");
       map.put("th_th", "th_TH");
       map.put("tr_tr", "tr_TR");
       map.put("uk_ua", "uk_UA");
       map.put("ur_pk", "ur_PK");
       map.put("vi_vn", "vi_VN");
       map.put("zh_cn", "zh_CN");

        // Unknown locales fall back to en_US
        if(!map.containsKey(key)) {
            key = "en_us";
        }

        return map.get(key);
    }

    /**
     * Copies a response body into the attachments folder and returns the absolute path. It returns
     * null when the name resolves outside that folder or when the copy fails.
     */
    public static String saveDownloadedFile(Context context, String name, ResponseBody body) {
        File downloadFolder = new File(context.getFilesDir().getAbsolutePath(), com.zoho.desk.conversation.util.ZDUtil.attachmentsFolder);
        // mkdir creates only the last folder level, so the app's files directory must already
        // exist.
        if (!downloadFolder.exists()) {
            downloadFolder.mkdir();
        }

        File downloadFile = new File(downloadFolder, name);
        // The containment check runs before any file is created. For example, a name of "../x"
        // resolves to the parent of the folder and returns null.
        if (!isInsideFolder(downloadFolder, downloadFile)) {
            return null;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            // If a file with this name already exists, createNewFile returns false and
            // FileOutputStream truncates it, so the old contents are overwritten.
            downloadFile.createNewFile();

            int read;
            byte[] bytes = new byte[4096];
            is = body.byteStream();
            os = new FileOutputStream(downloadFile);
            // The stream is copied in 4096-byte chunks until read returns -1.
            while ((read = is.read(bytes)) != -1) {
                os.write(bytes, 0, read);
            }

            os.flush();

        } catch (Exception e) {
            // A failed copy deletes the partial file, so no truncated attachment is left behind
            // under this name.
            downloadFile.delete();
            return null;
        } finally {
            // Both streams are closed on the success path and on the failure path, and errors
            // during close are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }

        // A failure during the copy deletes the partial file and returns null above, so this path
        // is only returned after the copy completes.
        return downloadFile.getAbsolutePath();
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * trailing separator stops a sibling folder from matching by prefix. For example, "/f/attX/a"
     * does not start with "/f/att/". If either canonical path cannot be resolved, the result is
     * false and the save is refused.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sets the flag after applying the theme, so a later checkAndShow keeps this theme instead of
     * applying the light default.
     */
    public static void setThemeResource(int themeRes) {
        ZDThemeUtil.getInstance().setThemeResource(themeRes);
        themeResourceSet = true;
    }

}
