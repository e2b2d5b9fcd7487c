/*
 * Holds one visitor chat's summary as public mutable fields: question, attender, department,
 * status, unread and queue counters, and the latest message. The status can be set from a numeric
 * code, which is mapped to a text label. toString renders every field in a single line.
 */
package app.core2;

public class VisitorChat {

    public String chatId;
    public String question;
    public String attenderName;
    public String attenderEmail;
    public String attenderId;
    public boolean isBotAttender;
    public String departmentName;
    public String chatStatus;
    public int unreadCount = 0;
    public String feedback;
    public String rating;
    public int queuePosition = 0;
    public String lastMessage;
    public long lastMessageTime;
    public String lastMessageSender;

    /**
     * Maps a status code to its label by array index: 0 gives an empty string, 1 and 5 both give
     * WAITING, 2 gives CONNECTED, 3 MISSED, 4 CLOSED, 6 TRIGGERED and 7 PROACTIVE. Codes outside 0
     * to 7 throw ArrayIndexOutOfBoundsException.
     */
    public void setChatStatus(int intStatus) {
        String chatStatus[] = {
                "",
                "WAITING",
                "CONNECTED",
                "MISSED",
                "CLOSED",
                "WAITING",
                "TRIGGERED",
                "PROACTIVE"
        };
        // For example, setChatStatus(2) stores "CONNECTED". The local array shadows the field, so
        // this.chatStatus is needed here to assign the field.
        this.chatStatus = chatStatus[intStatus];
    }


    @Override
    public String toString() {
        // Every value is wrapped in single quotes, numbers and booleans included, and a null
        // string prints as null.
        StringBuilder nStringBuilder = new StringBuilder();
        nStringBuilder.append("VisitorChat")
                .append(" { ")
                .append("chatid = '")
                .append(chatId)
                .append('\'')
                .append(", question = '")
                .append(question)
                .append('\'')
                .append(", attenderName = '")
                .append(attenderName)
                .append('\'')
                .append(", attenderEmail = '")
                .append(attenderEmail)
                .append('\'')
                .append(", attenderId = '")
                .append(attenderId)
                .append('\'')
                .append(", isBotAttender = '")
                .append(isBotAttender)
                .append('\'')
                .append(", departmentName = '")
                .append(departmentName)
                .append('\'')
                .append(", chatStatus = '")
                .append(chatStatus)
                .append('\'')
                .append(", unreadCount = '")
                .append(unreadCount)
                .append('\'')
                .append(", feedback = '")
                .append(feedback)
                .append('\'')
                .append(", rating = '")
                .append(rating)
                .append('\'')
                .append(", queuePosition = '")
                .append(queuePosition)
                .append('\'')
                .append(", lastMessage = '")
                .append(lastMessage)
                .append('\'')
                .append(", lastMessageTime = '")
                .append(lastMessageTime)
                .append('\'')
                .append(", lastMessageSender = '")
                .append(lastMessageSender)
                .append("'}");
        return nStringBuilder.toString();
    }
}
