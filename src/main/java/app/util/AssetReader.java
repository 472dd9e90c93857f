/*
 * Reads one asset fully into memory through a 4 KB buffer, decodes the collected bytes as UTF-8,
 * and returns "" when opening or reading throws.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets下的文件
 */
public class AssetReader {

    /**
     * The whole asset as UTF-8 text; "" when it cannot be read.
     */
    public String readAsset(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decoding only after all bytes are collected keeps multi-byte UTF-8 characters intact
            // when they are split across buffer reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
