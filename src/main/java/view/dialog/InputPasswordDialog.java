package view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.my.app.common.R;

/**
 * Asks for the pay password: a title, a password field and two buttons. Either button closes it;
 * the confirm button hands the typed password to the listener. The setters return the dialog so
 * they can be chained.
 */
public class InputPasswordDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etPassword;
    private OnCloseListener listener;

    public InputPasswordDialog(Context context) {
        super(context, R.style.dialog_background);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_password, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        etPassword = (EditText) view.findViewById(R.id.et_dialog_password);
        view.findViewById(R.id.tv_dialog_negative).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_positive).setOnClickListener(this);
        setContentView(view);
    }

    public InputPasswordDialog setTitle1(String title) {
        tvTitle.setText(title);
        return this;
    }

    public InputPasswordDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        String password = etPassword.getText().toString();
        // Read first, then cleared, so the next show starts with an empty field.
        etPassword.setText("");
        // Cancel only closes; the listener never hears of it. An empty field still goes out as ""
        // on confirm.
        if (v.getId() == R.id.tv_dialog_positive && listener != null) {
            listener.onClick(this, password);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String inputString);
    }
}
