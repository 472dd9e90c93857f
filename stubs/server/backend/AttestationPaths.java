// Stand-in for the freight platform's backend (not available here): the attestation paths.
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ID card, driving licence, tractor and trailer attestation (AttestationIdActivity,
 * AttestationCarActivity, AttestationCarTrailerActivity). A user's ID card and driving licence are
 * the rows with his userId in tmsUserIdcard and tmsUserDriver. Cars are the rows of tmsUserCar (ids
 * "carId"); the cars a driver holds are his rows in tmsUserCarBean (ids "relationId": userId,
 * carId, carCode). Trailers are the rows of tmsUserCarTrailer (ids "carId", with the userId that
 * saved them). An upload answers its stored URL also under the key the form sends back for that
 * photo type; nothing is read from a photo, so the user types its fields.
 */
final class AttestationPaths {

    /** Upload type: the keys its form reads the photo's URL under. */
    private static final Map<String, String[]> PHOTO_KEYS = new HashMap<>();

    static {
        PHOTO_KEYS.put("1", new String[]{"idcardFront", "lepUrlA"});
        PHOTO_KEYS.put("14", new String[]{"idcardReverse", "lepUrlB"});
        PHOTO_KEYS.put("3", new String[]{"driverLicenceImage"});
        PHOTO_KEYS.put("15", new String[]{"driverLicenceReverseImage"});
        PHOTO_KEYS.put("16", new String[]{"driverCertificationImage"});
        PHOTO_KEYS.put("4", new String[]{"carDrivingImage"});
        PHOTO_KEYS.put("20", new String[]{"carDrivingImageSubface"});
        PHOTO_KEYS.put("8", new String[]{"carImage"});
        PHOTO_KEYS.put("19", new String[]{"carTransportLicenceImg"});
    }

    private AttestationPaths() {
    }

    static void install(Backend b) {
        b.uploadAnswers.add((req, data) -> {
            String[] keys = PHOTO_KEYS.get(req.param("type"));
            if (keys != null) {
                for (String key : keys) data.put(key, data.get("url"));
            }
        });
        b.on("/user/v1/register/findCarOwnerAuth", req -> {
            Map<String, Object> user = b.currentUser(req);
            if (user == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("tmsUser", user);
            info.put("tmsUserIdcard", first(b, "tmsUserIdcard", user.get("userId")));
            info.put("tmsUserDriver", first(b, "tmsUserDriver", user.get("userId")));
            return info;
        });
        // Answers the account's review state as its code: 1 when approved, else the user's
        // confirmStatus (0 waiting, negative refused).
        b.on("/user/v1/tmsUserDriver/queryUserAccountInfo", req -> {
            Map<String, Object> user = b.users().find(req.param("userId"));
            if (user == null) return Backend.error(Backend.FAIL, "用户不存在");
            Object confirm = user.get("confirmStatus");
            int status = confirm == null ? 0 : (int) Double.parseDouble(String.valueOf(confirm));
            return status == 1 ? status : Backend.error(status, "账户未审核通过");
        });
        b.on("/user/v1/tmsUserDriver/driverSaveStep", req -> {
            String table = req.param("type");
            if (!"tmsUserIdcard".equals(table) && !"tmsUserDriver".equals(table)) {
                return Backend.error(Backend.FAIL, "认证类型错误");
            }
            Object userId = b.userId(req);
            if (userId == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            Map<String, Object> row = req.row();
            row.remove("type");
            row.put("userId", userId);
            Map<String, Object> saved = first(b, table, userId);
            if (saved == null) b.table(table).add(row);
            else saved.putAll(row);
            return null;
        });
        b.on("/user/v1/tmsUserIdcard/update", req -> update(b, req, "tmsUserIdcard"));
        b.on("/user/v1/tmsUserDriver/update", req -> update(b, req, "tmsUserDriver"));

        Table cars = b.table("tmsUserCar", "carId");
        Table trailers = b.table("tmsUserCarTrailer", "carId");
        b.on("/user/v1/tmsUserCar/findByCardCode", req -> {
            Map<String, Object> car = cars.first("carCode", req.param("carCode"));
            return car == null ? Backend.error(Backend.FAIL, "车辆不存在") : car;
        });
        b.on("/user/v1/tmsUserCar/driverBindCar", req -> {
            Map<String, Object> car = cars.find(req.param("carId"));
            if (car == null) return Backend.error(Backend.FAIL, "车辆不存在");
            hold(b, req.param("userId"), car);
            return null;
        });
        // type=icredit changes the car carId names; any other type adds a car for userId.
        b.on("/user/v1/tmsUserCar/driverSaveCarStep", req -> {
            Map<String, Object> row = req.row();
            row.remove("type");
            if ("icredit".equals(req.param("type"))) {
                row.remove("userId");
                row.remove("groupId");
                return cars.update(req.param("carId"), row) == null ? Backend.error(Backend.FAIL, "车辆不存在") : null;
            }
            if (cars.first("carCode", req.param("carCode")) != null) {
                return Backend.error(Backend.FAIL, "车辆在平台已经存在");
            }
            row.put("confirmStatus", 0);
            hold(b, req.param("userId"), cars.add(row));
            return null;
        });
        b.on("/user/v1/tmsUserCarTrailer/save", req -> {
            Map<String, Object> row = req.row();
            row.remove("type");
            row.put("confirmStatus", 0);
            trailers.add(row);
            return null;
        });
        b.on("/user/v1/tmsUserCarTrailer/update", req -> {
            Map<String, Object> row = req.row();
            row.remove("type");
            row.remove("userId");
            row.remove("groupId");
            return trailers.update(req.param("carId"), row) == null ? Backend.error(Backend.FAIL, "挂车不存在") : null;
        });
        // The operating licence number kept for the plate, if any.
        b.on("/order/v1/pub/findIcreditNum", req -> {
            Map<String, Object> car = cars.first("carCode", req.param("plateNum"));
            if (car == null) car = trailers.first("carCode", req.param("plateNum"));
            Object licence = car == null ? null : car.get("transportBusinessLicense");
            if (licence == null) return null;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("roadTransport", licence);
            return data;
        });
    }

    private static Map<String, Object> first(Backend b, String table, Object userId) {
        List<Map<String, Object>> rows = b.rows(table, "userId", userId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Object update(Backend b, Request req, String table) {
        Map<String, Object> saved = first(b, table, b.userId(req));
        if (saved == null) return Backend.error(Backend.FAIL, "请先提交认证信息");
        Map<String, Object> row = req.row();
        row.remove("type");
        row.remove("uploadImageFlag");
        saved.putAll(row);
        return null;
    }

    /** Gives the user the car, once. */
    private static void hold(Backend b, Object userId, Map<String, Object> car) {
        Table held = b.table("tmsUserCarBean", "relationId");
        for (Map<String, Object> row : held.where("userId", userId)) {
            if (String.valueOf(row.get("carId")).equals(String.valueOf(car.get("carId")))) return;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", userId);
        row.put("carId", car.get("carId"));
        row.put("carCode", car.get("carCode"));
        held.add(row);
    }
}
