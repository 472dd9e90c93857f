/*
 * Drives the in-app update flow. checkUpdate asks VersionQuery for the server's version record,
 * stores the download URL and version in Constant, and shows UpdataDialog when the installed
 * version compares lower. Confirming the dialog starts UpdateDownloader, which reports back
 * through this class as its DownloadCallback: progress updates the dialog, errors reset progress
 * and show a toast, and a finished file is signature-checked before the system installer is
 * launched and the process exits. The progress field doubles as the guard against starting a
 * second download.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import common.DataMap;
import app.util2.ToastUtils;
import http.utils.Constant;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import view.dialog.UpdataDialog;

public class UpdateManager implements DownloadContract.DownloadCallback {

    private static UpdateManager instance;

    private Activity activity;

    UpdateDownloader downloader;

    public UpdateManager(Activity activity) {
        this.activity = activity;
        this.downloader = new UpdateDownloader(this);
    }

    /**
     * Replacement compares Activity references, so a different screen gets a fresh manager and
     * downloader, while a download already running keeps reporting to the old manager.
     */
    public static synchronized UpdateManager getInstance(Activity activity) {
        if (instance != null) {
            if (instance.getActivity() != activity) {
                instance = new UpdateManager(activity);
            }
        } else {
            instance = new UpdateManager(activity);
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void checkUpdate(){
        new VersionQuery(activity).checkVersion(new VersionCallback() {
            @Override
            public void onSuccess(DataMap<String, Object> versionData) {
                if (versionData != null) {
                    //已安装版本
                    PackageManager pm = activity.getPackageManager();
                    PackageInfo appInfo = null;
                    try {
                        appInfo = pm.getPackageInfo(activity.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The installed PackageInfo serves only as a presence check; the comparison
                    // below takes the version name from VersionUtils instead.
                    if (appInfo != null) {
                        versionCode = versionData.getAllString("versionCode");
                        String androidUrl = versionData.getAllString("versionUrl");
                        versionDesc = versionData.getAllString("versionDesc");
                        Constant.APP_DOWN_URL = androidUrl;
                        Constant.APP_SERVER_VSESION = versionCode;
                        // The installed version name is compared against the server's versionCode
                        // field, and only -1 (installed is lower) opens the dialog. A server value
                        // without a dot, e.g. "12", always compares as 0, so no dialog appears.
                        int comp = UpdateManager.compareVersion(VersionUtils.getVersionName(activity), versionCode);
                        if (comp == -1) {
                            showUpdateDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * Last reported download percentage. Above 0 means a download is running, and onError resets
     * it to 0 so the user can retry.
     */
    int progress = 0;
    UpdataDialog dialog;
    String versionCode;
    String versionDesc;

    public void showUpdateDialog() {
        dialog = new UpdataDialog(activity)
                .setVersionCode("当前版本" + VersionUtils.getVersionName(activity) + "  更新版本" + versionCode)
                .setMessage(versionDesc)
                .setOnListener(new UpdataDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // A positive progress blocks a second concurrent download; the URL is
                            // the value checkUpdate stored in Constant.
                            if (progress > 0) {
                                ToastUtils.showToast(activity, "更新中");
                            } else {
                                downloader.download(Constant.APP_DOWN_URL);
                            }
                        }
                    }
                });
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }


    @Override
    public void onProgress(int progress) {
        this.progress = progress;
        if (dialog != null) {
            // At 100 the dialog is dismissed rather than updated. Below that, the bar and message
            // text show the percentage, and the dialog is reopened if the user had closed it.
            if (progress == 100) {
                dialog.dismiss();
            } else {
                dialog.setProgress(progress);
                dialog.getMessageView().setText("下载进度" + String.valueOf(progress) + "%");
                if (!dialog.isShowing()) {
                    dialog.show();//显示dialog
                }
            }
        }
    }

    @Override
    public void onDownloaded(File file) {
        // A package whose name or signing certificates differ from the installed app is rejected
        // through onError, which also clears progress.
        if (!isSignedLikeInstalledApp(file)) {
            onError("安装包校验失败");
            return;
        }
        try {
            // The authority must match the FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException, which lands in the catch below.
            String authority = activity.getPackageName() + ".fileProvider";//7.0 file:///URI转content://URI标准写法
            Uri uri = FileProvider.getUriForFile(activity, authority, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
            // The app kills its own process right after handing the package to the installer.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {
        progress = 0;
        ToastUtils.showToast(activity, msg);
    }

    /**
     * True only when the archive parses, declares this app's package name, and both the archive
     * and the installed app have non-empty signature sets that are equal; comparing as sets makes
     * order and duplicates irrelevant.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || archiveSigs.length == 0 || installedSigs == null || installedSigs.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 比较版本号
     *
     * @param currentVersion 比较版本前
     * @param newerVersion   比较版本后
     * @return -1 前版本小于后版本 1 前版本大于后版本 0 版本相等（后版本不含"."时也返回0）
     */


    public static int compareVersion(String currentVersion, String newerVersion) {
        // Returns -1, 0 or 1 by comparing the dot-separated parts numerically. Despite their
        // names, the newer array holds the currentVersion parts and older holds the newerVersion
        // parts. A non-numeric part throws NumberFormatException.
        if (currentVersion.equals(newerVersion))//版本相等
            return 0;
        if (newerVersion.contains(".")) {
            String[] newer = currentVersion.split("\\.");
            String[] older = newerVersion.split("\\.");
            int minlength = Math.min(newer.length, older.length);//取最小长度值
            int diff = 0;
            int index = 0;
            for (index = 0; index < minlength; index++) {
                // Example: "1.2" vs "1.10" gives 2 - 10 = -8 at the second part, so the result is
                // -1.
                diff = Integer.parseInt(newer[index]) - Integer.parseInt(older[index]);
                if (diff != 0)//版本不相等
                    break;
            }
            // Extra trailing parts count only when non-zero: "1.2.0" vs "1.2" returns 0, while
            // "1.2.1" vs "1.2" returns 1.
            if (diff == 0) {//前面版本相等
                for (int i = index; i < newer.length; i++) {
                    if (Integer.parseInt(newer[i]) > 0)
                        return 1;
                }
                for (int i = index; i < older.length; i++) {
                    if (Integer.parseInt(older[i]) > 0)
                        return -1;
                }
                return 0;
            } else {//版本不相等
                return diff > 0 ? 1 : -1;
            }
        } else {
            // A newerVersion without a dot returns 0 whatever its value, e.g. "1.0" vs "2".
            return 0;
        }
    }

}
