/*
 * Handles a thumbs-up. It shows the thanks state, locks and selects the button and reports the
 * "up" rating. It then inserts a rated copy of the message with rating 1 through
 * MessageChatInserterAlt on the IO scheduler.
 */
package app.chat.holder;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import com.zoho.desk.conversation.chatwindow.CarouselLauncher;
import com.zoho.desk.conversation.chatwindow.DisposeOnCompleteSecond;
import com.zoho.desk.conversation.chatwindow.IgnoreResultConsumerSecond;
import com.zoho.desk.conversation.chatwindow.MessageChatInserterAlt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.desk.conversation.pojo.ZDMessage;


import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class ThumbsUpListener implements View.OnClickListener {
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
        adapter.interactionListener.giveRating("up", message);
        try {
            // The local name shadows the field, so from here on message means the clone. If
            // cloning throws, nothing is inserted, but the rating has already been reported.
            ZDMessage message = this.message.clone();
            message.getChat().setRated(true);
            message.getChat().setRating(1);
            ChatWindowViewModel chatWindowViewModel = adapter.chatWindow;
            CompositeDisposable disposableBag = new CompositeDisposable();
            Completable job = Completable.fromRunnable(new MessageChatInserterAlt(chatWindowViewModel, message));
            Scheduler scheduler = Schedulers.io();
            // Subscribing and observing on IO keeps the insert off the main thread. The bag goes
            // to DisposeOnCompleteSecond, and errors go to IgnoreResultConsumerSecond.
            disposableBag.add(job.subscribeOn(scheduler).observeOn(scheduler).subscribe(new DisposeOnCompleteSecond(chatWindowViewModel, disposableBag), new IgnoreResultConsumerSecond(chatWindowViewModel)));
        } catch (CloneNotSupportedException ignored) { }

    }

    public ThumbsUpListener(ChatMessageViewHolder adapter, ImageView icon, TextView label, ImageView button, ZDMessage message) {
        this.adapter = adapter;
        this.icon = icon;
        this.label = label;
        this.button = button;
        this.message = message;
    }
}
