/*
 * Runs a chat window screen: it finds the chat views, builds the chat view model through a factory
 * with the repository and local data source made at construction, and turns each chat-window
 * interaction into a view-model call. These interactions include send, skip, rate, upload,
 * download, paging and ticket creation. The lifecycle order matters: onCreate creates the view
 * model, onViewCreated fills the view fields, and onActivityCreated sets locale and version fields
 * on the view model before binding observers and loading the session and resources. Calls that
 * need authorization branch the same way: a signed-in user with enhanced scope goes through a
 * token callback first, and otherwise the view-model call gets an empty headers map. Attachments
 * are picked with request code 100 (in-app chooser) or 56 (system picker) and are size-checked in
 * onActivityResult before upload.
 */
package app.chatwindow.callbacks;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.app.JobIntentService;
import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.livechat.ZDPortalLiveChat;
import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;
import com.zoho.desk.asap.livechat.chatwindow.SkipTokenCallback;
import com.zoho.desk.asap.livechat.chatwindow.RateTokenCallback;
import com.zoho.desk.asap.livechat.chatwindow.ChatTokenCallback;
import com.zoho.desk.asap.livechat.database.ZDGCDatabase;
import com.zoho.desk.asap.livechat.network.ZDGCDownloadService;
import com.zoho.desk.asap.livechat.network.ZDGCFileDownloadService;
import com.zoho.desk.asap.livechat.network.ChatApiClient;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.chatwindow.ZDChatWindow;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.pojo.resources.ZDResources;
import com.zoho.desk.conversation.pojo.resources.ZDTimeZone;
import com.zoho.desk.conversation.util.ZDMessageType;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDSubmitTicketUtil;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.desk.filechooser.ZDFileChooserActivity;
import com.zoho.desk.filechooser.ZDFileChooserUtil;

import io.reactivex.disposables.CompositeDisposable;
import helpers.ChatLayoutHelper;
import model.UploadResponse;
import retrofit2.Call;
import livechat.download.ApiCallback;
import livechat.download.CallbackHandler;
import repository.ChatDataRepository;
import app.ads.ColorUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * The suppressions cover the raw Hashtable that Gson parses layout content into and the raw cast
 * of CallbackHandler to a typed ApiCallback in loadResources.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ChatWindowFragment extends Fragment implements ZDChatInteractionEventInterface {
    public static final int DEFAULT_FLAG;
    static {
        DEFAULT_FLAG = 0;
    }

    // UI
    public EditText chatBox;
    // Every view field stays null until onViewCreated assigns it, so bindObservers,
    // notifyAvailableData and the click listeners depend on that having run first.
    public ImageView menuButton, reinitIcon, sendButton;
    public Group chatActionGroup, inputGroup;
    public TextView errorInfo, tapToChat, transferTo, hintText;
    public FrameLayout loader;
    public ZDChatWindow chatWindow;
    public RelativeLayout loadingLayout;
    public ProgressBar mainLoader;

    // Models
    public ChatWindowViewModel chatViewModel;
    // Cleared on each onStop, which disposes whatever subscriptions were added to it while keeping
    // the container reusable.
    public final CompositeDisposable lifecycleHelper = new CompositeDisposable();
    // The database comes from the live chat singleton's context, not the fragment's, so it is
    // available at construction before attachment; the instance block below reads it, which relies
    // on this field initializer running first in textual order.
    public ZDGCDatabase chatDatabase = ZDGCDatabase.getDatabase(ZDPortalLiveChat.getInstance().getContext());

    // Data
    public ZDChatLocalDataSource localDataSource;
    public ChatDataRepository chatRepository;

    // Holds the list last passed to notifyAvailableData; submitTicket checks the service of its
    // first entry, and the list is empty until the first notification.
    public List<ZDMessage> messages = new ArrayList<>();
    // The message waiting for a system-picker result; the system picker cannot carry the message
    // back, so it is kept here between uploadAttachment and onActivityResult.
    public ZDMessage pendingMessage = null;

    {
        // Runs after the field initializers above and before the constructor body, producing the
        // two data sources that onCreate hands to the view model factory.
        ZDChatDatabase chatDatabase1 = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
        localDataSource = (new ZDChatLocalDataSource(chatDatabase1.chatDao()));
        chatRepository =(new ChatDataRepository(chatDatabase.getSessionDao()));
    }

    // For each AUDIO or VIDEO layout, looks for a cached file under the app's attachments folder
    // named from the layout's message id and id; a hit stores the local path in the layout's
    // value, and a miss queues a download of the content's "source" URL. Layouts are changed in
    // place, the folder File is built only at the first media layout, and a message with no media
    // layouts does nothing.
    public static void prepareLayoutMedia(ChatWindowFragment fragment, ZDMessage message) {
        if(fragment.chatBox.getContext()!=null) {
            File attachmentsFolder = null;
            for (ZDLayoutDetail layout : message.getLayouts()) {
                if (layout.getType().equals("AUDIO") || layout.getType().equals("VIDEO")) {
                    if (attachmentsFolder == null) {
                        attachmentsFolder = new File(fragment.chatBox.getContext().getFilesDir().getAbsolutePath(), ZDUtil.attachmentsFolder);
                    }
                    String fileName = com.zoho.desk.asap.livechat.ZDUtil.getAttachmentFileName(layout.getMessageId(), layout.getId());
                    File localFile = new File(attachmentsFolder.getAbsolutePath(), fileName);
                    if (!localFile.exists()) {
                        // Layout content is a JSON object; only its "source" entry, the remote
                        // address, is read here.
                        Hashtable<String, String> content = new Gson().fromJson(layout.getContent(), Hashtable.class);
                        String url = content.get("source");
                        Intent intent = new Intent(fragment.chatBox.getContext(), ZDGCDownloadService.class);
                        intent.putExtra("message", message);
                        intent.putExtra("layoutId", layout.getId());
                        intent.putExtra("fileName", fileName);
                        intent.putExtra("url", url);
                        // Job id 2 is also used in downloadAttachment; JobIntentService needs one
                        // fixed job id per service class across all enqueues.
                        JobIntentService.enqueueWork(fragment.chatBox.getContext(), ZDGCDownloadService.class, 2, intent);
                    } else {
                        layout.setValue(localFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    @Override
    public final void downloadAttachment(ZDMessage message, String fileName) {
        // The attachment URL is the dedup key: a URL already in pendingIds is not queued a second
        // time, and a new one is recorded before its job is enqueued.
        if(!chatViewModel.pendingIds.contains(message.getChat().getAttachment().getUrl())) {
            chatViewModel.pendingIds.add(message.getChat().getAttachment().getUrl());
            Intent intent = new Intent(getContext(), ZDGCFileDownloadService.class);
            intent.putExtra("message", message);
            intent.putExtra("fileName", fileName);
            intent.putExtra("url", message.getChat().getAttachment().getUrl());
            JobIntentService.enqueueWork(getContext(), ZDGCFileDownloadService.class, 2, intent);
        }
    }

    // Adds the text watcher, LiveData observers and click listeners; runs from onActivityCreated
    // and again from onRequestPermissionsResult when messagesLiveData has no observers, and each
    // call adds another text watcher to chatBox.
    public final void bindObservers() {
        chatBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (errorInfo.isShown()) {
                    errorInfo.setVisibility(View.GONE);
                }
                // Send is enabled only for a trimmed length from 1 to 5000: "  hi " trims to 2 and
                // enables it, while whitespace only (0) or 5001 characters disable it.
                int len = s.toString().trim().length();
                sendButton.setEnabled(len > 0 && len <= 5000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Observers use the view lifecycle owner, so they detach when the view is destroyed and
        // this must run after onCreateView.
        chatViewModel.isLoading.observe(getViewLifecycleOwner(), new ChatClickableObserver(this));
        chatViewModel.sessionIdLiveData.observe(getViewLifecycleOwner(), new ChatWindowObserver(this));
        chatViewModel.sessionInfoLiveData.observe(getViewLifecycleOwner(), new SessionExpiredObserver(this));
        chatViewModel.messagesLiveData.observe(getViewLifecycleOwner(), new MessagesObserver(this));
        chatViewModel.closedLiveData.observe(getViewLifecycleOwner(), new PlaceholderObserver(this));
        chatViewModel.errorLiveData.observe(getViewLifecycleOwner(), new ResendObserver(this));
        chatViewModel.uploadProgressLiveData.observe(getViewLifecycleOwner(), new I18ResourceObserver(this));
        chatViewModel.uploadStatusLiveData.observe(getViewLifecycleOwner(), new I18TimeZoneObserver(this));
        sendButton.setOnClickListener(new SendMessageClickListener(this));
        menuButton.setOnClickListener(new MenuToggleListener(this));
        // Replaced on every call.
        chatViewModel.chatHandler = new ChatLayoutHelper() {
        };
    }

    // Always loads the session from offset 0; when fetchSavedChat is true it also sends two
    // resource requests, one for labels and one for time zones, each with the app and org ids, its
    // own language and, when positive, its cached version.
    public final void loadResources(Boolean fetchSavedChat) {
        chatViewModel.loadSession(ZohoDeskPortalSDK.getInstance(getContext()), 0L, fetchSavedChat);
        if(fetchSavedChat)
        {
            // Request the localized labels, then the time zone resources
            ChatWindowViewModel viewModel = chatViewModel;
            ChatApiClient labelsClient = viewModel.apiClient;
            ResourcesErrorCallback labelsStatusHandler = new ResourcesErrorCallback(viewModel);
            ResourcesCallback labelsResultHandler = new ResourcesCallback(viewModel);
            CallbackHandler labelsCallback = new CallbackHandler(labelsStatusHandler, labelsResultHandler);
            String labelsAppId = viewModel.appId;
            String labelsOrgId = viewModel.integOrgId;
            String labelsOrgType = viewModel.integOrgType;
            int labelsVersion = viewModel.labelsVersion;
            HashMap<String, Object> labelsHeaders = new HashMap<>();
            String labelsLanguage = viewModel.language;
            HashMap<String, Object> labelsParams = new HashMap<>();
            labelsParams.put("appId", labelsAppId);
            labelsParams.put("integOrgId", labelsOrgId);
            labelsParams.put("integOrgType", labelsOrgType);
            labelsParams.put("action", "resources");
            labelsParams.put("language", labelsLanguage);
            labelsParams.put("type", "labels");
            // onActivityCreated leaves the version at 0 whenever the current locale differs from
            // the stored one, so the version parameter is then omitted.
            if (labelsVersion > 0) {
                labelsParams.put("version", labelsVersion);
            }
            // CallbackHandler pairs the error handler with the result handler, and the double cast
            // through raw ApiCallback fits it to the typed enqueue.
            labelsClient.service.getResources(labelsParams, labelsHeaders).enqueue((ApiCallback<ZDResources>) (ApiCallback) labelsCallback);
            ChatApiClient timeZonesClient = viewModel.apiClient;
            TimeZoneErrorCallback timeZonesStatusHandler = new TimeZoneErrorCallback(viewModel);
            TimeZoneCallback timeZonesResultHandler = new TimeZoneCallback(viewModel);
            CallbackHandler timeZonesCallback = new CallbackHandler(timeZonesStatusHandler, timeZonesResultHandler);
            String timeZonesAppId = viewModel.appId;
            String timeZonesOrgId = viewModel.integOrgId;
            String timeZonesOrgType = viewModel.integOrgType;
            int timeZonesVersion = viewModel.timeZoneVersion;
            HashMap<String, Object> timeZonesHeaders = new HashMap<>();
            String timeZonesLanguage = viewModel.timeZoneLanguage;
            HashMap<String, Object> timeZonesParams = new HashMap<>();
            timeZonesParams.put("appId", timeZonesAppId);
            timeZonesParams.put("integOrgId", timeZonesOrgId);
            timeZonesParams.put("integOrgType", timeZonesOrgType);
            timeZonesParams.put("action", "resources");
            timeZonesParams.put("language", timeZonesLanguage);
            timeZonesParams.put("type", "timeZones");
            if (timeZonesVersion > 0) {
                timeZonesParams.put("version", timeZonesVersion);
            }
            timeZonesClient.service.getTimeZones(timeZonesParams, timeZonesHeaders).enqueue((ApiCallback<ZDTimeZone>) (ApiCallback) timeZonesCallback);
        }
    }

    // With a non-empty list it hides the loading views and chooses the first message whose chat
    // type is not "DEFAULT", falling back to the first message. The send button, tap-to-chat and
    // input group are then set from that message's service and direction; an empty list is only
    // stored.
    @Override
    public final void notifyAvailableData(List<ZDMessage> messages) {
        if (!messages.isEmpty()) {
            loadingLayout.setVisibility(View.GONE);
        }
        this.messages = messages;
        if (!messages.isEmpty()) {
            ZDMessage latest = messages.get(0);
            menuButton.setImageResource(R.drawable.zd_gc_menu);
            if (chatActionGroup.isShown()) {
                chatActionGroup.setVisibility(View.GONE);
            }
            if (loader.isShown()) {
                loader.setVisibility(View.GONE);
            }
            errorInfo.setVisibility(View.GONE);
            // Trace: [A DEFAULT t1, B DEFAULT t2, C INFO t3] sets the holder to t1 from A, stops
            // at C, and gives C the created time t1; if every message is DEFAULT nothing is
            // retimed and the first message stays chosen.
            String prevTimestampHolder = "";
            for (ZDMessage m : messages) {
                if (prevTimestampHolder.isEmpty()) {
                    prevTimestampHolder = m.getChat().getCreatedTime();
                }
                if (!m.getChat().getType().equals("DEFAULT")) {
                    latest = m;
                    latest.getChat().setCreatedTime(prevTimestampHolder);
                    break;
                }
            }
            final String service = latest.getChat().getActorInfo().getService();
            // The listener is rebuilt on each notification, so the transfer target follows the
            // service of the chosen message.
            tapToChat.setOnClickListener(new TapToChatClickListener(this, service));
            com.zoho.desk.asap.livechat.ZDUtil.createTapToSendSelector(android.R.attr.textColorPrimary, tapToChat);
            // Tap-to-chat is clickable and enabled only when the bot preference flag is on and
            // isLoading currently holds true.
            tapToChat.setClickable((ZohoDeskPrefUtil.getInstance(getContext()).isZiaBotEnabled() && chatViewModel.isLoading.getValue()));
            tapToChat.setEnabled((ZohoDeskPrefUtil.getInstance(getContext()).isZiaBotEnabled() && chatViewModel.isLoading.getValue()));
            final RestartChatClickListener commonChatActionListener = new RestartChatClickListener(this);
            reinitIcon.setOnClickListener(commonChatActionListener);
            transferTo.setOnClickListener(commonChatActionListener);
            // An outgoing latest message enables the send button; otherwise its state is left to
            // the text watcher.
            if (latest.getChat().getDirection().equals("out")) {
                sendButton.setClickable(true);
                sendButton.setEnabled(true);
            }
            // For an outgoing "DESK_GC_BOT" message with a layout, an INPUT layout of type NUMBER,
            // URL, TEXT, EMAIL or CURRENCY needs typing and keeps the keyboard open; any other
            // INPUT type, or no INPUT layout, closes it. For example, [INPUT EMAIL] keeps it open
            // and [INPUT DATE] closes it.
            if (latest.getChat().getActorInfo().getService().equals("DESK_GC_BOT") && latest.getChat().getLayout() != null && latest.getChat().getDirection().equals("out")) {
                boolean validation = true;
                for (ZDLayoutDetail layoutDetail : latest.getLayouts()) {
                    if (layoutDetail.getType().equals("INPUT")) {
                        String type = new Gson().fromJson(layoutDetail.getContent(), Hashtable.class).get("type").toString();
                        switch (type) {
                            case "NUMBER":
                            case "URL":
                            case "TEXT":
                            case "EMAIL":
                            case "CURRENCY":
                                validation = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (validation)
                    com.zoho.desk.asap.livechat.ZDUtil.closeKeyBoard(chatBox);
                sendButton.setTag(latest);
                tapToChat.setVisibility(View.VISIBLE);
                inputGroup.setVisibility(View.GONE);
            } else if (latest.getChat().getActorInfo().getService().equals("DESK_ZIA_BOT") || latest.getChat().getActorInfo().getService().equals("IM_TALK") && latest.getChat().getType().equals("INFO")) {
                tapToChat.setVisibility(View.GONE);
                inputGroup.setVisibility(View.VISIBLE);
            }
            // The send button's tag carries the chosen message in every non-empty case.
            sendButton.setTag(latest);
        }
    }

    @Override
    public final void uploadAttachment(final String acceptFormats, final ZDMessage message) {
        if (acceptFormats.contains("image") || acceptFormats.contains("video") || acceptFormats.contains("audio")) {
            Intent i = new Intent(getActivity(), ZDFileChooserActivity.class);
            if (acceptFormats.contains("image")) {
                i.setType("image/*");
                String title = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_IMAGE);
                i.putExtra("title", title);
            } else if (acceptFormats.contains("video")) {
                i.setType("video/*");
                String title = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_VIDEO);
                i.putExtra("title", title);
            } else if (acceptFormats.contains("audio")) {
                i.setType("audio/*");
                String title = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_AUDIO);
                i.putExtra("title", title);
            } else {
                i.setType("*/*");
            }
            String[] supportedFormats = acceptFormats.split(",");
            ArrayList<String> filters = new ArrayList<>();
            Collections.addAll(filters, supportedFormats);
            i.putExtra("MIME_TYPES", filters);
            i.putExtra("payLoad", message);
            startActivityForResult(i, 100);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            // The "file/" prefixes are stripped and each extension is mapped to a MIME type, with
            // unknown extensions dropped. Example: "file/pdf,file/xyz" gives ["application/pdf"]
            // when the platform map has no entry for xyz.
            String[] supportedFormats = acceptFormats.replaceAll("file/", "").split(",");
            List<String> mimeTypes = new ArrayList<>();
            for (String ext : supportedFormats) {
                if (MimeTypeMap.getSingleton().hasExtension(ext)) {
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    mimeTypes.add(mime);
                }
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[mimeTypes.size()]));
            pendingMessage = message;
            startActivityForResult(intent, 56);
        }
    }

    @Override
    public final void cancelUpload(String id) {
        ChatWindowViewModel viewModel = chatViewModel;
        if (viewModel.pendingUploads.containsKey(id)) {
            Call<UploadResponse> uploadCall = viewModel.pendingUploads.get(id);
            if (!uploadCall.isCanceled()) {
                viewModel.pendingUploads.remove(id);
                uploadCall.cancel();
            }
        }
    }


    @Override
    public final void giveRating(String richText, ZDMessage zdMessage) {
        ChatWindowViewModel viewModel = chatViewModel;
        ZohoDeskPortalSDK sdk = ZohoDeskPortalSDK.getInstance(getContext());
        if (sdk.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
            ChatWindowViewModel.requestToken(new RateTokenCallback(viewModel, richText, zdMessage));
        } else {
            viewModel.rateMessage(richText, zdMessage, new HashMap<>());
        }
    }

    @Override
    public final void submitTicket(ZDMessage message, String subject, String description) {
        if (!messages.isEmpty() && messages.get(0).getChat().getActorInfo().getService().equals("DESK_ZIA_BOT")) {
            ZohoDeskAPIImpl.getInstance().showSubmitTicket(getActivity(), subject, ZDSubmitTicketUtil.getDescription(messages), new ZDPortalCallback.CreateTicketCallback() {
                @Override
                public void onTicketCreated(Ticket ticket) {
                    message.getChat().setMessage(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TICKET_CREATED, ticket.getTicketNumber()));
                    chatWindow.createTemporaryViewData(message);
                }

                @Override
                public void onException(ZDPortalException exception) {

                }
            });
        }
    }

    @Override
    public final void openSaleIqChat() {
        ZohoDeskAPIImpl.getInstance().showSaleIqChat(getActivity());
    }

    @Override
    public final boolean isSaleIqEnabled() {
        return ZohoDeskPrefUtil.getInstance(getContext()).isLiveChatInitiated();
    }

    @Override
    public final void onMessageItemSubmitted(@Nullable ZDMessage message, ZDMessageType type) {
        ZDChat chat = message.getChat();
        if (type == ZDMessageType.SKIP && (chat != null)) {
            ChatWindowViewModel viewModel = chatViewModel;
            if (ZohoDeskPortalSDK.getInstance(getContext()).isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
                ChatWindowViewModel.requestToken(new SkipTokenCallback(viewModel, chat));
            } else {
                viewModel.skipMessage(chat, new HashMap<>());
            }
        } else {
            HashMap<String, Object> requestParams = null;
            if (type == ZDMessageType.FILE) {
                requestParams = new HashMap<>();
                List<String> tokenList = new ArrayList<>();
                tokenList.add(chat.getValue());
                requestParams.put("attachments", tokenList);
                requestParams.put("message", "");
            } else if (type == ZDMessageType.MESSAGE) {
                requestParams = new HashMap<>();
                List<String> tokenList = new ArrayList<>();
                for (ZDLayoutDetail layoutDetail : message.getLayouts()) {
                    if (layoutDetail.isSelected()) {
                        tokenList.add(layoutDetail.getId());
                    }
                }
                if (tokenList.isEmpty()) {
                    requestParams.put("message", chat.getValue());
                } else {
                    requestParams.put("selectedElementIds", tokenList);
                }
            }
            if (requestParams == null) {
                return;
            }
            ChatWindowViewModel viewModel = chatViewModel;
            ZohoDeskPortalSDK sdk = ZohoDeskPortalSDK.getInstance(getContext());
            // This branch fetches the token through the portal API's getToken instead of
            // ChatWindowViewModel.requestToken as the other handlers do.
            if (sdk.isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()) {
                ChatTokenCallback tokenCallback = new ChatTokenCallback(viewModel, chat, requestParams);
                ZohoDeskAPIImpl.getInstance().getToken(tokenCallback);
            } else {
                viewModel.sendMessage(chat, requestParams, new HashMap<>());
            }
        }
    }

    @Override
    public final void goForPage(long offset) {
        long skip = offset - 50L;
        if (skip <= 0) {
            skip = 1;
        }
        chatViewModel.loadSession(ZohoDeskPortalSDK.getInstance(getContext()), skip, true);
    }

    @Override
    public final void openKb(String url) {
        ZohoDeskAPIImpl.getInstance().showKbDetails(getActivity(), url);
    }

    // A null chat is ignored; otherwise the chat is marked ERROR with the given text and saved
    // through the view model with an empty list.
    public final void markChatError(ZDChat chat, String error) {
        if (chat == null) {
            return;
        }
        ZDMessage message = new ZDMessage();
        chat.setStatus("ERROR");
        chat.setErrorMessage(error);
        message.setChat(chat);
        chatViewModel.saveMessage(chat, new ArrayList<>());
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Locale locale = DeskCommonUtil.getInstance().getLocale();
        String toLocale = locale == null ? ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0).toString().toLowerCase() : locale.toString().toLowerCase();
        toLocale = com.zoho.desk.asap.livechat.ZDUtil.getConvertedLocalFromMap(toLocale);
        String setLocale = toLocale.equals(ZohoDeskPrefUtil.getInstance(getContext()).getI18TimeZone()) ? ZohoDeskPrefUtil.getInstance(getContext()).getI18TimeZone() : toLocale;
        int resourceVersion = toLocale.equals(ZohoDeskPrefUtil.getInstance(getContext()).getI18TimeZone())? ZohoDeskPrefUtil.getInstance(getContext()).getI18TimeZoneVersionNumber() : 0;
        String i18LabelsSetLocale = toLocale.equals(ZohoDeskPrefUtil.getInstance(getContext()).getI18Labels()) ? ZohoDeskPrefUtil.getInstance(getContext()).getI18Labels() : toLocale;
        int i18LabelsVersion = toLocale.equals(ZohoDeskPrefUtil.getInstance(getContext()).getI18Labels()) ? ZohoDeskPrefUtil.getInstance(getContext()).getI18LabelsVersionNumber() : 0;
        ChatWindowViewModel viewModel = chatViewModel;
        viewModel.language = i18LabelsSetLocale;
        viewModel.labelsVersion = i18LabelsVersion;
        viewModel.timeZoneLanguage = setLocale;
        viewModel.timeZoneVersion = resourceVersion;
        bindObservers();
        loadResources(savedInstanceState == null || !savedInstanceState.getBoolean("orientationChanged"));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // response to image picker
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The in-app chooser returns a file path in "uri" and the original message in "payLoad";
        // the size check is inclusive, so a file exactly at the limit still uploads, and a larger
        // one marks the chat with the size label.
        if (requestCode == 100) {
            try {
                String selectedMedia = data.getStringExtra("uri");
                ZDMessage message = data.getParcelableExtra("payLoad");
                File file = new File(selectedMedia);
                long size = ColorUtils2.getMaxUploadSize(message);
                if (file.length() <= size) {
                    chatViewModel.uploadAttachmentAuthorized(ZohoDeskPortalSDK.getInstance(getContext()), file, message);
                } else {
                    String formattedSize = ColorUtils2.formatSize(size);
                    markChatError(message.getChat(), ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SIZE_VALIDATION, formattedSize));
                }
            } catch (Exception e) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("GALLERY REQUEST " + e.getMessage());
            }
        } else if (requestCode == 56) {
            try {
                ZDMessage message = pendingMessage;
                Uri fileUri = data.getData();
                String filePath = ZDFileChooserUtil.getDataColumn(getContext(), fileUri);
                File file = ZDFileChooserUtil.getInputStream(getContext(), fileUri, filePath);
                long size = ColorUtils2.getMaxUploadSize(message);
                if (file.length() <= size) {
                    chatViewModel.uploadAttachmentAuthorized(ZohoDeskPortalSDK.getInstance(getContext()), file, message);
                } else {
                    String formattedSize = ColorUtils2.formatSize(size);
                    markChatError(message.getChat(), ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SIZE_VALIDATION, formattedSize) );
                }
            } catch (Exception e) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("GALLERY REQUEST " + e.getMessage());
            } finally {
                pendingMessage = null;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatViewModelFactory chatViewModelFactory = new ChatViewModelFactory(ZohoDeskPrefUtil.getInstance(getContext()).getAsapId(), "" + ZohoDeskPrefUtil.getInstance(getContext()).getOrgId(),
                "ZOHO_DESK", chatRepository, localDataSource);
        chatViewModel = new ViewModelProvider(this,
                chatViewModelFactory).get(ChatWindowViewModel.class);
        ZohoDeskPortalSDK.getInstance(getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gc_chat_window, container, false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 55) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (getActivity() == null || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getContext().getPackageName(), null));
                                startActivity(intent);
                            }
                        }
                    }
                }
            } else {
                // A granted permission binds observers only when none are bound yet.
                if (!chatViewModel.messagesLiveData.hasObservers()) {
                    bindObservers();
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("orientationChanged", true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        lifecycleHelper.clear();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RelativeLayout actionWrapper = view.findViewById(R.id.action_wrapper);
        final ConstraintLayout actionLayout = (ConstraintLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.gc_only_action_layout, actionWrapper, false);
        actionWrapper.addView(actionLayout);
        chatBox = actionWrapper.findViewById(R.id.chat_box);
        inputGroup = actionWrapper.findViewById(R.id.input_group);
        sendButton = actionWrapper.findViewById(R.id.send);
        menuButton = actionWrapper.findViewById(R.id.menu);
        chatActionGroup = actionWrapper.findViewById(R.id.chat_action);
        errorInfo = view.findViewById(R.id.error_info);
        TextView connect = view.findViewById(R.id.loading_info);
        tapToChat = view.findViewById(R.id.tap_to_chat);
        transferTo = view.findViewById(R.id.transfer_to);
        reinitIcon = view.findViewById(R.id.reinit_icon);
        loader = view.findViewById(R.id.loader);
        loadingLayout = view.findViewById(R.id.loading_layout);
        hintText = view.findViewById(R.id.hint);
        mainLoader = view.findViewById(R.id.main_loader);
        tapToChat.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TAP_FOR_NEW_MESSAGE));
        transferTo.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.RESTART_CHAT));
        chatBox.setHint(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TEXT_PLACEHOLDER));
    }
}
