package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The attachments the portal answers with.
 */
public class ASAPAttachmentsList {
    private ArrayList<ASAPAttachment> data;

    public ArrayList<ASAPAttachment> getData() {
        return data;
    }
}
