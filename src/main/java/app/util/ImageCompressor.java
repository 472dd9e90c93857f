package app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import http.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、相册选图和上传前的图片压缩
 */
public class ImageCompressor {
    /** The longer side a photo is scaled down to before its quality is lowered. */
    private static final int MAX_SIDE = 1280;

    /**
     * Opens the camera app, which writes the photo to path; the result comes back to activity
     * under requestCode.
     */
    public static void takePhoto(Activity activity, String path, int requestCode) {
        File file = new File(path);
        // The camera app writes into this directory, so it must exist before the intent is sent.
        file.getParentFile().mkdirs();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a file:// Uri may not leave the app.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Without these grants the camera app cannot write to a content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery; the picked image's content Uri comes back in the result's data.
     */
    public static void pickFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A JPEG copy of the image at path, scaled down and re-encoded until it is at most maxKb
     * kilobytes (or at the lowest quality tried). A file that is not an image is returned as it
     * is.
     */
    public static File compress(String path, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The divisor doubles until the longer side fits. For 4000x3000: 4000 and 2000 exceed
        // 1280, 1000 does not, so the sample size is 4 and the image is about 1000x750. For a
        // non-image the sides are -1 and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file cannot be decoded as an image.
        if (bitmap == null) {
            return new File(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 90, 80 and so on down to 10. At 10 the loop stops even if the
        // result is still above maxKb.
        while (out.size() > maxKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Safe to free here, since the encoded bytes are already held in out.
        bitmap.recycle();
        File file = new File(Constant.mContext.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            out.writeTo(fos);
            fos.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        }
    }
}
