/*
 * Bundles a chat row with its layout elements and two display flags, and turns the whole tree into
 * one Gson JSON string, both for parcels and for clone. As a result, a clone shares no ZDChat or
 * ZDLayoutDetail objects with the original.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat message with its layout elements, as the chat window lists it. It travels in intents
 * (download jobs, the carousel's result) as its JSON form; clone() copies it deeply.
 */
public class ZDMessage implements Parcelable, Cloneable {
    public ZDChat chat;
    /**
     * Starts as an empty list, so code such as countSelected and sendCarouselResult can iterate a
     * message built without layouts.
     */
    public List<ZDLayoutDetail> layouts = new ArrayList<>();
    public boolean canShowDate;
    public boolean canShowActor;

    public ZDChat getChat() { return chat; }
    public void setChat(ZDChat chat) { this.chat = chat; }
    public List<ZDLayoutDetail> getLayouts() { return layouts; }
    public void setLayouts(List<ZDLayoutDetail> layouts) { this.layouts = layouts; }
    public boolean isCanShowDate() { return canShowDate; }
    public void setCanShowDate(boolean canShowDate) { this.canShowDate = canShowDate; }
    public boolean isCanShowActor() { return canShowActor; }
    public void setCanShowActor(boolean canShowActor) { this.canShowActor = canShowActor; }

    @Override
    public ZDMessage clone() throws CloneNotSupportedException {
        super.clone();
        Gson gson = new Gson();
        // Round-tripping through JSON yields fresh ZDChat and ZDLayoutDetail objects, so
        // deleteFailedMessage can change the clone's chat without touching the shown message.
        return gson.fromJson(gson.toJson(this), ZDMessage.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ZDMessage> CREATOR = new Creator<ZDMessage>() {
        @Override
        public ZDMessage createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ZDMessage.class);
        }

        @Override
        public ZDMessage[] newArray(int size) {
            return new ZDMessage[size];
        }
    };
}
