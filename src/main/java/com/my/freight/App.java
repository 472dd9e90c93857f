/*
 * Runs once per process before any activity and fills the shared Constant fields, such as
 * mContext, that FileDownloader and ClipboardUtil read. It then installs an OkHttpClient in OkGo
 * with one interceptor. That client serves both OkGo requests and FileDownloader's direct calls.
 */
package com.my.freight;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import app.util.UserPrefs;
import db.MessageDatabase;
import http.utils.Constant;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fills Constant (context, session store, message store, version, photo directories) and sets OkGo up. When the system
 * property freight.server is set (e.g. http://127.0.0.1:18080), every request goes to that server with
 * its path and query unchanged.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Constant.mContext = this;
        Constant.mPreManager = UserPrefs.getInstance(this);
        Constant.ndbUtil = MessageDatabase.getInstance(this);
        try {
            // If the package info cannot be read, appVersion keeps its previous value.
            Constant.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Constant.PRO_PATH = pictures.getAbsolutePath();
        // The trailing separator lets callers append a file name directly.
        Constant.PICTURE_DIR = Constant.PRO_PATH + File.separator;
        Logger.addLogAdapter(new AndroidLogAdapter());
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Read on every request, so setting the property later takes effect without
                // rebuilding the client.
                String server = System.getProperty("freight.server");
                if (server != null) {
                    // HttpUrl.get throws IllegalArgumentException if the property is not a valid
                    // http(s) URL.
                    HttpUrl target = HttpUrl.get(server);
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
                }
                return chain.proceed(request);
            }
        }).build());
    }
}
