package com.zoho.desk.asap.asap_community.utils;

/**
 * What the community's topic list hands on when a topic is tapped: its id, category, whether it is locked, and the topic
 * as JSON.
 */
public interface CommunityFragmentContract$TopicListFragmentAdapterContract {
    void onTopicItemClicked(String topicId, String categoryId, boolean isLocked, String topicData);
}
