// Stand-in for the live chat's server: HTTP on 127.0.0.1 at a free port; it keeps the app's chat settings and the pre-chat form it serves (one asked inside the conversation: a question at a time, the answers kept), its departments and their operators, the visitors, chats and messages it is sent, the files and typing sent, the feedback given on a chat, the messages left while no operator is online, the FAQ (a seed set from faq-seed.json) with its views and votes, and what the visitor-tracking channel sends, and answers from them; its realtime channel carries the operators' new messages and chat events to the visitor.
package livechatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LiveChatServer {

    /** A department and whether an operator of it is online. */
    public static class Department {
        public final String id;
        public final String name;
        public boolean operatorOnline;

        Department(String id, String name, boolean operatorOnline) {
            this.id = id;
            this.name = name;
            this.operatorOnline = operatorOnline;
        }
    }

    /** A chat as the server keeps it. */
    public static class Chat {
        public final String chatId;
        public final String conversationId;
        public final String visitorId;
        public final String departmentId;
        public final List<JSONObject> messages = new ArrayList<>();
        public String language;
        /** The language the server found in the visitor's messages, when it is not English. */
        public String detectedLanguage;
        /** The addresses the chat's transcript was e-mailed to. */
        public final List<String> transcriptsSentTo = new ArrayList<>();
        public boolean closed;
        /** What the visitor is typing, as last told (empty when the input was cleared). */
        public String typing;
        /** The card actions the visitor took, by the operator who offered them. */
        public final List<String> cardsTaken = new ArrayList<>();
        /** The files the visitor sent: name, type, message id, whether it is the app's log, size. */
        public final List<JSONObject> files = new ArrayList<>();
        /** The visitor's feedback: rating (0 to 3) and comment. */
        public JSONObject feedback;
        /** The operator's end timer while it runs. */
        TimerTask endTimer;

        Chat(String chatId, String conversationId, String visitorId, String departmentId) {
            this.chatId = chatId;
            this.conversationId = conversationId;
            this.visitorId = visitorId;
            this.departmentId = departmentId;
        }
    }

    /** Chat ids stay unique across servers, as a real server's do. */
    private static int chatCount;
    public final String appKey;
    public final Map<String, Department> departments = new LinkedHashMap<>();
    public final Map<String, JSONObject> visitors = new LinkedHashMap<>();
    public final Map<String, Chat> chats = new LinkedHashMap<>();
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** The messages left while no operator was online, as sent. */
    public final List<JSONObject> leftMessages = new ArrayList<>();
    /** The FAQ: categories, articles (with their views, likes and dislikes) and the article style sheet. */
    public final JSONObject faq;
    /** Who voted on which article: article id -> visitor ids. */
    public final Map<String, List<String>> votes = new LinkedHashMap<>();
    /** What the visitor-tracking channel sent (the screens opened, the details updated), with the visitor's id. */
    public final List<JSONObject> tracked = new ArrayList<>();
    /** The realtime channel's messages, each with the visitor it goes to ("avuid"), in the order sent. */
    public final List<JSONObject> channel = new ArrayList<>();
    /** The app's chat settings that the channel hands on (the transcript by e-mail, the translation consent asked and taken, ...). */
    public final JSONObject settings = new JSONObject();
    /** The pre-chat form that the visitor configurations hand on (form_type, dname, title, msglist); empty: none. The setting "prechat_form" asks for it. */
    public final JSONObject form = new JSONObject();
    /** How many of the conversation form's questions each visitor answered. */
    private final Map<String, Integer> formAnswered = new LinkedHashMap<>();
    private final HttpServer server;
    /** Runs out the operators' end timers. */
    private final Timer endTimers = new Timer(true);

    public LiveChatServer(String appKey) throws Exception {
        this.appKey = appKey;
        settings.put("mail_transcript", true).put("translation_consent", 2).put("pushallowed", true);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try (InputStream in = LiveChatServer.class.getResourceAsStream("faq-seed.json")) {
            faq = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
        server.createContext("/visitor/v2/" + appKey + "/", this::handle);
        server.createContext("/salesiq/", this::handleCss);
        server.createContext("/" + appKey + "/fetchvisitorconfigurations.ls", this::handleForm);
        server.createContext("/" + appKey + "/sendmessage.ls", this::handleFormAnswer);
        server.start();
    }

    /** The address to give the app (its setting "livechat.server"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        endTimers.cancel();
        server.stop(0);
    }

    public synchronized Department addDepartment(String id, String name, boolean operatorOnline) {
        Department department = new Department(id, name, operatorOnline);
        departments.put(id, department);
        return department;
    }

    public synchronized Chat chatOfConversation(String conversationId) {
        for (Chat chat : chats.values()) {
            if (chat.conversationId.equals(conversationId)) {
                return chat;
            }
        }
        return null;
    }

    /** An operator of the chat's department answers; the app fetches the reply. */
    public synchronized void operatorReply(String chatId, String operatorName, String text) throws Exception {
        operatorReply(chatId, operatorName, text, null);
    }

    /** The same with the message's meta: a bot's card (its "mtype" and what it offers, e.g. "content"'s "suggestions"). */
    public synchronized void operatorReply(String chatId, String operatorName, String text, JSONObject meta) throws Exception {
        Chat chat = chats.get(chatId);
        JSONObject reply = new JSONObject().put("sender", "operator-" + chat.departmentId).put("sender_name", operatorName)
                .put("text", text).put("message_id", chatId + "-" + chat.messages.size()).put("time", System.currentTimeMillis()).putOpt("meta", meta);
        if (chat.detectedLanguage != null && chat.language == null) {
            reply.put("lang", chat.detectedLanguage);
        }
        chat.messages.add(reply);
        channel.add(new JSONObject().put("avuid", chat.visitorId).put("message", new JSONObject().put("chid", chatId)
                .put("sender", reply.get("sender")).put("dname", operatorName).put("time", reply.get("time"))));
    }

    /** An operator of the chat's department takes it; the realtime channel tells the visitor (an operation message naming the operator). */
    public synchronized void operatorTakesChat(String chatId, String operatorName) throws Exception {
        Chat chat = chats.get(chatId);
        String operator = "operator-" + chat.departmentId;
        channel.add(new JSONObject().put("avuid", chat.visitorId).put("message", new JSONObject().put("chid", chatId).put("sender", operator)
                .put("dname", operatorName).put("time", System.currentTimeMillis()).put("mtype", 12).put("msg", operatorName + " joined the chat")
                .put("meta", new JSONObject().put("operation_user", new JSONObject().put("dname", operatorName).put("lsuid", operator)))));
    }

    /** The chat's operator starts or stops typing; the realtime channel tells the visitor the chat's visit ("typing"; a stop is event 35). */
    public synchronized void operatorTyping(String chatId, boolean typing) throws Exception {
        Chat chat = chats.get(chatId);
        JSONObject data = new JSONObject().put("chid", chat.conversationId).put("sender", "operator-" + chat.departmentId);
        channel.add(typing ? new JSONObject().put("avuid", chat.visitorId).put("typing", data)
                : new JSONObject().put("avuid", chat.visitorId).put("type", 35).put("data", data));
    }

    /** The chat's operator ends it; the realtime channel tells the visitor (event 113, end of support). */
    public synchronized void operatorEndsChat(String chatId) throws Exception {
        Chat chat = chats.get(chatId);
        if (chat.endTimer != null) {
            chat.endTimer.cancel();
        }
        chat.closed = true;
        channel.add(new JSONObject().put("avuid", chat.visitorId).put("type", 113).put("data", new JSONObject().put("chid", chatId)
                .put("sender", "operator-" + chat.departmentId).put("msg", new JSONObject().put("mode", "END_SUPPORT"))));
    }

    /** The chat's operator starts an end timer of the seconds given; the realtime channel tells the visitor (module event "chattimerstart", with its start and seconds). Run out, it ends the chat as the operator does. */
    public synchronized void operatorStartsEndTimer(String chatId, int seconds) throws Exception {
        Chat chat = chats.get(chatId);
        chat.endTimer = new TimerTask() {
            @Override
            public void run() {
                try {
                    operatorEndsChat(chatId);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        endTimers.schedule(chat.endTimer, seconds * 1000L);
        channel.add(new JSONObject().put("avuid", chat.visitorId).put("type", 114).put("data", new JSONObject().put("module", "chattimerstart").put("chid", chatId)
                .put("endtimerstart", System.currentTimeMillis()).put("endtimertime", seconds)));
    }

    /** The chat's operator cancels its end timer; the realtime channel tells the visitor (module event "endchattimer"). */
    public synchronized void operatorCancelsEndTimer(String chatId) throws Exception {
        Chat chat = chats.get(chatId);
        chat.endTimer.cancel();
        channel.add(new JSONObject().put("avuid", chat.visitorId).put("type", 114).put("data", new JSONObject().put("module", "endchattimer").put("chid", chatId)));
    }

    private synchronized void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().substring(("/visitor/v2/" + appKey).length());
            String method = exchange.getRequestMethod();
            String[] parts = path.split("/");
            JSONObject body = read(exchange.getRequestBody());
            if (path.equals("/channel")) {
                JSONObject channel = new JSONObject(settings.toString()).put("app_id", appKey).put("departments", departmentList(true));
                send(exchange, 200, channel);
            } else if (path.equals("/channel/messages")) {
                String avuid = parameter(exchange.getRequestURI().getQuery(), "avuid");
                int from = Integer.parseInt(parameter(exchange.getRequestURI().getQuery(), "from"));
                JSONArray messages = new JSONArray();
                for (JSONObject message : channel) {
                    if (message.getString("avuid").equals(avuid) && from-- <= 0) {
                        messages.put(message);
                    }
                }
                send(exchange, 200, new JSONObject().put("data", messages));
            } else if (parts.length == 4 && parts[1].equals("apps") && parts[3].equals("presence")) {
                send(exchange, 200, new JSONObject().put("data", new JSONObject().put("departments", departmentList(false))));
            } else if (path.equals("/visitors")) {
                visitors.put(body.getString("avuid"), body);
                send(exchange, 200, new JSONObject().put("avuid", body.getString("avuid")));
            } else if (path.equals("/push")) {
                if (method.equals("DELETE")) {
                    pushTokens.remove(body.optString("avuid"));
                } else {
                    pushTokens.put(body.optString("avuid"), body.optString("registration_id"));
                }
                send(exchange, 200, new JSONObject());
            } else if (path.equals("/conversations") && method.equals("POST")) {
                startChat(exchange, body);
            } else if (parts.length == 4 && parts[1].equals("conversations") && parts[3].equals("detected_language")) {
                Chat chat = chatOfConversation(parts[2]);
                if (chat == null) {
                    send(exchange, 404, new JSONObject().put("error", "no such conversation"));
                    return;
                }
                chat.language = method.equals("DELETE") ? null : body.optString("language_code", null);
                send(exchange, 200, new JSONObject());
            } else if (parts.length == 4 && parts[1].equals("conversations") && parts[3].equals("close") && method.equals("PUT")) {
                Chat chat = chatOfConversation(parts[2]);
                if (chat == null) {
                    send(exchange, 404, new JSONObject().put("error", "no such conversation"));
                    return;
                }
                chat.closed = true;
                send(exchange, 200, new JSONObject().put("data", new JSONObject().put("chat_id", chat.chatId).put("status", "closed")));
            } else if (parts.length == 4 && parts[1].equals("conversations") && parts[3].equals("proactive")) {
                Chat chat = chatOfConversation(parts[2]);
                if (chat == null) {
                    send(exchange, 404, new JSONObject().put("error", "no such conversation"));
                    return;
                }
                chat.messages.add(new JSONObject().put("sender", chat.visitorId).put("text", body.optString("question")).put("time", System.currentTimeMillis()));
                send(exchange, 200, new JSONObject());
            } else if (parts.length == 4 && parts[1].equals("chats") && parts[3].equals("transcript") && method.equals("POST")) {
                Chat chat = chats.get(parts[2]);
                JSONArray emails = body.optJSONArray("emails");
                if (chat == null) {
                    send(exchange, 404, new JSONObject().put("error", "no such chat"));
                    return;
                }
                for (int i = 0; emails != null && i < emails.length(); i++) {
                    if (!emails.getString(i).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                        emails = null;
                    }
                }
                if (emails == null || emails.length() == 0) {
                    send(exchange, 400, new JSONObject().put("error", new JSONObject().put("code", 1002).put("message", "no valid e-mail address")));
                    return;
                }
                for (int i = 0; i < emails.length(); i++) {
                    chat.transcriptsSentTo.add(emails.getString(i));
                }
                send(exchange, 200, new JSONObject());
            } else if (parts.length == 4 && parts[1].equals("conversations") && parts[3].equals("reopen") && method.equals("POST")) {
                Chat chat = chatOfConversation(parts[2]);
                if (chat == null) {
                    send(exchange, 404, new JSONObject().put("error", "no such conversation"));
                    return;
                }
                chat.closed = false;
                chat.messages.add(new JSONObject().put("sender", chat.visitorId).put("text", body.optString("text")).put("message_id", body.optString("message_id")).put("time", System.currentTimeMillis()));
                send(exchange, 200, new JSONObject().put("data", new JSONObject().put("chat_id", chat.chatId).put("status", 1)));
            } else if (parts.length == 4 && parts[1].equals("chats") && (parts[3].equals("typing") || parts[3].equals("card") || parts[3].equals("files")) && method.equals("POST")) {
                Chat chat = chats.get(parts[2]);
                if (chat == null) {
                    send(exchange, 404, new JSONObject().put("error", "no such chat"));
                    return;
                }
                if (parts[3].equals("files")) {
                    int size = java.util.Base64.getDecoder().decode(body.getString("data")).length;
                    chat.files.add(new JSONObject().put("name", body.optString("name")).put("type", body.optString("type"))
                            .put("message_id", body.optString("message_id")).put("log", body.optBoolean("log")).put("size", size));
                } else if (parts[3].equals("typing")) {
                    chat.typing = body.optString("text");
                } else {
                    chat.cardsTaken.add(body.optString("operator"));
                }
                send(exchange, 200, new JSONObject());
            } else if (parts.length == 4 && parts[1].equals("chats") && parts[3].equals("feedback") && method.equals("POST")) {
                Chat chat = chats.get(parts[2]);
                int rating = body.optInt("rating", -1);
                if (chat == null || rating < 0 || rating > 3) {
                    send(exchange, chat == null ? 404 : 400, new JSONObject().put("error", chat == null ? "no such chat" : "no such rating"));
                    return;
                }
                chat.feedback = body;
                send(exchange, 200, new JSONObject());
            } else if (parts.length == 4 && parts[1].equals("chats") && parts[3].equals("messages")) {
                Chat chat = chats.get(parts[2]);
                if (chat == null) {
                    send(exchange, 404, new JSONObject().put("error", "no such chat"));
                } else if (method.equals("POST")) {
                    if (chat.closed) {
                        send(exchange, 403, new JSONObject().put("error", "chat closed"));
                        return;
                    }
                    // a card's answer keeps its payload (the card's type and the value picked) for the next step
                    chat.messages.add(new JSONObject().put("sender", body.getString("avuid")).put("text", body.optString("text")).put("message_id", body.optString("message_id")).putOpt("payload", body.optJSONObject("payload")).put("time", System.currentTimeMillis()));
                    detectLanguage(chat, body.optString("text"));
                    send(exchange, 200, new JSONObject());
                } else {
                    String query = exchange.getRequestURI().getQuery();
                    int from = query != null && query.contains("from=") ? Integer.parseInt(query.replaceAll(".*from=(\\d+).*", "$1")) : 0;
                    boolean all = query != null && query.contains("all=true");
                    JSONArray replies = new JSONArray();
                    int seen = 0;
                    for (JSONObject message : chat.messages) {
                        if ((all || !message.getString("sender").equals(chat.visitorId)) && seen++ >= from) {
                            replies.put(message);
                        }
                    }
                    send(exchange, 200, new JSONObject().put("data", replies));
                }
            } else if (path.equals("/conversations/leavemessage") && method.equals("PUT")) {
                leaveMessage(exchange, body);
            } else if (parts.length >= 2 && parts[1].equals("articles")) {
                articles(exchange, parts, method, body, exchange.getRequestURI().getQuery());
            } else if (parts.length == 4 && parts[1].equals("visitors") && parts[3].equals("track")) {
                tracked.add(body.put("avuid", parts[2]));
                send(exchange, 200, new JSONObject());
            } else {
                send(exchange, 404, new JSONObject().put("error", "unknown request " + method + " " + path));
            }
        } catch (Exception e) {
            try {
                send(exchange, 400, new JSONObject().put("error", String.valueOf(e.getMessage())));
            } catch (Exception ignored) {
                exchange.close();
            }
        }
    }

    /** A chat waits for an operator of its department (the visit it belongs to is its conversation); a department with none online takes no chat. */
    private void startChat(HttpExchange exchange, JSONObject body) throws Exception {
        Department department = departments.get(body.optString("department_id", ""));
        if (department == null && !departments.isEmpty()) {
            department = departments.values().iterator().next();
        }
        if (department == null || !department.operatorOnline) {
            send(exchange, 403, new JSONObject().put("error", "department offline"));
            return;
        }
        String visitorId = body.getString("avuid");
        JSONObject visitor = visitors.containsKey(visitorId) ? visitors.get(visitorId) : new JSONObject().put("avuid", visitorId);
        visitors.put(visitorId, visitor.put("name", body.optString("name")).put("email", body.opt("email")).put("phone", body.opt("phone")));
        Chat chat = chatOfConversation(body.getString("conversation_id"));
        if (chat == null) {
            chat = new Chat("chat-" + (++chatCount), body.getString("conversation_id"), visitorId, department.id);
            chats.put(chat.chatId, chat);
        }
        chat.messages.add(new JSONObject().put("sender", visitorId).put("text", body.optString("question")).put("message_id", body.optString("message_id")).put("time", System.currentTimeMillis()));
        detectLanguage(chat, body.optString("question"));
        send(exchange, 200, new JSONObject().put("chat_id", chat.chatId).put("status", 1).put("department_name", department.name).put("queue_position", 1)
                .put("visit_id", chat.conversationId));
    }

    /** A message left while no department has an operator online; with an operator online the chat can start (code 1420). */
    private void leaveMessage(HttpExchange exchange, JSONObject body) throws Exception {
        if (body.optString("message").trim().isEmpty()) {
            send(exchange, 400, new JSONObject().put("error", new JSONObject().put("code", 1001).put("message", "empty message")));
            return;
        }
        Department department = departments.get(body.optString("department_id", ""));
        if (department != null && department.operatorOnline) {
            send(exchange, 400, new JSONObject().put("error", new JSONObject().put("code", 1420).put("message", "an operator is online")));
            return;
        }
        leftMessages.add(body);
        send(exchange, 200, new JSONObject().put("data", new JSONObject().put("chat_id", "missed-" + leftMessages.size()).put("status", "missed")));
    }

    /** A few common words of each language; a text is in the language that most of its words belong to. */
    private static final String[][] LANGUAGE_WORDS = {
            {"es", "hola", "gracias", "puede", "como", "por", "favor", "que", "el", "la", "los", "una", "codigo", "códigos", "leer"},
            {"fr", "bonjour", "merci", "est", "le", "les", "une", "pour", "avec", "vous", "peut", "lire"},
            {"de", "hallo", "danke", "ist", "der", "die", "das", "und", "nicht", "kann", "lesen"},
            {"en", "hello", "thanks", "the", "is", "can", "it", "a", "and", "you", "read", "does"},
    };

    static String languageOf(String text) {
        String best = "en";
        int bestCount = 0;
        String[] words = text.toLowerCase().split("[^\\p{L}]+");
        for (String[] language : LANGUAGE_WORDS) {
            int count = 0;
            for (String word : words) {
                for (int i = 1; i < language.length; i++) {
                    if (language[i].equals(word)) {
                        count++;
                    }
                }
            }
            if (count > bestCount) {
                best = language[0];
                bestCount = count;
            }
        }
        return best;
    }

    private static void detectLanguage(Chat chat, String text) {
        String language = languageOf(text);
        chat.detectedLanguage = language.equals("en") ? null : language;
    }

    /** The FAQ: category counts, a category's (or every) article, one article, a search, a view or a vote. */
    private void articles(HttpExchange exchange, String[] parts, String method, JSONObject body, String query) throws Exception {
        JSONArray articles = faq.getJSONArray("articles");
        if (parts.length == 3 && parts[2].equals("count")) {
            JSONArray counts = new JSONArray();
            JSONArray categories = faq.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                int count = 0;
                for (int j = 0; j < articles.length(); j++) {
                    if (articles.getJSONObject(j).getString("category_id").equals(category.getString("id"))) {
                        count++;
                    }
                }
                counts.put(new JSONObject().put("categoryid", category.getString("id")).put("categoryname", category.getString("name")).put("count", count));
            }
            send(exchange, 200, new JSONObject().put("data", new JSONObject().put("data", counts)));
        } else if (parts.length == 2) {
            String categoryId = parameter(query, "category_id");
            String limit = parameter(query, "limit");
            JSONArray list = new JSONArray();
            for (int j = 0; j < articles.length() && (limit == null || list.length() < Integer.parseInt(limit)); j++) {
                if (categoryId == null || articles.getJSONObject(j).getString("category_id").equals(categoryId)) {
                    list.put(withStats(articles.getJSONObject(j)));
                }
            }
            send(exchange, 200, new JSONObject().put("data", list));
        } else if (parts.length == 3 && parts[2].equals("search")) {
            String words = parameter(query, "query");
            JSONArray found = new JSONArray();
            for (int j = 0; words != null && j < articles.length(); j++) {
                JSONObject article = articles.getJSONObject(j);
                if ((article.getString("title") + " " + article.getString("content")).toLowerCase().contains(words.toLowerCase())) {
                    found.put(withStats(article));
                }
            }
            found.put(new JSONObject().put("res_count", found.length()));
            sendText(exchange, 200, found.toString(), "application/json; charset=UTF-8");
        } else {
            JSONObject article = null;
            for (int j = 0; j < articles.length(); j++) {
                if (articles.getJSONObject(j).getString("id").equals(parts[2])) {
                    article = articles.getJSONObject(j);
                }
            }
            if (article == null) {
                send(exchange, 404, new JSONObject().put("error", "no such article"));
            } else if (parts.length == 3) {
                send(exchange, 200, new JSONObject().put("data", withStats(article)));
            } else if (parts.length == 4 && parts[3].equals("vote") && method.equals("POST")) {
                vote(exchange, article, body.optString("action"), exchange.getRequestHeaders().getFirst("X-SIQ-Visitor"));
            } else {
                send(exchange, 404, new JSONObject().put("error", "unknown request"));
            }
        }
    }

    /** A view counts each time; a like or a dislike counts once a visitor (type 2: not counted). */
    private void vote(HttpExchange exchange, JSONObject article, String action, String visitorId) throws Exception {
        int type;
        if (action.equals("viewed")) {
            article.put("viewed", article.optInt("viewed") + 1);
            type = 1;
        } else if (!action.equals("liked") && !action.equals("disliked")) {
            send(exchange, 400, new JSONObject().put("error", "unknown action"));
            return;
        } else {
            List<String> voters = votes.computeIfAbsent(article.getString("id"), id -> new ArrayList<>());
            if (voters.contains(visitorId)) {
                type = 2;
            } else {
                voters.add(visitorId);
                article.put(action, article.optInt(action) + 1);
                type = action.equals("liked") ? 3 : 4;
            }
        }
        send(exchange, 200, new JSONObject().put("type", new JSONArray().put(type)).put("id", new JSONArray().put(article.getString("id")).toString()));
    }

    private static JSONObject withStats(JSONObject article) throws Exception {
        return new JSONObject(article.toString()).put("viewed", article.optInt("viewed")).put("liked", article.optInt("liked")).put("disliked", article.optInt("disliked"));
    }

    private static String parameter(String query, String name) throws Exception {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return java.net.URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    /** The article style sheet of a theme: /salesiq/{style}/styles/androidarticle.css. */
    private void handleCss(HttpExchange exchange) {
        try {
            if (exchange.getRequestURI().getPath().endsWith("/styles/androidarticle.css")) {
                sendText(exchange, 200, faq.getString("css"), "text/css; charset=UTF-8");
            } else {
                sendText(exchange, 404, "", "text/plain");
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static void sendText(HttpExchange exchange, int code, String text, String type) throws Exception {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private JSONArray departmentList(boolean withNames) throws Exception {
        JSONArray list = new JSONArray();
        for (Department department : departments.values()) {
            JSONObject item = new JSONObject().put("id", department.id).put("status", department.operatorOnline ? "available" : "offline");
            if (withNames) {
                item.put("name", department.name);
            }
            list.put(item);
        }
        return list;
    }

    private static JSONObject read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        String text = out.toString("UTF-8").trim();
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
    }

    /** The visitor configurations: the pre-chat form as the app's fetcher reads it (a form asked in the conversation: its first question). */
    private synchronized void handleForm(HttpExchange exchange) {
        try {
            JSONObject served = new JSONObject(form.toString());
            if ("conversation".equals(form.optString("form_type"))) {
                served.put("msglist", new JSONArray().put(form.getJSONArray("msglist").get(0)));
            }
            send(exchange, 200, new JSONArray().put(new JSONObject().put("objString", new JSONObject().put("form", served))));
        } catch (Exception e) {
            exchange.close();
        }
    }

    /** A visitor's answer to the conversation form's question: kept as the visitor's detail; the next question, or "context_completed" after the last. */
    private synchronized void handleFormAnswer(HttpExchange exchange) {
        try {
            String avuid = parameter(exchange.getRequestURI().getRawQuery(), "avuid");
            JSONArray questions = form.getJSONArray("msglist");
            int answered = formAnswered.merge(avuid, 1, Integer::sum);
            String key = questions.getJSONObject(answered - 1).getJSONObject("meta").getJSONObject("field_data").getString("key");
            JSONObject visitor = visitors.computeIfAbsent(avuid, id -> new JSONObject());
            visitor.put(key.replace("visitor_", ""), parameter(exchange.getRequestURI().getRawQuery(), "msg"));
            send(exchange, 200, new JSONArray().put(new JSONObject().put("objString", answered < questions.length() ? questions.get(answered) : "context_completed")));
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, Object body) throws Exception {
        byte[] bytes = body.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
