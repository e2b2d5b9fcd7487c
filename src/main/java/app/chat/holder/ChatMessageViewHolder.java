/*
 * Renders one chat message row in a RecyclerView. bindMessage walks the message's layout details
 * in list order, first deciding whether the container gets a bubble background, then building or
 * reusing one child view per detail: text, links, emoji, buttons, media carousels and inputs, with
 * INPUT details handed to bindInputDetail. Child views are tagged with detail or message ids, so
 * binding the same holder again finds and updates them instead of inflating duplicates. Input
 * views write answers back into the message's ZDChat through listeners, and that chat's clickable,
 * skipped and value fields decide what is enabled and visible. The type string that
 * bindInputDetail returns is kept so a later SUBMIT detail can pick its enabling rule.
 */
package app.chat.holder;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.util.ChatActionUtil;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDRichTextEditor;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;

import app.util.UtilsKt;
import app.chat.ui2.AudioClickListener;
import app.chat.ui2.ActionClickListener;
import app.chat.ui2.CardLayoutBuilder;
import chatui.ConfirmClickListener;
import chatui.DateSetListener;
import chatui.DateShowListener;
import chatui.DateTimeDateSetListener;
import chatui.DateTimeDateShowListener;
import chatui.DateTimeTimeSetListener;
import chatui.DateTimeTimeShowListener;
import chatui.EditListener;
import chatui.EditorTouchListener;
import chatui.EmojiClickListener;
import chatui.FileButtonClickListener;
import chatui.FileCancelClickListener;
import chatui.FileDeleteClickListener;
import chatui.FileLayoutClickListener;
import chatui.FilePreviewClickListener;
import chatui.ImageCarouselBuilder;
import app.chat.ui2.KbOpenClickListener;
import chatui.SeekBarChangeListener;
import chatui.SeekBarTouchListener;
import chatui.SkipClickListener;
import chatui.SubmitTicketClickListener;
import chatui.TextChangeListener;
import app.chat.ui2.TimePickerShowListener;
import app.chat.ui2.TimeSetListener;
import chatui.TimeZoneClickListener;
import chatui.VideoCarouselBuilder;
import display.ChatCardActions;
import display.DisplayUtil;
import app.ads.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicReference;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.zoho.desk.conversation.ZDChatSDK.removeView;
import static com.zoho.desk.conversation.util.ZDResourceUtil.renderLabel;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.ACCEPTED_TYPE;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.CHAT_WITH_AGENT;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.CONFIRM;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.CURRENCY_PLACEHOLDER;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.EMAIL_PLACEHOLDER;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.IS_HELPFUL;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.SKIP;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.TEXT_PLACEHOLDER;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.THANKS_FOR_RATING;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.TIME_ZONE;
import static com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.URL_PLACEHOLDER;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives file picking, upload cancelling, link opening and ticket submission requests raised
     * by the views built here.
     */
    public final ZDChatInteractionEventInterface interactionListener;

    public final LayoutInflater inflater;

    /**
     * Vertical list where most per-detail views are added and looked up by tag; buttonContainer
     * holds the confirm and skip buttons instead.
     */
    public final LinearLayout container;

    public final LinearLayout buttonContainer;

    /**
     * Handed to every listener that writes an answer back, such as the text watcher, pickers,
     * confirm, skip, emoji and action buttons.
     */
    public final ChatWindowViewModel chatWindow;

    /**
     * Passed to the audio, image and video carousel builders and to audio click listeners.
     */
    public final ChatMessageHandler actionHandler;

    /**
     * dateView and actorPictureView have their visibility reset from message flags on every
     * bindMessage call.
     */
    public final TextView dateView;
    public final TextView groupDateView;
    public final TextView senderNameView;
    public final ImageView actorPictureView;


    /**
     * Views are looked up once here. The bind methods still look up the container again through
     * the view they are given, so they also work when that view differs from this holder's
     * itemView.
     */
    public ChatMessageViewHolder(@NonNull View itemView, ChatWindowViewModel chatWindow_, ZDChatInteractionEventInterface interactionEventInterface, ChatMessageHandler actionHandler_) {
        super(itemView);
        // This inflater is only used for the rating block; bindMessage builds its own from the
        // view it receives for everything else.
        inflater = LayoutInflater.from(itemView.getContext());

        container = itemView.findViewById(R.id.container);
        buttonContainer = itemView.findViewById(R.id.button_container);
        dateView = itemView.findViewById(R.id.date);
        groupDateView = itemView.findViewById(R.id.group_date);
        senderNameView = itemView.findViewById(R.id.sender_name);
        actorPictureView = itemView.findViewById(R.id.actor_picture);

        chatWindow = chatWindow_;
        interactionListener = interactionEventInterface;
        actionHandler = actionHandler_;
    }


    /**
     * Parses the layout's JSON content and builds or updates the widget for its "type". The
     * text-like types and FILE return that type so a later SUBMIT can apply its length rule;
     * SLIDER, DATETIME, TIME, DATE and unknown types fall through to the empty string. The content
     * must contain "type", or toString on the missing value throws a NullPointerException. The
     * chatWindow parameter hides the field of the same name.
     */
    public final String bindInputDetail(LayoutInflater inflater, View itemView, ZDMessage message, ZDLayoutDetail layout, ChatWindowViewModel chatWindow) {

        ZDChat chat = message.getChat();
        Gson gson = new Gson();
        // Gson maps the JSON into a raw Hashtable, so JSON numbers arrive as Double and nested
        // objects as LinkedTreeMap; the casts and parseDouble calls below depend on that.
        Hashtable<String, Object> content = gson.fromJson(layout.getContent(), Hashtable.class);
        String type = content.get("type").toString();
        switch (type) {
            case "TEXT":
            case "EMAIL":
            case "URL":
            case "NUMBER":
            case "CURRENCY": {
                ZDChat chat1 = message.getChat();
                LinearLayout container = itemView.findViewById(R.id.container);
                String messageId = layout.getId();
                // The input box is tagged with the layout id, so a second bind of the same holder
                // finds the existing box and skips the one-time setup below.
                ConstraintLayout inputView = container.findViewWithTag(messageId);
                if (inputView == null) {
                    inputView = (ConstraintLayout) inflater.inflate(R.layout.zd_input_box_item, container, false);
                    inputView.setTag(messageId);
                    // A new box is attached only while the chat still accepts input or view
                    // removal is off. Otherwise the method returns at once, leaving the box
                    // unattached and unconfigured.
                    if (message.getChat().isClickable() || !removeView)
                        container.addView(inputView);
                    else
                        return type;
                    EditText editText = inputView.findViewById(R.id.input_box);
                    // Every INPUT detail of the message configures the same EditText in turn, so
                    // with several INPUT details the last one decides input type, hint and
                    // filters.
                    for (ZDLayoutDetail detail : message.getLayouts()) {
                        if (detail.getType().equals("INPUT")) {
                            Gson gson1 = new Gson();
                            Hashtable<String, Object> inputContent = gson1.fromJson(detail.getContent(), Hashtable.class);
                            String input = inputContent.get("type").toString();
                            // Filters are cleared before the per-type setup so none from an
                            // earlier pass of the loop remain.
                            editText.setFilters(new InputFilter[]{});
                            // The EditText's tag carries the input type string, separate from the
                            // container tag that holds the layout id.
                            editText.setTag(input);
                            switch (input) {
                                case "TEXT":
                                // Unknown input types share the TEXT branch and become plain text
                                // fields with the text placeholder.
                                default:
                                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                                    String hint = renderLabel(TEXT_PLACEHOLDER);
                                    editText.setHint(hint);
                                    editText.setText(message.getChat().getValue());
                                    break;
                                case "EMAIL":
                                    editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                    editText.setHint(renderLabel(EMAIL_PLACEHOLDER));
                                    editText.setText(message.getChat().getValue());
                                    editText.setFilters(new InputFilter[]{});
                                    break;
                                case "URL":
                                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                                    editText.setHint(renderLabel(URL_PLACEHOLDER));
                                    String url = message.getChat().getValue().isEmpty() ? "https://" : message.getChat().getValue();
                                    editText.setText(url);
                                    break;
                                case "NUMBER":
                                    editText.setHint(renderLabel(TEXT_PLACEHOLDER));
                                    // A step of "1" or "2" allows a decimal point; any other step
                                    // string gives whole numbers only. A missing "step" entry
                                    // throws on toString.
                                    String number = inputContent.get("step").toString();
                                    editText.setInputType((number.equals("1") || number.equals("2")) ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
                                    editText.setText(message.getChat().getValue());
                                    break;
                                case "CURRENCY":
                                    String digit = inputContent.get("step").toString();
                                    // For CURRENCY only the decimal case sets an input type;
                                    // otherwise the type from the inflated layout stays.
                                    if (digit.equals("1") || digit.equals("2")) {
                                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    }
                                    String currencyHint = renderLabel(TEXT_PLACEHOLDER);
                                    Hashtable<String, Object> labelsTable = gson1.fromJson(inputContent.get("labels").toString(), Hashtable.class);
                                    // When the labels name a currency it is passed into the
                                    // currency placeholder; without one the plain text placeholder
                                    // is used.
                                    if (labelsTable != null && labelsTable.containsKey("currency")) {
                                        currencyHint = renderLabel(CURRENCY_PLACEHOLDER, (String) labelsTable.get("currency"));
                                    }
                                    editText.setHint(currencyHint);
                                    editText.setText(message.getChat().getValue());
                                    break;
                            }
                            editText.setSelection(editText.getText().length());
                        }
                    }
                    // Background and text watcher are attached only when the box is first created,
                    // so repeated binds do not stack several watchers on one field.
                    DisplayUtil.setStateBackground(R.attr.deskLayoutColor, R.attr.deskLayoutColor, R.attr.colorAccent, editText);
                    editText.addTextChangedListener(new TextChangeListener(chat1, editText, chatWindow));
                } else if (chat1.isClickable() || !removeView) {

                } else
                    container.removeView(inputView);
                // Interaction flags are applied on every bind, so a field locks as soon as its
                // chat stops being clickable.
                EditText editText = inputView.findViewById(R.id.input_box);
                editText.setClickable(chat1.isClickable());
                editText.setFocusable(chat1.isClickable());
                editText.setSelected(chat1.isClickable());
                editText.setFocusableInTouchMode(chat1.isClickable());
                return type;
            }
            // Slider bounds and the default value come from the content. A missing entry counts as
            // 0, and any fractional part is dropped.
            case "SLIDER": {
                getAdapterPosition();
                LinearLayout container = itemView.findViewById(R.id.container);
                Object min = content.get("min");
                Object max = content.get("max");
                Object value = content.get("value");
                // parseDouble is needed because Gson delivers numbers as Double text such as
                // "10.0", which Integer.parseInt would reject.
                int minValue = (int) Double.parseDouble(min != null ? min.toString() : "0");
                int maxValue = (int) Double.parseDouble(max != null ? max.toString() : "0");
                int curValue = (int) Double.parseDouble(value != null ? value.toString() : "0");
                // The slider is keyed by the layout id in the container, like the text input.
                String messageId = layout.getId();
                ConstraintLayout sliderView = container.findViewWithTag(messageId);
                if (sliderView == null) {
                    sliderView = (ConstraintLayout) inflater.inflate(R.layout.zd_seek_bar, container, false);
                    sliderView.setTag(messageId);
                    // Breaking here leaves the switch without configuring the slider, and the
                    // method returns the empty string.
                    if (chat.isClickable() || !removeView)
                        container.addView(sliderView);
                    else
                        break;
                } else if (chat.isClickable() || !removeView) {

                } else
                    container.removeView(sliderView);

                AppCompatSeekBar seekbar = sliderView.findViewById(R.id.seek_bar);
                TextView head = sliderView.findViewById(R.id.head);
                // The same accent drawable is registered for both selected and unselected states,
                // so the value bubble keeps 8dp rounded corners and the accent colour either way.
                StateListDrawable stateListDrawable = new StateListDrawable();
                GradientDrawable selectedStateDrawable = new GradientDrawable();
                selectedStateDrawable.setShape(GradientDrawable.RECTANGLE);
                selectedStateDrawable.setCornerRadii(new float[]{DisplayUtil.dpToPx(8.0f, head.getContext()), DisplayUtil.dpToPx(8.0f, head.getContext()), DisplayUtil.dpToPx(8.0f, head.getContext()), DisplayUtil.dpToPx(8.0f, head.getContext()), DisplayUtil.dpToPx(8.0f, head.getContext()), DisplayUtil.dpToPx(8.0f, head.getContext()), DisplayUtil.dpToPx(8.0f, head.getContext()), DisplayUtil.dpToPx(8.0f, head.getContext())});
                selectedStateDrawable.setColor(DisplayUtil.resolveColor(R.attr.colorAccent, head.getContext()));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedStateDrawable);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, selectedStateDrawable);
                head.setBackground(stateListDrawable);
                TextView minLabel = sliderView.findViewById(R.id.min_value);
                TextView maxLabel = sliderView.findViewById(R.id.max_value);

                TextView minText = sliderView.findViewById(R.id.min_label);
                TextView maxText = sliderView.findViewById(R.id.max_label);


                minLabel.setText(String.format("%d", minValue));
                maxLabel.setText(String.format("%d", maxValue));


                // Labels are keyed by the bound's text form. With min 0, max 10 and labels
                // {"0":"Low","10":"High"}, the ends read Low and High. A label that is missing or
                // equals the number itself hides that caption.
                LinkedTreeMap labels_ = (LinkedTreeMap) content.get("labels");
                if (labels_ != null) {
                    String minValueLabel = (String) labels_.get(String.valueOf(minValue));
                    String maxValueLabel = (String) labels_.get(String.valueOf(maxValue));
                    if (minValueLabel == null || minValueLabel.equals(String.valueOf(minValue))) {
                        minText.setVisibility(GONE);
                    } else {
                        minText.setText(minValueLabel);
                    }

                    if (maxValueLabel == null || maxValueLabel.equals(String.valueOf(maxValue))) {
                        maxText.setVisibility(GONE);
                    } else {
                        maxText.setText(maxValueLabel);
                    }
                }

                // setMin exists only from API 26. Progress always runs from 0 to max minus min and
                // is shifted by minValue, so older devices get the same range.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    seekbar.setMin(0);
                }

                // Worked case: min 10 and max 50 give a seek bar max of 40; a value of 30 gives
                // progress 20 and a horizontal bias of 0.5, centring the bubble.
                int max_ = maxValue - minValue;
                seekbar.setMax(max_);
                head.setVisibility(VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) head.getLayoutParams();
                // A stored answer that parses as an integer wins. An empty or non-integer value
                // falls back to the content default, and either way the number is written back
                // into the chat so an untouched slider still has a value to submit.
                try {
                    int number = Integer.parseInt(chat.getValue());
                    seekbar.setProgress(number - minValue);
                    head.setText(String.format("%d", number));
                    chat.setValue(String.valueOf(number));
                    layoutParams.horizontalBias = (number - minValue) / (1.0f * max_);
                } catch (Exception e) {
                    seekbar.setProgress(curValue - minValue);
                    head.setText(String.format("%d", curValue));
                    chat.setValue(String.valueOf(curValue));
                    layoutParams.horizontalBias = (curValue - minValue) / (1.0f * max_);
                }
                // Listeners are set on every bind, each new one replacing the previous, so they
                // always point at the current chat.
                seekbar.setOnSeekBarChangeListener(new SeekBarChangeListener(minValue, chat, head, maxValue));
                seekbar.setClickable(chat.isClickable());
                seekbar.setEnabled(chat.isClickable());
                head.setEnabled(chat.isClickable());
                seekbar.setOnTouchListener(new SeekBarTouchListener(chat));
                break;
            }
            case "FILE": {
                ZDChatInteractionEventInterface eventInterface = interactionListener;
                String accept = (String) content.get("accept");
                ZDChat chat1 = message.getChat();
                LinearLayout container = itemView.findViewById(R.id.container);
                // The file widget is keyed by the chat's message id plus "file" rather than by the
                // layout id.
                String messageId = chat1.getMessageId() + "file";
                ConstraintLayout fileView = container.findViewWithTag(messageId);
                if (fileView == null) {
                    fileView = (ConstraintLayout) inflater.inflate(R.layout.zd_input_media, container, false);
                    fileView.setTag(messageId);
                    if (chat1.isClickable() || !removeView)
                        container.addView(fileView);
                    else
                        return type;
                } else if (chat1.isClickable() || !removeView) {

                } else
                    container.removeView(fileView);
                Button add = fileView.findViewById(R.id.add);
                ImageView imageView = fileView.findViewById(R.id.preview_image);
                TextView attach = fileView.findViewById(R.id.attachment_name);
                TextView info = fileView.findViewById(R.id.info);
                // The click listener goes on the whole container, not only on the file widget.
                container.setOnClickListener(new FileLayoutClickListener(container));
                add.setOnClickListener(new FileButtonClickListener(eventInterface, accept, message));
                // The button label follows the first MIME family found in accept, checked as
                // image, then video, then audio. A skipped chat always gets the generic upload
                // label and file icon. A stored attachment URL is loaded into the preview for
                // image and video.
                if (!chat1.isSkipped() && accept.contains("image")) {
                    add.setText(renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_IMAGE));
                    if (!chat1.getAttachment().getUrl().isEmpty())
                        Glide.with(imageView).load(chat1.getAttachment().getUrl()).into(imageView);
                } else if (!chat1.isSkipped() && accept.contains("video")) {
                    add.setText(renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_VIDEO));
                    if (!chat1.getAttachment().getUrl().isEmpty())
                        Glide.with(imageView).load(chat1.getAttachment().getUrl()).into(imageView);
                } else if (!chat1.isSkipped() && accept.contains("audio")) {
                    add.setText(renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_AUDIO));
                    imageView.setImageResource(R.drawable.zd_file_music);
                } else {
                    add.setText(renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_FILE));
                    imageView.setImageResource(R.drawable.zd_file);
                }
                imageView.setOnClickListener(new FilePreviewClickListener(chat1, itemView));
                attach.setText("");
                // Strips each "family/" prefix and widens the separators: "image/png,image/jpeg"
                // becomes "png, .jpeg" before it goes into the accepted-types label.
                String filesTypes = accept.replaceAll("[a-zA-Z]+/", "").replaceAll(",", ", .");
                info.setText(renderLabel(ACCEPTED_TYPE, filesTypes));
                Group uploadGroup = fileView.findViewById(R.id.upload);
                ImageView preview = fileView.findViewById(R.id.preview_image);
                TextView attachmentName = fileView.findViewById(R.id.attachment_name);
                Button cancel = fileView.findViewById(R.id.cancel);
                Button remove = fileView.findViewById(R.id.delete);
                ProgressBar progressBar = fileView.findViewById(R.id.attachmentProgress);
                remove.setText(renderLabel(ZDResourceUtil.ZDResourceName.REMOVE));
                cancel.setText(renderLabel(ZDResourceUtil.ZDResourceName.CANCEL));
                // A skipped chat's preview stops reacting to clicks, although its listener stays
                // set.
                if (chat1.isSkipped()) {
                    preview.setClickable(false);
                }
                // The length of the value encodes the upload state. Empty means nothing is chosen
                // yet. One to three characters are a progress percentage such as "45" or "100".
                // More than three characters mean a finished attachment.
                if (chat1.getValue().length() == 0) {
                    uploadGroup.setVisibility(VISIBLE);
                    preview.setVisibility(GONE);
                    attachmentName.setVisibility(GONE);
                    cancel.setVisibility(GONE);
                    remove.setVisibility(GONE);
                    progressBar.setVisibility(GONE);
                } else if (chat1.getValue().length() > 0 && chat1.getValue().length() <= 3) {
                    preview.setVisibility(VISIBLE);
                    uploadGroup.setVisibility(GONE);
                    cancel.setVisibility(VISIBLE);
                    remove.setVisibility(GONE);
                    progressBar.setVisibility(VISIBLE);
                    attachmentName.setVisibility(VISIBLE);
                    try {
                        // A short value that is not a number, such as "ab", shows zero progress
                        // instead of failing.
                        progressBar.setProgress(Integer.parseInt(chat1.getValue()));
                    } catch (NumberFormatException e) {
                        progressBar.setProgress(0);
                    }
                    // The cancel listener is set only while an upload is in progress, and it gets
                    // every view it must reset when the user cancels.
                    cancel.setOnClickListener(new FileCancelClickListener(eventInterface, chat1, uploadGroup, preview, attachmentName, cancel, remove, progressBar, chatWindow));
                } else if (chat1.getValue().length() > 3) {
                    // A finished upload marks the chat as an ATTACHMENT and offers removal instead
                    // of cancel.
                    chat1.setType("ATTACHMENT");
                    preview.setVisibility(VISIBLE);
                    attachmentName.setVisibility(VISIBLE);
                    cancel.setVisibility(GONE);
                    remove.setVisibility(VISIBLE);
                    uploadGroup.setVisibility(GONE);
                    progressBar.setProgress(100);
                    progressBar.setVisibility(GONE);
                    remove.setOnClickListener(new FileDeleteClickListener(uploadGroup, preview, attachmentName, cancel, remove, progressBar, chat1, chatWindow));
                }
                // With the chat skipped or no attachment URL, the preview falls back to a family
                // icon and the progress bar hides. cancelUpload is then called for the message on
                // every such bind, not only once.
                if (chat1.isSkipped() || chat1.getAttachment().getUrl().isEmpty()) {
                    if (accept.contains("image"))
                        preview.setImageResource(R.drawable.zd_file_image);
                    else if (accept.contains("video"))
                        preview.setImageResource(R.drawable.zd_file_video);
                    else if (accept.contains("audio"))
                        preview.setImageResource(R.drawable.zd_file_music);
                    ProgressBar progressBar1 = fileView.findViewById(R.id.attachmentProgress);
                    progressBar1.setVisibility(GONE);
                    eventInterface.cancelUpload(chat1.getMessageId());
                }
                Button cancel_ = fileView.findViewById(R.id.cancel);
                Button remove_ = fileView.findViewById(R.id.delete);
                Button add_ = fileView.findViewById(R.id.add);
                ImageView preview_ = fileView.findViewById(R.id.preview_image);
                Group uploadGroup_ = fileView.findViewById(R.id.upload);
                TextView attachmentName_ = fileView.findViewById(R.id.attachment_name);
                remove_.setClickable(chat1.isClickable());
                add_.setClickable(chat1.isClickable());
                cancel_.setClickable(chat1.isClickable());
                remove_.setEnabled(chat1.isClickable());
                add_.setEnabled(chat1.isClickable());
                cancel_.setEnabled(chat1.isClickable());
                // A chat that no longer takes input shows only the preview; the upload controls
                // and file name are hidden.
                if (!chat1.isClickable()) {
                    cancel_.setVisibility(GONE);
                    remove_.setVisibility(GONE);
                    uploadGroup_.setVisibility(GONE);
                    attachmentName_.setVisibility(GONE);
                    preview_.setVisibility(VISIBLE);
                }
                return type;
            }
            case "DATETIME": {
                getAdapterPosition();
                LinearLayout container = itemView.findViewById(R.id.container);
                // A stored value is read as space-separated tokens: token 0 is the date, tokens 1
                // and 2 the time and its AM or PM part, tokens 3 and 4 the time zone. Missing
                // tokens leave a field's earlier text in place, because the index errors are
                // caught.
                String[] values_ = chat.getValue().split(" ");
                // The three parts live in AtomicReference holders shared by the time zone, date
                // and time listeners, so a change in one picker can rebuild the full value from
                // the others' current parts.
                AtomicReference<String> timeZone = new AtomicReference<>("");
                AtomicReference<String> date = new AtomicReference<>("");
                AtomicReference<String> time = new AtomicReference<>("");
                String messageId = layout.getId();
                // The time zone, date and time views are tagged with the layout id plus "zone",
                // "date" and "time". A break at any of them ends the whole case, so the later
                // views are not built.
                ConstraintLayout timeZoneView = container.findViewWithTag(messageId + "zone");
                if (timeZoneView == null) {
                    timeZoneView = (ConstraintLayout) inflater.inflate(R.layout.zd_time_zone_view, container, false);
                    timeZoneView.setTag(messageId + "zone");
                    if (chat.isClickable() || !removeView)
                        container.addView(timeZoneView);
                    else
                        break;
                } else if (chat.isClickable() || !removeView) {

                } else
                    container.removeView(timeZoneView);
                TextView textView = timeZoneView.findViewById(R.id.time_zone);
                DisplayUtil.applyBackground(R.attr.deskLayoutColor, textView);
                // With no stored value the zone field shows the time zone prompt and the shared
                // zone part stays empty.
                if (chat.getValue().isEmpty()) {
                    textView.setText(renderLabel(TIME_ZONE));
                } else {
                    try {
                        textView.setText(values_[3] + " " + values_[4]);
                    } catch (Exception e) {

                    }
                    timeZone.set(textView.getText().toString());
                }

                textView.setOnClickListener(new TimeZoneClickListener(itemView, inflater, timeZoneView, textView, timeZone, time, date, chat, chatWindow));
                textView.setClickable(chat.isClickable());

                ConstraintLayout datetView = container.findViewWithTag(messageId + "date");
                if (datetView == null) {
                    datetView = (ConstraintLayout) inflater.inflate(R.layout.zd_date_view, container, false);
                    datetView.setTag(messageId + "date");
                    if (chat.isClickable() || !removeView)
                        container.addView(datetView);
                    else
                        break;
                } else if (chat.isClickable() || !removeView) {

                } else
                    container.removeView(datetView);

                TextView textView1 = datetView.findViewById(R.id.date);
                DisplayUtil.applyBackground(R.attr.deskLayoutColor, textView1);
                // An empty value shows today's date in the field, but unlike the DATE case the
                // chat value is not written here.
                if (chat.getValue().isEmpty()) {
                    String value = ZDDateUtil.getCurrentDate();
                    textView1.setText(value);
                } else {
                    try {
                        textView1.setText(values_[0]);
                    } catch (Exception e) {

                    }
                }
                // The shared date part is taken from whatever the field now shows, whether today's
                // date or the stored token.
                date.set(textView1.getText().toString());
                Calendar calendar = Calendar.getInstance();

                // Pickers are created anew on each bind, starting from the current moment, and
                // given listeners that share the three parts.
                DatePickerDialog datePickerDialog = ZDDateUtil.getDatePickerDialog(container.getContext(), calendar, new DateTimeDateSetListener(textView1, date, time, timeZone, chat, chatWindow));
                textView1.setOnClickListener(new DateTimeDateShowListener(datePickerDialog));
                textView1.setClickable(chat.isClickable());

                ConstraintLayout timeView = container.findViewWithTag(messageId + "time");
                if (timeView == null) {
                    timeView = (ConstraintLayout) inflater.inflate(R.layout.zd_clock_view, container, false);
                    timeView.setTag(messageId + "time");
                    if (chat.isClickable() || !removeView)
                        container.addView(timeView);
                    else
                        break;
                } else if (chat.isClickable() || !removeView) {

                } else
                    container.removeView(timeView);
                TextView textView2 = timeView.findViewById(R.id.time);
                DisplayUtil.applyBackground(R.attr.deskLayoutColor, textView2);
                if (chat.getValue().isEmpty()) {
                    String value = ZDDateUtil.getCurrentTime();
                    textView2.setText(value);
                } else {
                    try {
                        textView2.setText(values_[1] + " " + values_[2]);
                    } catch (Exception e) {

                    }
                }

                // The shared time part is read back from the field after it has been filled from
                // the current time or from the stored tokens.
                time.set(textView2.getText().toString());

                TimePickerDialog timePickerDialog = ZDDateUtil.getTimePickerDialog(container.getContext(), calendar, new DateTimeTimeSetListener(textView2, time, date, timeZone, chat, chatWindow));
                textView2.setOnClickListener(new DateTimeTimeShowListener(timePickerDialog));
                textView2.setClickable(chat.isClickable());

                break;
            }
            case "TIME": {
                getAdapterPosition();
                LinearLayout container = itemView.findViewById(R.id.container);
                String messageId = layout.getId();
                ConstraintLayout dateTimeView = container.findViewWithTag(messageId);
                if (dateTimeView == null) {
                    dateTimeView = (ConstraintLayout) inflater.inflate(R.layout.zd_clock_view, container, false);
                    dateTimeView.setTag(messageId);
                    if (chat.isClickable() || !removeView)
                        container.addView(dateTimeView);
                    else
                        break;
                } else if (chat.isClickable() || !removeView) {

                } else
                    container.removeView(dateTimeView);
                TextView textView3 = dateTimeView.findViewById(R.id.time);
                DisplayUtil.applyBackground(R.attr.deskLayoutColor, textView3);
                // An empty answer is filled with the current time and stored in the chat, so the
                // field starts with a value the user can submit unchanged.
                if (chat.getValue().isEmpty()) {
                    String value = ZDDateUtil.getCurrentTime();
                    textView3.setText(value);
                    chat.setValue(value);
                } else {
                    textView3.setText(chat.getValue());
                }

                Calendar calendar = Calendar.getInstance();

                TimePickerDialog timePickerDialog = ZDDateUtil.getTimePickerDialog(container.getContext(), calendar, new TimeSetListener(textView3, chat, chatWindow));
                textView3.setOnClickListener(new TimePickerShowListener(timePickerDialog));
                textView3.setClickable(chat.isClickable());
                break;
            }
            case "DATE": {
                getAdapterPosition();
                LinearLayout container = itemView.findViewById(R.id.container);
                String messageId = layout.getId();
                ConstraintLayout dateLayout = container.findViewWithTag(messageId);
                if (dateLayout == null) {
                    dateLayout = (ConstraintLayout) inflater.inflate(R.layout.zd_date_view, container, false);
                    dateLayout.setTag(messageId);
                    if (chat.isClickable() || !removeView)
                        container.addView(dateLayout);
                    else
                        break;
                } else if (chat.isClickable() || !removeView) {

                } else
                    container.removeView(dateLayout);
                TextView textView4 = dateLayout.findViewById(R.id.date);
                DisplayUtil.applyBackground(R.attr.deskLayoutColor, textView4);
                // Like TIME, an empty answer is seeded with today's date and written into the
                // chat.
                if (chat.getValue().isEmpty()) {
                    String value = ZDDateUtil.getCurrentDate();
                    textView4.setText(value);
                    chat.setValue(value);
                } else {
                    textView4.setText(chat.getValue());
                }
                Calendar calendar = Calendar.getInstance();

                DatePickerDialog datePickerDialog = ZDDateUtil.getDatePickerDialog(container.getContext(), calendar, new DateSetListener(textView4, chat, chatWindow));
                textView4.setOnClickListener(new DateShowListener(datePickerDialog));
                textView4.setClickable(chat.isClickable());

                break;
            }

        }
        // Reached by SLIDER, DATETIME, TIME, DATE and unknown types, so a following SUBMIT uses
        // its default non-empty rule.
        return "";
    }

    /**
     * Builds the whole row for one message. Error views and the container come from this holder's
     * itemView, while per-detail lookups go through itemView_. prevLayout is only handed on to the
     * submit ticket listener.
     */
    public final void bindMessage(ZDMessage bindData_, View itemView_, @Nullable ZDMessage prevLayout) {
        View itemView = itemView_;
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        TextView errorText = this.itemView.findViewById(R.id.error_message);
        ImageView errorImage = this.itemView.findViewById(R.id.error_icon);
        LinearLayout container = this.itemView.findViewById(R.id.container);
        // The error text shows whenever the chat has an error message, but the error icon only
        // when the chat was skipped; the icon opens the resend menu.
        if (bindData_.getChat().getErrorMessage().isEmpty()) {
            errorText.setVisibility(GONE);
            errorImage.setVisibility(GONE);
        } else {
            if (!bindData_.getChat().isSkipped())
                errorImage.setVisibility(GONE);
            else
                errorImage.setVisibility(VISIBLE);
            errorText.setText(bindData_.getChat().getErrorMessage());
            errorText.setVisibility(VISIBLE);
            errorImage.setOnClickListener(new ResendMenuListener(this, container, bindData_));
        }
        dateView.setVisibility(bindData_.isCanShowDate() ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the avatar's space, so messages without an actor
        // picture stay aligned.
        actorPictureView.setVisibility(bindData_.isCanShowActor() ? VISIBLE : View.INVISIBLE);
        ArrayList<ZDLayoutDetail> layouts = new ArrayList<>(bindData_.getLayouts());
        boolean sideBubble = false;
        boolean hasUrl = false;
        // Scanning stops at the first text-like input field
        bubbleCheck:
        for (ZDLayoutDetail layout_ : layouts) {
            // URL, media, emoji, card and button details, and the non-text inputs, all ask for a
            // bubble. TEXT, HTML and SUBMIT details do not, so a message of text alone gets none.
            switch (layout_.getType()) {
                case "URL": {
                    hasUrl = true;
                    sideBubble = true;
                    break;
                }
                case "IMAGE":
                case "VIDEO":
                case "AUDIO":
                case "EMOJI":
                case "CARD":
                case "BUTTON": {
                    sideBubble = true;
                    break;
                }
                case "INPUT": {
                    Gson gson = new Gson();
                    Hashtable<String, Object> content = gson.fromJson(layout_.getContent(), Hashtable.class);
                    String type = content.get("type").toString();
                    switch (type) {
                        case "FILE":
                        case "TIME":
                        case "DATE":
                        case "DATETIME":
                        case "SLIDER": {
                            sideBubble = true;
                            break;
                        }
                        case "URL":
                        case "TEXT":
                        case "EMAIL":
                        case "NUMBER":
                        case "CURRENCY": {
                            sideBubble = true;
                            break bubbleCheck;
                        }
                    }
                }
            }
        }
        // No bubble is drawn when there is no submit ticket and no URL, and either nothing asked
        // for one or the chat is finished while removal is on. Example: a lone TEXT detail gets
        // zero padding, while TEXT plus a clickable BUTTON gets the left bubble drawable.
        if (!bindData_.getChat().isShowSubmitTicket() && !hasUrl && (!sideBubble || (removeView && !bindData_.getChat().isClickable()))) {
            container.setPaddingRelative(0, 0, 0, 0);
        } else {
            Drawable bg = ContextCompat.getDrawable(container.getContext(), R.drawable.zd_chat_left_bubble);
            container.setBackground(bg);
        }
        // bottomSheet is set by any URL detail and adds the rating block after the loop.
        // prevLayout_ holds the type returned by the latest INPUT detail.
        boolean bottomSheet = false;
        String prevLayout_ = "";
        // Details are handled in list order, which matters because SUBMIT reads prevLayout_. A
        // SUBMIT listed before its INPUT sees the empty string and uses the default rule.
        for (ZDLayoutDetail detail : layouts) {
            switch (detail.getType()) {
                case "SUBMIT": {
                    ChatWindowViewModel chatWindow = this.chatWindow;
                    ZDChat chat1 = bindData_.getChat();
                    // The confirm button exists only while the chat asks for confirmation;
                    // otherwise SUBMIT draws nothing.
                    if (chat1.isShowConfirmation()) {
                        // The confirm button is keyed by message id plus "confirm" in the button
                        // container, so each message has at most one.
                        String messageId = bindData_.getChat().getMessageId() + "confirm";
                        LinearLayout buttonContainer = itemView.findViewById(R.id.button_container);
                        Button confirm = buttonContainer.findViewWithTag(messageId);
                        if (confirm == null) {
                            confirm = (Button) inflater.inflate(R.layout.zd_submit_button, buttonContainer, false);
                            confirm.setTag(messageId);
                            buttonContainer.addView(confirm);
                        }
                        // With two selected choices the label reads the confirm text followed by "
                        // (2)"; with none it is the plain confirm label.
                        int count = ChatActionUtil.countSelected(bindData_.getLayouts());
                        confirm.setText(count > 0 ? renderLabel(ZDResourceUtil.ZDResourceName.CONFIRM) + " (" + count + ")" : renderLabel(CONFIRM));
                        StateListDrawable stateDrawable = new StateListDrawable();
                        GradientDrawable drawableDisabled = new GradientDrawable();
                        drawableDisabled.setShape(GradientDrawable.RECTANGLE);
                        drawableDisabled.setCornerRadii(new float[]{DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext())});
                        drawableDisabled.setColor(DisplayUtil.resolveColor(R.attr.colorAccent, confirm.getContext()));
                        drawableDisabled.setStroke(3, DisplayUtil.resolveColor(R.attr.colorAccent, confirm.getContext()));
                        // The disabled look is the same accent shape at alpha 127, about half
                        // opacity, so a blocked button reads as faded rather than different.
                        drawableDisabled.setAlpha(127);
                        GradientDrawable drawableEnabled = new GradientDrawable();
                        drawableEnabled.setShape(GradientDrawable.RECTANGLE);
                        drawableEnabled.setCornerRadii(new float[]{DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext()), DisplayUtil.dpToPx(18.0f, confirm.getContext())});
                        drawableEnabled.setColor(DisplayUtil.resolveColor(R.attr.colorAccent, confirm.getContext()));
                        drawableEnabled.setStroke(3, DisplayUtil.resolveColor(R.attr.colorAccent, confirm.getContext()));
                        stateDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawableDisabled);
                        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, drawableEnabled);
                        confirm.setBackground(stateDrawable);
                        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled},};
                        int[] colors = new int[]{confirm.getResources().getColor(R.color.colorEnabled), confirm.getResources().getColor(R.color.colorDisabled),};
                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        confirm.setTextColor(colorStateList);
                        confirm.setOnClickListener(new ConfirmClickListener(confirm, bindData_, chatWindow));
                        // The trimmed answer length decides enabling. For EMAIL, TEXT, NUMBER and
                        // CURRENCY it must be 1 to 200, for URL 1 to 3000. For FILE it must exceed
                        // 3, which by the file value encoding means a finished attachment, so an
                        // upload at "100" still blocks it.
                        int valueSize = chat1.getValue().trim().length();
                        boolean enable = false;
                        switch (prevLayout_) {
                            case "EMAIL":
                            case "TEXT":
                            case "NUMBER":
                            case "CURRENCY": {
                                if (valueSize > 0 && valueSize <= 200) {
                                    enable = true;
                                }
                                break;
                            }
                            case "URL": {
                                if (valueSize > 0 && valueSize <= 3000) {
                                    enable = true;
                                }
                                break;
                            }
                            case "FILE": {
                                if (valueSize > 3) {
                                    enable = true;
                                }
                                break;
                            }
                            // Covers the empty string from slider and date or time inputs and
                            // messages without an input; any non-blank value enables.
                            default: {
                                if (valueSize > 0) {
                                    enable = true;
                                }
                                break;
                            }
                        }
                        confirm.setClickable(enable);
                        confirm.setEnabled(enable);
                        // Selected marks an answered state: not skipped and no longer clickable.
                        confirm.setSelected(!chat1.isSkipped() && !chat1.isClickable());
                        // Even when enabled, the button hides once the chat is skipped or stops
                        // being clickable.
                        if (chat1.isSkipped() || !chat1.isClickable()) {
                            confirm.setVisibility(GONE);
                        } else {
                            confirm.setVisibility(VISIBLE);
                        }
                        buttonContainer.setVisibility(VISIBLE);
                    }
                    break;
                }
                case "HTML":
                case "TEXT": {
                    ZDChatInteractionEventInterface eventInterface = interactionListener;
                    LinearLayout container_ = itemView.findViewById(R.id.container);
                    Gson gson = new Gson();
                    // Text rows get a small bottom padding that overrides the padding chosen by
                    // the bubble check.
                    container_.setPaddingRelative(0, 0, 0, 2);
                    String messageId = detail.getId();
                    // Rich text views are keyed by detail id. On reuse with removal on, the
                    // container and editor backgrounds are cleared, removing the bubble from
                    // earlier binds.
                    ZDRichTextEditor richTextView = container_.findViewWithTag(messageId);
                    if (richTextView == null) {
                        richTextView = (ZDRichTextEditor) inflater.inflate(R.layout.zd_richtext_item, container_, false);
                        richTextView.setTag(messageId);
                        container_.addView(richTextView);
                    } else {
                        if (removeView) {
                            container_.setBackground(null);
                            richTextView.setBackground(null);
                        }
                    }
                    // The ticket block uses one fixed tag, so a container holds at most one, built
                    // and wired only on first creation while the chat asks for it.
                    LinearLayout ticketView = container_.findViewWithTag("submitTicket");
                    if (bindData_.getChat().isShowSubmitTicket() && ticketView == null) {
                        ticketView = (LinearLayout) inflater.inflate(R.layout.zd_submit_ticket, container_, false);
                        ticketView.setTag("submitTicket");
                        TextView submitDesk = ticketView.findViewById(R.id.submit_as_ticket);
                        container_.addView(ticketView);
                        if (eventInterface.isSaleIqEnabled()) {
                            ((TextView) ticketView.findViewById(R.id.submit_ticket)).setText(renderLabel(CHAT_WITH_AGENT));
                            submitDesk.setText(renderLabel(ZDResourceUtil.ZDResourceName.ASK_AGENT));
                        } else {
                            ((TextView) ticketView.findViewById(R.id.submit_ticket)).setText(renderLabel(ZDResourceUtil.ZDResourceName.SUBMIT_TICKET));
                            submitDesk.setText(renderLabel(ZDResourceUtil.ZDResourceName.SUBMIT_AS_TICKET));
                        }
                        ticketView.findViewById(R.id.submit_ticket).setOnClickListener(new SubmitTicketClickListener(eventInterface, bindData_, gson, prevLayout));
                    }
                    richTextView.setOnTouchListener(new EditorTouchListener());
                    richTextView.setBackgroundColor(Color.TRANSPARENT);
                    // Content that parses to null leaves the editor with its earlier content and
                    // skips the edit listener.
                    Hashtable<String, Object> value = gson.fromJson(detail.getContent(), Hashtable.class);
                    if (value == null)
                        break;
                    Object source = value.get("source");
                    Object title = value.get("text");
                    // Source and text together become an anchor: source S and text T give "<a
                    // href=S>T</a>". Either one alone is shown as given.
                    if (source != null && title != null) {
                        String content = "<a href=" + source + ">" + title + "</a>";
                        richTextView.setContent(content);
                    } else if (source != null) {
                        String content = source.toString();
                        richTextView.setContent(content);
                    } else if (title != null) {
                        String content = title.toString();
                        richTextView.setContent(content);
                    }
                    richTextView.setOnEditListener(new EditListener(itemView_));
                    break;
                }
                case "URL": {
                    ZDChatInteractionEventInterface eventInterface = interactionListener;
                    LinearLayout container_ = itemView.findViewById(R.id.container);
                    // All links of a message share one group found by id, and each link row inside
                    // it is keyed by its detail id.
                    LinearLayout urlGroup = container_.findViewById(R.id.url_group);
                    if (urlGroup == null) {
                        urlGroup = (LinearLayout) inflater.inflate(R.layout.zd_url_group, container_, false);
                        container_.addView(urlGroup);
                    }
                    DisplayUtil.applyBackground(R.attr.deskLayoutColor, urlGroup);
                    String messageId = detail.getId();
                    ConstraintLayout urlView = container_.findViewWithTag(messageId);
                    if (urlView == null) {
                        urlView = (ConstraintLayout) inflater.inflate(R.layout.zd_text_view_item, container_, false);
                        urlView.setTag(messageId);
                        urlGroup.addView(urlView);
                    }
                    Gson gson = new Gson();
                    String value = detail.getContent();
                    Hashtable<String, Object> content = gson.fromJson(value, Hashtable.class);
                    if (content != null) {
                        String url_ = (String) content.get("source");
                        String text_ = (String) content.get("text");
                        // The text is underlined only when both source and text exist; the click
                        // listener is set even without them, with a possibly null source.
                        if (url_ != null && text_ != null) {
                            SpannableString ss = new SpannableString(text_);
                            android.text.style.UnderlineSpan clickableSpan = new android.text.style.UnderlineSpan();
                            ss.setSpan(clickableSpan, 0, text_.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            TextView textView = urlView.findViewById(R.id.url);
                            textView.setText(ss);
                        }
                        urlView.setOnClickListener(new KbOpenClickListener(eventInterface, url_));
                    }
                    // Any URL detail turns on the helpfulness rating block added after the loop.
                    bottomSheet = true;
                    break;
                }
                case "EMOJI": {
                    ChatWindowViewModel chatWindow = this.chatWindow;
                    ZDChat chat1 = bindData_.getChat();
                    LinearLayout container1 = itemView.findViewById(R.id.container);
                    String messageId = detail.getId();
                    ConstraintLayout emojiView = container1.findViewWithTag(messageId);
                    // Emoji buttons follow the same attach or remove rule as the inputs. When a
                    // new one is not attached, the case ends before it is configured.
                    if (emojiView == null) {
                        emojiView = (ConstraintLayout) inflater.inflate(R.layout.zd_button_item, container1, false);
                        emojiView.setTag(messageId);
                        if (chat1.isClickable() || !removeView)
                            container1.addView(emojiView);
                        else
                            break;
                    } else {
                        if (chat1.isClickable() || !removeView) {

                        } else {
                            container1.removeView(emojiView);
                        }
                    }
                    TextView textView = emojiView.findViewById(R.id.button);
                    DisplayUtil.setStateBackground(R.attr.deskLayoutColor, R.attr.deskLayoutColor, R.attr.colorAccent, textView);
                    DisplayUtil.setStateTextColor(R.attr.colorAccent, textView);
                    Gson gson = new Gson();
                    Hashtable<String, Object> content = gson.fromJson(detail.getContent(), Hashtable.class);
                    String text_ = content.get("text").toString();
                    content.get("value");
                    // The nested labels are read again through Gson; the content must have
                    // "labels", or toString throws. Without an "emoji" label the button keeps its
                    // earlier text.
                    Hashtable<String, String> labels = gson.fromJson(content.get("labels").toString(), Hashtable.class);
                    if (labels != null && labels.containsKey("emoji")) {
                        String emoji = labels.get("emoji");
                        textView.setText(emoji + " " + text_);
                    }
                    // A selected choice is bolded; passing null restores the default typeface when
                    // it is not selected.
                    if (detail.isSelected()) {
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    } else
                        textView.setTypeface(null);
                    textView.setSelected(detail.isSelected());
                    textView.setOnClickListener(new EmojiClickListener(content, chat1, labels, text_, bindData_, detail, chatWindow, gson));
                    textView.setClickable(chat1.isClickable());
                    textView.setEnabled(chat1.isClickable());
                    break;
                }
                case "BUTTON": {
                    Gson gson = new Gson();
                    Hashtable<String, Object> content = gson.fromJson(detail.getContent(), Hashtable.class);
                    String action = (String) content.get("action");
                    // A button is treated as skip when its action is SKIP or its detail id is
                    // "skip"; its content must have an "action", or equals throws.
                    if (action.equals("SKIP") || detail.getId().equals("skip")) {
                        ChatWindowViewModel chatWindow = this.chatWindow;
                        getAdapterPosition();
                        ZDChat chat1 = bindData_.getChat();
                        LinearLayout buttonContainer = itemView.findViewById(R.id.button_container);
                        String messageId = detail.getId();
                        Button skipView = buttonContainer.findViewWithTag(messageId);
                        if (skipView == null) {
                            skipView = (Button) inflater.inflate(R.layout.zd_skip_button, buttonContainer, false);
                            skipView.setTag(messageId);
                            buttonContainer.addView(skipView);
                        }
                        Hashtable<String, Object> labels = gson.fromJson(detail.getContent(), Hashtable.class);
                        String value = (String) labels.get("value");
                        String text_ = (String) labels.get("text");
                        // A skipped chat shows the button's value and an unskipped one its text.
                        // When both are empty the skipped or skip labels are used instead.
                        skipView.setText(chat1.isSkipped() ? value : text_);
                        if (TextUtils.isEmpty(value) && TextUtils.isEmpty(text_)) {
                            skipView.setText(chat1.isSkipped() ? renderLabel(ZDResourceUtil.ZDResourceName.SKIPPED) : renderLabel(SKIP));
                        }
                        skipView.setClickable(chat1.isClickable());
                        DisplayUtil.setButtonBackground(R.attr.deskLayoutColor, R.attr.colorAccent, skipView);
                        DisplayUtil.setButtonTextColor(R.attr.colorAccent, skipView);
                        skipView.setOnClickListener(new SkipClickListener(skipView, bindData_, chatWindow));
                        skipView.setClickable(chat1.isClickable());
                        skipView.setEnabled(chat1.isClickable());
                        skipView.setSelected(chat1.isSkipped());
                        // The skip button stays visible after use, showing the skipped state, and
                        // hides only when the chat is finished without being skipped.
                        if (chat1.isSkipped() || chat1.isClickable()) {
                            skipView.setVisibility(VISIBLE);
                        } else {
                            skipView.setVisibility(GONE);
                        }
                        buttonContainer.setVisibility(VISIBLE);
                    } else if (action.equals("REPLY") || action.equals("SELECT")) {
                        ChatWindowViewModel chatWindow = this.chatWindow;
                        ZDChat chat1 = bindData_.getChat();
                        LinearLayout container_ = itemView.findViewById(R.id.container);
                        String messageId = detail.getId();
                        ConstraintLayout actionView = container_.findViewWithTag(messageId);
                        if (actionView == null) {
                            actionView = (ConstraintLayout) inflater.inflate(R.layout.zd_button_item, container_, false);
                            actionView.setTag(messageId);
                            if (bindData_.getChat().isClickable() || !removeView)
                                container_.addView(actionView);
                            else
                                break;
                        } else if (chat1.isClickable() || !removeView) {

                        } else
                            container_.removeView(actionView);
                        TextView actionBtn = actionView.findViewById(R.id.button);
                        Gson gson1 = new Gson();
                        Hashtable<String, Object> content1 = gson1.fromJson(detail.getContent(), Hashtable.class);
                        String text = (String) content1.get("text");
                        String value = (String) content1.get("value");
                        actionBtn.setText(text);
                        if (detail.isSelected()) {
                            actionBtn.setTypeface(actionBtn.getTypeface(), Typeface.BOLD);
                        } else
                            actionBtn.setTypeface(null);
                        actionBtn.setSelected(detail.isSelected());
                        DisplayUtil.setStateBackground(R.attr.deskLayoutColor, R.attr.deskLayoutColor, R.attr.colorAccent, actionBtn);
                        DisplayUtil.setStateTextColor(R.attr.colorAccent, actionBtn);
                        // The listener gets the parsed content, the chosen value and the detail so
                        // the selection can be recorded on the chat.
                        actionBtn.setOnClickListener(new ActionClickListener(content1, chat1, value, bindData_, detail, chatWindow, gson1));
                        actionBtn.setClickable(chat1.isClickable());
                        actionBtn.setEnabled(chat1.isClickable());
                    }
                    break;
                }
                // Media items share one horizontal scroller per container. Whichever type creates
                // it first sets the id of the inner list, and later items look that list up by
                // their own id inside the scroller. Cards use the audio list id, and every type
                // falls back to the list already there.
                case "CARD": {
                    ChatWindowViewModel chatWindow = this.chatWindow;
                    HorizontalScrollView scrollView = container.findViewById(R.id.h_scroll);
                    LinearLayout audioContainer_ = null;
                    if (scrollView == null) {
                        audioContainer_ = UtilsKt.addCarouselItem(inflater, itemView, container);
                        // A card that creates the scroller names its list with the audio carousel
                        // id.
                        audioContainer_.setId(R.id.audio_carousel);
                    } else {
                        audioContainer_ = findCarousel(scrollView, R.id.audio_carousel);
                    }
                    CardLayoutBuilder.buildCard(inflater, audioContainer_, chatWindow, bindData_, detail);
                    break;
                }
                case "AUDIO": {
                    HorizontalScrollView scrollView = container.findViewById(R.id.h_scroll);
                    LinearLayout audioContainer_ = null;
                    if (scrollView == null) {
                        audioContainer_ = UtilsKt.addCarouselItem(inflater, itemView, container);
                        audioContainer_.setId(R.id.audio_carousel);
                    } else {
                        audioContainer_ = findCarousel(scrollView, R.id.audio_carousel);
                    }
                    ChatMessageHandler actionHandler = this.actionHandler;
                    ChatWindowViewModel chatWindow = this.chatWindow;
                    String messageId = detail.getId();
                    ConstraintLayout audioView = audioContainer_.findViewWithTag(messageId);
                    if (audioView == null) {
                        audioView = (ConstraintLayout) inflater.inflate(R.layout.zd_audio_item, audioContainer_, false);
                        audioView.setTag(messageId);
                        ImageView gradient = audioView.findViewById(R.id.gradient);
                        // The tag records the list position at creation, before the view is added:
                        // the first audio gets 0, the third gets 2. That index later reaches the
                        // audio click listener.
                        gradient.setTag(audioContainer_.getChildCount());
                        // When the new audio view is not attached, the case ends before binding
                        // its content or click listener.
                        if (bindData_.getChat().isClickable() || !removeView)
                            audioContainer_.addView(audioView);
                        else
                            break;

                    } else if (bindData_.getChat().isClickable() || !removeView) {

                    } else
                        audioContainer_.removeView(audioView);

                    ImageView gradient = audioView.findViewById(R.id.gradient);
                    Gson gson = new Gson();
                    Hashtable<String, Object> content1 = gson.fromJson(detail.getContent(), Hashtable.class);
                    ChatCardActions.bind(audioView, content1, detail, bindData_, chatWindow);
                    TextView title = audioView.findViewById(R.id.description);
                    title.setText((String) content1.get("text"));
                    DisplayUtil.applyTextColor(R.attr.deskLayoutColor, title);
                    // The loader spins while the detail has no value and hides once one is set.
                    if (!detail.getValue().isEmpty())
                        audioView.findViewById(R.id.loader).setVisibility(GONE);
                    else
                        audioView.findViewById(R.id.loader).setVisibility(VISIBLE);
                    int imageIndex = JsonUtils.getTagIndex(gradient);
                    audioView.setOnClickListener(new AudioClickListener(actionHandler, bindData_, imageIndex));
                    break;
                }
                case "IMAGE": {
                    HorizontalScrollView scrollView = container.findViewById(R.id.h_scroll);
                    LinearLayout imageContainer_ = null;
                    if (scrollView == null) {
                        imageContainer_ = UtilsKt.addCarouselItem(inflater, itemView, container);
                        imageContainer_.setId(R.id.image_carousel);
                    } else {
                        imageContainer_ = findCarousel(scrollView, R.id.image_carousel);
                    }
                    ImageCarouselBuilder.build(inflater, this.actionHandler, imageContainer_, this.chatWindow, bindData_, detail);
                    break;
                }
                case "INPUT": {
                    // Stores the returned input type so a later SUBMIT detail in the list applies
                    // the matching length rule.
                    prevLayout_ = bindInputDetail(inflater, itemView, bindData_, detail, chatWindow);
                    break;
                }
                case "VIDEO": {
                    HorizontalScrollView scrollView = container.findViewById(R.id.h_scroll);
                    LinearLayout videoContainer_ = null;
                    if (scrollView == null) {
                        videoContainer_ = UtilsKt.addCarouselItem(inflater, itemView, container);
                        videoContainer_.setId(R.id.video_carousel);
                    } else {
                        videoContainer_ = findCarousel(scrollView, R.id.video_carousel);
                    }
                    VideoCarouselBuilder.build(inflater, this.actionHandler, videoContainer_, this.chatWindow, bindData_, detail);
                    break;
                }
            }
        }
        if (bottomSheet) {
            // The rating block is keyed by message id plus "rating", so one per message, and is
            // inflated with the holder's own inflater.
            String messageId = bindData_.getChat().getMessageId() + "rating";
            ConstraintLayout rate = container.findViewWithTag(messageId);
            if (rate == null) {
                rate = (ConstraintLayout) this.inflater.inflate(R.layout.zd_happiness_rating, container, false);
                rate.setTag(messageId);
                container.addView(rate);
            }
            ImageView thumbsUp = rate.findViewById(R.id.up);
            ImageView thumbsDown = rate.findViewById(R.id.down);
            DisplayUtil.setStateBackground(R.attr.deskLayoutColor, android.R.attr.textColorPrimaryInverse, R.attr.colorAccent, thumbsUp);
            DisplayUtil.setStateBackground(R.attr.deskLayoutColor, android.R.attr.textColorPrimaryInverse, R.attr.colorAccent, thumbsDown);
            TextView ratingText = rate.findViewById(R.id.help);
            ratingText.setText(renderLabel(IS_HELPFUL));
            thumbsUp.setOnClickListener(new ThumbsUpListener(this, thumbsDown, ratingText, thumbsUp, bindData_));
            thumbsDown.setOnClickListener(new ThumbsDownListener(this, thumbsUp, ratingText, thumbsDown, bindData_));
            // Both icons stop taking clicks once the chat is rated; the rating value below may
            // lock them further.
            thumbsUp.setClickable(!bindData_.getChat().isRated());
            thumbsDown.setClickable(!bindData_.getChat().isRated());
            // A rating of 0 shows the thanks text through the up icon and locks and selects the
            // down icon. A rating of 1 does the reverse. Any other value leaves both icons as set
            // above.
            if (bindData_.getChat().getRating() == 0) {
                showRatingThanks(thumbsUp, ratingText);
                thumbsDown.setClickable(false);
                thumbsDown.setSelected(true);
            } else if (bindData_.getChat().getRating() == 1) {
                showRatingThanks(thumbsDown, ratingText);
                thumbsUp.setClickable(false);
                thumbsUp.setSelected(true);
            }
        }
    }

    /**
     * Finds the list inside the shared scroller by the given id, or by the id another type gave it.
     */
    private static LinearLayout findCarousel(HorizontalScrollView scrollView, int id) {
        // Tries the requested id, then the image, video and audio list ids in that order. It
        // returns null only when the scroller holds none of them.
        LinearLayout list = scrollView.findViewById(id);
        if (list == null) list = scrollView.findViewById(R.id.image_carousel);
        if (list == null) list = scrollView.findViewById(R.id.video_carousel);
        if (list == null) list = scrollView.findViewById(R.id.audio_carousel);
        return list;
    }

    /**
     * Replaces the prompt with the thanks label and disables the given icon; callers lock and
     * select the other icon themselves.
     */
    public static void showRatingThanks(ImageView rating, TextView view) {
        view.setText(renderLabel(THANKS_FOR_RATING));
        rating.setClickable(false);
        rating.setEnabled(false);
    }


}
