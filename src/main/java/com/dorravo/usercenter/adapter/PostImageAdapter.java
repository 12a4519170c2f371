/*
 * RecyclerView adapter that shows a list of bitmaps as cells, where the last bitmap stands for the
 * add-image cell. Clicks reach OnItemClickListener: the last position calls onAddImage and any
 * other calls onItemClick with the view and position. updateDatas refills the same list object the
 * constructor received.
 */
package com.dorravo.usercenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.newnet.rfws.palmNews.R;

import java.util.List;

/**
 * 爆料图片预览：最后一格为“添加图片”
 */
public class PostImageAdapter extends RecyclerView.Adapter<PostImageAdapter.ImageHolder> {
    private final Context mContext;
    /**
     * This is the caller's list, not a copy, and its last element is always treated as the
     * add-image cell.
     */
    private final List<Bitmap> bitmaps;
    private OnItemClickListener listener;

    public PostImageAdapter(Context context, List<Bitmap> bitmaps) {
        this.mContext = context;
        this.bitmaps = bitmaps;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the shared list in place, so the caller's list changes as well. The new
     * data must end with the add-image bitmap to keep that cell.
     */
    public void updateDatas(List<Bitmap> datas) {
        bitmaps.clear();
        bitmaps.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_post_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        holder.image.setImageBitmap(bitmaps.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so a cell that has
                // moved since binding reports where it is now.
                int position = holder.getAdapterPosition();
                if (listener == null) {
                    return;
                }
                // With 3 bitmaps, a click on position 2 asks for a new image, and positions 0 and
                // 1 open the item.
                if (position == bitmaps.size() - 1) {
                    listener.onAddImage();
                } else {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_post_image);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onAddImage();
    }
}
