/*
 * Posts ticket push messages as grouped Android notifications. Each ticket number gets its own
 * notification listing the messages received for it, plus a group summary. Callers get the lazily
 * created singleton, whose constructor creates the notification channel on Android O and later.
 * postTicketNotification appends the message to pendingMessages under the ticket number. It then
 * posts a summary under fixed id 105 that opens TicketsActivity, followed by the ticket's own
 * notification that opens TicketDetailsActivity2. clearNotifications cancels the summary and every
 * ticket notification recorded in pendingMessages, then empties it.
 */
package app.tickets;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.asap_tickets.activities.TicketsActivity;

import app.tickets.ui.TicketDetailsActivity2;

import java.util.ArrayList;
import java.util.Map;

public final class TicketNotifier {
  public static TicketNotifier instance;

  public Context context;
  public NotificationManager notificationManager;
  /**
   * Maps ticket number to the list of message strings received since the last clear; the same keys
   * are used as per-ticket notification ids.
   */
  public SparseArray pendingMessages = new SparseArray();

  /**
   * The context is used only when the instance is first created; later calls return the existing
   * instance and ignore their argument.
   */
  public static TicketNotifier getInstance(Context context) {
    if (instance == null) {
      instance = new TicketNotifier(context);
    }

    return instance;
  }

  public TicketNotifier(Context context) {
    this.context = context;
    this.notificationManager =
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    // Channels exist only on API 26 and later; the lookup by id skips creation when the channel
    // already exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (notificationManager.getNotificationChannel(
              "DESK_PORTAL_TICKET_NOTIFICATION")
          == null) {
        NotificationChannel notificationChannel =
            new NotificationChannel(
                "DESK_PORTAL_TICKET_NOTIFICATION",
                context.getString(R.string.DeskPortal_Ticket_Notification_channelName),
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setShowBadge(true);
        notificationManager.createNotificationChannel(notificationChannel);
      }
    }
  }

  public static void markFromNotification(Intent intent, boolean isFromNotification) {
    // A false argument leaves the intent untouched, so no extra is added at all.
    if (isFromNotification) {
      intent.putExtra("isFromNotification", true);
    }
  }

  public static TaskStackBuilder createTicketDetailsStack(
      Context context, String ticketId, int notifId) {
    // Adds TicketDetailsActivity2's declared parent activities first, so going back from the
    // details screen lands in its parent.
    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
    Intent ticketDetailsIntent = new Intent(context, TicketDetailsActivity2.class);
    ticketDetailsIntent.putExtra("ticketId", ticketId);
    ticketDetailsIntent.putExtra("notifId", notifId);
    markFromNotification(ticketDetailsIntent, true);
    taskStackBuilder.addParentStack(TicketDetailsActivity2.class);
    taskStackBuilder.addNextIntent(ticketDetailsIntent);
    taskStackBuilder.editIntentAt(0);
    return taskStackBuilder;
  }

  public final void postTicketNotification(
      Context context, int pushIcon, Map<String, String> pushNotification) {
    // pushNotification must hold "msg" and an "addInfo" JSON object with ticketNumber, ticketId
    // and ticketSubject. A missing field fails in get(...).getAsString(), and ticketNumber must
    // parse as an int or Integer.valueOf throws.
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(context, "DESK_PORTAL_TICKET_NOTIFICATION");
    String message = pushNotification.get("msg");
    String additionalInfo = pushNotification.get("addInfo");
    JsonObject additionalInfoJson = new Gson().fromJson(additionalInfo, JsonObject.class);
    String ticketNumber = additionalInfoJson.get("ticketNumber").getAsString();
    String ticketId = additionalInfoJson.get("ticketId").getAsString();
    String ticketSubject = additionalInfoJson.get("ticketSubject").getAsString();
    ArrayList ticketMessages =
        ((ArrayList) pendingMessages.get(Integer.valueOf(ticketNumber).intValue()));
    // messageIndex is the count of earlier messages for this ticket, 0 for the first one.
    int messageIndex = ticketMessages != null ? ticketMessages.size() : 0;
    
    // First message for a ticket: start a new list and show the message as expandable big text.
    if (messageIndex == 0) {
      ArrayList newTicketMessages = new ArrayList();
      newTicketMessages.add(messageIndex, message);
      pendingMessages.put(Integer.valueOf(ticketNumber), newTicketMessages);

      TaskStackBuilder taskStackBuilder =
          createTicketDetailsStack(context, ticketId, Integer.valueOf(ticketNumber));

      // The ticket number is the request code, so each ticket gets its own PendingIntent;
      // FLAG_CANCEL_CURRENT replaces the previous one for the same ticket.
      PendingIntent ticketPendingIntent =
          taskStackBuilder.getPendingIntent(
              Integer.valueOf(ticketNumber).intValue(),
              PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      notificationBuilder
          .setStyle(new NotificationCompat.BigTextStyle())
          .setContentTitle(ticketSubject)
          .setContentText(message)
          .setSmallIcon(pushIcon)
          .setContentIntent(ticketPendingIntent)
          .setAutoCancel(true);

      pendingMessages.put(Integer.valueOf(ticketNumber), newTicketMessages);
    } else {
      // messageIndex equals the list size, so this appends at the end.
      ticketMessages.add(messageIndex, message);

      pendingMessages.put(Integer.valueOf(ticketNumber), ticketMessages);

      TaskStackBuilder taskStackBuilder =
          createTicketDetailsStack(context, ticketId, Integer.valueOf(ticketNumber));

      PendingIntent ticketPendingIntent =
          taskStackBuilder.getPendingIntent(
              Integer.valueOf(ticketNumber).intValue(),
              PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      notificationBuilder
          .setSmallIcon(pushIcon)
          .setContentIntent(ticketPendingIntent)
          .setAutoCancel(true);
      notificationBuilder.setContentTitle(ticketSubject);
      notificationBuilder.setContentText(message);
      NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

      // messageIndex now points at the newest message, so lines run newest first; with three
      // messages at 0..2 it adds 2, 1, then 0.
      for (; messageIndex >= 0; messageIndex--) {
        inboxStyle.addLine(ticketMessages.get(messageIndex).toString());
      }

      inboxStyle.setBigContentTitle(ticketSubject);
      notificationBuilder.setStyle(inboxStyle);
    }

    // With GROUP_ALERT_CHILDREN only the child notification sounds or vibrates, not the summary.
    notificationBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
    notificationBuilder.setGroup("TICKETSNOTIIFICATION");
    notificationBuilder.setGroupSummary(false);

    int ticketNumberInt = Integer.valueOf(ticketNumber).intValue();
    // Either branch has stored a list for this ticket, so this lookup is non-null here.
    ArrayList pendingMessageList =
        ((ArrayList) pendingMessages.get(Integer.valueOf(ticketNumber).intValue()));
    NotificationCompat.Builder summaryBuilder =
        new NotificationCompat.Builder(context, "DESK_PORTAL_TICKET_NOTIFICATION");
    TaskStackBuilder summaryTaskStackBuilder = TaskStackBuilder.create(context);
    Intent summaryIntent = new Intent(context, TicketsActivity.class);
    markFromNotification(summaryIntent, true);
    summaryTaskStackBuilder.addNextIntent(summaryIntent);

    // Uses the ticket number as the request code with FLAG_CANCEL_CURRENT, replacing the summary
    // intent from an earlier post for that ticket.
    PendingIntent summaryPendingIntent =
        summaryTaskStackBuilder.getPendingIntent(
            ticketNumberInt, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder newBuilder =
        summaryBuilder
            .setAutoCancel(true)
            .setContentIntent(summaryPendingIntent)
            .setSmallIcon(pushIcon)
            .setGroupSummary(true)
            .setGroup("TICKETSNOTIIFICATION")
            .setContentTitle(ticketSubject)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
    NotificationCompat.InboxStyle summaryInboxStyle = new NotificationCompat.InboxStyle();

    // Walks from the last index down, so the summary also lists newest messages first.
    for (int i = pendingMessageList.size() - 1; i >= 0; i--) {
      summaryInboxStyle.addLine((CharSequence) pendingMessageList.get(i));
    }

    newBuilder.setContentTitle(ticketSubject);
    newBuilder.setStyle(summaryInboxStyle);

    Notification groupNotification = newBuilder.build();
    // The summary always uses tag plus id 105, so each post replaces the previous summary, whose
    // lines show only this ticket's messages.
    notificationManager.notify("deskPortalNotificationTag", 105, groupNotification);

    Notification ticketNotification = notificationBuilder.build();
    // The ticket number is the id, so a new message for the same ticket replaces that ticket's
    // earlier notification.
    notificationManager.notify(
        "deskPortalNotificationTag",
        Integer.valueOf(ticketNumber).intValue(),
        ticketNotification);
  }
  
  /**
   * Cancels by the same tag used when posting; clearing the map afterwards makes the next message
   * for any ticket start a fresh list.
   */
  public final void clearNotifications() {
	  notificationManager.cancel("deskPortalNotificationTag", 105);
	  if (pendingMessages != null) {
	      for (int i = 0; i < pendingMessages.size(); ++i) {
	    	  notificationManager.cancel("deskPortalNotificationTag", pendingMessages.keyAt(i));
	      }
	      pendingMessages.clear();
	  }
  }
}
