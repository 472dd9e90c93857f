/*
 * A second title bar with a back area, a title, a search field, a right-hand button and two
 * right-hand icons, set up from the same styleable attributes as CommonToolbar. A back click
 * finishes the hosting Activity after cancelling pending OkGo requests. When a background resource
 * is given, the title and button text are forced to white. Without one, the bar gets a white
 * background colour. Callers get the search field, button and icons through the getters and attach
 * their own behaviour to them.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.my.app.common.R;

import view.CustomEditText;

/**
 * 全局标题布局 <br>
 */
public class CommonToolbar2 extends RelativeLayout {

    private LinearLayout goBack;

    private Button btnRight;

    public LinearLayout getGoBack() {
        return goBack;
    }

    /**
     * Only replaces the stored reference; the view in the layout and its click listener are
     * unchanged.
     */
    public void setGoBack(LinearLayout goBack) {
        this.goBack = goBack;
    }

    public CustomEditText getEdSearch() {
        return edSearch;
    }

    /**
     * Only replaces the stored reference; it does not change the layout.
     */
    public void setEdSearch(CustomEditText edSearch) {
        this.edSearch = edSearch;
    }

    private CustomEditText edSearch;

    private ImageView imgRightOne;
    private ImageView imgRightTow;

    public CommonToolbar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CommonToolbar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Finds the child views and applies each attribute in order. The order matters, because the
     * background step runs after the title colour and can override it.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.common_title_layout2, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);

        goBack = (LinearLayout) findViewById(R.id.go_back);
        ImageView left_img = (ImageView) findViewById(R.id.left_img);

        edSearch = (CustomEditText) findViewById(R.id.ed_search);
        // The search field is shown only when the attribute is true; otherwise it keeps its layout
        // visibility.
        boolean edit_visibility = typedArray.getBoolean(R.styleable.CommonToolbar_edit_visibility, false);
        if (edit_visibility) {
            edSearch.setVisibility(VISIBLE);
        }

        int leftImg = typedArray.getResourceId(R.styleable.CommonToolbar_left_img, -1);
        if (leftImg != -1) {
            left_img.setImageResource(leftImg);
        }
        // The attribute defaults to false, and a true value makes the back area invisible while it
        // keeps its space.
        boolean left_visibility = typedArray.getBoolean(R.styleable.CommonToolbar_left_visibility, false);
        if (left_visibility) {
            goBack.setVisibility(INVISIBLE);
        }
        // Finishes only an Activity context, calling OkGo.getInstance().cancelAll() first.
        goBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    OkGo.getInstance().cancelAll();
                    activity.finish();
                }
            }
        });

        // The title view is held only locally, so setTitle looks it up again by id.
        TextView title = (TextView) findViewById(R.id.title_name);
        String title_name = typedArray.getString(R.styleable.CommonToolbar_title_name);
        if (!TextUtils.isEmpty(title_name)) {
            title.setText(title_name);
            title.setVisibility(VISIBLE);
        }
        btnRight = (Button) findViewById(R.id.btn_right);
        String right_name = typedArray.getString(R.styleable.CommonToolbar_right_name);
        if (!TextUtils.isEmpty(right_name)) {
            btnRight.setVisibility(VISIBLE);
            btnRight.setText(right_name);
        }

        // Set here, but it is replaced by white when a background resource is given below.
        int titleColor = typedArray.getColor(R.styleable.CommonToolbar_title_color, 0xff2e2e2e);
        title.setTextColor(titleColor);
        imgRightOne = (ImageView) findViewById(R.id.img_right_one);
        int right_img = typedArray.getResourceId(R.styleable.CommonToolbar_right_img_one, -1);
        if (right_img != -1) {
            imgRightOne.setImageResource(right_img);
            imgRightOne.setVisibility(VISIBLE);
        } else {
            imgRightOne.setVisibility(GONE);
        }
        imgRightTow = (ImageView) findViewById(R.id.img_right_tow);
        // Handled the same way as the first icon; -1 means the attribute is absent and hides the
        // icon.
        int right_img2 = typedArray.getResourceId(R.styleable.CommonToolbar_right_img_two, -1);
        if (right_img2 != -1) {
            imgRightTow.setImageResource(right_img2);
            imgRightTow.setVisibility(VISIBLE);
        } else {
            imgRightTow.setVisibility(GONE);
        }
        // A given background also turns the title and button text white. Without one, the white
        // colour resource is applied to the bar, and the text colours are left as set above.
        int bg_color = typedArray.getResourceId(R.styleable.CommonToolbar_bg_color, -1);
        if (bg_color != -1) {
            view.setBackgroundResource(bg_color);
            title.setTextColor(Color.WHITE);
            btnRight.setTextColor(Color.WHITE);

        } else {
            view.setBackgroundColor(getResources().getColor(R.color.color_white_ffffff));

        }


        typedArray.recycle(); //获取完必须实例回收
    }


    /**
     * Looks the title view up by id on each call. An empty or null string leaves the current title
     * unchanged.
     */
    public void setTitle(String title_str) {
        TextView title = (TextView) findViewById(R.id.title_name);

        if (!TextUtils.isEmpty(title_str)) {
            title.setText(title_str);

        }
    }

    public Button getBtnRight() {
        return btnRight;
    }
    public ImageView getImgRightOne() {
        return imgRightOne;
    }
    public ImageView getImgRightTow() {
        return imgRightTow;
    }
}
