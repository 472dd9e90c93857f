/*
 * Shows a grid of image paths, optionally followed by one add cell, and opens a full-screen
 * preview of a tapped image. Whether the add cell and the delete buttons appear depends on
 * editable and on the list being below maxCount. getItemViewType and getItemCount must agree on
 * this, so that the add cell lands at the index right after the last image. A single onClick
 * serves every clickable view and tells them apart by view id. The path list is shared with the
 * caller, who removes entries and then calls removeItem or refresh to redraw.
 */
package com.my.freight.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util2.ImageLoader;

import com.github.chrisbanes.photoview.PhotoView;
import com.my.freight.R;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<String> imagePaths;
    private OnImageActionListener listener;
    private Context context;
    /**
     * Replaced by the constructor argument; once the list holds this many paths, no add cell is
     * shown.
     */
    private int maxCount = 5;//最大添加数量
    private int selectedCount = 0;
    private boolean editable;
    PhotoView photoView;
    private Dialog previewDialog;

    public ImageGridAdapter(Context context, List<String> imagePaths, boolean editable, int maxCount) {
        inflater = LayoutInflater.from(context);
        this.imagePaths = imagePaths;
        this.editable = editable;
        this.context = context;
        this.maxCount = maxCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The caller has already taken the image out of the shared list; this only redraws the grid.
     */
    public void removeItem(int position) {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // getItemViewType returns type 2 for the add cell; every other type builds an image cell.
        switch (i) {
            case 2:
                View addView = inflater.inflate(R.layout.item_add_image_new2, viewGroup, false);
                return new AddImageViewHolder(addView);
            default:
                View imageView = inflater.inflate(R.layout.item_show_image_new, viewGroup, false);
                return new ImageViewHolder(imageView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;

            String url = imagePaths.get(i);
            ImageLoader.getInstance(context).loadAddImage(url, imageHolder.image);
            // Both the cell and its delete button carry the path as their tag, which onClick uses
            // to find the image to preview or delete.
            imageHolder.itemView.setOnClickListener(this);
            imageHolder.itemView.setTag(url);
            if (editable) {
                imageHolder.deleteButton.setVisibility(View.VISIBLE);
                imageHolder.deleteButton.setOnClickListener(this);
                imageHolder.deleteButton.setTag(url);
            } else {
                // Hidden in read-only mode, so delete clicks can only come from an editable grid.
                imageHolder.deleteButton.setVisibility(View.GONE);
            }
        }


        if (holder instanceof AddImageViewHolder) {
            AddImageViewHolder addHolder = (AddImageViewHolder) holder;
            // The add cell gets no tag; onClick recognises it by the rl_add_layout id alone.
            addHolder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!editable) {
            return super.getItemViewType(position);
        }
        // Example with maxCount 5 and three paths: positions 0 to 2 are images, and position 3,
        // equal to the list size, is the add cell. With five paths, no position gets type 2.
        if (imagePaths.size() < maxCount && imagePaths.size() == position) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts one extra slot for the add cell, under the same condition that getItemViewType
        // uses.
        if (editable && (imagePaths.size() < maxCount)) {
            return imagePaths==null? 1:imagePaths.size() + 1;
        } else {
            return imagePaths==null? 1 :imagePaths.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                if (listener != null) {
                    // The index is found by comparing paths, and the listener is called once for
                    // every entry equal to the tapped path.
                    String url = (String) v.getTag();
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (imagePaths.get(i).equals(url))
                            listener.onDeleteClick(i);
                    }
                }
                break;
            case R.id.rl_add_layout:
                if (listener != null) {
                    listener.onAddClick();
                }
                break;
            case R.id.iv_back_photoviewer:
                // Only reachable after showPreview has built the dialog, because the back button
                // lives in the dialog's layout.
                previewDialog.dismiss();
                break;
            case R.id.rl_image_layout:
                String url = (String) v.getTag();
                showPreview(url);
                break;
        }
    }
    public  void  showPreview(String url){
        // The dialog and its PhotoView are built on the first preview and reused afterwards; later
        // calls only load the new image and show the dialog.
        if (previewDialog == null) {
            previewDialog = new Dialog(context, R.style.Dialog_Fullscreen);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            View view = inflater.inflate(R.layout.dialog_photo_viewer, null);
            photoView = (PhotoView) view.findViewById(R.id.photo_show);
            ImageView mBack = (ImageView) view.findViewById(R.id.iv_back_photoviewer);
            mBack.setOnClickListener(this);
            // Sized to the full display in pixels. The window is anchored to the right and uses
            // the rightDialog_Animation style.
            view.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels));
            previewDialog.setContentView(view);
            previewDialog.getWindow().setGravity(Gravity.RIGHT);
            previewDialog.getWindow().setWindowAnimations(R.style.rightDialog_Animation);
        }

        ImageLoader.getInstance(context).loadUrl(url, photoView);
        previewDialog.show();
    }


    public void setOnItemClickListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    public interface OnImageActionListener {
        /**
         * Receives the index of the image in the shared list; the adapter does not remove the
         * image itself.
         */
        void onDeleteClick(int position);

        void onAddClick();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    public class AddImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView deleteButton;

        public AddImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_del);
            // The add cell reuses the image cell's ids, but it hides the delete button and shows
            // the add icon.
            deleteButton.setVisibility(View.GONE);
            image.setImageResource(R.mipmap.icon_add_imgs);
        }


    }
}
