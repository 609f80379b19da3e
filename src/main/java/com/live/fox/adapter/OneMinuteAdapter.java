package com.live.fox.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet grid of a lottery tab: each cell shows an option's title and odds and is highlighted while
 * the option is checked. Taps arrive as child clicks on the cell.
 */
public class OneMinuteAdapter extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {
    /**
     * Index of the tab whose options are shown; -1 when the game has no numbered tabs.
     */
    protected int selectedTab = -1;

    public OneMinuteAdapter() {
        this(new ArrayList<>());
    }

    public OneMinuteAdapter(List<MinuteTabItem> data) {
        super(R.layout.item_game_bet, data);
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MinuteTabItem item) {
        helper.addOnClickListener(R.id.llBetItem);
        helper.setText(R.id.tvBetTitle, item.getTitle());
        helper.setText(R.id.tvBetOdds, item.getOdds() > 0 ? NumberFormatUtils.trimTrailingZeros(item.getOdds()) : "");
        helper.setBackgroundRes(R.id.llBetItem, item.check ? R.color.game_bet_item_checked : R.color.game_bet_item_normal);
    }

    /**
     * Leaves the given space in pixels on every side of each item.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public SpacingDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(space, space, space, space);
        }
    }
}
