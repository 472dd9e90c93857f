// Stand-in for the freight platform's backend (not available here): sign-up, log-in, user info,
// app version and upload paths.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of sign-up and log-in (RegistActivity2, LoginActivity), user info, version check and
 * uploads. appUserInfo is computed from what is stored: the user's row in {@link Backend#users()}
 * (tmsUser), its roleId/roleName (roleList), and the rows whose userId is the user's in the
 * collections named tmsUserDriver, tmsUserIdcard, tmsCarCaptain (first row) and tmsUserCarBean,
 * tmsUserBindBanks (all rows), which other areas fill.
 */
final class UserPaths {

    private UserPaths() {
    }

    static void install(Backend b) {
        b.on("/auth/v1/sms/code", req -> {
            String mobile = req.param("mobile");
            if (mobile == null || mobile.isEmpty()) return Backend.error(Backend.FAIL, "请输入手机号");
            b.newSmsCode(mobile);
            return Backend.ok(mobile, "发送成功");
        });
        b.on("/user/v1/register/carOwner", req -> {
            String mobile = req.param("mobile");
            if (b.userByMobile(mobile) != null) return Backend.error(Backend.FAIL, "该手机号已注册");
            if (!b.useSmsCode(mobile, req.param("code"))) return Backend.error(Backend.FAIL, "验证码错误");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userName", mobile);
            user.put("userMobile", mobile);
            user.put("userLoginPwd", req.param("pwd"));
            user.put("groupId", 0);
            user.put("confirmStatus", 0);
            user.put("roleId", 8);
            user.put("roleName", "司机");
            return Backend.ok(b.users().add(user).get("userId"), "注册成功");
        });
        b.on("/auth/api/v1/app/username/token", req -> {
            String name = req.param("username");
            Map<String, Object> user = b.users().first("userName", name);
            if (user == null) user = b.userByMobile(name);
            if (user == null || !String.valueOf(user.get("userLoginPwd")).equals(req.param("password"))) {
                return Backend.error(Backend.FAIL, "用户名或密码错误");
            }
            return token(b, user);
        });
        b.on("/auth/v1/app/mobile/token", req -> {
            Map<String, Object> user = b.userByMobile(req.param("mobile"));
            if (user == null) return Backend.error(Backend.FAIL, "该手机号未注册");
            if (!b.useSmsCode(req.param("mobile"), req.param("smsCode"))) return Backend.error(Backend.FAIL, "验证码错误");
            return token(b, user);
        });
        b.on("/auth/v1/logout", req -> {
            b.dropToken(req.token());
            return new LinkedHashMap<String, Object>();
        });
        b.on("/user/v1/tmsUser/appUserInfo", req -> {
            Map<String, Object> user = b.currentUser(req);
            if (user == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            Object id = user.get("userId");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("tmsUser", user);
            Map<String, Object> role = new LinkedHashMap<>();
            role.put("roleId", user.get("roleId"));
            role.put("roleName", user.get("roleName"));
            List<Object> roles = new ArrayList<>();
            roles.add(role);
            info.put("roleList", roles);
            for (String one : new String[]{"tmsUserDriver", "tmsUserIdcard", "tmsCarCaptain"}) {
                List<Map<String, Object>> rows = b.rows(one, "userId", id);
                info.put(one, rows.isEmpty() ? null : rows.get(0));
            }
            info.put("tmsUserCarBean", b.rows("tmsUserCarBean", "userId", id));
            info.put("tmsUserBindBanks", b.rows("tmsUserBindBanks", "userId", id));
            return info;
        });
        b.on("/user/v1/appVersion/pub/queryVersion", req -> b.version);
        Backend.Handler upload = req -> {
            Map<String, Object> data = b.upload(req);
            if (data == null) return Backend.error(Backend.FAIL, "请选择文件");
            for (Backend.UploadAnswer answer : b.uploadAnswers) answer.fill(req, data);
            return data;
        };
        b.on("/order/v1/pub/upload/upLoadImg", upload);
        b.on("/order/v1/pub/upload/upLoadPicture", upload);
    }

    private static Object token(Backend b, Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", b.issueToken(user.get("userId")));
        data.put("token_type", "bearer");
        return Backend.ok(data, "登录成功");
    }
}
