/*
 * Base callback that ties a request's lifecycle to optional UI feedback. A RequestDialog is shown
 * in onStart and dismissed in onFinish, and a StatusLayoutManager is switched between its loading,
 * success and error layouts. Error messages from the BaseCallback hooks are shown as toasts on the
 * stored context.
 */
package http.request;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import http.callback.BaseCallback;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import app.util2.ToastUtils;
import view.RequestDialog;

public abstract class JsonCallback<T> extends BaseCallback<T> {

    /**
     * Never assigned in this class; while it is null, every layout switch below is skipped.
     */
    StatusLayoutManager statusManager;
    Context context2;
    private RequestDialog dialog;

    private void initDialog(Context context) {
        this.context2 = context;
        this.dialog = new RequestDialog(context);
    }

    /**
     * The dialog is built only when showDialog is true and the context is an Activity. For any
     * other context, dialog stays null and no dialog ever appears.
     */
    public JsonCallback(Context context, boolean showDialog) {
        super(context);
        this.context2 = context;
        if (showDialog) {
            if (context2 instanceof Activity) {
                initDialog(context);
            }
        }
    }



    @Override
    public void onResponseMsg(Response<T> response, String msg) {
        if (statusManager != null) {
            statusManager.showSuccessLayout();
        }
    }

    @Override
    public void onCodeError(int code, String msg) {
        if (statusManager != null) {
            statusManager.showErrorLayout();
        }
        // Any exception from showing the toast is swallowed, so a failed toast never interrupts
        // the callback.
        try {
            ToastUtils.showToast(context2,msg);
        }catch (Exception e){

        }
    }

    @Override
    public void onToast(String msg) {
        if (statusManager != null) {
            statusManager.showErrorLayout();
        }
        try {
            ToastUtils.showToast(context2,msg);
        }catch (Exception e){

        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The dialog is shown only if it is not already visible, and never on a finishing
        // Activity.
        if (dialog != null) {
            if (!dialog.isShowing()) {
                if (context2 instanceof Activity) {
                    if (!((Activity) context2).isFinishing()) {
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
