/*
 * Shows a list of advice types, each a HashMap whose complainTypeName entry is the label and whose
 * sel entry marks it chosen with "1". A chosen row gets a blue circle on the left of its text and
 * any other row a plain circle. Taps only report the position to OnAdviceClickListener and change
 * no map here, so a new marker appears only after updateData or another notify.
 */
package com.my.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.freight.R;

import app.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

public class AdviceAdapter extends RecyclerView.Adapter<AdviceAdapter.ViewHolder> {
    private Context context;
    private List<HashMap<String,String>> items;

    public AdviceAdapter(Context context, List<HashMap<String,String>> items) {
        this.context = context;
        this.items = items;
    }
    /**
     * Replaces the list reference without copying it and rebinds every row.
     */
    public void updateData( List<HashMap<String,String>> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_advice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HashMap<String,String> map=items.get(position);
        holder.tvAdvice.setText(map.get("complainTypeName"));
        // Every map needs a sel entry, because a missing key returns null and calling equals on it
        // throws NullPointerException.
        if (map.get("sel").equals("1")){
            // setCompoundDrawables draws each drawable at the bounds it already has, so the
            // helper's result sets the icon size.
            holder.tvAdvice.setCompoundDrawables(ViewUtils.loadDrawableWithBounds(context,R.mipmap.icon_circle_blue),null,null,null);
        }else{
            holder.tvAdvice.setCompoundDrawables(ViewUtils.loadDrawableWithBounds(context,R.mipmap.icon_circles),null,null,null);
        }

        // The handler is attached only if a listener exists at bind time, and the position it
        // reports is the one captured then.
        if (onItemClickListener != null) {
            holder.tvAdvice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_advice)
        TextView tvAdvice;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }




    public interface OnAdviceClickListener {
         void onItemClick ( int position );
    }

    private OnAdviceClickListener onItemClickListener;

    public void setOnItemClickListener(OnAdviceClickListener listener){
        this.onItemClickListener = listener;
    }
}
