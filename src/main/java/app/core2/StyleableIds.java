package app.core2;

/**
 * The ids are in ascending order, and each attribute's index is its position here.
 */
public final class StyleableIds {
    // Attribute resource ids of a styleable.
    public static final int[] attrIds = {2130970191, 2130970192, 2130970193, 2130970194, 2130970195, 2130970230, 2130970255,
            2130970256};
}
