/*
 * Posts live chat message notifications and holds one Random that callers share. showNotification
 * ensures the channel exists, builds an intent that opens the chat screen with the chat id, and
 * posts it under an id derived from that chat id.
 */
package app.core2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import java.util.Random;

/**
 * The live chat's shared random numbers, and the notification of an operator's message that opens
 * its chat.
 */
public class RandomSource {

    public static final Random random = new Random();

    /**
     * Posts the message as a notification; a tap opens the chat chatId.
     */
    public static void showNotification(Context context, String chatId, String conversationId, String title, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0, API 26; the channel is created the first time it
        // is missing and reused after that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("siq_chat") == null) {
            manager.createNotificationChannel(new NotificationChannel("siq_chat", context.getString(R.string.livechat_messages_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chid", chatId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // PendingIntent matching ignores extras, so the random request code keeps
        // FLAG_UPDATE_CURRENT from rewriting an earlier notification's chat id, barring a repeated
        // random value.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "siq_chat")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Messages of one chat share an id, so each replaces that chat's last notification; a null
        // chat id uses 0.
        manager.notify(chatId == null ? 0 : chatId.hashCode(), builder.build());
    }
}
