package app.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lzy.okgo.i.e_2;
import data.DataMap;
import http.callback.JsonCallback;
import http.model.QueryMsg;

public class VersionQuery {

    Activity activity;
    VersionCallback callback;

    public VersionQuery(Activity activity) {
        this.activity = activity;
        // Assigns the field to itself, so callback stays null until checkVersion's parameter is
        // used.
        this.callback = callback;
    }

    /**
     * Static and overwritten on every check; it is not read within this class.
     */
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
        // If the package lookup failed, appInfo is null and this throws.
        versionName = appInfo.versionName;
        com.lzy.okgo.a_2.<QueryMsg<DataMap<String,Object>>>a("http://app.example/user/v1/appVersion/pub/queryVersion")
                .params("clientId", 1)
                .execute(new JsonCallback<QueryMsg<DataMap<String,Object>>>(activity,false) {
                    @Override
                    public void onSuccess(e_2<QueryMsg<DataMap<String,Object>>> response, String string) {
                        super.onSuccess(response, string);
                        DataMap<String,Object> versionData = response.c().getData();
                        // Uses the method parameter, not the field; versionData may be null and
                        // receivers must check.
                        callback.onSuccess(versionData);
                    }

                    // Errors and failures only go to the base callback; the caller's callback is
                    // never told.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }

                    @Override
                    public void onFailure(String json) {
                        super.onFailure(json);
                    }
                });
    }

}
