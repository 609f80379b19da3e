/*
 * Shows one 8-slot page of a gift list in a RecyclerView, building each cell's views in code
 * instead of inflating a layout. getItemCount and onBindViewHolder both index the list as page * 8
 * + slot. Each bound cell gets an ItemClickListener holding its slot, which calls back
 * onItemClick, which in turn forwards the slot to the registered OnItemClickListener.
 */
package com.live.fox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.fox.R;
import com.live.fox.entity.Gift;

import java.util.List;

/**
 * One page of a gift grid: the 8 gifts of page {@code page} in the list. Each cell shows the
 * gift's image, name and price, and holds the selection marker (R.id.iv_select) and the send label
 * (R.id.tvSendGift), hidden until the screen marks the cell. Clicks report the slot within the
 * page.
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Gifts per page, and also the stride from one page's first gift to the next page's first
     * gift.
     */
    private static final int PAGE_SIZE = 8;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<Gift> gifts;
    private final int page;
    private OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context, List<Gift> gifts, int page) {
        this.context = context;
        this.gifts = gifts;
        this.page = page;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called by ItemClickListener; does nothing without a listener.
     */
    public void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the gifts left from this page's start, capped at 8 and floored at 0. With 19
        // gifts, page 2 shows 19 - 16 = 3 and page 3 shows max(0, -5) = 0; an empty list gives 0.
        return Math.max(0, Math.min(PAGE_SIZE, gifts.size() - page * PAGE_SIZE));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is a fixed 96 dp tall frame holding the image-and-labels column, with the
        // selection overlay and the send label layered above it. Each view gets an id so bind code
        // can find it later.
        int pad = dp(4);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(96)));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setId(R.id.iv_item_gift_panel_gift);
        column.addView(image, new LinearLayout.LayoutParams(dp(48), dp(48)));
        column.addView(label(R.id.tv_item_gift_panel_name, Color.WHITE));
        column.addView(label(R.id.tv_item_gift_panel_value, Color.LTGRAY));
        cell.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView select = new ImageView(context);
        select.setId(R.id.iv_select);
        // The 0x55 alpha leaves the tint translucent, so the gift stays visible under the marker.
        select.setBackgroundColor(0x55EB4A81);
        select.setVisibility(View.INVISIBLE);
        cell.addView(select, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView send = label(R.id.tvSendGift, Color.WHITE);
        send.setText(R.string.live_send);
        send.setBackgroundColor(0xFFEB4A81);
        send.setVisibility(View.INVISIBLE);
        cell.addView(send, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // An anonymous holder is enough because views are looked up by id at bind time.
        return new RecyclerView.ViewHolder(cell) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is the slot within the page, so the list index adds the page offset: slot 2 of
        // page 1 is gift 10.
        Gift gift = gifts.get(page * PAGE_SIZE + position);
        View cell = holder.itemView;
        Glide.with(context).load(gift.getCover()).into((ImageView) cell.findViewById(R.id.iv_item_gift_panel_gift));
        ((TextView) cell.findViewById(R.id.tv_item_gift_panel_name)).setText(gift.getGname());
        ((TextView) cell.findViewById(R.id.tv_item_gift_panel_value)).setText(String.valueOf(gift.getGoldCoin()));
        // Recycled cells may still show another gift's marker or send label, so both are reset to
        // hidden on every bind.
        cell.findViewById(R.id.iv_select).setVisibility(View.INVISIBLE);
        cell.findViewById(R.id.tvSendGift).setVisibility(View.INVISIBLE);
        // A new listener per bind captures the slot that was bound; clicks report that slot, not
        // the index in the gift list.
        cell.setOnClickListener(new ItemClickListener(this, position));
    }

    private TextView label(int id, int color) {
        TextView text = new TextView(context);
        text.setId(id);
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        return text;
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating: 4
        // dp at density 2.625 gives 10.5 + 0.5 = 11.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
