// Stand-in for Android-PickerView 4.x (not served here): one or two linked lists of options
// (tagged "options1", "options2"); an item shows getPickerViewText() when it is an
// IPickerViewData, else toString(). Choosing a first-level item shows its second-level list.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final ListView list1, list2;
    private List<List<T>> options2Items;
    private int option1, option2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        LinearLayout lists = new LinearLayout(pickerOptions.context);
        lists.setBackgroundColor(pickerOptions.bgColorWheel);
        list1 = addList(lists, "options1");
        list2 = addList(lists, "options2");
        contentContainer.addView(lists);
    }

    private ListView addList(LinearLayout parent, String tag) {
        ListView list = new ListView(parent.getContext());
        list.setTag(tag);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(parent == list1 ? 0 : 1, position);
            }
        });
        float density = parent.getResources().getDisplayMetrics().density;
        parent.addView(list, new LinearLayout.LayoutParams(0, (int) (220 * density), 1f));
        return list;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        fill(list1, options1Items);
        list2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        select(0, 0);
    }

    private void select(int level, int position) {
        if (level == 0) {
            option1 = position;
            option2 = 0;
            if (options2Items != null) {
                fill(list2, position < options2Items.size() ? options2Items.get(position) : Collections.<T>emptyList());
            }
            list1.setItemChecked(position, true);
        } else {
            option2 = position;
        }
        list2.setItemChecked(option2, true);
    }

    private void fill(ListView list, List<T> items) {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        Context context = list.getContext();
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (mPickerOptions.textSizeContent > 0) {
                    view.setTextSize(mPickerOptions.textSizeContent);
                }
                return view;
            }
        });
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The third position is always 0, since this stub has two levels where the library has
            // three.
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, 0, clickView);
        }
    }
}
