/*
 * Builds the xyft10 panel from two fresh tabs, filled by PkMakeImpl with flag 0 and then flag 1,
 * and wraps them in a LotteryCpVO.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet panel of xyft10, a ten-car race drawn like pk10, so its two tabs come from PkMakeImpl.
 */
public class YfktOutputFactory extends CpOutputFactory {
    public YfktOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO vo = new LotteryCpVO();
        List<MinuteTabItem> tabs = new ArrayList<>();
        BetOutputMaker maker = new PkMakeImpl(context);
        for (int i = 0; i < 2; i++) {
            // A new item is needed on each pass because outPut writes the title, span count and
            // spacing onto the item it receives.
            MinuteTabItem tab = new MinuteTabItem();
            tab.setBetItems(maker.outPut(tab, i, type));
            tabs.add(tab);
        }
        vo.setTabItems(tabs);
        return vo;
    }
}
