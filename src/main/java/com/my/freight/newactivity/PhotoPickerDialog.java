/*
 * Shows a bottom sheet offering to take a photo, pick one from the album or view an existing
 * photo, and a lazily built full-screen viewer for that photo. The host activity receives the
 * capture result in its onActivityResult: request code 1000 for the camera, whose output file is
 * the static imagePath, and 100 for the album. Storage and camera permission are checked again
 * before each capture action. Call showDialog with the URL of the current photo, or null to hide
 * the view option.
 */
package com.my.freight.newactivity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.my.freight.R;

import app.util.ImageCompressor;
import app.util.PermissionUtils;

import app.util2.ImageLoader;
import app.util2.ToastUtils;

import http.utils.Constant;

import java.util.ArrayList;

import win.smartown.android.library.certificateCamera.CameraActivity;

/**
 * Describe: 拍照工具类
 */

public class PhotoPickerDialog implements View.OnClickListener {
    /**
     * Bottom-sheet dialog; it is null until both permissions are granted.
     */
    Dialog dialog;
    TextView takePhotoView, takePicView, lookPhotoView, cancelView;
    ArrayList<String> permissions = new ArrayList<>();
    /**
     * Static, so the host activity can read it when the camera result arrives. Each camera launch
     * overwrites it.
     */
    public static String imagePath;
    private Activity activity;

    /**
     * Zero sends the camera action to ImageCompressor.takePhoto. Any other value opens the
     * certificate camera with this value as its mode.
     */
    private int pickMode = 0;

    public PhotoPickerDialog(Activity activity) {
        this.activity = activity;
        initDialog(activity);
    }

    private void initDialog(Activity activity) {
        // Both permissions are appended on every call, and showDialog may call this method again.
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);

        // The dialog is built only if storage and camera permission are already granted at
        // construction; otherwise dialog stays null until showDialog tries to build it again.
        if (PermissionUtils.requestMissingPermissions(activity, permissions)) {
            if (dialog == null) {
                dialog = new Dialog(activity, R.style.Dialog);
                View view = View.inflate(activity, R.layout.dialog_custom_layout, null);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                // Anchored to the bottom and sized to its content, so the sheet slides up under
                // the dialogAnim style.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialogAnim);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                takePhotoView = (TextView) view.findViewById(R.id.tv_take_photo);
                takePicView = (TextView) view.findViewById(R.id.tv_take_pic);
                lookPhotoView = (TextView) view.findViewById(R.id.tv_look_photo);
                cancelView = (TextView) view.findViewById(R.id.tv_cancel);

                // All four options route to onClick in this class.
                takePhotoView.setOnClickListener(this);
                takePicView.setOnClickListener(this);
                lookPhotoView.setOnClickListener(this);
                cancelView.setOnClickListener(this);
            }
        } else
            ToastUtils.showToastFull(activity, "", "需要照相机权限", -1);


    }

    /*
     * 根据Uri获取文件的绝对路径
     */
    public static String getPathFromUri(Context context, Uri imageUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(imageUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The photo viewer's back button also routes here, which is why that id is handled alongside
     * the sheet's options.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                if (PermissionUtils.requestMissingPermissions(activity, permissions)) {
                    // Timestamped name, e.g. PICTURE_DIR + "1712345678901.png", so each capture
                    // gets a new file.
                    imagePath = Constant.PICTURE_DIR + System.currentTimeMillis() + ".png";
                    switch (pickMode) {
                        case 0:
                            // Request code 1000 must match the camera branch of the host's
                            // onActivityResult.
                            ImageCompressor.takePhoto(activity, imagePath, 1000);
                            break;
                        default:
                            CameraActivity.openCertificateCamera(activity, pickMode, imagePath);
                            break;
                    }
                    dialog.dismiss();
                } else
                    ToastUtils.showToastFull(activity, "", "需要照相机权限", -1);
                break;
            case R.id.tv_take_pic:
                ArrayList<String> permissionAlbum = new ArrayList<>();
                permissionAlbum.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionAlbum.add(Manifest.permission.CAMERA);
                if (PermissionUtils.requestMissingPermissions(activity, permissionAlbum)) {
                    // Request code 100 must match the album branch of the host's onActivityResult.
                    ImageCompressor.pickFromAlbum(activity, 100);
                    dialog.dismiss();
                } else
                    ToastUtils.showToastFull(activity, "", "需要照相机权限", -1);
                break;
            case R.id.tv_look_photo:
                // Uses the URL stored by the last showDialog call.
                showPhotoViewer(photoUrl);
                break;
            case R.id.iv_back_photoviewer:
                photoViewerDialog.dismiss();
                break;
        }
        // Runs after every branch, so the sheet closes even when permission was refused or only
        // the viewer was closed.
        dialog.dismiss();
    }

    /**
     * Viewer state is built on the first showPhotoViewer call and reused afterwards.
     */
    PhotoView photoView;
    private Dialog photoViewerDialog;
    String photoUrl = "";

    /**
     * The first call inflates a full-screen dialog sized to the display's pixel width and height,
     * entering from the right. An empty URL skips loading, so the view keeps whatever it last
     * showed.
     */
    public void showPhotoViewer(String photoUrl) {
        if (photoViewerDialog == null) {
            photoViewerDialog = new Dialog(activity, R.style.Dialog_Fullscreen);
            View view = View.inflate(activity, R.layout.dialog_photo_viewer, null);
            photoView = (PhotoView) view.findViewById(R.id.photo_show);
            (view.findViewById(R.id.iv_back_photoviewer)).setOnClickListener(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels));
            photoViewerDialog.setContentView(view);
            photoViewerDialog.getWindow().setGravity(Gravity.RIGHT);
            photoViewerDialog.getWindow().setWindowAnimations(R.style.rightDialog_Animation);
        }
        if (!photoUrl.isEmpty())
            ImageLoader.getInstance(activity).loadUrl(photoUrl, photoView);
        photoViewerDialog.show();
    }

    public void showDialog(String photoUrl) {
        // Retries construction in case permissions were granted after this object was created.
        if (dialog == null)
            initDialog(activity);
        // Still null means permission is missing; initDialog has already shown the toast.
        if (dialog == null)
            return;
        dialog.show();
        if (photoUrl != null && !photoUrl.isEmpty())
            lookPhotoView.setVisibility(View.VISIBLE);
        else
            lookPhotoView.setVisibility(View.GONE);
        this.photoUrl = photoUrl;
    }
}
