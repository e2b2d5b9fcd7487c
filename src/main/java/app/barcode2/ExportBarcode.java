/*
 * Immutable value made of a barcode's date, format and text, with equality over all three. The
 * constructor rejects a null format or text. Room converters from BarcodeConverters are declared
 * for its fields.
 */
package app.barcode2;

import androidx.room.TypeConverters;

import checks.NullChecks;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.usecase.BarcodeConverters;

import app.util.StringBuilders;

@TypeConverters({BarcodeConverters.class})
public final class ExportBarcode {
    public final long date;
    public final BarcodeFormat format;
    public final String text;

    public ExportBarcode(long date, BarcodeFormat format, String text) {
        NullChecks.checkParameter(format, "format");
        NullChecks.checkParameter(text, "text");
        this.date = date;
        this.format = format;
        this.text = text;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExportBarcode)) {
            return false;
        }
        ExportBarcode exportBarcode = (ExportBarcode) o;
        // Enum format is compared by identity and text by value, so hashCode must use the same
        // three fields.
        return this.date == exportBarcode.date && this.format == exportBarcode.format && NullChecks.isEqual(this.text, exportBarcode.text);
    }

    @Override // java.lang.Object
    public int hashCode() {
        long j = this.date;
        // Computes ((dateFold * 31) + format.hashCode()) * 31 + text.hashCode(). Enum hashCode is
        // identity-based, so the result varies between runs.
        return this.text.hashCode() + ((this.format.hashCode() + (((int) (j ^ (j >>> 32))) * 31)) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("ExportBarcode(date=");
        builder.append(this.date);
        builder.append(", format=");
        builder.append(this.format);
        builder.append(", text=");
        return androidx.constraintlayout.core.motion.a_2.a(builder, this.text, ')');
    }
}
