/*
 * Builds the option list for one tab of the fish, prawn and crab panel, chosen by flag. As a side
 * effect it sets that tab's title, tabType, span count and spacing on the item passed in. Each
 * option comes from CpOptions.add, which reads the tab title already set on item.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet tabs of fish, prawn and crab (yuxx), three dice whose faces are six symbols: one symbol,
 * the two sides of the dice sum, and a triple.
 */
public class FFMakeImpl implements BetOutputMaker {
    private final Context context;

    public FFMakeImpl(Context context) {
        this.context = context;
    }

    /**
     * Returns a new list on each call, so option ids restart at 1. A flag other than 0, 1 or 2
     * returns an empty list and leaves item unchanged.
     */
    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem item, int flag, String type) {
        List<MinuteTabItem> list = new ArrayList<>();
        if (0 == flag) {
            // Set first because CpOptions.add copies item's tab title into each option and its id;
            // with type "yuxx" the six options get ids ending in -1 through -6.
            item.setTabTitle(context.getString(R.string.game_cp_symbol));
            item.tabType = 1;
            // Each of the six symbols pays 1.97 under group type "1", laid out with span count 3
            // and space 18.
            CpOptions.add(list, item, type, context.getString(R.string.game_cp_fish), "鱼", 1.97, "鱼虾蟹", "1");
            CpOptions.add(list, item, type, context.getString(R.string.game_cp_prawn), "虾", 1.97, "鱼虾蟹", "1");
            CpOptions.add(list, item, type, context.getString(R.string.game_cp_crab), "蟹", 1.97, "鱼虾蟹", "1");
            CpOptions.add(list, item, type, context.getString(R.string.game_cp_gourd), "葫芦", 1.97, "鱼虾蟹", "1");
            CpOptions.add(list, item, type, context.getString(R.string.game_cp_coin), "金钱", 1.97, "鱼虾蟹", "1");
            CpOptions.add(list, item, type, context.getString(R.string.game_cp_rooster), "鸡", 1.97, "鱼虾蟹", "1");
            item.setSpanCount(3);
            item.setSpace(18);
        } else if (1 == flag) {
            item.setTabTitle(context.getString(R.string.game_cp_sum));
            item.tabType = 1;
            // Big, small, single and double share odds of 1.97 and group type "2", with span count
            // 4.
            CpOptions.add(list, item, type, context.getString(R.string.big), "大", 1.97, "总和", "2");
            CpOptions.add(list, item, type, context.getString(R.string.small), "小", 1.97, "总和", "2");
            CpOptions.add(list, item, type, context.getString(R.string.single), "单", 1.97, "总和", "2");
            CpOptions.add(list, item, type, context.getString(R.string.doubles), "双", 1.97, "总和", "2");
            item.setSpanCount(4);
            item.setSpace(18);
        } else if (2 == flag) {
            item.setTabTitle(context.getString(R.string.game_cp_any_triple));
            // tabType 0 here, unlike the two tabs above, and there is no setSpace call, so item
            // keeps whatever space it already had.
            item.tabType = 0;
            // The single triple option pays 30.0 under group type "3", with span count 1.
            CpOptions.add(list, item, type, context.getString(R.string.leopard), "豹子", 30.0, "豹子", "3");
            item.setSpanCount(1);
        }
        return list;
    }
}
