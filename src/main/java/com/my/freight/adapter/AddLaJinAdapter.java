/*
 * Edits a growing list of SelectBean values, one TitleRowEditText row per bean, followed by a
 * button row of view type 2 that appends an empty bean. Each row writes its text back into its own
 * bean through a TextWatcher that is replaced on every bind. All rows share one AmountInputFilter
 * capped at 100.0. The constructor adds a blank bean to the caller's list, so the caller sees
 * every change made here.
 */
package com.my.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.freight.R;
import com.my.freight.bean.SelectBean;

import inputfilter.AmountInputFilter;

import java.util.List;

import view.tableview.TitleRowEditText;

public class AddLaJinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private List<SelectBean> items;
    /**
     * One instance is shared by every row and is set up again on each bind.
     */
    AmountInputFilter inputFilter;
    public AddLaJinAdapter(Context context,  List<SelectBean> items) {
        this.context = context;
        this.items = items;
        // The caller's list gains an empty bean here, so the editor opens with one blank row.
        items.add(new SelectBean());
        inputFilter=new AmountInputFilter(100.0, false);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (viewType==2){
            holder = new AddHolder(LayoutInflater.from(context).inflate(R.layout.item_add_path, parent, false));
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_add_lajin, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if(getItemViewType(position)!=2){
        ViewHolder h= (ViewHolder) holder;
        // Hints count from 1, so position 0 shows the suffix 1.
        h.mEdittext.setHint("拉筋位置"+(position+1));

        inputFilter.setupLimitDialog(context,100.0, "输入超限",null);
        h.mEdittext.setFilters(inputFilter);

        SelectBean selectBean=items.get(position);
        // The previous watcher is removed before a new one is added, so a recycled row writes
        // only into the SelectBean it is bound to.
        if (h.watcher!=null){
            h.mEdittext.getValueView().removeTextChangedListener(h.watcher);
        }
        // The stored value is set before the new watcher is attached, so loading it does not
        // trigger a write back into the bean.
        h.mEdittext.getValueView().setText(selectBean.getValue());
        h.watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears the bean's value.
                selectBean.setValue(s.toString());
            }
        };
        h.mEdittext.getValueView().addTextChangedListener(h.watcher);
    }else{
        AddHolder h= (AddHolder) holder;
        h.addSource.setOnClickListener(this);
        h.addSource.setText("添加拉筋");
    }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_add_source){
            // Example: with 2 beans the button sits at index 2; after the add there are 3 beans,
            // index 2 is reported as inserted, and the button moves to 3.
            items.add(new SelectBean());
            notifyItemInserted(items.size()-1);
        }
    }

    @Override
    public int getItemCount() {
        return items.size()+1; //添加拉筋的按钮
    }
    @Override
    public int getItemViewType(int position) {
        // Only the position equal to items.size() is the button. With 2 beans, positions 0 and 1
        // are rows and 2 is the button, and every other position gets the default type 0.
        return items.size() == position ? 2 : super.getItemViewType(position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_lajin) TitleRowEditText mEdittext;
        /**
         * The watcher attached on the last bind, kept so the next bind can remove it first.
         */
        TextWatcher watcher;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class AddHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_add_source) TextView addSource;
        public AddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
