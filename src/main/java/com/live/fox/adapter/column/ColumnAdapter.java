/*
 * Renders settings-style rows from ColumnItem entries. Type 0 shows a section heading, and any
 * other type shows a row layout. On every bind all child views in the row are hidden first, and
 * then only the ones that type needs are shown. Types 11, 21 and so on up to 71 share the layout
 * of 1 to 7, and any type above 10 also shows an arrow. Clicks go to an OnItemClickListener with
 * the bound position, and each row's title becomes its view tag.
 */
package com.live.fox.adapter.column;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;

import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.ColumnViewHolder> {
    /**
     * Used both to inflate rows and to resolve the string compared during binding.
     */
    private Context context;
    private OnItemClickListener listener;
    private List<ColumnItem> items;

    public ColumnAdapter(Context context, List<ColumnItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public void onBindViewHolder(final ColumnViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ColumnItem temp = items.get(position);
        //对View的事件监听
        if (listener != null) {
            // A click handler is attached only if the listener was set before this bind. The
            // position is captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        //设置tag数据
        holder.itemView.setTag(temp.getTitle());
        //修改上下边距
        if (!temp.isEnabled()&&!temp.getTitle().equals(context.getString(R.string.anchorDetails))){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,0,0);
            holder.container.setLayoutParams(layoutParams);
            holder.topLineView.setVisibility(View.GONE);
        }else{
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,0,0);
            holder.container.setLayoutParams(layoutParams);
            holder.topLineView.setVisibility(View.GONE);
        }
        //设置线显示情况
        if (position ==3 || position ==6){
            holder.lineView.setVisibility(View.GONE);
        }else if (position == items.size()-1){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        //类型0显示栏目标题，其他类型显示栏目布局
        if (temp.getType() == 0) {
            holder.columnTitleView.setVisibility(View.VISIBLE);
            holder.layoutView.setVisibility(View.GONE);
        } else {
            holder.columnTitleView.setVisibility(View.GONE);
            holder.layoutView.setVisibility(View.VISIBLE);
        }

        //布局中控件全部设置为隐藏
        holder.titleView.setVisibility(View.GONE);
        holder.leftIconView.setVisibility(View.GONE);
        holder.leftDesView.setVisibility(View.GONE);
        holder.rightDesView.setVisibility(View.GONE);
        holder.arrowView.setVisibility(View.GONE);
        holder.rightDesView.setVisibility(View.GONE);
        holder.rightDesIconView.setVisibility(View.GONE);
        holder.rightDesView.setTextColor(holder.rightDesDefaultColors);
        //根据不同的类型显示需要的的控件
        switch (temp.getType()){
            case 0:
                holder.columnTitleView.setText(temp.getTitle());
                break;
            case 1:
            case 11:
                //只有最中间的标题
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(temp.getTitle());
                break;
            case 2:
            case 21:
                //标题，左侧描述
                holder.titleView.setVisibility(View.VISIBLE);
                holder.leftDesView.setVisibility(View.VISIBLE);
                holder.titleView.setText(temp.getTitle());
                holder.leftDesView.setText(temp.getLeftDes());
                break;
            case 3:
            case 31:
                //左侧标题，右侧描述
                holder.titleView.setVisibility(View.VISIBLE);
                holder.rightDesView.setVisibility(View.VISIBLE);
                holder.titleView.setText(temp.getTitle());
                holder.rightDesView.setText(temp.getRightDes());
                break;
            case 4:
            case 41:
                //左侧图标，中间标题
                holder.titleView.setVisibility(View.VISIBLE);
                holder.leftIconView.setVisibility(View.VISIBLE);

                holder.titleView.setText(temp.getTitle());
                // Types 4, 41, 5, 51 and 8 need an item built with a drawable resource id, because
                // ColumnItem defaults the icon to -1.
                holder.leftIconView.setImageResource(temp.getIcon());
                break;
            case 5:
            case 51:
                //左侧图标，中间标题，右侧描述
                holder.titleView.setVisibility(View.VISIBLE);
                holder.leftIconView.setVisibility(View.VISIBLE);
                holder.rightDesView.setVisibility(View.VISIBLE);

                holder.titleView.setText(temp.getTitle());
                holder.leftIconView.setImageResource(temp.getIcon());
                holder.rightDesView.setText(temp.getRightDes());
                break;
            case 6:
            case 61:
                //左侧描述
                holder.leftDesView.setVisibility(View.VISIBLE);
                holder.leftDesView.setText(temp.getLeftDes());
                break;
            case 7:
            case 71:
                //左侧描述，右侧描述
                holder.leftDesView.setVisibility(View.VISIBLE);
                holder.rightDesView.setVisibility(View.VISIBLE);
                holder.leftDesView.setText(temp.getLeftDes());
                holder.rightDesView.setText(temp.getRightDes());
                break;
            case 8:
                //左侧图标，中间标题，右侧图标
                holder.titleView.setVisibility(View.VISIBLE);
                // The right icon is only made visible here. It shows whatever image the layout
                // gives it.
                holder.rightDesIconView.setVisibility(View.VISIBLE);
                holder.leftIconView.setVisibility(View.VISIBLE);

                holder.leftIconView.setImageResource(temp.getIcon());
                holder.titleView.setText(temp.getTitle());
                break;
            case 9:
                //左侧标题，右侧描述，右侧颜色
                holder.titleView.setVisibility(View.VISIBLE);
                holder.rightDesView.setVisibility(View.VISIBLE);
                holder.titleView.setText(temp.getTitle());
                holder.rightDesView.setText(temp.getRightDes());
                // textColor is an ARGB colour int. ColumnItem's default of -1 is 0xFFFFFFFF, which
                // is opaque white.
                holder.rightDesView.setTextColor(temp.getTextColor());
                break;

        }
        //设置箭头
        if (temp.getType() > 10) {
            holder.arrowView.setVisibility(View.VISIBLE);
        }else {
            holder.arrowView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_column, parent, false);
        ColumnViewHolder vh = new ColumnViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        // A null item list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    class ColumnViewHolder extends RecyclerView.ViewHolder {
        TextView columnTitleView;//Column title
        RelativeLayout layoutView;//column layout
        ImageView topLineView;//top line
        ImageView leftIconView;//left icon
        TextView titleView;//title
        TextView leftDesView;//left description
        ImageView arrowView;//arrow
        TextView rightDesView;//right description
        /**
         * Captured once when the holder is created, so binding can undo a custom colour.
         */
        ColorStateList rightDesDefaultColors;//right description colors from the layout
        ImageView rightDesIconView;//right description icon
        LinearLayout container;//main layout
        View lineView;//bottom line

        public ColumnViewHolder(View view) {
            super(view);
            columnTitleView = (TextView) view.findViewById(R.id.tv_columntitle);
            layoutView = (RelativeLayout) view.findViewById(R.id.rl_columnlayout);
            topLineView = (ImageView) view.findViewById(R.id.iv_topline);
            leftIconView = (ImageView) view.findViewById(R.id.iv_leftic);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            leftDesView = (TextView) view.findViewById(R.id.tv_leftdes);
            arrowView = (ImageView) view.findViewById(R.id.iv_rightarrow);
            rightDesView = (TextView) view.findViewById(R.id.tv_rightdes);
            rightDesDefaultColors = rightDesView.getTextColors();
            rightDesIconView = (ImageView) view.findViewById(R.id.iv_rightdes);
            container = view.findViewById(R.id.view);
            lineView= view.findViewById(R.id.vLine1);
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
