package barcodecontent;

/**
 * A phone number from a tel: code.
 */
public final class PhoneContent {
    public final String phone;

    public PhoneContent(String phone) {
        this.phone = phone;
    }
}
