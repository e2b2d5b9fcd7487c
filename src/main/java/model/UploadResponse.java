package model;

import java.util.ArrayList;

/**
 * The files the server kept from an upload.
 */
public class UploadResponse {
    public ArrayList<AttachmentInfo> attachments = new ArrayList<>();
}
