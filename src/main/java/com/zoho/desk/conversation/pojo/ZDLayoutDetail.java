/*
 * Holds one layout element of a message and moves it across Android parcels as a single Gson JSON
 * string: writeToParcel serialises the whole object and CREATOR parses it back. Every public
 * field, including isSelected and value, survives the trip without any per-field parcel code.
 */
package com.zoho.desk.conversation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * One element of a bot message's layout (a button, input, image, card ...): table layout, keyed by
 * id and the message id. content is the element's JSON; value what the user chose or the local
 * file of a medium.
 */
public class ZDLayoutDetail implements Parcelable {
    /**
     * Because the class has a no-arg constructor, Gson runs these initialisers before parsing, so
     * an element whose JSON lacks id or messageId reads back with empty strings rather than null.
     */
    public String id = "";
    public String messageId = "";
    public String type;
    public int rowIndex;
    public String arrangement;
    public String content;
    public String value;
    /**
     * ChatActionUtil counts the elements that carry this flag and joins their values into a
     * carousel answer.
     */
    public boolean isSelected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getRowIndex() { return rowIndex; }
    public void setRowIndex(int rowIndex) { this.rowIndex = rowIndex; }
    public String getArrangement() { return arrangement; }
    public void setArrangement(String arrangement) { this.arrangement = arrangement; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one string is written, and createFromParcel reads exactly one string back, so any
        // extra parcel write added here would have to be mirrored there.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ZDLayoutDetail> CREATOR = new Creator<ZDLayoutDetail>() {
        @Override
        public ZDLayoutDetail createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ZDLayoutDetail.class);
        }

        @Override
        public ZDLayoutDetail[] newArray(int size) {
            return new ZDLayoutDetail[size];
        }
    };
}
