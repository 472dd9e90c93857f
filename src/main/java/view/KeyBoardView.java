/*
 * Builds the keyboard as rows of equally weighted TextViews and routes each click by the text in
 * the key's tag.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘: the keys given to setKeyBoardData, three to a row. A digit key reports onNumItemClick,
 * "backspace" onBackSpaceClick, an empty key nothing; after each key onTotalNum. Each key view is
 * tagged with its key text.
 */
public class KeyBoardView extends LinearLayout implements View.OnClickListener {

    private OnKeyBoardItemClickListener listener;

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyBoardData(String[] keys) {
        // Calling again replaces the keyboard rather than adding to it.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at every third key: 12 keys give four rows of three, while 10 keys
            // leave one key alone in the last row, where its weight makes it fill the width.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView key = new TextView(getContext());
            key.setTag(keys[i]);
            // The tag keeps the raw key text, since backspace shows a symbol instead.
            key.setText("backspace".equals(keys[i]) ? "\u232b" : keys[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // These padding values are pixels, not dp.
            key.setPadding(0, 24, 0, 24);
            // An empty key gets no listener, so it takes space but does nothing when tapped.
            if (!keys[i].isEmpty()) {
                key.setOnClickListener(this);
            }
            // Width 0 with weight 1 shares the row's width equally among its keys.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnKeyBoardItemClickListener(OnKeyBoardItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are dropped.
        if (listener == null) {
            return;
        }
        String key = (String) v.getTag();
        if ("backspace".equals(key)) {
            listener.onBackSpaceClick(v);
        } else {
            listener.onNumItemClick(v, key);
        }
        // Called after either branch, so the listener can refresh a total after each key.
        listener.onTotalNum(v);
    }

    public interface OnKeyBoardItemClickListener {
        void onNumItemClick(View view, String num);

        void onBackSpaceClick(View view);

        void onTotalNum(View view);
    }
}
