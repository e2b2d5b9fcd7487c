package com.zoho.desk.conversation;

/**
 * What ZDRichTextEditor's page asks the app for: the bubble's colours and direction.
 */
public class ZDEditorUtils {
    public interface EditorListener {
        String bubbleBackground();

        String bubbleDirection();

        String getEditorTextColor();

        String showMoreTextColor();
    }
}
