// Stand-in for the freight platform's backend (not available here): my cars, my trailers and car sources.
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the car lists (MyCarActivity, CarHeadFragment, CarTrailerFragment), the old add-car
 * form (MyCarAddEditInfoActivity) and car sources (PuclicCarSourceActivity, MyCarSourceActivity).
 * A tractor is a row of tmsUserCarBean with the driver's userId (attestation saves it there too),
 * a trailer a row of tmsUserCarTrailer; each row is that driver's binding of the car, so its
 * relationId is its carId. A car source is a row of tmsCarSource under sourcecId.
 */
final class CarPaths {
    static final String CARS = "tmsUserCarBean";
    static final String TRAILERS = "tmsUserCarTrailer";

    private CarPaths() {
    }

    static void install(Backend b) {
        b.uploadAnswers.add((req, data) -> {
            String key = imageKey(req.param("type"));
            if (key != null) data.put(key, data.get("url"));
        });
        b.on("/user/v1/tmsUserCar/driverSaveCar", req -> {
            Map<String, Object> car = req.row();
            car.put("confirmStatus", 0);
            car.put("carStatus", 1);
            car.put("isDefault", b.rows(CARS, "userId", req.param("userId")).isEmpty() ? 1 : 0);
            b.table(CARS, "carId").add(car);
            return Backend.ok(null, "提交成功，请等待审核");
        });
        b.on("/user/v1/tmsUserCar/myCarList", req -> bound(b.rows(CARS, "userId", req.param("userId")), "isDefault"));
        b.on("/user/v1/tmsUserCar/driverUnBindCar", req ->
                unbind(b.table(CARS, "carId"), req.param("userId"), req.param("carId")));
        b.on("/user/v1/tmsUserCar/updateDriverCarDefault", req ->
                mark(b.rows(CARS, "userId", req.param("driverId")), "isDefault", req.param("isDefault"), req.param("relationId")));
        b.on("/user/v1/tmsCarTrailerRelation/getCarTrailerByCarIdAndDriverId", req ->
                Backend.page(bound(b.rows(TRAILERS, "userId", req.param("userId")), "isFlag"), req));
        b.on("/user/v1/tmsTrailercarDriverRelation/del", req ->
                unbind(b.table(TRAILERS, "carId"), req.param("userId"), req.param("carId")));
        b.on("/user/v1/tmsTrailercarDriverRelation/isFlag", req ->
                mark(b.rows(TRAILERS, "userId", req.param("driverId")), "isFlag", req.param("isFlag"), req.param("trailerCarId")));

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

    /** The upload answer's key for the picture of each type the old add-car form sends. */
    private static String imageKey(String type) {
        switch (String.valueOf(type)) {
            case "4": return "carDrivingImage";
            case "20": return "carDrivingImageSubface";
            case "19": return "carTransportLicenceImg";
            case "18": return "driverQualificationImg";
            case "17": return "transportBusinessLicenseImg";
            default: return null;
        }
    }

    /** The driver's rows as the lists show them: each the binding of one car, named by its carId. */
    private static List<Map<String, Object>> bound(List<Map<String, Object>> rows, String flag) {
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>(rows.get(i));
            row.put("relationId", row.get("carId"));
            row.putIfAbsent(flag, 0);
            rows.set(i, row);
        }
        return rows;
    }

    private static Object unbind(Table table, String userId, String carId) {
        for (Map<String, Object> row : table.where("userId", userId)) {
            if (Table.text(row.get("carId")).equals(carId)) {
                table.del(row.get(table.idKey));
                return Backend.ok(null, "解绑成功");
            }
        }
        return Backend.error(Backend.FAIL, "未绑定该车辆");
    }

    /** Sets flag on the driver's car named carId; a car set to 1 is the only one with it. */
    private static Object mark(List<Map<String, Object>> rows, String flag, String value, String carId) {
        boolean found = false;
        for (Map<String, Object> row : rows) {
            if (Table.text(row.get("carId")).equals(carId)) {
                row.put(flag, Integer.valueOf(value));
                found = true;
            } else if ("1".equals(value)) {
                row.put(flag, 0);
            }
        }
        return found ? Backend.ok(null, "设置成功") : Backend.error(Backend.FAIL, "未绑定该车辆");
    }
}
