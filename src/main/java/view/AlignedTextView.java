package view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.util.TextSpacingUtils;

/**
 * Title that spreads its characters over a fixed number of character widths, so titles of two to
 * four characters line up in a column of rows.
 */
public class AlignedTextView extends AppCompatTextView {

    private int alignedLength;
    private String text;

    public AlignedTextView(Context context) {
        super(context);
    }

    public AlignedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The width in characters; the current text is spread again at once.
     */
    public void setAlignedlenth(int length) {
        alignedLength = length;
        // Before the first setText(String), text is null, and the text the layout set is spread
        // instead.
        setText(text != null ? text : getText().toString());
    }

    public void setText(String text) {
        // Keeps the unspaced text, so a later width change spreads the original and not the
        // already spaced result.
        this.text = text;
        // Width 0, the default, shows the text unchanged.
        if (alignedLength > 0) {
            super.setText(TextSpacingUtils.addCharSpacing(text, alignedLength));
        } else {
            super.setText(text);
        }
    }
}
