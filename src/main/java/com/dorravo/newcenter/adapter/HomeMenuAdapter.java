/*
 * RecyclerView adapter over a menu list owned by the caller. Each row shows the entry name, and
 * clicks are forwarded with the row's current position to an optional ItemClickListener.
 */
package com.dorravo.newcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.newnet.rfws.palmNews.R;
import com.dorravo.bean.HomeMenu;

import java.util.List;

/**
 * 首页菜单：显示菜单名称，点击交给 ItemClickListener
 */
public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MenuHolder> {
    private final Context mContext;
    /**
     * Kept by reference, so changes to the caller's list appear only after a notify call.
     */
    private final List<HomeMenu.BodyEntity> menus;
    private ItemClickListener listener;

    public HomeMenuAdapter(Context context, List<HomeMenu.BodyEntity> menus) {
        this.mContext = context;
        this.menus = menus;
    }

    /**
     * May be called after rows are bound, because the click handler reads listener at click time.
     */
    public void setOnItemClickLitener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, int position) {
        holder.name.setText(menus.get(position).getName());
        // A new click listener is set on every bind, replacing the one left from the recycled
        // row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's position at click time rather than the
                    // bound one. It can be RecyclerView.NO_POSITION (-1) while the adapter is
                    // updating.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        TextView name;

        MenuHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_home_menu_name);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
