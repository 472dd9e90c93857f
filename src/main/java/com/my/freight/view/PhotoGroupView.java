package com.my.freight.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.freight.R;
import com.my.freight.newactivity.PhotoPickerDialog;

import app.util2.ImageLoader;

import http.utils.Constant;

import win.smartown.android.library.certificateCamera.CameraActivity;

/**
 * A photo tile of the attestation forms: the photo (a local path or the URL the server keeps) over
 * its title. A tap on an editable tile tells the form which tile asked (its id), then opens the
 * certificate camera (request 19) when the layout gives a certificate_type, else the photo sheet
 * (camera 1000, album 100, view); the photo comes back to the form through its activity. A tap on
 * a tile that is not editable shows its photo full size.
 */
public class PhotoGroupView extends LinearLayout implements View.OnClickListener {

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(int id);
    }

    private final ImageView photo;
    private final int certificateType;
    private OnPhotoSelectedListener listener;
    private PhotoPickerDialog picker;
    private String image = "";
    private boolean editable = true;

    public PhotoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_photo_group, this);
        photo = (ImageView) findViewById(R.id.iv_photo_group);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PhotoGroupView);
        ((TextView) findViewById(R.id.tv_photo_group)).setText(array.getString(R.styleable.PhotoGroupView_photo_title));
        // No certificate_type in the layout means 0, which opens the photo sheet.
        certificateType = array.getInt(R.styleable.PhotoGroupView_certificate_type, 0);
        array.recycle();
        setOnClickListener(this);
    }

    public void setOnCallBackListener(OnPhotoSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the photo at url; editable says whether a tap takes a new one. */
    public void setImage(String url, boolean editable) {
        // null is stored as "" so the isEmpty check in onClick is safe.
        image = url == null ? "" : url;
        this.editable = editable;
        ImageLoader.getInstance(getContext()).loadUrl(image, photo);
    }

    @Override
    public void onClick(View v) {
        // The view must sit in an Activity, because the camera and the picker both need one.
        Activity activity = (Activity) getContext();
        if (!editable) {
            // A read-only tile with no photo ignores the tap.
            if (!image.isEmpty()) {
                picker().showPhotoViewer(image);
            }
            return;
        }
        // The form learns the tile's id before the camera opens, so it can route the returned
        // photo.
        if (listener != null) {
            listener.onPhotoSelected(getId());
        }
        if (certificateType > 0) {
            // Each shot gets a file named by the current millis, so earlier photos are not
            // overwritten.
            CameraActivity.openCertificateCamera(activity, certificateType, Constant.PICTURE_DIR + System.currentTimeMillis() + ".jpg");
        } else {
            picker().showDialog(image);
        }
    }

    /**
     * Created on the first tap and reused after that.
     */
    private PhotoPickerDialog picker() {
        if (picker == null) {
            picker = new PhotoPickerDialog((Activity) getContext());
        }
        return picker;
    }
}
