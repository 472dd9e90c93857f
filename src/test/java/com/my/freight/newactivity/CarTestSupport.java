package com.my.freight.newactivity;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.my.freight.AppTestSupport;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * A logged-in driver against the backend stand-in, and the user's hands for the car screens.
 */
public abstract class CarTestSupport extends AppTestSupport {
    protected int userId;

    @Before
    public void logInDriver() {
        userId = logIn(backend.users().add(map("userName", "王师傅", "userMobile", "13800138000")));
        store.setUserName("王师傅");
    }

    /** A row the list shows, laid out. */
    protected static View row(RecyclerView list, int position) {
        // Robolectric does not lay out a RecyclerView by itself; without a measure and layout, no
        // view holder exists for any position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps the view with this tag in the latest picker dialog. */
    protected static void tapInPicker(String tag) {
        tap(pickerView(tag));
    }

    /** Chooses the item at position in the picker's list tagged "options1" or "options2". */
    protected static void choose(String list, int position) {
        ListView options = (ListView) pickerView(list);
        // There is no row view to pass, so the position is also used as the id.
        options.performItemClick(null, position, position);
    }

    private static View pickerView(String tag) {
        // Searched newest first so the latest picker wins when an earlier one still holds the same
        // tag.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            // The shown-dialog list keeps dismissed dialogs, so only dialogs still showing are
            // searched.
            View view = dialog.isShowing() ? dialog.getWindow().getDecorView().findViewWithTag(tag) : null;
            if (view != null) return view;
        }
        throw new AssertionError("no picker with " + tag);
    }

    /** A tractor held by the driver owner, stored as attestation stores it; returns the holding. */
    protected Map<String, Object> car(String carCode, Object owner) {
        // carLoad "40" appears on the form as "40.00"; confirmStatus and carStatus 1 make it
        // selectable.
        Map<String, Object> car = backend.table("tmsUserCar", "carId").add(map("carCode", carCode, "carModel", "Q11",
                "carOwner", "鲁运物流", "carLoad", "40", "confirmStatus", 1, "carStatus", 1));
        // The link row ties the car to its owner; this row is what is returned, not the car.
        return backend.table("tmsUserCarBean", "relationId").add(map("userId", owner, "carId", car.get("carId"), "carCode", carCode));
    }
}
