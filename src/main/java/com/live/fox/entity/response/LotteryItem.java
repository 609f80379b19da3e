package com.live.fox.entity.response;

import com.live.fox.svga.SvgaManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the play numbers sent with a lottery bet.
 */
public class LotteryItem {

    /**
     * The play numbers sent with a bet: the numbers picked on the first bet item that SvgaManager
     * holds, under "num" (bet records read them back from playNumReq.num), with the play index.
     */
    public static Map<String, Object> addParameter(boolean all, int methodMutIndex) {
        List<MinuteTabItem> items = SvgaManager.getInstance().getMinuteTabItems(all);
        Map<String, Object> playNum = new HashMap<>();
        playNum.put("num", items == null || items.isEmpty() ? "" : items.get(0).getHeNum());
        playNum.put("methodMutIndex", methodMutIndex);
        return playNum;
    }
}
