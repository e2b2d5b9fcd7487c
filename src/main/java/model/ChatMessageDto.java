package model;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.ArrayList;

/**
 * A bot chat message as the server sends it; text, info, externalInfo and layout stay JSON.
 */
public class ChatMessageDto {
    public String messageId = "";
    public String message = "";
    public String createdTime;
    public String direction;
    public String status;
    public String type;
    public long index;
    public ArrayList<ChatOption> meta = new ArrayList<>();
    public JsonElement text = JsonNull.INSTANCE;
    public JsonElement info = JsonNull.INSTANCE;
    public JsonElement externalInfo = JsonNull.INSTANCE;
    public JsonElement layout = JsonNull.INSTANCE;
    public ChatActor actor = new ChatActor();
    public AttachmentInfo attachment;
}
