// Stand-in for the freight platform's backend (not available here): the cargo feed, the driver's
// waybills by status, the customer-service phone and the tax-registration red packet.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's tabs (NewHomeFragment2, MyGoodsSourceActivity, WayBillFragment) and the red
 * packet (ApplyRedPackActivity, ApplyStatusActivity). Orders are the rows of tmsOrder (ids
 * "orderId"), waybills those of tmsShipping (ids "shippingId"), as the orders' paths keep them.
 * Platform constants are rows of pubConstant (constantKey, constantValue); the customer-service
 * phone is the one reference row it starts with. Tax registrations are the rows of
 * tmsTaxRegistration (ids "registrationId", one per userId): saving one puts it under review (1);
 * the platform approves it (2, with its redAmt) or refuses it (-1); claiming the approved packet
 * (3) pays redAmt into the user's wallet (tmsAccount / tmsAccountRecode, as the bank paths keep it).
 */
final class HomePaths {

    private HomePaths() {
    }

    static void install(Backend b) {
        Table orders = b.table("tmsOrder", "orderId");
        Table shippings = b.table("tmsShipping", "shippingId");
        b.on("/order/v1/order/list", req -> {
            List<String> types = split(req.param("orderTypeArray"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> order : orders.list()) {
                if (!types.isEmpty() && !types.contains(Table.text(order.get("orderType")))) continue;
                if (!matches(order, "orderStatus", req.param("orderStatus"))
                        || !matches(order, "orderPlanStatus", req.param("orderPlanStatus"))) continue;
                if (!contains(text(order, "orderName", "groupCompany", "orderLoadAddress", "orderUnloadDetail",
                        "loadProvinceName", "loadCityName", "unloadProvinceName", "unloadCityName"), req.param("appSearchDesc"))) continue;
                if (!contains(text(order, "loadProvinceName", "loadCityName"), req.param("orderLoadAddress"))) continue;
                if (!contains(text(order, "unloadProvinceName", "unloadCityName"), req.param("orderUnloadDetail"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(order);
                if (req.param("lat") != null && order.get("orderLoadLat") != null) {
                    row.put("distance", metres(Double.parseDouble(req.param("lat")), Double.parseDouble(req.param("lon")),
                            number(order.get("orderLoadLat")), number(order.get("orderLoadLon"))));
                }
                found.add(row);
            }
            return Backend.page(found, req);
        });
        b.on("/order/v1/tmsShipping/get/onshipping", req -> {
            if (b.userId(req) == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            List<String> statuses = split(req.param("shippingStatusList"));
            if (req.param("shippingStatus") != null) statuses.add(Table.text(req.param("shippingStatus")));
            // flag=1 (home's in-transit banner): the waybills in transit, to load (0) and to unload (1).
            if ("1".equals(req.param("flag"))) statuses = split("0,1");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> shipping : shippings.where("shippingDriverId", req.param("shippingDriverId"))) {
                if (statuses.isEmpty() || statuses.contains(Table.text(shipping.get("shippingStatus")))) found.add(shipping);
            }
            return Backend.page(found, req);
        });

        Table constants = b.table("pubConstant", "constantId");
        Map<String, Object> phone = new LinkedHashMap<>();
        phone.put("constantKey", "customerServicePhone");
        phone.put("constantValue", "400-800-5656");
        constants.add(phone);
        b.on("/order/v1/pub/getCustomerServicePhone", req -> constants.first("constantKey", "customerServicePhone"));

        Table registrations = b.table("tmsTaxRegistration", "registrationId");
        b.on("/order/v1/tmsTaxRedController/getRegistration", req -> {
            if (b.userId(req) == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            return registrations.first("userId", b.userId(req));
        });
        b.on("/order/v1/tmsTaxRedController/saveRegistration", req -> {
            Object userId = b.userId(req);
            if (userId == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            Map<String, Object> registration = registrations.first("userId", userId);
            if (registration != null && number(registration.get("registrationStatus")) >= 1) {
                return Backend.error(Backend.FAIL, "税务登记已提交，请勿重复提交");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"registrationName", "registrationIdcard", "registrationMobile"}) {
                row.put(key, req.param(key));
            }
            row.put("userId", userId);
            row.put("registrationStatus", 1);
            row.put("createTime", now());
            if (registration != null) row.put("registrationId", registration.get("registrationId"));
            return Backend.ok(registrations.save(row), "提交成功，请等待审核");
        });
        b.on("/order/v1/tmsTaxRedController/getTaxRed", req -> {
            Map<String, Object> registration = registrations.find(req.param("registrationId"));
            if (registration == null || !Table.text(registration.get("userId")).equals(Table.text(b.userId(req)))) {
                return Backend.error(Backend.FAIL, "税务登记不存在");
            }
            if (number(registration.get("registrationStatus")) != 2) return Backend.error(Backend.FAIL, "红包不可领取");
            registration.put("registrationStatus", 3);
            Table accounts = b.table("tmsAccount", "accountId");
            Map<String, Object> account = accounts.first("userId", registration.get("userId"));
            if (account == null) {
                account = new LinkedHashMap<>();
                account.put("userId", registration.get("userId"));
                account.put("accountType", 2);
                account.put("balance", 0.0);
                account = accounts.add(account);
            }
            double amount = number(registration.get("redAmt"));
            account.put("balance", Math.round((number(account.get("balance")) + amount) * 100) / 100.0);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("userId", registration.get("userId"));
            record.put("accountId", account.get("accountId"));
            record.put("recodeOwnerType", 2);
            record.put("recodeType", 1);
            record.put("recodeStatus", 1);
            record.put("findStatus", 1);
            record.put("recodeThirdDesc", "1");
            record.put("recodeAmount", amount);
            record.put("recodeCode", "HB" + System.currentTimeMillis());
            record.put("createTime", now());
            b.table("tmsAccountRecode", "recodeId").add(record);
            return Backend.ok(null, "领取成功");
        });
    }

    private static List<String> split(String values) {
        List<String> list = new ArrayList<>();
        if (values != null) {
            for (String one : values.split(",")) {
                if (!one.trim().isEmpty()) list.add(Table.text(one.trim()));
            }
        }
        return list;
    }

    private static boolean matches(Map<String, Object> row, String key, String value) {
        return value == null || Table.text(value).equals(Table.text(row.get(key)));
    }

    private static String text(Map<String, Object> row, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (row.get(key) != null) text.append(row.get(key));
        }
        return text.toString();
    }

    private static boolean contains(String text, String part) {
        return part == null || part.isEmpty() || text.contains(part);
    }

    private static double number(Object value) {
        return value == null ? 0 : Double.parseDouble(String.valueOf(value));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
