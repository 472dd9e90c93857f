/*
 * Robolectric tests of the web-view screen that shows a PDF through the bundled pdf.html asset,
 * with the PDF's address as its query string. A bare activity serves as the caller, and the
 * screen's static starters are called on it. next opens what they started, and loaded reads the
 * WebView's last loaded URL. Signing flows wait out the screen's 10 s countdown, then sign and
 * confirm the success dialog, which finishes the screen. The checks cover the title, the loaded
 * URL, the backend requests, the stored contract path and the events recorded as "event:" plus a
 * code.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.my.freight.AccountTestSupport;
import com.my.freight.R;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util2.LatestToast;
import view.dialog.DisplayedDialog;

/** View a contract or policy PDF; sign the transport contract or the entrust agreement. */
@RunWith(RobolectricTestRunner.class)
public class CommWebViewActivityTest extends AccountTestSupport {

    /**
     * Only a context for the static starters; nothing is shown in it.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    private static String loaded(Activity screen) {
        // Null until the web view loads something, which is why a test polls it before reading.
        return shadowOf((WebView) screen.findViewById(R.id.wv_ad)).getLastLoadedUrl();
    }

    /** The 10 s countdown runs out; then "确认签署" is tapped and the success dialog confirmed. */
    private void signAndConfirm(Activity screen) throws Exception {
        // The pattern accepts 10 or 9, since a second may pass before the check.
        assertTrue(text(screen, R.id.tv_sure).matches("确认签署（(10|9)\\)"));
        // Running the main looper 10 s forward ends the countdown, after which the button reads
        // plain text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("确认签署", text(screen, R.id.tv_sure));
        tap(screen, R.id.tv_sure);
        await(() -> ShadowDialog.getLatestDialog() instanceof DisplayedDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("合同签署成功，可以去接单啦！", ((TextView) done.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("去接单", ((TextView) done.findViewById(R.id.tv_dialog_positive)).getText().toString());
        // Confirming finishes the screen, checked next.
        done.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void viewsContractPdfReadOnly() throws Exception {
        String url = "https://files.freight.example/android/apk/20211203/21_1638525121275.pdf";
        CommWebViewActivity.viewLocalContract(caller, true, url);
        Activity screen = next(caller);
        assertEquals("协议预览", text(screen, R.id.title_name));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_sure).getVisibility());
        assertEquals("file:///android_asset/pdf.html?" + url, loaded(screen));
        // The three viewer assets must exist and be non-empty for pdf.html to render.
        for (String asset : new String[]{"pdf.html", "pdf.min.js", "pdf.worker.min.js"}) {
            assertTrue(screen.getAssets().open(asset).available() > 0);
        }

        // An empty address is refused with a toast.
        CommWebViewActivity.viewLocalContract(caller, true, "");
        next(caller);
        assertEquals("合同信息有误，请退出重试", LatestToast.text());
    }

    @Test
    public void signsTransportContract() throws Exception {
        Map<String, Object> user = login("13500135000", "abc12345", "123456");
        CommWebViewActivity.startNormalContract(caller);
        Activity screen = next(caller);
        assertEquals("网货托运合同签署", text(screen, R.id.title_name));
        await(() -> loaded(screen) != null);
        // Strips the viewer prefix to get the contract address the backend returned.
        String pdf = loaded(screen).substring("file:///android_asset/pdf.html?".length());
        assertEquals(String.valueOf(store.getUserId()), backend.lastRequest("/user/api/v1/tmsDriverContract/driverContract").param("userId"));
        // ISO-8859-1 maps each byte to one char, so this compares the file's first bytes exactly
        // with the PDF header.
        assertTrue(new String(backend.file(pdf), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        signAndConfirm(screen);
        // The update request's row holds just the user id and the contract address, in that order.
        assertEquals("{userId=" + store.getUserId() + ", userContractImg=" + pdf + "}", backend.lastRequest("/user/v1/tmsUser/update").row().toString());
        assertEquals(pdf, user.get("userContractImg"));
        // The address is also kept on the user row and in the local store.
        assertEquals(pdf, store.getContractPath());
        assertEquals(Collections.singletonList("event:2008"), events);
    }

    @Test
    public void signsEntrustAgreementOfAnOrder() throws Exception {
        login("13500135000", "abc12345", "123456");
        store.setIdName("张三");
        store.setIdNumber("110101199001011234");
        String pdf = backend.storeFile("shippingContract.pdf", "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        CommWebViewActivity.startOutsourcedContract(caller, pdf);
        Activity screen = next(caller);
        assertEquals("货物委托运输协议", text(screen, R.id.title_name));
        assertEquals("file:///android_asset/pdf.html?" + pdf, loaded(screen));

        signAndConfirm(screen);
        backend.Request sent = backend.lastRequest("/user/v1/contract/areaSign");
        // Name and ID number come from the stored profile, and owner type "2" is sent with the PDF
        // and the user id.
        assertEquals(Arrays.asList("张三", "110101199001011234", "2", pdf, String.valueOf(store.getUserId())),
                Arrays.asList(sent.param("name"), sent.param("idNo"), sent.param("ownerType"), sent.param("pdf"), sent.param("ownerId")));
        assertEquals(Collections.singletonList("event:2010"), events);
    }

    @Test
    public void refusesUnknownTypeAndMissingContract() throws Exception {
        // Started with no type, the screen is refused with a toast.
        start(CommWebViewActivity.class, null);
        assertEquals("合同类型有误，请退出重试", LatestToast.text());

        CommWebViewActivity.startOutsourcedContract(caller, "");
        Activity screen = next(caller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // With an empty contract, signing after the countdown is refused and no request reaches
        // the backend.
        tap(screen, R.id.tv_sure);
        assertEquals("合同未加载成功，请稍后重试！", LatestToast.text());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void showsRegistrationProcessPdf() {
        RedWebViewActivity.start(caller);
        Activity screen = next(caller);
        assertEquals("登记流程", text(screen, R.id.title_name));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_sure).getVisibility());
        // This screen loads a fixed PDF address and hides the sign button.
        assertEquals("file:///android_asset/pdf.html?http://freight-api.example/static/Template/tax.pdf", loaded(screen));
    }
}
