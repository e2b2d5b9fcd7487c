package models;

import java.util.Hashtable;

/**
 * A department of the live chat as the server's config lists it: its id, name, the key it is
 * reached with, the operator it hands chats to and whether it is available now.
 */
public class Department2 {
    public String id;
    public String name;
    public String accessKey;
    public String agentId;
    public String status;

    public Department2(Hashtable department) {
        id = text(department, "id");
        name = text(department, "name");
        accessKey = text(department, "access_key");
        agentId = text(department, "agent_id");
        status = text(department, "status");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return "available".equalsIgnoreCase(status);
    }

    private static String text(Hashtable department, String key) {
        Object value = department.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
