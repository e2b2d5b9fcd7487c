/*
 * Handles a successful resources download. It gathers the labels of the three sections into one
 * list, stores them through a ResourceUpdateTask run in the background, and posts the view model's
 * language with the resources version.
 */
package app.chatwindow.callbacks;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.util.Pair;

import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;
import com.zoho.desk.asap.livechat.chatwindow.ResourceUpdateTask;
import com.zoho.desk.asap.livechat.chatwindow.IgnoreErrorConsumer;
import com.zoho.desk.asap.livechat.chatwindow.EmptyAction;
import com.zoho.desk.conversation.database.ZDLabelEntity;
import com.zoho.desk.conversation.pojo.resources.ZDResources;

import java.util.ArrayList;

import livechat.download.ResponseListener;
import retrofit2.Response;

public final class ResourcesCallback implements ResponseListener<ZDResources>
{
    public final ChatWindowViewModel chatWindow;

    public ResourcesCallback(ChatWindowViewModel chatWindow)
    {this.chatWindow = chatWindow;}

    @Override
    public final void onResponse(Response<ZDResources> response)
    {
        ZDResources resources = response.body();
        // A null body, which Retrofit gives for an error response, leaves everything unchanged.
        if (resources != null) {
            ChatWindowViewModel model = this.chatWindow;
            ArrayList<ZDLabelEntity> labels = new ArrayList<>();
            // Labels are appended section by section in this order. Each section must be non-null,
            // or the call throws before anything is stored.
            ChatWindowViewModel.copyLabels(resources.getDeskGcBot().getLabels(), labels);
            ChatWindowViewModel.copyLabels(resources.getDeskZiaBot().getLabels(), labels);
            ChatWindowViewModel.copyLabels(resources.getImtalk().getLabels(), labels);
            // The task runs on the io scheduler and its completion is observed on the main thread.
            // The subscription is added to the model's disposables so it is held with the model.
            model.disposables.add(Completable.fromRunnable(new ResourceUpdateTask(model, labels))
                              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new EmptyAction(model),
                                 new IgnoreErrorConsumer(model)));
            // The value is posted right after subscribing, so the version can be posted before the
            // labels are written.
            model.uploadProgressLiveData.postValue(new Pair<>(model.language, resources.getVersion()));
        }
    }
}
