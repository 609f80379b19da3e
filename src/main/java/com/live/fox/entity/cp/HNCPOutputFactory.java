package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet panel of the Vietnamese number lotteries (yn_hncp, 223, yncp30s). The yes/no game fills in
 * the numbers itself, so each of its three play units (numbers picked on two grids, typed
 * numbers, the 00 to 99 grid) is one tab holding one bet ticket, multiplier 1 until the player
 * chooses another.
 */
public class HNCPOutputFactory extends CpOutputFactory {
    private static final int[] TITLES = {R.string.game_cp_hn_two, R.string.game_cp_hn_input, R.string.game_cp_hn_hundred};

    public HNCPOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        List<MinuteTabItem> tabs = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            MinuteTabItem tab = new MinuteTabItem();
            tab.setTabTitle(context.getString(TITLES[i]));
            tab.setSpanCount(1);
            List<MinuteTabItem> list = new ArrayList<>();
            String group = String.valueOf(i + 1);
            CpOptions.add(list, tab, type, tab.getTabTitle(), tab.getTabTitle(), 97, "号码", group).mutiple = 1;
            tab.setBetItems(list);
            tabs.add(tab);
        }
        LotteryCpVO vo = new LotteryCpVO();
        vo.setTabItems(tabs);
        return vo;
    }
}
