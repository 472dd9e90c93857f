/*
 * Asks for a line of text in a dialog. Either button closes it first and then passes the listener
 * the typed text and whether the tapped view was the positive button. Any other id counts as not
 * confirmed. The field is not cleared, so showing the same dialog again shows the last text typed.
 */
package view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.my.app.common.R;

/**
 * Dialog with a title, a text field and two buttons. Either button closes it and hands the listener
 * the text typed and whether the positive one was tapped. The setters chain.
 */
public class InputMessageDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etInput;
    private TextView tvNegative;
    private TextView tvPositive;
    private OnCloseListener listener;

    public InputMessageDialog(Context context) {
        super(context, R.style.dialog_background);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_message, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        etInput = (EditText) view.findViewById(R.id.et_dialog_input);
        tvNegative = (TextView) view.findViewById(R.id.tv_dialog_negative);
        tvPositive = (TextView) view.findViewById(R.id.tv_dialog_positive);
        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
        // The inflated layout must contain all four ids, or the casts or listener calls in the
        // constructor fail.
        setContentView(view);
    }

    public InputMessageDialog setTitle1(String title) {
        tvTitle.setText(title);
        return this;
    }

    public InputMessageDialog setNegativeButton(String text) {
        tvNegative.setText(text);
        return this;
    }

    public InputMessageDialog setPositiveButton(String text) {
        tvPositive.setText(text);
        return this;
    }

    public InputMessageDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener is called, so the listener can show this or
        // another dialog again.
        dismiss();
        if (listener != null) {
            // The text is read after dismiss; dismissing does not clear the EditText, so the typed
            // value is still there.
            listener.onClick(this, etInput.getText().toString(), v.getId() == R.id.tv_dialog_positive);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String inputMessage, boolean confirm);
    }
}
