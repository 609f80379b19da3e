/*
 * Builds one of three five-ball tabs, picked by flag: 0 for the sum, 1 for dragon and tiger, 2 for
 * the first ball. It writes the tab's title and span count onto the given item and returns its
 * options with labels from context.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet tabs of the five-ball lotteries (txssc, ssc, and the default): the sum of the five balls,
 * dragon and tiger (first ball against last), and the number of the first ball.
 */
public class TxOrSscCpMakeImpl implements BetOutputMaker {
    private final Context context;

    public TxOrSscCpMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem item, int flag, String type) {
        List<MinuteTabItem> list = new ArrayList<>();
        // Each branch uses its own group number, "1" to "3", which is the flag plus one.
        if (0 == flag) {
            item.setTabTitle(context.getString(R.string.game_cp_sum));
            CpOptions.add(list, item, type, context.getString(R.string.big), "大", 1.97, "总和", "1");
            CpOptions.add(list, item, type, context.getString(R.string.small), "小", 1.97, "总和", "1");
            CpOptions.add(list, item, type, context.getString(R.string.single), "单", 1.97, "总和", "1");
            CpOptions.add(list, item, type, context.getString(R.string.doubles), "双", 1.97, "总和", "1");
            item.setSpanCount(4);
        } else if (1 == flag) {
            item.setTabTitle(context.getString(R.string.game_cp_dragon_tiger));
            CpOptions.add(list, item, type, context.getString(R.string.dragons), "龙", 1.97, "龙虎", "2");
            CpOptions.add(list, item, type, context.getString(R.string.tiger), "虎", 1.97, "龙虎", "2");
            // A tie is a third outcome beside dragon and tiger, so it is offered at its own,
            // higher odds.
            CpOptions.add(list, item, type, context.getString(R.string.game_cp_tie), "和", 9.5, "龙虎", "2");
            item.setSpanCount(3);
        } else if (2 == flag) {
            item.setTabTitle(context.getString(R.string.game_cp_first_ball));
            // Ten single-digit options, 0 to 9, without the zero padding used by the 11-choose-5
            // and mark six grids.
            for (int n = 0; n <= 9; n++) {
                CpOptions.add(list, item, type, String.valueOf(n), String.valueOf(n), 9.7, "第一球", "3");
            }
            item.setSpanCount(5);
        }
        // Set for every flag, even one outside 0 to 2, where the title and span count stay as they
        // were and the list is empty.
        item.setSpace(18);
        return list;
    }
}
