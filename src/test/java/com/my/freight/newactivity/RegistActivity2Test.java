/*
 * Drives the registration screen through its SMS code and password checks. The first test types a
 * phone number, asks for a code and sees the countdown start, then enters matching passwords and
 * the code the backend issued for that phone. It then checks the register request, the stored user
 * and the saved session name and mobile. The second test taps register with one field at a time
 * missing or wrong and reads each toast, confirming nothing reaches the backend until a code is
 * typed.
 */
package com.my.freight.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.my.freight.AccountTestSupport;
import com.my.freight.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.LatestToast;

/** Register from the log-in screen's "注册". */
@RunWith(RobolectricTestRunner.class)
public class RegistActivity2Test extends AccountTestSupport {

    private static final String PHONE = "13800138000";

    @Test
    public void registersWithSmsCodeAndPassword() throws Exception {
        RegistActivity2 screen = start(RegistActivity2.class, null);
        type(screen, R.id.ed_tel, PHONE);
        tap(screen, R.id.tv_send_code);
        // Sending the code answers asynchronously, so the test waits for the toast before reading
        // the countdown label, which starts at 60 with the button disabled.
        awaitToast("验证码发送成功");
        assertEquals("重新获取(60)", text(screen, R.id.tv_send_code));
        assertFalse(screen.findViewById(R.id.tv_send_code).isEnabled());

        type(screen, R.id.ed_password, "abc12345");
        type(screen, R.id.ed_password2, "abc12345");
        // The code is read back from the backend for this phone, so the request carries the one
        // the server expects.
        type(screen, R.id.et_code, backend.smsCode(PHONE));
        tap(screen, R.id.tv_regist);
        // The screen finishing is the sign that registration succeeded; the toast, request and
        // stored-user checks only hold after it.
        await(screen::isFinishing);

        assertEquals("注册成功", LatestToast.text());
        backend.Request sent = backend.lastRequest("/user/v1/register/carOwner");
        // Joining both parameters lets one assertion compare the mobile and password together.
        assertEquals(PHONE + " abc12345", sent.param("mobile") + " " + sent.param("pwd"));
        Map<String, Object> user = backend.userByMobile(PHONE);
        assertEquals("abc12345", user.get("userLoginPwd"));
        assertEquals(PHONE, store.getUserName());
        assertEquals(PHONE, store.getUserMobile());
    }

    @Test
    public void checksFieldsInOrderAndShowsServerRefusal() throws Exception {
        RegistActivity2 screen = start(RegistActivity2.class, null);
        // Each tap stops at the first failing check, so the order tested is phone, password
        // present, passwords equal, password format, then code.
        tap(screen, R.id.tv_regist);
        assertEquals("请输入手机号", LatestToast.text());
        type(screen, R.id.ed_tel, PHONE);
        tap(screen, R.id.tv_regist);
        assertEquals("请输入8-20位字母数字密码", LatestToast.text());

        type(screen, R.id.ed_password, "abc12345");
        type(screen, R.id.ed_password2, "abc123456");
        tap(screen, R.id.tv_regist);
        assertEquals("密码输入不一致", LatestToast.text());

        // The four passwords are letters only, digits only, six characters and one with an
        // underscore; each gets the close icon as the right-hand drawable (index 2) and the format
        // toast.
        for (String broken : new String[]{"abcdefgh", "12345678", "abc123", "abc_12345"}) {
            type(screen, R.id.ed_password, broken);
            type(screen, R.id.ed_password2, broken);
            assertEquals(R.mipmap.w_close_icon, shadowOf(((EditText) screen.findViewById(R.id.ed_password)).getCompoundDrawables()[2]).getCreatedFromResId());
            tap(screen, R.id.tv_regist);
            assertEquals("密码应由字母数字组成，长度为8-20位", LatestToast.text());
        }
        type(screen, R.id.ed_password, "abc12345");
        type(screen, R.id.ed_password2, "abc12345");
        assertEquals(R.mipmap.w_correct_icon, shadowOf(((EditText) screen.findViewById(R.id.ed_password2)).getCompoundDrawables()[2]).getCreatedFromResId());
        tap(screen, R.id.tv_regist);
        assertEquals("请输入验证码", LatestToast.text());
        // Every refusal so far happened on the device, so the backend has recorded no request.
        assertTrue(backend.requests().isEmpty());

        // The server refuses this code, so the screen stays open and no user exists for the phone.
        type(screen, R.id.et_code, "000000");
        tap(screen, R.id.tv_regist);
        awaitToast("验证码错误");
        assertFalse(screen.isFinishing());
        assertNull(backend.userByMobile(PHONE));
    }
}
