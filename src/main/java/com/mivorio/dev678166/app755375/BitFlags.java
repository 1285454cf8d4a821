/*
 * Tests whether bit 8, the don't-consume-click flag, is set in a value.
 */
package com.mivorio.dev678166.app755375;

public final class BitFlags {
    private static final int FLAG_DONT_CONSUME_CLICK = 8;

    public static boolean isFlagSet(int value) {
        return (value & FLAG_DONT_CONSUME_CLICK) != 0;
    }
}
