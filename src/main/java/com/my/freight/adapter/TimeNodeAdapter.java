/*
 * Draws a vertical timeline from a list of TimeNodeBean entries, one row per node showing its
 * label and its time. The connector lines above and below each row are shown or hidden by
 * position, so the line starts at the first node and ends at the last.
 */
package com.my.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.freight.R;
import com.my.freight.bean.TimeNodeBean;

import java.util.List;

public class TimeNodeAdapter extends RecyclerView.Adapter<TimeNodeAdapter.TimeNodeViewHolder> {
    LayoutInflater inflater;
    List<TimeNodeBean> nodes;
    Context context;

    public TimeNodeAdapter(Context context, List<TimeNodeBean> nodes) {
        this.inflater = LayoutInflater.from(context);
        this.nodes = nodes;
        this.context = context;
    }

    @Override
    public TimeNodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TimeNodeViewHolder(inflater.inflate(R.layout.item_form_time_one, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeNodeViewHolder holder, int position) {
        TimeNodeBean node = nodes.get(position);
        // The first node has no line above it.
        if (position == 0) {
            holder.upLine.setVisibility(View.GONE);
        } else {
            holder.upLine.setVisibility(View.VISIBLE);
        }
        // The last node has no line below it. With a single node both lines are hidden, and with
        // three nodes only the middle one shows both.
        if(position==nodes.size()-1){
            holder.downLine.setVisibility(View.GONE);
        }else{
            holder.downLine.setVisibility(View.VISIBLE);
        }
        holder.stationName.setText(node.getTimeSign());
        holder.timeText.setText(node.getTimeNode());


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (nodes == null) return 0;
        return nodes.size();
    }


    public class TimeNodeViewHolder extends RecyclerView.ViewHolder {

        TextView stationName;
        TextView timeText;
        TextView upLine;
        TextView downLine;
        public TimeNodeViewHolder(View itemView) {
            super(itemView);
            stationName = (TextView) itemView.findViewById(R.id.tv_stationname_station);
            timeText = (TextView)itemView.findViewById(R.id.tv_time_station);
            upLine = (TextView)itemView.findViewById(R.id.id_line_up);
            downLine = (TextView)itemView.findViewById(R.id.id_line_down);
        }
    }
}
