/*
 * Draws each Nums entry as a two-digit bet cell and colours it by its check flag and by the page
 * set through the constructor or setPage. The whole cell reports taps as a child click.
 */
package com.live.fox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.Nums;

import java.util.List;

/**
 * The 00 to 99 number grid of YnGameDialog; checked numbers take the current page's colour.
 */
public class HnAdapterc extends BaseQuickAdapter<Nums, BaseViewHolder> {
    private int page;

    public HnAdapterc(List<Nums> data, int page) {
        super(R.layout.item_game_bet, data);
        this.page = page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void convert(BaseViewHolder helper, Nums item) {
        helper.addOnClickListener(R.id.llBetItem);
        // Numbers under 10 get a leading zero, so 7 shows as 07 and 42 stays 42; the odds line is
        // left empty.
        helper.setText(R.id.tvBetTitle, item.getNum() < 10 ? "0" + item.getNum() : String.valueOf(item.getNum()));
        helper.setText(R.id.tvBetOdds, "");
        // Page 1 uses game_bet_item_checked and any other page uses game_bet_item_checked_page.
        // setPage does not refresh the grid, so a new colour appears only when cells are bound
        // again.
        int checked = 1 == page ? R.color.game_bet_item_checked : R.color.game_bet_item_checked_page;
        helper.setBackgroundRes(R.id.llBetItem, item.check ? checked : R.color.game_bet_item_normal);
    }
}
