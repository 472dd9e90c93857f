/*
 * Covers the payment password screen in its set, change and SMS reset modes, each driven through
 * the keypad dialog that opens when a password box is tapped. The mode follows the logged-in
 * account: with no stored pay password the screen sets one, otherwise it changes it, and the
 * change screen links to the reset form. Each test checks the toasts the screen shows, the request
 * row sent to the backend and the stored pay password.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Set, change or reset the payment password with the keypad dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingPayPwdActivityTest extends AccountTestSupport {

    private static final String PHONE = "13700137000";

    /**
     * Opens settings in type "1", taps the payment password row and returns the screen it starts,
     * whose mode depends on the logged-in account.
     */
    private Activity fromSettings() {
        Bundle extras = new Bundle();
        extras.putString("type", "1");
        SettingActivity settings = start(SettingActivity.class, extras);
        tap(settings, R.id.setting_pay_word);
        return next(settings);
    }

    /** Taps the box, then the keys on the keypad it opens. */
    private static void pin(Activity screen, int box, String keys) {
        tap(screen, box);
        keys(keys);
    }

    @Test
    public void setsPayPasswordFromSettings() throws Exception {
        Map<String, Object> user = login(PHONE, "abc12345", "");
        Activity screen = fromSettings();
        assertEquals("设置支付密码", text(screen, R.id.title_name));
        // With no stored pay password the old-password row is hidden and the title reads as
        // setting one.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_setting_cor_pay_pwd).getVisibility());

        tap(screen, R.id.setting_pwv);
        Dialog keypad = ShadowDialog.getLatestDialog();
        assertEquals("设置支付密码", ((TextView) keypad.findViewById(R.id.tv_pwd_title)).getText().toString());
        keys("123456");
        // Six keys complete the password, which closes the keypad and fills the box.
        assertFalse(keypad.isShowing());
        assertEquals("123456", text(screen, R.id.setting_pwv));
        pin(screen, R.id.setting_pwv_ag, "123456");
        tap(screen, R.id.btn_sure);
        await(screen::isFinishing);

        assertEquals("支付密码设置成功", LatestToast.text());
        assertEquals(Collections.singletonList("event:2008"), events);
        // Setting sends only the new password, with no old one.
        assertEquals("{newUserPayPwd=123456}", backend.lastRequest("/user/v1/tmsUser/updateUserPayPwd").row().toString());
        assertEquals("123456", user.get("userPayPwd"));
    }

    @Test
    public void changesPayPasswordAfterItsChecks() throws Exception {
        Map<String, Object> user = login(PHONE, "abc12345", "654321");
        Activity screen = fromSettings();
        assertEquals("修改支付密码", text(screen, R.id.title_name));
        assertEquals("新支付密码", text(screen, R.id.tv_setting_new_pay_pwd));

        tap(screen, R.id.btn_sure);
        assertEquals("请输入原支付密码", LatestToast.text());
        // Keys add to what the box holds: five digits give the six-digit toast.
        pin(screen, R.id.setting_pwv_pay_old, "65432");
        tap(screen, R.id.btn_sure);
        assertEquals("支付密码为6位数字", LatestToast.text());
        // Adding "0" makes 654320, which is six digits but not the stored 654321.
        pin(screen, R.id.setting_pwv_pay_old, "0");
        tap(screen, R.id.btn_sure);
        assertEquals("原支付密码输入错误", LatestToast.text());
        // "<" removes the last digit, so "<1" turns 654320 into 654321 and the check moves on to
        // the new password.
        pin(screen, R.id.setting_pwv_pay_old, "<1");
        tap(screen, R.id.btn_sure);
        assertEquals("请输入支付密码", LatestToast.text());
        pin(screen, R.id.setting_pwv, "111111");
        pin(screen, R.id.setting_pwv_ag, "111112");
        tap(screen, R.id.btn_sure);
        assertEquals("两次输入密码不匹配", LatestToast.text());
        // None of the refusals sends a request.
        assertTrue(backend.requests().isEmpty());

        // "<1" turns 111112 into 111111, matching the first box, so the change is sent with old
        // 654321 and new 111111.
        pin(screen, R.id.setting_pwv_ag, "<1");
        tap(screen, R.id.btn_sure);
        await(screen::isFinishing);
        assertEquals("{oldUserPayPwd=654321, newUserPayPwd=111111}", backend.lastRequest("/user/v1/tmsUser/updateUserPayPwd").row().toString());
        assertEquals("111111", user.get("userPayPwd"));
    }

    @Test
    public void resetsPayPasswordWithSmsCode() throws Exception {
        Map<String, Object> user = login(PHONE, "abc12345", "654321");
        Bundle extras = new Bundle();
        extras.putInt("intentType", 1);
        SettingPayPwdActivity change = start(SettingPayPwdActivity.class, extras);
        tap(change, R.id.tv_setting_cor_pay_pwd);
        assertTrue(change.isFinishing());
        Activity screen = next(change);
        assertEquals("重置支付密码", text(screen, R.id.title_name));

        tap(screen, R.id.tv_resetting_phone_verify);
        // Unlike the login password reset reached from its change screen, this form is not
        // prefilled, so sending a code without a phone is refused.
        assertEquals("请输入手机号", LatestToast.text());
        type(screen, R.id.et_resetting_phone, PHONE);
        tap(screen, R.id.tv_resetting_phone_verify);
        awaitToast("发送成功");
        assertEquals("60S", text(screen, R.id.tv_resetting_phone_verify));
        tap(screen, R.id.tv_resetting_phone_verify);
        assertEquals("验证码已发送", LatestToast.text());

        // Both new boxes are filled first, so the missing code is the only failing check.
        pin(screen, R.id.setting_pwv, "222222");
        pin(screen, R.id.setting_pwv_ag, "222222");
        tap(screen, R.id.btn_sure);
        assertEquals("请输入验证码", LatestToast.text());
        type(screen, R.id.et_resetting_verify, "000000");
        tap(screen, R.id.btn_sure);
        awaitToast("验证码错误");
        // A wrong code leaves the form open for a retry.
        assertFalse(screen.isFinishing());
        type(screen, R.id.et_resetting_verify, backend.smsCode(PHONE));
        tap(screen, R.id.btn_sure);
        await(screen::isFinishing);
        // The reset request names the account by mobile, and the backend row takes the new pay
        // password.
        assertEquals(PHONE, backend.lastRequest("/user/v1/tmsUser/updateUserPayPwd").param("userMobile"));
        assertEquals("222222", user.get("userPayPwd"));
    }
}
