/*
 * Modal loading dialog that plays an animated GIF; touches outside it do not close it.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.my.app.common.R;

public class RequestDialog extends Dialog{

    Context mContext;
    AnimationDrawable anim;
    ImageView imageView;

    public RequestDialog(Context context) {
        super(context, R.style.dialog_background);
        mContext = context;
        setCanceledOnTouchOutside(false);//设置不能点击外部关闭dialog
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is built in onCreate rather than the constructor, so inflation and the Glide
        // GIF load happen when the dialog is first created for showing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_background_layout,null);
        imageView = (ImageView) view.findViewById(R.id.img);
        Glide.with(mContext).asGif().load(R.mipmap.gif_loading).into(imageView);
        setContentView(view);
    }

    /**
     * Only delegates to Dialog.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
