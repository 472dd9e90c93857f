/*
 * Adapts FileDownloader's listener to DownloadContract.DownloadCallback. It forwards progress, the
 * finished file and error messages to the callback given at construction, and ignores the start
 * event. Each download call creates a new FileDownloader.
 */
package app.update;

import java.io.File;

public class UpdateDownloader {
    private DownloadContract.DownloadCallback callback;

    public UpdateDownloader(DownloadContract.DownloadCallback callback) {
        this.callback = callback;
    }

    public void download(String url) {
        new FileDownloader().download(url, new FileDownloader.DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onFinish(File file) {
                callback.onDownloaded(file);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }
}
