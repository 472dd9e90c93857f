package com.my.freight;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.my.freight.newactivity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not a test: its name keeps it out of the normal run): starts the
 * backend stand-in and the launcher, LoginActivity, with freight.server pointing at it, prints the
 * texts the screen shows (an empty field by its [hint]) and writes the screen to
 * target/start-login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartMain extends AppTestSupport {

    @Test
    public void start() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the screen is drawn once the customer-service phone it fetches on opening is shown
        TextView phone = login.findViewById(R.id.tv_cus_tel);
        // The phone number comes from the backend in real time. The loop sleeps and advances the
        // main looper in 20 ms steps, and after 5 s it goes on with the field still empty.
        long end = System.currentTimeMillis() + 5000;
        while (phone.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Runs what the last response posted before the screen is printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = login.getWindow().getDecorView();
        System.out.println("---- " + login.getClass().getSimpleName() + " (backend " + backend.url() + ") ----");
        print(screen);
        // The qualifiers give a 360×720 dp screen at xhdpi, twice the base density, so the image
        // is 720×1440 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-login.png");
        // Creates target/ on a first run, before any build has made it.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screen written to " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty plain TextView prints nothing. Only an empty EditText is shown, by its hint
            // in brackets.
            if (text.getText().length() > 0) {
                // Newlines are flattened so each view prints on one line.
                System.out.println(text.getText().toString().replace('\n', ' '));
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
