/*
 * Handles the send button for a bot question that expects typed input. It validates the chat box
 * text, locks the answered message, builds a new chat one index later, and saves both through the
 * view model in one call. The send button's tag carries the answered message and must be a
 * ZDMessage.
 */
package app.chatwindow.callbacks;

import android.view.View;

import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class SendMessageClickListener implements View.OnClickListener
{
    public final ChatWindowFragment chatFragment;

    public SendMessageClickListener(ChatWindowFragment chatFragment) {this.chatFragment = chatFragment;}

    @Override
    public final void onClick(View view)
    {
        // The typed text is stored as a new in-progress message to the ZIA bot, together with the message it answers
        label161:
        {
            // Without a send button or a tag nothing happens: no scroll and no error message.
            if (this.chatFragment.sendButton != null && this.chatFragment.sendButton.getTag() != null) {
                // The scroll runs before validation, so it happens even when the text turns out to
                // be empty.
                this.chatFragment.chatWindow.scrollTo(0);
                String text = this.chatFragment.chatBox.getText().toString();
                ZDMessage tag = (ZDMessage) this.chatFragment.sendButton.getTag();

                ZDMessage zdMessage = null;

                try {
                    // If cloning fails, zdMessage stays null and the click ends with no message
                    // shown.
                    zdMessage = tag.clone();
                } catch (CloneNotSupportedException e) {
                }

                if (zdMessage != null && zdMessage.getChat() != null) {
                    boolean isValid;
                    // Only an empty string fails. Text is not trimmed, so text made only of spaces
                    // is sent.
                    if (text.isEmpty()) {
                        this.chatFragment.errorInfo.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.VALUE_CANNOT_BE_EMPTY));
                        isValid = false;
                    } else {
                        isValid = true;
                    }
                    if (isValid) {
                        this.chatFragment.errorInfo.setVisibility(View.GONE);
                        // The new chat follows the answered one; for example, index 7 gives 8. The
                        // unboxing throws if the index is null.
                        Long zdIndex = zdMessage.getChat()
                                               .getIndex() + 1;
                        ZDChat sentMessage = zdMessage.getChat();
                        // The answered chat is locked against further taps and reset to neither
                        // submitted nor skipped before it is saved again.
                        sentMessage.setClickable(false);
                        sentMessage.setSubmitted(false);
                        sentMessage.setSkipped(false);
                        ChatWindowViewModel viewModel = this.chatFragment.chatViewModel;
                        String address = viewModel.currentSessionId;
                        String id = viewModel.appId;
                        ZDMessage message = new ZDMessage();
                        ZDChat chat = new ZDChat();

                        chat.setIndex(zdIndex);
                        chat.setSessionId(address);
                        chat.setAppId(id);
                        // The created time is derived by ZDDateUtil from the answered chat's
                        // created time.
                        chat.setCreatedTime(ZDDateUtil.getCurrentDateForDummyMessage(zdMessage.getChat()
                                                                                             .getCreatedTime()));

                        // The new chat starts with an empty message id and layout and the status
                        // IN_PROGRESS. The typed text goes into both the message and the value.
                        chat.setMessageId("");
                        chat.setMessage(text);
                        chat.setLayout("");
                        chat.setType("TEXT");
                        chat.setStatus("IN_PROGRESS");
                        chat.setDirection("in");
                        chat.setZdSentTo("ZIA_BOT");
                        chat.setValue(text);
                        chat.setSubmitted(true);

                        message.setChat(chat);
                        ArrayList<ZDMessage> messageList = new ArrayList<>();
                        // Both messages go into one list, so a single saveMessages call stores the
                        // updated question and the new answer together.
                        messageList.add((ZDMessage) zdMessage);
                        messageList.add((ZDMessage) message);

                        ChatWindowViewModel model = viewModel;
                        ArrayList<ZDLayoutDetail> layoutDetails = new ArrayList<>();
                        ArrayList<ZDChat> chatList = new ArrayList<>();

                        Iterator<ZDMessage> iterator = messageList.iterator();
                        // The layouts of both messages are flattened into one list, and their
                        // chats into another, with the question first in each.
                        while (iterator.hasNext()) {
                            ZDMessage reference = iterator.next();
                            layoutDetails.addAll(reference.getLayouts());
                            chatList.add(reference.getChat());
                        }

                        Objects.requireNonNull(model);
                        model.saveMessages(chatList, layoutDetails);
                        // The box is cleared and the button disabled only after saving. This
                        // listener never enables the button again.
                        this.chatFragment.chatBox.setText("");
                        this.chatFragment.sendButton.setClickable(false);
                        this.chatFragment.sendButton.setEnabled(false);
                        // Breaking out of the labelled block skips the line below, so the error
                        // view is shown only on the empty-text path.
                        break label161;
                    }
                    this.chatFragment.errorInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
