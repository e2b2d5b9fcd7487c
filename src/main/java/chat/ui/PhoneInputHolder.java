/*
 * Builds a bot card asking for a phone number: a country code label that opens a picker, a text
 * field and a send button. bind fills in the code (saved state, else the device region) and the
 * number (saved text, else the input's preset value). The TextWatcher callbacks keep the typed
 * text in the shared extraData and hide the error, and click stores a picked code. On send, the
 * code and number are joined, checked with libphonenumber and sent as a "phoneno" answer, after
 * which extraData is cleared.
 */
package chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

import app.adapters.MessageAdapter;
import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import app.models.CountryCode;
import app.system.UiUtils;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;

/**
 * Card with a country code, a phone field and a send button. The typed number lives in the
 * adapter's extraData under "value" and the chosen calling code under "ccode"; the send button
 * reads only those.
 */
public class PhoneInputHolder extends MessageViewHolder implements TextWatcher {
    public ActionCallback listener;
    /**
     * The adapter whose extraData holds the in-progress "ccode" and "value"; keeping them there
     * rather than in the holder means they outlive a rebind of this view.
     */
    public MessageAdapter inputState;
    public ChatActionListener callback;
    public LinearLayout phoneLayout;
    public TextView cardText;
    public LinearLayout phoneParent;
    public TextView countryCodeView;
    public EditText phoneInput;
    public TextView sendButton;
    public TextView errorView;
    /**
     * The picker from the latest showCountryPicker call; click dismisses it.
     */
    public Dialog countryDialog;

    public PhoneInputHolder(View itemView, boolean b, ActionCallback listener, MessageAdapter metaState, ChatActionListener callBack) {
        super(itemView, b);
        this.listener = listener;
        this.inputState = metaState;
        this.callback = callBack;
        phoneLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_input_phone);
        phoneLayout.setLayoutParams(new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularTypeface);
        phoneParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_input_phone_parent);
        countryCodeView = (TextView) itemView.findViewById(R.id.siq_chat_card_input_phone_code);
        phoneInput = (EditText) itemView.findViewById(R.id.siq_chat_card_input_phone_edittext);
        phoneInput.setTypeface(UiUtils.regularTypeface);
        sendButton = (TextView) itemView.findViewById(R.id.siq_chat_card_input_send_button);
        errorView = (TextView) itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(UiUtils.regularTypeface);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit overwrites "value" with the whole current text, so the send button reads the
        // latest edit.
        extraData().put("value", s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides an error shown by a failed send.
        errorView.setVisibility(View.GONE);
    }

    /**
     * The adapter's extraData, made when there is none, so the code and the number are kept side by
     * side.
     */
    public final Hashtable<String, String> extraData() {
        // Created lazily; after a successful send sets it to null, the next call starts with an
        // empty table, so the default code is worked out again.
        if (inputState.extraData == null) {
            inputState.extraData = new Hashtable<>();
        }
        return inputState.extraData;
    }

    @Override
    public void bind(final ChatMessage chat, final ChatMessage2 message, final boolean shouldShowInput) {
        super.bind(chat, message, shouldShowInput);
        Context context = itemView.getContext();
        SpannableStringBuilder builder = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        cardText.setText(builder);
        final MessageAttachment attachment = message.meta;
        // The input is hidden when this card is not the one taking input or when the meta has no
        // input spec.
        if (!shouldShowInput || attachment == null || attachment.input == null) {
            phoneParent.setVisibility(View.GONE);
            return;
        }
        phoneParent.setVisibility(View.VISIBLE);
        phoneInput.setHint(attachment.input.placeholder);
        Hashtable<String, String> extraData = extraData();
        // A code already chosen or defaulted is kept across binds; only a missing code is worked
        // out from the device locale.
        if (extraData.get("ccode") == null) {
            String region = Locale.getDefault().getCountry();
            // libphonenumber returns 0 for a region it does not know, including an empty country,
            // which then falls back to "+1". For example, country "DE" gives 49 and so "+49".
            int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region);
            extraData.put("ccode", code == 0 ? "+1" : "+" + code);
        }
        countryCodeView.setText(extraData.get("ccode"));
        String existingText = extraData.get("value");
        // Text typed earlier wins over the input's preset value; the preset is also copied into
        // extraData so a send with no edit still reads it.
        if (existingText != null && existingText.length() > 0) {
            phoneInput.setText(existingText);
        } else if (attachment.input.value != null) {
            extraData.put("value", attachment.input.value);
            phoneInput.setText(attachment.input.value);
        } else {
            // Clears text left over from a previously bound message.
            phoneInput.setText(null);
        }
        EditTextUtils.moveCursorToEnd(phoneInput);
        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryPicker(v.getContext());
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hashtable<String, String> extraData = extraData();
                // A missing value counts as empty; trimming removes only surrounding spaces.
                String number = extraData.get("value") == null ? "" : extraData.get("value").trim();
                String phone = extraData.get("ccode") + " " + number;
                // Region "ZZ" means unknown to libphonenumber, so the number must carry its own
                // "+code". For example, "+44" and "7911 123456" are checked as "+44 7911 123456".
                // Empty input fails before any parsing.
                if (number.length() == 0 || !PhoneNumberUtil.getInstance().isPossibleNumber(phone, "ZZ")) {
                    showPhoneError(attachment);
                    return;
                }
                Hashtable<String, String> data = new Hashtable<>();
                data.put("type", "phoneno");
                data.put("value", phone);
                ((ChatActionHandler) listener).sendWithConsent(phone, data);
                // Clearing the shared state after sending makes the next phone card start with no
                // code or number.
                inputState.extraData = null;
            }
        });
    }

    /**
     * Shows the input's first error, or the default one.
     */
    public final void showPhoneError(MessageAttachment attachment) {
        errorView.setVisibility(View.VISIBLE);
        // attachment.input is non-null here because bind sets the send listener only after
        // checking it.
        ArrayList errors = attachment.input.errors;
        if (errors != null && errors.size() > 0) {
            // Only the first entry is shown, turned into text with String.valueOf.
            errorView.setText(String.valueOf(errors.get(0)));
        } else {
            errorView.setText(R.string.livechat_messages_prechatform_traditional_phone_error);
        }
    }

    /**
     * A dialog listing every country with its calling code, by name.
     */
    public final void showCountryPicker(Context context) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        ArrayList<CountryCode> codes = new ArrayList<>();
        // Adds one entry per region libphonenumber supports, named in the device's language, with
        // its calling code prefixed by "+".
        for (String region : util.getSupportedRegions()) {
            codes.add(new CountryCode(new Locale("", region).getDisplayCountry(), region, "+" + util.getCountryCodeForRegion(region)));
        }
        Collections.sort(codes, new Comparator<CountryCode>() {
            @Override
            public int compare(CountryCode a, CountryCode b) {
                // Plain String.compareTo orders by character code, so the sort is case-sensitive
                // and a name starting with an accented letter sorts after unaccented ones.
                return a.name.compareTo(b.name);
            }
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new CountryAdapter(codes));
        // Each call makes a new dialog and keeps it in countryDialog so click can dismiss it.
        countryDialog = new Dialog(context);
        countryDialog.setContentView(list);
        countryDialog.show();
    }

    /**
     * Fills in the chosen code, stores it as "ccode" and closes the picker.
     */
    public final void click(CountryCode countryCode) {
        // Stored in extraData so the send button and later binds use the picked code, not just the
        // label.
        extraData().put("ccode", countryCode.dialCode);
        countryCodeView.setText(countryCode.dialCode);
        if (countryDialog != null) {
            countryDialog.dismiss();
        }
    }

    public class CountryAdapter extends RecyclerView.Adapter<CountryItem> {
        public final ArrayList<CountryCode> codes;

        public CountryAdapter(ArrayList<CountryCode> codes) {
            this.codes = codes;
        }

        @NonNull
        @Override
        public CountryItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(UiUtils.dpToPx(16), UiUtils.dpToPx(12), UiUtils.dpToPx(16), UiUtils.dpToPx(12));
            return new CountryItem(row);
        }

        @Override
        public void onBindViewHolder(@NonNull CountryItem item, int position) {
            CountryCode code = codes.get(position);
            // Row text such as "Germany (+49)".
            item.text.setText(code.name + " (" + code.dialCode + ")");
            // A fresh listener on each bind, holding this row and its CountryCode.
            item.itemView.setOnClickListener(new CountryCodeClickListener(item, code));
        }

        @Override
        public int getItemCount() {
            return codes.size();
        }
    }

    public class CountryItem extends RecyclerView.ViewHolder {
        /**
         * Reference to the enclosing phone card holder for this row.
         */
        public final PhoneInputHolder holder = PhoneInputHolder.this;
        public final TextView text;

        public CountryItem(TextView view) {
            super(view);
            this.text = view;
        }
    }
}
