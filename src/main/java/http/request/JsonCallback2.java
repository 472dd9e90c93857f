/*
 * Activity-based counterpart of JsonCallback, built on ResponseCallback, with an optional
 * RequestDialog that appears in onStart and closes in onFinish. Unlike JsonCallback it shows no
 * toasts; outcomes only change the layout.
 */
package http.request;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import view.RequestDialog;

/**
 * Maps ResponseCallback outcomes onto statusManager: no data shows the empty layout, success the
 * content, code error and failure the error layout, and start the loading layout.
 */
public abstract class JsonCallback2<T> extends ResponseCallback<T> {

    /**
     * Never assigned in this class; while it is null, every callback leaves the screen unchanged.
     */
    StatusLayoutManager statusManager;
    Activity activity;
    private RequestDialog dialog;

    private void initDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new RequestDialog(activity);
    }

    /**
     * The dialog is created whenever showDialog is true, without the Activity check that
     * JsonCallback makes; passing false leaves dialog null.
     */
    public JsonCallback2(Activity activity, boolean showDialog) {
        super(activity);
        this.activity = activity;
        if (showDialog) {
            initDialog(activity);
        }
    }

    @Override
    public void onNoData(Response<T> response, String msg) {
        if (statusManager != null) {
            statusManager.showEmptyLayout();
        }
    }

    @Override
    public void onSuccessData(Response<T> response, String msg) {
        if (statusManager != null) {
            statusManager.showSuccessLayout();
        }
    }

    @Override
    public void onCodeError(int code, String msg) {
        if (statusManager != null) {
            statusManager.showErrorLayout();
        }
    }

    @Override
    public void onFailed(String msg) {
        if (statusManager != null) {
            statusManager.showErrorLayout();
        }
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // super.onStart runs first, so ResponseCallback adds its headers and params before any UI
        // changes.
        super.onStart(request);
        if (dialog != null) {
            if (!dialog.isShowing()) {
                // This test is true for any non-null activity; the isFinishing check is what keeps
                // the dialog off a closing screen.
                if (activity instanceof Activity) {
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                }
            }
        }
        if (statusManager != null) {
            statusManager.showLoadingLayout();
        }
    }

    @Override
    public void onFinish() {
        // Errors from dismissing are swallowed, so onFinish always completes.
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
