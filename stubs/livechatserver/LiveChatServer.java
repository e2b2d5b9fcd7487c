// Stand-in for the live chat's server: HTTP on 127.0.0.1 at a free port; it keeps the app's departments and their operators, the visitors, chats and messages it is sent, and answers from them.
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
        public boolean closed;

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
    private final HttpServer server;

    public LiveChatServer(String appKey) throws Exception {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/visitor/v2/" + appKey + "/", this::handle);
        server.start();
    }

    /** The address to give the app (its setting "livechat.server"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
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
        Chat chat = chats.get(chatId);
        chat.messages.add(new JSONObject().put("sender", "operator-" + chat.departmentId).put("sender_name", operatorName)
                .put("text", text).put("message_id", chatId + "-" + chat.messages.size()).put("time", System.currentTimeMillis()));
    }

    private synchronized void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().substring(("/visitor/v2/" + appKey).length());
            String method = exchange.getRequestMethod();
            String[] parts = path.split("/");
            JSONObject body = read(exchange.getRequestBody());
            if (path.equals("/channel")) {
                JSONObject channel = new JSONObject().put("app_id", appKey).put("departments", departmentList(true));
                send(exchange, 200, channel);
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
                chat.messages.add(new JSONObject().put("sender", chat.visitorId).put("text", body.optString("question")));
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
                    chat.messages.add(new JSONObject().put("sender", body.getString("avuid")).put("text", body.optString("text")).put("message_id", body.optString("message_id")));
                    send(exchange, 200, new JSONObject());
                } else {
                    String query = exchange.getRequestURI().getQuery();
                    int from = query != null && query.contains("from=") ? Integer.parseInt(query.replaceAll(".*from=(\\d+).*", "$1")) : 0;
                    JSONArray replies = new JSONArray();
                    int seen = 0;
                    for (JSONObject message : chat.messages) {
                        if (!message.getString("sender").equals(chat.visitorId) && seen++ >= from) {
                            replies.put(message);
                        }
                    }
                    send(exchange, 200, new JSONObject().put("data", replies));
                }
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

    /** A chat waits for an operator of its department; a department with none online takes no chat. */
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
        if (!visitors.containsKey(visitorId)) {
            visitors.put(visitorId, new JSONObject().put("avuid", visitorId).put("name", body.optString("name")));
        }
        Chat chat = chatOfConversation(body.getString("conversation_id"));
        if (chat == null) {
            chat = new Chat("chat-" + (++chatCount), body.getString("conversation_id"), visitorId, department.id);
            chats.put(chat.chatId, chat);
        }
        chat.messages.add(new JSONObject().put("sender", visitorId).put("text", body.optString("question")).put("message_id", body.optString("message_id")));
        send(exchange, 200, new JSONObject().put("chat_id", chat.chatId).put("status", 1).put("department_name", department.name).put("queue_position", 1));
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

    private static void send(HttpExchange exchange, int code, JSONObject body) throws Exception {
        byte[] bytes = body.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
