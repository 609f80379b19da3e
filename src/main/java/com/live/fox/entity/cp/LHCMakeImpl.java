/*
 * Builds one of two mark six tabs, picked by flag: the special number grid or the two sides with
 * colour waves. It writes the tab's title, span count and spacing onto the given item.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet tabs of the mark six lottery (yflhc): the special number 1 to 49, and its two sides (big
 * from 25, odd) and colour wave.
 */
public class LHCMakeImpl implements BetOutputMaker {
    private final Context context;

    public LHCMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem item, int flag, String type) {
        List<MinuteTabItem> list = new ArrayList<>();
        // Any flag other than 0 or 1 returns an empty list and leaves the item untouched, because
        // here setSpace sits inside each branch.
        if (0 == flag) {
            item.setTabTitle(context.getString(R.string.game_cp_special));
            for (int n = 1; n <= 49; n++) {
                // Zero-padded to two digits, so 7 becomes "07" and every key has the same width.
                String num = String.format("%02d", n);
                CpOptions.add(list, item, type, num, num, 47.0, "特码", "1");
            }
            item.setSpanCount(7);
            item.setSpace(10);
        } else if (1 == flag) {
            item.setTabTitle(context.getString(R.string.game_cp_two_sides));
            CpOptions.add(list, item, type, context.getString(R.string.big), "大", 1.97, "两面", "2");
            CpOptions.add(list, item, type, context.getString(R.string.small), "小", 1.97, "两面", "2");
            CpOptions.add(list, item, type, context.getString(R.string.single), "单", 1.97, "两面", "2");
            CpOptions.add(list, item, type, context.getString(R.string.doubles), "双", 1.97, "两面", "2");
            // The waves carry group "3" and odds 2.8, apart from the four side options in group
            // "2", though all seven sit on one tab.
            CpOptions.add(list, item, type, context.getString(R.string.redWave), "红波", 2.8, "色波", "3");
            CpOptions.add(list, item, type, context.getString(R.string.greenWave), "绿波", 2.8, "色波", "3");
            CpOptions.add(list, item, type, context.getString(R.string.blueWave), "蓝波", 2.8, "色波", "3");
            item.setSpanCount(4);
            item.setSpace(18);
        }
        return list;
    }
}
