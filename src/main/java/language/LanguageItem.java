package language;

import app.util.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one language choice: a flag drawable resource, a display name and a mutable selected flag.
 * Equality is by value over all three fields.
 */
public final class LanguageItem {

    public final int flag;
    public final String language;
    /**
     * selected is part of equals and hashCode, so changing it changes the item's hash; don't
     * change it while the item is a key in a hash-based set or map.
     */
    public boolean selected;

    public LanguageItem(int flag, String language, boolean selected) {
        this.flag = flag;
        this.language = language;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LanguageItem)) return false;
        LanguageItem otherItem = (LanguageItem)other;
        if (this.flag != otherItem.flag) return false;
        if (!Intrinsics.areEqual(this.language, otherItem.language)) return false;
        if (this.selected != otherItem.selected) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For flag 5 the start value is 155; the language step follows, and then selected adds 1
        // or 0.
        int result = flag * 31;
        result = androidx.room.util.c_2.a(language, result, 31);
        int selectedResult;
        if (selected) {
            selectedResult = 1;
        } else {
            selectedResult = 0;
        }
        result = result + selectedResult;
        return result;
    }

    @Override
    public String toString() {
        // The text starts with "SelectLanguage(flag=", not with the class name.
        StringBuilder builder = StringBuilders.newBuilder("SelectLanguage(flag=");
        StringBuilder builder3 = builder.append(flag);
        StringBuilder builder4 = builder3.append(", language=");
        StringBuilder builder5 = builder4.append(language);
        StringBuilder builder6 = builder5.append(", isSelected=");
        return androidx.core.view.accessibility.a_2.a(builder6, selected, ')');
    }
}
