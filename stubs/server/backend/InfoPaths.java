// Stand-in for the freight platform's backend (not available here): complaints, the one-page
// driver info form and the face photo.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The paths of AdviceActivity (complaint types, complaint save), InfoActivity (driverSave into
 * the tables appUserInfo reads; its bankCard4C is BankPaths') and FaceActivity (the face photo).
 */
final class InfoPaths {

    private static final String[] IDCARD = {"idcardRealname", "idcardCode", "idcardAddress", "idcardFront"};
    private static final String[] DRIVER = {"driverName", "driverLicence", "driverModel", "driverIssuedBy",
            "driverStartDate", "driverEndDate", "driverCertification", "driverLicenceImage"};
    private static final String[] CAR = {"carCode", "motCarPlatetypeCode", "carOwner", "carProperty", "carVin",
            "carDrivingSsuedBy", "carDrivingRegistDate", "carDrivingIssueDate", "carWeight", "carTransportLicence",
            "carDrivingLicence", "carModel", "carLength", "carLoad", "carBrand", "carOwnerType", "carDrivingImage",
            "carEnergyType"};
    private static final String[] BANK = {"bindBankId", "bindBankAccount", "bankName", "bindBankMobile",
            "bindBankRealname", "bindBankIdcard"};

    private InfoPaths() {
    }

    static void install(Backend b) {
        // The complaint types the platform offers (reference data).
        Table types = b.table("tmsComplainType", "complainTypeId");
        for (String name : new String[]{"功能建议", "服务投诉", "其他"}) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("complainTypeName", name);
            types.add(type);
        }
        b.on("/order/api/v1/tmsComplainType/findAll", req -> types.list());
        b.on("/order/api/v1/tmsComplain/save", req -> {
            if (types.find(req.param("complainTypeId")) == null) return Backend.error(Backend.FAIL, "请选择投诉类型");
            Map<String, Object> row = req.row();
            row.put("userId", b.userId(req));
            b.table("tmsComplain", "complainId").add(row);
            return null;
        });
        // Types 4, 3 and 1 are answered as AttestationPaths answers them.
        b.uploadAnswers.add((req, data) -> {
            if ("100".equals(req.param("type"))) data.put("pubImage", data.get("url"));
            if ("2".equals(req.param("type"))) {
                // No card is read from the picture: no bank recognised (id 0); the user types the card.
                data.put("bankImage", data.get("url"));
                data.put("bindBankId", 0);
            }
        });
        b.on("/user/v1/tmsUserDriver/driverSave", req -> {
            Map<String, Object> user = b.currentUser(req);
            if (user == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            Object userId = user.get("userId");
            saveOne(b.table("tmsUserIdcard"), userId, req, IDCARD);
            saveOne(b.table("tmsUserDriver"), userId, req, DRIVER);
            // The car in tmsUserCar, held by the user through tmsUserCarBean (as AttestationPaths keeps them).
            Map<String, Object> car = pick(req, CAR);
            car.put("userId", userId);
            car.put("confirmStatus", 0);
            if (req.param("carId") != null) car.put("carId", req.param("carId"));
            Map<String, Object> saved = b.table("tmsUserCar", "carId").save(car);
            Table held = b.table("tmsUserCarBean", "relationId");
            if (held.where("carId", saved.get("carId")).stream().noneMatch(row -> Table.text(row.get("userId")).equals(Table.text(userId)))) {
                Map<String, Object> relation = new LinkedHashMap<>();
                relation.put("userId", userId);
                relation.put("carId", saved.get("carId"));
                relation.put("carCode", saved.get("carCode"));
                held.add(relation);
            }
            Map<String, Object> bank = saveBank(b, req, userId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("carId", saved.get("carId"));
            answer.put("bindId", bank.get("bindId"));
            return answer;
        });
        b.on("/user/v1/pub/get/faceid", req -> {
            Map<String, Object> face = b.upload(req);
            if (face == null) return Backend.error(Backend.FAIL, "请上传照片");
            face.put("userId", b.userId(req));
            return b.table("faceid").add(face);
        });
    }

    /** The user's one row in table: updated with the keys sent, or added. */
    private static void saveOne(Table table, Object userId, Request req, String[] keys) {
        Map<String, Object> values = pick(req, keys);
        values.put("userId", userId);
        Map<String, Object> row = table.first("userId", userId);
        if (row == null) table.add(values); else table.update(row.get(table.idKey), values);
    }

    /** The user's bank card (by bindId, else by card number): updated with the keys sent, or added. */
    private static Map<String, Object> saveBank(Backend b, Request req, Object userId) {
        Table banks = b.table("tmsUserBindBanks", "bindId");
        Map<String, Object> values = pick(req, BANK);
        values.put("bankId", values.remove("bindBankId"));
        values.put("userId", userId);
        Map<String, Object> row = banks.find(req.param("bindId"));
        for (Map<String, Object> one : banks.where("bindBankAccount", req.param("bindBankAccount"))) {
            if (row == null && String.valueOf(userId).equals(String.valueOf(one.get("userId")))) row = one;
        }
        return row == null ? banks.add(values) : banks.update(row.get("bindId"), values);
    }

    private static Map<String, Object> pick(Request req, String[] keys) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : keys) {
            if (req.param(key) != null) values.put(key, req.param(key));
        }
        return values;
    }
}
