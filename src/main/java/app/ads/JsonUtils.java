package app.ads;

import android.content.Context;

import com.pelteno.qr.scanner.R;

public final class JsonUtils {

    /**
     * Ads may be shown unless the build turns them off; a null context does not block them.
     */
    public static boolean canShowAds(Context context) {
        return context == null || context.getResources().getBoolean(R.bool.ads_enabled);
    }

    /**
     * Records a resumed screen as the one ads are shown over.
     */
    public static void onActivityResumed(android.app.Activity activity) {
        AdManager.getInstance().currentActivity = activity;
    }

    public static boolean isEditTextNotEmpty(android.widget.EditText editText) {
        return editText.getText().length() > 0;
    }

    /**
     * The string under the key, or null when the key is absent or null.
     */
    public static String optStringOrNull(org.json.JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    /** The position a carousel item keeps as its tag. */
    public static int getTagIndex(android.view.View view) {
        return view.getTag() instanceof Integer ? (Integer) view.getTag() : 0;
    }

    /** A carousel's REPLY item: it becomes the one chosen element of the message. */
    public static void selectReply(com.zoho.desk.conversation.pojo.ZDMessage message, java.util.Hashtable data,
                                   com.zoho.desk.conversation.pojo.ZDLayoutDetail layout, com.zoho.desk.conversation.carousel.CarouselViewModel viewModel) {
        for (com.zoho.desk.conversation.pojo.ZDLayoutDetail detail : message.getLayouts()) {
            detail.setSelected(detail.getId().equals(layout.getId()));
        }
        layout.setSelected(true);
        Object value = data == null ? null : data.get("value");
        message.getChat().setValue(value == null ? layout.getId() : value.toString());
        keepSelection(message, viewModel);
    }

    /** A carousel's SELECT item: chosen or no longer chosen. */
    public static void toggleSelection(com.zoho.desk.conversation.pojo.ZDMessage message, com.zoho.desk.conversation.pojo.ZDLayoutDetail layout,
                                       com.zoho.desk.conversation.carousel.CarouselViewModel viewModel, android.widget.CompoundButton button) {
        for (com.zoho.desk.conversation.pojo.ZDLayoutDetail detail : message.getLayouts()) {
            if (detail.getId().equals(layout.getId())) {
                detail.setSelected(button.isChecked());
            }
        }
        layout.setSelected(button.isChecked());
        keepSelection(message, viewModel);
    }

    private static void keepSelection(com.zoho.desk.conversation.pojo.ZDMessage message, com.zoho.desk.conversation.carousel.CarouselViewModel viewModel) {
        java.util.ArrayList<com.zoho.desk.conversation.pojo.ZDLayoutDetail> layouts = new java.util.ArrayList<>(message.getLayouts());
        java.util.ArrayList<com.zoho.desk.conversation.pojo.ZDChat> chats = new java.util.ArrayList<>();
        chats.add(message.getChat());
        viewModel.layoutsLiveData.postValue(layouts);
        viewModel.insertMessages(chats, layouts);
    }
}
