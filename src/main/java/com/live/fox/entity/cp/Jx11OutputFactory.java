package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet panel of the 11-choose-5 lotteries (jx11, js11): pick 2, 3 or 5 of the numbers 01 to 11;
 * a bet wins when all picked numbers are among the five drawn. Each tab's limit is the count a
 * bet must pick, and its type the group the games clear together.
 */
public class Jx11OutputFactory extends CpOutputFactory {
    private static final int[] PICKS = {2, 3, 5};
    private static final double[] ODDS = {6.5, 19.5, 540};
    private static final String[] GROUPS = {"任选二", "任选三", "任选五"};

    public Jx11OutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        List<MinuteTabItem> tabs = new ArrayList<>();
        for (int i = 0; i < PICKS.length; i++) {
            MinuteTabItem tab = new MinuteTabItem();
            tab.setTabTitle(context.getString(R.string.game_cp_pick, PICKS[i]));
            tab.setLimit(PICKS[i]);
            tab.type = GROUPS[i];
            tab.setSpanCount(4);
            tab.setSpace(18);
            List<MinuteTabItem> list = new ArrayList<>();
            for (int n = 1; n <= 11; n++) {
                String num = String.format("%02d", n);
                CpOptions.add(list, tab, type, num, num, ODDS[i], GROUPS[i], GROUPS[i]);
            }
            tab.setBetItems(list);
            tabs.add(tab);
        }
        LotteryCpVO vo = new LotteryCpVO();
        vo.setTabItems(tabs);
        return vo;
    }
}
