package app.chat.media;

/**
 * The thread that keeps the open chat up to date from the server while the realtime channel is
 * down (LiveChatHelper.ensurePollingStarted starts or resumes it).
 */
public class ChatStore extends Thread {
}
