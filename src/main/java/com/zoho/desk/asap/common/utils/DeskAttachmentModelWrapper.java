package com.zoho.desk.asap.common.utils;

/**
 * An upload's result, with the index of the attachment it belongs to (uploads may finish out of order).
 */
public class DeskAttachmentModelWrapper<T> extends DeskModelWrapper<T> {
    private int attachIndex;

    public int getAttachIndex() {
        return attachIndex;
    }

    public void setAttachIndex(int attachIndex) {
        this.attachIndex = attachIndex;
    }
}
