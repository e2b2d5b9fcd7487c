// Stand-in for the realtime messaging library's handler of custom and topic messages (outside code).
package events;

import topics.WmsTopic;

public abstract class CustomMessageHandler {
    public final int kind;

    public CustomMessageHandler(int kind) {
        this.kind = kind;
    }

    public abstract void onCustomMessage(Object message);

    public abstract void onStatus(String status, Object data);

    public abstract void onSubscribed(WmsTopic topic, Object data);

    public abstract void onStatusCode(Integer code, Object data);

    public abstract void onTopicMessage(WmsTopic topic, Object data, String chatId, String senderId, String senderName, String type,
                                        Object message, String messageId, String time, String status, String info, String extras);
}
