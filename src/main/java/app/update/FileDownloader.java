/*
 * Downloads a URL into the app's external Download directory, naming the file after the URL's last
 * path segment or "update.apk" when that segment is empty. The body is streamed to disk on
 * OkHttp's callback thread. Apart from onStart and the bad-URL onError, every listener call goes
 * through post, which hands it to the main looper. post chooses the callback by which argument is
 * non-null: error, then file, else progress.
 */
package app.update;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import http.utils.Constant;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into the app's external Download directory through OkGo's client; the listener is
 * told on the main thread: start, progress in percent (100 when complete), the file, or an error.
 */
public class FileDownloader {

    /**
     * Bound to the main looper, so posted listener calls run on the UI thread whichever thread the
     * response arrives on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void download(String url, final DownloadListener listener) {
        // HttpUrl.parse returns null for a malformed or non-http(s) URL; that error is reported at
        // once on the caller's thread, not through the handler.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            listener.onError("下载地址错误");
            return;
        }
        File dir = Constant.mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A parsed HttpUrl always has at least one path segment; a URL ending in "/" gives an
        // empty last one, which the next line replaces.
        String name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
        final File file = new File(dir, name.isEmpty() ? "update.apk" : name);
        listener.onStart();
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(listener, -1, null, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    post(listener, -1, null, "下载失败");
                    return;
                }
                // contentLength is -1 when the server sends no length; then the check below never
                // passes and only the final 100 is posted.
                long total = response.body().contentLength();
                long done = 0;
                int percent = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Posts only when the whole percent rises, so there are at most 100
                        // progress posts however many chunks arrive. With total 200000, the first
                        // 8192 bytes give 8192*100/200000 = 4, so 4 is posted. The long arithmetic
                        // keeps done*100 from overflowing.
                        if (total > 0 && (int) (done * 100 / total) > percent) {
                            percent = (int) (done * 100 / total);
                            post(listener, percent, null, null);
                        }
                    }
                } catch (IOException e) {
                    post(listener, -1, null, "下载失败");
                    return;
                }
                // Ensures listeners see 100 before onFinish, for example when the length was
                // unknown.
                if (percent < 100) {
                    post(listener, 100, null, null);
                }
                // The -1 progress is ignored because file is non-null, so post calls onFinish.
                post(listener, -1, file, null);
            }
        });
    }

    private void post(final DownloadListener listener, final int progress, final File file, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Error is checked first, so a call carrying an error never reaches onFinish or
                // onProgress.
                if (error != null) {
                    listener.onError(error);
                } else if (file != null) {
                    listener.onFinish(file);
                } else {
                    listener.onProgress(progress);
                }
            }
        });
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(File file);

        void onError(String errorMsg);
    }
}
