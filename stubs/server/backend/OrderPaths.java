// Stand-in for the freight platform's backend (not available here): plans, waybills and their
// pick-up, unloading, check-in and comments.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plans live in tmsOrder (ids "orderId"; put there by the shippers: a test), with their goods in
 * tmsOrderGoodsList (goodsWaitQty is what is left to dispatch) and their rule in tmsOrderRule.
 * Grabbing or accepting a plan makes a waybill in tmsShipping (ids "shippingId"): a grabbed one
 * waits for the shipper's audit (status -5), a scanned one too when the plan's rule asks for it,
 * else it is ready to pick up (0); picking up moves it to 1, unloading to 2. Check-ins go to
 * tmsShippingSign; the factory's own waybills (thirdShipping), the weighbridge's pushes
 * (qianyunPush), the coal bureau's codes (thirdWaybill) and trucking orders (tmsTrucking) are put
 * there by those parties. Comments: tmsGroupAppraisal (given by drivers) and tmsDriverAppraisal
 * (received), ids "appraisalDriverId".
 */
final class OrderPaths {

    private OrderPaths() {
    }

    /** tmsOrder field → the waybill field it becomes. */
    private static final String[] FROM_ORDER = {
            "orderId", "orderId", "orderCode", "orderCode", "groupId", "groupId", "groupCompany", "groupCompany",
            "loadProvinceName", "shippingLoadProvince", "loadCityName", "shippingLoadCity",
            "loadAreaName", "shippingLoadAreaName", "orderLoadAddress", "shippingLoadAddress",
            "orderLoadContacter", "shippingLoadContacter", "orderLoadContactMobile", "shippingLoadContactMobile",
            "unloadProvinceName", "shippingUnloadProvince", "unloadCityName", "shippingUnloadCity",
            "unloadAreaName", "shippingUnloadAreaName", "orderUnloadDetail", "shippingUnloadAddress",
            "orderUnloadContacter", "shippingUnloadContacter", "orderUnloadContactMobile", "shippingUnloadContactMobile",
            "orderSettlementUnitprice", "shippingSettlementUnitprice", "logisticsInfoFee", "logisticsInfoPrice",
            "tmsOrderRule", "tmsOrderRule", "oilGasEnable", "oilGasEnable", "advanceTaxSource", "advanceTaxSource",
            "orderSource", "orderSource", "orderSourceType", "orderSourceType", "hyFlag", "hyFlag"};

    /** appupload/img param → waybill field. */
    private static final String[] FROM_UPLOAD = {
            "loadBill", "finishLoadBill", "finishLoadTotal", "finishLoadTotal", "finishLoadBoundNo", "finishLoadBoundNo",
            "finishLoadImage", "finishLoadImage", "loadAdress", "finishLoadAdress", "finishLoadTime", "finishLoadTime",
            "unLoadBill", "finishUnloadBill", "finishUnloadTotal", "finishUnloadTotal",
            "finishUnloadBoundNo", "finishUnloadBoundNo", "finishUnloadImage", "finishUnloadImage",
            "unLoadAdress", "finishUnloadAdress", "finishUnloadTime", "finishUnloadTime",
            "changeCarTitleCode", "changeCarTitleCode"};

    static void install(Backend b) {
        Table orders = b.table("tmsOrder", "orderId");
        Table shippings = b.table("tmsShipping", "shippingId");
        Table signs = b.table("tmsShippingSign", "signId");
        Table given = b.table("tmsGroupAppraisal", "appraisalDriverId");
        Table received = b.table("tmsDriverAppraisal", "appraisalDriverId");
        Table truckings = b.table("tmsTrucking", "truckingId");

        b.on("/order/v1/order/getByOrderCode", req -> orders.first("orderCode", req.param("orderCode")));
        b.on("/order/v1/order/getOrderListByDirId", req -> orders.where("dirId", req.param("dirId")));
        b.on("/order/v1/tmsShipping/appRobShipping", req -> dispatch(b, req, true));
        b.on("/order/v1/tmsShipping/saveByQCode", req -> dispatch(b, req, false));
        b.on("/order/v1/tmsShipping/getById", req -> shippings.find(req.param("shippingId")));

        b.on("/order/v1/tmsShipping/appupload/img", req -> {
            Map<String, Object> shipping = shippings.find(req.param("shippingId"));
            if (shipping == null) return Backend.error(Backend.FAIL, "运单不存在");
            int from = Integer.parseInt(Table.text(shipping.get("shippingStatus")));
            int to = req.intParam("shippingStatus", from);
            if (to != from && to != from + 1 || to == from && from < 2) return Backend.error(Backend.FAIL, "运单状态已变更，请刷新");
            for (int i = 0; i < FROM_UPLOAD.length; i += 2) {
                if (req.param(FROM_UPLOAD[i]) != null) shipping.put(FROM_UPLOAD[i + 1], req.param(FROM_UPLOAD[i]));
            }
            if (to == 1 && from == 0) shipping.put("finishLoadTime", now());
            if (to == 2 && from == 1) shipping.put("finishUnloadTime", now());
            shipping.put("shippingStatus", to);
            return Backend.ok(null, to == from ? "上传成功" : to == 1 ? "提货成功" : "卸货成功");
        });
        b.on("/order/v1/tmsShipping/updateShippingTotal", req -> {
            Map<String, Object> shipping = shippings.find(req.param("shippingId"));
            if (shipping == null) return Backend.error(Backend.FAIL, "运单不存在");
            boolean load = req.param("loadTotal") != null;
            shipping.put(load ? "finishLoadTotal" : "finishUnloadTotal", req.param(load ? "loadTotal" : "unloadTotal"));
            shipping.put(load ? "finishLoadBill" : "finishUnloadBill", req.param(load ? "loadImg" : "unloadImg"));
            return Backend.ok(null, "修改成功");
        });

        b.on("/order/v1/tmsShipping/findThirdShipping", req -> b.rows("thirdShipping", "userId", req.param("userId")));
        b.on("/order/v1/tmsShipping/shippingSign", req -> {
            Map<String, Object> sign = new LinkedHashMap<>(req.row());
            Map<String, Object> waybill = "1".equals(req.param("signType"))
                    ? shippings.find(req.param("shippingId")) : first(b.rows("thirdShipping", "waybillId", req.param("shippingId")));
            if (waybill == null) return Backend.error(Backend.FAIL, "运单不存在");
            boolean tms = "1".equals(req.param("signType"));
            sign.put("driverPhone", waybill.get(tms ? "shippingDriverMobile" : "driverPhone"));
            sign.put("carCode", waybill.get(tms ? "shippingCarCode" : "licenseNumber"));
            sign.put("signTime", now());
            sign.put("signNumber", "QD" + (signs.list().size() + 1));
            signs.add(sign);
            waybill.put(tms ? "thirdSignStatus" : "sellStatus", tms ? 1 : 4);
            return Backend.ok(null, "签到成功");
        });
        b.on("/order/v1/tmsShipping/findShippingSignStatus", req -> {
            List<Map<String, Object>> queue = signs.list();
            for (int i = 0; i < queue.size(); i++) {
                Map<String, Object> sign = queue.get(i);
                if (Table.text(sign.get("driverPhone")).equals(req.param("driverPhone"))
                        && Table.text(sign.get("carCode")).equals(req.param("carCode"))) {
                    Map<String, Object> data = new LinkedHashMap<>(sign);
                    data.put("resCode", "4");
                    data.put("resMessage", "排队中");
                    data.put("num", i);
                    return data;
                }
            }
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("resCode", "1");
            none.put("resMessage", "未查询到签到信息");
            return none;
        });

        b.on("/order/v1/tmsShipping/getShippingQRCode", req -> {
            Map<String, Object> shipping = shippings.find(req.param("shippingId"));
            if (shipping == null) return Backend.error(Backend.FAIL, "运单不存在");
            return Backend.ok(null, "OILGAS_" + shipping.get("shippingCode") + "_" + shipping.get("shippingDriverId"));
        });
        b.on("/order/v1/tmsShipping/getWayBillByBillCode",
                req -> first(b.rows("thirdWaybill", "thirdShippingCode", req.param("thirdShippingCode"))));
        b.on("/order/v1/qianyun/findShippingByQianYun", req -> {
            Map<String, Object> shipping = shippings.find(req.param("shippingId"));
            Map<String, Object> push = null;
            for (Map<String, Object> one : b.rows("qianyunPush", "shippingId", req.param("shippingId"))) {
                if (Table.text(one.get("shippingType")).equals(req.param("shippingType"))) push = one;
            }
            if (shipping == null || push == null) return null;
            Map<String, Object> merged = new LinkedHashMap<>(shipping);
            merged.putAll(push);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shippingText", Backend.GSON.toJson(merged));
            return data;
        });
        b.on("/user/v1/tmsAppTrafficLog/save", req -> {
            b.table("tmsAppTrafficLog").add(req.row());
            return null;
        });

        b.on("/order/api/v1/tmsGroupAppraisal/list", req -> Backend.page(given.where("createUserId", req.param("createUserId")), req));
        b.on("/order/api/v1/tmsDriverAppraisal/list", req -> Backend.page(received.where("shippingDriverId", req.param("createUserId")), req));
        b.on("/order/api/v1/tmsGroupAppraisal/save", req -> {
            Map<String, Object> shipping = shippings.find(req.param("shippingId"));
            if (shipping == null) return Backend.error(Backend.FAIL, "运单不存在");
            Map<String, Object> comment = new LinkedHashMap<>(req.row());
            for (String key : new String[]{"shippingCode", "orderCode", "groupCompany", "shippingLoadAddress", "shippingUnloadAddress"}) {
                comment.put(key, shipping.get(key));
            }
            comment.put("userName", shipping.get("shippingCarCode"));
            comment.put("createTime", now());
            shipping.put("appraisalDriverId", given.add(comment).get("appraisalDriverId"));
            return Backend.ok(null, "评价成功");
        });

        b.on("/order/v1/trucking/get/price", req -> truckings.first("truckingCode", req.param("truckingCode")));
        b.on("/order/v1/tmsShipping/sendCar", req -> {
            Map<String, Object> trucking = truckings.first("truckingCode", req.param("truckingCode"));
            if (trucking == null) return Backend.error(Backend.FAIL, "派车单不存在");
            if (trucking.get("shippingId") != null) return Backend.error(Backend.FAIL, "该派车单已接单");
            Map<String, Object> shipping = new LinkedHashMap<>();
            shipping.put("truckingId", trucking.get("truckingId"));
            shipping.put("truckingCode", trucking.get("truckingCode"));
            shipping.put("shippingLoadAddress", trucking.get("truckingLoadAddress"));
            shipping.put("shippingUnloadAddress", trucking.get("truckingUnloadAddress"));
            shipping.put("shippingFreightTotal", trucking.get("truckingFreightTotal"));
            shipping.put("shippingSettlementUnitprice", trucking.get("truckingSettlementUnitprice"));
            shipping.put("shippingDriverMobile", req.param("phone"));
            shipping.put("createUserId", req.param("adminUserId"));
            shipping.put("shippingStatus", 0);
            shipping.put("createTime", now());
            shipping = shippings.add(shipping);
            shipping.put("shippingCode", "YD" + shipping.get("shippingId"));
            trucking.put("shippingId", shipping.get("shippingId"));
            return Backend.ok(shipping, "接单成功");
        });
        b.on("/user/v1/tmsUserCar/updateCarImage", req -> {
            for (Map<String, Object> car : b.rows("tmsUserCar", "carId", req.param("carId"))) {
                car.put("carImage", req.param("carImage"));
            }
            return null;
        });
        b.uploadAnswers.add((req, data) -> {
            if ("8".equals(req.param("type"))) data.put("carImage", data.get("url"));
        });
    }

    /** A waybill for the plan and car the driver chose (grab: appRobShipping; scan: saveByQCode). */
    private static Object dispatch(Backend b, Request req, boolean grab) {
        Object userId = b.userId(req);
        if (userId == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
        Map<String, Object> order = b.table("tmsOrder", "orderId").find(req.param("orderId"));
        if (order == null) return Backend.error(Backend.FAIL, "计划不存在");
        List<Map<String, Object>> goods = goods(order);
        double qty = Double.parseDouble(req.param("shippingFreightTotal"));
        double wait = goods.isEmpty() ? 0 : Double.parseDouble(Table.text(goods.get(0).get("goodsWaitQty")));
        if (qty > wait) return Backend.error(Backend.FAIL, "派单货量应小于计划货量！");
        goods.get(0).put("goodsWaitQty", wait - qty);

        Map<String, Object> shipping = new LinkedHashMap<>(req.row());
        for (int i = 0; i < FROM_ORDER.length; i += 2) {
            if (order.get(FROM_ORDER[i]) != null) shipping.put(FROM_ORDER[i + 1], order.get(FROM_ORDER[i]));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("goodsName", goods.get(0).get("goodsName"));
        item.put("goodsSettlementUnit", goods.get(0).get("goodsSettlementUnit"));
        List<Object> items = new ArrayList<>();
        items.add(item);
        shipping.put("tmsShippingGoodsList", items);
        Map<String, Object> user = b.currentUser(req);
        shipping.put("shippingDriverName", user.get("userRealName") != null ? user.get("userRealName") : user.get("userName"));
        Map<String, Object> car = first(b.rows("tmsUserCarBean", "carId", req.param("shippingCarId")));
        shipping.put("shippingCarCode", car == null ? null : car.get("carCode"));
        if ("1".equals(req.param("shippingPaySource"))) {
            Map<String, Object> card = first(b.rows("tmsUserBindBanks", "bindId", req.param("shippingPayCardId")));
            shipping.put("shippingPayUserName", card == null ? null : card.get("bindBankRealname"));
        } else if ("2".equals(req.param("shippingPaySource"))) {
            Map<String, Object> captain = first(b.rows("tmsCarCaptain", "userId", req.param("shippingPayUserId")));
            shipping.put("shippingPayUserName", captain == null ? null : captain.get("carCaptainName"));
        }
        Object unitPrice = order.get("orderSettlementUnitprice");
        shipping.put("shippingPayableAmt", unitPrice == null ? 0 : qty * Double.parseDouble(Table.text(unitPrice)));
        shipping.put("shippingStatus", grab || audited(order) ? -5 : 0);
        shipping.put("createTime", now());
        shipping = b.table("tmsShipping", "shippingId").add(shipping);
        shipping.put("shippingCode", "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + shipping.get("shippingId"));
        return Backend.ok(null, grab ? "抢单成功" : "接单成功");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(Map<String, Object> order) {
        Object goods = order.get("tmsOrderGoodsList");
        return goods instanceof List ? (List<Map<String, Object>>) goods : new ArrayList<Map<String, Object>>();
    }

    /** The plan's rule asks the shipper to approve a pay-in-advance waybill first. */
    @SuppressWarnings("unchecked")
    private static boolean audited(Map<String, Object> order) {
        Object rule = order.get("tmsOrderRule");
        if (!(rule instanceof Map)) return false;
        Map<String, Object> r = (Map<String, Object>) rule;
        return "1".equals(Table.text(r.get("payInAdvanceEnable"))) && "1".equals(Table.text(r.get("payInAdvanceExamine")))
                && !"1".equals(Table.text(r.get("payInAdvanceExamineType")));
    }

    private static Map<String, Object> first(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
