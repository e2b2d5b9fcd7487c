// Stand-in for the help center's Desk server (outside, not rebuilt): the bot chat's sessions. A session runs the bot
// flow of chat-flow.json beside it, one step after each answer, keeps the answers, ratings and files it is sent,
// answers the chat's labels and time zones, and hands each new bot message to the app's realtime stand-in. After a
// transfer to the Zia bot, it answers typed questions from the kept knowledge base articles.
package deskserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import wmsregistry.WmsAdapterRegistry;

import static deskserver.DeskServer.add;
import static deskserver.DeskServer.error;
import static deskserver.DeskServer.find;
import static deskserver.DeskServer.json;
import static deskserver.DeskServer.route;
import static deskserver.DeskServer.table;

/**
 * All state lives in the server's tables (chatSessions, chatAnswers, chatRatings, chatFiles,
 * kbArticles), reached through DeskServer's add, find and table. A session's history is its own
 * "messages" array: newMessage appends to it and get reads it back. The bot's replies reach the
 * app only through push, never in the HTTP answer of the request that caused them.
 */
final class ChatRoutes {
    /**
     * Base of every chat route; attachment URLs and relative flow image sources are built on it,
     * so a change here must still match the files route in install.
     */
    static final String PATH = "api/v1/guidedConversation";
    /**
     * The parsed chat-flow.json, null until the first call to flow() and then kept for the life of
     * the process; botStep copies elements out of it so sessions never change it.
     */
    static JsonObject flow;
    /**
     * A single daemon thread, so it never keeps the JVM alive. Every push is scheduled with the
     * same 500 ms delay, so pushes run one at a time in the order they were scheduled.
     */
    static final ScheduledExecutorService BOT = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "bot");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Registers the three chat routes, so it must run before chat requests arrive.
     */
    static void install() {
        route("POST", PATH, ChatRoutes::post);
        route("GET", PATH, ChatRoutes::get);
        // flow() runs first so the flow's own files are in chatFiles even when no chat has loaded
        // the flow since the server started; the first path parameter is taken as the file id, and
        // the stored content is sent as the body.
        route("GET", PATH + "/files/*", request -> {
            flow();
            JsonObject file = find("chatFiles", request.param(0));
            return file == null ? error(404, "No such file") : new DeskServer.Answer(200, file.get("content").getAsString());
        });
    }

    /**
     * Reads the file from the process's working directory; any failure is wrapped in
     * IllegalStateException and flow stays null, so the next call tries again.
     */
    static JsonObject flow() {
        if (flow == null) {
            try {
                flow = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/deskserver/chat-flow.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // the flow's own files, kept again after a restart of the server
        for (Map.Entry<String, JsonElement> file : flow.getAsJsonObject("files").entrySet()) {
            // A file already kept under that id is left as it is, so repeated calls add no
            // duplicates and never overwrite a stored file.
            if (find("chatFiles", file.getKey()) == null) {
                JsonObject kept = new JsonObject();
                kept.addProperty("id", file.getKey());
                kept.addProperty("content", file.getValue().getAsString());
                table("chatFiles").add(kept);
            }
        }
        return flow;
    }

    static DeskServer.Answer get(DeskServer.Request request) {
        // Resources need no session: type=timeZones answers the flow's time zones, and any other
        // type answers the same label set under all three bot keys.
        String action = request.query.getOrDefault("action", "");
        if (action.equals("resources")) {
            if ("timeZones".equals(request.query.get("type"))) {
                JsonObject zones = new JsonObject();
                zones.add("timeZones", flow().get("timeZones"));
                zones.addProperty("version", 1);
                return json(zones);
            }
            JsonObject labels = new JsonObject();
            labels.add("labels", flow().get("labels"));
            JsonObject resources = new JsonObject();
            resources.add("deskGcBot", labels);
            resources.add("deskZiaBot", labels);
            resources.add("imtalk", labels);
            resources.addProperty("version", 1);
            return json(resources);
        }
        // Every other GET reads a session's history; a missing or unknown sessionId is answered
        // 403, and an empty history 204 with no body.
        JsonObject session = session(request);
        if (session == null) {
            return error(403, "Session expired");
        }
        JsonArray messages = session.getAsJsonArray("messages");
        if (messages.size() == 0) {
            return new DeskServer.Answer(204, "");
        }
        // newest first, at most "limit"
        int limit = Integer.parseInt(request.query.getOrDefault("limit", "50"));
        JsonArray page = new JsonArray();
        for (int i = messages.size() - 1; i >= 0 && page.size() < limit; i--) {
            page.add(messages.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("messages", page);
        return json(answer);
    }

    static DeskServer.Answer post(DeskServer.Request request) {
        String action = request.query.getOrDefault("action", "");
        // start creates the session without a first bot message; the flow only begins on initiate.
        if (action.equals("start")) {
            JsonObject session = new JsonObject();
            session.addProperty("appId", request.query.get("appId"));
            session.add("messages", new JsonArray());
            session.addProperty("step", 0);
            // add gives the record its "id", which is read back next and used as sessionId and
            // inside wmsId.
            add("chatSessions", session);
            String id = session.get("id").getAsString();
            session.addProperty("sessionId", id);
            session.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
            session.addProperty("status", "OPEN");
            JsonObject meta = new JsonObject();
            meta.addProperty("type", "GC");
            // push looks up the app's realtime adapter under this wmsId, so it must match the id
            // the app registers.
            meta.addProperty("wmsId", "visitor-" + id);
            session.add("meta", meta);
            return json(session);
        }
        JsonObject session = session(request);
        if (session == null) {
            return error(403, "Session expired");
        }
        JsonObject body = request.body == null ? new JsonObject() : request.body;
        switch (action) {
            case "initiate":
            case "reinitiate":
                // Dropping "bot" moves the session from the Zia bot back to the guided flow, and
                // the first step is pushed again.
                session.remove("bot");
                session.addProperty("step", 0);
                botStep(session);
                return json(new JsonObject());
            case "chat":
            case "skip": {
                // In Zia mode every chat or skip is a typed question for ask, whatever messageId
                // is given.
                if (session.has("bot")) {
                    return ask(session, value(null, body));
                }
                JsonObject message = message(session, request.query.get("messageId"));
                // Only a message with no meta waits for an answer; answering or rating adds a meta
                // entry, so a second answer to the same message gets 400.
                if (message == null || !message.getAsJsonArray("meta").isEmpty()) {
                    return error(400, "Not a question that waits for an answer");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("sessionId", session.get("id").getAsString());
                answer.addProperty("messageId", message.get("messageId").getAsString());
                // skip keeps an empty value and leaves the question's text as it was; chat needs a
                // non-blank value and replaces the message text with the answer.
                String value = action.equals("skip") ? "" : value(message, body);
                if (action.equals("chat") && value.trim().isEmpty()) {
                    return error(400, "An answer is needed");
                }
                answer.addProperty("value", value);
                answer.addProperty("skipped", action.equals("skip"));
                add("chatAnswers", answer);
                JsonObject meta = new JsonObject();
                meta.addProperty("key", action.equals("skip") ? "GC_SKIPPED" : "GC_SELECTED");
                meta.addProperty("value", value);
                message.getAsJsonArray("meta").add(meta);
                if (!action.equals("skip")) {
                    message.addProperty("message", value);
                }
                // Advancing the step before botStep makes it push the question after the one just
                // answered; past the last step nothing is pushed.
                session.addProperty("step", session.get("step").getAsInt() + 1);
                botStep(session);
                return json(message);
            }
            case "rate": {
                JsonObject message = message(session, request.query.get("messageId"));
                if (message == null) {
                    return error(404, "No such message");
                }
                JsonObject rating = new JsonObject();
                rating.addProperty("messageId", message.get("messageId").getAsString());
                rating.addProperty("rating", body.has("rating") ? body.get("rating").getAsString() : "");
                add("chatRatings", rating);
                JsonObject meta = new JsonObject();
                meta.addProperty("key", "REACTION");
                // Any rating other than "up", a missing one included, is stored as "0".
                meta.addProperty("value", "up".equals(rating.get("rating").getAsString()) ? "1" : "0");
                message.getAsJsonArray("meta").add(meta);
                // rating the newest answer goes on with the flow
                JsonArray messages = session.getAsJsonArray("messages");
                // The identity check against the array's last element works because message()
                // returns the very object held in the array; only rating the newest message
                // advances the flow, and never in Zia mode.
                if (messages.get(messages.size() - 1) == message && !session.has("bot")) {
                    session.addProperty("step", session.get("step").getAsInt() + 1);
                    botStep(session);
                }
                return json(new JsonObject());
            }
            case "transfer": {
                String to = body.has("to") ? body.get("to").getAsString() : "";
                // from here on the Zia bot's actor writes the session's messages and answers its questions
                if (to.equals("ziaBot")) {
                    // Any other target only gets an INFO message. The flag is set before
                    // newMessage, so the INFO message of a transfer to ziaBot already carries the
                    // Zia bot's actor; it is returned, not pushed.
                    session.addProperty("bot", to);
                }
                JsonObject info = newMessage(session, "Transferred to " + to, "INFO");
                return json(info);
            }
            case "attach": {
                JsonObject file = new JsonObject();
                // A missing upload is stored as an empty file; the size counts the characters of
                // the stored string.
                file.addProperty("content", body.has("upload") ? body.get("upload").getAsString() : "");
                add("chatFiles", file);
                JsonObject attachment = new JsonObject();
                attachment.addProperty("id", file.get("id").getAsString());
                attachment.addProperty("name", "file-" + file.get("id").getAsString());
                attachment.addProperty("type", "application/octet-stream");
                attachment.addProperty("size", String.valueOf(file.get("content").getAsString().length()));
                // A relative URL, served by the files route in install.
                attachment.addProperty("url", PATH + "/files/" + file.get("id").getAsString());
                JsonArray attachments = new JsonArray();
                attachments.add(attachment);
                JsonObject answer = new JsonObject();
                answer.add("attachments", attachments);
                return json(answer);
            }
            default:
                return error(400, "Unknown action " + action);
        }
    }

    static JsonObject session(DeskServer.Request request) {
        String id = request.query.get("sessionId");
        // A null result makes every caller answer 403.
        return id == null ? null : find("chatSessions", id);
    }

    /** The message of that id; without an id, the newest one (the question the answer is for). */
    static JsonObject message(JsonObject session, String messageId) {
        JsonArray messages = session.getAsJsonArray("messages");
        if (messageId == null) {
            return messages.size() == 0 ? null : messages.get(messages.size() - 1).getAsJsonObject();
        }
        // Linear search; an id that is not in this session gives null.
        for (JsonElement element : messages) {
            if (element.getAsJsonObject().get("messageId").getAsString().equals(messageId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The typed text, or the values of the chosen elements (joined by commas). */
    static String value(JsonObject message, JsonObject body) {
        if (body.has("selectedElementIds")) {
            StringBuilder values = new StringBuilder();
            for (JsonElement id : body.getAsJsonArray("selectedElementIds")) {
                // Each selected id is searched for in every row; an element's value sits under the
                // property named by its lowercased type, e.g. type "BUTTON" reads button.value.
                // Ids that match nothing add nothing, so all-unknown ids give "", which chat
                // rejects.
                for (JsonElement row : message.getAsJsonObject("layout").getAsJsonArray("rows")) {
                    for (JsonElement element : row.getAsJsonObject().getAsJsonArray("elements")) {
                        JsonObject own = element.getAsJsonObject();
                        String type = own.get("type").getAsString().toLowerCase();
                        if (own.get("id").getAsString().equals(id.getAsString()) && own.has(type)) {
                            values.append(values.length() > 0 ? "," : "").append(own.getAsJsonObject(type).get("value").getAsString());
                        }
                    }
                }
            }
            return values.toString();
        }
        // Attachments are kept as the array's JSON text.
        if (body.has("attachments")) {
            return body.getAsJsonArray("attachments").toString();
        }
        // A missing or JSON-null message counts as empty.
        return body.has("message") && !body.get("message").isJsonNull() ? body.get("message").getAsString() : "";
    }

    /** The bot's message of the session's current step, if the flow has one more. */
    static void botStep(JsonObject session) {
        JsonArray steps = flow().getAsJsonArray("steps");
        int step = session.get("step").getAsInt();
        // Past the last step the flow ends quietly and no message is pushed.
        if (step >= steps.size()) {
            return;
        }
        JsonObject flowStep = steps.get(step).getAsJsonObject();
        JsonArray elements = new JsonArray();
        JsonObject question = new JsonObject();
        question.addProperty("id", "step" + step + "_text");
        question.addProperty("type", "TEXT");
        JsonObject text = new JsonObject();
        text.addProperty("text", flowStep.get("text").getAsString());
        question.add("text", text);
        // The question text is its own element only when the step has elements; a step with none
        // becomes a plain TEXT message through say. Example: step 2 with two buttons gives
        // step2_text and both buttons in one LAYOUT message.
        if (flowStep.getAsJsonArray("elements").size() > 0) {
            elements.add(question);
        }
        for (JsonElement element : flowStep.getAsJsonArray("elements")) {
            // Copied so that making the image source absolute does not change the cached flow.
            JsonObject own = element.getAsJsonObject().deepCopy();
            if (own.has("image") && !own.getAsJsonObject("image").get("source").getAsString().startsWith("http")) {
                own.getAsJsonObject("image").addProperty("source", base() + PATH + "/" + own.getAsJsonObject("image").get("source").getAsString());
            }
            elements.add(own);
        }
        push(session, say(session, flowStep.get("text").getAsString(), elements));
    }

    /** Hands the bot's message to the app's realtime channel a moment after the request that led to it. */
    static void push(JsonObject session, JsonObject message) {
        String wmsId = session.getAsJsonObject("meta").get("wmsId").getAsString();
        Hashtable<String, Object> push = new Hashtable<>();
        push.put("type", "imTalk");
        push.put("appId", session.get("appId").getAsString());
        // The message is converted now, so meta added to it later (an answer or a rating) is not
        // in the push.
        push.put("message", toHashtable(message));
        BOT.schedule(() -> {
            // The adapter is looked up when the task runs; with none registered under wmsId the
            // push is dropped without error.
            if (WmsAdapterRegistry.adapters.containsKey(wmsId)) {
                WmsAdapterRegistry.adapters.get(wmsId).deliver(push);
            }
        }, 500, TimeUnit.MILLISECONDS);
    }

    /** The bot's new message: a text, or a layout of the given elements in one row. */
    static JsonObject say(JsonObject session, String text, JsonArray elements) {
        // No elements means a TEXT message whose layout stays empty.
        JsonObject message = newMessage(session, text, elements.size() == 0 ? "TEXT" : "LAYOUT");
        if (elements.size() > 0) {
            JsonObject row = new JsonObject();
            row.addProperty("arrangement", "VERTICAL");
            row.add("elements", elements);
            JsonArray rows = new JsonArray();
            rows.add(row);
            message.getAsJsonObject("layout").add("rows", rows);
        }
        return message;
    }

    /**
     * The Zia bot: the typed question is kept as the visitor's message and answered at once from the kept articles
     * that share a word of four letters or more with it (their text and a link to each); with none, the answer's
     * BOT_REPLY_STATUS is NO_ANSWER. The answer, meta and all, goes to the realtime channel as the guided bot's messages do
     * (the chat's poll after the question's reply is dropped when a push comes within its three seconds).
     */
    static DeskServer.Answer ask(JsonObject session, String question) {
        // A blank question is refused before anything is stored.
        if (question.trim().isEmpty()) {
            return error(400, "A question is needed");
        }
        // The question is created before the reply, so it gets the lower index; newMessage marks
        // it outgoing with the bot's actor, which the next lines override.
        JsonObject asked = newMessage(session, question, "TEXT");
        asked.addProperty("direction", "in");
        asked.add("actor", flow().get("visitor"));
        // a visitor's text under "message", where the rows read it (the ticket offer takes its subject from there)
        asked.getAsJsonObject("text").addProperty("message", question);
        List<String> words = Arrays.asList(question.toLowerCase().split("\\W+"));
        StringBuilder text = new StringBuilder();
        JsonArray links = new JsonArray();
        for (JsonElement kept : table("kbArticles")) {
            JsonObject article = kept.getAsJsonObject();
            for (String word : (article.get("title").getAsString() + " " + article.get("summary").getAsString() + " " + article.get("answer").getAsString()).toLowerCase().split("\\W+")) {
                // Only words longer than three letters count, so "password" can match but "how"
                // cannot. The break stops at the first shared word, so each article is added at
                // most once, in table order, and their answers are joined with no separator.
                if (word.length() > 3 && words.contains(word)) {
                    text.append(article.get("answer").getAsString());
                    JsonObject url = new JsonObject();
                    url.addProperty("source", base() + "api/v1/articles/" + article.get("id").getAsString());
                    url.addProperty("text", article.get("title").getAsString());
                    JsonObject link = new JsonObject();
                    link.addProperty("id", "article" + article.get("id").getAsString());
                    link.addProperty("type", "URL");
                    link.add("url", url);
                    links.add(link);
                    break;
                }
            }
        }
        JsonArray elements = new JsonArray();
        if (links.size() > 0) {
            JsonObject answer = new JsonObject();
            answer.addProperty("id", "answer");
            answer.addProperty("type", "TEXT");
            JsonObject content = new JsonObject();
            content.addProperty("text", text.toString());
            answer.add("text", content);
            elements.add(answer);
            elements.addAll(links);
        }
        // The reply goes only to the realtime channel; the HTTP answer is the stored question.
        JsonObject reply = say(session, links.size() > 0 ? text.toString() : "No information found", elements);
        if (links.size() == 0) {
            JsonObject meta = new JsonObject();
            meta.addProperty("key", "BOT_REPLY_STATUS");
            meta.addProperty("value", "NO_ANSWER");
            reply.getAsJsonArray("meta").add(meta);
        }
        push(session, reply);
        return json(asked);
    }

    static String base() {
        // Built from the address the server is bound to.
        return "http://" + DeskServer.server.getAddress().getHostString() + ":" + DeskServer.server.getAddress().getPort() + "/";
    }

    static JsonObject newMessage(JsonObject session, String text, String type) {
        JsonArray messages = session.getAsJsonArray("messages");
        JsonObject message = new JsonObject();
        // Example: session "7" holding three messages gets the id "7-4" and index 4; ids stay
        // unique because messages are never removed.
        message.addProperty("messageId", session.get("id").getAsString() + "-" + (messages.size() + 1));
        message.addProperty("message", text);
        message.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
        message.addProperty("direction", "out");
        message.addProperty("status", "DELIVERED");
        message.addProperty("type", type);
        message.addProperty("index", messages.size() + 1);
        message.add("meta", new JsonArray());
        JsonObject content = new JsonObject();
        content.addProperty("text", text);
        message.add("text", content);
        message.add("info", new JsonObject());
        message.add("externalInfo", new JsonObject());
        message.add("layout", new JsonObject());
        // The actor is read from the flow under "ziaBot" in Zia mode and under "bot" otherwise.
        message.add("actor", flow().get(session.has("bot") ? "ziaBot" : "bot"));
        messages.add(message);
        return message;
    }

    /** A message as the realtime channel carries it: Hashtables and lists, its id, text and meta keys under their channel names. */
    static Hashtable<String, Object> toHashtable(JsonObject message) {
        Hashtable<String, Object> table = (Hashtable<String, Object>) plain(message);
        // Renames messageId to id and message to displayMessage, the names the channel uses.
        table.put("id", table.remove("messageId"));
        table.put("displayMessage", table.remove("message"));
        // a meta entry's key is its "name" there; a message without one carries no meta
        ArrayList<Object> meta = (ArrayList<Object>) table.remove("meta");
        for (Object entry : meta) {
            ((Hashtable<String, Object>) entry).put("name", ((Hashtable<String, Object>) entry).remove("key"));
        }
        if (!meta.isEmpty()) {
            table.put("meta", meta);
        }
        return table;
    }

    /**
     * Turns JSON into Hashtables, ArrayLists, Booleans and Strings; JSON nulls in objects are
     * dropped, since a Hashtable refuses null values.
     */
    static Object plain(JsonElement element) {
        if (element.isJsonObject()) {
            Hashtable<String, Object> table = new Hashtable<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    table.put(entry.getKey(), plain(entry.getValue()));
                }
            }
            return table;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        // Numbers become strings, e.g. index 4 is sent as "4".
        return primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString();
    }
}
