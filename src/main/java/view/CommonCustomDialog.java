/*
 * Builds a dialog around a caller's view and sizes its window from the screen width.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.my.freight.R;

/**
 * A dialog around a view the caller inflates, as wide as the screen less margin dp on each side.
 */
public class CommonCustomDialog extends Dialog {

    public CommonCustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private Context context;
        private int margin;
        /**
         * true unless setCancelable says otherwise; the same flag governs the back key and taps
         * outside.
         */
        private boolean cancelable = true;
        private View contentView;

        public Builder(Context context, int margin) {
            this.context = context;
            this.margin = margin;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGridView(View view) {
            this.contentView = view;
            return this;
        }

        public CommonCustomDialog create() {
            CommonCustomDialog dialog = new CommonCustomDialog(context);
            // The content view goes in first; setGridView must be called before create, as create
            // reads contentView.
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            float density = context.getResources().getDisplayMetrics().density;
            // margin is in dp and is turned into pixels before doubling: a 1080 px wide screen,
            // margin 16 and density 3 give 1080 - 2 * 48 = 984 px.
            int width = context.getResources().getDisplayMetrics().widthPixels - 2 * (int) (margin * density);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
