/*
 * Handles a thumbs-down. It shows the thanks state, locks the button and reports the "down"
 * rating. It then inserts two derived messages into the chat window on the IO scheduler: a rated
 * copy with rating 0, and a DEFAULT message with the no-info-found label and the submit-ticket
 * flag, timestamped from an existing message.
 */
package app.chat.holder;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import com.zoho.desk.conversation.chatwindow.CarouselLauncher;
import com.zoho.desk.conversation.chatwindow.DisposeOnCompleteFirst;
import com.zoho.desk.conversation.chatwindow.IgnoreResultConsumer;
import com.zoho.desk.conversation.chatwindow.PairChatInserter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;


import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public final class ThumbsDownListener implements View.OnClickListener {
    public final ChatMessageViewHolder adapter;
    public final ImageView icon;
    public final TextView label;
    public final ImageView button;
    public final ZDMessage message;

    @Override
    public final void onClick(View view) {
        ChatMessageViewHolder.showRatingThanks(this.icon, label);
        // Clicks are turned off before reporting, so the button cannot rate twice.
        button.setClickable(false);
        button.setSelected(true);

        adapter.interactionListener.giveRating("down", message);

        try {
            ZDMessage gratefullMessage = message.clone();
            gratefullMessage.getChat().setRated(true);
            gratefullMessage.getChat().setRating(0);

            // This copy becomes the ticket prompt: rated, rating 0, type DEFAULT, text set to the
            // NO_INFO_FOUND label, showSubmitTicket on.
            ZDMessage launchTicketMessage = message.clone();
            launchTicketMessage.getChat().setShowSubmitTicket(true);

            launchTicketMessage.getChat().setRated(true);
            launchTicketMessage.getChat().setRating(0);
            launchTicketMessage.getChat().setType("DEFAULT");
            launchTicketMessage.getChat().setMessage(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.NO_INFO_FOUND));

            ChatWindowViewModel chatWindowViewModel = adapter.chatWindow;

            // Message whose created time seeds the placeholder's timestamp
            ZDMessage lastDefaultMessage = ((CarouselLauncher) adapter.actionHandler).chatWindow.adapter.messages.get(1);

            // The timestamp source above is index 1 of the launcher's adapter list, so that list
            // needs at least two items. The in-progress message is a further clone that keeps the
            // same type and the submit-ticket flag.
            String actualType = launchTicketMessage.getChat().getType();
            ZDMessage inProgressMessage = launchTicketMessage.clone();
            inProgressMessage.getChat().setType(actualType);
            inProgressMessage.getChat().setShowSubmitTicket(true);

            // Its index is the current epoch milliseconds. Its created time comes from
            // getCurrentDateForDummyMessage applied to the source message's time.
            long pendingId = new Date().getTime();
            inProgressMessage.getChat().setIndex(pendingId);
            inProgressMessage.getChat().setCreatedTime(ZDDateUtil.getCurrentDateForDummyMessage(lastDefaultMessage.getChat().getCreatedTime()));

            CompositeDisposable disposableBag = new CompositeDisposable();
            // PairChatInserter inserts both messages together off the main thread. The bag goes to
            // the completion callback, and errors go to IgnoreResultConsumer.
            Completable job = Completable.fromRunnable(new PairChatInserter(chatWindowViewModel, gratefullMessage, inProgressMessage));
            Scheduler scheduler = Schedulers.io();
            disposableBag.add(job.subscribeOn(scheduler).observeOn(scheduler).subscribe(new DisposeOnCompleteFirst(chatWindowViewModel, disposableBag), new IgnoreResultConsumer(chatWindowViewModel)));

            // Re-posts the current list so observers fire again. postValue can be called from any
            // thread, and this runs right after subscribing, not after the insert finishes.
            MutableLiveData messages = chatWindowViewModel.messages;
            messages.postValue(messages.getValue());

        } catch (CloneNotSupportedException ignored) { }
    }

    public ThumbsDownListener(ChatMessageViewHolder adapter, ImageView icon, TextView label, ImageView button, ZDMessage message) {
        this.adapter = adapter;
        this.icon = icon;
        this.label = label;
        this.button = button;
        this.message = message;
    }
}
