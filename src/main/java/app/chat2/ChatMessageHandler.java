/*
 * Routes incoming live-chat events, chosen by a numeric type and a module name, into local chat
 * storage, preference writes and local broadcasts. For most type 114 modules, the handler resolves
 * the chat from "chid", stores a delivered message of type 5 built from the event's "msg" table
 * and its "time", updates the chat's attender fields and saves the chat. It then broadcasts
 * "refreshchat" with the chat id. Type 113 END_SUPPORT and type 35 "leavesupport" events finish
 * the chat through LiveChatHelper.pollingThread and the listener held by ChatSupport.manager.
 * Every UI signal is sent as a "receivelivechat" intent through LocalBroadcastManager on the
 * shared application.
 */
package app.chat2;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import models.Attachment;
import models.ChatMessage;
import models.ChatMessage2;

import java.util.Hashtable;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import app.chat.media.ChatStore;
import app.chat.media.EndSupportTask;

import app.core2.ChatSupport;

import app.system.LiveChatHelper;
import app.system.UiUtils;

public class ChatMessageHandler {
	/**
	 * A fixed pool of one thread, so submitted tasks run one at a time, in the order they were
	 * submitted, on a thread other than the caller's.
	 */
	public ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
	public ThreadPoolExecutor getExecutor(){
		return executor;
	}
	/**
	 * Tells receivers of "receivelivechat" that the connection is up, by sending message
	 * "wmsconnect" with status true.
	 */
	public void sendConnectedBroadcast(){
		Intent intent = new Intent("receivelivechat");
		intent.putExtra("message", "wmsconnect");
		intent.putExtra("status", true);
		LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
	}
	// 114: module events, 113: end of support, 35: leave support or typing stopped
	public void handleEvent(int type, Hashtable data) {
		// An unmatched type or module does nothing. The branches cast "msg" to a Hashtable and
		// query it without a null check, so any module that stores a message needs that key in the
		// event.
		if(type == 114) {
			String module = e_2.w0(data.get("module"));
			if(module.equals("blockip")) {
				ChatStore pollingThread = LiveChatHelper.pollingThread;
				// If there is no polling thread, this throws before anything is cleared or
				// written.
				Objects.requireNonNull(pollingThread);
				ContentResolver contentResolver = ChatSupport.manager.application.getContentResolver();
				ContentValues contentValues = new ContentValues();
				contentValues.put("STATUS", 4);
				contentValues.put("UNREAD_COUNT", 0);
				// The in-memory chat and session data are cleared before the store rows are
				// rewritten.
				LiveChatUtil.clearChatData();
				LiveChatUtil.clearSessionData();
				contentResolver.update(ZohoLDContract.c_2.a, contentValues, null, null);
				SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
				// The "embednotallowed" flag keeps the block in preferences after this event.
				editor.putBoolean("embednotallowed", true);
				editor.apply();
				CursorUtility.INSTANCE.a(contentResolver, ZohoLDContract.d_2.a, null, null);
				Application application = ChatSupport.manager.application;
				NotificationManagerCompat notificationManager = NotificationManagerCompat.from(application);
				// Removes every notification that this app has posted.
				notificationManager.cancelAll();
				Intent intent = new Intent("receivelivechat");
				// "closeui" asks the chat screen's receivers to close.
				intent.putExtra("message", "closeui");
				LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
				// w1 is called only when both "fcmid" and "pushstatus" are stored.
				if(UiUtils.getPreferences().contains("fcmid") && UiUtils.getPreferences().contains("pushstatus")) {
					e_2.w1();
				}
				// The end task runs later on the manager's handler and uses the polling thread
				// captured at the start of this branch.
				ChatSupport.manager.handler.post(new EndSupportTask(pollingThread));
			}
			else if(module.equals("acctranschat")) {
				// If the resolved id matches no chat, the lookup returns null and the event is
				// dropped.
				ChatMessage chat = e_2.E(LiveChatUtil.resolveChatId(e_2.w0(data.get("chid"))));
				if(chat != null) {
					ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
					Hashtable msg = (Hashtable) data.get("msg");
					long ts = MessageTimeReader.readLong(msg,"time");
					// The sender is an empty string and the display name is null, so the stored
					// message has no author. Its text is the inner "msg" value, or null when that
					// key is absent.
					ChatMessage2 dbMessage = new ChatMessage2(chat.conversationId, chat.chatId, "",null,null,ts, 0L, 5, 
							((msg.containsKey("msg") ? e_2.w0(msg.get("msg")) : null)), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false,null, new Attachment(msg), null);
					CursorUtility.INSTANCE.p(resolver, dbMessage);
					// The chat's last-modified time becomes the event time. For example, a "time"
					// of 1700 sets lastModifiedTime to 1700.
					chat.lastModifiedTime = ts;
					chat.botAttender = false;
					// The attender email is written both to the chat and to the "attenderemail"
					// preference.
					if(data.containsKey("attenderemail")) {
						chat.attenderEmail = e_2.w0(data.get("attenderemail"));
						String attenderEmail = e_2.w0(data.get("attenderemail"));
						SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
						editor.putString("attenderemail", attenderEmail);
						editor.apply();
					}
					if(data.containsKey("msg")) {
						Hashtable msgdata = (Hashtable)data.get("msg");
						if(msgdata.containsKey("opruser")) {
							Hashtable opd = (Hashtable)msgdata.get("opruser");
							// The name, id and image key are replaced together, and only when
							// "opruser" carries "lsuid".
							if (opd.containsKey("lsuid")) {
								chat.attenderName = e_2.w0(opd.get("dname"));
								chat.attenderId = e_2.w0(opd.get("lsuid"));
								chat.attenderImageKey = e_2.w0(opd.get("image_fkey"));
							}
						}
					}
					// The chat is saved with true here, while addsupportrep passes false.
					CursorUtility.INSTANCE.o(resolver, chat, true);
					Intent intent = new Intent("receivelivechat");
					intent.putExtra("message", "refreshchat");
					intent.putExtra("chid", chat.chatId);
					LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
				}
			}
			else if(module.equals("addsupportrep")) {
				// Only the message and the time are recorded; the attender fields and botAttender
				// keep their values.
				ChatMessage chat = e_2.E(LiveChatUtil.resolveChatId(e_2.w0(data.get("chid"))));
				if(chat != null) {
					ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
					Hashtable msg = (Hashtable)data.get("msg");
					long ts = MessageTimeReader.readLong(msg, "time");
					ChatMessage2 dbMessage = new ChatMessage2(chat.conversationId, chat.chatId, "", null,null,ts, 0L, 5, 
							((msg.containsKey("msg") ? e_2.w0(msg.get("msg")) : null)), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false,null, new Attachment(msg), null);
					CursorUtility.INSTANCE.p(resolver, dbMessage);
					chat.lastModifiedTime = ts;
					CursorUtility.INSTANCE.o(resolver, chat, false);
					Intent intent = new Intent("receivelivechat");
					intent.putExtra("message", "refreshchat");
					intent.putExtra("chid", chat.chatId);
					LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
				}
			}
			else if(module.equals("VISITORNAMECHANGE")){
				// VISITORDATA must be a Hashtable and its "name" a String, because both are read
				// by cast. The name is stored as "livechatname".
				Hashtable msg = (Hashtable)data.get("msg");
				Hashtable vd =(Hashtable) msg.get("VISITORDATA");
				String liveChatName  = (String) vd.get("name");
				SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
				editor.putString("livechatname", liveChatName);
				editor.apply();
			}
			else if(module.equalsIgnoreCase("acceptforward")){
				// Finds the chat with s0() instead of resolving the event's "chid".
				ChatMessage chat = e_2.s0();
				if(chat != null) {
					ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
					Hashtable msg = (Hashtable)data.get("msg");
					long ts = MessageTimeReader.readLong(msg, "time");
					// Unlike the earlier modules, the sender and display name come from the
					// event's top-level "sender" and "dname".
					ChatMessage2 dbMessage = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w0(data.get("sender")), e_2.w0(data.get("dname")),null,ts, 0L, 5, ((msg.containsKey("msg") ? e_2.w0(msg.get("msg")) : null)), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false,null, new Attachment(msg), null);
					CursorUtility.INSTANCE.p(resolver, dbMessage);
					chat.lastModifiedTime = ts;
					chat.botAttender = false;
					// As in acctranschat, the three attender fields change only when "opruser" has
					// "lsuid".
					if(msg.containsKey("opruser")) {
						Hashtable opd = (Hashtable) msg.get("opruser");
						if (opd.containsKey("lsuid")) {
							chat.attenderName = e_2.w0(opd.get("dname"));
							chat.attenderId = e_2.w0(opd.get("lsuid"));
							chat.attenderImageKey = e_2.w0(opd.get("image_fkey"));
						}
					}
					CursorUtility.INSTANCE.o(resolver, chat, true);
					Intent intent = new Intent("receivelivechat");
					intent.putExtra("message", "refreshchat");
					intent.putExtra("chid", chat.chatId);
					LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
				}
			}
			else if(module.equalsIgnoreCase("forwardsupport")) {
				// The message is stored and the time updated, but the attender fields and the bot
				// flag are left as they were.
				ChatMessage chat = e_2.E(LiveChatUtil.resolveChatId(e_2.w0(data.get("chid"))));
				if(chat != null) {
					ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
					Hashtable msg = (Hashtable)data.get("msg");
					long ts = MessageTimeReader.readLong(msg,"time");
					ChatMessage2 dbMessage = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w0(data.get("sender")),  e_2.w0(data.get("dname")),null,ts, 0L, 5, ((msg.containsKey("msg") ? e_2.w0(msg.get("msg")) : null)), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false,null, new Attachment(msg), null);
					CursorUtility.INSTANCE.p(resolver, dbMessage);
					chat.lastModifiedTime = ts;
					CursorUtility.INSTANCE.o(resolver, chat, true);
					Intent intent = new Intent("receivelivechat");
					intent.putExtra("message", "refreshchat");
					intent.putExtra("chid", chat.chatId);
					LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
				}
			}
			else if(module.equalsIgnoreCase("joinsupport")) {
				// joinsupport takes the attender name from the top-level "dname", not from
				// "opruser".
				ChatMessage chat = e_2.E(LiveChatUtil.resolveChatId(e_2.w0(data.get("chid"))));
				if(chat != null) {
					ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
					Hashtable msg = (Hashtable)data.get("msg");
					long ts = MessageTimeReader.readLong(msg,"time");
					ChatMessage2 dbMessage = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w0(data.get("sender")), null,null, ts, 0L, 5, 
							((msg.containsKey("msg") ? e_2.w0(msg.get("msg")) : null)), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false,null, new Attachment(msg), null);
					CursorUtility.INSTANCE.p(resolver, dbMessage);
					chat.lastModifiedTime = ts;
					chat.attenderName = e_2.w0(data.get("dname"));
					chat.botAttender = false;
					if(msg.containsKey("opruser")) {
						Hashtable opd = (Hashtable) msg.get("opruser");
						// The image key and the id are each overwritten only when present and
						// non-null, so a missing value keeps the earlier one.
						if(opd.containsKey("image_fkey") && opd.get("image_fkey") != null) {
							chat.attenderImageKey = e_2.w0(opd.get("image_fkey"));
						}
						if(opd.containsKey("lsuid") && opd.get("lsuid") != null) {
							chat.attenderId = e_2.w0(opd.get("lsuid"));
						}
					}
					CursorUtility.INSTANCE.o(resolver, chat, true);
					Intent intent = new Intent("receivelivechat");
					intent.putExtra("message", "refreshchat");
					intent.putExtra("chid", chat.chatId);
					LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
				}
			}
			else if(module.equalsIgnoreCase("updatechatparticipant")) {
				// The message and the time are always recorded. The attender changes only when the
				// mode is not CHATMONITOR_JOIN.
				ChatMessage chat = e_2.E(LiveChatUtil.resolveChatId(e_2.w0(data.get("chid"))));
				if(chat != null) {
					ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
					Hashtable msg = (Hashtable)data.get("msg");
					long ts = MessageTimeReader.readLong(msg,"time");
					ChatMessage2 dbMessage = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w0(data.get("sender")), null, null, ts, 0L, 5, 
							((msg.containsKey("msg") ? e_2.w0(msg.get("msg")) : null)), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false,null, new Attachment(msg), null);
					CursorUtility.INSTANCE.p(resolver, dbMessage);
					chat.lastModifiedTime = ts;
					// a monitoring join leaves the current attender unchanged
					if(String.valueOf(msg.get("mode")).equals("CHATMONITOR_JOIN")) {
					}
					else {
						chat.attenderName = e_2.w0(data.get("dname"));
						chat.botAttender = false;
						if(msg.containsKey("opruser")) {
							Hashtable opd = (Hashtable) msg.get("opruser");
							if (opd.containsKey("image_fkey") && opd.get("image_fkey") != null) {
								chat.attenderImageKey = e_2.w0(opd.get("image_fkey"));
							}
							if (opd.containsKey("lsuid") && opd.get("lsuid") != null) {
								chat.attenderId = e_2.w0(opd.get("lsuid"));
							}
						}
					}
					CursorUtility.INSTANCE.o(resolver, chat, true);
					Intent intent = new Intent("receivelivechat");
					intent.putExtra("message", "refreshchat");
					intent.putExtra("chid", chat.chatId);
					LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
				}
			}
			else if(module.equalsIgnoreCase("chattimerstart") || module.equalsIgnoreCase("endchattimer")) {
				// the operator started the chat's end timer (its start and seconds) or cancelled it (none)
				LiveChatHelper.pollingThread.onEndTimer(module, LiveChatUtil.resolveChatId(e_2.w0(data.get("chid"))), e_2.g0(data.get("endtimerstart")), e_2.b0(data.get("endtimertime")));
			}
			else if(module.equalsIgnoreCase("transchat")) {
				// transchat updates the attender fields exactly as joinsupport does.
				ChatMessage chat = e_2.E(LiveChatUtil.resolveChatId(e_2.w0(data.get("chid"))));
				if(chat != null) {
					ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
					Hashtable msg = (Hashtable) data.get("msg");
					long ts = MessageTimeReader.readLong(msg, "time");
					ChatMessage2 dbMessage = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w0(data.get("sender")), null, null, ts, 0L, 5,
							((msg.containsKey("msg") ? e_2.w0(msg.get("msg")) : null)), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, null, new Attachment(msg), null);
					CursorUtility.INSTANCE.p(resolver, dbMessage);
					chat.lastModifiedTime = ts;
					chat.attenderName = e_2.w0(data.get("dname"));
					chat.botAttender = false;
					if (msg.containsKey("opruser")) {
						Hashtable opd = (Hashtable) msg.get("opruser");
						if (opd.containsKey("image_fkey") && opd.get("image_fkey") != null) {
							chat.attenderImageKey = e_2.w0(opd.get("image_fkey"));
						}
						if (opd.containsKey("lsuid") && opd.get("lsuid") != null) {
							chat.attenderId = e_2.w0(opd.get("lsuid"));
						}
					}
					CursorUtility.INSTANCE.o(resolver, chat, true);
					Intent intent = new Intent("receivelivechat");
					intent.putExtra("message", "refreshchat");
					intent.putExtra("chid", chat.chatId);
					LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
				}
			}
		}
		else if(type == 113) {
			// "msg" must hold a "mode" value. It is cast to String and compared only when "chid"
			// is present.
			Hashtable msgdata = (Hashtable) data.get("msg");
			String action = (String) msgdata.get("mode");
			if(data.containsKey("chid") && action.equalsIgnoreCase("END_SUPPORT")) {
				if(LiveChatUtil.isBotSender(e_2.w0(data.get("sender")))){
					// Only a bot-sent end runs on the executor. The listener is called from the
					// task, after the chat's lastModifiedTime is synced and support-ended handling runs.
					executor.submit(new Runnable() {
						@Override
						public void run() {
							// The id is resolved inside the task, so the work happens on the
							// executor thread rather than the caller's.
							String chid = LiveChatUtil.resolveChatId(e_2.w0(data.get("chid")));
							ChatMessage chat = e_2.E(chid);
							ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
							if(chat != null){
								// Before the end is handled, the chat's last-modified time is set
								// from getElapsedSinceStime and saved with false.
								chat.lastModifiedTime = LiveChatHelper.getElapsedSinceStime();
								CursorUtility.INSTANCE.o(resolver, chat, false);
							}
							// onSupportEnded runs before the listener is told. The chat is looked
							// up again, so the listener gets whatever is stored after the end
							// handling, or null if no chat matches.
							LiveChatHelper.pollingThread.onSupportEnded(chid);
							LiveChatUtil.notifyChatEnded(ChatSupport.manager.chatListener, e_2.E(chid));
						}
					});
				}
				else {
					// A non-bot end runs the same steps synchronously on the caller's thread.
					String chid = LiveChatUtil.resolveChatId(e_2.w0(data.get("chid")));
					ChatMessage chat = e_2.E(chid);
					ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
					if(chat != null){
						chat.lastModifiedTime = LiveChatHelper.getElapsedSinceStime();
						CursorUtility.INSTANCE.o(resolver, chat, false);
					}
					LiveChatHelper.pollingThread.onSupportEnded(chid);
					// The chat is read again after onSupportEnded instead of reusing the earlier
					// object.
					ChatMessage endedChat = e_2.E(chid);
					LiveChatUtil.notifyChatEnded(ChatSupport.manager.chatListener, endedChat);
				}
			}
		}
		else if(type == 35) {
			if(data.containsKey("module")) {
				String mod = e_2.w0(data.get("module"));
				if(mod.equalsIgnoreCase("leavesupport") ) {
					String chid = LiveChatUtil.resolveChatId(e_2.w0(data.get("chid")));
					ChatMessage chat = e_2.E(chid);
					// The listener is told by default. Only an "action" equal to
					// content_moderation_end, compared case-insensitively, suppresses it.
					boolean notify = true;
					if(data.containsKey("msg")) {
						Hashtable msg = (Hashtable) data.get("msg");
						if (msg.containsKey("action")) {
							if (msg.get("action").toString().equalsIgnoreCase("content_moderation_end")) {
								notify = false;
							}
						}
					}
					if(notify){
						LiveChatUtil.notifyChatEnded(ChatSupport.manager.chatListener, chat);
					}
					// The polling thread is told the support was left even when the listener was
					// not notified.
					LiveChatHelper.pollingThread.onSupportLeft(chid);
				}
			}
			else {
				// A type 35 event with no module is treated as typing stopped, and receivers get
				// "ontyping" with typing set to false.
				Intent intent = new Intent("receivelivechat");
				intent.putExtra("message", "ontyping");
				intent.putExtra("typing", false);
				LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
			}
		}
	}
}
