/*
 * Declares one base callback with onException and a sub-interface per Desk operation; each
 * sub-interface adds a success method that receives that operation's parsed answer. Because every
 * sub-interface extends the base, one object passed to a request both receives the result and can
 * be told of failure. The request methods in ZDPortalAPI and ZDPortalCommunityAPI pass the
 * callback together with a reference to its success method. Operations whose answer carries
 * nothing needed, such as deletes, moves, votes and follows, have a success method with no
 * arguments.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.response.CommunityPreference;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.response.HCPreferences;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.api.response.ProductsList;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketComment;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.api.response.ValidationRulesList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callbacks of the Desk API. Each runs on the main thread; a failed request reaches onException.
 */
public interface ZDPortalCallback {
    /**
     * Inherited by every sub-interface, so each implementation must handle failure as well as
     * success.
     */
    void onException(ZDPortalException exception);

    interface ZDPortalTokenCallback extends ZDPortalCallback {
        void onTokenSuccess(String token);
    }

    /**
     * Offers two outcomes besides failure, onASAPSyncSuccess and serverHitNeeded, so an
     * implementation must handle both.
     */
    interface ASAPSyncCallback extends ZDPortalCallback {
        void onASAPSyncSuccess();

        void serverHitNeeded();
    }

    interface CreateTicketCallback extends ZDPortalCallback {
        void onTicketCreated(Ticket ticket);
    }

    interface DepartmensCallback extends ZDPortalCallback {
        void onDepartmentsDownloaded(DepartmentsList departmentsList);
    }

    /**
     * Receives the answer of ZDPortalAPI.getHelpCenterPreferences.
     */
    interface HCPrefCallback extends ZDPortalCallback {
        void onHCPrefDownloaded(HCPreferences hcPreferences);
    }

    interface KBCategoriesCallback extends ZDPortalCallback {
        void onKBCategoriesDownloaded(KBCategoriesList response);
    }

    interface KBCategoryCallback extends ZDPortalCallback {
        void onKBCategoryDownloaded(KBCategory response);
    }

    interface ArticlesCallback extends ZDPortalCallback {
        void onArticlesDownloaded(KBArticlesList response);
    }

    interface ArticleDetailsCallback extends ZDPortalCallback {
        void onArticleDetailsDownloaded(KBArticle kbArticle);
    }

    interface ArticleAttachmentsCallback extends ZDPortalCallback {
        void onArticleAttachmentssDownloaded(ASAPAttachmentsList response);
    }

    interface ArticleFeedbackCallback extends ZDPortalCallback {
        void onFeedbackPosted();
    }

    /**
     * Receives the attachment body as raw bytes; ZDPortalCommunityAPI uses it for both topic and
     * comment attachments.
     */
    interface DownloadAttachmentCallback extends ZDPortalCallback {
        void onAttachmentDownloaded(byte[] content);
    }

    /**
     * Receives the parsed answer of ZDPortalCommunityAPI.uploadAttachment.
     */
    interface UploadAttachmentCallback extends ZDPortalCallback {
        void onAttachmentUploaded(ASAPAttachmentUploadResponse response);
    }

    /**
     * Serves both the published topics list and the drafts list, since both requests parse into
     * DeskTopicsList.
     */
    interface CommunityTopicsCallback extends ZDPortalCallback {
        void onCommunityTopicsDownloaded(DeskTopicsList topicsWrapper);
    }

    /**
     * Shared by the lookup by topic id and the lookup by permalink.
     */
    interface CommunityTopicDetailsCallback extends ZDPortalCallback {
        void onCommunityTopicDetailsDownloaded(CommunityTopic topic);
    }

    /**
     * Receives the plain list, already unwrapped from the CommentsList the server answer is parsed
     * into.
     */
    interface CommunityTopicCommentsCallback extends ZDPortalCallback {
        void onCommunityTopicCommentsDownloaded(List<CommunityTopicComment> commentsList);
    }

    /**
     * Receives the created topic as parsed from the POST answer.
     */
    interface CommunityAddTopicCallback extends ZDPortalCallback {
        void onTopicAdded(CommunityTopic topic);
    }

    /**
     * Receives the topic as parsed from the PATCH answer.
     */
    interface CommunityUpdateTopicCallback extends ZDPortalCallback {
        void onTopicUpdated(CommunityTopic topic);
    }

    /**
     * Has no payload, because the delete request parses no response; only completion is reported.
     */
    interface CommunityDeleteTopicCallback extends ZDPortalCallback {
        void onTopicDeleted();
    }

    /**
     * Has no payload; the move request parses no response.
     */
    interface CommunityMoveTopicCallback extends ZDPortalCallback {
        void onTopicMoved();
    }

    /**
     * Has no payload; the vote request parses no response.
     */
    interface CommunityVoteTopicCallback extends ZDPortalCallback {
        void onTopicVoted();
    }

    /**
     * Has no payload; the follow request parses no response.
     */
    interface CommunityFollowCallback extends ZDPortalCallback {
        void onFollowSuccess();
    }

    /**
     * Receives the new comment as parsed from the POST answer.
     */
    interface CommunityAddCommentCallback extends ZDPortalCallback {
        void onTopicCommentAdded(CommunityTopicComment comment);
    }

    /**
     * Receives the comment as parsed from the PATCH answer.
     */
    interface CommunityUpdateCommentCallback extends ZDPortalCallback {
        void onTopicCommentUpdated(CommunityTopicComment comment);
    }

    /**
     * Reports that a topic comment was deleted, with no payload.
     */
    interface CommentDeleteCallback extends ZDPortalCallback {
        void onCommentDeleted();
    }

    interface TicketsCallback extends ZDPortalCallback {
        void onTicketsListDownloaded(TicketsList ticketsList);
    }

    interface CreateGuestTicketCallback extends ZDPortalCallback {
        void onGuestTicketCreated(Ticket ticket);
    }

    interface TicketDetailsCallback extends ZDPortalCallback {
        void onTicketDetailsCallback(Ticket ticket);
    }

    interface ThreadDetailsCallback extends ZDPortalCallback {
        void onThreadDetailsCallback(TicketThread thread);
    }

    interface TicketCommentCallback extends ZDPortalCallback {
        void onTicketComment(TicketComment comment);
    }

    interface ProductsCallback extends ZDPortalCallback {
        void onProductsDownloaded(ProductsList productsList);
    }

    interface TicketFormCallback extends ZDPortalCallback {
        void onTicketFormDownloaded(TicketForm ticketForm);
    }

    interface TicketFieldsCallback extends ZDPortalCallback {
        void onTicketFieldsDownloaded(TicketFieldsList ticketFields);
    }

    interface LayoutRulesCallback extends ZDPortalCallback {
        void onLayoutRulesDownloaded(LayoutRulesList layoutRules);
    }

    interface ValidationRulesCallback extends ZDPortalCallback {
        void onValidationRulesDownloaded(ValidationRulesList validationRulesList);
    }

    interface TicketConversationCallback extends ZDPortalCallback {
        void onConversationDownloaded(TicketConversation ticketConversation);
    }

    /**
     * Receives the templates as an ArrayList of TicketTemplate.
     */
    interface TemplatesListCallback extends ZDPortalCallback {
        void onTemplatesListDownloaded(ArrayList<TicketTemplate> ticketTemplates);
    }

    /**
     * Receives template details as an untyped string-keyed map rather than a response class.
     */
    interface TemplatesDetailsCallback extends ZDPortalCallback {
        void onTemplateDetailsDownloaded(HashMap<String, Object> map);
    }

    /**
     * Receives the answer of ZDPortalCommunityAPI.getCommunityCategories.
     */
    interface CommunityCategoryCallback extends ZDPortalCallback {
        void onCommunityCategoriesDownloaded(CommunityCategoriesList categoriesList);
    }

    /**
     * Receives the answer of ZDPortalCommunityAPI.getCommunityPreferences.
     */
    interface CommunityPreferenceCallback extends ZDPortalCallback {
        void onCommunityPreferenceDownloaded(CommunityPreference preference);
    }
}
