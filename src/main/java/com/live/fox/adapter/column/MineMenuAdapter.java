/*
 * Shows each ColumnItem as an icon and a title in a RecyclerView. Only the item's icon and title
 * are used, and its type is ignored. Taps reach an OnItemClickListener with the bound position,
 * and each row's title is set as its view tag, as ColumnAdapter does.
 */
package com.live.fox.adapter.column;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;

import java.util.List;

public class MineMenuAdapter extends RecyclerView.Adapter<MineMenuAdapter.MineMenuViewHolder> {
    private Context context;
    private List<ColumnItem> items;
    private OnItemClickListener listener;

    public MineMenuAdapter(Context context, List<ColumnItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final MineMenuViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ColumnItem temp = items.get(position);
        //对View的事件监听
        if (listener != null) {
            // A click handler is attached only if the listener was set before this bind. The
            // position is captured at bind time, so it is correct only until the list changes and
            // the row is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        //设置tag数据
        holder.itemView.setTag(temp.getTitle());
        //设置图标和标题
        holder.iconView.setImageResource(items.get(position).getIcon());
        holder.nameView.setText(items.get(position).getTitle());
        //开始跑马灯
        holder.nameView.setSelected(true);
    }

    @Override
    public MineMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_menu_column, parent, false);
        MineMenuViewHolder vh = new MineMenuViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        // A null item list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    class MineMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;//left icon
        TextView nameView;//title

        public MineMenuViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
