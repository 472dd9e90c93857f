package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import http.utils.Constant;

/**
 * File helpers for picked and captured pictures.
 */
public class FileUtils {

    /**
     * The file path of a picked picture: a file uri's own path, else the media store's path of a
     * content uri, else a copy of its content in the cache directory.
     */
    public static String getPath(Context context, Uri uri) {
        // A file uri already names the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Providers may lack the DATA column or leave it null; either way the content is copied to
        // the cache below.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        // A millisecond timestamp names the copy; it stays in the cache directory until the system
        // clears it.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) into the picture directory.
     */
    public static File compressBitmap(Bitmap bitmap, int quality) {
        // PICTURE_DIR ends with a separator, set in App.onCreate.
        File file = new File(Constant.PICTURE_DIR, "face_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is returned whether or not the write succeeded.
        return file;
    }
}
