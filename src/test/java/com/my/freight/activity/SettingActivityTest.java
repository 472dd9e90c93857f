/*
 * Checks the settings screen through the shared account support: logging out after a confirm
 * dialog, hiding account rows for type "2", and changing the bound mobile. That last flow runs in
 * two steps, first verifying the current number and then the new one, and ends in a forced logout.
 * Each test checks the screen's toasts and labels and then the fake backend's recorded requests,
 * the shared events list and the local store.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.my.freight.AccountTestSupport;
import com.my.freight.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util2.LatestToast;

/** The settings screen (Mine's "设置"): log out, change the bound mobile. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AccountTestSupport {

    private static final String PHONE = "13600136000";
    private static final String NEW_PHONE = "13611136111";

    /**
     * The "type" string extra picks the screen's mode; "1" shows the account rows and "2" hides
     * them.
     */
    private static SettingActivity settings(String type) {
        Bundle extras = new Bundle();
        extras.putString("type", type);
        return start(SettingActivity.class, extras);
    }

    @Test
    public void logsOutAfterConfirming() throws Exception {
        login(PHONE, "abc12345", "123456");
        SettingActivity screen = settings("1");
        assertEquals("V:1.9.5", text(screen, R.id.tv_version_code));
        tap(screen, R.id.tv_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出吗？", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        // Cancelling must only close the dialog: no request may have been sent yet.
        dialog.findViewById(R.id.tv_dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(backend.requests().isEmpty());

        tap(screen, R.id.tv_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        // Confirming sends the logout as a GET; the backend then no longer resolves a user for
        // that request, and the local token and user id are cleared to "" and -1.
        await(screen::isFinishing);
        backend.Request sent = backend.lastRequest("/auth/v1/logout");
        assertEquals("GET", sent.method);
        assertNull(backend.currentUser(sent));
        assertEquals(Collections.singletonList("logout:-99"), events);
        assertEquals("", store.getAccessToken());
        assertEquals(-1, store.getUserId());
    }

    @Test
    public void hidesAccountRowsForType2() {
        SettingActivity screen = settings("2");
        // Phone, pay password and login password rows are all gone for type "2".
        for (int row : new int[]{R.id.setting_phone, R.id.setting_pay_word, R.id.setting_login}) {
            assertEquals(View.GONE, screen.findViewById(row).getVisibility());
        }
    }

    @Test
    public void changesBoundMobileThenLogsOut() throws Exception {
        Map<String, Object> user = login(PHONE, "abc12345", "123456");
        SettingActivity settings = settings("1");
        tap(settings, R.id.setting_phone);
        Activity current = next(settings);
        assertEquals("验证当前手机号", text(current, R.id.title_name));
        tap(current, R.id.btn_next);
        assertEquals("请输入手机号", LatestToast.text());
        type(current, R.id.et_setting_phone, PHONE);
        // The first tap sends the code; a second tap during the countdown is refused with "验证码已发送"
        // instead of sending again.
        tap(current, R.id.tv_setting_phone_verify);
        awaitToast("发送成功");
        tap(current, R.id.tv_setting_phone_verify);
        assertEquals("验证码已发送", LatestToast.text());
        tap(current, R.id.btn_next);
        assertEquals("请输入验证码", LatestToast.text());
        // A wrong code is rejected by the backend, so the error toast has to be awaited; the right
        // code is then read from the fake backend.
        type(current, R.id.et_setting_verify, "000000");
        tap(current, R.id.btn_next);
        awaitToast("验证码错误");
        type(current, R.id.et_setting_verify, backend.smsCode(PHONE));
        tap(current, R.id.btn_next);
        await(current::isFinishing);
        // The first step sends only the old mobile and the code, in that order, as the row's
        // toString shows.
        assertEquals("{oldUserMobile=13600136000, code=" + backend.lastRequest("/user/v1/tmsUser/updateUserMobile").param("code") + "}",
                backend.lastRequest("/user/v1/tmsUser/updateUserMobile").row().toString());

        // Finishing the first step opens the new-number step.
        Activity fresh = next(current);
        assertEquals("验证新手机号", text(fresh, R.id.title_name));
        assertEquals("确定", text(fresh, R.id.btn_next));
        type(fresh, R.id.et_setting_phone, NEW_PHONE);
        tap(fresh, R.id.tv_setting_phone_verify);
        awaitToast("发送成功");
        type(fresh, R.id.et_setting_verify, backend.smsCode(NEW_PHONE));
        tap(fresh, R.id.btn_next);
        await(fresh::isFinishing);

        assertEquals(NEW_PHONE, backend.lastRequest("/user/v1/tmsUser/updateUserMobile").param("newUserMobile"));
        // The backend's user row and the local store both end up with the new number, and a logout
        // follows that clears the token.
        assertEquals(NEW_PHONE, user.get("userMobile"));
        assertNull(backend.currentUser(backend.lastRequest("/auth/v1/logout")));
        assertEquals(Collections.singletonList("logout:-99"), events);
        assertEquals(NEW_PHONE, store.getUserMobile());
        assertEquals("", store.getAccessToken());
    }
}
