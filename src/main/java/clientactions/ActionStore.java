package clientactions;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The client actions of the bot's cards that are under way, each a table from a chat id to its
 * action item, kept while the app runs.
 */
public class ActionStore {
    public static ArrayList<Hashtable> actions = new ArrayList<>();
}
