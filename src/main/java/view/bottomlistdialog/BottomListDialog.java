/*
 * Shows a titled single-choice list in a dialog pinned to the bottom of the screen at full width.
 * The caller fills it with setData, and the adapter draws each CheckBean's name and check mark
 * from the shared data list. A tap clears every check, checks the tapped bean, closes the dialog
 * and passes that bean to the OnItemView listener.
 */
package view.bottomlistdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.my.app.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of choices sliding up from the bottom of the screen. Tapping one marks it as the only
 * checked item, closes the list and hands the item to OnItemView. The setters return the dialog so
 * they can be chained.
 */
public class BottomListDialog implements AdapterView.OnItemClickListener {

    private Dialog dialog;
    private TextView tvTitle;
    private ArrayAdapter<CheckBean> adapter;
    /**
     * The adapter is built over this same list object, so it must only be changed in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<CheckBean> data = new ArrayList<>();
    private OnItemView onItemView;

    public BottomListDialog(Context context) {
        dialog = new Dialog(context, R.style.dialog_background);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_list, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_bottom_list_title);
        ListView listView = (ListView) view.findViewById(R.id.lv_bottom_list);
        // Needs both the item layout and the data list. The item layout's root must be a
        // CheckedTextView, or the cast in getView throws ClassCastException.
        adapter = new ArrayAdapter<CheckBean>(context, R.layout.item_bottom_list, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base getView inflates or reuses the row and fills it with toString(). That
                // text is then replaced by getName(), and the check mark is set from the bean, so
                // recycled rows never keep a stale check.
                CheckedTextView item = (CheckedTextView) super.getView(position, convertView, parent);
                item.setText(getItem(position).getName());
                item.setChecked(getItem(position).isCheck());
                return item;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BottomListDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomListDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public BottomListDialog setOnItemView(OnItemView onItemView) {
        this.onItemView = onItemView;
        return this;
    }

    /**
     * Copies the given beans into the shared list and redraws the rows. Their check flags are
     * shown as they are; a null list throws from addAll after the old items are already cleared.
     */
    public void setData(List<CheckBean> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Opened from the tapped view; the list always shows at the bottom of that view's screen.
     */
    public void show(View view) {
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes data directly because the adapter shows exactly this list. Clearing
        // every bean first leaves only the tapped one checked, even if the caller passed in
        // several checked beans.
        for (CheckBean bean : data) {
            bean.setCheck(false);
        }
        CheckBean item = data.get(position);
        item.setCheck(true);
        adapter.notifyDataSetChanged();
        // The dialog is closed before the listener runs, so the listener can open another dialog
        // or reuse this one without it still being on screen.
        dialog.dismiss();
        if (onItemView != null) {
            onItemView.selectItem(item);
        }
    }

    public interface OnItemView {
        void selectItem(CheckBean itemBean);
    }
}
