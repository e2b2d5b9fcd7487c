/*
 * Drives history paging and the scroll-down button for the reversed chat list. An upward scroll
 * that comes within 10 items of the end asks the interaction listener for the page before the
 * oldest loaded message. No request is made when that message already has index 1 or a request is
 * in flight. isLoadingPage is set here and cleared by MessageListObserver once older messages
 * arrive. When the scroll state changes, the button hides while position 0 or 1 is visible and
 * shows otherwise.
 */
package com.zoho.desk.conversation.chatwindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {

    public final ZDChatWindow chatWindow;

    public PagingScrollListener(ZDChatWindow window) {this.chatWindow = window;}

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Only upward scrolls (negative dy) can trigger paging.
        if (dy >= 0) return;

        // LinearLayoutManager.findLastVisibleItemPosition
        // This is in reverse mode so it retrieving the last visible item at top of layout manager.
        // which is actually the first item
        int pos = linearLayoutManager.findLastVisibleItemPosition();

        int totalItemCount = linearLayoutManager.getItemCount();

        // E.g. with 50 items, a position of 40 or higher goes on, while 39 returns.
        if (pos < totalItemCount - 10) return;

        if (chatWindow.adapter.messages.isEmpty()) return;

        ArrayList<ZDMessage> messages = chatWindow.adapter.messages;
        ZDMessage message = messages.get(messages.size() - 1);
        // An index of 1 is treated as the oldest message, so no further page is requested.
        if (message.getChat().getIndex() == 1) return;

        // Guards against duplicate requests while a page is pending; the flag is set just before
        // asking.
        if (chatWindow.adapter.isLoadingPage) return;

        chatWindow.adapter.isLoadingPage = true;

        messages = chatWindow.adapter.messages;
        message = messages.get(messages.size() - 1);
        chatWindow.interactionListener.goForPage(message.getChat().getIndex());
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) chatWindow.chatList.getLayoutManager();
        // Positions 0 and 1 sit at the bottom of the reversed layout, where the button is not
        // needed.
        if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() <= 1) {
            if (chatWindow.scrollDownButton.isShown()) {
                chatWindow.scrollDownButton.hide();
            }
        } else if (!chatWindow.scrollDownButton.isShown()) {
            chatWindow.scrollDownButton.show();
        }
    }
}
