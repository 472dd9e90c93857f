package view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.my.app.common.R;

/**
 * Confirm dialog with a message and two buttons. Either button closes it and tells the listener
 * whether the positive one was tapped. The setters return the dialog so they can be chained.
 */
public class DisplayedDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvNegative;
    private TextView tvPositive;
    private OnCloseListener listener;
    // Whatever the caller wants back when the buttons are tapped, e.g. the item being confirmed
    private Object tag;

    public DisplayedDialog(Context context) {
        super(context, R.style.dialog_background);
        // Inflated with no parent, so layout params on the layout's root are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_displayed, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvNegative = (TextView) view.findViewById(R.id.tv_dialog_negative);
        tvPositive = (TextView) view.findViewById(R.id.tv_dialog_positive);
        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
        setContentView(view);
    }

    public DisplayedDialog setTitle1(String title) {
        tvTitle.setText(title);
        return this;
    }

    public DisplayedDialog setNegativeButton(String text) {
        tvNegative.setText(text);
        return this;
    }

    public DisplayedDialog setPositiveButton(String text) {
        tvPositive.setText(text);
        return this;
    }

    public DisplayedDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Null until setTag is called.
     */
    public Object getTag() {
        return tag;
    }

    @Override
    public void onClick(View v) {
        // Closes before the listener runs. Any tap other than the positive button reports
        // confirm=false.
        dismiss();
        if (listener != null) {
            // The listener receives a plain Dialog; cast it back to read getTag.
            listener.onClick(this, v.getId() == R.id.tv_dialog_positive);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
