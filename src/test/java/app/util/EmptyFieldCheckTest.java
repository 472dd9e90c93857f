/*
 * Tests two empty-field helpers under Robolectric: ViewUtils.showHintIfEmpty on a
 * TitleRowEditText's value view, and StringFormatter.checkEmpty on a plain EditText. When a field
 * counts as empty, each helper returns true and shows the field's hint as a toast; otherwise it
 * returns false and shows nothing. The two disagree on blanks. For ViewUtils, whitespace that
 * trims away (including the full-width space U+3000) is empty; for StringFormatter it is a value.
 * LatestToast reads each toast's message, and ShadowToast.reset between steps keeps an earlier
 * toast from being read as the next step's.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.my.app.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.LatestToast;
import app.util2.StringFormatter;
import http.utils.Constant;
import view.tableview.TitleRowEditText;

/**
 * The empty-field checks forms run before they submit: an empty field shows its own hint as a
 * toast and stops the submit.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyFieldCheckTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Set in every test so Constant.mContext refers to the application Robolectric built for
        // this test, not an earlier one.
        Constant.mContext = RuntimeEnvironment.getApplication();
        // A bare Activity taken through its setup lifecycle gives the views a context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void viewUtilsShowsTheHintOfAnEmptyOrBlankRow() {
        // The row is built from attributes: its title, the hint the toast must repeat, and input
        // switched on.
        TitleRowEditText row = new TitleRowEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.edit_title, "车牌号")
                .addAttribute(R.attr.edit_Hint, "请输入车牌号")
                .addAttribute(R.attr.edit_isInput, "true")
                .build());
        assertTrue(ViewUtils.showHintIfEmpty(row.getValueView()));
        assertEquals("请输入车牌号", LatestToast.text());

        ShadowToast.reset();
        // One ASCII space and one full-width ideographic space; ViewUtils trims both away, so the
        // row still counts as empty.
        row.setValue(" \u3000 ");
        assertTrue("full-width spaces count as empty", ViewUtils.showHintIfEmpty(row.getValueView()));
        assertEquals("请输入车牌号", LatestToast.text());

        ShadowToast.reset();
        row.setValue(" 京A12345 ");
        assertFalse(ViewUtils.showHintIfEmpty(row.getValueView()));
        // The value is trimmed on both sides, so " 京A12345 " reads back as "京A12345".
        assertEquals("京A12345", ViewUtils.getTrimmedText(row.getValueView()));
        // Null means no toast since the reset above.
        assertNull(LatestToast.text());
    }

    @Test
    public void stringFormatterShowsTheHintOfAnEmptyField() {
        EditText password = new EditText(activity);
        password.setHint("请输入密码");
        assertTrue(StringFormatter.checkEmpty(password));
        assertEquals("请输入密码", LatestToast.text());

        ShadowToast.reset();
        // Two ASCII spaces are not trimmed here, so checkEmpty returns false and no toast is
        // shown.
        password.setText("  ");
        assertFalse("only an empty field counts, spaces are a value", StringFormatter.checkEmpty(password));
        assertNull(LatestToast.text());
    }
}
