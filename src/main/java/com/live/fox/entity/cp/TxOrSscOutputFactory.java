/*
 * Builds the view object for these games as three tabs. For each index from 0 to 2, a fresh
 * MinuteTabItem is passed with the inherited type to a TxOrSscCpMakeImpl, and the list it returns
 * becomes the tab's bet items before the tab is added.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

public class TxOrSscOutputFactory extends CpOutputFactory {
    public TxOrSscOutputFactory(String ids) {
        super(ids);
    }


    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO vo = new LotteryCpVO();
        List<MinuteTabItem> entranceIcons = new ArrayList<>();
        BetOutputMaker betOutputMaker = new TxOrSscCpMakeImpl(context);
        for (int i = 0; i < 3; i++) {
            MinuteTabItem icon = new MinuteTabItem();
            icon.setBetItems(betOutputMaker.outPut(icon, i, type));
            entranceIcons.add(icon);
        }
        vo.setTabItems(entranceIcons);
        return vo;
    }


}
