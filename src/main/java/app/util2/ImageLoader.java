/*
 * Loads images into ImageView instances with Glide, always through the application Context
 * captured by the first getInstance call. Each method makes a GONE target visible as soon as the
 * load is queued. loadUrl and loadAddImage differ only in the drawable shown while loading and on
 * failure, and loadFile applies no placeholder.
 */
package app.util2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.my.app.common.R;

import java.io.File;

public class ImageLoader {
    public static ImageLoader instance;
    Context context;
    Gson helper;
    static RequestManager requestManager;

    private ImageLoader(Context context) {
        this.context = context;
        helper = new Gson();
    }

    /**
     * The application Context is stored instead of the caller's, so the singleton does not hold on
     * to an Activity. Once the instance exists, later calls ignore their context argument.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context.getApplicationContext());
            requestManager = Glide.with(context.getApplicationContext());
        }
        return instance;
    }

    public void loadUrl(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.camera_enpty)
                .placeholder(R.mipmap.camera_enpty);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
        // Visibility changes right after the request is queued, not when the image arrives, so the
        // placeholder shows in the meantime.
        if (imageView.getVisibility() == View.GONE) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void loadFile(File file, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        Glide.with(context)
                .load(file)
                .apply(options)
                .into(imageView);
        if (imageView.getVisibility() == View.GONE) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void loadAddImage(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_add_imgs)
                .placeholder(R.mipmap.icon_add_imgs);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
        if (imageView.getVisibility() == View.GONE) {
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
