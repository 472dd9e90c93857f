/*
 * Runs UpdateManager's check against a fake backend inside Robolectric. checkAndDownload serves
 * version 1.1, waits for the update dialog, registers what the downloaded file will look like as a
 * package archive, taps update, and checks the saved bytes. The tests then check the install
 * intent or the refusal toast. They also check that an equal or older server version shows no
 * dialog.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.my.freight.AppTestSupport;
import com.my.freight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util2.LatestToast;
import http.utils.Constant;
import view.dialog.UpdataDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check as LoginActivity runs it (UpdateManager.getInstance(activity).checkUpdate()); the
 * installed version is the manifest's versionName 1.0.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest extends AppTestSupport {

    private static final byte[] APK = "apk-bytes".getBytes(StandardCharsets.UTF_8);
    private static final Signature SIGNATURE = new Signature("0102");

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The installed app and every fake archive get the same SIGNATURE, so in these tests only
        // the archive's package name differs between the accepted and refused cases.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[]{SIGNATURE};
    }

    /** Checks, then taps "立即更新" with the downloaded file reading as the given package. */
    private File checkAndDownload(String packageName) throws Exception {
        backend.setVersion("1.1", "修复已知问题", APK);
        UpdateManager.getInstance(activity).checkUpdate();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        UpdataDialog dialog = (UpdataDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前版本1.0  更新版本1.1", ((TextView) dialog.findViewById(R.id.tv_version_code)).getText().toString());
        assertEquals("修复已知问题", dialog.getMessageView().getText().toString());

        String url = Constant.APP_DOWN_URL;
        // The expected file name is the part of APP_DOWN_URL after the last '/', placed in the
        // app's external Downloads directory. For example, a URL ending in /x.apk gives x.apk.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url.substring(url.lastIndexOf('/') + 1));
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = new Signature[]{SIGNATURE};
        // The archive info is registered before the tap, so it is in place whenever the download
        // finishes and the file is inspected.
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(file.getAbsolutePath(), archive);
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        // Waits until the dialog closes, then idles the main looper so work posted to it runs
        // before the file is read and the intents are checked.
        await(() -> !dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
        return file;
    }

    @Test
    public void newerServerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        checkAndDownload("com.my.freight");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.my.freight.fileProvider", install.getData().getAuthority());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The version query must have sent clientId "1".
        assertEquals("1", backend.lastRequest("/user/v1/appVersion/pub/queryVersion").param("clientId"));
    }

    @Test
    public void equalOrOlderServerVersionShowsNoDialog() throws Exception {
        for (String version : new String[]{"1.0", "0.9"}) {
            backend.setVersion(version, "", APK);
            int before = backend.requests("/user/v1/appVersion/pub/queryVersion").size();
            UpdateManager.getInstance(activity).checkUpdate();
            // Waiting for both a new request and the stored server version makes sure the response
            // has been handled before asserting that no dialog appeared. A request count alone
            // could pass before the reply is processed.
            await(() -> backend.requests("/user/v1/appVersion/pub/queryVersion").size() > before
                    && version.equals(Constant.APP_SERVER_VSESION));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void downloadOfAnotherPackageIsRefused() throws Exception {
        checkAndDownload("com.other.app");
        assertEquals("安装包校验失败", LatestToast.text());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
