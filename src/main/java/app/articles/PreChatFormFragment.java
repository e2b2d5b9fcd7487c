/*
 * Builds a pre-chat form from the field list in ChatState.config, validates what the visitor
 * enters, then opens the chat screen. onActivityCreated inflates a row for each configured visitor
 * field (name, email, phone, campaign, department) and adds a message row when no question is
 * already known. It stores each row's holder and FormField in fields that validateAndSubmit reads
 * later, so onActivityCreated must run before any submit. If validation passes, validateAndSubmit
 * may ask for chat consent, then saves the visitor's details and writes the chat and its first
 * message. It then replaces this fragment with ChatActionHandler. If validation fails, it marks
 * each failing row in the error color instead.
 */
package app.articles;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.UUID;
import java.util.regex.Pattern;

import models.ChatMessage;
import models.ChatMessage2;
import models.Department2;
import app.models.FieldInfo;
import models.FormField;
import models.MessageAttachment;
import app.util.ConcatUtil;
import app.util.LabelFormatter;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.DepartmentHelper;
import app.presentation.ViewModelFactory;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import app.core2.ChatSupport;
import app.core2.ChatSupport.LiveChatPrefs;
import livechat.ui.TextColorUtils;
import chat.ui.EditTextUtils;

/**
 * Each holder field stays null unless onActivityCreated inflated its row. validateAndSubmit treats
 * a null holder as a field that is not on the form, so that field can never raise an error.
 */
public class PreChatFormFragment extends BaseArticlesFragment {

  public LinearLayout                  formLayout;
  public NameFormHolder                nameForm;
  public EmailFormHolder               emailForm;
  public PhoneFormHolder               phoneForm;
  public DeptFormHolder                deptForm;
  public MessageFormHolder             messageForm;
  public CampaignFormHolder            campaignForm;
  public RelativeLayout                submitButton;
  /**
   * Set in validateAndSubmit whenever the campaign row exists. After a valid submit it decides
   * whether ChatState's campaign flags are written.
   */
  public boolean                       hasCampaign;
  /**
   * Kept next to its holder so validation can read fieldInfo.optional. It is only dereferenced
   * when the matching holder is non-null.
   */
  public FormField                     nameItem;
  public FormField                     emailItem;
  public FormField                     phoneItem;
  /**
   * Must be non-null for a submit to pass. It is set from a department-name match on an existing
   * chat, from a single available department, or from the default pick when no department field is
   * configured.
   */
  public Department2                   department;
  /**
   * Used both as the list index of the default department and as the count passed after consent is
   * accepted. Because it is 0, it never equals 1, so the consent dialog is not shown a second
   * time.
   */
  public static final int              DEFAULT_INDEX = 0;
  /**
   * The question, name, phone and email fields hold the latest accepted values. These, and not the
   * raw inputs, are what validateAndSubmit saves and attaches to the chat.
   */
  public String                        question;
  public String                        name;
  public String                        phone;
  public String                        email;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    View prechatformView = inflater.inflate(R.layout.siq_fragment_prechat_form, container, false);
    formLayout = (LinearLayout) prechatformView.findViewById(R.id.siq_form_layout);
    submitButton = prechatformView.findViewById(R.id.siq_submit_button);
    submitButton.setBackground(ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT,
        ChatThemeUtils.resolveThemeColor(submitButton.getContext(), R.attr.siq_forms_submitbutton_backgroundcolor),
        UiUtils.dpToPx(4),
        0,
        Color.TRANSPARENT));
    TextView submitButtonText = (TextView) prechatformView.findViewById(R.id.siq_submit_button_text);
    submitButtonText.setTypeface(UiUtils.livechatTypeface);

    return prechatformView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Needed so the toolbar home button reaches onOptionsItemSelected.
    setHasOptionsMenu(true);

    // The cast requires the host to be an AppCompatActivity; any other host throws
    // ClassCastException here.
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      @ColorInt
      int toolbarColor = ChatThemeUtils.resolveThemeColor(getContext(), R.attr.siq_forms_toolbar_backgroundcolor);
      actionBar.setBackgroundDrawable(new ColorDrawable(toolbarColor));
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setSubtitle(null);
      actionBar.setTitle(R.string.livechat_messages_title);
    }
    if (getActivity() != null) {
      getActivity().getWindow().setStatusBarColor(ChatThemeUtils.resolveThemeColor(getActivity(), R.attr.siq_forms_statusbar_color));
    }
    // deptid and chid stay null without arguments. getQuestion is only called inside the null
    // check because it dereferences getArguments directly.
    String deptId = null;
    String chId = null;
    String question = null;
    Bundle bundle = getArguments();
    if (bundle != null) {
      deptId = bundle.getString("deptid");
      chId = bundle.getString("chid");
      question = getQuestion();
    }

    // With no config, no rows are built and the submit button gets no listener.
    ViewModelFactory config = ChatState.config;

    if (config != null) {
      ArrayList<FormField> formFieldList = (ArrayList<FormField>) config.viewModels;
      LayoutInflater inflyter = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // loadChat starts true and is cleared by every row that gets inflated. If no row is shown at
      // all, the form submits itself at the end of this method.
      boolean loadChat = true;
      // Becomes true once a department field is configured, even when no row is shown. This stops
      // the default department pick further down from overriding the choice made here.
      boolean hasDept = false;
      for (FormField form : formFieldList) {
        FieldInfo fieldInfo = form.fieldInfo;
        FieldInfo.FieldData fieldData = fieldInfo.data;
        // Fields carrying data are visitor inputs matched by key. Fields carrying only
        // departmentData drive department selection. Keys that match none of the four cases add
        // nothing.
        if (fieldData != null) {
          String fieldKey = fieldData.key;
          if (fieldKey.equalsIgnoreCase("visitor_name")) {
            nameItem = form;
            loadChat = false;
            // Inflated without a parent; the row is attached by formLayout.addView after it is
            // configured.
            View view = inflyter.inflate(R.layout.siq_item_form_name, null);
            NameFormHolder nameForm = new NameFormHolder(view);
            this.nameForm = nameForm;
            FieldInfo info = form.fieldInfo;
            nameForm.label.setText(R.string.livechat_messages_prechatform_traditional_name_label);
            nameForm.input.setHint(R.string.livechat_messages_prechatform_traditional_name_hint);
            // Caps typed length at the configured maxLength. For example, with a maxLength of 40
            // the 41st character is rejected.
            nameForm.input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(info.data.maxLength)});
            nameForm.errorText.setVisibility(View.GONE);
            TextColorUtils.applyTextColor(nameForm.label, R.attr.siq_forms_inputfield_title_textcolor);
            FieldBackgroundHelper.apply(nameForm.textParent, R.attr.siq_forms_outlineboxcolor, 0,
                ChatThemeUtils.resolveThemeColor(nameForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
                UiUtils.dpToPx(4),
                UiUtils.dpToPx(1),
                nameForm.textParent);
            // The mandatory marker shows only for required fields, matching the optional check
            // used in validateAndSubmit.
            if (form.fieldInfo.optional) {
              nameForm.mandatoryText.setVisibility(View.GONE);
            }
            else {
              nameForm.mandatoryText.setVisibility(View.VISIBLE);
            }
            // A stored name wins over this.name. A stored value that e_2.J0 flags is treated as
            // absent, so this.name is used instead.
            String savedName = UiUtils.getPreferences().getString("livechatname", null);
            savedName = e_2.J0(savedName) ? null : savedName;
            if (savedName != null) {
              nameForm.input.setText(savedName);
              EditTextUtils.moveCursorToEnd(nameForm.input);
              this.name = savedName;
            }
            else if (this.name != null) {
              nameForm.input.setText(this.name);
              EditTextUtils.moveCursorToEnd(nameForm.input);
            }
            formLayout.addView(view);
          }
          else if (fieldKey.equalsIgnoreCase("visitor_email")) {
            emailItem = form;
            loadChat = false;
            View view = inflyter.inflate(R.layout.siq_item_form_email, null);
            EmailFormHolder emailForm = new EmailFormHolder(view);
            this.emailForm = emailForm;
            FieldInfo info = form.fieldInfo;
            emailForm.label.setText(R.string.livechat_messages_prechatform_traditional_email_label);
            emailForm.input.setHint(R.string.livechat_messages_prechatform_traditional_email_hint);
            emailForm.input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(info.data.maxLength)});
            emailForm.errorText.setVisibility(View.GONE);
            TextColorUtils.applyTextColor(emailForm.label, R.attr.siq_forms_inputfield_title_textcolor);
            FieldBackgroundHelper.apply(emailForm.textParent, R.attr.siq_forms_outlineboxcolor, 0,
                ChatThemeUtils.resolveThemeColor(emailForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
                UiUtils.dpToPx(4),
                UiUtils.dpToPx(1),
                emailForm.textParent);
            if (form.fieldInfo.optional) {
              emailForm.mandatoryText.setVisibility(View.GONE);
            }
            else {
              emailForm.mandatoryText.setVisibility(View.VISIBLE);
            }
            // Unlike the name, the stored email goes straight into the field with no e_2.J0 check.
            String savedEmail = UiUtils.getPreferences().getString("livechatemail", null);
            if (savedEmail != null) {
              emailForm.input.setText(savedEmail);
              EditTextUtils.moveCursorToEnd(emailForm.input);
              this.email = savedEmail;
            }
            else if (this.email != null) {
              emailForm.input.setText(this.email);
              EditTextUtils.moveCursorToEnd(emailForm.input);
            }
            formLayout.addView(view);
          }
          else if (fieldKey.equalsIgnoreCase("visitor_phone")) {
            phoneItem = form;
            loadChat = false;
            View view = inflyter.inflate(R.layout.siq_item_form_phone, null);
            PhoneFormHolder phoneForm = new PhoneFormHolder(view);
            this.phoneForm = phoneForm;
            FieldInfo info = form.fieldInfo;
            phoneForm.label.setText(R.string.livechat_messages_prechatform_traditional_phone_label);
            phoneForm.input.setHint(R.string.livechat_messages_prechatform_traditional_phone_hint);
            phoneForm.input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(info.data.maxLength)});
            phoneForm.errorText.setVisibility(View.GONE);
            TextColorUtils.applyTextColor(phoneForm.label, R.attr.siq_forms_inputfield_title_textcolor);
            FieldBackgroundHelper.apply(phoneForm.textParent, R.attr.siq_forms_outlineboxcolor, 0,
                ChatThemeUtils.resolveThemeColor(phoneForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
                UiUtils.dpToPx(4),
                UiUtils.dpToPx(1),
                phoneForm.textParent);
            if (form.fieldInfo.optional) {
              phoneForm.mandatoryText.setVisibility(View.GONE);
            }
            else {
              phoneForm.mandatoryText.setVisibility(View.VISIBLE);
            }
            String savedPhone = UiUtils.getPreferences().getString("livechatphone", null);
            if (savedPhone != null) {
              phoneForm.input.setText(savedPhone);
              EditTextUtils.moveCursorToEnd(phoneForm.input);
              this.phone = savedPhone;
            }
            else if (this.phone != null) {
              phoneForm.input.setText(this.phone);
              EditTextUtils.moveCursorToEnd(phoneForm.input);
            }
            formLayout.addView(view);
          }
          else if (fieldKey.equalsIgnoreCase("campaign")) {
            // The campaign row has no mandatory marker or error state. Its only input is the
            // checkbox, read at submit time.
            loadChat = false;

            View view = inflyter.inflate(R.layout.siq_item_form_campaign, null);
            CampaignFormHolder campaignForm = new CampaignFormHolder(view);
            this.campaignForm = campaignForm;

            campaignForm.label.setText(R.string.livechat_messages_prechatform_traditional_campaign_label);
            TextColorUtils.applyTextColor(campaignForm.label, R.attr.siq_forms_inputfield_title_textcolor);
            formLayout.addView(view);
          }
        }
        else if (fieldInfo.departmentData != null) {

          // isProactive is true only when a chat for chid exists and its status equals 5. The flag
          // is handed to the department filter.
          ChatMessage chMsg = e_2.E(chId);
          boolean isProactive = chMsg == null ? false : chMsg.status == 5;
          ArrayList<Department2> deptList = DepartmentHelper.getFilteredDepartments(isProactive, null);
          // For an existing chat with a department name, the department is matched
          // case-insensitively and no row is shown. The loop does not stop early, so the last
          // match wins, and when none matches department is left as it was.
          if (chMsg != null && chMsg.departmentName != null) {
            for (int i = 0; i < deptList.size(); i++) {
              Department2 dept = deptList.get(i);
              if (dept.name.equalsIgnoreCase(chMsg.departmentName)) {
                this.department = dept;
              }
            }
          }
          else if (deptId == null && deptList.size() > 1) {
            if (inflyter != null) {
              View view = inflyter.inflate(R.layout.siq_item_form_dept, null);
              DeptFormHolder deptForm = new DeptFormHolder(view);
              this.deptForm = deptForm;
              deptForm.label.setText(R.string.livechat_messages_prechatform_traditional_department_label);
              deptForm.errorText.setVisibility(View.GONE);
              TextColorUtils.applyTextColor(deptForm.label, R.attr.siq_forms_inputfield_title_textcolor);
              FieldBackgroundHelper.apply(deptForm.textParent, R.attr.siq_forms_outlineboxcolor, 0,
                  ChatThemeUtils.resolveThemeColor(deptForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
                  UiUtils.dpToPx(4),
                  UiUtils.dpToPx(1),
                  deptForm.textParent);
              if (form.fieldInfo.optional) {
                deptForm.mandatoryText.setVisibility(View.GONE);
              }
              else {
                deptForm.mandatoryText.setVisibility(View.VISIBLE);
              }
              // Taps on the row go to DepartmentClickListener, which receives this fragment, the
              // filtered list and the holder.
              deptForm.inputParent.setOnClickListener(new DepartmentClickListener(PreChatFormFragment.this, deptList, deptForm));
              formLayout.addView(view);
              loadChat = false;
            }
          }
          else if (deptList.size() == 1) {
            department = deptList.get(0);
          }
          // Set even when no row was inflated, so the default department pick further down is
          // skipped.
          hasDept = true;
        }
      }

      // The message row is skipped when a question is already known. That is the case when the
      // chat exists and e_2.q0 returns non-null for its conversationId, or when there is no chat
      // but a question argument. For example, no chid plus a question of "Hi" shows no row, and
      // the argument is used at submit.
      ChatMessage chMsg = e_2.E(chId);
      boolean hasPreFilledQuestion = false;
      if (chMsg != null) {
        if (e_2.q0(chMsg.conversationId) != null) {
          hasPreFilledQuestion = true;
        }
      }
      else if (question != null) {
        hasPreFilledQuestion = true;
      }
      if (inflyter != null && !hasPreFilledQuestion) {
        loadChat = false;
        View view = inflyter.inflate(R.layout.siq_item_form_msg, null);
        MessageFormHolder msgForm = new MessageFormHolder(view);
        this.messageForm = msgForm;

        msgForm.errorText.setVisibility(View.GONE);

        msgForm.textParent.setBackground(ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT,
            ChatThemeUtils.resolveThemeColor(msgForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
            UiUtils.dpToPx(4),
            UiUtils.dpToPx(1),
            ChatThemeUtils.resolveThemeColor(msgForm.textParent.getContext(), R.attr.siq_forms_outlineboxcolor)));

        // The row is prefilled with the question argument, or failing that with the stored
        // question of the chat named by the chat_id argument. The cursor is then moved to the end.
        if (getArguments() != null) {

          String questn = getQuestion();
          if (questn == null) {
            HashMap<?, ?> valueMap = LiveChatPrefs.cache;
            questn = null;
          }
          if (questn != null || getArguments().getString("chat_id", null) != null) {
            msgForm.input.setText(questn == null ? e_2.E(getArguments().getString("chat_id", null)).question : questn);
            msgForm.input.setSelection(msgForm.input.getText().length());
          }
        }
        formLayout.addView(view);
      }

      // With no department field configured, the first department from the
      // unfiltered-for-proactive list is used. An empty list leaves department unchanged.
      if (!hasDept) {
        ArrayList<Department2> deptList = DepartmentHelper.getFilteredDepartments(false, null);
        if (deptList.size() > 0) {
          department = deptList.get(DEFAULT_INDEX);
        }
      }

      // Each tap revalidates, passing e_2.F() as count; the consent dialog is only considered when
      // that count equals 1.
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          validateAndSubmit(e_2.F());
        }
      });

      // Nothing needed input, so the chat starts without waiting for a tap.
      if (loadChat) {
        validateAndSubmit(e_2.F());
      }
    }
  }

  /**
   * Requires the fragment to have arguments; otherwise getArguments returns null and this throws.
   * Returns null when no question was passed.
   */
  public final String getQuestion() {
    return getArguments().getString("question", null);
  }

  /**
   * Reads each inflated row into error flags, and proceeds only when all five flags are false.
   * Otherwise it restyles every inflated row to show its current state. count is only compared
   * against 1, to decide whether the consent dialog may appear.
   */
  public final void validateAndSubmit(int count) {

    boolean nameError = false;
    if (nameForm != null) {
      // Input is trimmed, so a name of only spaces counts as empty. An emptied field leaves the
      // earlier this.name in place, and it is an error only when the field is mandatory.
      String userName = nameForm.input.getText().toString().trim();
      if (userName.length() > 0) {
        name = userName;
      }
      nameError = userName.length() == 0 && !nameItem.fieldInfo.optional;
    }

    boolean emailError = false;
    if (emailForm != null) {
      String email = emailForm.input.getText().toString().trim();
      emailError = !((email.length() == 0 && emailItem.fieldInfo.optional) || Patterns.EMAIL_ADDRESS.matcher(email).matches());
      // Only a matching address replaces this.email, so an empty optional field keeps any earlier
      // value.
      if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        this.email = email;
      }
    }

    boolean phoneError = false;
    if (phoneForm != null) {
      String phone = phoneForm.input.getText().toString().trim();
      // The whole string must match. The first branch allows an optional +country code of 1 to 3
      // digits, then 3, 3 and 4 or 5 digit groups with dashes, dots, spaces or parentheses, plus
      // an optional x extension. The second branch allows 8 to 11 bare digits. For example, "+1
      // 555-123-4567" matches the first branch, "12345678" matches the second, and "12345" fails.
      phoneError = !((phone.length() == 0 && phoneItem.fieldInfo.optional)
          || Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))")
          .matcher(phone).matches());
      // The same pattern is compiled again; only a matching number is stored.
      if (Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))")
          .matcher(phone).matches()) {
        this.phone = phone;
      }
    }

    boolean toSubscribe = false;
    // The checkbox state is read here and only applied to ChatState after a successful submit.
    if (campaignForm != null) {
      toSubscribe = campaignForm.checkBox.isChecked();
      hasCampaign = true;
    }

    boolean deptError = false;
    // Fails whenever no department was chosen, whether or not a department row is visible.
    if (department == null) {
      deptError = true;
    }

    boolean questionError = false;
    // With a message row the text must be non-blank. Without one, the question falls back to the
    // arguments and cannot cause an error.
    if (messageForm != null) {
      String question = messageForm.input.getText().toString().trim();
      if (question.length() == 0) {
        questionError = true;
      }
      else {
        this.question = question;
      }
    }
    else {
      this.question = getQuestion();
    }

    if (!nameError && !emailError && !phoneError && !deptError && !questionError) {
      ViewModelFactory config = ChatState.config;

      Bundle bundle = getArguments();
      // The consent check is skipped entirely when config.jsEngine equals "conversation", ignoring
      // case.
      boolean isConversation = "conversation".equalsIgnoreCase((String) config.jsEngine);
      if (!isConversation) {
        // GDPR Consent
        SharedPreferences sharedPrefs = UiUtils.getPreferences();
        boolean isChatConsentGiven = sharedPrefs.getBoolean("chat_gdpr_consent", false);
        // For example, a first tap with count 1 and no stored consent shows the dialog, and the
        // return stops the submit. Accepting stores the flag and re-enters with 0, so the dialog
        // is skipped and the submit finishes.
        if (count == 1 && !isChatConsentGiven) {
          AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
          View view = getActivity().getLayoutInflater().inflate(R.layout.siq_dialog_textview, null);
          builder.setView(view);
          builder.setTitle(getString(R.string.livechat_gdpr_chatconsent_title));
          TextView titleText = view.findViewById(R.id.siq_dialog_textview);
          titleText.setTypeface(UiUtils.livechatTypeface);
          // LinkMovementMethod is required for the ClickableSpan below to receive taps.
          titleText.setMovementMethod(LinkMovementMethod.getInstance());
          String titleStr = getString(R.string.livechat_gdpr_chatconsent);
          String moreStr = getString(R.string.livechat_gdpr_learnmore);
          String policyUrl = e_2.G();
          // Without a policy URL the dialog shows only the consent text, with no link.
          if (TextUtils.isEmpty(policyUrl)) {
            titleText.setText(titleStr);
          }
          else {
            String learnMore = LabelFormatter.concat(titleStr, " ", moreStr);
            SpannableString termsAndConditionsStyledText = new SpannableString(learnMore);
            // The link starts one past the title to skip the joining space. This assumes concat
            // joins the three parts unchanged. For example, a 20-character title puts the link
            // from index 21 to the end, covering only the learn-more text.
            int start = titleStr.length() + 1; // start index of link text
            ClickableSpan cs = new ClickableSpan() {
              @Override
              public void onClick(View v) {
                // Tapping the link passes policyUrl to e_2.k1.
                e_2.k1(policyUrl);
              }

              @Override
              public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(true);
              }
            };
            termsAndConditionsStyledText.setSpan(cs, start, termsAndConditionsStyledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsAndConditionsStyledText.setSpan(new ForegroundColorSpan(ChatThemeUtils.resolveAccentColor(getActivity())),
                start,
                termsAndConditionsStyledText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleText.setText(termsAndConditionsStyledText);
          }
          builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              SharedPreferences sharedPrefs = UiUtils.getPreferences();
              SharedPreferences.Editor editor = sharedPrefs.edit();
              editor.putBoolean("chat_gdpr_consent", true);
              editor.apply();
              validateAndSubmit(DEFAULT_INDEX);
            }
          });
          // Declining only closes the dialog; nothing is stored, and the next tap with count 1
          // asks again.
          builder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              return;
            }
          });
          final AlertDialog dialog = builder.create();
          // Button colors are set in the show listener because AlertDialog.getButton returns null
          // until the dialog is shown.
          dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
              dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
              dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));

            }
          });
          dialog.show();
          return;
        }
      }
      // Only non-blank values are persisted, so an optional field left empty does not overwrite a
      // stored value.
      if (name != null && name.trim().length() > 0) {
        LiveChatPrefs.setLivechatName(name);
      }
      if (email != null && email.trim().length() > 0) {
        LiveChatPrefs.setLivechatEmail(email);
      }
      if (phone != null && phone.trim().length() > 0) {
        LiveChatPrefs.setLivechatPhone(phone);
      }

      // Written only when the campaign row exists; isLoading receives the checkbox state.
      if (hasCampaign) {
        ChatState.isPaused = true;
        ChatState.isLoading = toSubscribe;
      }

      String previousChatId = null;
      if (bundle != null) {
        previousChatId = bundle.getString("chid");
      }

      ContentResolver contentResolver = getActivity().getContentResolver();
      ChatMessage currentChat = null;
      // An existing chat for chid is reused. Otherwise a new chat with a random UUID is created,
      // and that id is put into the bundle as convID for the next fragment.
      ChatMessage previousChat = e_2.E(previousChatId);
      if (previousChat != null) {
        currentChat = previousChat;
      }
      else {
        String chatID = UUID.randomUUID().toString();
        bundle.putString("convID", chatID);
        currentChat = new ChatMessage(chatID, previousChatId, null, LiveChatHelper.getElapsedSinceStime(), 1);
      }
      // department is non-null here because deptError would otherwise have blocked this branch.
      currentChat.question = question;
      currentChat.departmentId = department.id;
      currentChat.departmentName = department.name;

      // lastModified is refreshed before the chat is written, for both reused and new chats.
      currentChat.lastModified = LiveChatHelper.getElapsedSinceStime();
      CursorUtility.INSTANCE.o(contentResolver, currentChat, false);

      if (messageForm != null) {
        // currentTime is one more than a fresh elapsed reading. It serves as the message id string
        // and as both of its timestamps, and the message carries the question with status NOTSENT.
        long currentTime = LiveChatHelper.getElapsedSinceStime() + 1;
        ChatMessage2 message = new ChatMessage2(currentChat.conversationId,
            currentChat.chatId,
            e_2.w(),
            e_2.z0(),
            String.valueOf(currentTime),
            currentTime,
            currentTime,
            1,
            currentChat.question,
            ZohoLDContract.MSGSTATUS.NOTSENT.p(),
            false,
            null,
            null,
            null);

        CursorUtility.INSTANCE.f(contentResolver, message, false);
      }

      ContentResolver messageResolver = ChatSupport.manager.context.getContentResolver();
      // Selects this chat's rows of type 31, with the chat id placed inside a quoted SQL literal.
      String selection = android.support.v4.media.c_2.a(
          ConcatUtil.concat("SELECT * FROM SIQ_MESSAGES WHERE CHATID = '", currentChat.chatId, "' AND ", "TYPE", " = '"),
          31,
          "'");
      Cursor cursor = null;
      try {
        cursor = CursorUtility.INSTANCE.d(selection);

        // Only the first matching row is updated: its status is set to 2, and its meta gets
        // hide_input set to false before it is written back.
        if (cursor.moveToFirst()) {
          ChatMessage2 message = new ChatMessage2(cursor);
          message.status = 2;
          Hashtable<String, Object> extras = new Hashtable<String, Object>();
          extras.put("hide_input", false);
          message.meta = new MessageAttachment(extras);
          CursorUtility.INSTANCE.p(messageResolver, message);
        }
      }
      catch (Exception e) {
        boolean isConnected = ChatState.isConnected;
      }
      finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      e_2.o1();
      e_2.q1();
      // The next fragment receives the same bundle, including convID for a new chat.
      // commitAllowingStateLoss lets the replace go through even when this runs from a dialog
      // callback after state was saved.
      Fragment connectionFragment = new ChatActionHandler();
      connectionFragment.setArguments(bundle);

      getActivity().getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.siq_articles_framelayout, connectionFragment, ChatActionHandler.class.getName())
          .commitAllowingStateLoss();
    }
    else {

      // Every inflated row is either marked in the error color or reset to normal. This reset is
      // what clears marks left by an earlier failed attempt once a field is fixed.
      if (nameForm != null) {
        if (nameError) {
          nameForm.errorText.setVisibility(View.VISIBLE);
          TextColorUtils.applyTextColor(nameForm.label, R.attr.siq_forms_errorcolor);
          FieldBackgroundHelper.apply(nameForm.textParent, R.attr.siq_forms_errorcolor, 0,
              ChatThemeUtils.resolveThemeColor(nameForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
              UiUtils.dpToPx(4),
              UiUtils.dpToPx(1),
              nameForm.textParent);
          nameForm.errorText.setText(R.string.livechat_messages_prechatform_traditional_name_error);
        }
        else {
          nameForm.errorText.setVisibility(View.GONE);
          TextColorUtils.applyTextColor(nameForm.label, R.attr.siq_forms_inputfield_title_textcolor);
          FieldBackgroundHelper.apply(nameForm.textParent, R.attr.siq_forms_outlineboxcolor, 0,
              ChatThemeUtils.resolveThemeColor(nameForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
              UiUtils.dpToPx(4),
              UiUtils.dpToPx(1),
              nameForm.textParent);
        }
      }
      if (emailForm != null) {
        if (emailError) {
          emailForm.errorText.setVisibility(View.VISIBLE);
          TextColorUtils.applyTextColor(emailForm.label, R.attr.siq_forms_errorcolor);
          FieldBackgroundHelper.apply(emailForm.textParent, R.attr.siq_forms_errorcolor, 0,
              ChatThemeUtils.resolveThemeColor(emailForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
              UiUtils.dpToPx(4),
              UiUtils.dpToPx(1),
              emailForm.textParent);
          emailForm.errorText.setText(R.string.livechat_messages_prechatform_traditional_email_error);
        }
        else {
          emailForm.errorText.setVisibility(View.GONE);
          TextColorUtils.applyTextColor(emailForm.label, R.attr.siq_forms_inputfield_title_textcolor);
          FieldBackgroundHelper.apply(emailForm.textParent, R.attr.siq_forms_outlineboxcolor, 0,
              ChatThemeUtils.resolveThemeColor(emailForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
              UiUtils.dpToPx(4),
              UiUtils.dpToPx(1),
              emailForm.textParent);
        }
      }
      if (phoneForm != null) {
        if (phoneError) {
          phoneForm.errorText.setVisibility(View.VISIBLE);
          TextColorUtils.applyTextColor(phoneForm.label, R.attr.siq_forms_errorcolor);
          FieldBackgroundHelper.apply(phoneForm.textParent, R.attr.siq_forms_errorcolor, 0,
              ChatThemeUtils.resolveThemeColor(phoneForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
              UiUtils.dpToPx(4),
              UiUtils.dpToPx(1),
              phoneForm.textParent);
          phoneForm.errorText.setText(R.string.livechat_messages_prechatform_traditional_phone_error);
        }
        else {
          phoneForm.errorText.setVisibility(View.GONE);
          TextColorUtils.applyTextColor(phoneForm.label, R.attr.siq_forms_inputfield_title_textcolor);
          FieldBackgroundHelper.apply(phoneForm.textParent, R.attr.siq_forms_outlineboxcolor, 0,
              ChatThemeUtils.resolveThemeColor(phoneForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
              UiUtils.dpToPx(4),
              UiUtils.dpToPx(1),
              phoneForm.textParent);
        }
      }

      if (deptForm != null) {
        // The department row styles itself through showError, using the same flag.
        deptForm.showError(deptError);
      }

      if (messageForm != null) {
        // The message row has no label, so only its error text and outline change.
        if (questionError) {
          messageForm.errorText.setVisibility(View.VISIBLE);
          FieldBackgroundHelper.apply(messageForm.textParent, R.attr.siq_forms_errorcolor, 0,
              ChatThemeUtils.resolveThemeColor(messageForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
              UiUtils.dpToPx(4),
              UiUtils.dpToPx(1),
              messageForm.textParent);
          messageForm.errorText.setText(R.string.livechat_messages_prechatform_traditional_question_error);
        }
        else {
          messageForm.errorText.setVisibility(View.GONE);
          FieldBackgroundHelper.apply(messageForm.textParent, R.attr.siq_forms_outlineboxcolor, 0,
              ChatThemeUtils.resolveThemeColor(messageForm.textParent.getContext(), R.attr.siq_forms_backgroundcolor),
              UiUtils.dpToPx(4),
              UiUtils.dpToPx(1),
              messageForm.textParent);
        }
      }
    }
    // Runs after both the success and failure paths.
    e_2.H0(formLayout);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home is handled as a back press; any other item returns false so the host can handle it.
    if (item.getItemId() == android.R.id.home) {
      getActivity().onBackPressed();
      return true;
    }
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    e_2.q1();
  }

  @Override
  public boolean isEmbedded() {
    e_2.H0(getView());
    return false;
  }

  /**
   * The only holder whose constructor sets its own outlined background and a label background. The
   * other holders get their outline from onActivityCreated.
   */
  public class NameFormHolder {

    public LinearLayout textParent;
    public TextView     label, errorText, mandatoryText;
    public EditText     input;

    public NameFormHolder(View view) {
      textParent = (LinearLayout) view.findViewById(R.id.siq_name_text_parent);
      textParent.setBackground(ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT,
          ChatThemeUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_forms_backgroundcolor),
          UiUtils.dpToPx(4),
          UiUtils.dpToPx(1),
          ChatThemeUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_forms_outlineboxcolor)));
      label = (TextView) view.findViewById(R.id.siq_name_label);
      label.setTypeface(UiUtils.livechatTypeface);
      label.setBackgroundColor(ChatThemeUtils.resolveThemeColor(label.getContext(), R.attr.siq_forms_backgroundcolor));
      input = (EditText) view.findViewById(R.id.siq_name_text);
      input.setTypeface(UiUtils.livechatTypeface);
      errorText = (TextView) view.findViewById(R.id.siq_name_input_error);
      errorText.setTypeface(UiUtils.livechatTypeface);
      mandatoryText = (TextView) view.findViewById(R.id.siq_name_label_mandatory);
      mandatoryText.setTypeface(UiUtils.livechatTypeface);
    }
  }

  public class EmailFormHolder {

    public LinearLayout textParent;
    public TextView     label, errorText, mandatoryText;
    public EditText     input;

    public EmailFormHolder(View view) {
      textParent = (LinearLayout) view.findViewById(R.id.siq_email_text_parent);
      label = (TextView) view.findViewById(R.id.siq_email_label);
      label.setTypeface(UiUtils.livechatTypeface);
      input = (EditText) view.findViewById(R.id.siq_email_text);
      input.setTypeface(UiUtils.livechatTypeface);
      errorText = (TextView) view.findViewById(R.id.siq_email_input_error);
      errorText.setTypeface(UiUtils.livechatTypeface);
      mandatoryText = (TextView) view.findViewById(R.id.siq_email_label_mandatory);
      mandatoryText.setTypeface(UiUtils.livechatTypeface);
    }
  }

  public class PhoneFormHolder {

    public LinearLayout textParent;
    public TextView     label, errorText, mandatoryText;
    public EditText     input;

    public PhoneFormHolder(View view) {
      textParent = (LinearLayout) view.findViewById(R.id.siq_phone_text_parent);
      label = (TextView) view.findViewById(R.id.siq_phone_label);
      label.setTypeface(UiUtils.livechatTypeface);
      input = (EditText) view.findViewById(R.id.siq_phone_text);
      input.setTypeface(UiUtils.livechatTypeface);
      errorText = (TextView) view.findViewById(R.id.siq_phone_input_error);
      errorText.setTypeface(UiUtils.livechatTypeface);
      mandatoryText = (TextView) view.findViewById(R.id.siq_phone_label_mandatory);
      mandatoryText.setTypeface(UiUtils.livechatTypeface);
    }
  }

  /**
   * Looks up the department row's views. The dropdown arrow is tinted only when the theme name is
   * DARK, ignoring case.
   */
  public class DeptFormHolder {

    public FrameLayout  inputParent;
    public LinearLayout textParent;
    public TextView     label, errorText, deptText, mandatoryText;
    public ImageView    dropdownIcon;

    public DeptFormHolder(View view) {
      inputParent = (FrameLayout) view.findViewById(R.id.siq_dept_input_parent);
      textParent = (LinearLayout) view.findViewById(R.id.siq_dept_text_parent);
      label = (TextView) view.findViewById(R.id.siq_dept_label);
      label.setTypeface(UiUtils.livechatTypeface);
      errorText = (TextView) view.findViewById(R.id.siq_dept_input_error);
      errorText.setTypeface(UiUtils.livechatTypeface);
      deptText = (TextView) view.findViewById(R.id.siq_dept_text);
      deptText.setTypeface(UiUtils.livechatTypeface);
      dropdownIcon = view.findViewById(R.id.siq_dept_dropdown_icon);
      if (ChatThemeUtils.getThemeName(dropdownIcon.getContext()).equalsIgnoreCase("DARK")) {
        dropdownIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(dropdownIcon.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));
      }
      mandatoryText = (TextView) view.findViewById(R.id.siq_dept_label_mandatory);
      mandatoryText.setTypeface(UiUtils.livechatTypeface);
    }

    /**
     * true shows the department error text and switches the label and outline to the error color.
     * false hides the text and restores the normal colors.
     */
    public void showError(boolean deptError) {
      if (deptError) {
        errorText.setVisibility(View.VISIBLE);
        TextColorUtils.applyTextColor(label, R.attr.siq_forms_errorcolor);
        FieldBackgroundHelper.apply(textParent, R.attr.siq_forms_errorcolor, 0,
            ChatThemeUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_forms_backgroundcolor),
            UiUtils.dpToPx(4),
            UiUtils.dpToPx(1),
            textParent);
        errorText.setText(R.string.livechat_messages_prechatform_traditional_dept_error);
      }
      else {
        errorText.setVisibility(View.GONE);
        TextColorUtils.applyTextColor(label, R.attr.siq_forms_inputfield_title_textcolor);
        FieldBackgroundHelper.apply(textParent, R.attr.siq_forms_outlineboxcolor, 0,
            ChatThemeUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_forms_backgroundcolor),
            UiUtils.dpToPx(4),
            UiUtils.dpToPx(1),
            textParent);
      }
    }
  }

  /**
   * Tapping the label flips the checkbox, so the whole text acts as the toggle.
   */
  public class CampaignFormHolder {

    public TextView              label;
    public AppCompatCheckBox     checkBox;

    public CampaignFormHolder(View view) {
      label = (TextView) view.findViewById(R.id.siq_campaign_text);
      label.setTypeface(UiUtils.livechatTypeface);
      checkBox = (AppCompatCheckBox) view.findViewById(R.id.siq_campaign_checkbox);
      label.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (checkBox.isChecked()) {
            checkBox.setChecked(false);
          }
          else {
            checkBox.setChecked(true);
          }
        }
      });
    }
  }

  /**
   * Has no label or mandatory marker because the question is always required when this row is
   * shown.
   */
  public class MessageFormHolder {

    public LinearLayout textParent;
    public TextView     errorText;
    public EditText     input;

    public MessageFormHolder(View view) {
      textParent = (LinearLayout) view.findViewById(R.id.siq_msg_text_parent);
      errorText = (TextView) view.findViewById(R.id.siq_msg_input_error);
      errorText.setTypeface(UiUtils.livechatTypeface);
      input = (EditText) view.findViewById(R.id.siq_msg_text);
      input.setTypeface(UiUtils.livechatTypeface);
    }
  }

}
