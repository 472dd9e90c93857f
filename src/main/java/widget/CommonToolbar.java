/*
 * A title bar built from one layout: a back area on the left, a centered title, and a right-hand
 * area holding optional text and an icon. Every part is set from XML attributes when the view is
 * inflated. A back click finishes the hosting Activity after cancelling pending OkGo requests.
 * Callers reach the back area and the right-hand container through the getters to add their own
 * behaviour, and can change the title, right text and right icon later through the setters.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.my.app.common.R;

/**
 * 全局标题布局 <br>
 */
public class CommonToolbar extends RelativeLayout implements View.OnClickListener {

    /**
     * The view registered with this class's own onClick; the other views are not registered here.
     */
    private RelativeLayout goBack;

    private TextView title;

    private LinearLayout btnRight;
    TextView rightText;
    ImageView rightImage;

    public CommonToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Finds the child views in the inflated layout and applies each attribute; the typed array is
     * recycled only after the last read.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.common_title_layout, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);

        goBack = (RelativeLayout) findViewById(R.id.rl_left_but);
        ImageView left_img = (ImageView) findViewById(R.id.left_img);
        int leftImg = typedArray.getResourceId(R.styleable.CommonToolbar_left_img, -1);
        if (leftImg != -1) {
            left_img.setImageResource(leftImg);
        }
        // Defaults to visible. Hiding uses INVISIBLE, so the back area keeps its space and the
        // title stays where it is.
        boolean left_visibility = typedArray.getBoolean(R.styleable.CommonToolbar_left_visibility, true);
        if (left_visibility) {
            goBack.setVisibility(VISIBLE);
        } else {
            goBack.setVisibility(INVISIBLE);
        }
        goBack.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title_name);
        String title_name = typedArray.getString(R.styleable.CommonToolbar_title_name);
        if (!TextUtils.isEmpty(title_name)) {
            title.setText(title_name);
            title.setVisibility(VISIBLE);
        }

        // Always applied, using this default colour value when the attribute is absent.
        int titleColor = typedArray.getColor(R.styleable.CommonToolbar_title_color, 0xff2e2e2e);
        title.setTextColor(titleColor);

        btnRight = (LinearLayout) findViewById(R.id.ll_right_but);

        rightText = (TextView) findViewById(R.id.tv_right_but);
        String right_name = typedArray.getString(R.styleable.CommonToolbar_right_name);
        if (!TextUtils.isEmpty(right_name)) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(right_name);
        }

        rightImage = (ImageView) findViewById(R.id.iv_right_but);
        int right_img = typedArray.getResourceId(R.styleable.CommonToolbar_right_img_one, -1);
        if (right_img != -1) {
            rightImage.setImageResource(right_img);
            rightImage.setVisibility(VISIBLE);
        } else {
            rightImage.setVisibility(GONE);
        }

        // inflate with this as an attached root returns this view, so the background lands on the
        // toolbar itself.
        int bg_color = typedArray.getResourceId(R.styleable.CommonToolbar_bg_color, -1);
        if (bg_color != -1) {
            view.setBackgroundResource(bg_color);
        }

        typedArray.recycle(); //获取完必须实例回收
    }

    @Override
    public void onClick(View v) {
        // Only an Activity context is finished. OkGo.getInstance().cancelAll() is called first, just
        // before finish.
        if (v.getId() == R.id.rl_left_but && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            OkGo.getInstance().cancelAll();
            activity.finish();
        }
    }

    /**
     * An empty or null title is ignored, so this cannot clear the current title.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);

        }
    }

    /**
     * -1 hides the icon, as with the attribute.
     */
    public void setRightImage(int resid) {
        if (resid != -1) {
            rightImage.setImageResource(resid);
            rightImage.setVisibility(VISIBLE);
        } else {
            rightImage.setVisibility(GONE);
        }
    }

    /**
     * Unlike setTitle, empty or null text hides the right-hand label.
     */
    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(text);

        } else {
            rightText.setVisibility(GONE);
        }
    }

    public RelativeLayout getGoBack() {
        return goBack;
    }

    /**
     * Returns the container of the right-hand text and icon, so one click listener set here covers
     * both.
     */
    public LinearLayout getBtnRight() {
        return btnRight;
    }
}
