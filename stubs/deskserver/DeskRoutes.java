// Stand-in for the help center's Desk server (outside, not rebuilt): the paths of the portal's configuration, departments, tickets and knowledge base, answered from DeskServer's kept data.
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
        route("POST", "api/v1/tickets", request -> {
            JsonObject ticket = add("tickets", request.body);
            ticket.addProperty("ticketNumber", ticket.get("id").getAsString());
            ticket.addProperty("status", "Open");
            ticket.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
            return json(ticket);
        });
        installKnowledgeBase();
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
            return article == null ? error(404, "No such article: " + request.param(0)) : json(list(article.getAsJsonArray("attachments")));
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
}
