/*
 * Consumer that casts each received value to a List and stores it through
 * ZDResourceUtil.setLablesList; a non-List value throws ClassCastException.
 */
package com.zoho.desk.conversation.chatwindow;

import com.zoho.desk.conversation.util.ZDResourceUtil;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class LabelsListConsumer implements Consumer {
    public LabelsListConsumer(ChatWindowViewModel chatWindowViewModel) {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ZDResourceUtil.setLablesList((List) obj);
    }
}
