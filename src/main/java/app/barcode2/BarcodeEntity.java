/*
 * Immutable Room row for a barcode, stored in table "codes". The main constructor rejects a null
 * text, formattedText, format or schema. The mask constructor and copy both end in that
 * constructor, so every instance passes those checks. equals, hashCode and toString cover all
 * eleven fields, and id is included, so two rows with the same content but different ids are
 * unequal.
 */
package app.barcode2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import checks.NullChecks;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;
import com.pelteno.qr.scanner.usecase.BarcodeConverters;

import java.io.Serializable;
import java.util.Objects;

import app.util.StringBuilders;

/**
 * Room applies the converters declared in BarcodeConverters to this entity's fields.
 */
@Entity(tableName = "codes")
@TypeConverters({BarcodeConverters.class})
public final class BarcodeEntity implements Serializable {
    // With autoGenerate, Room treats id 0 as unset and assigns a new id on insert; a non-zero id
    // is stored as given.
    @PrimaryKey(autoGenerate = true)
    public final long id;
    public final String name;
    public final String text;
    public final String formattedText;
    public final BarcodeFormat format;
    public final BarcodeSchema schema;
    public final long date;
    public final boolean isGenerated;
    public final boolean isFavorite;
    // errorCorrectionLevel, country and name may be null; only the four checked fields are
    // required.
    public final String errorCorrectionLevel;
    public final String country;

    public BarcodeEntity(long id, String name, String text, String formattedText, BarcodeFormat format, BarcodeSchema schema, long date, boolean isGenerated, boolean isFavorite, String errorCorrectionLevel, String country) {
        // All four required references are checked before any field is assigned.
        NullChecks.checkParameter(text, "text");
        NullChecks.checkParameter(formattedText, "formattedText");
        NullChecks.checkParameter(format, "format");
        NullChecks.checkParameter(schema, "schema");
        this.id = id;
        this.name = name;
        this.text = text;
        this.formattedText = formattedText;
        this.format = format;
        this.schema = schema;
        this.date = date;
        this.isGenerated = isGenerated;
        this.isFavorite = isFavorite;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.country = country;
    }

    // Each set bit replaces its argument with a default: 1 gives id 0, 2 gives name null, 128 and
    // 256 give false, 512 and 1024 give null. Bits 4 to 64 are ignored, so text, formattedText,
    // format, schema and date are always taken as given. For example, mask 1025 (1 + 1024) gives
    // id 0 and country null. This is the opposite sense to copy's mask.
    public BarcodeEntity(long id, String name, String text, String formattedText, BarcodeFormat format, BarcodeSchema schema, long date, boolean isGenerated, boolean isFavorite, String errorCorrectionLevel, String country, int mask) {
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? null : name, text, formattedText, format, schema, date, (mask & 128) != 0 ? false : isGenerated, (mask & 256) != 0 ? false : isFavorite, (mask & 512) != 0 ? null : errorCorrectionLevel, (mask & 1024) != 0 ? null : country);
    }

    // A set mask bit keeps that field from barcode. For every field, a clear bit takes the
    // argument instead. With mask 2047 every field is copied
    // from barcode.
    public static BarcodeEntity copy(BarcodeEntity barcode, long id, String name, String text, String formattedText, BarcodeFormat format, BarcodeSchema schema, long date, boolean isGenerated, boolean isFavorite, String errorCorrectionLevel, String country, int mask) {
        // Example: mask 1791 (2047 - 256) keeps every field of barcode except isFavorite, which
        // comes from the argument.
        long id2 = (mask & 1) != 0 ? barcode.id : id;
        String name2 = (mask & 2) != 0 ? barcode.name : name;
        String text2 = (mask & 4) != 0 ? barcode.text : text;
        String formattedText2 = (mask & 8) != 0 ? barcode.formattedText : formattedText;
        BarcodeFormat format2 = (mask & 16) != 0 ? barcode.format : format;
        BarcodeSchema schema2 = (mask & 32) != 0 ? barcode.schema : schema;
        long date2 = (mask & 64) != 0 ? barcode.date : date;
        boolean isGenerated2 = (mask & 128) != 0 ? barcode.isGenerated : isGenerated;
        boolean isFavorite2 = (mask & 256) != 0 ? barcode.isFavorite : isFavorite;
        String errorCorrectionLevel2 = (mask & 512) != 0 ? barcode.errorCorrectionLevel : errorCorrectionLevel;
        String country2 = (mask & 1024) != 0 ? barcode.country : country;
        Objects.requireNonNull(barcode);
        // The merged values are checked, not the arguments, so null may be passed for a required
        // field whose bit is set.
        NullChecks.checkParameter(text2, "text");
        NullChecks.checkParameter(formattedText2, "formattedText");
        NullChecks.checkParameter(format2, "format");
        NullChecks.checkParameter(schema2, "schema");
        return new BarcodeEntity(id2, name2, text2, formattedText2, format2, schema2, date2, isGenerated2, isFavorite2, errorCorrectionLevel2, country2);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BarcodeEntity)) {
            return false;
        }
        BarcodeEntity barcodeEntity = (BarcodeEntity) o;
        // Enums are compared by identity and strings null-tolerantly; every field takes part,
        // matching hashCode.
        return this.id == barcodeEntity.id && NullChecks.isEqual(this.name, barcodeEntity.name) && NullChecks.isEqual(this.text, barcodeEntity.text) && NullChecks.isEqual(this.formattedText, barcodeEntity.formattedText) && this.format == barcodeEntity.format && this.schema == barcodeEntity.schema && this.date == barcodeEntity.date && this.isGenerated == barcodeEntity.isGenerated && this.isFavorite == barcodeEntity.isFavorite && NullChecks.isEqual(this.errorCorrectionLevel, barcodeEntity.errorCorrectionLevel) && NullChecks.isEqual(this.country, barcodeEntity.country);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Longs are folded as (int)(value ^ (value >>> 32)). For example, id 1 and id 4294967296
        // (2^32) both fold to 1.
        long j = this.id;
        int i = ((int) (j ^ (j >>> 32))) * 31;
        String str = this.name;
        // A null name adds 0. format and schema use enum hashCode, which is identity-based, so the
        // hash differs between processes and must not be persisted.
        int hashCode = (this.schema.hashCode() + ((this.format.hashCode() + androidx.room.util.c_2.a(this.formattedText, androidx.room.util.c_2.a(this.text, (i + (str == null ? 0 : str.hashCode())) * 31, 31), 31)) * 31)) * 31;
        long j2 = this.date;
        int i2 = (((hashCode + ((int) (j2 ^ (j2 >>> 32)))) * 31) + (this.isGenerated ? 1 : 0)) * 31;
        int i3 = (i2 + (this.isFavorite ? 1 : 0)) * 31;
        String str2 = this.errorCorrectionLevel;
        int hashCode2 = (i3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.country;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // Fields are appended in declaration order as name=value pairs separated by ", ".
        StringBuilder builder = StringBuilders.newBuilder("Barcode(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", formattedText=");
        builder.append(this.formattedText);
        builder.append(", format=");
        builder.append(this.format);
        builder.append(", schema=");
        builder.append(this.schema);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", isGenerated=");
        builder.append(this.isGenerated);
        builder.append(", isFavorite=");
        builder.append(this.isFavorite);
        builder.append(", errorCorrectionLevel=");
        builder.append(this.errorCorrectionLevel);
        builder.append(", country=");
        return androidx.constraintlayout.core.motion.a_2.a(builder, this.country, ')');
    }
}
