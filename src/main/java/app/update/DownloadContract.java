/*
 * Callback contract through which a download reports progress, the finished file or an error
 * message.
 */
package app.update;

import java.io.File;

public interface DownloadContract {
    public interface DownloadCallback {
        void onProgress(int progress);

        void onDownloaded(File file);

        void onError(String msg);
    }

}
