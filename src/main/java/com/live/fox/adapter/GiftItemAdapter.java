/*
 * Binds one page of gifts into grid cells. Each cell shows the gift's image, its name, a selection
 * mark, and either its count or its coin price. Each cell also gets a GiftItemClickHandler built
 * from this adapter, the position and the gift. dispatchItemClick passes clicks on to the
 * registered GiftClickCallback. updateGiftStatus keeps at most one gift with a non-zero status in
 * the shared list, which it changes in place.
 */
package com.live.fox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.live.fox.R;
import com.live.fox.entity.Gift;
import com.live.fox.svga.GiftSendManager;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;

import java.util.List;

public class GiftItemAdapter extends RecyclerView.Adapter<GiftItemAdapter.GiftViewHolder> {
    private final List<Gift> gifts;
    private final LayoutInflater inflater;
    private final Context context;
    private GiftClickCallback itemClickListener;
    private String label;

    /**
     * True gives count text and a hidden logo; false gives the coin price and a visible logo.
     */
    private boolean showNumber;

    public GiftItemAdapter(Context context, List<Gift> items, String label, boolean showNumber) {
        gifts = items;
        this.context = context;
        this.label = label;
        this.showNumber = showNumber;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Resets every gift's status to 0, then sets only the one at position, and rebinds all cells;
     * an out-of-range position throws after the reset has already run.
     */
    public void updateGiftStatus(int position, int status) {
        Log.d("ttttttt", label);
        for (Gift gift : gifts) {
            gift.setStatus(0);
        }
        gifts.get(position).setStatus(status);
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setOnItemClickListener supplies a callback.
     */
    public void dispatchItemClick(@SuppressLint("RecyclerView") int position, Gift gift, View view) {
        if (itemClickListener != null) {
            itemClickListener.onGiftClicked(view, position, gift);
        }
    }

    public interface GiftClickCallback {
        void onGiftClicked(View paramView, int paramInt, Gift paramGift);
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView giftImage;
        TextView nameText;
        TextView valueText;
        ImageView selectIcon;
        // 标签 TextView
        TextView tag1Text;
        TextView tag2Text;
        TextView tag3Text;
        ImageView logoImage;

        ImageView tagImage;

        public GiftViewHolder(View v) {
            super(v);
            rootLayout = v.findViewById(R.id.rl_item_gift_panel_root);
            giftImage = v.findViewById(R.id.iv_item_gift_panel_gift);
            nameText = v.findViewById(R.id.tv_item_gift_panel_name);
            valueText = v.findViewById(R.id.tv_item_gift_panel_value);
            v.findViewById(R.id.tv_item_gift_panel_free);
            selectIcon = v.findViewById(R.id.iv_select);
            // 初始化TextView
            tag1Text = v.findViewById(R.id.tv_item_tag1);
            tag2Text = v.findViewById(R.id.tv_item_tag2);
            tag3Text = v.findViewById(R.id.tv_item_tag3);
            v.findViewById(R.id.tv_item_tag4);
            logoImage=v.findViewById(R.id.ivLogo);
            tagImage=v.findViewById(R.id.ivTag);
        }
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(inflater.inflate(R.layout.item_crowding_item_gift_panel, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (position >= gifts.size()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // getItemId returns the position unchanged, so this is simply the gift at position.
        final Gift gift = gifts.get((int) getItemId(position));
        // A gift whose gid matches the sender manager's current gid, with gift type 0, marks the
        // cell selected; the image is loaded in either case.
        if (gift.getGid() == GiftSendManager.ins().getGid() && GiftSendManager.ins().getGiftType() == 0) {
            holder.rootLayout.setSelected(true);
        } else {
            holder.rootLayout.setSelected(false);
        }
        // Clears a recycled cell's old picture, then loads this gift's cover under the "gift"
        // group keyed by its gid.
        holder.giftImage.setImageResource(0);
        LogUtils.log("image-" + gift.getCover());
        ImageLoader.loadCachedOrDownloadImage(holder.giftImage.getContext(),"gift",
                String.valueOf(gift.getGid()),gift.getCover(), R.drawable.img_default,holder.giftImage,
                new Transformation[0]);
        // 根据实际情况设置选中状态的图标
        if (gift.getStatus() == 1) {
            // Status 1 shows the mark; any other value hides it as INVISIBLE, which keeps its
            // space so the cell layout does not shift.
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
        holder.nameText.setText(gift.getGname());
        holder.nameText.setSelected(true);

        // 隐藏所有标签
        holder.tag1Text.setVisibility(View.GONE);
        // All three tag texts are hidden on every bind and nothing here shows them again, so a
        // recycled cell never keeps old tags.
        holder.tag2Text.setVisibility(View.GONE);
        holder.tag3Text.setVisibility(View.GONE);

        // 礼物标签含 "7" 时显示标签图标
        LogUtils.log("礼物的位置"+position+" ,"+gift.getTags());
        if (gift.getTags().contains("7")){
            holder.tagImage.setVisibility(View.VISIBLE);
        }else {
            holder.tagImage.setVisibility(View.GONE);
        }
        if(showNumber)
            holder.logoImage.setVisibility(View.GONE);
        else
            holder.logoImage.setVisibility(View.VISIBLE);

        // 礼物是否展示数量
        if (showNumber) {
            // For a num of 3 this reads "3 " followed by the R.string.an text.
            holder.valueText.setText(gift.getNum() + " " + context.getString(R.string.an));
        } else {
            holder.valueText.setText(NumberFormatUtils.trimTrailingZeros(gift.getGoldCoin()));
        }

        // 设置 itemView 的点击监听器
        holder.itemView.setOnClickListener(new GiftItemClickHandler(this, position, gift));
    }
    @Override
    public int getItemCount() {
        // The shared list's size now, so gifts added to it after the adapter was built show.
        return gifts.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(GiftClickCallback listener) {
        // Replaces any earlier callback; null makes dispatchItemClick a no-op again.
        this.itemClickListener = listener;
    }
}
