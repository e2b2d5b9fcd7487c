package app.chatwindow.callbacks;

import android.util.Pair;

import com.zoho.desk.asap.livechat.chatwindow.a_2;
import com.zoho.desk.asap.livechat.chatwindow.a_2$u0;
import com.zoho.desk.asap.livechat.chatwindow.a_2$v0;
import com.zoho.desk.asap.livechat.chatwindow.a_2$w0;
import com.zoho.desk.conversation.database.ZDLabelEntity;
import com.zoho.desk.conversation.pojo.resources.ZDResources;

import java.util.ArrayList;

import livechat.download.ResponseListener;
import retrofit.ext.y_2;

/**
 * Stores the labels and version from a resources response; a response with a null body changes
 * nothing.
 */
public final class ResourcesCallback implements ResponseListener<ZDResources>
{
    public final a_2 chatWindow;

    public ResourcesCallback(a_2 chatWindow)
    {this.chatWindow = chatWindow;}

    @Override
    public final void onResponse(y_2<ZDResources> response)
    {
        ZDResources resources = response.b;
        if (resources != null) {
            a_2 model = this.chatWindow;
            // Labels of the three bots go into one list, in the order DeskGcBot, DeskZiaBot,
            // Imtalk.
            ArrayList<ZDLabelEntity> labels = new ArrayList<>();
            // All three bot groups must be non-null; a null one throws before anything is stored.
            a_2.s(resources.getDeskGcBot().getLabels(), labels);
            a_2.s(resources.getDeskZiaBot().getLabels(), labels);
            a_2.s(resources.getImtalk().getLabels(), labels);
            model.a.b(new ok.h_2(new a_2$w0(model, labels))
                              .k(yk.a_2.c).f(gk.a_2.a())
                              .i(new a_2$u0(model),
                                 new a_2$v0(model)));
            model.f.postValue(new Pair<>(model.x, resources.getVersion()));
        }
    }
}
