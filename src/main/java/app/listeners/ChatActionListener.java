package app.listeners;

import java.io.File;

/**
 * What a chat message's row asks of the chat screen: to open a file it shows.
 */
public interface ChatActionListener {

    void openFile(File file);
}
