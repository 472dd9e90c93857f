/*
 * Shows a list of image paths loaded through Glide, each with a delete badge. In mode 0 it adds
 * one extra cell at the end that shows an add icon, while any other mode shows only the images
 * with no badges. Taps on the image and on the badge both go to one OnImageClickListener with the
 * row position. updateImages swaps the list and the mode, then redraws every row.
 */
package com.my.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.my.freight.R;

import http.utils.Constant;

import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHolder> {
    private Context context;
    private List<String> images;
    /**
     * 0 selects the editable layout with the trailing add cell; any other value is display only.
     */
    private int mode=0;

    public AddImageAdapter(Context context, List<String> images,int mode) {
        this.context = context;
        this.images = images;
        this.mode=mode;
    }
    /**
     * The list reference replaces the old one without a copy, so later changes by the caller show
     * up on the next bind.
     */
    public void updateImages( List<String> images,int mode){
        this.images = images;
        this.mode=mode;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(mode==0){
            // Example: with 3 images getItemCount is 4, so positions 0 to 2 load a path and show
            // the badge, and position 3 becomes the add cell.
            if(position<images.size()){
                String path = images.get(position);
                Glide.with(Constant.mContext).load(path).into(holder.ivImg);
                holder.ivDel.setVisibility(View.VISIBLE);
            }else{
                Glide.with(Constant.mContext).load(R.mipmap.icon_add_imgs).into(holder.ivImg);
                holder.ivDel.setVisibility(View.GONE);
            }
        }else{
            Glide.with(Constant.mContext).load(images.get(position)).into(holder.ivImg);
            holder.ivDel.setVisibility(View.GONE);
        }
        // Handlers are attached only if a listener is already registered at bind time, so rows
        // bound before setOnItemClickListener get none until they are bound again.
        if (onItemClickListener != null) {
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, and the add cell reports its
                    // index, images.size(), through this same callback.
                    onItemClickListener.onImageClick(position);

                }
            });
        }
        if (onItemClickListener != null) {
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDeleteClick(position);

                }
            });
        }
        if (onItemClickListener != null) {

        }
    }

    @Override
    public int getItemCount() {
        //模式0时末尾多一个添加图片的按钮
        if(mode==0){
            return images.size()+1;
        }else{
            return images.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



    /**
     * Null until setOnItemClickListener is called, and checked on every bind.
     */
    AddImageAdapter.OnImageClickListener onItemClickListener;

    public interface OnImageClickListener {
        void onImageClick(int position);
        void onDeleteClick(int position);
    }


    public void setOnItemClickListener(AddImageAdapter.OnImageClickListener listener){
        this.onItemClickListener = listener;
    }
}
