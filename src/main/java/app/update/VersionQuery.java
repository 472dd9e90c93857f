/*
 * Fetches the latest published version record from the server with an OkGo GET request and hands
 * the response's data map to the caller's VersionCallback. checkVersion first reads the installed
 * version name from PackageManager into a static field, then sends the request with clientId 1.
 * Only a successful response reaches the callback; code errors and toasts fall through to
 * JsonCallback's default handling.
 */
package app.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lzy.okgo.model.Response;
import common.DataMap;
import http.request.JsonCallback;
import http.model.QueryMsg;

public class VersionQuery {

    Activity activity;
    VersionCallback callback;

    public VersionQuery(Activity activity) {
        this.activity = activity;
        this.callback = callback;
    }

    private static String versionName;

    public void checkVersion(VersionCallback callback) {
        //已安装版本
        PackageManager pm = activity.getPackageManager();
        PackageInfo appInfo = null;
        try {
            appInfo = pm.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = appInfo.versionName;
        com.lzy.okgo.OkGo.<QueryMsg<DataMap<String,Object>>>get("http://app.example/user/v1/appVersion/pub/queryVersion")
                .params("clientId", 1)
                .execute(new JsonCallback<QueryMsg<DataMap<String,Object>>>(activity,false) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String,Object>>> response, String string) {
                        super.onResponseMsg(response, string);
                        // The data map may be null; UpdateManager checks for that before reading
                        // any keys.
                        DataMap<String,Object> versionData = response.body().getData();
                        callback.onSuccess(versionData);
                    }

                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    public void onToast(String json) {
                        super.onToast(json);
                    }
                });
    }

}
