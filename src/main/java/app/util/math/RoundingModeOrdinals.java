/*
 * Builds a table once, at class load, from each RoundingMode ordinal to a small case number that a
 * switch on RoundingMode can use.
 */
package app.util.math;

import java.math.RoundingMode;

/**
 * Maps the ordinal of each RoundingMode to its case label in a switch.
 */
public final class RoundingModeOrdinals {
    /**
     * Sized by values().length, so every ordinal has a slot. A slot that no block fills stays 0,
     * which matches no case label.
     */
    public static final int[] $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];

    static {
        // Each write has its own try, so a constant missing from the runtime RoundingMode raises
        // NoSuchFieldError for that line only. Its slot stays 0 and the remaining constants are
        // still mapped.
        try {
            // UNNECESSARY has ordinal 7, so slot 7 holds 1. FLOOR, with ordinal 3, gets 3 below,
            // and HALF_EVEN, with ordinal 6, gets 8.
            $SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
