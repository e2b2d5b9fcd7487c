/*
 * Sends one visitor message to the live chat server on its own thread and acts on the JSON reply.
 * The caller builds it with the chat, visitor id and text, may set meta and listener, and then
 * starts it. run() issues an HTTP GET, reads the body, and updates the chat's time, count and sent
 * state. It then branches on the reply's "objString" value. The string "context_completed" fills
 * in a department and lets the listener refresh or resend. A map is read as a form field that
 * leads to a department chat start, a queued ChatRefreshTask, or a listener prompt posted through
 * ChatSupport's manager handler.
 */
package app.chat2;

import android.content.ContentResolver;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.e_2;

import app.articles.ChatActionHandler;
import app.chat.media.ChatRefreshTask;
import app.chat.media.ChatState;
import app.chat.media.DepartmentHelper;
import app.core2.ChatSupport;
import app.system.LiveChatHelper;

import models.ChatMessage;
import models.Department2;
import app.models.FieldInfo;
import models.FormField;

import json.JsonConverter;

import app.listeners.ChatListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

public class MessageSender extends Thread {

    /**
     * May be null; most updates in run() check for null first, and the reply's counters and state
     * are written into this same object.
     */
    public ChatMessage chat;
    public String visitorId;
    public String message;
    /**
     * Cast to ChatActionHandler inside each posted runnable, so it must be set before start() for
     * any listener callback to fire.
     */
    public ChatListener listener;
    /**
     * Optional extra data; when non-null it is serialized to JSON and sent as the URL-encoded meta
     * parameter.
     */
    public Hashtable meta;

    /**
     * Only stores the values; nothing is sent until the thread is started and run() executes.
     */
    public MessageSender(ChatMessage chat, String visitorId, String message) {
        this.chat = chat;
        this.visitorId = visitorId;
        this.message = message;
    }

    @Override
    public void run() {
        String urlString = "";
        try {
            // Both the visitor id and the text must be non-null, otherwise run() returns without
            // any request.
            if (visitorId != null && message != null) {
                // The text is URL-encoded as UTF-8 so characters such as '&' or spaces cannot
                // split the query, for example "a&b" becomes "a%26b"; the visitor id is appended
                // unencoded.
                urlString = UrlUtil.d() + '/' + e_2.v0() + "/sendmessage.ls?avuid=" + visitorId + "&msg=" + URLEncoder.encode(message, "UTF-8");

                if (meta != null) {
                    urlString = urlString + "&meta=" + URLEncoder.encode(JsonConverter.toJsonString(meta), "UTF-8");
                }

                HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
                e_2.K(urlConnection);

                // Connect and read each wait up to 30000 ms before throwing, which the outer catch
                // absorbs.
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                urlConnection.setInstanceFollowRedirects(true);
                // Only HTTP 200 is handled; any other status ends run() with the chat unchanged.
                int rc = urlConnection.getResponseCode();
                InputStream inputStream = null;
                if (rc == HttpURLConnection.HTTP_OK) {
                    try {
                        inputStream = urlConnection.getInputStream();

                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        String val = "";
                        // Lines are joined without separators, which leaves a JSON body intact
                        // since line breaks carry no meaning there.
                        while ((line = reader.readLine()) != null) {
                            val += line;
                        }

                        ContentResolver resolver = ChatSupport.manager.context.getContentResolver();
                        // The reply must be a JSON array whose first element is a map; an empty
                        // array or another shape throws, and the catch below leaves the chat as it
                        // was.
                        ArrayList<Hashtable> messages = (ArrayList<Hashtable>) JsonConverter.parseJson(val);
                        Hashtable msgObj = messages.get(0);
                        // This value is either a plain status string or a map describing a form
                        // field, and every later branch depends on which.
                        Object value = msgObj.get("objString");


                        // Only a map reply carries "mtime"; it is converted through e_2.g0 and
                        // stored, and the message count is incremented once per map reply.
                        if (!(value instanceof String)) {
                            Hashtable dataObj = (Hashtable) value;
                            if (dataObj.containsKey("mtime") && chat != null) {
                                chat.messageTime = e_2.g0(dataObj.get("mtime"));
                            }
                            if (chat != null) {
                                chat.messageCount++;
                            }
                        }
                        if (chat != null) {
                            // The sent state is copied from the pending state for both reply
                            // kinds, before the branch, so it is set even if later steps fail.
                            chat.sentState = chat.pendingState;
                        }
                        CursorUtility.INSTANCE.o(resolver, chat, false);

                        if (value instanceof String) {
                            String result = "" + value;
                            // The match ignores case, so "Context_Completed" also takes this
                            // branch.
                            if ("context_completed".equalsIgnoreCase(result)) {
                                if (chat != null && chat.departmentId == null) {
                                    // A chat with no department takes the first filtered
                                    // department; an empty list leaves the department unset and
                                    // the chat is not passed to CursorUtility again.
                                    ArrayList<Department2> departments = DepartmentHelper.getFilteredDepartments(false, null);
                                    if (departments.size() > 0) {
                                        Department2 department = departments.get(0);
                                        chat.departmentId = department.id;
                                        chat.departmentName = department.name;
                                        CursorUtility.INSTANCE.o(resolver, chat, false);
                                    }
                                }
                                e_2.o1();
                                // Listener work is posted to the manager's handler so it runs
                                // there instead of on this sender thread.
                                ChatSupport.manager.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            String chid = chat.chatId;
                                            ChatActionHandler handler = (ChatActionHandler) listener;
                                            // Fall back to the temporary chat ids when the chat is not stored yet
                                            handler.chat = e_2.E(chid);
                                            // Lookup order is the real chat id, then "temp_chid",
                                            // then "trigger_temp_chid"; the first non-null result
                                            // wins, and if all are null nothing happens.
                                            if (handler.chat == null) {
                                                handler.chat = e_2.E("temp_chid");
                                            }
                                            if (handler.chat == null) {
                                                handler.chat = e_2.E("trigger_temp_chid");
                                            }
                                            ChatMessage current = handler.chat;
                                            if (current != null) {
                                                String currentChid = current.chatId;
                                                // A chat stored under a real id only has its view
                                                // refreshed; a chat still under a temporary id is
                                                // sent again through the handler's sendMessage.
                                                if (currentChid != null && !currentChid.equalsIgnoreCase("temp_chid")
                                                        && !handler.chat.chatId.equalsIgnoreCase("trigger_temp_chid")) {
                                                    handler.refreshView();
                                                } else {
                                                    ChatMessage tempChat = handler.chat;
                                                    handler.sendMessage(tempChat, e_2.q0(tempChat.conversationId), false, false);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            Hashtable formData = (Hashtable) value;
                            // A map containing "errorMessage" stops here, after the time, count
                            // and state updates above have already been made.
                            if (!formData.containsKey("errorMessage")) {
                                final FormField form = new FormField(formData);
                                // Runs only when the server sent a field with blank text. The text
                                // then comes from a string resource chosen by input key
                                // (visitor_name, visitor_email, visitor_phone, campaign) or by the
                                // department field. Any other key leaves the text empty.
                                if (form.fieldInfo != null && form.text.trim().length() == 0) {

                                    String fieldText = "";

                                    FieldInfo field = form.fieldInfo;
                                    if (field.input != null) {
                                        String name = field.input.key;
                                        if (name.equalsIgnoreCase("visitor_name")) {
                                            fieldText =  ChatSupport.manager.context.getString(R.string.livechat_messages_prechatform_conversation_name);
                                        } else if (name.equalsIgnoreCase("visitor_email")) {
                                            fieldText =  ChatSupport.getManager().context.getString(R.string.livechat_messages_prechatform_conversation_email);
                                        } else if (name.equalsIgnoreCase("visitor_phone")) {
                                            fieldText =  ChatSupport.getManager().context.getString(R.string.livechat_messages_prechatform_conversation_phone);
                                        } else if (name.equalsIgnoreCase("campaign")) {
                                            fieldText =  ChatSupport.getManager().context.getString(R.string.livechat_messages_prechatform_conversation_campaign);
                                        }
                                    } else if (field.department != null) {
                                        fieldText = ChatSupport.manager.context.getString(R.string.livechat_messages_prechatform_conversation_dept);
                                    }

                                    form.text = fieldText;
                                }
                                // The parsed form becomes the shared current chat state before any
                                // task or listener call uses it.
                                ChatState.currentChat = form;
                                form.toString();

                                String question = null;
                                String explanation = null;
                                boolean isConversational = false;
                                // Only a chat with status 5 supplies its own question,
                                // conversational flag and explanation; otherwise these start as
                                // null, null and false.
                                if (chat.status == 5) {
                                    question = chat.question;
                                    isConversational = chat.isConversational();
                                    explanation = chat.getExplanation();
                                }
                                // Fallbacks run in order. Explanation defaults to "form_sender".
                                // Question comes from the chat, then the form text, then the
                                // introduction resource. For example, status 3 with form text ""
                                // gives the introduction string.
                                if (explanation == null || explanation.trim().isEmpty()) {
                                    explanation = "form_sender";
                                }
                                if (question == null || question.trim().isEmpty()) {
                                    question = form.text;
                                }
                                if (question == null || question.trim().isEmpty()) {
                                    question =  ChatSupport.getManager().context.getString(R.string.livechat_messages_prechatform_introduction_name);
                                }
                                // A form without field info ends processing here.
                                if (form.fieldInfo != null) {
                                    if (form.fieldInfo.department != null) {
                                        ArrayList<Department2> departments = DepartmentHelper.getFilteredDepartments(false, null);
                                        // If the chat already names a department, each filtered
                                        // department whose name matches it, ignoring case, posts
                                        // its own startChatWithDepartment, so a name listed twice
                                        // posts twice. With no match nothing is posted.
                                        if (chat != null && chat.getDepartmentName() != null) {
                                            for (int j = 0; j < departments.size(); j++) {
                                                final Department2 dept = departments.get(j);
                                                if (dept.getName().equalsIgnoreCase(chat.getDepartmentName())) {
                                                    ChatSupport.getManager().handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (listener != null) {
                                                                ((ChatActionHandler) listener).startChatWithDepartment(dept, chat.chatId);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        } else {
                                            // With more than one department, a ChatRefreshTask of
                                            // type 2 with a null value is handed to
                                            // LiveChatAdapter.b.a, and the listener is asked to
                                            // fill the visitor field for this form.
                                            if (departments.size() > 1) {
                                                ChatRefreshTask refreshDeptWorker = new ChatRefreshTask(form.text, LiveChatHelper.getElapsedSinceStime(), chat.getConversationId(), chat.chatId, question, e_2.k0(form.fieldInfo), 2, null, isConversational, explanation);
                                                LiveChatAdapter.b.a.execute(refreshDeptWorker);
                                                ChatSupport.getManager().handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (listener != null) {
                                                            ((ChatActionHandler) listener).fillVisitorField(form);
                                                        }
                                                    }
                                                });
                                            } else if (departments.size() == 1) {
                                                final Department2 dept = departments.get(0);
                                                chat.setDepartmentId(dept.getId());
                                                chat.setDepartmentName(dept.getName());
                                                CursorUtility.INSTANCE.o(resolver, chat, false);
                                                ChatSupport.getManager().handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (listener != null) {
                                                            ((ChatActionHandler) listener).startChatWithDepartment(dept, chat.chatId);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // For an input field, the task also carries the field's
                                        // input value, and the listener is again asked to fill the
                                        // visitor field.
                                        ChatRefreshTask refreshDeptWorker = new ChatRefreshTask(form.text, LiveChatHelper.getElapsedSinceStime(), chat.getConversationId(), chat.chatId, question, e_2.k0(form.fieldInfo), 2, form.fieldInfo.input.value, isConversational, explanation);
                                        LiveChatAdapter.b.a.execute(refreshDeptWorker);
                                        ChatSupport.getManager().handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (listener != null) {
                                                    ((ChatActionHandler) listener).fillVisitorField(form);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        // The stream is closed here whether parsing succeeded or threw, and a
                        // failure while closing is ignored.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
