// Stand-in for the freight platform's backend (not available here): bank cards, the wallet account
// with its records, and the CPCN (中金) payment account.
package backend;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cards live in tmsUserBindBanks (ids under "bindId", with the owner's userId, so appUserInfo
 * reports them), the banks a card may belong to in motBanksCode (reference data), one wallet account
 * per user in tmsAccount (ids "accountId"; made on first ask with balance 0) and its records in
 * tmsAccountRecode. The CPCN account's steps are kept on the wallet account: cpcnStatus (opened),
 * signStatus (agreement signed), bankAccountAlias and jdFinishTime (card bound to it).
 */
final class BankPaths {

    private BankPaths() {
    }

    static void install(Backend b) {
        Table banks = b.table("motBanksCode", "bankId");
        for (String name : new String[]{"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行"}) {
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("bankName", name);
            banks.add(bank);
        }
        Table cards = b.table("tmsUserBindBanks", "bindId");
        b.on("/mot/v1/motBanksCode/findAll", req -> banks.list());
        Backend.Handler save = req -> {
            Object userId = b.userId(req);
            if (userId == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            if (!req.path.endsWith("/bankCard4C")) {
                if (!b.useSmsCode(req.param("bindBankMobile"), req.param("code"))) return Backend.error(Backend.FAIL, "验证码错误");
            } else if (!wellFormed(req.param("bindBankAccount"), "\\d{12,19}") || !wellFormed(req.param("bindBankMobile"), "1\\d{10}")
                    || !wellFormed(req.param("bindBankRealname"), "\\S.*") || !wellFormed(req.param("bindBankIdcard"), "\\d{17}[\\dXx]")) {
                // bankCard4C checks the four elements (card, mobile, name, ID number) instead of an SMS code.
                return Backend.error(Backend.FAIL, "银行卡四要素校验失败");
            }
            Map<String, Object> card = new LinkedHashMap<>();
            for (String key : new String[]{"bankName", "bindBankAccount", "bindBankMobile", "bindBankRealname", "bindBankIdcard"}) {
                card.put(key, req.param(key));
            }
            card.put("bankId", req.param("bindBankId"));
            card.put("userId", userId);
            card.put("bandBankStatus", 1);
            card.put("jdBindStatus", 0);
            card.put("createTime", now());
            // The same account sent again (a rejected card corrected) replaces the old entry.
            for (Map<String, Object> old : cards.where("userId", userId)) {
                if (card.get("bindBankAccount").equals(old.get("bindBankAccount"))) card.put("bindId", old.get("bindId"));
            }
            return Backend.ok(cards.save(card), "添加成功");
        };
        b.on("/user/v1/tmsUserBindBanks/save", save);
        b.on("/user/v1/tmsUserBindBanks/bankCard4C", save);
        b.on("/user/v1/tmsUserBindBanks/list", req -> {
            List<Map<String, Object>> mine = cards.where("userId", req.param("userId"));
            for (String key : new String[]{"bandBankStatus", "jdBindStatus"}) {
                if (req.param(key) != null) mine.removeIf(card -> !Table.text(card.get(key)).equals(req.param(key)));
            }
            return Backend.page(mine, req);
        });
        b.on("/user/v1/tmsUserBindBanks/del", req -> {
            for (String id : req.param("ids").split(",")) cards.del(id);
            return Backend.ok(null, "解绑成功");
        });

        Table records = b.table("tmsAccountRecode", "recodeId");
        b.on("/order/api/v1/tmsAccount/queryAccount", req -> {
            if (b.userId(req) == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            Map<String, Object> data = new LinkedHashMap<>(account(b, b.userId(req)));
            List<Map<String, Object>> mine = records.where("userId", b.userId(req));
            int month = 0;
            for (Map<String, Object> one : mine) {
                if (String.valueOf(one.get("createTime")).startsWith(now().substring(0, 7))) month++;
            }
            data.put("monthTotalBill", month);
            data.put("totalBill", mine.size());
            return data;
        });
        b.on("/order/api/v1/tmsAccount/queryRecodeList", req -> {
            if (b.userId(req) == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            List<Map<String, Object>> mine = records.where("userId", b.userId(req));
            String from = req.param("createTime"), to = req.param("updateTime");
            mine.removeIf(one -> from != null && one.get("createTime").toString().compareTo(from) < 0
                    || to != null && one.get("createTime").toString().compareTo(to) > 0);
            Collections.reverse(mine);
            return Backend.page(mine, req);
        });

        b.on("/pay/v1/cpcn/pub/checkPersonAccountOrCard", req -> {
            if (cards.where("userId", req.param("userId")).isEmpty()) return Backend.error(-1, "您还没有银行卡，请先添加银行卡！");
            Map<String, Object> account = account(b, req.param("userId"));
            if (!"1".equals(Table.text(account.get("cpcnStatus")))) return Backend.error(-2, "请进行中金开户");
            if (!"1".equals(Table.text(account.get("signStatus")))) return Backend.error(-3, "请进行中金支付协议签署");
            return null;
        });
        b.on("/pay/v1/cpcn/pub/personalApply", req -> {
            if (cards.where("userId", req.param("userId")).isEmpty()) return Backend.error(-1, "您还没有银行卡，请先添加银行卡！");
            account(b, req.param("userId")).put("cpcnStatus", 1);
            return Backend.ok(null, "开户成功");
        });
        b.on("/pay/v1/cpcn/pub/personalSign", req -> {
            Map<String, Object> account = account(b, req.param("userId"));
            if (!"1".equals(Table.text(account.get("cpcnStatus")))) return Backend.error(Backend.FAIL, "请先进行中金开户");
            account.put("signStatus", 1);
            return Backend.ok(null, "签署成功");
        });
        b.on("/pay/v1/cpcn/pub/persionBindingCard", req -> {
            Map<String, Object> card = cards.find(req.param("bindId"));
            if (card == null || !Table.text(card.get("userId")).equals(req.param("userId"))) return Backend.error(Backend.FAIL, "银行卡不存在");
            Map<String, Object> account = account(b, req.param("userId"));
            if (!"1".equals(Table.text(account.get("cpcnStatus")))) return Backend.error(Backend.FAIL, "请先进行中金开户");
            card.put("jdBindStatus", 1);
            card.put("bindBankMobile", req.param("bankMobile"));
            account.put("bankAccountAlias", card.get("bindBankAccount"));
            account.put("jdFinishTime", now());
            return Backend.ok(null, "绑卡成功");
        });
        b.on("/pay/v1/cpcn/pub/Withdraw", req -> {
            Map<String, Object> user = b.currentUser(req);
            if (user == null) return Backend.error(Backend.LOGGED_OUT, "登录已失效，请重新登录");
            Map<String, Object> account = b.table("tmsAccount", "accountId").find(req.param("accountId"));
            Map<String, Object> card = cards.find(req.param("bindId"));
            if (account == null || !Table.text(account.get("userId")).equals(Table.text(user.get("userId")))) return Backend.error(Backend.FAIL, "账户不存在");
            if (card == null || !Table.text(card.get("userId")).equals(Table.text(user.get("userId")))) return Backend.error(Backend.FAIL, "请选择提现到的银行卡");
            if (!String.valueOf(user.get("userPayPwd")).equals(req.param("pwd"))) return Backend.error(Backend.FAIL, "支付密码错误");
            double amount = Double.parseDouble(req.param("amount"));
            double balance = ((Number) account.get("balance")).doubleValue();
            if (amount <= 0 || amount > balance) return Backend.error(Backend.FAIL, "提现金额大于余额，不允许提现");
            account.put("balance", Math.round((balance - amount) * 100) / 100.0);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("userId", user.get("userId"));
            record.put("accountId", account.get("accountId"));
            record.put("recodeOwnerType", 2);
            record.put("recodeType", 2);
            record.put("recodeStatus", 0);
            record.put("recodeAmount", amount);
            record.put("recodeCode", "TX" + System.currentTimeMillis());
            record.put("recodeThirdResult", "");
            record.put("remark", req.param("remark"));
            record.put("bindId", card.get("bindId"));
            record.put("bankName", card.get("bankName"));
            record.put("bindBankAccount", card.get("bindBankAccount"));
            record.put("createTime", now());
            return Backend.ok(records.add(record), "提现申请已提交，预计24小时到账");
        });
    }

    /** The user's wallet account, made with balance 0 on first ask. */
    private static Map<String, Object> account(Backend b, Object userId) {
        Table accounts = b.table("tmsAccount", "accountId");
        Map<String, Object> account = accounts.first("userId", userId);
        if (account == null) {
            account = new LinkedHashMap<>();
            account.put("userId", userId);
            account.put("accountType", 2);
            account.put("balance", 0.0);
            account = accounts.add(account);
        }
        return account;
    }

    private static boolean wellFormed(String value, String pattern) {
        return value != null && value.matches(pattern);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
