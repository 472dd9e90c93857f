/*
 * Exercises MyCommentDetailsActivity, whose mode is the bundle's int "type", together with the
 * list MyCommentActivity. The first test opens type 0 with a waybill from OrderTestSupport passed
 * as JSON and checks that submitting before all three ratings are set gives a toast. It then
 * submits, finds the rating in the list's first tab, and reopens the waybill as type 2 to see the
 * stored stars. The second test seeds an appraisal received by the driver, switches to the second
 * tab and opens its detail. openDetail waits for the rows, taps a row's details and builds the
 * detail screen from the started intent.
 */
package com.my.freight.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.my.freight.OrderTestSupport;
import com.my.freight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.util2.LatestToast;
import backend.Backend;
import backend.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rate a finished waybill from the waybill list, then find the rating and the ones received in
 * my comments.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommentJobsTest extends OrderTestSupport {

    /**
     * Ratings here are whole stars, so the float comparisons below use a delta of 0.
     */
    private static float stars(android.app.Activity a, int id) {
        return ((RatingBar) a.findViewById(id)).getRating();
    }

    private MyCommentDetailsActivity openDetail(MyCommentActivity list, int row) throws Exception {
        // While loading, the status layout stands in the list's place.
        await(() -> list.findViewById(R.id.mrv) != null && ((RecyclerView) list.findViewById(R.id.mrv)).getChildCount() > row);
        // Read again after the wait, because the list view exists only once loading ends.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.mrv);
        tap(rows.getChildAt(row).findViewById(R.id.details));
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(MyCommentDetailsActivity.class, next).setup().get();
    }

    @Test
    public void rateWaybillThenSeeItInMyComments() throws Exception {
        // The waybill map from OrderTestSupport is serialized with the backend's GSON, so the
        // screen parses the same field names the backend stores.
        Map<String, Object> waybill = waybill(4);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("bean", Backend.GSON.toJson(waybill));
        MyCommentDetailsActivity rate = launch(MyCommentDetailsActivity.class,
                host -> host.startActivity(new Intent(host, MyCommentDetailsActivity.class).putExtras(bundle)));
        ((RatingBar) rate.findViewById(R.id.rb_transit_time)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.rb_transit_safe)).setRating(4);
        // Only two of the three bars are set, so this submit stops at the rating toast; the third
        // bar is set before the second submit.
        tap(rate.findViewById(R.id.btn_comment_submit));
        assertEquals("请评分", LatestToast.text());
        ((RatingBar) rate.findViewById(R.id.rb_service_attitude)).setRating(3);
        type((EditText) rate.findViewById(R.id.et_comment_desc), "装货快");
        tap(rate.findViewById(R.id.btn_comment_submit));
        // The screen finishes only after the save succeeds, so waiting on isFinishing also waits
        // for the request.
        await(rate::isFinishing);
        assertEquals("评价成功", LatestToast.text());
        Request sent = backend.lastRequest("/order/api/v1/tmsGroupAppraisal/save");
        // The 5-star bar goes out as the string "5", and the typed description as
        // appraisalGroupDesc.
        assertEquals("5", sent.param("appraisalTransitTime"));
        assertEquals("装货快", sent.param("appraisalGroupDesc"));

        MyCommentActivity list = launch(MyCommentActivity.class, host -> host.startActivity(new Intent(host, MyCommentActivity.class)));
        MyCommentDetailsActivity given = openDetail(list, 0);
        // Row 0 of the first tab is the rating just saved, shown with its shipping code, the
        // safety rating of 4 and the description.
        assertEquals("运单号：YD202405014", text(given, R.id.tv_comment_shipping_code));
        assertEquals(4f, stars(given, R.id.rb_transit_safe), 0);
        assertEquals("装货快", text(given, R.id.et_comment_desc));

        // The waybill list now opens the rating given (type 2).
        bundle.putInt("type", 2);
        // The same bean with type 2 makes the screen load the saved rating instead of a blank
        // form, so the wait ends when service attitude shows 3.
        bundle.putString("bean", Backend.GSON.toJson(waybill));
        MyCommentDetailsActivity again = launch(MyCommentDetailsActivity.class,
                host -> host.startActivity(new Intent(host, MyCommentDetailsActivity.class).putExtras(bundle)));
        await(() -> stars(again, R.id.rb_service_attitude) == 3f);
    }

    @Test
    public void receivedComments() throws Exception {
        // shippingDriverId is set to the logged-in driver, which makes this appraisal one the
        // driver received.
        backend.table("tmsDriverAppraisal", "appraisalDriverId").add(map("shippingDriverId", userId,
                "shippingCode", "YD20240502", "userName", "华北煤业", "appraisalDriverStar", 4,
                "appraisalDriverDesc", "准时到达", "createTime", "2024-05-02 18:00:00"));
        MyCommentActivity list = launch(MyCommentActivity.class, host -> host.startActivity(new Intent(host, MyCommentActivity.class)));
        TabLayout tabs = (TabLayout) list.findViewById(R.id.tab_layout);
        // Selecting tab 1 triggers the received-list request, and the wait on that request comes
        // before openDetail.
        tabs.getTabAt(1).select();
        await(() -> backend.lastRequest("/order/api/v1/tmsDriverAppraisal/list") != null);
        MyCommentDetailsActivity detail = openDetail(list, 0);
        await(() -> "准时到达".equals(text(detail, R.id.et_comment_desc)));
        assertEquals(4f, stars(detail, R.id.rb_driver_star), 0);
        // The received list is filtered by createUserId equal to the driver's id.
        assertEquals(String.valueOf(userId), backend.lastRequest("/order/api/v1/tmsDriverAppraisal/list").param("createUserId"));
    }
}
