package http.request;

import android.app.Activity;

import com.lzy.okgo.i.e_2;
import com.lzy.okgo.j.a.d_2;
import me.bakumon.statuslayoutmanager.library.c_2;
import view.RequestDialog;

/**
 * Maps ResponseCallback outcomes onto statusManager: no data calls c(), success calls a(), code
 * error and failure call d(), and start calls b().
 */
public abstract class JsonCallback2<T> extends ResponseCallback<T> {

    c_2 statusManager;
    Activity activity;
    private RequestDialog dialog;

    private void initDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new RequestDialog(activity);
    }

    /**
     * The constructor already requires an Activity, so the dialog is created whenever showDialog
     * is true.
     */
    public JsonCallback2(Activity activity, boolean showDialog) {
        super(activity);
        this.activity = activity;
        if (showDialog) {
            initDialog(activity);
        }
    }

    @Override
    public void onNoData(e_2<T> response, String msg) {
        if (statusManager != null) {
            statusManager.c();
        }
    }

    @Override
    public void onSuccessData(e_2<T> response, String msg) {
        if (statusManager != null) {
            statusManager.a();
        }
    }

    @Override
    public void onCodeError(int code, String msg) {
        if (statusManager != null) {
            statusManager.d();
        }
    }

    @Override
    public void onFailed(String msg) {
        if (statusManager != null) {
            statusManager.d();
        }
    }


    @Override
    public void onStart(d_2<T, ? extends d_2> request) {
        super.onStart(request);
        if (dialog != null) {
            if (!dialog.isShowing()) {
                // activity is typed Activity, so this test only rejects null.
                if (activity instanceof Activity) {
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                }
            }
        }
        if (statusManager != null) {
            statusManager.b();
        }
    }

    @Override
    public void onFinish() {
        // Dismiss failures are swallowed so onFinish never throws.
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {

        }

    }

}
