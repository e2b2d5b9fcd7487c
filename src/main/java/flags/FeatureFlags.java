package flags;

import java.io.File;

/**
 * The live chat's switches and hand-overs between its screens: whether the chat's extras are on,
 * a screenshot asked for (and whether screenshots are blocked), and a picture waiting to be sent.
 */
public class FeatureFlags {
    public static boolean enabled = true;
    public static String proactiveReplyState;
    public static boolean screenshotRequested;
    public static boolean screenshotsBlocked;
    public static boolean hasPendingFile;
    public static File pendingFile;
}
