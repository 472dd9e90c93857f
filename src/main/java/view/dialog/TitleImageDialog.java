package view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.freight.R;

/**
 * Prompt with an image on top, two lines of message, a cancel and a positive button. Either
 * button closes it and tells the listener whether the positive one was tapped. The setters return
 * the dialog so they can be chained.
 */
public class TitleImageDialog extends Dialog implements View.OnClickListener {
    private ImageView ivTitle;
    private TextView tvMessage1;
    private TextView tvMessage2;
    private TextView tvPositive;
    private OnCloseListener listener;
    // Whatever the caller wants back when the buttons are tapped, e.g. the order or the number
    private Object tag;

    public TitleImageDialog(Context context) {
        // Resources come from com.my.freight.R, so this style and layout must exist there, unlike
        // the other dialogs here.
        super(context, R.style.dialog_background);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_title_image, null);
        ivTitle = (ImageView) view.findViewById(R.id.iv_dialog_title_image);
        tvMessage1 = (TextView) view.findViewById(R.id.tv_dialog_message1);
        tvMessage2 = (TextView) view.findViewById(R.id.tv_dialog_message2);
        tvPositive = (TextView) view.findViewById(R.id.tv_dialog_title_positive);
        // Only wired up; its id is all onClick needs to tell it apart.
        view.findViewById(R.id.tv_dialog_title_negative).setOnClickListener(this);
        tvPositive.setOnClickListener(this);
        setContentView(view);
    }

    public TitleImageDialog setTitleImage(int resId) {
        ivTitle.setImageResource(resId);
        return this;
    }

    public TitleImageDialog setMessage1(String message) {
        tvMessage1.setText(message);
        return this;
    }

    public TitleImageDialog setMessage2(String message) {
        tvMessage2.setText(message);
        // Only ever made visible, never hidden again here, so without this call the layout's own
        // visibility applies.
        tvMessage2.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleImageDialog setPositiveButton(String text) {
        tvPositive.setText(text);
        return this;
    }

    public TitleImageDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Null until setTag is called.
     */
    public Object getTag() {
        return tag;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            // Any view but the positive button reports confirm=false.
            listener.onClick(this, v.getId() == R.id.tv_dialog_title_positive);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
