package com.zendetra.authy.util;

import android.graphics.Color;

public final class ColorHelper {

    private ColorHelper() {
    }

    /**
     * Lowers the colour's lightness by the given percent points (HSV value), keeping its alpha.
     */
    public static int darken(int color, int percent) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = Math.max(0f, hsv[2] - percent / 100f);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Perceived brightness from 0 (black) to 1 (white).
     */
    public static float getLuminance(int color) {
        return (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
    }
}
