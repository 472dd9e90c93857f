package view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.my.app.common.R;

/**
 * The app-update dialog: the versions, the update notes (later the download progress) and two
 * buttons. "以后再说" closes it; "立即更新" keeps it open to show the progress. The listener is told
 * which one was tapped. The setters return the dialog so they can be chained.
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {

    private TextView tvVersionCode;
    private TextView tvMessage;
    private ProgressBar progressBar;
    private OnCloseListener listener;

    public UpdataDialog(Activity activity) {
        super(activity, R.style.dialog_background);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_updata, null);
        tvVersionCode = (TextView) view.findViewById(R.id.tv_version_code);
        tvMessage = (TextView) view.findViewById(R.id.tv_update_message);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_update);
        view.findViewById(R.id.tv_update_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_update_confirm).setOnClickListener(this);
        setContentView(view);
        // Taps outside do not close it; the back key still can, since setCancelable is left as it
        // is.
        setCanceledOnTouchOutside(false);
    }

    public UpdataDialog setVersionCode(String versionCode) {
        tvVersionCode.setText(versionCode);
        return this;
    }

    public UpdataDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public UpdataDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    public void setProgress(int progress) {
        // The bar appears on the first call; the progress range is the layout's max.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    public TextView getMessageView() {
        return tvMessage;
    }

    @Override
    public void onClick(View v) {
        // Anything but the confirm button counts as "以后再说".
        boolean confirm = v.getId() == R.id.tv_update_confirm;
        // Confirm leaves the dialog open so setProgress can show the download; something else has
        // to dismiss it later.
        if (!confirm) {
            dismiss();
        }
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
