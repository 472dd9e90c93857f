/*
 * Shows an image that opens a full-screen, zoomable copy of itself in a dialog when tapped.
 * setImageUrl stores the URL and hands it with this view to ImageLoader. A tap runs onClick, which
 * calls initDialog to build the dialog once and then fill its PhotoView from the stored URL or,
 * when none was set, from this view's current drawable. The dialog's back button routes to the
 * same onClick, which dismisses the dialog.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.my.app.common.R;

import app.util2.ImageLoader;

public class PictureImageView extends ImageView implements View.OnClickListener {

    /**
     * Built on the first tap and reused afterwards, so the viewer layout is inflated once per
     * view.
     */
    private Dialog photoDialog;
    PhotoView photoView;
    private boolean isPhotoView=true;
    /**
     * Empty means no URL was given, and initDialog then shows the current drawable instead.
     */
    public String imageUrl="";

    public PictureImageView(Context context) {
        super(context);
    }

    public PictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public PictureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setImageUrl(String url){
        imageUrl = url;
        ImageLoader.getInstance(getContext()).loadUrl(url,this);
    }

    public void initDialog(Drawable drawable) {
        if (photoDialog == null) {
            photoDialog = new Dialog(getContext(), R.style.Dialog_Fullscreen);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_viewer, null);
            photoView = (PhotoView) view.findViewById(R.id.photo_show);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_back_photoviewer);
            imageView.setOnClickListener(this);
            // Sizes the content to the full screen in pixels; the window is then pinned right and
            // slides in with its animation.
            view.setLayoutParams(new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels));
            photoDialog.setContentView(view);
            photoDialog.getWindow().setGravity(Gravity.RIGHT);
            photoDialog.getWindow().setWindowAnimations(R.style.rightDialog_Animation);
        }
        if(!imageUrl.isEmpty())
            ImageLoader.getInstance(getContext()).loadUrl(imageUrl,photoView);
        else
            photoView.setImageDrawable(drawable);
        photoDialog.show();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_photoviewer) {
            photoDialog.dismiss();
        } else if (isPhotoView) {
            initDialog(this.getDrawable());
        }
    }
}
