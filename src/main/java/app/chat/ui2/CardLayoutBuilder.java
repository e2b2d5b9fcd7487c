/*
 * Builds or refreshes the view for one card layout inside a chat message, reading everything from
 * the layout's JSON content. buildCard finds the card by its layout id tag or inflates it, and
 * hides the action area when the content has no "action". It then walks source, items and
 * component lists, adding a text, image, button or URL button view for each component. Each
 * component view is tagged with a derived id, so a repeated call for the same card reuses existing
 * views instead of adding duplicates. Button clickability is refreshed on every call from the
 * message's chat.
 */
package app.chat.ui2;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

import display.ChatCardActions;
import display.DisplayUtil;

public final class CardLayoutBuilder {
    /**
     * Can be called again for the same layoutDetail with the same container; the tags set here let
     * that call find the views added earlier.
     */
    public static void buildCard(LayoutInflater inflater, LinearLayout containerView, ChatWindowViewModel chatWindow,
                             ZDMessage message, ZDLayoutDetail layoutDetail){
        ConstraintLayout constraintLayout;
        // The card root is tagged with the layout id, so a second call finds it instead of
        // inflating another.
        View v = containerView.findViewWithTag(layoutDetail.getId());
        if (v == null) {
            constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.zd_card_item, containerView, false);
            constraintLayout.setTag(layoutDetail.getId());
            // A non-clickable chat with ZDChatSDK.removeView set gets no new card: the inflated
            // view is never added and the method stops here.
            if (!message.getChat().isClickable() && ZDChatSDK.removeView) {
                return;
            }
            containerView.addView(constraintLayout);
        } else {
            constraintLayout = (ConstraintLayout) v;
            // An already shown card under the same condition is removed from the container; the
            // rest of the method still runs on the removed view.
            if (!message.getChat().isClickable() && ZDChatSDK.removeView) {
                containerView.removeView(constraintLayout);
            }
        }
        Gson gson = new Gson();
        // Gson parses into a Hashtable, so nested JSON objects come back as LinkedTreeMap and
        // arrays as ArrayList, which the casts below rely on; action is null when the key is
        // absent.
        Hashtable table = gson.fromJson(layoutDetail.getContent(), Hashtable.class);
        final String action = (String) table.get("action");
        if (!table.containsKey("action")) {
            constraintLayout.findViewById(R.id.action).setVisibility(View.GONE);
        }
        ChatCardActions.setupAction(constraintLayout, table, layoutDetail, message, chatWindow);
        // A second parse of the same content supplies the "source" tree walked below.
        final Hashtable source = gson.fromJson(layoutDetail.getContent(),Hashtable.class);
        final LinearLayout parentLinearLayout = constraintLayout.findViewById(R.id.parent_layout);
        ConstraintLayout.MarginLayoutParams params = (ConstraintLayout.LayoutParams) parentLinearLayout.getLayoutParams();
        // Fixes the card body at 200dp wide, converted to pixels and rounded for the current
        // display density.
        params.width = Math.round(DisplayUtil.dpToPx(200, parentLinearLayout.getContext()));
        parentLinearLayout.setLayoutParams(params);
        DisplayUtil.applyBackgroundAttr(R.attr.deskLayoutColor, constraintLayout);
        // Expected shape: source maps keys to lists of items, each item maps keys to lists of
        // components, and each component has "type", "id" and a sub-object named after its type.
        LinkedTreeMap<String,Object> sourceTable = (LinkedTreeMap) source.get("source");
        Set<String> sourceKeySet = sourceTable.keySet();
        // Fetched from the card root before the loop, because the image branch reassigns
        // constraintLayout to the image wrapper.
        final CheckBox checkBox = constraintLayout.findViewById(R.id.checkbox);
        for (String key : sourceKeySet) {
            ArrayList<LinkedTreeMap<String, Object>> sourceItems = (ArrayList) sourceTable.get(key);
            for (int position = 0; position < sourceItems.size(); position++) {
                LinkedTreeMap itemHashtable = (LinkedTreeMap) sourceItems.get(position);
                Set<String> itemKeySet = itemHashtable.keySet();
                for (final String itemKey : itemKeySet) {
                    // The "arrangement" entry of an item is skipped and never rendered.
                    if (!itemKey.equals("arrangement")) {
                        ArrayList<LinkedTreeMap> configList = (ArrayList) itemHashtable.get(itemKey);
                        for (int configIndex = 0; configIndex < configList.size(); configIndex++) {
                            LinkedTreeMap componentHashtable = (LinkedTreeMap) configList.get(configIndex);
                            LinkedTreeMap componentHashtable2 = (LinkedTreeMap) configList.get(configIndex);
                            // String concatenation turns id "t1" at item position 0 and component
                            // index 2 into the tag "t102"; later calls use this tag to recognise a
                            // component view already added.
                            final String id = (String) componentHashtable2.get("id") + position + configIndex;
                            if (componentHashtable2.containsKey("type") && ((String) componentHashtable2.get("type")).equals("TEXT")
                                    && parentLinearLayout.findViewWithTag(id) == null) {
                                LinkedTreeMap textHashtable = (LinkedTreeMap) componentHashtable.get("text");
                                final String text = (String) textHashtable.get("text");
                                TextView textView;
                                // The first of two components is shown as a label
                                if (configList.size() == 2 && configIndex == 0) {
                                    textView = (TextView) inflater.inflate(R.layout.zd_card_labels, containerView, false);
                                } else if (textHashtable.containsKey("style")) {
                                    textView = (TextView) inflater.inflate(R.layout.zd_card_text, containerView, false);
                                    // Any style other than TITLE keeps the plain look: when the
                                    // text is the only component in its list it gets a 15dp top
                                    // margin, otherwise the view is inflated again.
                                    if (textHashtable.containsKey("style") && ((String) textHashtable.get("style")).equals("TITLE")) {
                                        textView.setTypeface(null, Typeface.BOLD);
                                    } else if (configList.size() != 1) {
                                        textView = (TextView) inflater.inflate(R.layout.zd_card_text, containerView, false);
                                    } else {
                                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) textView.getLayoutParams();
                                        param.setMargins(0, DisplayUtil.dpToPxInt(15, textView.getContext()), 0, 0);
                                        textView.setLayoutParams(param);
                                    }
                                } else {
                                    // Text with no style that is not in a two-component list uses
                                    // the plain text layout.
                                    textView = (TextView) inflater.inflate(R.layout.zd_card_text, containerView, false);
                                }
                                textView.setTag(id);
                                textView.setText(text);
                                parentLinearLayout.addView(textView);
                            }
                            if (componentHashtable2.containsKey("type") && ((String) componentHashtable2.get("type")).equals("IMAGE")
                                    && parentLinearLayout.findViewWithTag(id) == null) {
                                LinkedTreeMap imageHashtable = (LinkedTreeMap) componentHashtable.get("image");
                                // Each image gets its own wrapper inflated from zd_card_img and
                                // tagged with the component id; the local constraintLayout refers
                                // to that wrapper for the rest of the loop.
                                constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.zd_card_img, containerView, false);
                                constraintLayout.setTag(id);
                                final ImageView imageView = constraintLayout.findViewById(R.id.image_preview);
                                // The URL comes from the image's "source"; Glide center-crops the
                                // picture and rounds its corners by 18 pixels before display.
                                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder
                                        = com.bumptech.glide.Glide.with(imageView)
                                        .load((String) imageHashtable.get("source"))
                                        .apply(new com.bumptech.glide.request.RequestOptions()
                                                .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(18)));

                                com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> imageListener = new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
                                    @Override
                                    public final boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException exception, Object model,
                                                           com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                                        // Returning true tells Glide the failure is handled, so
                                        // the error drawable set here stays instead of Glide's own
                                        // error handling.
                                        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.zd_fileerror));
                                        return true;
                                    }

                                    @Override
                                    public final boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                        // Returning false lets Glide put the loaded drawable into
                                        // the view as usual.
                                        return false;
                                    }
                                };
                                requestBuilder.listener(imageListener);
                                // Loading is asynchronous: the wrapper is added to the card right
                                // away and the picture appears when ready.
                                requestBuilder.into(imageView);
                                parentLinearLayout.addView(constraintLayout);
                            }
                            if (componentHashtable2.containsKey("type") && ((String) componentHashtable2.get("type")).equals("BUTTON")) {
                                // Buttons are looked up first so an existing one is reused; only
                                // new buttons get text, styling and a click listener.
                                TextView buttonView = parentLinearLayout.findViewWithTag(id);
                                if (buttonView == null) {
                                    LinkedTreeMap buttonHashtable = (LinkedTreeMap) componentHashtable.get("button");
                                    buttonView = (TextView) inflater.inflate(R.layout.zd_card_button, containerView, false);
                                    buttonView.setTextColor(DisplayUtil.getColorFromAttr(R.attr.colorAccent, buttonView.getContext()));
                                    buttonView.setTag(id);
                                    buttonView.setText((String) buttonHashtable.get("text"));
                                    DisplayUtil.applyButtonStyle(R.attr.deskLayoutColor,
                                            android.R.attr.textColorSecondary, R.attr.colorAccent, buttonView);
                                    // The click depends on the card's "action", not on the
                                    // button's own content. REPLY sends the whole card content
                                    // through ChatCardActions.sendReply, SELECT toggles the card's
                                    // check box, and a missing or other action does nothing.
                                    final String actionCopy = action;
                                    final Hashtable contentCopy = table;
                                    final CheckBox checkBoxCopy = checkBox;
                                    buttonView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            if (actionCopy != null && actionCopy.equals("REPLY")) {
                                                ChatCardActions.sendReply(message, contentCopy, layoutDetail, chatWindow);
                                            } else if (actionCopy != null && actionCopy.equals("SELECT")) {
                                                checkBoxCopy.setChecked(!checkBoxCopy.isChecked());
                                            }
                                        }
                                    });
                                    parentLinearLayout.addView(buttonView);
                                }
                                // Runs on every call, even for reused buttons, so a chat that
                                // stops being clickable disables its existing buttons.
                                buttonView.setClickable(message.getChat().isClickable());
                            }
                            if (componentHashtable2.containsKey("type") && ((String) componentHashtable2.get("type")).equals("URL_BUTTON")) {
                                // URL buttons follow the same pattern as plain buttons: they are
                                // created once, and their clickability is refreshed on every call.
                                TextView urlButtonView = parentLinearLayout.findViewWithTag(id);
                                if (urlButtonView == null) {
                                    LinkedTreeMap urlButtonHashtable = (LinkedTreeMap) componentHashtable.get("url_button");
                                    urlButtonView = (TextView) inflater.inflate(R.layout.zd_card_button, containerView, false);
                                    urlButtonView.setTextColor(DisplayUtil.getColorFromAttr(R.attr.colorAccent, urlButtonView.getContext()));
                                    urlButtonView.setTag(id);
                                    urlButtonView.setText((String) urlButtonHashtable.get("text"));
                                    DisplayUtil.applyButtonStyle(R.attr.deskLayoutColor,
                                            android.R.attr.textColorSecondary, R.attr.colorAccent, urlButtonView);
                                    urlButtonView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            // The link is read from the url_button's "source" at
                                            // tap time and opened with an ACTION_VIEW intent from
                                            // the view's context.
                                            Uri uri = Uri.parse((String) urlButtonHashtable.get("source"));
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            view.getContext().startActivity(intent);
                                        }
                                    });
                                    parentLinearLayout.addView(urlButtonView);
                                }
                                urlButtonView.setClickable(message.getChat().isClickable());
                            }
                        }
                    }
                }
            }
        }
    }
}
