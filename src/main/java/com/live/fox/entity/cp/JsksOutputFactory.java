package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet panel of the three-dice lotteries (jsks, jsks5): the sum (big 11 to 17, odd, or one sum
 * from 4 to 17), a pair, a triple, and one die face. The four tabs match the four radio buttons
 * the one-minute game maps to its adapter tabs.
 */
public class JsksOutputFactory extends CpOutputFactory {
    /** Odds of each sum from 4 to 17, about the inverse of its chance with three dice. */
    private static final double[] SUM_ODDS = {50, 30, 18, 12, 8, 7, 6, 6, 7, 8, 12, 18, 30, 50};

    public JsksOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        List<MinuteTabItem> tabs = new ArrayList<>();

        MinuteTabItem sum = tab(tabs, context.getString(R.string.game_cp_sum), 4);
        List<MinuteTabItem> list = sum.getBetItems();
        CpOptions.add(list, sum, type, context.getString(R.string.big), "大", 1.97, "和值", "1");
        CpOptions.add(list, sum, type, context.getString(R.string.small), "小", 1.97, "和值", "1");
        CpOptions.add(list, sum, type, context.getString(R.string.single), "单", 1.97, "和值", "1");
        CpOptions.add(list, sum, type, context.getString(R.string.doubles), "双", 1.97, "和值", "1");
        for (int n = 4; n <= 17; n++) {
            CpOptions.add(list, sum, type, String.valueOf(n), String.valueOf(n), SUM_ODDS[n - 4], "和值", "1");
        }

        MinuteTabItem pair = tab(tabs, context.getString(R.string.game_cp_pair), 3);
        for (int n = 1; n <= 6; n++) {
            String num = "" + n + n;
            CpOptions.add(pair.getBetItems(), pair, type, num, num, 13.0, "二同号", "2");
        }

        MinuteTabItem triple = tab(tabs, context.getString(R.string.game_cp_triple), 3);
        for (int n = 1; n <= 6; n++) {
            String num = "" + n + n + n;
            CpOptions.add(triple.getBetItems(), triple, type, num, num, 180.0, "三同号", "3");
        }
        CpOptions.add(triple.getBetItems(), triple, type, context.getString(R.string.game_cp_any_triple), "豹子", 30.0, "三同号", "3");

        MinuteTabItem die = tab(tabs, context.getString(R.string.game_cp_single_die), 3);
        for (int n = 1; n <= 6; n++) {
            CpOptions.add(die.getBetItems(), die, type, String.valueOf(n), String.valueOf(n), 2.3, "单骰", "4");
        }

        LotteryCpVO vo = new LotteryCpVO();
        vo.setTabItems(tabs);
        return vo;
    }

    private static MinuteTabItem tab(List<MinuteTabItem> tabs, String title, int spanCount) {
        MinuteTabItem tab = new MinuteTabItem();
        tab.setTabTitle(title);
        tab.setSpanCount(spanCount);
        tab.setSpace(18);
        tab.setBetItems(new ArrayList<>());
        tabs.add(tab);
        return tab;
    }
}
