/*
 * Turns a stored BarcodeEntity into one object for display. Common fields are copied first, then
 * the raw text is parsed according to the schema into type-specific fields. Each schema fills only
 * its own group, and every other field stays null. When a parser returns null the whole group
 * stays null. Some fields are shared between schemas, such as phone (phone, SMS, vCard, MeCard),
 * email, url and geo, so readers must check schema before trusting them.
 */
package app.barcode2;

import barcodecontent.AppContent;
import barcodecontent.BookmarkContent;
import barcodecontent.EmailContent;
import barcodecontent.MeCardContent;
import barcodecontent.PhoneContent;
import barcodecontent.SmsContent;
import barcodecontent.VCardContent;
import barcodecontent.VEventContent;
import barcodecontent.WifiContent;

import checks.NullChecks;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import scannerui.StringUtils;

import kotlin.text.StringsKt;

/**
 * Data class for barcode details.
 * This class is used to hold the details of a barcode like MECARD, VCARD, etc.
 */
public final class BarcodeDetails {
    /**
     * Raw decoded content read by every switch branch; BarcodeEntity's constructor already
     * requires it non-null.
     */
    public final String text;
    public final String formattedText;
    public final BarcodeFormat format;
    public final BarcodeSchema schema;
    public final long date;
    public final String country;
    /**
     * Unlike the copied fields above, id, name and favorite stay mutable after construction; an id
     * of 0 means no stored row (see hasId).
     */
    public long id;
    public String name;
    public boolean favorite;
    public String zip;
    public String firstName;
    public String lastName;
    public String organization;
    public String title;
    public String email;
    public String fax;
    public String mobile;
    public String workPhone;
    public String workFax;
    public String website;
    public String url;
    public String note;
    public String phone;
    public String street;
    public String city;
    public String state;
    public String addressCountry;
    public String geo;
    public String eventSummary;
    public String eventLocation;
    public String eventDescription;
    /**
     * Boxed Long values let null mean "not present" instead of 0.
     */
    public Long eventStart;
    public Long eventEnd;
    public String ssid;
    public String password;
    public String encryptionType;
    /**
     * Boxed so a missing or unparsed flag stays null rather than false.
     */
    public Boolean hidden;
    public String identity;
    public String eapMethod;
    public String phase2Method;
    public String certificate;
    public String emailSubject;
    public String emailBody;
    public String appPackage;
    public String appLink;
    public String youtubeUrl;
    public String cryptocurrency;
    public String otpAuthUrl;
    public String message;
    public String bookmarkTitle;

    /**
     * Constructor taking a {@link BarcodeEntity} and parsing its details.
     */
    public BarcodeDetails(BarcodeEntity barcode) {
        // Fails before any field of a null entity is read.
        NullChecks.checkParameter(barcode, "barcode");
        this.id = barcode.id;
        this.name = barcode.name;
        this.text = barcode.text;
        this.formattedText = barcode.formattedText;
        this.format = barcode.format;
        this.schema = barcode.schema;
        this.date = barcode.date;
        this.favorite = barcode.isFavorite;
        this.country = barcode.country;

        BarcodeSchema schema = this.schema;
        String str = this.text;
        // The switch needs a non-null schema, which BarcodeEntity's constructor guarantees.
        switch (schema) {
            // URL, YOUTUBE, CRYPTOCURRENCY, OTP_AUTH, GEO and GOOGLE_MAPS store the raw text
            // without parsing it.
            case URL: {
                this.url = str;
                break;
            }
            case WIFI: {
                // A null result from WifiContent.parse leaves all eight Wi-Fi fields null.
                WifiContent wifi = WifiContent.parse(str);
                if (wifi != null) {
                    this.ssid = wifi.ssid;
                    this.password = wifi.password;
                    this.encryptionType = wifi.encryption;
                    this.hidden = wifi.hidden;
                    this.identity = wifi.identity;
                    this.eapMethod = wifi.eapMethod;
                    this.phase2Method = wifi.phase2Method;
                    this.certificate = wifi.certificate;
                    break;
                }
                break;
            }
            case EMAIL: {
                // A null result leaves email, emailSubject and emailBody null.
                EmailContent emailContent = EmailContent.parse(str);
                if (emailContent != null) {
                    this.email = emailContent.address;
                    this.emailSubject = emailContent.subject;
                    this.emailBody = emailContent.body;
                    break;
                }
                break;
            }
            case PHONE: {
                NullChecks.checkParameter(str, "text");
                PhoneContent phoneContent;
                // Only text starting with "tel:" counts, so "tel:+15550100" gives phone
                // "+15550100", while "+15550100" without the prefix leaves phone null.
                if (!StringUtils.hasPrefix(str, "tel:")) {
                    phoneContent = null;
                } else {
                    String number = StringUtils.removePrefix(str, "tel:");
                    phoneContent = new PhoneContent(number);
                }
                this.phone = phoneContent != null ? phoneContent.phone : null;
                break;
            }
            case SMS:
            case MMS: {
                NullChecks.checkParameter(str, "text");
                // SMS and MMS share this parsing; text without "smsto:" leaves phone and message
                // null.
                SmsContent sms = null;
                if (StringUtils.hasPrefix(str, "smsto:")) {
                    // Limit 2 cuts at the first colon only, so "smsto:555:see you: 5pm" gives
                    // phone "555" and message "see you: 5pm". "smsto:555" yields one part, and
                    // getOrNull then sets message to null.
                    List parts = StringsKt.split(StringUtils.removePrefix(str, "smsto:"), new String[]{":"}, false, 2);
                    sms = new SmsContent((String) CollectionsKt.getOrNull(parts, 0), (String) CollectionsKt.getOrNull(parts, 1));
                }
                if (sms != null) {
                    this.phone = sms.phone;
                    this.message = sms.message;
                    break;
                }
                break;
            }
            case VCARD: {
                // A parsed vCard fills eighteen fields. Its country goes into addressCountry,
                // because country holds the entity's own value.
                VCardContent vCard = VCardContent.parse(str);
                if (vCard != null) {
                    this.firstName = vCard.firstName;
                    this.lastName = vCard.lastName;
                    this.organization = vCard.organization;
                    this.title = vCard.title;
                    this.phone = vCard.phone;
                    this.street = vCard.street;
                    this.city = vCard.city;
                    this.state = vCard.state;
                    this.zip = vCard.zip;
                    this.addressCountry = vCard.country;
                    this.email = vCard.email;
                    this.fax = vCard.fax;
                    this.mobile = vCard.mobile;
                    this.workPhone = vCard.workPhone;
                    this.workFax = vCard.workFax;
                    this.website = vCard.website;
                    this.geo = vCard.geo;
                    this.url = vCard.url;
                    break;
                }
                break;
            }
            case MECARD: {
                // Only names, phone, email and note are taken from a MeCard; the other contact
                // fields stay null.
                MeCardContent meCard = MeCardContent.Companion.parse(str);
                if (meCard != null) {
                    this.firstName = meCard.firstName;
                    this.lastName = meCard.lastName;
                    this.phone = meCard.phone;
                    this.email = meCard.email;
                    this.note = meCard.note;
                    break;
                }
                break;
            }
            case GEO:
            case GOOGLE_MAPS: {
                this.geo = str;
                break;
            }
            case VEVENT: {
                // Start and end may be null even when the event parses.
                VEventContent event = VEventContent.Companion.parse(str);
                if (event != null) {
                    this.eventSummary = event.summary;
                    this.eventLocation = event.location;
                    this.eventDescription = event.description;
                    this.eventStart = event.start;
                    this.eventEnd = event.end;
                    break;
                }
                break;
            }
            case APP: {
                // appPackage is set to the raw text even when parsing fails; appLink is then null.
                this.appPackage = str;
                AppContent app = AppContent.parse(str);
                this.appLink = app != null ? (String) app.link.getValue() : null;
                break;
            }
            case YOUTUBE: {
                this.youtubeUrl = str;
                break;
            }
            case CRYPTOCURRENCY: {
                this.cryptocurrency = str;
                break;
            }
            case OTP_AUTH: {
                this.otpAuthUrl = str;
                break;
            }
            case BOOKMARK: {
                NullChecks.checkParameter(str, "text");
                BookmarkContent bookmark = null;
                if (StringUtils.hasPrefix(str, "MEBKM:")) {
                    Iterator iterator = StringsKt.split(StringUtils.removePrefix(str, "MEBKM:"), new String[]{";"}, false, 0).iterator();
                    String bookmarkName = null;
                    String bookmarkUrl = null;
                    while (iterator.hasNext()) {
                        String part = (String) iterator.next();
                        if (StringUtils.hasPrefix(part, "TITLE:")) {
                            bookmarkName = StringUtils.removePrefix(part, "TITLE:");
                            continue;
                        }
                        if (StringUtils.hasPrefix(part, "URL:")) {
                            bookmarkUrl = StringUtils.removePrefix(part, "URL:");
                        }
                    }
                    // A bookmark is built whenever the prefix matches, so title and url can both
                    // be null.
                    bookmark = new BookmarkContent(bookmarkName, bookmarkUrl);
                }
                if (bookmark != null) {
                    this.bookmarkTitle = bookmark.title;
                    // Bookmark URLs share the url field with the URL and VCARD schemas.
                    this.url = bookmark.url;
                    break;
                }
                break;
            }
            // Other schemas set no type-specific field.
            default:
                break;
        }
    }

    /**
     * Indicates whether the barcode is an EAN-8, EAN-13, UPC-A or UPC-E product code.
     */
    public final boolean isProductBarcode() {
        // Only these four formats return true; QR_CODE and every other format return false.
        return this.format == BarcodeFormat.EAN_8 ||
                this.format == BarcodeFormat.EAN_13 ||
                this.format == BarcodeFormat.UPC_A ||
                this.format == BarcodeFormat.UPC_E;
    }

    /**
     * Indicates whether the barcode has an ID.
     */
    public final boolean hasId() {
        return this.id != 0;
    }
}
