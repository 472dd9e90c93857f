/*
 * Tests PlateEditText with its popup plate keyboard. setUp focuses the field, drains the looper
 * and takes the latest popup as the keyboard view. tap() finds a key by its code on the keyboard
 * now showing and sends a touch down and up at the key's centre, so a key missing from the current
 * layout fails the test. One test checks what each plate position accepts, one checks that
 * deleting back to empty restores the province keys, and one checks that whole strings set at once
 * are judged character by character.
 */
package view.platekeyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.LatestToast;

/**
 * The plate field of the vehicle-licence form: focusing it opens the plate keyboard, whose keys
 * fill the field through PlateNumberInputFilter.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateEditTextTest {

    /**
     * The toast shown for any refused character.
     */
    private static final String FORMAT_ERROR = "您输入的内容格式有误";

    private PlateEditText plate;
    private KeyboardView keyboardView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plate = new PlateEditText(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(plate);
        plate.requestFocus();
        // The popup opened by focusing the field only exists after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("focusing the field opens the plate keyboard", popup);
        assertTrue(popup.isShowing());
        keyboardView = (KeyboardView) popup.getContentView();
    }

    @Test
    public void keyboardFillsThePlateAndEachPositionTakesOnlyItsCharacters() {
        tap('京');                       // position 1: province
        assertEquals("京", text());
        tap('1');                        // position 2: letters only
        tap('挂');
        assertEquals("京", text());
        assertEquals(FORMAT_ERROR, LatestToast.text());
        ShadowToast.reset();
        tap('A');
        tap('挂');                       // positions 3-6: letters or digits
        assertEquals("京A", text());
        assertEquals(FORMAT_ERROR, LatestToast.text());
        ShadowToast.reset();
        tap('B');
        tap('1');
        tap('2');
        tap('3');
        tap('挂');                       // position 7 also takes 挂学警港澳
        assertEquals("京AB123挂", text());
        assertNull(LatestToast.text());
        // The plate is full at seven characters, so any further key is refused.
        tap('4');                        // no eighth character
        assertEquals("京AB123挂", text());
        assertEquals(FORMAT_ERROR, LatestToast.text());

        // The cancel key deletes the last character.
        tap(Keyboard.KEYCODE_CANCEL);
        assertEquals("京AB123", text());
    }

    @Test
    public void deletingTheLastCharacterBringsBackTheProvinceKeyboard() {
        tap('粤');
        // Once a province is entered, its key is gone from the showing keyboard.
        assertNull("after the province the letters show", key('粤'));
        // Deleting back to an empty field brings back the province layout, so 沪 can be tapped.
        tap(Keyboard.KEYCODE_CANCEL);
        assertEquals("", text());
        tap('沪');
        assertEquals("沪", text());
    }

    @Test
    public void pastedPlateIsCheckedCharacterByCharacter() {
        plate.setText("AB12345");                   // position 1 also takes a letter
        assertEquals("AB12345", text());
        plate.setText("京A1234学");
        assertEquals("京A1234学", text());
        assertNull(LatestToast.text());

        // Each string breaks one rule: a digit in position 2, 学 in the middle, a province
        // character at the end, and eight characters; the whole text is refused and the field
        // stays empty.
        String[] wrong = {"京112345", "京A1学345", "京A1234京", "京A123456"};
        for (String plateNumber : wrong) {
            ShadowToast.reset();
            plate.setText(plateNumber);
            assertEquals(plateNumber, "", text());
            assertEquals(plateNumber, FORMAT_ERROR, LatestToast.text());
        }
        plate.setText("京A1234");
        ShadowToast.reset();
        plate.getText().append("京");               // pasted after six characters
        // Only the appended character is refused; the six already entered stay.
        assertEquals("京A1234", text());
        assertEquals(FORMAT_ERROR, LatestToast.text());
    }

    private String text() {
        return plate.getText().toString();
    }

    /**
     * Returns null when the showing keyboard has no key with this code, which is how the tests
     * tell which layout is up.
     */
    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        return null;
    }

    /** A finger tap on the key with this code on the keyboard now showing. */
    private void tap(int code) {
        Keyboard.Key key = key(code);
        assertNotNull("key " + code + " on the keyboard showing", key);
        // Key coordinates are relative to the keyboard's content, so the padding is added to reach
        // the key's centre.
        float x = keyboardView.getPaddingLeft() + key.x + key.width / 2f;
        float y = keyboardView.getPaddingTop() + key.y + key.height / 2f;
        long down = SystemClock.uptimeMillis();
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up event 50 ms after the down, at the same point, makes a tap, and idling the looper
        // lets the key's input reach the field.
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
