/*
 * Runs the waybill sign-off screens the way the waybill list opens them: pick-up, unload, editing
 * a recorded pick-up, and re-uploading receipts. Pick-up and unload share one waybill map that the
 * backend updates in place, so the test reads the status moving from 0 to 1 to 2 and location
 * tracking starting and then stopping. The input tests check quantity limits, the confirm dialog
 * and the bill-photo requirement before any upload. The edit and re-upload tests check that
 * existing bill URLs are sent again and that a new unload photo is appended after the old one.
 */
package com.my.freight.newactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hdgq.locationlib.LocationOpenApi;
import com.my.freight.OrderTestSupport;
import com.my.freight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.util2.LatestToast;
import backend.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Pick up and unload with bill photos and the location, edit the quantity and bills,
 * re-upload receipts, each started the way the waybill list starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignGoodsJobsTest extends OrderTestSupport {

    /**
     * Waiting until the bill number shows the waybill's shippingCode ensures the waybill details
     * have loaded before the test types into the screen.
     */
    private SignGoodsActivity open(Map<String, Object> waybill, boolean pickUp) throws Exception {
        int id = (Integer) waybill.get("shippingId");
        SignGoodsActivity screen = launch(SignGoodsActivity.class, host -> SignGoodsActivity.startNew(host, id, pickUp));
        await(() -> text(screen, R.id.bill_no).contains((String) waybill.get("shippingCode")));
        return screen;
    }

    @Test
    public void pickUpThenUnload() throws Exception {
        // A fixed device position lets the upload request be checked for its latitude and address.
        locate(37.87, 112.55);
        Map<String, Object> waybill = waybill(0);
        SignGoodsActivity pickUp = open(waybill, true);
        assertEquals("提货", text(pickUp, R.id.tv_title_sign));
        type((EditText) pickUp.findViewById(R.id.et_pickup_layout), "35.5");
        addPhoto(pickUp, (RecyclerView) pickUp.findViewById(R.id.rlv_image));
        String bill = (String) waybill.get("shippingCode");
        tap(pickUp.findViewById(R.id.btn_up));
        await(pickUp::isFinishing);

        Request sent = backend.lastRequest("/order/v1/tmsShipping/appupload/img");
        assertEquals("1", sent.param("shippingStatus"));
        assertEquals("35.5", sent.param("finishLoadTotal"));
        assertTrue(sent.param("loadBill").contains("/files/"));
        assertEquals("太原市小店区煤场", sent.param("loadAdress"));
        assertEquals(37.87, Double.parseDouble(sent.param("lat")), 1e-6);
        assertEquals("提货成功", LatestToast.text());
        // The waybill map is the backend's own record, so its status shows the server-side update
        // after pick-up.
        assertEquals(1, waybill.get("shippingStatus"));
        assertTrue(LocationOpenApi.isTracking(bill));
        // The traffic log is posted separately from the upload, so it is awaited on its own.
        await(() -> backend.lastRequest("/user/v1/tmsAppTrafficLog/save") != null);
        assertEquals("李四_ _=提货", backend.lastRequest("/user/v1/tmsAppTrafficLog/save").param("logName"));

        // The same waybill, now at status 1, is opened again in unload mode.
        SignGoodsActivity unload = open(waybill, false);
        assertEquals("卸货", text(unload, R.id.tv_title_sign));
        type((EditText) unload.findViewById(R.id.et_pickup_layout), "35");
        addPhoto(unload, (RecyclerView) unload.findViewById(R.id.rlv_image));
        tap(unload.findViewById(R.id.btn_up));
        await(unload::isFinishing);
        assertEquals("卸货成功", LatestToast.text());
        // Unloading moves the status to 2, stores the unloaded total as typed and stops tracking
        // for this bill.
        assertEquals(2, waybill.get("shippingStatus"));
        assertEquals("35", waybill.get("finishUnloadTotal"));
        assertFalse(LocationOpenApi.isTracking(bill));
    }

    @Test
    public void billPhotoAndQuantityChecks() throws Exception {
        SignGoodsActivity screen = open(waybill(0), true);
        EditText quantity = (EditText) screen.findViewById(R.id.et_pickup_layout);
        // With the quantity empty the first check fails, so nothing else is tried.
        tap(screen.findViewById(R.id.btn_up));
        assertEquals("请输入提货量", LatestToast.text());

        // Typing 600 ends at 60: the third digit would pass the limit and is dropped, and 60 is
        // large enough to open the check dialog.
        type(quantity, "600");
        assertEquals("60", quantity.getText().toString());
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check.isShowing());
        assertEquals("请核对提货量", ((android.widget.TextView) check.findViewById(R.id.tv_dialog_title)).getText().toString());
        // The dialog's positive button clears the quantity so it can be typed again.
        tap(check.findViewById(R.id.tv_dialog_positive));
        assertEquals("", quantity.getText().toString());

        // Only two decimals are kept, so 12.345 becomes 12.34, which stays below the dialog
        // threshold.
        type(quantity, "12.345");
        assertEquals("12.34", quantity.getText().toString());
        tap(screen.findViewById(R.id.btn_up));
        // Without a bill photo the upload is refused on the device and no upload request is made.
        assertEquals("请上传提货单", LatestToast.text());
        assertEquals(null, backend.lastRequest("/order/v1/tmsShipping/appupload/img"));
    }

    @Test
    public void editPickUpQuantity() throws Exception {
        // A waybill already picked up, with a load total of 30 and a bill URL; edit mode shows the
        // total as 30.00.
        Map<String, Object> waybill = waybill(1, "finishLoadTotal", 30, "finishLoadBill", "http://x/1.jpg");
        int id = (Integer) waybill.get("shippingId");
        SignGoodsActivity edit = launch(SignGoodsActivity.class, host -> SignGoodsActivity.startEdit(host, id, true));
        await(() -> "30.00".equals(text(edit, R.id.et_pickup_layout)));
        assertEquals("修改提货", text(edit, R.id.tv_title_sign));
        EditText quantity = (EditText) edit.findViewById(R.id.et_pickup_layout);
        // The field is emptied first because typing inserts at the cursor after the loaded value.
        quantity.setText("");
        type(quantity, "31");
        tap(edit.findViewById(R.id.btn_up));
        await(edit::isFinishing);
        // No new photo was added, so the existing bill URL is sent again unchanged, and the status
        // stays 1.
        assertEquals("http://x/1.jpg", backend.lastRequest("/order/v1/tmsShipping/updateShippingTotal").param("loadImg"));
        assertEquals("31", waybill.get("finishLoadTotal"));
        assertEquals(1, waybill.get("shippingStatus"));
    }

    @Test
    public void reuploadReceipts() throws Exception {
        // A finished waybill with both bills is passed as JSON under the "bean" extra.
        Map<String, Object> waybill = waybill(2, "finishLoadTotal", 30, "finishUnloadTotal", 29,
                "finishLoadBill", "http://x/1.jpg", "finishUnloadBill", "http://x/2.jpg");
        Bundle bundle = new Bundle();
        bundle.putString("bean", backend.GSON.toJson(waybill));
        ReuploadAcvitity screen = launch(ReuploadAcvitity.class, host -> host.startActivity(
                new android.content.Intent(host, ReuploadAcvitity.class).putExtras(bundle)));
        RecyclerView unloadBills = (RecyclerView) screen.findViewById(R.id.rlv_image2);
        addPhoto(screen, unloadBills);
        // The test waits for the unload list to grow to three items before checking the picture
        // upload, whose type marks it as an unload bill.
        await(() -> unloadBills.getAdapter().getItemCount() == 3);
        assertEquals("an unload bill photo", "12", backend.lastRequest("/order/v1/pub/upload/upLoadPicture").param("type"));
        tap(screen.findViewById(R.id.sure));
        await(screen::isFinishing);
        Request sent = backend.lastRequest("/order/v1/tmsShipping/appupload/img");
        assertEquals("2", sent.param("shippingStatus"));
        assertEquals("http://x/1.jpg", sent.param("loadBill"));
        // The load bill is resent as it was, and the new photo's URL on the backend is appended
        // after the old unload bill, separated by a comma.
        assertTrue(waybill.get("finishUnloadBill").toString().startsWith("http://x/2.jpg," + backend.url()));
    }
}
