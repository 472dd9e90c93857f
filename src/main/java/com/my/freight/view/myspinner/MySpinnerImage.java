/*
 * Drops a menu below this image view: each tap builds a fresh vertical popup from the current
 * items. Each entry is a TextView from item_spinner_menu with the item's name and left icon.
 * Tapping an entry dismisses the popup and passes the tapped view and the name to the listener.
 * Because the menu is rebuilt on each tap, setItems and the listener take effect on the next tap.
 */
package com.my.freight.view.myspinner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my.freight.R;

import java.util.ArrayList;

/**
 * An icon that drops down a menu of SpinnerMenuItem entries under itself; a tap on an entry closes
 * the menu and reports the entry's name.
 */
public class MySpinnerImage extends AppCompatImageView implements View.OnClickListener {
    private ArrayList<SpinnerMenuItem> items = new ArrayList<>();
    private OnSpinnerItemClickListener listener;

    public MySpinnerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setItems(ArrayList<SpinnerMenuItem> items) {
        this.items = items;
    }

    public void setOnSpinnerItemClickListener(OnSpinnerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        LinearLayout menu = new LinearLayout(getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.drawable.spinner_menu_bg);
        // Passing true makes the popup focusable, so it takes touches and key events while it is
        // open.
        final PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Color 0 is fully transparent, so only spinner_menu_bg on the menu shows.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        for (final SpinnerMenuItem item : items) {
            // Inflated with the menu as parent but not attached, so the layout's params apply;
            // addView attaches it below the earlier entries.
            TextView entry = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_menu, menu, false);
            entry.setText(item.getName());
            entry.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                    if (listener != null) {
                        // Reports the name, not the index, so the listener cannot tell apart
                        // entries that share a name.
                        listener.onItemClick(view, item.getName());
                    }
                }
            });
            menu.addView(entry);
        }
        popup.showAsDropDown(this);
    }

    public interface OnSpinnerItemClickListener {
        void onItemClick(View v, String settingName);
    }
}
