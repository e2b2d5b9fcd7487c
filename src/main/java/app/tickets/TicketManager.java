/*
 * Holds the tickets module's shared state and helpers. The lazily created singleton registers
 * clear-data, sign-in and push handlers with the desk API on first access, and it keeps per-key
 * ticket field lists that can only be stored once the initialized flag is set. Static helpers
 * evaluate field conditions: matchCondition and checkEmptyCondition score one comparison as 1 or
 * 0, the form evaluateBooleanExpression takes in its match list when it folds a numbered
 * expression such as "(1 and 2) or 3". clearLocalData empties the ticket, comment and thread
 * tables, resets the repository caches and clears notifications.
 */
package app.tickets;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.adcolony.sdk.i1_2;
import com.google.gson.JsonArray;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK.Logger;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField;
import com.zoho.desk.asap.asap_tickets.utils.ZDPTicketConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.TimeZone;

import app.portal.callbacks.DeskRepository;
import app.tickets.dao.TicketCommentDaoImpl;
import app.tickets.dao.TicketThreadDaoImpl;

public final class TicketManager {
    /**
     * Null until the first getInstance call, which sets it.
     */
    public static TicketManager instance;

    public ZDPTicketConfiguration configuration;

    // Ticket field lists
    public HashMap<String, List<String>> stringFieldLists = new HashMap<>();
    /**
     * Type 2 lists from storeFieldList land here; type 1 lists go to stringFieldLists. Both maps
     * are keyed by field key or department id.
     */
    public HashMap<String, List<PreFillTicketField>> preFillFieldLists = new HashMap<>();

    // Flags
    public boolean initialized = false;
    public boolean isConfigured = false;
    public boolean isEnabled = false;

    // TimeZone
    public TimeZone timeZone = TimeZone.getDefault();

    public ZDPortalCallback.CreateTicketCallback createTicketCallback;


    public TicketManager() {
    }

    // Clears the locally stored ticket data, the in-memory caches and the notifications
    public static void clearLocalData(Context context) {
        // Tickets are removed through the DAO's deleteAll. Comments and threads instead run each
        // DAO's prepared delete-all statement inside a transaction of its own.
        DeskTicketsDatabase database = DeskTicketsDatabase.c(context);
        database.ticketDao().deleteAll();
        TicketCommentDaoImpl commentDao = (TicketCommentDaoImpl) database.commentDao();
        // The acquired statement is released in the finally block even if the delete throws.
        // setTransactionSuccessful is reached only after a successful delete, so a failure makes
        // endTransaction roll the delete back.
        SupportSQLiteStatement commentStatement = commentDao.deleteAllStatement.acquire();
        commentDao.database.beginTransaction();
        try {
            commentStatement.executeUpdateDelete();
            commentDao.database.setTransactionSuccessful();
        } finally {
            commentDao.database.endTransaction();
            commentDao.deleteAllStatement.release(commentStatement);
        }
        TicketThreadDaoImpl threadDao = (TicketThreadDaoImpl) database.threadDao();
        SupportSQLiteStatement threadStatement = threadDao.deleteAllStatement.acquire();
        threadDao.database.beginTransaction();
        try {
            threadStatement.executeUpdateDelete();
            threadDao.database.setTransactionSuccessful();
        } finally {
            threadDao.database.endTransaction();
            threadDao.deleteAllStatement.release(threadStatement);
        }
        DeskRepository repository = DeskRepository.getInstance(context);
        // Observers still attached to the previous LiveData object are not moved to this new one.
        repository.ticketsLiveData = new MutableLiveData<>();
        repository.ticketsCache.clear();
        repository.threadsCache.clear();
        repository.commentsCache.clear();
        repository.conversationsCache.clear();
        repository.attachmentsCache.clear();
        TicketNotifier.getInstance(context).clearNotifications();
    }

    public static TicketManager getInstance() {
        if (instance == null) {
            instance = new TicketManager();
            // The three handlers are registered only together with creating the instance, so later
            // calls do not register them again while instance stays set.
            ZohoDeskAPIImpl.getInstance().registerClearDataContract(new ClearDataCallback(instance));
            ZohoDeskAPIImpl.getInstance().registerAuthenticationContract(new SignInCallback(instance));
            ZohoDeskAPIImpl.getInstance().registerPushNotificationContract(new PushNotificationHandler(instance));
        }
        return instance;
    }

    /**
     * Checks the singleton's initialized flag rather than this object's. An existing list under
     * the same key is replaced. A type other than 1 or 2 is dropped without a log, while a null or
     * empty list only logs a message.
     */
    public final void storeFieldList(List values, String fieldKey, int type) {
        if (getInstance().checkInitialized()) {
            if (values != null && !values.isEmpty()) {
                switch (type) {
                    case 1:
                        stringFieldLists.put(fieldKey, values);
                        break;
                    case 2:
                        preFillFieldLists.put(fieldKey, values);
                        break;

                }
            } else {
                Logger.checkAndLogMessage("Trying to set an empty list to Ticket fields List");
            }
        }
    }

    /**
     * The list is keyed by the department id held in the desk API's preferences. When no id is
     * available, nothing is stored and a message is logged.
     */
    public final void storeDepartmentFieldList(List values, int type) {
        if (getInstance().checkInitialized()) {
            String departmentId = null;
            if(ZohoDeskAPIImpl.getInstance() != null && ZohoDeskAPIImpl.getInstance().getPrefUtil() != null){
                departmentId = ZohoDeskAPIImpl.getInstance().getPrefUtil().getDepartmentId();
            }
            if (!TextUtils.isEmpty(departmentId)) {
                storeFieldList(values, departmentId, type);
            } else {
                Logger.checkAndLogMessage("ASAP Mobile add-on is configured for all departments. So, you need to specify the department Id.");
            }
        }
    }

    /**
     * Returns 1 for "is empty" with a null or "" value, and for "is not empty" with a non-empty
     * value; every other case returns 0. The operator must be non-null, because switching on a
     * null string throws NullPointerException.
     */
    public static int checkEmptyCondition(String operator, String value) {
        switch (operator) {
            case "is empty":
                if (TextUtils.isEmpty(value)) {
                    return 1;
                }
                break;
            case "is not empty":
                if (!TextUtils.isEmpty(value)) {
                    return 1;
                }
                break;
            default:
                return 0;
        }
        return 0;
    }

    /**
     * Logs the warning on every call made while the flag is false.
     */
    public final boolean checkInitialized() {
        if (!initialized) {
            Logger.checkAndLogMessage("Zoho Desk Portal Tickets SDK is not yet initDesk.");
        }
        return initialized;
    }

    /**
     * Any character other than & or | yields false. Callers pass values.pop() twice, so the
     * operands arrive in reverse order; this has no effect because && and || are commutative.
     */
    public static boolean applyLogicalOperator(char operator, boolean b1, boolean b2) {
        switch (operator) {
            case '&':
                return b1 && b2;
            case '|':
                return b1 || b2;
            default:
                return false;
        }
    }

    /**
     * A length equal to the maximum passes: with a maximum of 5, "abcde" passes and "abcdef" fails
     * and logs the field's API name and type.
     */
    public static boolean validateMaxLength(TicketField field, String value){
        if (value.length() <= field.getMaxLength()) {
            return true;
        } else {
            Logger.checkAndLogMessage(field.getApiName() + " field is " + field.getType() + ". The given value exceeds the Maximum length.");
        }
        return false;
    }

    /**
     * The whole string must match. With precision 2, "12", "12.5" and "12.50" pass, while
     * "12.505", ".5", "-1" and "12." fail.
     */
    public static boolean isDecimalWithPrecision(@NonNull String input, int precision) {
        String pattern = "^\\d+(\\.\\d{1," + precision + "})?$";

        return input.matches(pattern);
    }


    // method to evaluate boolean expression using character stack
    public static boolean evaluateBooleanExpression(String expression, ArrayList<Integer> matchArray) {
        for (int i = 0; i < matchArray.size(); i++) {
            // Each standalone condition number n is replaced by the n-th match result. The
            // lookarounds keep "1" from matching inside "11". For example, "(1 and 2) or 3" with
            // [1, 0, 1] becomes "(1 and 0) or 1". Match results are expected to be 0 or 1, because
            // only those characters are read as operands below.
            expression = expression.replaceAll("(?<!\\d)" + (i + 1) + "(?!\\d)", String.valueOf(matchArray.get(i)));
        }
        // The replacement is case-sensitive, so "AND" or "OR" are not turned into operators.
        expression = expression.replace("and", "&").replace("or", "|");
        char[] chars = expression.toCharArray();
        Stack<Boolean> values = new Stack<>(); // stack to store intermediate values
        Stack<Character> ops = new Stack<>(); // stack to store operators

        for (int i = 0; i < chars.length; i++) {
            // Characters other than 0, 1, parentheses, & and | are skipped, so spaces are
            // harmless.
            if (chars[i] == '1' || chars[i] == '0') {
                // if the current character is 1, push true to the values stack
                // else push false to the values stack
                values.push(chars[i] == '1' ? true : false);
            } else if (chars[i] == '(') {
                // if the current character is (, then push it to the ops stack
                ops.push(chars[i]);
            } else if (chars[i] == ')') {
                // if the current character is ), then perform evaluation for the top two values on the values stack
                // by popping the operator at the top of the ops stack and apply it to the values
                while (ops.peek() != '(') {
                    // Folds every pending operator down to the matching "(".
                    values.push(applyLogicalOperator(ops.pop(), values.pop(), values.pop()));
                }
                ops.pop(); // pop the ( at the top of the ops stack
            } else if (chars[i] == '&' || chars[i] == '|') {
                // if current character is an operator, then keep applying the operators on the ops stack
                // to the top two values of the values stack, pushing each result back,
                // until the ops stack is empty or its top is a parenthesis.
                // Then push the current operator to the ops stack
                while (!ops.isEmpty() && ops.peek() != '(' && ops.peek() != ')') {
                    // & and | have equal precedence and fold left to right. For "1|0&0", reaching
                    // & first folds 1|0 to true, then true&0 gives false.
                    values.push(applyLogicalOperator(ops.pop(), values.pop(), values.pop()));
                }
                ops.push(chars[i]);
            }
        }

        // if there are any operators left in the ops stack, then evaluate them
        while (!ops.isEmpty()) {
            // Tracing "(1&0)|1": the ")" folds 1&0 to false, "|" is pushed, 1 is pushed, and this
            // loop folds false|true to true, which is then returned.
            values.push(applyLogicalOperator(ops.pop(), values.pop(), values.pop()));
        }
        // return the final value from the values stack
        return values.pop();
    }

    public static boolean isValidDate(@NonNull String dateStr, boolean isIsoFormat) {
        // SimpleDateFormat is lenient by default, so out-of-range day or month values roll over
        // instead of failing. parse(String) can also accept trailing text after a parsable prefix.
        SimpleDateFormat sdf = new SimpleDateFormat(isIsoFormat ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "dd-MM-yyyy HH:mm a");
        try {
            sdf.parse(dateStr);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Matching is exact and case-sensitive. A null or unknown channel returns -1, which callers
     * must check before using the result as a drawable id.
     */
    public static int getChannelIcon(String channel) {
        if ("Phone".equals(channel)) {
            return R.drawable.ic_channel_telephone;
        } else if ("Twitter".equals(channel)) {
            return R.drawable.ic_channel_twitter;
        } else if ("Email".equals(channel)) {
            return R.drawable.ic_channel_mail;
        } else if ("Facebook".equals(channel)) {
            return R.drawable.ic_channel_facebook;
        } else if ("Web".equals(channel)) {
            return R.drawable.ic_channel_web;
        } else if ("Chat".equals(channel)) {
            return R.drawable.ic_channel_chat;
        } else if ("Forums".equals(channel)) {
            return R.drawable.ic_channel_forum;
        } else if ("Feedback Widget".equals(channel)) {
            return R.drawable.ic_channel_feedback_widget;
        }
        return -1;
    }

    /**
     * "is", "contains", "starts with" and "ends with" need a non-null fieldValue. "isn't" and
     * "doesn't contain" also require a non-empty fieldValue, so fieldValue "" with "isn't" and
     * value "x" gives 0. Operators not listed here fall through to checkEmptyCondition.
     */
    public static int matchCondition(String operator, String fieldValue, String value) {
        switch (operator) {
            case "is":
                if (fieldValue.equals(value)) {
                    return 1;
                }
                break;
            case "isn't":
                if (!TextUtils.isEmpty(fieldValue) && !fieldValue.equals(value)) {
                    return 1;
                }
                break;
            case "contains":
                if (fieldValue.contains(value)) {
                    return 1;
                }
                break;
            case "doesn't contain":
                if (!TextUtils.isEmpty(fieldValue) && !fieldValue.contains(value)) {
                    return 1;
                }
                break;
            case "starts with":
                if (fieldValue.startsWith(value)) {
                    return 1;
                }
                break;
            case "ends with":
                if (fieldValue.endsWith(value)) {
                    return 1;
                }
                break;
            default:
                return checkEmptyCondition(operator, fieldValue);
        }
        return 0;
    }

    /**
     * The map returned by i1_2.a gets the id array under "attachmentIds" when mode is 1 and under
     * "uploads" for any other mode. Null entries are skipped, ids follow the HashMap's key
     * iteration order, and an empty map still adds an empty array.
     */
    public static HashMap<String, Object> buildAttachmentPayload(String content, HashMap<Integer, ASAPAttachmentUploadResponse> attachments, int mode) {
        HashMap<String, Object> payload = i1_2.a("content", content);

        JsonArray attachmentArray = new JsonArray();
        for (Integer index : attachments.keySet()) {
            if (attachments.get(index) != null) {
                attachmentArray.add(attachments.get(index).getId());
            }
        }

        payload.put(mode == 1 ? "attachmentIds" : "uploads" , attachmentArray);
        return payload;
    }
}
