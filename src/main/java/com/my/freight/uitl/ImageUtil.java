/*
 * Turns text into a QR code bitmap. ZXing encodes the text into a bit matrix, each set cell
 * becomes a black pixel and each clear one a white pixel, and the pixels are copied into an ARGB
 * bitmap. Encoding errors are rethrown as the scan kit's WriterException, the type callers catch.
 */
package com.my.freight.uitl;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.WriterException;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片
 */
public class ImageUtil {

    private static final int QR_SIZE = 500;

    /**
     * Draws the text (UTF-8) as a black-on-white QR code of QR_SIZE pixels square.
     */
    public static Bitmap qr_code(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module quiet zone, narrower than the writer's default, leaves more of the
        // 500-pixel square for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e.getMessage());
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: cell (x, y) lands at y * width + x, e.g. (2, 1) in a 500-wide
                // matrix lands at 502.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
