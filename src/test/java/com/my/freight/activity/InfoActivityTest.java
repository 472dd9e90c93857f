/*
 * Exercises InfoActivity, a single form whose InfoView tiles each take a photo from the album,
 * upload it and then open a details sheet. upload drives that flow for one tile and returns the
 * sheet, and confirm fills the sheet's empty fields and closes it. Confirming the bank sheet runs
 * a four-element card check that uses the ID card entered earlier. Completing the form saves every
 * part of it. The tests check the uploads, the card binding, the saved rows and what the
 * preferences hold afterwards.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.my.freight.AppTestSupport;
import com.my.freight.PhotoBigActivity;
import com.my.freight.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.UserPrefs;
import app.util2.LatestToast;
import backend.Request;
import view.InfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The one-page driver info form: photos in, the sheets filled, everything saved at once. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest extends AppTestSupport {
    /**
     * Set by each test before the helpers run, since upload reads it.
     */
    private InfoActivity screen;

    /** Picks a photo for the tile from the album; the upload opens the tile's details sheet. */
    private Dialog upload(int tile) throws Exception {
        // Writes a three-byte file to the cache directory, overwritten on each call, to stand as
        // the album pick.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3});
        out.close();
        InfoView view = (InfoView) screen.findViewById(tile);
        // Tapping the tile's image opens the photo sheet, and tv_take_pic there starts an activity
        // for a result. That request is answered with RESULT_OK and the file's URI.
        view.getIvImg().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The tile's label reads 查看 once the upload has finished, and by then the latest dialog is
        // that tile's details sheet.
        await(() -> "查看".equals(view.getTv().getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the sheet's empty fields and confirms it. */
    private static void confirm(Dialog sheet, int button) {
        // Fills the empty fields first, so values set by the test are kept. The assertion fails if
        // the sheet's own check keeps it open.
        fill(sheet.getWindow().getDecorView());
        sheet.findViewById(button).performClick();
        assertFalse(sheet.isShowing());
    }

    private static void fill(View view) {
        // Walks the view tree depth first and gives every empty EditText the same fixed date text.
        if (view instanceof EditText && ((EditText) view).length() == 0) ((EditText) view).setText("2020-01-01");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fill(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void filledFormIsSavedAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userMobile", "13800000000");
        Object userId = backend.users().add(user).get("userId");
        // Stores a backend-issued token for the new user as the access token, so the form's
        // requests run as that user.
        UserPrefs.getInstance(app).setAccessToken(backend.issueToken(userId));
        screen = Robolectric.buildActivity(InfoActivity.class).setup().get();

        Dialog licence = upload(R.id.iv_license);
        ((EditText) licence.findViewById(R.id.dialog_license_plate_no)).setText("冀A12345");
        confirm(licence, R.id.btn_license);
        // The uploaded licence opens full size from the photo sheet.
        ((InfoView) screen.findViewById(R.id.iv_license)).getIvImg().performClick();
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_look_photo).performClick();
        Intent big = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoBigActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(backend.file(big.getStringExtra("path")) != null);
        // The car and state photos open full size from their tiles once uploaded.
        for (int tile : new int[]{R.id.iv_driver_car, R.id.iv_driver_state, R.id.iv_com_state}) {
            upload(tile);
            settle();
            while (shadowOf(screen).getNextStartedActivity() != null) ;
            ((InfoView) screen.findViewById(tile)).getTv().performClick();
            assertTrue(backend.file(shadowOf(screen).getNextStartedActivity().getStringExtra("path")) != null);
        }
        Dialog driver = upload(R.id.iv_driver_license);
        ((EditText) driver.findViewById(R.id.dialog_dirver_license_name)).setText("张三");
        confirm(driver, R.id.btn_dirver_license);
        Dialog idcard = upload(R.id.iv_driver_idcard);
        // The ID-card sheet opens with its type already filled in as 身份证.
        assertEquals("身份证", ((EditText) idcard.findViewById(R.id.dialog_idcard_type)).getText().toString());
        ((EditText) idcard.findViewById(R.id.dialog_idcard_number)).setText("130102199001011234");
        confirm(idcard, R.id.btn_idcard);
        ((InfoView) screen.findViewById(R.id.iv_driver_bank)).getTv().performClick();
        Dialog bank = ShadowDialog.getLatestDialog();
        ((EditText) bank.findViewById(R.id.dialog_bank_code)).setText("6222020000000000");
        ((EditText) bank.findViewById(R.id.dialog_bank_phone)).setText("13800000000");
        confirm(bank, R.id.btn_bank);
        // The four-element check binds the card before the form is saved.
        await(() -> "添加成功".equals(LatestToast.text()));
        assertEquals(1, backend.rows("tmsUserBindBanks", "userId", userId).size());
        // rb_lng selects the energy type that the save sends as LNG.
        screen.findViewById(R.id.rb_lng).performClick();
        screen.findViewById(R.id.btn_complete).performClick();
        await(screen::isFinishing);

        // The licence was the first upload, so the first upload request carries type "4".
        assertEquals("4", backend.requests("/order/v1/pub/upload/upLoadImg").get(0).param("type"));
        Request card = backend.lastRequest("/user/v1/tmsUserBindBanks/bankCard4C");
        assertEquals("6222020000000000", card.param("bindBankAccount"));
        assertEquals("130102199001011234", card.param("bindBankIdcard"));
        Request saved = backend.lastRequest("/user/v1/tmsUserDriver/driverSave");
        assertEquals("LNG", saved.param("carEnergyType"));
        assertTrue(backend.file(saved.param("carDrivingImage")) != null);
        List<Map<String, Object>> cars = backend.rows("tmsUserCarBean", "userId", userId);
        assertEquals("冀A12345", cars.get(0).get("carCode"));
        assertEquals("130102199001011234", backend.rows("tmsUserIdcard", "userId", userId).get(0).get("idcardCode"));
        assertEquals("6222020000000000", backend.rows("tmsUserBindBanks", "userId", userId).get(0).get("bindBankAccount"));
        // appUserInfo reported what was saved, and the store holds it.
        UserPrefs prefs = UserPrefs.getInstance(app);
        assertEquals("张三", prefs.getDriverName());
        assertEquals("冀A12345", prefs.getCarCode());
        assertEquals(cars.get(0).get("carId"), prefs.getCarId());
    }

    @Test
    public void emptyFieldsStopTheSaveAndTheBankCheck() throws Exception {
        // Saving an empty form stops at the first missing item, the driving licence, and sends no
        // save request.
        int userId = logIn(backend.users().add(map("userMobile", "13800000000")));
        screen = Robolectric.buildActivity(InfoActivity.class).setup().get();
        screen.findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请拍摄/上传司机行驶证", LatestToast.text());
        assertTrue(backend.requests("/user/v1/tmsUserDriver/driverSave").isEmpty());

        // The bank sheet before the ID card sheet: the check lacks the name and ID number, and refuses the card.
        ((InfoView) screen.findViewById(R.id.iv_driver_bank)).getTv().performClick();
        Dialog bank = ShadowDialog.getLatestDialog();
        ((EditText) bank.findViewById(R.id.dialog_bank_code)).setText("6222020000000000");
        ((EditText) bank.findViewById(R.id.dialog_bank_phone)).setText("13800000000");
        confirm(bank, R.id.btn_bank);
        // Confirming the bank sheet before the ID sheet sends an empty ID number, so the check
        // fails with 认证失败 and no card row is added.
        await(() -> "认证失败".equals(LatestToast.text()));
        assertEquals("", backend.lastRequest("/user/v1/tmsUserBindBanks/bankCard4C").param("bindBankIdcard"));
        assertTrue(backend.rows("tmsUserBindBanks", "userId", userId).isEmpty());
    }
}
