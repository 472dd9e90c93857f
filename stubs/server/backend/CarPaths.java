// Stand-in for the freight platform's backend (not available here): my cars, my trailers and car sources.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the car lists (MyCarActivity, CarHeadFragment, CarTrailerFragment), the old add-car
 * form (MyCarAddEditInfoActivity) and car sources (PuclicCarSourceActivity, MyCarSourceActivity).
 * As attestation keeps them (AttestationPaths): a car is a row of tmsUserCar (ids "carId"), the
 * cars a driver holds are his rows of tmsUserCarBean (ids "relationId"), and a trailer is a row of
 * tmsUserCarTrailer (ids "carId") with the userId of the driver who holds it. A car source is a
 * row of tmsCarSource (ids "sourcecId").
 */
final class CarPaths {

    private CarPaths() {
    }

    static void install(Backend b) {
        Table cars = b.table("tmsUserCar", "carId");
        Table held = b.table("tmsUserCarBean", "relationId");
        Table trailers = b.table("tmsUserCarTrailer", "carId");
        b.uploadAnswers.add((req, data) -> {
            if ("18".equals(req.param("type"))) data.put("driverQualificationImg", data.get("url"));
            if ("17".equals(req.param("type"))) data.put("transportBusinessLicenseImg", data.get("url"));
        });
        b.on("/user/v1/tmsUserCar/driverSaveCar", req -> {
            Map<String, Object> car = req.row();
            car.remove("userId");
            car.remove("groupId");
            car.put("confirmStatus", 0);
            car = cars.add(car);
            Map<String, Object> relation = new LinkedHashMap<>();
            relation.put("userId", req.param("userId"));
            relation.put("carId", car.get("carId"));
            relation.put("carCode", car.get("carCode"));
            held.add(relation);
            return Backend.ok(null, "提交成功，请等待审核");
        });
        // Each car the driver holds, with the relation's id and default flag.
        b.on("/user/v1/tmsUserCar/myCarList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> relation : held.where("userId", req.param("userId"))) {
                Map<String, Object> car = new LinkedHashMap<>(cars.find(relation.get("carId")));
                car.putAll(relation);
                list.add(car);
            }
            return list;
        });
        b.on("/user/v1/tmsUserCar/driverUnBindCar", req -> {
            for (Map<String, Object> relation : held.where("userId", req.param("userId"))) {
                if (Table.text(relation.get("carId")).equals(req.param("carId"))) {
                    held.del(relation.get("relationId"));
                    return Backend.ok(null, "解绑成功");
                }
            }
            return Backend.error(Backend.FAIL, "未绑定该车辆");
        });
        b.on("/user/v1/tmsUserCar/updateDriverCarDefault", req ->
                mark(held.where("userId", req.param("driverId")), "relationId", req.param("relationId"), "isDefault", req.param("isDefault")));
        b.on("/user/v1/tmsCarTrailerRelation/getCarTrailerByCarIdAndDriverId", req ->
                Backend.page(trailers.where("userId", req.param("userId")), req));
        // The trailer stays on the platform; the driver no longer holds it.
        b.on("/user/v1/tmsTrailercarDriverRelation/del", req -> {
            Map<String, Object> trailer = trailers.find(req.param("carId"));
            if (trailer == null || !Table.text(trailer.get("userId")).equals(req.param("userId"))) {
                return Backend.error(Backend.FAIL, "未绑定该挂车");
            }
            trailer.remove("userId");
            return Backend.ok(null, "解绑成功");
        });
        b.on("/user/v1/tmsTrailercarDriverRelation/isFlag", req ->
                mark(trailers.where("userId", req.param("driverId")), "carId", req.param("trailerCarId"), "isFlag", req.param("isFlag")));

        b.on("/order/v1/tmsCarSource/save", req -> {
            b.table("tmsCarSource", "sourcecId").add(req.row());
            return Backend.ok(null, "发布成功");
        });
        b.on("/order/v1/tmsCarSource/list", req -> {
            List<Map<String, Object>> mine = b.rows("tmsCarSource", "createUserId", req.param("createUserId"));
            mine.removeIf(row -> !Table.text(row.get("sourceStatus")).equals(req.param("sourceStatus")));
            return Backend.page(mine, req);
        });
        b.on("/order/v1/tmsCarSource/update", req -> {
            Map<String, Object> row = b.table("tmsCarSource", "sourcecId").update(req.param("sourcecId"), req.row());
            return row == null ? Backend.error(Backend.FAIL, "车源不存在") : null;
        });
    }

    /** Sets flag on the driver's row whose key is id; a row set to 1 is the only one with it. */
    private static Object mark(List<Map<String, Object>> rows, String key, String id, String flag, String value) {
        boolean found = false;
        for (Map<String, Object> row : rows) {
            if (Table.text(row.get(key)).equals(id)) {
                row.put(flag, Integer.valueOf(value));
                found = true;
            } else if ("1".equals(value)) {
                row.put(flag, 0);
            }
        }
        return found ? Backend.ok(null, "设置成功") : Backend.error(Backend.FAIL, "未绑定该车辆");
    }
}
