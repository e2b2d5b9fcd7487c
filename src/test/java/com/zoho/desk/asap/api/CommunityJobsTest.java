/*
 * Drives community topics through their view models: posting and drafting topics, commenting,
 * voting and following, and a vote on an unknown topic. Before each test the shared startDesk
 * restarts DeskServer and rebuilds the SDK singletons. Every LiveData answer is read through
 * await, which runs the main looper until a value arrives.
 */
package com.zoho.desk.asap.api;

import static com.zoho.desk.asap.api.HelpCenterJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.community.viewmodel.CommunityPostViewModel;
import app.community.viewmodel.CommunityTopicViewModel;
import app.community.viewmodel.TopicListViewModel;

import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.Arrays;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D3 community through its view models against the Desk stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        HelpCenterJobsTest.startDesk(app);
    }

    @Test
    public void topicPostedThenListedApartFromDrafts() {
        CommunityPostViewModel post = new CommunityPostViewModel();
        // The sixth argument is false here, so the topic is posted; its id is kept to find it in
        // the listing below.
        String id = await(post.saveTopic(null, "Batch scanning", "Can I scan many codes at once?", "QUESTION", "c1", false, Arrays.asList("scan"), null)).getData().getId();
        // The same call with true, so this topic is expected back from loadTopicDrafts below.
        await(post.saveTopic(null, "Half written", "...", "QUESTION", "c1", true, null, null));
        List<?> topics = (List<?>) await(new TopicListViewModel().loadTopics("c1", 0)).getData();
        // Category "c1" is expected to list two topics, with the newly posted one second.
        assertEquals(2, topics.size());
        assertEquals(id, ((CommunityTopic) topics.get(1)).getId());
        assertEquals("Batch scanning", ((CommunityTopic) topics.get(1)).getSubject());
        assertEquals("Half written", await(post.loadTopicDrafts(1)).getData().get(0).getSubject());
    }

    @Test
    public void commentVoteAndFollowAreKept() {
        CommunityTopicViewModel topic = new CommunityTopicViewModel();
        assertNotNull(await(new CommunityPostViewModel().addComment("501", "Hold the phone still")).getData());
        assertEquals(true, await(topic.vote("501")).getData());
        assertEquals(true, await(topic.follow("501")).getData());
        // Reloading the topic checks that the comment, vote and follow above were stored: after
        // one comment and one vote it is expected to show 3 likes and 2 comments.
        CommunityTopicEntity kept = await(topic.loadTopic("501", false)).getData();
        assertEquals(3, kept.getLikeCount());
        assertEquals(2, kept.getCommentCount());
        assertTrue(kept.isFollowing());
        assertEquals("Hold the phone still", await(topic.loadComments("501", 1)).get(0).getContent());
    }

    @Test
    public void voteOnMissingTopicReachesErrorCallback() {
        // An unknown id is expected to arrive as a wrapper with no data and the server's 404 code,
        // not as a thrown error.
        DeskModelWrapper result = await(new CommunityTopicViewModel().vote("999"));
        assertNull(result.getData());
        assertEquals(404, result.getException().getErrorCode());
    }
}
