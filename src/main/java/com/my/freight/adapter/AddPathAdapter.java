/*
 * Lists up to two routes, each a DataMap whose startcity and endcity texts appear in a swipeable
 * row with a delete label. While exactly one route exists, an add button row of view type 2
 * follows it. Taps on the start or end text go to OnPathClickListener with the row index read from
 * the view's tag, while taps on add or delete change the shared items list in place. The
 * constructor appends an empty DataMap to the caller's list, so the screen starts with one blank
 * route.
 */
package com.my.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.DataMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.we.swipe.helper.WeSwipeHelper;

import com.my.freight.R;

import java.util.List;

public class AddPathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private List<DataMap<String,Object>> items;
    /**
     * Only the constructor sets this, to true, so getItemCount and getItemViewType always take
     * their first branch.
     */
    private boolean showAddItem;

    public AddPathAdapter(Context context, List<DataMap<String,Object>> items) {
        showAddItem = true;
        items.add(new DataMap());
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (viewType==2){
            holder = new AddHolder(LayoutInflater.from(context).inflate(R.layout.item_add_path, parent, false));
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_add_path_layout, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if(getItemViewType(position)!=2){
        ViewHolder h= (ViewHolder) holder;

        h.tvDel.setOnClickListener(this);
        // Each clickable view carries its row index as a tag, which lets the single onClick tell
        // which row was tapped.
        h.tvDel.setTag(position);

        h.tvStartPath.setOnClickListener(this);
        h.tvStartPath.setTag(position);

        h.tvEndPath.setOnClickListener(this);
        h.tvEndPath.setTag(position);

        h.tvStartPath.setText(items.get(position).getAllString("startcity"));
        h.tvEndPath.setText(items.get(position).getAllString("endcity"));

    }else{
        AddHolder h= (AddHolder)holder;
        h.addSource.setOnClickListener(this);
    }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_add_source){
                // Adding stops at two routes. Going from one route to two drops the button row,
                // because getItemCount counts it only for a single route.
                if (items.size()<2){
                    items.add(new DataMap());
                    notifyItemChanged(items.size()-1);
                }
        }else if(v.getId()==R.id.tv_del){
            // The last remaining route cannot be removed; otherwise the entry at the tagged index
            // is taken out of the list.
            if (items.size()!=1){
                int posi= (int) v.getTag();
                items.remove(posi);
                notifyItemChanged(posi);
            }
        }else if(v.getId()==R.id.tv_start_path){
            // The index comes from the tag set during bind, and the tapped view is passed along
            // with it.
            if(listener!=null)listener.onPathStart( (int) v.getTag(),v);
        }else if(v.getId()==R.id.tv_end_path){
            if(listener!=null)listener.onPathEnd((int) v.getTag(),v);
        }
    }

    @Override
    public int getItemCount() {
        //只有一条路线时末尾多一个添加按钮
        if (showAddItem){
            // Example: one route gives a count of 2 with the button at index 1, and two routes
            // also give 2 but with no button.
            if (items.size()==1){
                return items.size()+1;
            }else{
                return items.size();
            }
        }else{
            return items.size();
        }

    }
    @Override
    public int getItemViewType(int position) {
        if (showAddItem){
            // Type 2 applies only when one route exists and the position is 1, the extra slot that
            // getItemCount adds.
            return  items.size() == 1&&items.size() == position ? 2 : super.getItemViewType(position);
        }else{
            return super.getItemViewType(position);
        }

    }

    /**
     * Reports to WeSwipeHelper a swipe width equal to tvDel's measured width, and gives
     * rlAddLayout as both the on-screen view and the layout to swipe.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack{

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_start_path)
        TextView tvStartPath;
        @BindView(R.id.iv_path_icon)
        ImageView ivPathIcon;
        @BindView(R.id.tv_end_path)
        TextView tvEndPath;
        @BindView(R.id.rl_add_layout)
        RelativeLayout rlAddLayout;
        @BindView(R.id.tv_del)
        TextView tvDel;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public float getSwipeWidth() {
            // A View's width is 0 until layout has run, so this value is only meaningful after
            // tvDel has been measured and placed.
            return tvDel.getWidth();
        }

        @Override
        public View onScreenView() {
            return rlAddLayout;
        }

        @Override
        public View needSwipeLayout() {
            return rlAddLayout;
        }
    }

    public class AddHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_add_source) TextView addSource;
        public AddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



    public interface OnPathClickListener {
        void onPathStart ( int position,View v);
        void onPathEnd ( int position,View v);
    }

    /**
     * Null until setOnPathClickListener is called; taps on the start and end texts are ignored
     * while it is null.
     */
    OnPathClickListener listener;
    public void setOnPathClickListener(OnPathClickListener listener){
        this.listener = listener;
    }
}
