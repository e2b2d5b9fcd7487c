/*
 * Process-wide chat state held in public static fields, which other classes read and assign
 * directly; the muted check is the only helper.
 */
package app.chat.media;

import android.net.Uri;

import app.presentation.ViewModelFactory;

import models.FormField;
import models.QueuedMessage;

import java.util.ArrayList;
import java.util.Hashtable;

public class ChatState {
    public static boolean isPaused = false;
    public static boolean isActive = false;
    public static FormField currentChat = null;
    public static ViewModelFactory config = null;
    public static boolean isConnected;
    public static Uri pendingUri = null;

    public static boolean isEnabled = true;

    public static boolean categoriesSynced = false;
    public static boolean isPolling = false;

    public static boolean isOpen = false;

    public static boolean isLoading = false;

    /**
     * Both lists start empty and are shared by every reader of this class.
     */
    public static ArrayList<String> pendingIds = new ArrayList();
    public static ArrayList<String> mutedIds = new ArrayList();
    public static Hashtable<String, Boolean> unreadMap = new Hashtable();

    public static boolean isNotificationShown = false;

    public static ArrayList<QueuedMessage> pendingMessages = new ArrayList();
    /**
     * Groups queued messages under a string key, unlike the flat pendingMessages list.
     */
    public static Hashtable<String, ArrayList<QueuedMessage>> pendingByChat = new Hashtable<>();

    public static boolean isDebugEnabled = false;
    public static boolean skipPreChatForm = false;
    public static Hashtable<String, Boolean> dismissedCards = new Hashtable<>();
    /**
     * The FAQ's categories whose articles were fetched ("all" for the list of every article).
     */
    public static ArrayList<String> ARTICLE_IDS = new ArrayList<>();

    /**
     * Returns false for a null id instead of searching the list, so callers need no null check.
     */
    public static boolean isMuted(String id) {
        return id != null && ChatState.mutedIds.contains(id);
    }
}
