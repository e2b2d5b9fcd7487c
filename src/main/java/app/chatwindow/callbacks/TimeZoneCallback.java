/*
 * Handles a successful time zone download. It wraps each zone string in a ZDTimeZoneEntity, stores
 * the list through a TimeZoneUpdateTask run in the background, and posts the time zone language
 * with the download's version to uploadStatusLiveData.
 */
package app.chatwindow.callbacks;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.util.Pair;

import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;
import com.zoho.desk.asap.livechat.chatwindow.TimeZoneUpdateTask;
import com.zoho.desk.asap.livechat.chatwindow.IgnoreErrorConsumer;
import com.zoho.desk.asap.livechat.chatwindow.EmptyAction;
import com.zoho.desk.conversation.pojo.resources.ZDTimeZone;

import java.util.ArrayList;

import livechat.download.ResponseListener;
import retrofit2.Response;

public final class TimeZoneCallback implements ResponseListener<ZDTimeZone>
{
    public final ChatWindowViewModel chatWindow;

    public TimeZoneCallback(ChatWindowViewModel chatWindow)
    {this.chatWindow = chatWindow;}

    @Override
    public final void onResponse(Response<ZDTimeZone> response)
    {
        ZDTimeZone timeZone = response.body();
        // A null body leaves the stored zones and the posted status unchanged.
        if (timeZone != null) {
            ChatWindowViewModel model = this.chatWindow;
            ArrayList<com.zoho.desk.conversation.database.ZDTimeZoneEntity> timeZoneList = new ArrayList<>();

            // One entity is built per string, in source order. An empty list still starts the
            // update task with no entities, and a null list throws.
            for (String str : timeZone.getTimeZones()) {
                com.zoho.desk.conversation.database.ZDTimeZoneEntity entity =
                        new com.zoho.desk.conversation.database.ZDTimeZoneEntity();
                entity.setTimeZones(str);
                timeZoneList.add(entity);
            }
            // Same chain shape as the resources callback, built from TimeZoneUpdateTask with handlers EmptyAction and
            // IgnoreErrorConsumer.
            model.disposables.add(Completable.fromRunnable(new TimeZoneUpdateTask(model, timeZoneList))
                              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new EmptyAction(model),
                                 new IgnoreErrorConsumer(model)));
            // The value is posted right after subscribing, so the version can arrive before the
            // zones are stored. postValue hands the value to the main thread.
            model.uploadStatusLiveData.postValue(new Pair<>(model.timeZoneLanguage, timeZone.getVersion()));
        }
    }
}
