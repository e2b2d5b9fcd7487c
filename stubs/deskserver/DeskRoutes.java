// Stand-in for the help center's Desk server (outside, not rebuilt): the paths of the portal's configuration, departments, tickets, knowledge base and community, answered from DeskServer's kept data.
package deskserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static deskserver.DeskServer.add;
import static deskserver.DeskServer.error;
import static deskserver.DeskServer.find;
import static deskserver.DeskServer.json;
import static deskserver.DeskServer.list;
import static deskserver.DeskServer.route;
import static deskserver.DeskServer.table;
import static deskserver.DeskServer.where;

final class DeskRoutes {
    static void install() {
        route("GET", "api/v1/asapConfig", request -> json(DeskServer.data.get("config")));
        route("GET", "api/v1/helpCenterPreferences", request -> json(DeskServer.data.get("hcPreferences")));
        route("GET", "api/v1/departments", request -> json(list(table("departments"))));
        route("GET", "api/v1/products", request -> json(list(where("products", "departmentId", request.query.get("departmentId")))));
        route("GET", "api/v1/ticketForm", request -> json(DeskServer.data.get("ticketForm")));
        route("GET", "api/v1/ticketFields", request -> json(list(table("ticketFields"))));
        route("GET", "api/v1/layoutRules", request -> json(list(table("layoutRules"))));
        route("GET", "api/v1/validationRules", request -> json(list(table("validationRules"))));
        route("GET", "api/v1/ticketTemplates", request -> json(list(where("ticketTemplates", "departmentId", request.query.get("departmentId")))));
        route("GET", "api/v1/ticketTemplates/*", request -> {
            JsonObject template = find("ticketTemplates", request.param(0));
            return template == null ? error(404, "No such template: " + request.param(0)) : json(template.get("fields"));
        });
        route("GET", "api/v1/tickets", request -> json(list(page(table("tickets"), request))));
        route("POST", "api/v1/tickets", request -> request.token == null ? error(401, "Sign in to create a ticket") : ticket(request, "user"));
        route("POST", "api/v1/guestTickets", request -> ticket(request, "guest"));
        route("GET", "api/v1/tickets/*", request -> {
            JsonObject ticket = find("tickets", request.param(0));
            return ticket == null ? error(404, "No such ticket: " + request.param(0)) : json(ticket);
        });
        route("GET", "api/v1/tickets/*/threads/*", request -> {
            JsonObject thread = find("ticketThreads", request.param(1));
            return thread == null || !thread.get("ticketId").getAsString().equals(request.param(0)) ? error(404, "No such thread: " + request.param(1)) : json(thread);
        });
        route("POST", "api/v1/tickets/*/comments", request -> {
            if (find("tickets", request.param(0)) == null) {
                return error(404, "No such ticket: " + request.param(0));
            }
            JsonObject comment = add("ticketComments", request.body);
            comment.addProperty("ticketId", request.param(0));
            comment.addProperty("commentedTime", String.valueOf(System.currentTimeMillis()));
            return json(comment);
        });
        route("DELETE", "api/v1/tickets/*/comments/*", request -> {
            JsonObject comment = find("ticketComments", request.param(1));
            if (comment == null || !comment.get("ticketId").getAsString().equals(request.param(0))) {
                return error(404, "No such comment: " + request.param(1));
            }
            table("ticketComments").remove(comment);
            return new DeskServer.Answer(204, "");
        });
        route("PATCH", "api/v1/tickets/*", request -> {
            JsonObject ticket = find("tickets", request.param(0));
            if (ticket == null) {
                return error(404, "No such ticket: " + request.param(0));
            }
            request.body.entrySet().forEach(entry -> ticket.add(entry.getKey(), entry.getValue()));
            return json(ticket);
        });
        installKnowledgeBase();
        installCommunity();
        ChatRoutes.install();
    }

    static void installKnowledgeBase() {
        route("GET", "api/v1/kbRootCategories", request -> {
            JsonArray roots = new JsonArray();
            for (JsonElement category : table("kbCategories")) {
                if (!category.getAsJsonObject().has("parentCategoryId")) {
                    roots.add(category);
                }
            }
            return json(list(roots));
        });
        route("GET", "api/v1/kbCategories/*/tree", request -> json(list(sections(request.param(0)))));
        route("GET", "api/v1/articles", request -> {
            JsonArray articles = where("kbArticles", "categoryId", request.query.get("categoryId"));
            int from = Integer.parseInt(request.query.getOrDefault("from", "1"));
            int limit = Integer.parseInt(request.query.getOrDefault("limit", "50"));
            JsonArray page = new JsonArray();
            for (int i = from - 1; i < articles.size() && page.size() < limit; i++) {
                page.add(summary(articles.get(i)));
            }
            return json(list(page));
        });
        route("GET", "api/v1/articles/search", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement article : table("kbArticles")) {
                String text = (article.getAsJsonObject().get("title").getAsString() + " " + article.getAsJsonObject().get("summary").getAsString()
                        + " " + article.getAsJsonObject().get("answer").getAsString()).toLowerCase();
                for (String word : request.query.getOrDefault("searchStr", "").toLowerCase().split("\\s+")) {
                    if (!word.isEmpty() && text.contains(word)) {
                        found.add(summary(article));
                        break;
                    }
                }
            }
            return json(list(found));
        });
        route("GET", "api/v1/articles/*", request -> {
            JsonObject article = find("kbArticles", request.param(0));
            return article == null ? error(404, "No such article: " + request.param(0)) : json(detail(article));
        });
        route("GET", "api/v1/articleByPermalink", request -> {
            JsonArray found = where("kbArticles", "permalink", request.query.get("permalink"));
            return found.size() == 0 ? error(404, "No such article") : json(detail(found.get(0).getAsJsonObject()));
        });
        route("GET", "api/v1/articles/*/attachments", request -> {
            JsonObject article = find("kbArticles", request.param(0));
            if (article == null) {
                return error(404, "No such article: " + request.param(0));
            }
            JsonArray attachments = new JsonArray();
            for (JsonElement attachment : article.getAsJsonArray("attachments")) {
                JsonObject listed = attachment.getAsJsonObject().deepCopy();
                listed.remove("content");
                attachments.add(listed);
            }
            return json(list(attachments));
        });
        route("GET", "api/v1/articles/*/attachments/*/content", request -> {
            JsonObject article = find("kbArticles", request.param(0));
            for (JsonElement attachment : article == null ? new JsonArray() : article.getAsJsonArray("attachments")) {
                if (attachment.getAsJsonObject().get("id").getAsString().equals(request.param(1))) {
                    return new DeskServer.Answer(200, attachment.getAsJsonObject().get("content").getAsString(), true);
                }
            }
            return error(404, "No such attachment: " + request.param(1));
        });
        route("POST", "api/v1/articles/*/like", request -> vote(request.param(0), "likeCount"));
        route("POST", "api/v1/articles/*/dislike", request -> vote(request.param(0), "dislikeCount"));
    }

    /** The sections below a category, each with its own under "child". */
    static JsonArray sections(String categoryId) {
        JsonArray sections = new JsonArray();
        for (JsonElement element : where("kbCategories", "parentCategoryId", categoryId)) {
            JsonObject section = element.getAsJsonObject().deepCopy();
            section.add("child", sections(section.get("id").getAsString()));
            sections.add(section);
        }
        return sections;
    }

    /** An article as lists show it: without its answer and attachments. */
    static JsonObject summary(JsonElement article) {
        JsonObject summary = article.getAsJsonObject().deepCopy();
        summary.remove("answer");
        summary.remove("attachments");
        return summary;
    }

    static JsonObject detail(JsonObject article) {
        JsonObject detail = article.deepCopy();
        detail.remove("attachments");
        return detail;
    }

    static DeskServer.Answer vote(String articleId, String counter) {
        JsonObject article = find("kbArticles", articleId);
        if (article == null) {
            return error(404, "No such article: " + articleId);
        }
        article.addProperty(counter, article.get(counter).getAsInt() + 1);
        return new DeskServer.Answer(204, "");
    }

    static void installCommunity() {
        route("GET", "api/v1/topics", request -> json(list(page(published(where("topics", "categoryId", request.query.get("categoryId")), false), request))));
        route("GET", "api/v1/topics/drafts", request -> json(list(page(published(table("topics"), true), request))));
        route("GET", "api/v1/topicByPermalink", request -> {
            JsonArray found = where("topics", "permalink", request.query.get("permalink"));
            return found.size() == 0 ? error(404, "No such topic") : json(found.get(0));
        });
        route("POST", "api/v1/topics", request -> {
            JsonObject topic = add("topics", request.body);
            topic.addProperty("permalink", topic.get("subject").getAsString().toLowerCase().replaceAll("[^a-z0-9]+", "-"));
            topic.addProperty("likeCount", 0);
            topic.addProperty("commentCount", 0);
            topic.addProperty("followersCount", 0);
            topic.addProperty("isFollowing", false);
            topic.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
            return json(topic);
        });
        route("GET", "api/v1/topics/*", request -> topic(request.param(0), topic -> json(topic)));
        route("PATCH", "api/v1/topics/*", request -> topic(request.param(0), topic -> {
            request.body.entrySet().forEach(entry -> topic.add(entry.getKey(), entry.getValue()));
            return json(topic);
        }));
        route("DELETE", "api/v1/topics/*", request -> topic(request.param(0), topic -> {
            table("topics").remove(topic);
            return new DeskServer.Answer(204, "");
        }));
        route("POST", "api/v1/topics/*/move", request -> topic(request.param(0), topic -> {
            topic.add("categoryId", request.body.get("categoryId"));
            return new DeskServer.Answer(204, "");
        }));
        route("POST", "api/v1/topics/*/vote", request -> topic(request.param(0), topic -> count(topic, "likeCount", 1)));
        route("POST", "api/v1/topics/*/follow", request -> topic(request.param(0), topic -> {
            topic.addProperty("isFollowing", true);
            return count(topic, "followersCount", 1);
        }));
        route("GET", "api/v1/topics/*/comments", request -> {
            JsonArray comments = where("topicComments", "topicId", request.param(0));
            JsonArray ordered = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                ordered.add(comments.get("true".equals(request.query.get("isDescending")) ? i : comments.size() - 1 - i));
            }
            return json(list(page(ordered, request)));
        });
        route("POST", "api/v1/topics/*/comments", request -> topic(request.param(0), topic -> {
            JsonObject comment = add("topicComments", request.body);
            comment.addProperty("topicId", request.param(0));
            comment.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
            count(topic, "commentCount", 1);
            return json(comment);
        }));
        route("PATCH", "api/v1/topics/*/comments/*", request -> comment(request, comment -> {
            comment.add("content", request.body.get("content"));
            return json(comment);
        }));
        route("DELETE", "api/v1/topics/*/comments/*", request -> comment(request, comment -> {
            table("topicComments").remove(comment);
            return count(find("topics", request.param(0)), "commentCount", -1);
        }));
        route("POST", "api/v1/uploads", request -> {
            JsonObject upload = new JsonObject();
            upload.addProperty("size", String.valueOf(request.body.get("upload").getAsString().length()));
            return json(add("uploads", upload));
        });
    }

    static DeskServer.Answer topic(String topicId, java.util.function.Function<JsonObject, DeskServer.Answer> action) {
        JsonObject topic = find("topics", topicId);
        return topic == null ? error(404, "No such topic: " + topicId) : action.apply(topic);
    }

    static DeskServer.Answer comment(DeskServer.Request request, java.util.function.Function<JsonObject, DeskServer.Answer> action) {
        JsonObject comment = find("topicComments", request.param(1));
        return comment == null || !comment.get("topicId").getAsString().equals(request.param(0)) ? error(404, "No such comment: " + request.param(1)) : action.apply(comment);
    }

    static DeskServer.Answer count(JsonObject object, String counter, int change) {
        object.addProperty(counter, object.get(counter).getAsInt() + change);
        return new DeskServer.Answer(204, "");
    }

    /** The topics that are drafts (or are not). */
    static JsonArray published(JsonArray topics, boolean drafts) {
        JsonArray found = new JsonArray();
        for (JsonElement topic : topics) {
            if (topic.getAsJsonObject().get("isDraft").getAsBoolean() == drafts) {
                found.add(topic);
            }
        }
        return found;
    }

    /** The items from the query's "from" (1 = the first), at most "limit" of them. */
    static JsonArray page(JsonArray items, DeskServer.Request request) {
        int from = Integer.parseInt(request.query.getOrDefault("from", "1"));
        int limit = Integer.parseInt(request.query.getOrDefault("limit", "50"));
        JsonArray page = new JsonArray();
        for (int i = from - 1; i < items.size() && page.size() < limit; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /**
     * Keeps a ticket sent by a signed-in user or a guest with the form's required fields; the email is the form's to ask
     * (a signed-in user's is known, a guest's ticket from the bot chat has none).
     */
    static DeskServer.Answer ticket(DeskServer.Request request, String channel) {
        for (JsonElement field : table("ticketFields")) {
            String name = field.getAsJsonObject().get("apiName").getAsString();
            boolean required = field.getAsJsonObject().get("isMandatory").getAsBoolean() && !name.equals("email");
            if (required && (!request.body.has(name) || request.body.get(name).getAsString().trim().isEmpty())) {
                return error(422, "The field " + name + " is required");
            }
        }
        JsonObject ticket = add("tickets", request.body);
        ticket.addProperty("ticketNumber", ticket.get("id").getAsString());
        ticket.addProperty("status", "Open");
        ticket.addProperty("channel", channel);
        ticket.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
        JsonObject thread = new JsonObject();
        thread.addProperty("ticketId", ticket.get("id").getAsString());
        thread.add("content", ticket.get("description"));
        thread.add("fromEmail", ticket.get("email"));
        thread.addProperty("direction", "in");
        thread.addProperty("channel", "WEB");
        thread.add("createdTime", ticket.get("createdTime"));
        ticket.addProperty("firstThreadId", add("ticketThreads", thread).get("id").getAsString());
        return json(ticket);
    }
}
