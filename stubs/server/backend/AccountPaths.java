// Stand-in for the freight platform's backend (not available here): passwords, the bound
// mobile and the contracts.
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Passwords, the bound mobile, the user's contract fields (SettingPassWordActivity,
 * SettingPayPwdActivity, SettingPhoneActivity, CommWebViewActivity, OrderDetailActivity). What they
 * change is kept in the user's row, so the next log-in needs the new password. Contracts are PDFs
 * made from what the app sent and served from here; signed entrust agreements are kept in the
 * "contract" table.
 */
final class AccountPaths {

    private AccountPaths() {
    }

    static void install(Backend b) {
        b.on("/user/v1/tmsUser/updateUserLoginPwdByCode", req -> {
            Map<String, Object> user = b.userByMobile(req.param("userMobile"));
            if (user == null) return Backend.error(Backend.FAIL, "该手机号未注册");
            if (!b.useSmsCode(req.param("userMobile"), req.param("code"))) return Backend.error(Backend.FAIL, "验证码错误");
            user.put("userLoginPwd", req.param("newUserLoginPwd"));
            return Backend.ok(null, "密码重置成功");
        });
        b.on("/user/v1/tmsUser/updateUserLoginPwd", req -> {
            Map<String, Object> user = b.currentUser(req);
            if (user == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            Backend.Reply refused = check(b, req, user, "oldUserLoginPwd", "userLoginPwd", "原登录密码错误");
            if (refused != null) return refused;
            user.put("userLoginPwd", req.param("newUserLoginPwd"));
            return Backend.ok(null, "登录密码修改成功");
        });
        b.on("/user/v1/tmsUser/updateUserPayPwd", req -> {
            Map<String, Object> user = b.currentUser(req);
            if (user == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            Backend.Reply refused = check(b, req, user, "oldUserPayPwd", "userPayPwd", "原支付密码错误");
            if (refused != null) return refused;
            user.put("userPayPwd", req.param("newUserPayPwd"));
            return Backend.ok(null, "支付密码设置成功");
        });
        b.on("/user/v1/tmsUser/updateUserMobile", req -> {
            Map<String, Object> user = b.currentUser(req);
            if (user == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            String old = req.param("oldUserMobile");
            if (old != null) {
                if (!old.equals(user.get("userMobile"))) return Backend.error(Backend.FAIL, "手机号与当前账号不符");
                if (!b.useSmsCode(old, req.param("code"))) return Backend.error(Backend.FAIL, "验证码错误");
                return Backend.ok(null, "验证成功");
            }
            String mobile = req.param("newUserMobile");
            Map<String, Object> other = b.userByMobile(mobile);
            if (other != null && other != user) return Backend.error(Backend.FAIL, "该手机号已注册");
            if (!b.useSmsCode(mobile, req.param("code"))) return Backend.error(Backend.FAIL, "验证码错误");
            user.put("userMobile", mobile);
            return Backend.ok(null, "手机号修改成功，请重新登录");
        });
        b.on("/user/v1/tmsUser/update", req -> {
            Map<String, Object> user = b.users().update(req.param("userId"), req.row());
            return user == null ? Backend.error(Backend.FAIL, "用户不存在") : Backend.ok(null, "修改成功");
        });
        b.on("/user/api/v1/tmsDriverContract/driverContract", req -> {
            Map<String, Object> user = b.users().find(req.param("userId"));
            if (user == null) return Backend.error(Backend.FAIL, "用户不存在");
            List<String> lines = new ArrayList<>();
            lines.add("网络货运托运合同");
            lines.add("承运人: " + text(user.get("userName")));
            lines.add("手机号: " + text(user.get("userMobile")));
            lines.add("日期: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return Backend.ok(b.storeFile("driverContract_" + user.get("userId") + ".pdf", pdf(lines)));
        });
        b.on("/user/api/v1/tmsDriverContract/doContract", req -> {
            List<String> lines = new ArrayList<>();
            lines.add("货物委托运输协议");
            for (Map.Entry<String, Object> field : req.row().entrySet()) lines.add(field.getKey() + ": " + field.getValue());
            return Backend.ok(b.storeFile(req.param("contractCode") + ".pdf", pdf(lines)));
        });
        b.on("/user/v1/contract/areaSign", req -> {
            if (req.param("pdf") == null || req.param("pdf").isEmpty()) return Backend.error(Backend.FAIL, "合同不能为空");
            b.table("contract").add(req.row());
            return Backend.ok(null, "签署成功");
        });
        b.on("/user/v1/contract/checkContractStatus", req -> {
            Map<String, Object> signed = null;
            for (Map<String, Object> row : b.rows("contract", "ownerId", req.param("userId"))) {
                if (text(row.get("ownerType")).equals(req.param("ownerType"))) signed = row;
            }
            return signed == null ? Backend.ok(1, "未签署") : Backend.ok(3, text(signed.get("pdf")));
        });
    }

    /** Refuses a change unless the old value (param oldKey, against the user's key) or the SMS code is right. */
    private static Backend.Reply check(Backend b, Request req, Map<String, Object> user, String oldKey, String key, String wrong) {
        if (req.param(oldKey) != null) {
            return req.param(oldKey).equals(user.get(key)) ? null : Backend.error(Backend.FAIL, wrong);
        }
        if (req.param("code") != null) {
            String mobile = req.param("userMobile");
            if (!text(user.get("userMobile")).equals(mobile)) return Backend.error(Backend.FAIL, "手机号与当前账号不符");
            return b.useSmsCode(mobile, req.param("code")) ? null : Backend.error(Backend.FAIL, "验证码错误");
        }
        return null;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A one-page PDF holding the lines (STSong-Light, UniGB-UCS2-H, so Chinese reads). */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 20 TL 50 790 Td");
        for (String line : lines) {
            content.append(" <");
            for (byte one : line.getBytes(StandardCharsets.UTF_16BE)) content.append(String.format("%02X", one));
            content.append("> Tj T*");
        }
        content.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 7 0 R >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [5 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 6 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 4 /FontBBox [-25 -254 1000 880]"
                        + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
