package util;

import android.graphics.Color;

/**
 * Colour helpers for toolbars that fade in as their AppBarLayout collapses.
 */
public class ColorUtils {

    /**
     * color with its alpha set to ratio (0 transparent .. 1 opaque; outside values are clamped).
     */
    public static int withAlpha(int color, float ratio) {
        int alpha = Math.round(Math.min(Math.max(ratio, 0f), 1f) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
