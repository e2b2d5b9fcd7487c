package app.chatwindow.callbacks;

import android.util.Pair;

import com.zoho.desk.asap.livechat.chatwindow.a_2;
import com.zoho.desk.asap.livechat.chatwindow.a_2$a;
import com.zoho.desk.asap.livechat.chatwindow.a_2$b;
import com.zoho.desk.asap.livechat.chatwindow.a_2$d;
import com.zoho.desk.conversation.pojo.resources.ZDTimeZone;

import java.util.ArrayList;

import livechat.download.ResponseListener;
import retrofit.ext.y_2;

/**
 * Stores the time zones and version from a time-zone response; a response with a null body changes
 * nothing.
 */
public final class TimeZoneCallback implements ResponseListener<ZDTimeZone>
{
    public final a_2 chatWindow;

    public TimeZoneCallback(a_2 chatWindow)
    {this.chatWindow = chatWindow;}

    @Override
    public final void onResponse(y_2<ZDTimeZone> response)
    {
        ZDTimeZone timeZone = response.b;
        if (timeZone != null) {
            a_2 model = this.chatWindow;
            ArrayList<com.zoho.desk.conversation.database.ZDTimeZoneEntity> timeZoneList = new ArrayList<>();

            // Each time-zone string becomes its own entity, in response order; an empty list still
            // goes through the chain below.
            for (String str : timeZone.getTimeZones()) {
                com.zoho.desk.conversation.database.ZDTimeZoneEntity entity =
                        new com.zoho.desk.conversation.database.ZDTimeZoneEntity();
                entity.setTimeZones(str);
                timeZoneList.add(entity);
            }
            // Same chain shape as the resources callback, built from a_2$d with handlers a_2$a and
            // a_2$b.
            model.a.b(new ok.h_2(new a_2$d(model, timeZoneList))
                              .k(yk.a_2.c).f(gk.a_2.a())
                              .i(new a_2$a(model),
                                 new a_2$b(model)));
            model.g.postValue(new Pair<>(model.z, timeZone.getVersion()));
        }
    }
}
