/*
 * Robolectric tests of the bank-card screens, the payment-account binding and signing, the account
 * info screen, and withdrawal and bill details. setUp logs in a user that has a pay password and
 * stores a confirmed identity with a name and ID number, which the screens read. Helpers seed card
 * and account rows into the backend's tables and start a screen with a given intent or a plain
 * one. cards waits until a list shows a given number of rows. Each test starts a screen, acts on
 * it with tap and type, and checks toasts, dialogs, started intents, and the parameters of the
 * backend requests. Later screens read rows an earlier step stored.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.my.freight.AppTestSupport;
import com.my.freight.R;
import com.my.freight.newactivity.AccountMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.LatestToast;
import backend.Backend;
import view.dialog.DisplayedDialog;
import view.dialog.InputPasswordDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank cards, the CPCN binding and signing, the payment-account info and withdrawal, each
 * screen started the way its caller starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest extends AppTestSupport {

    /**
     * Used both for the stored profile and for seeded cards, so card holder and profile match.
     */
    static final String ID_NUMBER = "110101199001011234";
    private int userId;

    @Before
    public void setUp() {
        // Sets the inherited tick to 20 ms for these tests.
        tick = Duration.ofMillis(20);
        // The backend user's pay password equals the one stored locally below, so local and server
        // checks agree.
        userId = logIn(backend.users().add(map("userMobile", "13800000000", "userPayPwd", "123456")));
        store.setConfirmStatus(true);
        store.setIdName("张三");
        store.setIdNumber(ID_NUMBER);
        store.setUserPayPwd("123456");
    }

    /** A tap the view takes (it has a click listener), and the looper run. */
    protected static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Inserts a card row with fixed bank data and bankId 4 and returns the stored map. Ids come
     * from the "bindId" column, and the first card in a test has id 1, as the delete, bind and
     * withdraw requests show.
     */
    Map<String, Object> card(String account, int bandBankStatus, int jdBindStatus) {
        return backend.table("tmsUserBindBanks", "bindId").add(map("userId", userId, "bankName", "中国建设银行", "bankId", 4,
                "bindBankAccount", account, "bindBankMobile", "13800000000", "bindBankRealname", "张三", "bindBankIdcard", ID_NUMBER,
                "bandBankStatus", bandBankStatus, "jdBindStatus", jdBindStatus));
    }

    /**
     * Inserts the user's payment account row with the given balance and status and returns the
     * stored map.
     */
    Map<String, Object> account(double balance, int cpcnStatus) {
        return backend.table("tmsAccount", "accountId").add(map("userId", userId, "balance", balance, "cpcnStatus", cpcnStatus));
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        // A null intent means a plain intent to the screen's class. setup takes the activity
        // through creation and resume so its first loads start at once.
        return Robolectric.buildActivity(screen, intent == null ? new Intent(app, screen) : intent).setup().get();
    }

    RecyclerView cards(Activity list, int count) throws InterruptedException {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlv_bank_card);
        // Waits for both the adapter count and the laid-out child count, because callers use
        // getChildAt straight away.
        await(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
        return rv;
    }

    @Test
    public void addCardThenItIsListed() throws Exception {
        BankCardAddActivity add = start(BankCardAddActivity.class, null);
        // The holder name and ID number are prefilled from the stored profile.
        assertEquals("张三", text(add.getWindow().getDecorView(), R.id.et_havecardname_layout));
        assertEquals(ID_NUMBER, text(add.getWindow().getDecorView(), R.id.et_personnumber_layout));
        // The bank list must be loaded before the picker is opened, or the picker would have no
        // rows.
        await(() -> backend.lastRequest("/mot/v1/motBanksCode/findAll") != null);

        tap(add.findViewById(R.id.tv_belongbank_layout));
        Dialog banks = ShadowDialog.getLatestDialog();
        ListView list = (ListView) banks.findViewById(R.id.lv_bottom_list);
        await(() -> list.getChildCount() == 6);
        // Position 3 is the bank shown next and is sent as bankId "4".
        shadowOf(list).performItemClick(3);
        assertEquals("中国建设银行", text(add.findViewById(android.R.id.content), R.id.tv_belongbank_layout));

        type(add, R.id.et_bankcard_code, "6217000010001234567");
        type(add, R.id.et_bankcard_tel, "13800000000");
        tap(add.findViewById(R.id.tv_resetting_phone_verify));
        await(() -> "验证码发送成功".equals(LatestToast.text()));
        // After a code is sent, the button shows a countdown.
        assertTrue(text(add.findViewById(android.R.id.content), R.id.tv_resetting_phone_verify).endsWith("秒后重试"));
        // Uses the code the backend issued for that mobile.
        type(add, R.id.et_verify, backend.smsCode("13800000000"));
        tap(add.findViewById(R.id.btn_add));
        await(add::isFinishing);
        assertEquals("添加成功", LatestToast.text());
        Map<String, String> sent = backend.lastRequest("/user/v1/tmsUserBindBanks/save").params;
        assertEquals("4", sent.get("bindBankId"));
        assertEquals("中国建设银行", sent.get("bankName"));
        assertEquals("张三", sent.get("bindBankRealname"));
        assertEquals(ID_NUMBER, sent.get("bindBankIdcard"));

        BankCardActivity listScreen = start(BankCardActivity.class, null);
        View row = cards(listScreen, 1).getChildAt(0);
        assertEquals("中国建设银行", text(row, R.id.tv_bank_name));
        // The number is masked to its first and last four digits: "6217000010001234567" shows as
        // "6217 **** **** 4567".
        assertEquals("6217 **** **** 4567", text(row, R.id.tv_bank_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_open).getVisibility());
    }

    @Test
    public void uncertifiedProfileCannotFillACard() {
        store.setConfirmStatus(false);
        BankCardAddActivity add = start(BankCardAddActivity.class, null);
        // With no confirmed identity the add screen warns with a toast and leaves the holder
        // fields empty.
        assertEquals("请先进行身份认证！", LatestToast.text());
        assertEquals("", text(add.getWindow().getDecorView(), R.id.et_havecardname_layout));
    }

    @Test
    public void unbindOnlyAfterConfirmAndRejectedCardReopensTheForm() throws Exception {
        card("6222020200112233", 1, 1);
        // The second card has bandBankStatus -1; rows show in insertion order, so it is row 1.
        card("6228480000000001", -1, 1);
        BankCardActivity list = start(BankCardActivity.class, null);
        RecyclerView rv = cards(list, 2);

        tap(rv.getChildAt(1).findViewById(R.id.csv_bank));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(BankCardAddActivity.class.getName(), edit.getComponent().getClassName());
        // The refused card is passed to the form as JSON in the "hashmap" extra.
        assertTrue(edit.getStringExtra("hashmap").contains("6228480000000001"));

        tap(rv.getChildAt(0).findViewById(R.id.slide));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要解绑该卡片吗？", text(confirm.getWindow().getDecorView(), R.id.tv_dialog_title));
        tap(confirm.findViewById(R.id.tv_dialog_negative));
        // Cancelling the confirm dialog must not send any delete request.
        assertNull(backend.lastRequest("/user/v1/tmsUserBindBanks/del"));

        tap(rv.getChildAt(0).findViewById(R.id.slide));
        // The positive button is tapped on the dialog object captured earlier, so the list shows
        // that same confirm dialog again.
        tap(confirm.findViewById(R.id.tv_dialog_positive));
        cards(list, 1);
        // Only card id 1 is deleted, and the one row left is the second card.
        assertEquals("1", backend.lastRequest("/user/v1/tmsUserBindBanks/del").param("ids"));
        assertEquals("解绑成功", LatestToast.text());
        assertEquals("6228 **** **** 0001", text(rv.getChildAt(0), R.id.tv_bank_num));
    }

    @Test
    public void openBindsTheCardToTheCpcnAccountThenSign() throws Exception {
        card("6222020200112233", 1, 0);
        account(0, 1);
        BankCardActivity list = start(BankCardActivity.class, null);
        // With jdBindStatus 0 the row shows an open button, which starts the form with inputType
        // 3.
        tap(cards(list, 1).getChildAt(0).findViewById(R.id.tv_open));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("inputType", 0));

        // The form is started with that same intent, as the list would start it.
        BankCardAddActivity bind = start(BankCardAddActivity.class, open);
        assertEquals("银行绑卡", text(bind.getWindow().getDecorView(), R.id.title_name));
        // In this mode the SMS code row is hidden and submit binds at once, sending card id 1 and
        // the card's bank mobile.
        assertEquals(View.GONE, bind.findViewById(R.id.rl_sms_code).getVisibility());
        tap(bind.findViewById(R.id.btn_add));
        await(bind::isFinishing);
        assertEquals("绑卡成功", LatestToast.text());
        assertEquals("1", backend.lastRequest("/pay/v1/cpcn/pub/persionBindingCard").param("bindId"));
        assertEquals("13800000000", backend.lastRequest("/pay/v1/cpcn/pub/persionBindingCard").param("bankMobile"));

        ZjSignActivity sign = start(ZjSignActivity.class, null);
        tap(sign.findViewById(R.id.btn_sign));
        await(sign::isFinishing);
        assertEquals("签署成功", LatestToast.text());
        // Signing sends the logged-in user's id.
        assertEquals(String.valueOf(userId), backend.lastRequest("/pay/v1/cpcn/pub/personalSign").param("userId"));
    }

    @Test
    public void accountInfoShowsTheBoundCard() throws Exception {
        Map<String, Object> account = account(0, 1);
        // These fields are put on the returned row after insertion, and the screen shows them, so
        // the table keeps this same map.
        account.put("bankAccountAlias", "6222020200112233");
        account.put("jdFinishTime", "2024-05-06 10:00:00");
        AccountMsgActivity info = start(AccountMsgActivity.class, null);
        await(() -> !text(info.getWindow().getDecorView(), R.id.tv_time).isEmpty());
        assertEquals("姓名：张三", text(info.getWindow().getDecorView(), R.id.tv_name));
        // The account alias is masked the same way: "6222020200112233" shows as "6222 **** ****
        // 2233".
        assertEquals("6222 **** **** 2233", text(info.getWindow().getDecorView(), R.id.tv_bank_card_code));
        assertEquals("开户时间：2024-05-06 10:00:00", text(info.getWindow().getDecorView(), R.id.tv_time));
        // The account query is made with accountType "2".
        assertEquals("2", backend.lastRequest("/order/api/v1/tmsAccount/queryAccount").param("accountType"));
    }

    @Test
    public void withdrawShowsItsResultAndLowersTheBalance() throws Exception {
        Map<String, Object> card = card("6222020200112233", 1, 1);
        Map<String, Object> account = account(100, 1);
        // The caller passes the chosen card as JSON in the "hashmap" extra.
        Intent intent = new Intent(app, CashZjActivity.class).putExtra("hashmap", Backend.GSON.toJson(card));
        CashZjActivity cash = start(CashZjActivity.class, intent);
        View root = cash.findViewById(android.R.id.content);
        // The balance of 100 is shown with two decimals as "100.00".
        await(() -> text(root, R.id.tv_cash_exchange).equals("100.00"));
        assertEquals("6222020200112233", text(root.findViewById(R.id.cash_bank), R.id.tv_setting_right));
        type(cash, R.id.et_cash_price, "30");
        tap(root.findViewById(R.id.btn_cash));
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("请输入密码", text(password.getWindow().getDecorView(), R.id.tv_dialog_title));
        ((TextView) password.findViewById(R.id.et_dialog_password)).setText("123456");
        tap(password.findViewById(R.id.tv_dialog_positive));
        // The result dialog comes after the withdraw request returns, so the test polls for it.
        await(() -> ShadowDialog.getLatestDialog() instanceof DisplayedDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("提现申请已提交，预计24小时到账", text(result.getWindow().getDecorView(), R.id.tv_dialog_title));
        assertEquals("我知道了", text(result.getWindow().getDecorView(), R.id.tv_dialog_positive));
        tap(result.findViewById(R.id.tv_dialog_positive));
        // Its only button closes the withdrawal screen.
        assertTrue(cash.isFinishing());
        Map<String, String> sent = backend.lastRequest("/pay/v1/cpcn/pub/Withdraw").params;
        assertEquals(String.valueOf(account.get("accountId")), sent.get("accountId"));
        // The request carries the account id, card id 1, the amount 30 and the typed pay password.
        assertEquals("1", sent.get("bindId"));
        assertEquals(30.0, Double.parseDouble(sent.get("amount")), 0);
        assertEquals("123456", sent.get("pwd"));

        View again = start(CashZjActivity.class, intent).findViewById(android.R.id.content);
        // A fresh screen shows the lowered balance: 100 - 30 = 70.00.
        await(() -> text(again, R.id.tv_cash_exchange).equals("70.00"));
        // The withdrawal left a record row, which the details screen is given as JSON.
        Map<String, Object> record = backend.table("tmsAccountRecode", "recodeId").list().get(0);
        View details = start(CashDetailsActivity.class, new Intent(app, CashDetailsActivity.class)
                .putExtra("hashmap", Backend.GSON.toJson(record))).findViewById(android.R.id.content);
        assertEquals("30.00", text(details, R.id.tv_bill_price));
        assertEquals("状态：入账中", text(details, R.id.tv_bill_status));
        assertEquals("24小时到账", text(details, R.id.tv_bill_order_code));
        assertEquals("到账银行卡：中国建设银行 6222020200112233", text(details, R.id.tv_cash_bank));
    }

    @Test
    public void withdrawChecksCardAmountBalanceAndPayPassword() throws Exception {
        account(100, 1);
        CashZjActivity cash = start(CashZjActivity.class, new Intent(app, CashZjActivity.class));
        View root = cash.findViewById(android.R.id.content);
        // Waits for the card list request as well as the balance, so the no-card check below is
        // not racing the load.
        await(() -> backend.lastRequest("/user/v1/tmsUserBindBanks/list") != null && text(root, R.id.tv_cash_exchange).equals("100.00"));
        tap(root.findViewById(R.id.btn_cash));
        assertEquals("请选择提现到的银行卡", LatestToast.text());

        // The card is added after this screen loaded, so only the picker, which loads afresh, sees
        // it.
        card("6222020200112233", 1, 1);
        tap(root.findViewById(R.id.cash_bank));
        ShadowActivity.IntentForResult pick = shadowOf(cash).getNextStartedActivityForResult();
        // The card picker is started for a result with request code 1006.
        assertEquals(1006, pick.requestCode);
        BankCardActivity picker = start(BankCardActivity.class, pick.intent);
        tap(cards(picker, 1).getChildAt(0).findViewById(R.id.csv_bank));
        // In picker mode, tapping a card finishes the list with a result that is then fed back to
        // the withdrawal screen.
        assertTrue(picker.isFinishing());
        shadowOf(cash).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("6222020200112233", text(root.findViewById(R.id.cash_bank), R.id.tv_setting_right));

        tap(root.findViewById(R.id.btn_cash));
        assertEquals("请输入提现金额", LatestToast.text());
        type(cash, R.id.et_cash_price, "100.01");
        // 100.01 is above the balance of 100, so the hint turns red with a warning.
        assertEquals("输入金额超过余额", text(root, R.id.tv_cash_exchange_h));
        assertEquals(cash.getResources().getColor(R.color.red), ((TextView) root.findViewById(R.id.tv_cash_exchange_h)).getCurrentTextColor());
        tap(root.findViewById(R.id.btn_cash));
        assertEquals("提现金额大于余额，不允许提现", LatestToast.text());
        // The over-balance tap is refused with a toast before any password dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof InputPasswordDialog);

        store.setUserPayPwd("");
        // With no stored pay password, tapping withdraw opens the set-password screen with
        // intentType 0 instead.
        tap(root.findViewById(R.id.btn_cash));
        Intent setPwd = shadowOf(cash).getNextStartedActivity();
        assertEquals(SettingPayPwdActivity.class.getName(), setPwd.getComponent().getClassName());
        assertEquals(0, setPwd.getIntExtra("intentType", -1));
        // None of the refused attempts in this test sent a withdraw request.
        assertNull(backend.lastRequest("/pay/v1/cpcn/pub/Withdraw"));
    }

    @Test
    public void incomeRecordShowsItsDetails() {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("recodeType", 1);
        bill.put("sourceType", 2);
        bill.put("recodeStatus", 1);
        bill.put("recodeAmount", 500);
        bill.put("recodeCode", "YF0001");
        bill.put("createTime", "2024-05-06 10:00:00");
        // The type label and the status text come from the record's type, source and status codes.
        View details = start(BillDetailsActivity.class, new Intent(app, BillDetailsActivity.class)
                .putExtra("hashmap", Backend.GSON.toJson(bill))).findViewById(android.R.id.content);
        assertEquals("预付款收入", text(details, R.id.tv_bill_type));
        // The amount 500 is shown with a plus sign and two decimals.
        assertEquals("+ 500.00", text(details, R.id.tv_bill_price));
        assertEquals("状态：成功", text(details, R.id.tv_bill_status));
        assertEquals("账单流水号：YF0001", text(details, R.id.tv_bill_order_code));
    }
}
