package basics;

import kotlin.Unit;

/**
 * The value returned by lambdas that have nothing to return.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
