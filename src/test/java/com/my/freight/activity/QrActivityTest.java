/*
 * Stores a driver name, plate and mobile in UserPrefs, opens the QR screen and checks that the two
 * labels show the name and plate. The QR image is then read back pixel by pixel and decoded with
 * ZXing, so the test checks the code's real content rather than trusting the bitmap exists.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.my.freight.R;

import app.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The driver's QR screen shows the stored name and plate and a QR code of them. */
@RunWith(RobolectricTestRunner.class)
public class QrActivityTest {

    @Test
    public void showsTheDriverAndAQrOfTheStoredProfile() throws Exception {
        UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setDriverName("张师傅");
        prefs.setCarCode("冀A12345");
        prefs.setUserMobile("13800000000");

        QrActivity screen = Robolectric.buildActivity(QrActivity.class).setup().get();

        assertEquals("张师傅", ((TextView) screen.findViewById(R.id.tv_qr_name)).getText().toString());
        assertEquals("冀A12345", ((TextView) screen.findViewById(R.id.tv_qr_car)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // ZXing's RGBLuminanceSource needs packed ARGB ints, so the whole bitmap is copied row by
        // row with a stride of its width.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader finds and
        // decodes the symbol; decoding throws if no code is found.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The patterns expect key=value pairs ended by a comma or closing brace. If a key is
        // missing, replaceAll returns the whole text and the assertion fails.
        assertEquals("13800000000", text.replaceAll(".*userMobile=([0-9]+).*", "$1"));
        assertEquals("张师傅", text.replaceAll(".*driverName=([^,}]+).*", "$1"));
        assertEquals("冀A12345", text.replaceAll(".*carCode=([^,}]+).*", "$1"));
    }
}
