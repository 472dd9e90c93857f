/*
 * Exercises the login password screen in its reset mode (from login or from the change screen) and
 * its change mode (from settings). Resets send an SMS code that the fake backend records, then a
 * new password typed twice. A change sends the old and new passwords. A final test walks the input
 * checks in the order the screen runs them and shows none of them sends a request. Success is
 * checked through the toast, the shared events list and the backend user row.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.my.freight.AccountTestSupport;
import com.my.freight.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.LatestToast;

/** Reset a forgotten login password, and set or change it from the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingPassWordActivityTest extends AccountTestSupport {

    private static final String PHONE = "13900139000";

    /**
     * The "intentType" int extra selects the mode: 3 is the forgotten-password reset, 1 the change
     * screen, and 0 is what settings sends when no login password is stored.
     */
    private static Bundle intentType(int type) {
        Bundle extras = new Bundle();
        extras.putInt("intentType", type);
        return extras;
    }

    private static Bundle settings() {
        Bundle extras = new Bundle();
        extras.putString("type", "1");
        return extras;
    }

    /**
     * Fills both new-password boxes; the screen compares them before sending.
     */
    private void newPassword(Activity screen, String pwd, String again) {
        type(screen, R.id.et_setting_new_pwd, pwd);
        type(screen, R.id.et_setting_new_pwd_ag, again);
    }

    @Test
    public void resetsForgottenPasswordFromLogin() throws Exception {
        // user() rather than login() seeds the account without a session, matching a reset started
        // from the login screen.
        Map<String, Object> user = user(PHONE, "old12345", "");
        SettingPassWordActivity screen = start(SettingPassWordActivity.class, intentType(3));
        assertEquals("重置登录密码", text(screen, R.id.title_name));
        type(screen, R.id.et_resetting_phone, PHONE);
        tap(screen, R.id.tv_resetting_phone_verify);
        awaitToast("发送成功");
        // After a sent code the button shows a 60-second countdown, and tapping it again sends
        // nothing: only one SMS request is recorded.
        assertEquals("60S", text(screen, R.id.tv_resetting_phone_verify));
        tap(screen, R.id.tv_resetting_phone_verify);
        assertEquals("验证码已发送", LatestToast.text());
        assertEquals(1, backend.requests("/auth/v1/sms/code").size());

        type(screen, R.id.et_resetting_verify, backend.smsCode(PHONE));
        newPassword(screen, "new12345", "new12345");
        tap(screen, R.id.btn_sure);
        await(screen::isFinishing);
        assertEquals("密码重置成功", LatestToast.text());
        assertEquals(Collections.singletonList("event:2008"), events);
        assertEquals("new12345", user.get("userLoginPwd"));
        // The reset request carries no Authorization header, since no one is logged in.
        assertNull(backend.lastRequest("/user/v1/tmsUser/updateUserLoginPwdByCode").header("Authorization"));
    }

    @Test
    public void changesLoginPasswordFromSettings() throws Exception {
        Map<String, Object> user = login(PHONE, "old12345", "");
        SettingActivity settings = start(SettingActivity.class, settings());
        tap(settings, R.id.setting_login);
        Activity screen = next(settings);
        assertEquals("修改登录密码", text(screen, R.id.title_name));
        type(screen, R.id.et_setting_cor_pwd, "old12345");
        newPassword(screen, "new12345", "new12345");
        tap(screen, R.id.btn_sure);
        await(screen::isFinishing);

        assertEquals("登录密码修改成功", LatestToast.text());
        assertEquals(Collections.singletonList("event:2008"), events);
        // The change request holds just the old and new passwords.
        assertEquals("{oldUserLoginPwd=old12345, newUserLoginPwd=new12345}", backend.lastRequest("/user/v1/tmsUser/updateUserLoginPwd").row().toString());
        assertEquals("new12345", user.get("userLoginPwd"));

        // With the stored login password emptied, the settings row must open the screen in mode 0
        // instead of the change mode.
        store.setUserLoginPwd("");
        tap(settings, R.id.setting_login);
        assertEquals(0, shadowOf(settings).getNextStartedActivity().getIntExtra("intentType", -1));
    }

    @Test
    public void resetsWithStoredPhoneFromChangeScreen() throws Exception {
        Map<String, Object> user = login(PHONE, "old12345", "");
        SettingPassWordActivity change = start(SettingPassWordActivity.class, intentType(1));
        // The forgot-password link closes the change screen and opens the reset form.
        tap(change, R.id.tv_setting_cor_pwd);
        assertTrue(change.isFinishing());
        Activity screen = next(change);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_resetting).getVisibility());
        // The reset form is prefilled from the stored mobile and grouped 3-4-4 for display, so
        // "13900139000" shows as "139 0013 9000".
        assertEquals("139 0013 9000", text(screen, R.id.et_resetting_phone));
        // The prefilled number cannot be focused, so it cannot be edited here; the code is sent to
        // it without typing a phone.
        assertFalse(screen.findViewById(R.id.et_resetting_phone).isFocusable());

        tap(screen, R.id.tv_resetting_phone_verify);
        awaitToast("发送成功");
        newPassword(screen, "new12345", "new12345");
        tap(screen, R.id.btn_sure);
        assertEquals("请输入验证码", LatestToast.text());
        type(screen, R.id.et_resetting_verify, "000000");
        tap(screen, R.id.btn_sure);
        awaitToast("验证码错误");
        // A wrong code keeps the screen open, so the right code can be retried on the same form.
        assertFalse(screen.isFinishing());

        type(screen, R.id.et_resetting_verify, backend.smsCode(PHONE));
        tap(screen, R.id.btn_sure);
        await(screen::isFinishing);
        assertEquals(PHONE, backend.lastRequest("/user/v1/tmsUser/updateUserLoginPwd").param("userMobile"));
        assertEquals("new12345", user.get("userLoginPwd"));
    }

    @Test
    public void refusesBadInputBeforeSending() throws Exception {
        login(PHONE, "old12345", "");
        SettingPassWordActivity screen = start(SettingPassWordActivity.class, intentType(1));
        // The checks run in this order: empty old password, wrong old password, empty new
        // password, mismatch, then the format rule.
        tap(screen, R.id.btn_sure);
        assertEquals("请输入原登录密码", LatestToast.text());
        type(screen, R.id.et_setting_cor_pwd, "wrong123");
        tap(screen, R.id.btn_sure);
        // The old password is compared without any request, as the empty request log at the end
        // shows.
        assertEquals("原登录密码输入错误", LatestToast.text());
        type(screen, R.id.et_setting_cor_pwd, "old12345");
        tap(screen, R.id.btn_sure);
        // An empty new password shows the format hint rather than a separate empty message.
        assertEquals("8-20位大小写字母加数字混合密码", LatestToast.text());
        newPassword(screen, "new12345", "new123456");
        tap(screen, R.id.btn_sure);
        assertEquals("两次输入密码不匹配", LatestToast.text());
        newPassword(screen, "newpassword", "newpassword");
        // Typing into the new password box shows a close icon as its right compound drawable,
        // index 2 in left, top, right, bottom order.
        assertEquals(R.mipmap.w_close_icon, shadowOf(((EditText) screen.findViewById(R.id.et_setting_new_pwd)).getCompoundDrawables()[2]).getCreatedFromResId());
        tap(screen, R.id.btn_sure);
        // "newpassword" has letters only, so it fails the letters-and-digits rule though its
        // length of 11 is within 8 to 20.
        assertEquals("密码应由字母数字组成，长度为8-20位", LatestToast.text());
        // Every refusal above is local; nothing reaches the backend.
        assertTrue(backend.requests().isEmpty());
    }
}
