package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet tabs of the ten-car races (pk10, xyft10): the champion's car (big 6 to 10, odd, dragon when
 * it beats the tenth), and the sum of the first two cars (3 to 19, big from 12).
 */
public class PkMakeImpl implements BetOutputMaker {
    private final Context context;

    public PkMakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem item, int flag, String type) {
        List<MinuteTabItem> list = new ArrayList<>();
        if (0 == flag) {
            item.setTabTitle(context.getString(R.string.game_lucky_guesschampion));
            CpOptions.add(list, item, type, context.getString(R.string.big), "大", 1.97, "冠军", "1");
            CpOptions.add(list, item, type, context.getString(R.string.small), "小", 1.97, "冠军", "1");
            CpOptions.add(list, item, type, context.getString(R.string.single), "单", 1.97, "冠军", "1");
            CpOptions.add(list, item, type, context.getString(R.string.doubles), "双", 1.97, "冠军", "1");
            CpOptions.add(list, item, type, context.getString(R.string.dragons), "龙", 1.97, "冠军", "1");
            CpOptions.add(list, item, type, context.getString(R.string.tiger), "虎", 1.97, "冠军", "1");
            item.setSpanCount(3);
        } else if (1 == flag) {
            item.setTabTitle(context.getString(R.string.game_cp_champion_sum));
            // Of the 90 ordered pairs, 40 sum to 12 or more and 50 to an odd number.
            CpOptions.add(list, item, type, context.getString(R.string.big), "大", 2.1, "冠亚和", "2");
            CpOptions.add(list, item, type, context.getString(R.string.small), "小", 1.7, "冠亚和", "2");
            CpOptions.add(list, item, type, context.getString(R.string.single), "单", 1.7, "冠亚和", "2");
            CpOptions.add(list, item, type, context.getString(R.string.doubles), "双", 2.1, "冠亚和", "2");
            item.setSpanCount(4);
        }
        item.setSpace(18);
        return list;
    }
}
