/*
 * Maps a topic type string to a drawable resource through exact, case-sensitive matches, with the
 * discussion icon for anything else, null included.
 */
package app.community.util;

import com.pelteno.qr.scanner.R;

/**
 * The icon of a community topic's type.
 */
public final class TopicIconUtil {
    public static TopicIconUtil instance;

    /**
     * Creates the shared instance on first call; getTopicIcon is static and does not use it.
     */
    public static TopicIconUtil getInstance() {
        if (instance == null) {
            instance = new TopicIconUtil();
        }
        return instance;
    }

    public static int getTopicIcon(String type) {
        if ("QUESTION".equals(type)) {
            return R.drawable.ic_topic_question;
        } else if ("IDEA".equals(type)) {
            return R.drawable.ic_topic_idea;
        } else if ("ANNOUNCEMENT".equals(type)) {
            return R.drawable.ic_topic_announcement;
        } else if ("PROBLEM".equals(type)) {
            return R.drawable.ic_topic_problem;
        }
        return R.drawable.ic_topic_discussion;
    }
}
