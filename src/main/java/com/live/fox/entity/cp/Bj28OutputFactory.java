/*
 * Assembles the whole betting view model for this lottery type. It creates three empty tab items
 * and lets Bj28MakeImpl fill each one in turn with flags 0, 1 and 2, storing the returned options
 * in each tab.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

public class Bj28OutputFactory extends CpOutputFactory {
    public Bj28OutputFactory(String type) {
        super(type);
    }

    @Override
    public LotteryCpVO getCpVoByType(Context context) {
        LotteryCpVO lotteryCpVO = new LotteryCpVO();
        List<MinuteTabItem> mlist = new ArrayList<>();
        BetOutputMaker betOutputMaker = new Bj28MakeImpl(context);
        // The count of three matches the three flags Bj28MakeImpl recognises; a larger bound would
        // add tabs with no title and no options.
        for (int i = 0; i < 3; i++) {
            MinuteTabItem bean = new MinuteTabItem();
            // outPut both fills the tab in place with its title and layout and returns that tab's
            // options. The type passed on is the one given to the constructor.
            bean.setBetItems(betOutputMaker.outPut(bean, i, type));
            mlist.add(bean);
        }
        lotteryCpVO.setTabItems(mlist);
        return lotteryCpVO;
    }
}
