package barcodecontent;

/**
 * Phone and message of an smsto: code; either may be null.
 */
public final class SmsContent {
    public final String phone;
    public final String message;

    public SmsContent(String phone, String message) {
        this.phone = phone;
        this.message = message;
    }
}
