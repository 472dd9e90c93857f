/*
 * Shows the extra "path" in a zoomable PhotoView through the shared ImageLoader, and closes when
 * the back icon is tapped.
 */
package com.my.freight;

import android.view.View;

import app.util2.ImageLoader;

import com.github.chrisbanes.photoview.PhotoView;
import com.my.freight.base.BaseActivity;

/**
 * Full-size photo screen: shows the picture at the path or URL passed as extra "path".
 */
public class PhotoBigActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_photo_viewer;
    }

    @Override
    protected boolean usesEventBus() {
        // Returning false means this screen subscribes to no events.
        return false;
    }

    @Override
    public void initPage() {
        PhotoView photoView = (PhotoView) findViewById(R.id.photo_show);
        // A missing extra gives null, which is passed to loadUrl unchanged.
        ImageLoader.getInstance(this).loadUrl(getIntent().getStringExtra("path"), photoView);
        findViewById(R.id.iv_back_photoviewer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
