package util;

import android.graphics.Color;

/**
 * 颜色工具: a colour with its alpha scaled, as toolbars fade in while their header scrolls away.
 */
public class ColorUtils {

    /**
     * ratio 0 gives a transparent colour, 1 the colour's own alpha; values outside are clamped.
     */
    public static int withAlpha(int color, float ratio) {
        // Clamping keeps the scaled alpha within 0..255.
        float clamped = Math.max(0f, Math.min(1f, ratio));
        // For example, a colour with alpha 255 and ratio 0.5 gives 127.5, which rounds to 128.
        return Color.argb(Math.round(Color.alpha(color) * clamped), Color.red(color), Color.green(color), Color.blue(color));
    }
}
