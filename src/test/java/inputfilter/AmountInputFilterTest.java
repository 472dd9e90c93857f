/*
 * Tests AmountInputFilter on real EditText fields, typing one key at a time. sizeRow builds a
 * titled row capped at 100 that warns with a toast. The pick-up test attaches a 500 cap with a
 * check dialog from 40 whose retry action clears the field. The local type() inserts each
 * character at the cursor and drains the main looper, so the filter's toasts and dialogs settle
 * before each assertion.
 */
package inputfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputFilter;
import android.widget.EditText;

import com.my.app.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util2.LatestToast;
import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

/**
 * The amount fields: the check-in size rows (SignInActivity: at most 100, toast "输入超限") and the
 * pickup quantity (SignGoodsActivity: at most 500, a confirm dialog from 40 on).
 */
@RunWith(RobolectricTestRunner.class)
public class AmountInputFilterTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A size row set up the way SignInActivity sets up its four rows. */
    private EditText sizeRow() {
        TitleRowEditText row = new TitleRowEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.edit_title, "车长")
                .addAttribute(R.attr.edit_isInput, "true")
                .build());
        // The filter caps the value at 100, and the limit warning also starts at 100, with its
        // message and no retry action.
        AmountInputFilter removeZeroFilter = new AmountInputFilter(100.0, false);
        removeZeroFilter.setupLimitDialog(activity, 100.0, "输入超限", null);
        row.setFilters(removeZeroFilter);
        activity.setContentView(row);
        return row.getValueView();
    }

    private static void type(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            // Inserting at the selection end, one character at a time, mimics typing, so the
            // filter judges each key on its own.
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void takesDigitsAndOnePointWithTwoDecimals() {
        EditText field = sizeRow();
        type(field, ".");
        assertEquals("a point cannot come first", "", field.getText().toString());
        // The second point is refused, leaving 1.2.
        type(field, "1.2.");
        assertEquals("1.2", field.getText().toString());
        // The 5 becomes the second decimal and the 6 is refused as a third decimal.
        type(field, "56");
        assertEquals("1.25", field.getText().toString());
        assertNull(LatestToast.text());

        type(field, "a");
        assertEquals("1.25", field.getText().toString());
        assertEquals("请输入数字", LatestToast.text());
    }

    @Test
    public void sizeRowWarnsAtItsLimitAndRefusesMore() {
        EditText field = sizeRow();
        type(field, "99");
        assertNull(LatestToast.text());
        // 999 would pass 100, so the 9 is refused with the warning toast.
        type(field, "9");
        assertEquals("99", field.getText().toString());
        assertEquals("输入超限", LatestToast.text());
        // Replacing the selected "99" with "5" is judged on the resulting value and accepted.
        field.getText().replace(0, 2, "5");
        assertEquals("a selection is replaced by what is typed", "5", field.getText().toString());

        field.setText("");
        // The toast is reset so the next warning can be told apart from the earlier one.
        ShadowToast.reset();
        type(field, "100");
        assertEquals("100 is the maximum itself", "100", field.getText().toString());
        assertEquals("输入超限", LatestToast.text());
    }

    @Test
    public void pickupQuantityAsksToCheckFromFortyOn() {
        EditText field = new EditText(activity);
        AmountInputFilter weightFilter = new AmountInputFilter(500.0, false);
        field.setFilters(new InputFilter[]{weightFilter});
        // The dialog threshold 40 sits below the cap of 500; its retry action empties the field.
        weightFilter.setupLimitDialog(activity, 40.0, "请核对提货量", () -> field.setText(""));
        activity.setContentView(field);

        type(field, "39");
        // At 39 no dialog has been created yet.
        assertNull(ShadowDialog.getLatestDialog());
        field.setText("");
        type(field, "45");
        DisplayedDialog dialog = (DisplayedDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请核对提货量", text(dialog, R.id.tv_dialog_title));
        assertEquals("重新输入", text(dialog, R.id.tv_dialog_positive));
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        assertEquals("retry empties the field", "", field.getText().toString());

        type(field, "45");
        // Typing 45 again shows the same dialog instance again.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_negative).performClick();       // 我知道了
        assertEquals("45", field.getText().toString());
        // After 我知道了 the dialog does not return: 450 is accepted with only a toast.
        type(field, "0");
        assertEquals("450", field.getText().toString());
        assertEquals("after 我知道了 a toast warns instead", "请核对提货量", LatestToast.text());
        // 4500 would pass the cap of 500, so the last 0 is refused.
        type(field, "0");
        assertEquals("over 500 is refused", "450", field.getText().toString());
    }

    private static String text(DisplayedDialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
