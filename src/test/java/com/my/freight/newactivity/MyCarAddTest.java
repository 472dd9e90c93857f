/*
 * Walks the two-screen add-car flow under Robolectric for the driver logged in by CarTestSupport.
 * photo() takes a picture for one slot by tapping it, choosing take-photo, writing bytes to
 * PhotoPickerDialog.imagePath and returning RESULT_OK; fill() and pick() set a labelled field and
 * a picker choice. The test takes three licence photos and builds MyCarAddEditInfoActivity from
 * the intent the first screen started. It then fills the form step by step, checking the toast
 * each missing field or photo raises. It finally checks the driverSaveCar parameters, that both
 * screens finish, and that MyCarActivity lists the new car.
 */
package com.my.freight.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.my.freight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

import app.util2.LatestToast;
import backend.Request;

/**
 * The old add-car flow: the licence photos (MyCarAddActivity), then the car's details and two more
 * photos (MyCarAddEditInfoActivity), saved with driverSaveCar and listed under my cars.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCarAddTest extends CarTestSupport {

    /** Takes a photo for the slot id with the camera the photo sheet opens. */
    private void photo(Activity screen, int id) throws Exception {
        // Each slot opens its own sheet, so the latest dialog is the one just shown; receiveResult
        // needs the very intent the screen started for result, which is why it is read from the
        // shadow first.
        tap(screen.findViewById(id));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // Every slot writes to the same imagePath, so each shot truncates the last one; settle()
        // then lets the screen handle the result before the next slot is tapped.
        FileOutputStream shot = new FileOutputStream(PhotoPickerDialog.imagePath);
        shot.write(new byte[]{1, 2, 3});
        shot.close();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
    }

    /**
     * Each form field is a container whose child at index 1 is the editable text, so fill writes
     * straight into that child.
     */
    private static void fill(Activity screen, int id, String text) {
        ((EditText) ((ViewGroup) screen.findViewById(id)).getChildAt(1)).setText(text);
    }

    /**
     * Opens the field's picker, chooses a row in the list tagged options1, then confirms in
     * whichever dialog holds tv_confirm.
     */
    private static void pick(Activity screen, int id, int position) {
        tap(screen.findViewById(id));
        choose("options1", position);
        tap(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
    }

    @Test
    public void addCarWithPhotosAndDetails() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyCarAddActivity photos = Robolectric.buildActivity(MyCarAddActivity.class).setup().get();
        photo(photos, R.id.img_vehicle_front);
        photo(photos, R.id.img_vehicle_back);
        photo(photos, R.id.img_transport_front);
        List<Request> uploads = backend.requests("/order/v1/pub/upload/upLoadImg");
        // Uploads are recorded in tap order, so request 0 is the vehicle front (type 4) and
        // request 2 the transport front (type 19); reordering the photo calls changes which index
        // carries which type.
        assertEquals("4", uploads.get(0).param("type"));
        assertEquals("19", uploads.get(2).param("type"));
        tap(photos.findViewById(R.id.sure));
        Intent next = shadowOf(photos).getNextStartedActivity();
        // Building the form from the intent MyCarAddActivity started carries over whatever extras
        // that screen passed.
        MyCarAddEditInfoActivity form = Robolectric.buildActivity(MyCarAddEditInfoActivity.class, next).setup().get();

        // Each tap of sure with something missing shows one toast, so the asserts after each fill
        // pin the order the form checks: plate number, then colour, then the text fields, and the
        // qualification photo before the way-transport number.
        tap(form.findViewById(R.id.sure));
        assertEquals("请输入车牌号", LatestToast.text());
        fill(form, R.id.met_car_num, "鲁A12345");
        tap(form.findViewById(R.id.sure));
        assertEquals("请选择车辆颜色", LatestToast.text());
        // Colour position 1 shows its label in the field and goes out as carColor "2"; model
        // position 0 goes out as "Q11" and energy position 1 as "B".
        pick(form, R.id.mtv_car_color, 1);
        pick(form, R.id.met_car_model, 0);
        pick(form, R.id.mtv_car_energy, 1);
        assertEquals("黄色", ((TextView) ((ViewGroup) form.findViewById(R.id.mtv_car_color)).getChildAt(1)).getText().toString());
        fill(form, R.id.met_car_owner, "鲁运物流");
        fill(form, R.id.met_car_nature, "货运");
        fill(form, R.id.met_car_weight, "49000");
        fill(form, R.id.met_car_office, "济南市公安局交通警察支队");
        fill(form, R.id.met_car_sure_weight, "40000");
        // Each date field opens a time picker, and tapping its view tagged btnSubmit accepts the
        // date it shows.
        tap(form.findViewById(R.id.tv_register_time));
        tapInPicker("btnSubmit");
        tap(form.findViewById(R.id.tv_sent_certificate_time));
        tapInPicker("btnSubmit");
        fill(form, R.id.met_car_driver_no, "370100123456");
        fill(form, R.id.met_car_transport_no, "370101000001");
        fill(form, R.id.met_car_vin, "LZZ1CLVB0JA000001");
        tap(form.findViewById(R.id.sure));
        assertEquals("请上传驾驶员从业资格证照片", LatestToast.text());
        photo(form, R.id.img_driver_qualifications);
        photo(form, R.id.img_transport);
        tap(form.findViewById(R.id.sure));
        // This toast appears only after both photos are in, so the last two numbers are typed into
        // plain EditTexts, not the container fields, before the final submit.
        assertEquals("请输入路运输经营许可证号", LatestToast.text());
        ((EditText) form.findViewById(R.id.met_car_way_transport_no)).setText("鲁交运管许可济字370101000001号");
        ((EditText) form.findViewById(R.id.met_car_driver_qualifications_no)).setText("370101199001011234");
        tap(form.findViewById(R.id.sure));
        settle();

        Request save = backend.lastRequest("/user/v1/tmsUserCar/driverSaveCar");
        assertEquals(String.valueOf(userId), save.param("userId"));
        assertEquals("鲁A12345", save.param("carCode"));
        assertEquals("2", save.param("carColor"));
        assertEquals("Q11", save.param("carModel"));
        assertEquals("B", save.param("carEnergyType"));
        // carLength was never typed, yet it goes out with this fixed value supplied by the form.
        assertEquals("12000*2500*4000", save.param("carLength"));
        // carDrivingImage must appear in the first upload's response, which ties the first photo
        // to the save, while driverQualificationImg must be a file URL served by the backend.
        assertTrue(uploads.get(0).response.contains(save.param("carDrivingImage")));
        assertTrue(save.param("driverQualificationImg").startsWith(backend.url() + "/files/"));
        assertEquals("提交成功，请等待审核", LatestToast.text());
        assertTrue(form.isFinishing());
        assertTrue(photos.isFinishing());

        // The car is now under my cars, awaiting review.
        MyCarActivity.start(photos);
        // MyCarActivity.start was given photos as its context, so the intent it started is read
        // from photos' shadow.
        MyCarActivity cars = Robolectric.buildActivity(MyCarActivity.class, shadowOf(photos).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView list = cars.findViewById(R.id.rlv);
        assertEquals("鲁A12345", ((TextView) row(list, 0).findViewById(R.id.car_no)).getText().toString());
        // The new car's first row shows the plate and the 编辑 label.
        assertEquals("编辑", ((TextView) row(list, 0).findViewById(R.id.details)).getText().toString());
    }
}
