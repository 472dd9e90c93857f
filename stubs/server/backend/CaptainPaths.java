// Stand-in for the freight platform's backend (not available here): motorcade captains, their
// members and join requests, captain statistics, in-transit waybills and the e-mail report.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Captains are rows of tmsCarCaptain (ids under carCaptainId) holding the user's userId, so that
 * appUserInfo reports them. A driver's tie to a captain is a row of tmsCaptainDriver (ids under
 * cdId) with joinStatus 0 (requested), 1 (member) or -1 (refused). Lists are read through the
 * captain's row and the driver's user, licence (tmsUserDriver) and car (tmsUserCarBean) rows, so they
 * show what those hold now. A captain's waybills are the rows of tmsShipping whose freight the
 * driver chose to have the captain collect (shippingPaySource 2, shippingPayUserId the captain's
 * userId).
 */
final class CaptainPaths {
    static final String CAPTAINS = "tmsCarCaptain";
    static final String MEMBERS = "tmsCaptainDriver";
    /** What a caller of user-side captain lists gets when the user opened no captain service. */
    static final int NOT_CAPTAIN = 20010;

    private CaptainPaths() {
    }

    static void install(Backend b) {
        b.on("/user/v1/tmsCaptain/createDriverCaptain", req -> {
            Object userId = req.param("userId");
            Map<String, Object> user = b.users().find(userId);
            if (user == null) return Backend.error(Backend.FAIL, "用户不存在");
            if (captainOf(b, userId) != null) return Backend.error(Backend.FAIL, "您已开通车队长业务");
            Map<String, Object> captain = new LinkedHashMap<>();
            captain.put("userId", user.get("userId"));
            captain.put("createUserId", user.get("userId"));
            captain.put("carCaptainName", filled(req.param("userName")) ? req.param("userName") : driverName(b, user));
            captain.put("carCaptainPhone", filled(req.param("userMobile")) ? req.param("userMobile") : user.get("userMobile"));
            captain.put("carCaptainStatus", 1);
            captain.put("noConfirmationEnable", 0);
            if (filled(req.param("bankNo"))) {
                captain.put("bankId", req.param("bankId"));
                captain.put("bankNo", req.param("bankNo"));
            }
            captain.put("createTime", now());
            b.table(CAPTAINS, "carCaptainId").add(captain);
            return Backend.ok(null, "开通成功");
        });
        b.on("/user/v1/tmsCaptain/driverCaptainList", req -> {
            List<Map<String, Object>> found = b.table(MEMBERS, "cdId").list();
            if (filled(req.param("userId"))) {
                Map<String, Object> captain = captainOf(b, req.param("userId"));
                if (captain == null) return Backend.error(NOT_CAPTAIN, "您还不是车队长");
                found = keep(found, "carCaptainId", captain.get("carCaptainId"));
            }
            if (filled(req.param("driverId"))) found = keep(found, "driverId", req.param("driverId"));
            if (filled(req.param("joinStatus"))) found = keep(found, "joinStatus", req.param("joinStatus"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> member : found) {
                Map<String, Object> row = memberRow(b, member);
                if (row != null && contains(row, "driverName", req.param("driverName"))
                        && contains(row, "carCaptainName", req.param("carCaptainName"))
                        && (!filled(req.param("carCaptainStatus")) || Table.text(row.get("carCaptainStatus")).equals(req.param("carCaptainStatus")))) {
                    rows.add(row);
                }
            }
            return Backend.page(rows, req);
        });
        b.on("/user/v1/tmsCaptain/findCarCaptainList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> captain : b.table(CAPTAINS, "carCaptainId").list()) {
                if (Table.text(captain.get("carCaptainStatus")).equals("1") && contains(captain, "carCaptainName", req.param("search"))) {
                    rows.add(captain);
                }
            }
            return Backend.page(rows, req);
        });
        b.on("/user/v1/tmsCaptain/applyAddCaptain", req -> {
            Map<String, Object> captain = b.table(CAPTAINS, "carCaptainId").find(req.param("carCaptainId"));
            if (captain == null) return Backend.error(Backend.FAIL, "车队不存在");
            Map<String, Object> tie = tie(b, captain, req.param("driverId"));
            if (tie != null && Table.text(tie.get("joinStatus")).equals("1")) return Backend.error(Backend.FAIL, "您已加入该车队");
            if (tie != null && Table.text(tie.get("joinStatus")).equals("0")) return Backend.error(Backend.FAIL, "已申请加入该车队，请等待审核");
            join(b, captain, req.param("driverId"), tie, 0);
            return Backend.ok(null, "申请成功");
        });
        b.on("/user/v1/tmsCaptain/joinCaptain", req -> {
            Map<String, Object> captain = b.table(CAPTAINS, "carCaptainId").find(req.param("carCaptainId"));
            if (captain == null) return Backend.error(NOT_CAPTAIN, "您还不是车队长");
            if (b.users().find(req.param("driverId")) == null) return Backend.error(Backend.FAIL, "驾驶员不存在");
            join(b, captain, req.param("driverId"), tie(b, captain, req.param("driverId")), 1);
            return Backend.ok(null, "添加成功");
        });
        b.on("/user/v1/tmsCaptain/agreeApply", req -> {
            Map<String, Object> values = new LinkedHashMap<>();
            values.put("joinStatus", req.intParam("joinStatus", -1));
            if (b.table(MEMBERS, "cdId").update(req.param("cdId"), values) == null) return Backend.error(Backend.FAIL, "申请不存在");
            return Backend.ok(null, req.intParam("joinStatus", -1) == 1 ? "已同意加入" : "已拒绝加入");
        });
        b.on("/user/v1/tmsCaptain/delRelation", req -> {
            if (b.table(MEMBERS, "cdId").del(req.param("cdId")) == null) return Backend.error(Backend.FAIL, "该驾驶员不在车队中");
            return Backend.ok(null, "删除成功");
        });
        b.on("/user/v1/tmsCaptain/updateNoConfirmation", req -> {
            // The app sends the captain's user id under carCaptainId.
            Map<String, Object> captain = captainOf(b, req.param("carCaptainId"));
            if (captain == null) return Backend.error(NOT_CAPTAIN, "您还不是车队长");
            captain.put("noConfirmationEnable", req.intParam("enable", 0));
            return Backend.ok(null, "设置成功");
        });
        b.on("/user/v1/tmsCaptain/captainStatistics", req -> {
            Map<String, Object> captain = captainOf(b, req.param("captainUserId"));
            if (captain == null) return Backend.error(NOT_CAPTAIN, "您还不是车队长");
            List<Map<String, Object>> shippings = shippings(b, captain);
            List<Map<String, Object>> free = new ArrayList<>();
            for (Map<String, Object> member : keep(members(b, captain), "joinStatus", 1)) {
                boolean busy = false;
                for (Map<String, Object> shipping : shippings) {
                    busy |= Table.text(shipping.get("shippingDriverId")).equals(Table.text(member.get("driverId"))) && inTransit(shipping);
                }
                if (!busy) free.add(memberRow(b, member));
            }
            int onTheWay = 0;
            int ended = 0;
            double settled = 0;
            for (Map<String, Object> shipping : shippings) {
                if (inTransit(shipping)) onTheWay++;
                if (ended(shipping)) {
                    ended++;
                    settled += number(shipping.get("shippingPayableAmt"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("onTheWayShippingCount", onTheWay);
            data.put("freeUserCount", free.size());
            data.put("freeUserCaptainDriverList", free);
            data.put("shippingCount", shippings.size());
            data.put("endShippingCount", ended);
            data.put("settledShippingAmount", settled);
            data.put("withdrawnAmount", withdrawn(b, captain.get("userId")));
            return data;
        });
        b.on("/order/v1/tmsShipping/getCaptainShippingList", req -> {
            Map<String, Object> captain = captainOf(b, req.param("carCaptainUserId"));
            if (captain == null) return Backend.error(NOT_CAPTAIN, "您还不是车队长");
            List<String> statuses = new ArrayList<>();
            for (String one : String.valueOf(req.param("shippingStatusString")).split(",")) statuses.add(one.trim());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> shipping : shippings(b, captain)) {
                if ((!filled(req.param("shippingStatusString")) || statuses.contains(Table.text(shipping.get("shippingStatus"))))
                        && contains(shipping, "shippingDriverName", req.param("shippingDriverName"))
                        && place(shipping, "shippingLoad", req.param("shippingLoadAddress"))
                        && place(shipping, "shippingUnload", req.param("shippingUnloadAddress"))) {
                    rows.add(shipping);
                }
            }
            return Backend.page(rows, req);
        });
        b.on("/order/v1/tmsShipping/captain/sendMail", req -> {
            Map<String, Object> captain = captainOf(b, req.param("captainUserId"));
            if (captain == null) return Backend.error(NOT_CAPTAIN, "您还不是车队长");
            String mail = req.param("mailUrl");
            if (!filled(mail) || !mail.contains("@")) return Backend.error(Backend.FAIL, "邮箱格式不正确");
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("captainUserId", captain.get("userId"));
            sent.put("mailUrl", mail);
            sent.put("shippings", shippings(b, captain));
            sent.put("createTime", now());
            b.table("captainMail").add(sent);
            return Backend.ok(null, "发送成功");
        });
    }

    private static Map<String, Object> captainOf(Backend b, Object userId) {
        return b.table(CAPTAINS, "carCaptainId").first("userId", userId);
    }

    private static List<Map<String, Object>> members(Backend b, Map<String, Object> captain) {
        return b.table(MEMBERS, "cdId").where("carCaptainId", captain.get("carCaptainId"));
    }

    private static Map<String, Object> tie(Backend b, Map<String, Object> captain, Object driverId) {
        List<Map<String, Object>> ties = keep(members(b, captain), "driverId", driverId);
        return ties.isEmpty() ? null : ties.get(0);
    }

    private static void join(Backend b, Map<String, Object> captain, Object driverId, Map<String, Object> tie, int joinStatus) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("carCaptainId", captain.get("carCaptainId"));
        values.put("driverId", Integer.valueOf(Table.text(driverId)));
        values.put("joinStatus", joinStatus);
        values.put("createTime", now());
        if (tie != null) values.put("cdId", tie.get("cdId"));
        b.table(MEMBERS, "cdId").save(values);
    }

    /** A tie as the lists show it: the captain's and the driver's fields beside its own; null once either is gone. */
    private static Map<String, Object> memberRow(Backend b, Map<String, Object> member) {
        Map<String, Object> captain = b.table(CAPTAINS, "carCaptainId").find(member.get("carCaptainId"));
        Map<String, Object> user = b.users().find(member.get("driverId"));
        if (captain == null || user == null) return null;
        Map<String, Object> row = new LinkedHashMap<>(member);
        row.put("carCaptainName", captain.get("carCaptainName"));
        row.put("carCaptainPhone", captain.get("carCaptainPhone"));
        row.put("carCaptainStatus", captain.get("carCaptainStatus"));
        row.put("userId", captain.get("userId"));
        row.put("driverName", driverName(b, user));
        row.put("userMobile", user.get("userMobile"));
        List<Map<String, Object>> cars = b.rows("tmsUserCarBean", "userId", user.get("userId"));
        row.put("carCode", cars.isEmpty() ? "" : cars.get(0).get("carCode"));
        return row;
    }

    private static String driverName(Backend b, Map<String, Object> user) {
        List<Map<String, Object>> drivers = b.rows("tmsUserDriver", "userId", user.get("userId"));
        Object name = drivers.isEmpty() ? null : drivers.get(0).get("driverName");
        return String.valueOf(filled(name) ? name : user.get("userName"));
    }

    /** The waybills whose freight the captain collects. */
    private static List<Map<String, Object>> shippings(Backend b, Map<String, Object> captain) {
        return keep(b.rows("tmsShipping", "shippingPayUserId", captain.get("userId")), "shippingPaySource", 2);
    }

    private static boolean inTransit(Map<String, Object> shipping) {
        String status = Table.text(shipping.get("shippingStatus"));
        return status.equals("0") || status.equals("1");
    }

    /** Delivered and settled: status 4 and on, less the review (11, 12) and risk (13) states. */
    private static boolean ended(Map<String, Object> shipping) {
        int status = (int) number(shipping.get("shippingStatus"));
        return status >= 4 && status != 11 && status != 12 && status != 13;
    }

    /** What the user took out of the account: the sum of its withdrawal records. */
    private static double withdrawn(Backend b, Object userId) {
        double sum = 0;
        for (Map<String, Object> record : b.rows("tmsAccountRecode", "userId", userId)) {
            if (Table.text(record.get("recodeType")).equals("2")) sum += number(record.get("recodeAmount"));
        }
        return sum;
    }

    private static List<Map<String, Object>> keep(List<Map<String, Object>> rows, String key, Object value) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (Table.text(row.get(key)).equals(Table.text(value))) kept.add(row);
        }
        return kept;
    }

    private static boolean contains(Map<String, Object> row, String key, String part) {
        return !filled(part) || String.valueOf(row.get(key)).contains(part);
    }

    /** The picker sends province and city run together, e.g. "河北省石家庄市". */
    private static boolean place(Map<String, Object> shipping, String prefix, String part) {
        String place = String.valueOf(shipping.get(prefix + "Province")) + shipping.get(prefix + "City");
        return !filled(part) || place.contains(part);
    }

    private static boolean filled(Object value) {
        return value != null && !String.valueOf(value).trim().isEmpty();
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : filled(value) ? Double.parseDouble(String.valueOf(value)) : 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
