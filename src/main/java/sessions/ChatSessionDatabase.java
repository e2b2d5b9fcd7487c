package sessions;

/**
 * The sessions DAO that ZDGCDatabase hands out (ChatSessionDao).
 */
public interface ChatSessionDatabase {
}
