/*
 * Turns an otpauth text into its parts with parse and computes passwords from them with generate.
 * parse keeps the values as text except digits, period and counter, which become numbers. generate
 * fills defaults for those left null, picks the moving factor and takes an HMAC over it, keyed by
 * the decoded secret.
 */
package app.otp;

import android.net.Uri;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A one-time password key from an "otpauth://totp/Label?secret=...&issuer=..." or
 * "otpauth://hotp/...&counter=N" code. Passwords follow RFC 4226 (counter) and RFC 6238 (time):
 * algorithm SHA1, SHA256 or SHA512, 6 digits and a 30 second period unless the code says otherwise.
 */
public final class OtpData {
    public final String type;
    public final String label;
    public final String secret;
    public final String issuer;
    public final String algorithm;
    public final Integer digits;
    public final Long period;
    public final Long counter;

    public OtpData(String type, String label, String secret, String issuer, String algorithm, Integer digits, Long period, Long counter) {
        this.type = type;
        this.label = label;
        this.secret = secret;
        this.issuer = issuer;
        this.algorithm = algorithm;
        this.digits = digits;
        this.period = period;
        this.counter = counter;
    }

    /**
     * Null unless the text is an otpauth address of type totp or hotp with a secret.
     */
    public static OtpData parse(String text) {
        Uri uri = Uri.parse(text.trim());
        // Anything without the otpauth scheme, or without a host (where the type sits), is
        // rejected.
        if (!"otpauth".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
            return null;
        }
        String type = uri.getHost().toLowerCase(Locale.ROOT);
        String secret = uri.getQueryParameter("secret");
        if (!(type.equals("totp") || type.equals("hotp")) || secret == null || secret.isEmpty()) {
            return null;
        }
        String label = uri.getPath() == null ? null : uri.getPath().replaceFirst("^/", "");
        try {
            String digits = uri.getQueryParameter("digits");
            String period = uri.getQueryParameter("period");
            String counter = uri.getQueryParameter("counter");
            return new OtpData(type, label, secret, uri.getQueryParameter("issuer"), uri.getQueryParameter("algorithm"),
                    digits == null ? null : Integer.valueOf(digits), period == null ? null : Long.valueOf(period),
                    counter == null ? null : Long.valueOf(counter));
        } catch (NumberFormatException e) {
            // A single non-numeric digits, period or counter value rejects the whole text instead
            // of falling back to a default.
            return null;
        }
    }

    public boolean isHotp() {
        return "hotp".equals(type);
    }

    /**
     * The password for the counter (hotp) or for the time step that holds timeMillis (totp).
     */
    public String generate(long timeMillis) throws GeneralSecurityException {
        int length = digits != null ? digits : 6;
        // A hotp key uses its stored counter. A totp key counts whole periods since the epoch, so
        // at 59000 ms with a 30 second period the step is 59 / 30 = 1.
        long step = isHotp() ? (counter != null ? counter : 0L) : timeMillis / 1000L / (period != null ? period : 30L);
        String name = algorithm == null ? "SHA1" : algorithm.toUpperCase(Locale.ROOT);
        Mac mac = Mac.getInstance("Hmac" + name);
        mac.init(new SecretKeySpec(decodeBase32(secret), "RAW"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        int offset = hash[hash.length - 1] & 0xf;
        // The low 4 bits of the last hash byte pick an offset, and the 4 bytes from there form a
        // 31-bit number; the top bit is masked off so the value stays positive.
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        long modulus = (long) Math.pow(10, length);
        // Keeps the last length digits and pads with zeros in front, so a binary of 1234 with 6
        // digits gives 001234.
        StringBuilder password = new StringBuilder(Long.toString(binary % modulus));
        while (password.length() < length) {
            password.insert(0, '0');
        }
        return password.toString();
    }

    /**
     * RFC 4648 base 32, ignoring case, padding and spaces.
     */
    public static byte[] decodeBase32(String text) throws GeneralSecurityException {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        String clean = text.replace("=", "").replace(" ", "").toUpperCase(Locale.ROOT);
        // Each character carries 5 bits, so 16 characters make 80 bits, or 10 bytes; leftover bits
        // short of a byte are dropped.
        ByteBuffer out = ByteBuffer.allocate(clean.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < clean.length(); i++) {
            int value = alphabet.indexOf(clean.charAt(i));
            if (value < 0) {
                throw new GeneralSecurityException("Not a base 32 secret");
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                // Once 8 or more bits are waiting, the top 8 of them become the next byte; the
                // byte cast drops the older bits still held above them.
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }
}
