/*
 * Turns user actions in the chat window into stored rows. sendCarouselResult and resend both
 * funnel into submit, which clones the message's chat, marks it submitted and not clickable, and
 * hands it with the message's layouts to the view model's insertChatsAndLayouts.
 * deleteFailedMessage instead runs the data source call on the io scheduler and adds its
 * subscription to the view model's disposables.
 */
package com.zoho.desk.conversation.util;

import com.google.gson.Gson;
import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Answers of the chat window: the count of chosen elements, sending a carousel's choice, and
 * resending or deleting an answer that failed.
 */
public final class ChatActionUtil {

    /**
     * Returns 0 for an empty list; the list itself must not be null.
     */
    public static int countSelected(List<ZDLayoutDetail> layouts) {
        int count = 0;
        for (ZDLayoutDetail layout : layouts) {
            if (layout.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /** The carousel's chosen elements become the message's answer, which is then sent. */
    public static void sendCarouselResult(ZDMessage message, String label, ChatWindowViewModel viewModel) {
        StringBuilder value = new StringBuilder();
        Gson gson = new Gson();
        for (ZDLayoutDetail layout : message.getLayouts()) {
            if (layout.isSelected()) {
                // Each chosen element's content is parsed as a JSON object and its "value" key is
                // read; an element with no value contributes its id instead. Gson parses a numeric
                // value as a double, so 3 is appended as 3.0. Two chosen elements with values "a"
                // and "b" give "a,b".
                Object chosen = gson.fromJson(layout.getContent(), Hashtable.class).get("value");
                value.append(value.length() > 0 ? "," : "").append(chosen == null ? layout.getId() : chosen);
            }
        }
        // When nothing is chosen, the label is sent as the answer instead of an empty string.
        submit(message, value.length() > 0 ? value.toString() : label, viewModel);
    }

    /** Sends an answer that failed once more. */
    public static void resend(ZDMessage message, String label, ChatWindowViewModel viewModel) {
        // Status and error text are set on the shown chat before submit clones it, so the clone
        // carries IN_PROGRESS; passing null keeps the chat's existing value.
        message.getChat().setStatus("IN_PROGRESS");
        message.getChat().setErrorMessage(label);
        submit(message, null, viewModel);
    }

    /** Drops the failed answer; the question before it can be answered again. */
    public static void deleteFailedMessage(ChatWindowViewModel viewModel, ZDMessage previousMessage, ZDMessage failedMessage) {
        ZDMessage reopened = null;
        if (previousMessage != null) {
            try {
                // The question is reopened on a clone, leaving the previous message's own objects
                // unchanged; with no previous message, null goes to the data source.
                reopened = previousMessage.clone();
                reopened.getChat().setClickable(true);
                reopened.getChat().setSubmitted(false);
                reopened.getChat().setStatus("");
            } catch (CloneNotSupportedException ignore) {
            }
        }
        // The lambda below can only capture an effectively final variable, hence this copy.
        final ZDMessage convert = reopened;
        viewModel.disposables.add(Completable.fromRunnable(() -> viewModel.localDataSource.deleteFailedMessage(convert, failedMessage))
                .subscribeOn(Schedulers.io()).subscribe(() -> { }, error -> { }));
    }

    static void submit(ZDMessage message, String value, ChatWindowViewModel viewModel) {
        try {
            // The changes go to the object returned by ZDChat.clone, and a new list holding the
            // same layout objects is passed on.
            ZDChat chat = message.getChat().clone();
            if (value != null) {
                chat.setValue(value);
            }
            chat.setSubmitted(true);
            chat.setClickable(false);
            ArrayList<ZDChat> chats = new ArrayList<>();
            chats.add(chat);
            viewModel.insertChatsAndLayouts(chats, new ArrayList<>(message.getLayouts()));
        } catch (CloneNotSupportedException ignore) {
        }
    }
}
