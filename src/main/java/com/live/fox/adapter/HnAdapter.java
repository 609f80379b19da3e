package com.live.fox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;

import java.util.List;

/**
 * First digit grid of YnGameDialog: the checked digits are drawn in the colour of the current
 * page (page 1 purple, other pages pink), as the dialog colours its radio buttons.
 */
public class HnAdapter extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {
    protected int page;

    public HnAdapter(List<MinuteTabItem> data, int page) {
        super(R.layout.item_game_bet, data);
        this.page = page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    int checkedColor() {
        return 1 == page ? R.color.game_bet_item_checked : R.color.game_bet_item_checked_page;
    }

    @Override
    protected void convert(BaseViewHolder helper, MinuteTabItem item) {
        helper.addOnClickListener(R.id.llBetItem);
        helper.setText(R.id.tvBetTitle, item.getTitle());
        helper.setText(R.id.tvBetOdds, "");
        helper.setBackgroundRes(R.id.llBetItem, item.check ? checkedColor() : R.color.game_bet_item_normal);
    }
}
