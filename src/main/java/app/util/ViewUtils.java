/*
 * Holds view helpers. One sizes a drawable to its minimum bounds, and two inflate the tab item
 * layout with a title taken from an array. The last two read a view's text with blanks trimmed,
 * and when it is empty they show the view's hint as a toast. showHintIfEmpty builds on
 * getTrimmedText, so both share its rule for what counts as blank.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.app.common.R;

import app.util2.ToastUtils;
import http.utils.Constant;

public class ViewUtils {

    public static Drawable loadDrawableWithBounds(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws with a drawable's existing bounds, so they are set here to
        // the minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static View createTabView(Context context, int i, String[] tabItem) {
        // Inflated without a parent, so the caller attaches the view and the XML root's layout
        // params are not applied. i must be a valid index into tabItem, or an
        // ArrayIndexOutOfBoundsException is thrown.
        View rootView = LayoutInflater.from(context).inflate(R.layout.tab_item_layouts, null);

        ImageView iv = (ImageView) rootView.findViewById(R.id.iv_tab);
        iv.setVisibility(View.GONE);
        TextView title = (TextView) rootView.findViewById(R.id.tab_item_title);
        title.setText(tabItem[i]);
        TextView tvCount = (TextView) rootView .findViewById(R.id.tab_count);
        tvCount.setVisibility(View.GONE);
        TextView titleLine = (TextView) rootView .findViewById(R.id.tab_item_title_line);
        titleLine.setBackgroundResource(R.drawable.selector_tab);
        titleLine.setVisibility(View.GONE);

        return rootView;
    }

    /**
     * Same as createTabView, except that the count badge and the underline keep the visibility set
     * in the layout.
     */
    public static View createTabViewWithCount(Context context, int i, String[] tabItem) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.tab_item_layouts, null);

        ImageView iv = (ImageView) rootView.findViewById(R.id.iv_tab);
        iv.setVisibility(View.GONE);
        TextView title = (TextView) rootView.findViewById(R.id.tab_item_title);
        title.setText(tabItem[i]);
        TextView tvCount = (TextView) rootView .findViewById(R.id.tab_count);
        TextView titleLine = (TextView) rootView .findViewById(R.id.tab_item_title_line);
        titleLine.setBackgroundResource(R.drawable.selector_tab);

        return rootView;
    }

    public static String getTrimmedText(View v) {
        if (v instanceof  TextView) {
            // String.trim strips only characters up to U+0020, so each ideographic space U+3000 is
            // first turned into an ordinary space. Padding such as TextSpacingUtils adds then
            // trims away, and inner ones stay as ASCII spaces.
            return ((TextView) v).getText().toString().replace('\u3000', ' ').trim();
        }
        if (v instanceof EditText) {
            return ((EditText) v).getText().toString().replace('\u3000', ' ').trim();
        }
        if (v instanceof Button) {
            return ((Button) v).getText().toString().replace('\u3000', ' ').trim();
        }
        // Any other view type counts as empty.
        return "";
    }

    public static boolean showHintIfEmpty(View v) {
        boolean flag = false;
        // Returns true for blank text whether or not a hint exists. The toast uses the static
        // Constant.mContext, not the view's own context.
        if (getTrimmedText(v).isEmpty()) {
            flag = true;
            if (v instanceof  TextView) {
                if (((TextView) v).getHint() != null) {
                    ToastUtils.showToast(Constant.mContext, ((TextView) v).getHint().toString());
                }
            } else if (v instanceof EditText) {
                if (((EditText) v).getHint() != null) {
                    ToastUtils.showToast(Constant.mContext, ((EditText) v).getHint().toString());
                }
            } else if (v instanceof Button) {
                if (((Button) v).getHint() != null) {
                    ToastUtils.showToast(Constant.mContext, ((Button) v).getHint().toString());
                }
            }
        }
        return flag;
    }
}
