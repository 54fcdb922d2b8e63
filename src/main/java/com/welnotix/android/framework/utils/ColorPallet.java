/*
 * Defines six opaque ARGB colors and an array of them in a fixed order, starting with BLUE.
 * randomColor picks one uniformly at random, and color returns the entry at an index, or 0 for any
 * index outside 0 to 5.
 */
package com.welnotix.android.framework.utils;

import java.util.Random;

public class ColorPallet {
    public static final int DARK_PURPLE = 0xFF8781C0;
    public static final int LIGHT_PURPLE = 0xFFBD63A0;
    public static final int GREEN = 0xFF4AAC94;
    public static final int BLUE = 0xFF5EADD6;
    public static final int ORANGE = 0xFFF58B41;
    public static final int RED = 0xFFE35E59;

    public static final int [] COLORS = new int[] {
        BLUE, DARK_PURPLE, GREEN, LIGHT_PURPLE, ORANGE, RED
    };

    public static int randomColor() {
        return COLORS[new Random().nextInt(COLORS.length)];
    }

    public static int color(int index) {
        return (index >=0 && index < COLORS.length) ? COLORS[index] : 0;
    }
}
