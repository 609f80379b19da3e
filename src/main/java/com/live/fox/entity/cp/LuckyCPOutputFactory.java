/*
 * Builds the lucky game's view object as ten tabs, indices 0 to 9, each filled by a
 * LuckyCPMakeImpl. The two prize strings passed to the superclass come back as the bshprize and
 * lhhprize fields, which the maker parses as odds.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.LuckyOutputMaker;

import java.util.ArrayList;
import java.util.List;

public class LuckyCPOutputFactory extends CpOutputFactory {

    public LuckyCPOutputFactory(String ids, String bshprize, String lhhprize) {
        super(ids, bshprize, lhhprize);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO vo = new LotteryCpVO();
        List<MinuteTabItem> entranceIcons = new ArrayList<>();
        LuckyOutputMaker minuteOutputMaker = new LuckyCPMakeImpl(context);
        for (int i = 0; i < 10; i++) {
            MinuteTabItem icon = new MinuteTabItem();
            // The title, tab type and options are written onto icon itself during this call, and
            // the maker's returned list is stored as its bet items.
            icon.setBetItems(minuteOutputMaker.outPut(icon, i, type, bshprize, lhhprize));
            entranceIcons.add(icon);
        }
        vo.setTabItems(entranceIcons);
        return vo;
    }
}
