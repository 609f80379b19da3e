/*
 * Builds this game's lottery view object as two tabs. Each loop pass creates an empty
 * MinuteTabItem and passes it to an LHCMakeImpl with its index, 0 or 1, and the inherited type.
 * The list the maker returns becomes that tab's bet items, and the tab is then added.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

public class LHCOutputFactory extends CpOutputFactory {

    public LHCOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO vo = new LotteryCpVO();
        List<MinuteTabItem> entranceIcons = new ArrayList<>();
        BetOutputMaker betOutputMaker = new LHCMakeImpl(context);
        for (int i = 0; i < 2; i++) {
            MinuteTabItem icon = new MinuteTabItem();
            icon.setBetItems(betOutputMaker.outPut(icon, i, type));
            entranceIcons.add(icon);
        }
        vo.setTabItems(entranceIcons);
        return vo;
    }
}
