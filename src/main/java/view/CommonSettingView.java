/*
 * Inflates a fixed settings-row layout into itself and fills it from XML attributes; the getters
 * let screens change the icon and texts afterwards.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.freight.R;

/**
 * 设置条目: an icon, a name, a text on the right and an arrow. The layout sets them through
 * setting_icon, setting_name and setting_right_name.
 */
public class CommonSettingView extends RelativeLayout {
    private ImageView ivSetting;
    private TextView txtName;
    private TextView rightName;

    public CommonSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_common_setting, this, true);
        ivSetting = (ImageView) findViewById(R.id.iv_setting);
        txtName = (TextView) findViewById(R.id.tv_setting_name);
        rightName = (TextView) findViewById(R.id.tv_setting_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonSettingView);
        // Only set when the attribute is given, so the layout's own icon stays otherwise.
        if (a.hasValue(R.styleable.CommonSettingView_setting_icon)) {
            ivSetting.setImageDrawable(a.getDrawable(R.styleable.CommonSettingView_setting_icon));
        }
        // getString gives null for a missing attribute, which shows as empty text.
        txtName.setText(a.getString(R.styleable.CommonSettingView_setting_name));
        rightName.setText(a.getString(R.styleable.CommonSettingView_setting_right_name));
        // The TypedArray is returned to the system here; its values must all be read before this.
        a.recycle();
    }

    public ImageView getIvSetting() {
        return ivSetting;
    }

    public TextView getTxtName() {
        return txtName;
    }

    public TextView getRightName() {
        return rightName;
    }
}
