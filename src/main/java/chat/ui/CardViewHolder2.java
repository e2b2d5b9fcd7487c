/*
 * Renders a chat card with formatted text, an optional image and a row of option chips, and turns
 * taps on those chips into replies. The constructor looks up the views once. bind clears both
 * selection lists, fills the text and image, builds one chip per option through createOptionView,
 * and then sizes the card. When cardType is 9, a chip tap sends its choice at once; otherwise
 * chips toggle into selectedOptions (items with an id) or selectedValues (plain strings). The
 * submit button is active only while the list in use is non-empty, and onClick sends the collected
 * choices through the action callback.
 */
package chat.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Hashtable;

import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.system.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import json.JsonConverter;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import livechat.ui.TextColorUtils;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;

/**
 * The holder is its own click listener for the submit button, so enabling the button means setting
 * this holder as its listener and disabling it means clearing that listener.
 */
public class CardViewHolder2 extends MessageViewHolder implements View.OnClickListener {

    public ImageView cardImage;
    public TextView cardText;
    public FlowLayout optionsLayout;
    public LinearLayout buttonLayout;
    public TextView buttonText;
    public LinearLayout typeSelectionLayout;
    public int cardType;

    /**
     * Selections for options given as plain strings; bind empties it each time.
     */
    public ArrayList<String> selectedValues = new ArrayList<String>();
    /**
     * Selections for options given as tables, each stored as a new table with id and text keys;
     * bind empties it each time.
     */
    public ArrayList<Hashtable<String, String>> selectedOptions = new ArrayList<Hashtable<String, String>>();
    /**
     * bind sets this to true when an option item is a Hashtable, and onClick uses it to choose
     * which list to send.
     */
    public boolean hasIdOptions = false;
    /**
     * Holds the same callback as the inherited actionListener. It is cast to ChatActionHandler
     * whenever a reply is sent, so the callback passed in must be of that type.
     */
    public ActionCallback actionListener4;
    /**
     * Cast to ChatActionHandler when the card image is tapped.
     */
    public ChatActionListener clickCallback;

    public CardViewHolder2(View itemView, boolean isOperator, ActionCallback callback, int type, ChatActionListener chatActionListener) {
        super(itemView, isOperator);
        actionListener = callback;
        actionListener4 = callback;
        cardType = type;
        clickCallback = chatActionListener;

        typeSelectionLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_selection);
        typeSelectionLayout.setOnClickListener(null);

        cardImage = (ImageView) itemView.findViewById(R.id.siq_chat_card_image);

        cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularFont);

        optionsLayout = (FlowLayout) itemView.findViewById(R.id.siq_chat_card_options);

        buttonLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_button);

        Drawable backgroundDrawable = buttonLayout.getBackground();
        // Tints the button's existing background with the theme color. SRC_ATOP keeps the
        // drawable's shape and paints the color over it, so the layout needs a background
        // drawable.
        backgroundDrawable.setColorFilter(ChatThemeUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        buttonText = (TextView) itemView.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTypeface(UiUtils.mediumFont);
    }

    @Override
    public void bind(ChatMessage chatMessage, ChatMessage2 chatMessage2, boolean isOperator) {
        // The base binding runs first, and then both selection lists are cleared so that choices
        // made on a reused holder do not carry over to the new message.
        super.bind(chatMessage, chatMessage2, isOperator);
        selectedValues.clear();
        selectedOptions.clear();

        TextView tv = cardText;
        Context ctx = itemView.getContext();

        // Clean text
        String cleaned = e_2.x1(chatMessage2.text);

        // Styling colors
        int linkColor = ChatThemeUtils.resolveThemeColor(ctx, R.attr.siq_chat_message_linkcolor);
        int quoteColor = ChatThemeUtils.resolveThemeColor(ctx, R.attr.siq_chat_message_quotecolor);
        int bulletColor = ChatThemeUtils.resolveThemeColor(ctx, R.attr.siq_chat_message_bulletcolor);

        // Links, quotes and bullets are formatted in the theme colors before the delimiter span is
        // applied to the same builder.
        SpannableStringBuilder ssb = new SpannableStringBuilder(cleaned);
        ssb = SpannableUtils.formatMessage(ctx, ssb, linkColor, quoteColor, bulletColor, false);
        SpannableUtils.applyDelimiterSpan(ssb, "__________");
        tv.setText(ssb);

        // Caps the text width 28dp below the holder's maximum width.
        cardText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));

        boolean hideImage = false;
        MessageAttachment attachment = chatMessage2.meta;
        // The image is shown only when meta, its image and its url are all present. Otherwise it
        // is hidden, and hideImage later counts toward wrapping the card width.
        if (attachment != null && attachment.image != null && attachment.image.url != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(attachment.image.url, cardImage);
        } else {
            cardImage.setVisibility(View.GONE);
            hideImage = true;
        }
        // This listener is set even when the image is hidden. A tap casts clickCallback to
        // ChatActionHandler and opens the image for this message.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActionHandler activityListener = (ChatActionHandler) clickCallback;
                activityListener.openBotCardImage(chatMessage2);
            }
        });

        // Options and the button start hidden. They are shown below only for an operator message
        // that carries at least one option item.
        optionsLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);

        // Wrap the card width only when no options are shown and there is no image
        boolean wrapWidth = false;
        // The old chips are removed first, because the holder may be rebinding a different
        // message.
        if (attachment != null && isOperator && attachment.options != null) {
            optionsLayout.removeAllViews();
            ArrayList mItems = attachment.options.items;
            if (mItems != null && mItems.size() > 0) {
                optionsLayout.setVisibility(View.VISIBLE);
                // With cardType 13 the submit button appears. Because the lists were cleared at
                // the start of bind, it always starts dimmed to 0.38 alpha with no listener.
                if (cardType == 13) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    if (selectedValues.isEmpty()) {
                        buttonText.setAlpha((float) 0.38);
                        buttonLayout.setOnClickListener(null);
                    } else {
                        buttonText.setAlpha((float) 1);
                        buttonLayout.setOnClickListener(this);
                    }
                }
                for (int i = 0; i < mItems.size(); i++) {
                    View child;
                    // An item is either a Hashtable with text and id keys or a plain String. A
                    // String option gets a null id, which routes its taps to selectedValues.
                    if (mItems.get(i) instanceof Hashtable) {
                        hasIdOptions = true;
                        Hashtable<String, String> optionTable = (Hashtable<String, String>) mItems.get(i);
                        child = createOptionView(optionTable.get("text"), optionTable.get("id"), attachment.options.limit);
                    } else {
                        child = createOptionView(((String) mItems.get(i)), null, attachment.options.limit);
                    }
                    optionsLayout.addView(child);
                }
            } else {
                wrapWidth = hideImage;
            }
        } else {
            wrapWidth = hideImage;
        }

        if (wrapWidth) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            typeSelectionLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            typeSelectionLayout.setLayoutParams(params);
        }
    }

    /**
     * Builds one chip: a RelativeLayout that wraps a 16dp rounded CardView, which in turn wraps a
     * LinearLayout holding the label. cardType 9 uses the single-selection colors, and any other
     * value uses the unselected multiple-selection colors. The click listener captures text, id
     * and limit, so each chip carries its own values; a limit of 0 means no cap.
     */
    public final View createOptionView(final String text, final String id, final int limit) {
        RelativeLayout relativeLayout = new RelativeLayout(optionsLayout.getContext());
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        CardView cardView = new CardView(optionsLayout.getContext());
        cardView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        cardView.setRadius(UiUtils.dpToPx(16));
        cardView.setCardElevation(0);
        // The card is transparent and has no elevation, so it supplies only the rounded corners
        // while the inner layout supplies the color.
        cardView.setCardBackgroundColor(Color.TRANSPARENT);

        LinearLayout optionView = new LinearLayout(optionsLayout.getContext());
        optionView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        e_2.d(optionView);
        optionView.setMinimumWidth(UiUtils.dpToPx(42));
        optionView.setGravity(Gravity.CENTER_HORIZONTAL);
        if (cardType == 9) {
            optionView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(optionView.getContext(), R.attr.siq_chat_card_singleselection_backgroundcolor));
        } else {
            optionView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(optionView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
        }
        optionView.setClickable(true);

        TextView textView = new TextView(optionsLayout.getContext());
        textView.setTypeface(UiUtils.regularFont);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(UiUtils.dpToPx(12), UiUtils.dpToPx(8), UiUtils.dpToPx(12), UiUtils.dpToPx(8));
        textView.setLayoutParams(textViewParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (cardType == 9) {
            TextColorUtils.applyTextColor(textView, R.attr.siq_chat_card_single_selection_chip_textcolor);
        } else {
            TextColorUtils.applyTextColor(textView, R.attr.siq_chat_card_multipleselection_unselected_textcolor);
        }

        textView.setText(text);
        textView.setTypeface(UiUtils.regularFont);

        // What a tap does depends on cardType and on whether the option has an id.
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With cardType 9 the tap sends right away, with type select, the label as value,
                // and the id when there is one. Nothing is recorded in the selection lists.
                if (cardType == 9) {
                    if (actionListener4 != null) {
                        Hashtable<String, String> responseInfo = new Hashtable<>();
                        responseInfo.put("type", "select");
                        responseInfo.put("value", text);

                        if(id != null){
                            responseInfo.put("id", id);
                        }

                        ((ChatActionHandler) actionListener4).sendWithConsent(text, responseInfo);
                    }
                } else {
                    // Id options toggle in selectedOptions, matched by label with case ignored, so
                    // two labels that differ only in case map to the same entry.
                    if (id != null) {
                        boolean contains = false;
                        for (int i = 0; i < selectedOptions.size(); i++) {
                            Hashtable<String, String> currentOption = selectedOptions.get(i);
                            if (currentOption != null) {
                                if (text.equalsIgnoreCase(e_2.w0(currentOption.get("text")))) {
                                    // A match unselects the chip, restores the unselected colors
                                    // and ends the search.
                                    selectedOptions.remove(i);
                                    contains = true;
                                    optionView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(optionView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
                                    TextColorUtils.applyTextColor(textView, R.attr.siq_chat_card_multipleselection_unselected_textcolor);
                                    break;
                                }
                            }
                        }

                        if (!contains) {
                            // A nonzero limit caps the count. For example, with a limit of 2 and
                            // two options already chosen, a third tap shows a toast and changes
                            // nothing. A limit of 0 adds without any cap.
                            if (limit != 0) {
                                if (selectedOptions.size() == limit) {
                                    Toast.makeText(cardView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                                } else {
                                    Hashtable<String, String> options = new Hashtable<>();
                                    options.put("id", id);
                                    options.put("text", text);
                                    selectedOptions.add(options);
                                    optionView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(optionView.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                                    TextColorUtils.applyTextColor(textView, R.attr.siq_chat_card_multipleselection_selected_textcolor);
                                }
                            } else {
                                Hashtable<String, String> options = new Hashtable<>();
                                options.put("id", id);
                                options.put("text", text);
                                selectedOptions.add(options);
                                optionView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(optionView.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                                TextColorUtils.applyTextColor(textView, R.attr.siq_chat_card_multipleselection_selected_textcolor);

                            }
                        }

                        // After each tap the button follows the list: when the list is empty it
                        // gets alpha 0.38 and no listener, and otherwise full alpha with this
                        // holder as its listener.
                        if (selectedOptions.isEmpty()) {
                            buttonText.setAlpha((float) 0.38);
                            buttonLayout.setOnClickListener(null);
                        } else {
                            buttonText.setAlpha((float) 1);
                            buttonLayout.setOnClickListener(CardViewHolder2.this);
                        }
                    } else {
                        // String options toggle by an exact, case-sensitive match in
                        // selectedValues, under the same limit rule.
                        if (selectedValues.contains(text)) {
                            selectedValues.remove(text);
                            optionView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(optionView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
                            TextColorUtils.applyTextColor(textView, R.attr.siq_chat_card_multipleselection_unselected_textcolor);
                        } else {
                            if (limit != 0) {
                                if (selectedValues.size() == limit) {
                                    Toast.makeText(cardView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                                } else {
                                    selectedValues.add(text);
                                    optionView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(optionView.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                                    TextColorUtils.applyTextColor(textView, R.attr.siq_chat_card_multipleselection_selected_textcolor);
                                }
                            } else {
                                selectedValues.add(text);
                                optionView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(optionView.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                                TextColorUtils.applyTextColor(textView, R.attr.siq_chat_card_multipleselection_selected_textcolor);
                            }
                        }

                        if (selectedValues.isEmpty()) {
                            buttonText.setAlpha((float) 0.38);
                            buttonLayout.setOnClickListener(null);
                        } else {
                            buttonText.setAlpha((float) 1);
                            buttonLayout.setOnClickListener(CardViewHolder2.this);
                        }
                    }
                }
            }
        });

        optionView.addView(textView);
        cardView.addView(optionView);
        relativeLayout.addView(cardView);
        return relativeLayout;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled here; clicks on other views do nothing.
        if (v.getId() == buttonLayout.getId()) {
            // Id options take priority when any are selected. Otherwise selectedValues is sent,
            // and if both lists are empty nothing is sent.
            if (hasIdOptions && !selectedOptions.isEmpty()) {
                if(actionListener4 != null) {
                    Hashtable<String, String> responseInfo = new Hashtable<>();
                    responseInfo.put("type", "multiple-select");
                    // The value is the JSON of the id/text tables, while the visible message joins
                    // their labels, so labels A and B give "A, B".
                    responseInfo.put("value", JsonConverter.toJsonString(selectedOptions));

                    ArrayList<String> selectedLabels = new ArrayList<>();
                    for(int i = 0; i < selectedOptions.size(); i++){
                        selectedLabels.add(selectedOptions.get(i).get("text"));
                    }
                    String selectedItems=    TextUtils.join(", ", selectedLabels);

                    ((ChatActionHandler) actionListener4).sendWithConsent(selectedItems, responseInfo);
                }
            }else{
                if (!selectedValues.isEmpty()) {
                    if (actionListener4 != null) {
                        Hashtable<String, String> responseInfo = new Hashtable<>();
                        responseInfo.put("type", "multiple-select");
                        // Here both the JSON value and the visible text come from the plain
                        // labels.
                        responseInfo.put("value", JsonConverter.toJsonString(selectedValues));
                        String selectedItems=    TextUtils.join(", ", selectedValues);
                        ((ChatActionHandler) actionListener4).sendWithConsent(selectedItems, responseInfo);
                    }
                }

            }
        }
    }
}
