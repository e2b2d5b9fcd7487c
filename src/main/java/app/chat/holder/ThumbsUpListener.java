package app.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.desk.conversation.chatwindow.a_2$t;
import com.zoho.desk.conversation.chatwindow.a_2$u;
import com.zoho.desk.conversation.chatwindow.a_2$v;
import com.zoho.desk.conversation.pojo.ZDMessage;

import async.AdPolicy;
import async.AsyncJob;

import io.reactivex.disposables.CompositeDisposable;
import operators.ActionOperation;
import io.reactivex.schedulers.Schedulers;

/**
 * Handles a thumbs-up tap on a bot message: updates the row, reports the rating, then hands a
 * rated copy to a_2$v.
 */
public final class ThumbsUpListener implements View.OnClickListener {
    public final ChatMessageViewHolder adapter;
    public final ImageView icon;
    public final TextView label;
    public final ImageView button;
    public final ZDMessage message;

    @Override
    public final void onClick(View view) {
        ChatMessageViewHolder.showRatingThanks(this.icon, label);
        // Disabling the button before reporting means a second tap cannot send the rating twice.
        button.setClickable(false);
        button.setSelected(true);
        adapter.interactionListener.giveRating("up", message);
        try {
            // The copy, not the bound message, carries the rated flag and rating 1; if cloning
            // fails the rating is still reported.
            ZDMessage message = this.message.clone();
            message.getChat().setRated(true);
            message.getChat().setRating(1);
            com.zoho.desk.conversation.chatwindow.a_2 chatWindowViewModel = adapter.chatWindow;
            CompositeDisposable disposableBag = new CompositeDisposable();
            AsyncJob job = new ActionOperation(new a_2$v(chatWindowViewModel, message));
            AdPolicy scheduler = AppSchedulers.scheduler;
            disposableBag.add(job.subscribeOn(scheduler).observeOn(scheduler).subscribe(new a_2$t(chatWindowViewModel, disposableBag), new a_2$u(chatWindowViewModel)));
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
