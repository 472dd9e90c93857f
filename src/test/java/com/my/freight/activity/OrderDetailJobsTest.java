/*
 * Runs the order detail screen in its grab, scanned-dispatch, waybill-detail and
 * trucking-agreement modes against the fake backend. Most tests first seed rows through plan(),
 * which adds an order with 100 units left to dispatch at a unit price of 50, plus an optional
 * contract, default car and bank card. grab() opens the screen and waits for the order and both
 * side requests. Each test then drives taps and typed quantities and checks the toast, dialog or
 * request that follows, finally reading the backend tables to confirm what was stored.
 */
package com.my.freight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.freight.OrderTestSupport;
import com.my.freight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.util2.LatestToast;
import backend.Backend;
import backend.Request;
import view.tableview.TableCarCoodView;
import view.tableview.TableRowView;
import widget.CommonToolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Grab an order, accept a scanned dispatch, a waybill's detail with its time nodes,
 * bill photos and oil/gas payment QR, and the trucking-order agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest extends OrderTestSupport {

    /**
     * Reads the value text of a TableRowView found by id; a view of any other type fails the cast.
     */
    private static String value(OrderDetailActivity a, int id) {
        return ((TableRowView) a.findViewById(id)).getValueView().getText().toString();
    }

    /** A shipper's plan with 100 t left to dispatch; the driver's signed contract, car and card. */
    private Map<String, Object> plan(Map<String, Object> rule, boolean contract, boolean car, boolean card) {
        // Without this contract row the driver has no signed contract, which
        // contractCarAndCardChecks relies on to reach the contract-failure toast.
        if (contract) backend.table("contract").add(map("ownerId", userId, "ownerType", 2, "pdf", backend.url() + "/files/c.pdf"));
        if (car) {
            // The generated carId links the car row to the driver's car entry below; isDefault 1
            // makes it the car shown preselected on the screen.
            Object carId = backend.table("tmsUserCar", "carId").add(map("carCode", "晋A12345")).get("carId");
            backend.table("tmsUserCarBean", "relationId").add(map("userId", userId, "carId", carId, "carCode", "晋A12345", "isDefault", 1));
        }
        // The account number seeded here is the one grabOrder expects back as shippingPayBank.
        if (card) backend.table("tmsUserBindBanks", "bindId").add(map("userId", userId, "bankName", "中国银行",
                "bindBankAccount", "6217000010001234567", "bindBankRealname", "李四", "bandBankStatus", 1, "jdBindStatus", 1));
        // Returns the stored order row, so callers can read its generated orderId; goodsWaitQty
        // 100 is the limit the quantity checks compare against.
        return backend.table("tmsOrder", "orderId").add(map("orderCode", "JH001", "groupId", 3, "groupCompany", "华北煤业",
                "orderLoadContacter", "王五", "loadProvinceName", "山西省", "loadCityName", "太原市", "loadAreaName", "小店区",
                "orderLoadAddress", "煤场", "orderUnloadContacter", "赵六", "unloadProvinceName", "河北省",
                "unloadCityName", "石家庄市", "unloadAreaName", "长安区", "orderUnloadDetail", "电厂",
                "orderSettlementUnitprice", 50, "logisticsInfoFee", 0, "insureEnable", 0, "orderSource", 1, "dirId", "D1", "tmsOrderRule", rule,
                "tmsOrderGoodsList", list(map("goodsName", "动力煤", "goodsSettlementUnit", "吨", "goodsWaitQty", 100))));
    }

    private OrderDetailActivity grab() throws Exception {
        OrderDetailActivity screen = launch(OrderDetailActivity.class, host -> OrderDetailActivity.startGrab(host, "JH001"));
        // Waiting for both the bank-card list and the contract-status requests keeps taps from
        // racing the screen's own loading; the order number alone only proves the plan arrived.
        await(() -> "JH001".equals(value(screen, R.id.rv_ordernum_detail)) && backend.lastRequest("/user/v1/tmsUserBindBanks/list") != null
                && backend.lastRequest("/user/v1/contract/checkContractStatus") != null);
        settle();
        return screen;
    }

    /**
     * Scans every dialog shown so far rather than the latest one, returning the first that is
     * still showing and carries the given title, or null if none does.
     */
    private static Dialog shownWithTitle(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_dialog_title) != null
                    && title.equals(((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString())) return dialog;
        }
        return null;
    }

    private static void quantity(OrderDetailActivity a, String qty) {
        EditText field = (EditText) a.findViewById(R.id.et_edittext_table);
        // Clearing first makes each call replace the quantity instead of appending, so "30" after
        // "120" is read as 30.
        field.setText("");
        type(field, qty);
    }

    @Test
    public void grabOrder() throws Exception {
        // The contract, car and card are all present, so the only checks left to trip are the
        // unticked agreement box and the quantity.
        plan(map("payInAdvanceEnable", 0), true, true, true);
        OrderDetailActivity screen = grab();
        assertEquals("抢单确认", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        assertEquals("晋A12345", ((TableCarCoodView) screen.findViewById(R.id.tcv_carcood_select)).getTitlevalueView().getText().toString());
        tap(screen.findViewById(R.id.btn_sure));
        assertEquals("请勾选运单合同！", LatestToast.text());
        tap(screen.findViewById(R.id.cb_contract));
        // A quantity of 120 is above the 100 left on the plan, so the screen must refuse it before
        // any request is sent.
        quantity(screen, "120");
        tap(screen.findViewById(R.id.btn_sure));
        assertEquals("派单货量应小于计划货量！", LatestToast.text());

        quantity(screen, "30");
        tap(screen.findViewById(R.id.btn_sure));
        await(() -> "抢单成功，请到 运单-待提货 进行查看吧！".equals(dialogTitle()));
        // The group id 3, bank account and quantity 30 here all come from the seeded plan and card
        // and from the typed quantity.
        Request sent = backend.lastRequest("/order/v1/tmsShipping/appRobShipping");
        assertEquals("30", sent.param("shippingFreightTotal"));
        assertEquals("3", sent.param("logisticsGroupId"));
        assertEquals("5", sent.param("carDischargeLevel"));
        assertEquals("6217000010001234567", sent.param("shippingPayBank"));
        // The waybill row exists only if the grab request was accepted; it carries the car code
        // chosen on the screen.
        Map<String, Object> waybill = backend.table("tmsShipping", "shippingId").first("orderCode", "JH001");
        assertEquals(-5, waybill.get("shippingStatus"));
        assertEquals("晋A12345", waybill.get("shippingCarCode"));
        // Confirming the success dialog closes the screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void acceptScannedDispatchForABusiness() throws Exception {
        plan(map("payInAdvanceEnable", 1, "payInAdvanceExamine", 1, "payInAdvanceExamineType", 2, "payInAdvanceAmount", 500),
                true, true, true);
        // The business entry point carries a business user id, here "77", which must reach the
        // request as businessUserId.
        OrderDetailActivity screen = launch(OrderDetailActivity.class, host -> OrderDetailActivity.startBusiness(host, "JH001", "77"));
        await(() -> "JH001".equals(value(screen, R.id.rv_ordernum_detail)) && backend.lastRequest("/user/v1/tmsUserBindBanks/list") != null);
        assertEquals("接单确认", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        await(() -> backend.lastRequest("/user/v1/contract/checkContractStatus") != null);
        settle();
        tap(screen.findViewById(R.id.cb_contract));
        quantity(screen, "20");
        tap(screen.findViewById(R.id.btn_sure));
        await(() -> "运单派送成功，请到 运单-待审核 进行提货吧！".equals(dialogTitle()));
        Request sent = backend.lastRequest("/order/v1/tmsShipping/saveByQCode");
        assertEquals("77", sent.param("businessUserId"));
        assertEquals("1", sent.param("shippingPaySource"));
        // Dispatching 20 of the 100 waiting units must leave 80 in the order's first goods line,
        // so the backend row itself is checked.
        assertEquals(80.0, ((Number) ((Map<?, ?>) ((java.util.List<?>) backend.table("tmsOrder", "orderId").find(1)
                .get("tmsOrderGoodsList")).get(0)).get("goodsWaitQty")).doubleValue(), 1e-6);
    }

    @Test
    public void contractCarAndCardChecks() throws Exception {
        // Nothing is seeded for the driver, so the card, contract and car checks can each be
        // reached in turn.
        plan(map("payInAdvanceEnable", 1), false, false, false);
        OrderDetailActivity screen = grab();
        // The plan's answers come in any order, so the card prompt need not be the dialog shown last.
        await(() -> shownWithTitle("您还没有银行卡，或者审核状态未通过，请检查银行卡！") != null);
        // The prompt's positive button opens the bank card screen.
        tap(shownWithTitle("您还没有银行卡，或者审核状态未通过，请检查银行卡！").findViewById(R.id.tv_dialog_positive));
        assertEquals(BankCardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.cb_contract));
        tap(screen.findViewById(R.id.btn_sure));
        // With no contract row, ticking the agreement box is not enough and the screen refuses to
        // go on.
        assertEquals("运输合同请求失败，请退出重试！", LatestToast.text());

        // Adding a contract and grabbing again moves past the contract check to the next check in
        // order.
        backend.table("contract").add(map("ownerId", userId, "ownerType", 2, "pdf", "x.pdf"));
        OrderDetailActivity again = grab();
        tap(again.findViewById(R.id.cb_contract));
        tap(again.findViewById(R.id.btn_sure));
        // The receiving account is checked before the car, so the car toast appears only after
        // cb_who_pay_type is ticked.
        assertEquals("请选择收款账户", LatestToast.text());
        tap(again.findViewById(R.id.cb_who_pay_type));
        tap(again.findViewById(R.id.btn_sure));
        assertEquals("请选择车辆", LatestToast.text());
        // None of the refusals above may send a grab request.
        assertNull(backend.lastRequest("/order/v1/tmsShipping/appRobShipping"));
    }

    @Test
    public void waybillDetailAndOilGasCode() throws Exception {
        // The waybill row has two bill URLs in one comma-separated string and a load total of 35,
        // which are shown as two images and as "35.00".
        Map<String, Object> waybill = waybill(1, "oilGasEnable", 1, "finishLoadTime", "2024-05-01 10:00:00",
                "finishLoadTotal", 35, "finishLoadBill", "http://x/1.jpg,http://x/2.jpg");
        // The detail entry point takes the waybill as JSON rather than an id, so the row is
        // serialised with the backend's own Gson.
        String json = Backend.GSON.toJson(waybill);
        OrderDetailActivity detail = launch(OrderDetailActivity.class, host -> OrderDetailActivity.startDetail(host, json));

        assertEquals("YD202405011", value(detail, R.id.rv_ordernum_detail));
        assertEquals("35.00", value(detail, R.id.rv_pick_weight));
        RecyclerView nodes = (RecyclerView) detail.findViewById(R.id.recyclerView_timenode);
        assertEquals(2, nodes.getAdapter().getItemCount());
        // Two images, one for each URL in finishLoadBill.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rlv_image)).getAdapter().getItemCount());

        CommonToolbar toolbar = (CommonToolbar) detail.findViewById(R.id.common_toobar);
        // The toolbar's right button opens the oil/gas payment QR dialog; the wait holds until a
        // dialog that has the QR image view appears.
        tap(toolbar.getBtnRight());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals("油气付款二维码", ((android.widget.TextView) qr.findViewById(R.id.tv_qr_heading)).getText().toString());
        assertEquals("单号：YD202405011", ((android.widget.TextView) qr.findViewById(R.id.tv_qr_subtitle)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());
        // The QR image must be fetched for this waybill's id, which ties the shown code to the
        // right shipping.
        assertEquals(String.valueOf(waybill.get("shippingId")),
                backend.lastRequest("/order/v1/tmsShipping/getShippingQRCode").param("shippingId"));
    }

    @Test
    public void acceptTruckingAgreement() throws Exception {
        // A freight total of 30 at unit price 2.5 must be shown as the waybill money 30*2.5 = 75,
        // written "75.00元".
        backend.table("tmsTrucking", "truckingId").add(map("truckingCode", "PC001", "truckingSettlementClass", 1,
                "truckingDeficitValue", 0.5, "truckingSettlementFlag", 1, "truckingSettlementWay", 2,
                "truckingFreightTotal", 30, "truckingSettlementUnitprice", 2.5,
                "truckingLoadAddress", "太原市小店区煤场", "truckingUnloadAddress", "石家庄市电厂"));
        // The userId extra 5 is what the agreement later sends as adminUserId.
        Intent intent = new Intent(app, ConfirmAgreementActivity.class).putExtra("truckingCode", "PC001").putExtra("userId", 5);
        ConfirmAgreementActivity screen = launch(ConfirmAgreementActivity.class, host -> host.startActivity(intent));
        await(() -> "PC001".equals(text(screen, R.id.et_confirm_order)));
        assertEquals("大宗", text(screen, R.id.et_confirm_calculate));
        assertEquals("有差额代管", text(screen, R.id.et_confirm_settle_type));
        assertEquals("75.00元", text(screen, R.id.et_confirm_waybill_money));
        assertEquals("是", text(screen, R.id.et_confirm_sign_settle));

        tap(screen.findViewById(R.id.btn_agreement));
        // Accepting the agreement finishes the screen; the toast and request checks only make
        // sense after that.
        await(screen::isFinishing);
        assertEquals("接单成功", LatestToast.text());
        Request sent = backend.lastRequest("/order/v1/tmsShipping/sendCar");
        assertEquals("13900000000", sent.param("phone"));
        assertEquals("5", sent.param("adminUserId"));
        // The new shipping row is found by the trucking code, proving the send-car request created
        // it.
        assertEquals("PC001", backend.table("tmsShipping", "shippingId").first("truckingCode", "PC001").get("truckingCode"));
    }
}
