package com.my.freight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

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
import view.tableview.TableRowView;
import widget.CommonToolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A waybill's detail with its time nodes, bill photos and oil/gas payment QR (J21, J26), and the
 * trucking-order agreement (U3).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest extends OrderTestSupport {

    private static String value(OrderDetailActivity a, int id) {
        return ((TableRowView) a.findViewById(id)).getValueView().getText().toString();
    }

    @Test
    public void waybillDetailAndOilGasCode() throws Exception {
        Map<String, Object> waybill = waybill(1, "oilGasEnable", 1, "finishLoadTime", "2024-05-01 10:00:00",
                "finishLoadTotal", 35, "finishLoadBill", "http://x/1.jpg,http://x/2.jpg");
        String json = Backend.GSON.toJson(waybill);
        OrderDetailActivity detail = launch(OrderDetailActivity.class, host -> OrderDetailActivity.startDetail(host, json));

        assertEquals("YD202405011", value(detail, R.id.rv_ordernum_detail));
        assertEquals("35.00", value(detail, R.id.rv_pick_weight));
        RecyclerView nodes = (RecyclerView) detail.findViewById(R.id.recyclerView_timenode);
        assertEquals(2, nodes.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rlv_image)).getAdapter().getItemCount());

        CommonToolbar toolbar = (CommonToolbar) detail.findViewById(R.id.common_toobar);
        click(toolbar.getBtnRight());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals("油气付款二维码", ((android.widget.TextView) qr.findViewById(R.id.tv_qr_heading)).getText().toString());
        assertEquals("单号：YD202405011", ((android.widget.TextView) qr.findViewById(R.id.tv_qr_subtitle)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable());
        assertEquals(String.valueOf(waybill.get("shippingId")),
                backend.lastRequest("/order/v1/tmsShipping/getShippingQRCode").param("shippingId"));
    }

    @Test
    public void acceptTruckingAgreement() throws Exception {
        backend.table("tmsTrucking", "truckingId").add(map("truckingCode", "PC001", "truckingSettlementClass", 1,
                "truckingDeficitValue", 0.5, "truckingSettlementFlag", 1, "truckingSettlementWay", 2,
                "truckingFreightTotal", 30, "truckingSettlementUnitprice", 2.5,
                "truckingLoadAddress", "太原市小店区煤场", "truckingUnloadAddress", "石家庄市电厂"));
        Intent intent = new Intent(app, ConfirmAgreementActivity.class).putExtra("truckingCode", "PC001").putExtra("userId", 5);
        ConfirmAgreementActivity screen = launch(ConfirmAgreementActivity.class, host -> host.startActivity(intent));
        await(() -> "PC001".equals(text(screen, R.id.et_confirm_order)));
        assertEquals("大宗", text(screen, R.id.et_confirm_calculate));
        assertEquals("有差额代管", text(screen, R.id.et_confirm_settle_type));
        assertEquals("75.00元", text(screen, R.id.et_confirm_waybill_money));
        assertEquals("是", text(screen, R.id.et_confirm_sign_settle));

        click(screen.findViewById(R.id.btn_agreement));
        await(screen::isFinishing);
        assertEquals("接单成功", LatestToast.text());
        Request sent = backend.lastRequest("/order/v1/tmsShipping/sendCar");
        assertEquals("13900000000", sent.param("phone"));
        assertEquals("5", sent.param("adminUserId"));
        assertEquals("PC001", backend.table("tmsShipping", "shippingId").first("truckingCode", "PC001").get("truckingCode"));
    }
}
