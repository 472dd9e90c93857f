package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.freight.R;

/**
 * 证件照片格: the photo (tap to take or pick it), a mark over it once uploaded, its title and a
 * text to fill in or view its details. The layout sets them through info_title and info_text.
 */
public class InfoView extends LinearLayout {
    private ImageView ivImg;
    private ImageView ivWaterMark;
    private TextView tv;

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflating, so the inflated children stack vertically.
        setOrientation(VERTICAL);
        // Inflated into this view, so the ids below are looked up within view_info.
        LayoutInflater.from(context).inflate(R.layout.view_info, this, true);
        ivImg = (ImageView) findViewById(R.id.iv_info_img);
        ivWaterMark = (ImageView) findViewById(R.id.iv_info_water_mark);
        tv = (TextView) findViewById(R.id.tv_info);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoView);
        ((TextView) findViewById(R.id.tv_info_title)).setText(a.getString(R.styleable.InfoView_info_title));
        // A missing info_text gives null, which shows as empty text.
        tv.setText(a.getString(R.styleable.InfoView_info_text));
        // The TypedArray must be recycled once all values are read.
        a.recycle();
    }

    public ImageView getIvImg() {
        return ivImg;
    }

    public TextView getTv() {
        return tv;
    }

    /**
     * Changes only the info text; the title from info_title stays.
     */
    public void setText(String text) {
        tv.setText(text);
    }

    /** Shows the mark over the photo. */
    public void setWaterMark(int resId) {
        // The mark stays until another resource is set.
        ivWaterMark.setImageResource(resId);
    }
}
