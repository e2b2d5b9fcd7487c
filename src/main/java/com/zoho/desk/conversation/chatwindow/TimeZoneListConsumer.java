/*
 * Consumer that casts each value to a List and replaces ZDResourceUtil.timeZoneList with it,
 * except that an empty list leaves the current one in place.
 */
package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.util.ZDResourceUtil;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class TimeZoneListConsumer implements Consumer {
    public TimeZoneListConsumer(ChatWindowViewModel chatWindowViewModel) {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        List list = (List) obj;
        if (!list.isEmpty()) {
            ZDResourceUtil.timeZoneList = list;
        }
    }


}
