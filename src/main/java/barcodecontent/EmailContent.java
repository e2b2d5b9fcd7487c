/*
 * Recognises an e-mail code by its prefix and reads address, subject and body; any of them may be
 * null where the form leaves it out.
 */
package barcodecontent;

import android.net.Uri;

import java.util.Map;

import scannerui.StringUtils;

/**
 * An e-mail code in one of its three forms: "mailto:to?subject=..&body=..",
 * "MATMSG:TO:to;SUB:subject;BODY:body;;" or "SMTP:to:subject:body".
 */
public final class EmailContent {
    public final String address;
    public final String subject;
    public final String body;

    public EmailContent(String address, String subject, String body) {
        this.address = address;
        this.subject = subject;
        this.body = body;
    }

    /**
     * Null when the text is none of the three forms.
     */
    public static EmailContent parse(String text) {
        if (StringUtils.hasPrefix(text, "mailto:")) {
            String part = StringUtils.removePrefix(text, "mailto:");
            int query = part.indexOf('?');
            // Only the address part is percent-decoded here.
            String address = Uri.decode(query < 0 ? part : part.substring(0, query));
            Uri params = Uri.parse("mailto://" + (query < 0 ? "" : part.substring(query)));
            return new EmailContent(address, params.getQueryParameter("subject"), params.getQueryParameter("body"));
        }
        if (StringUtils.hasPrefix(text, "MATMSG:")) {
            Map<String, String> fields = Fields.read(StringUtils.removePrefix(text, "MATMSG:"));
            return new EmailContent(fields.get("TO"), fields.get("SUB"), fields.get("BODY"));
        }
        if (StringUtils.hasPrefix(text, "SMTP:")) {
            // Limit 3 keeps later colons in the body: "SMTP:to:Hi:a:b" gives body "a:b".
            String[] parts = StringUtils.removePrefix(text, "SMTP:").split(":", 3);
            return new EmailContent(parts[0], parts.length > 1 ? parts[1] : null, parts.length > 2 ? parts[2] : null);
        }
        return null;
    }
}
