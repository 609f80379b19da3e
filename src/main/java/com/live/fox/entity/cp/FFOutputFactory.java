/*
 * Assembles the betting view model for the "yuxx" type, which CpFactory maps to this class. It
 * creates three tab items and has FFMakeImpl fill each with flags 0 to 2, keeping what it returns
 * as each tab's options.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

public class FFOutputFactory extends CpOutputFactory {
    public FFOutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO lotteryCpVO = new LotteryCpVO();
        List<MinuteTabItem> mlist = new ArrayList<>();
        BetOutputMaker betOutputMaker = new FFMakeImpl(context);
        // Three tabs are built, one per flag value from 0 to 2.
        for (int i = 0; i < 3; i++) {
            MinuteTabItem bean = new MinuteTabItem();
            // The maker receives the tab and may set its fields in place while returning the
            // options stored on it.
            bean.setBetItems(betOutputMaker.outPut(bean, i, type));
            mlist.add(bean);
        }
        lotteryCpVO.setTabItems(mlist);
        return lotteryCpVO;
    }
}
