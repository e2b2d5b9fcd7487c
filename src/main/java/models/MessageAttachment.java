/*
 * Wraps one parsed meta map. The constructor reads each known key once through the static helpers
 * at the bottom, which turn a null map, a missing key or a value of the wrong shape into null,
 * zero or false instead of throwing. Nested maps become the small nested classes (ImageInfo, Input
 * with its Validation, Options, Content, Template, Preview), and other nested maps and lists are
 * kept as they came. The raw map stays in data, so getMessageType reads mtype from it on demand.
 */
package models;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * The bot's meta of one chat message, as kept in its MSGMETA column: the cards, inputs, options and
 * suggestions that the message asks the visitor for.
 */
public class MessageAttachment {
    /**
     * The map as given. getMessageType reads it later, and the table and list fields hold the same
     * objects found inside it, not copies.
     */
    public Hashtable data;
    public int delaySeconds;
    public String type;
    public String title;
    public String status;
    public String responseMode;
    public String resourceId;
    public ImageInfo image;
    public Input input;
    public Options options;
    public Content content;
    public Template template;
    public Preview preview;
    public Hashtable support;
    public Hashtable systemInfo;
    public Hashtable creator;
    public Hashtable author;
    public ArrayList suggestions;
    public boolean showSuggestions;
    public boolean skipUnsentValidation;
    public boolean canSkip;
    public boolean awaitingInput;
    public boolean isFormInput;
    public boolean isEnabled;
    public long createdTime;
    public long modifiedTime;

    public MessageAttachment(Hashtable data) {
        this.data = data;
        // number truncates the value and the int cast narrows it, so a delay of "2.9" gives 2 and
        // a missing or non-numeric delay gives 0.
        delaySeconds = (int) number(data, "delay");
        type = text(data, "type");
        title = text(data, "title");
        status = text(data, "status");
        responseMode = text(data, "response_mode");
        resourceId = text(data, "resource_id");
        // Each card part is built only when its key holds a Hashtable. Any other value, a String
        // for example, leaves the field null.
        image = table(data, "image") == null ? null : new ImageInfo(table(data, "image"));
        input = table(data, "input_card") == null ? null : new Input(table(data, "input_card"));
        options = table(data, "options") == null ? null : new Options(table(data, "options"));
        content = table(data, "content") == null ? null : new Content(table(data, "content"));
        template = table(data, "template") == null ? null : new Template(table(data, "template"));
        preview = table(data, "preview") == null ? null : new Preview(table(data, "preview"));
        support = table(data, "operation_user");
        systemInfo = table(data, "system_info");
        creator = table(data, "creator");
        author = table(data, "author");
        suggestions = list(data, "suggestions");
        // True whenever the key holds an ArrayList, even an empty one.
        showSuggestions = suggestions != null;
        skipUnsentValidation = flag(data, "skip_unsent_validation");
        canSkip = flag(data, "skippable");
        // Only wait_for_user_input, in any letter case, sets this. A missing mode gives false.
        awaitingInput = "wait_for_user_input".equalsIgnoreCase(responseMode);
        isFormInput = flag(data, "form_input");
        // Inverted flag: a missing disabled key, or one whose value is not true, leaves the
        // message enabled.
        isEnabled = !flag(data, "disabled");
        createdTime = number(data, "created_time");
        modifiedTime = number(data, "modified_time");
    }

    /**
     * The message type that the meta names ("mtype"), or else the given one.
     */
    public int getMessageType(int defaultType) {
        // A null map or an absent mtype yields defaultType, and a stored 3.0 gives 3. Unlike
        // number, this does not catch a non-numeric value, which throws NumberFormatException.
        Object type = data == null ? null : data.get("mtype");
        return type == null ? defaultType : (int) Double.parseDouble(type.toString());
    }

    public int resolveType(int defaultType) {
        return getMessageType(defaultType);
    }

    /**
     * The picture (or video) of a card, with its actions or products.
     */
    public static class ImageInfo {
        public String url;
        public String mediaType;
        public String videoUrl;
        public Hashtable providerInfo;
        /**
         * list and table check only the container's class, so the elements are not checked against
         * the declared generic types.
         */
        public ArrayList<Hashtable> actions;
        public ArrayList<Hashtable<String, Object>> products;

        public ImageInfo(Hashtable data) {
            url = text(data, "url");
            mediaType = text(data, "media_type");
            videoUrl = text(data, "video_url");
            providerInfo = table(data, "provider");
            actions = list(data, "actions");
            products = list(data, "products");
        }
    }

    /**
     * What the card asks the visitor to enter or pick, and how the answer is checked.
     */
    public static class Input {
        public String key;
        public String type;
        public String title;
        public String label;
        public String placeholder;
        public String value;
        public String defaultValue;
        public String buttonText;
        public String buttonLabel;
        public ArrayList errors;
        public ArrayList options;
        public ArrayList<String> values;
        public ArrayList slots;
        public Hashtable slotMap;
        public boolean filterable;
        public boolean showTimezone;
        public int selectedIndex;
        public int maxSelected;
        public int count;
        public Validation validation;

        public Input(Hashtable data) {
            key = text(data, "key");
            type = text(data, "type");
            title = text(data, "title");
            label = text(data, "label");
            placeholder = text(data, "placeholder");
            value = text(data, "value");
            // defaultValue holds the same string as value, and buttonLabel the same as buttonText.
            defaultValue = value;
            buttonText = text(data, "button_text");
            buttonLabel = buttonText;
            errors = list(data, "error");
            options = list(data, "options");
            values = list(data, "values");
            // slots is read twice, as a list into slots and as a map into slotMap. One value
            // cannot be both an ArrayList and a Hashtable, so at most one of the two is non-null.
            slots = list(data, "slots");
            slotMap = table(data, "slots");
            filterable = flag(data, "filterable");
            showTimezone = flag(data, "tz");
            selectedIndex = (int) number(data, "selected_index");
            maxSelected = (int) number(data, "max_selection");
            count = (int) number(data, "count");
            validation = table(data, "validate") == null ? null : new Validation(table(data, "validate"));
        }
    }

    /**
     * The check an answer passes before it goes out: a format, and the message shown when it fails.
     */
    public static class Validation {
        public String format;
        public String errorMessage;

        public Validation(Hashtable data) {
            format = text(data, "format");
            errorMessage = text(data, "error");
        }

        /**
         * Without a format every answer passes, even null. With a format, a null answer fails and
         * the whole answer must match: [0-9]{4} accepts 1234 but not x1234. An invalid pattern
         * throws PatternSyntaxException.
         */
        public boolean validate(String answer) {
            return format == null || answer != null && Pattern.compile(format).matcher(answer).matches();
        }
    }

    /**
     * The options the visitor picks from, and how many at most.
     */
    public static class Options {
        public ArrayList items;
        public int limit;

        public Options(Hashtable data) {
            items = list(data, "items");
            limit = (int) number(data, "limit");
        }
    }

    /**
     * A card's content: its picture, its options and its suggestions.
     */
    public static class Content {
        public String imageUrl;
        public ArrayList options;
        public ArrayList<Hashtable<String, String>> suggestions;

        public Content(Hashtable data) {
            imageUrl = text(data, "image");
            options = list(data, "options");
            suggestions = list(data, "suggestions");
        }
    }

    /**
     * Keeps only the content map found under the template key.
     */
    public static class Template {
        public Hashtable content;

        public Template(Hashtable data) {
            content = table(data, "content");
        }
    }

    /**
     * The title and description of a pending action's banner.
     */
    public static class Preview {
        public String title;
        public String description;

        public Preview(Hashtable data) {
            title = text(data, "title");
            description = text(data, "description");
        }
    }

    /**
     * Shared rule of these helpers: a null map or a missing key gives the empty result. text uses
     * toString, so a Double 5.0 comes back as "5.0".
     */
    static String text(Hashtable data, String key) {
        Object value = data == null ? null : data.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Parses through double so that both "7" and "7.9" are read, then truncates toward zero: 7.9
     * becomes 7 and -7.9 becomes -7. Text that is not a number gives 0.
     */
    static long number(Hashtable data, String key) {
        Object value = data == null ? null : data.get(key);
        try {
            return value == null ? 0 : (long) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Counts only a value whose text is true in any letter case, so "1" or "yes" gives false.
     */
    static boolean flag(Hashtable data, String key) {
        Object value = data == null ? null : data.get(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }

    /**
     * Accepts only a java.util.Hashtable; any other map type gives null.
     */
    static Hashtable table(Hashtable data, String key) {
        Object value = data == null ? null : data.get(key);
        return value instanceof Hashtable ? (Hashtable) value : null;
    }

    /**
     * Accepts only a java.util.ArrayList; any other list type gives null.
     */
    static ArrayList list(Hashtable data, String key) {
        Object value = data == null ? null : data.get(key);
        return value instanceof ArrayList ? (ArrayList) value : null;
    }
}
