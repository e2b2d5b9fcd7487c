// Stand-in for the help center's Desk server (outside, not rebuilt): the paths of a ticket's conversation and comment edits, and of the community's categories and preferences, answered from DeskServer's kept data and the seed beside it (ticket-community-seed.json).
package deskserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static deskserver.DeskServer.error;
import static deskserver.DeskServer.find;
import static deskserver.DeskServer.json;
import static deskserver.DeskServer.list;
import static deskserver.DeskServer.route;
import static deskserver.DeskServer.table;
import static deskserver.DeskServer.where;

final class TicketCommunityRoutes {
    /** Adds the seed's tables to the server's data and registers the paths (again: a route's key is replaced). */
    static void install() throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/deskserver/ticket-community-seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            DeskServer.data.add(entry.getKey(), entry.getValue());
        }
        installTickets();
        installCommunity();
    }

    static void installTickets() {
        route("GET", "api/v1/tickets/*/conversations", request -> {
            if (find("tickets", request.param(0)) == null) {
                return error(404, "No such ticket: " + request.param(0));
            }
            JsonArray entries = new JsonArray();
            for (JsonElement thread : where("ticketThreads", "ticketId", request.param(0))) {
                JsonObject entry = thread.getAsJsonObject().deepCopy();
                entry.addProperty("type", "thread");
                entries.add(entry);
            }
            entries.addAll(where("ticketComments", "ticketId", request.param(0)));
            return json(list(page(entries, request.query)));
        });
        route("PATCH", "api/v1/tickets/*/comments/*", request -> edit("ticketComments", request.param(1), request.body));
    }

    static void installCommunity() {
        route("GET", "api/v1/communityCategories", request -> json(list(table("communityCategories"))));
        route("GET", "api/v1/communityPreferences", request -> json(DeskServer.data.get("communityPreferences")));
    }

    /** The entries from the query's "from" (1-based), at most "limit" of them. */
    static JsonArray page(JsonArray items, Map<String, String> query) {
        int from = Integer.parseInt(query.getOrDefault("from", "1"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "50"));
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 1) - 1; i < items.size() && page.size() < limit; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    static DeskServer.Answer edit(String table, String id, JsonObject changes) {
        JsonObject object = find(table, id);
        if (object == null) {
            return error(404, "No such entry: " + id);
        }
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            object.add(entry.getKey(), entry.getValue());
        }
        object.addProperty("modifiedTime", String.valueOf(System.currentTimeMillis()));
        return json(object);
    }
}
