/*
 * Hosts the conversation screen. The constructor opens the local chat database, and onCreate
 * builds a ChatWindowViewModel for the session and app ids and loads time zones and label
 * resources off the main thread. onActivityCreated wires the reversed RecyclerView, the adapter,
 * the listeners and the two observers, using views bound in onViewCreated. The host, either parent
 * fragment or activity, must implement ZDChatInteractionEventInterface, which onAttach checks; it
 * receives available data, submissions and page requests. Other public methods insert messages,
 * add temporary local messages and insert MISSED gap markers.
 */
package com.zoho.desk.conversation.chatwindow;

import io.reactivex.disposables.Disposable;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ChatActionUtil;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;

import chat.ChatAdapter;
import app.chat.holder.ChatMessageHandler;

import viewmodel.ViewModelFactory;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ZDChatWindow extends Fragment {

    /**
     * Holds the displayed list (placeholder at position 0), lastMessage and the isLoadingPage
     * flag, shared with the observers and the scroll listener.
     */
    public ChatAdapter adapter;

    public RecyclerView chatList;
    public FloatingActionButton scrollDownButton;
    public EditText inputField;

    public String sessionId;
    public String appId;

    public ChatWindowViewModel viewModel;

    public ZDChatInteractionEventInterface interactionListener;

    /**
     * Cleared in onStop; the subscriptions made in onCreate go into the view model's own
     * disposables instead.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ZDChatLocalDataSource localDataSource;

    public ChatMessageHandler carouselListener;

    /**
     * Runs on every instantiation, including system recreation, and reads the context from the SDK
     * singleton.
     */
    public ZDChatWindow() {
        ZDChatDatabase database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
        localDataSource = new ZDChatLocalDataSource(database.chatDao());
    }

    /**
     * The ids travel in arguments so they survive recreation; onCreate reads them without a null
     * check, so this factory is the expected way to create the fragment.
     */
    public static ZDChatWindow newInstance(String sessionId, String appId) {
        ZDChatWindow zdChatWindow = new ZDChatWindow();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        bundle.putString("appId", appId);
        zdChatWindow.setArguments(bundle);
        return zdChatWindow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getArguments().getString("sessionId");
        appId = getArguments().getString("appId");
        ViewModelFactory viewModelFactory = new ViewModelFactory(this.localDataSource, sessionId, appId);
        // Scoped to this fragment, unlike the activity-scoped carousel view model.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(ChatWindowViewModel.class);

        // Both loads subscribe on the io scheduler and deliver on the main thread.
        viewModel.disposables.add(viewModel.localDataSource.getTimeZones().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new TimeZoneListConsumer(viewModel), new IgnoreResultConsumer(viewModel)));

        viewModel.disposables.add(viewModel.localDataSource.getResources()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LabelsListConsumer(viewModel), new IgnoreResultConsumerThird(viewModel)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.zd_fragment_chat_window, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by CarouselLauncher; the returned message is the carousel
        // choice and is sent with the EMPTY label.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            ZDMessage message = data.getParcelableExtra("message");
            if (message != null) {
                String label = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.EMPTY);
                getContext();
                ChatActionUtil.sendCarouselResult(message, label, viewModel);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.chatList = view.findViewById(R.id.chat_list);
        this.scrollDownButton = view.findViewById(R.id.scroll_down_button);
        this.inputField = view.findViewById(R.id.dummy);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts at 0 and is shared with ChatLayoutChangeListener across layout changes.
        final AtomicInteger layoutKeyboardHeight = new AtomicInteger(0);

        chatList.addOnLayoutChangeListener(new ChatLayoutChangeListener(this, layoutKeyboardHeight));

        chatList.addOnScrollListener(new PagingScrollListener(this));

        carouselListener = new CarouselLauncher(this);

        // reverseLayout puts adapter position 0 at the bottom, which is why the paging and button
        // logic work in reverse.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        linearLayoutManager.setStackFromEnd(false);
        chatList.setLayoutManager(linearLayoutManager);
        chatList.setItemViewCacheSize(500);
        chatList.setHasFixedSize(false);

        // interactionListener was already set in onAttach, so the adapter receives the host.
        adapter = new ChatAdapter(viewModel, this.interactionListener, this.carouselListener);
        chatList.setAdapter(adapter);

        this.scrollDownButton.setOnClickListener(new ScrollDownClickListener(this));

        // Observers follow the view lifecycle, so they are removed with the view and added again
        // for a new one.
        viewModel.messages.observe(this.getViewLifecycleOwner(), new MessageListObserver(this));
        viewModel.latestMessage.observe(this.getViewLifecycleOwner(), new MessageSubmitObserver(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // MessageSubmitObserver enables the field again after the next submission that did not go
        // to ZIA_BOT.
        this.inputField.setEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.disposables.clear();
    }

    public void scrollTo(int position) {
        chatList.smoothScrollToPosition(position);
    }

    /**
     * Wraps the single message and splits it into its chat row and layout rows for the view
     * model's insert.
     */
    public void setChatList(ZDMessage message) {
        final List<ZDMessage> messages = new ArrayList<>();
        messages.add(message);
        final ArrayList<ZDLayoutDetail> layouts = new ArrayList<>();
        final ArrayList<ZDChat> chats = new ArrayList<>();
        for (ZDMessage msg : messages) {
            layouts.addAll(msg.getLayouts());
            chats.add(msg.getChat());
        }
        viewModel.insertChatsAndLayouts(chats, layouts);
    }

    /**
     * Builds a local copy of the message with type DEFAULT, no submit-ticket option, and an index
     * equal to the current time in milliseconds; the DEFAULT type also keeps it out of MISSED gap
     * detection.
     */
    public void createTemporaryViewData(ZDMessage message) {
        ZDMessage lastChat = adapter.messages.get(1);
        try {
            message = message.clone();
            message.getChat().setType("DEFAULT");
            message.getChat().setShowSubmitTicket(false);
            Date date = new Date();
            message.getChat().setIndex(date.getTime());
            message.getChat().setCreatedTime(ZDDateUtil.getCurrentDateForDummyMessage(message.getChat().getCreatedTime()));
            CompositeDisposable insertDisposables = new CompositeDisposable();
            Completable insertCompletable = Completable.fromRunnable(new MessageChatInserter(viewModel, message));
            // The insert runs on the io scheduler, and the completion consumer gets its own
            // CompositeDisposable.
            insertDisposables.add(insertCompletable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new DisposeOnCompleteSecond(viewModel, insertDisposables), new IgnoreResultConsumerFourth(viewModel)));
            // Re-posts the current list so MessageListObserver runs again without waiting for the
            // insert.
            viewModel.messages.postValue(viewModel.messages.getValue());
        } catch (CloneNotSupportedException e) {

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements the interface takes precedence over the activity.
        if (getParentFragment() instanceof ZDChatInteractionEventInterface) {
            this.interactionListener = (ZDChatInteractionEventInterface) getParentFragment();
        } else if (getActivity() instanceof ZDChatInteractionEventInterface) {
            this.interactionListener = (ZDChatInteractionEventInterface) getActivity();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ZDChatInteractionEventInterface"); // No I18N
        }
    }

    /**
     * Expects entries ordered by descending index; e.g. indexes 10 then 7 with neither DEFAULT nor
     * ANIMATION give [10, MISSED(10), 7], while 10 then 9 add nothing. An empty input is returned
     * as the same list.
     */
    public List<ZDMessage> onMessageMissed(List<ZDMessage> list) {
        if (list.isEmpty()) {
            return list;
        }
        List<ZDMessage> buffer = new ArrayList<>();
        buffer.add(list.get(0));

        // The first entry is added before the loop, and each pass adds the next entry, so every
        // input entry appears once and in order.
        for (int i = 0; i < list.size() - 1; i++) {
            ZDMessage lowerIndexMessage = list.get(i);
            ZDMessage greaterIndexMessage = list.get(i + 1);
            if ((lowerIndexMessage.getChat().getIndex() - 1) != greaterIndexMessage.getChat().getIndex()) {
                if (!lowerIndexMessage.getChat().getType().equals("DEFAULT") &&
                        !greaterIndexMessage.getChat().getType().equals("DEFAULT") &&
                        !lowerIndexMessage.getChat().getType().equals("ANIMATION") &&
                        !greaterIndexMessage.getChat().getType().equals("ANIMATION")
                ) {
                    ZDMessage missedData = new ZDMessage();
                    missedData.setChat(new ZDChat());
                    missedData.getChat().setType("MISSED");
                    missedData.getChat().setIndex(lowerIndexMessage.getChat().getIndex());
                    buffer.add(missedData);
                }
            }
            buffer.add(greaterIndexMessage);
        }
        return buffer;
    }
}
