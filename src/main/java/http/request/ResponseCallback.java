/*
 * Common OkGo callback that gives each outgoing request an Authorization header chosen by URL,
 * plus appVersion and linkType params. It converts the body through JsonConvertor using the
 * subclass's type argument and sorts results into four abstract hooks. A QueryMsg body with code 1
 * goes to onSuccessData or onNoData, and codes 10010 and 10012 post a LogoutEvent. Other codes go
 * to onCodeError, while a null body or a transport error goes to onFailed.
 */
package http.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import common.LogoutEvent;
import http.model.QueryMsg;
import http.utils.Constant;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Credentials;

import org.greenrobot.eventbus.EventBus;

public abstract class ResponseCallback<T> extends AbsCallback<T> {

    /**
     * onSuccess casts this to Activity, so it must be an Activity for any success hook to fire.
     */
    public Context context;
    private Type responseType;
    private Class<T> responseClass;

    public ResponseCallback(Context context) {
        super();
        this.context = context;
    }




    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The Authorization header depends on the endpoint being called
        if (!request.getUrl().contains("username/token") && !request.getUrl().contains("form/token") && !request.getUrl().contains("register/carOwner") && !request.getUrl().contains("mobile/token")) {
            // The two code-related URLs named here go out with no Authorization header; every
            // other URL gets the stored access token.
            if (!request.getUrl().contains("auth/v1/sms/code") && !request.getUrl().contains("user/v1/tmsUser/updateUserLoginPwdByCode")) {
                request.headers("Authorization", "Bearer" + Constant.mPreManager.getAccessToken());
            }
        } else {
            if (request.getUrl().contains("register/carOwnerAuth")) {
                request.headers("Authorization", "Bearer" + Constant.mPreManager.getAccessToken());
            } else if (!request.getUrl().contains("register/carOwner")) {
                request.headers("Authorization", Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"));
            }
        }
        // Added to every request, whichever branch was taken above.
        request.params("appVersion", Constant.appVersion);
        request.params("linkType", 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Response<T> response) {
        // Failed casts of the context or body, and exceptions thrown by the hooks, are caught and
        // only printed, so no hook reports them.
        try {
            // On a finishing Activity the response is dropped without calling any hook.
            if (((Activity) context).isFinishing()) {
                Log.i("isFinishing", "isFinishing");
                return;
            }
            QueryMsg resp = (QueryMsg) response.body();
            if (resp != null) {
                String msg = "";
                msg = TextUtils.isEmpty(resp.message) == false ? resp.message
                        : "";
                int code = resp.code;
                // Examples: code 1 with non-null getData() calls onSuccessData, and code 1 with
                // null data calls onNoData. Code 10012 posts LogoutEvent(10010), just as 10010
                // does, and calls no hook. Code 500 calls onCodeError(500, msg).
                switch (code) {
                    case 1:
                        if (resp.getData() != null) {
                            onSuccessData(response, msg);
                        } else {
                            onNoData(response, msg);
                        }
                        break;
                    case 10010:
                    case 10012:
                        EventBus.getDefault().post(new LogoutEvent(10010));
                        break;
                    default:
                        onCodeError(code, msg);
                        break;
                }
            } else {
                String msg = "服务器异常请稍后再试";
                onFailed(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<T> response) {
        String msg = "";
        Throwable throwable = response.getException();
        if (throwable != null) {
            throwable.getStackTrace();
        }
        // Unknown host and connect failures, timeouts and HttpException get fixed messages. Anything else
        // passes on the throwable's own message.
        if (throwable instanceof UnknownHostException
                || throwable instanceof ConnectException) {
            msg = "网络连接失败，请连接网络！";
        } else if (throwable instanceof SocketTimeoutException) {
            msg = "网络请求超时";
        } else if (throwable instanceof HttpException) {
            msg = "服务器繁忙，请稍后重试！";
        } else {
            msg = throwable.getMessage();
        }
        onFailed(msg);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The type argument is read once from the subclass's generic superclass and cached, and
        // each call builds a fresh JsonConvertor for that type.
        if (responseType == null) {
            if (responseClass != null) return new JsonConvertor<T>(responseClass).convertResponse(response);
            Type genType = getClass().getGenericSuperclass();
            responseType = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        return new JsonConvertor<T>(responseType).convertResponse(response);
    }

    public abstract void onNoData(Response<T> response, String msg);

    public abstract void onFailed(String msg);

    public abstract void onSuccessData(Response<T> response, String msg);

    public abstract void onCodeError(int code, String msg);

}
