/*
 * Builds the bet options for one tab of a lottery betting screen, chosen by a flag of 0, 1 or 2.
 * It sets the passed tab item's title, tabType and grid layout, and returns a new list of option
 * items. Each option gets a display title, a Chinese label, fixed odds, category text, a category
 * code and an id. The id is built from the type argument, the tab title set just before and a
 * 1-based position, so the title must be set first. Any other flag leaves the tab untouched and
 * returns an empty list.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.BetOutputMaker;

import java.util.ArrayList;
import java.util.List;

public class Bj28MakeImpl implements BetOutputMaker {
    /**
     * Used only to resolve the localized string resources for tab and option titles.
     */
    private final Context context;

    public Bj28MakeImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem item, int flag, String type) {
        // A fresh list on each call, so the caller owns the result and earlier results are never
        // shared.
        List<MinuteTabItem> listBeans = new ArrayList<>();
        // Flag 0 is the mixed tab with ten options, flag 1 the colour tab with three, and flag 2 a
        // single option.
        if (0 == flag) {
            // The title has to be set before any option id is built, because every id reads it
            // back through getTabTitle().
            item.setTabTitle(context.getString(R.string.mix));
            item.tabType=1;
            MinuteTabItem beans = new MinuteTabItem();
            beans.setTitle(context.getString(R.string.big));
            beans.setChineseTitle("大");
            beans.setOdds(1.97);
            beans.type_text = "混合";
            beans.type = "1";
            // The id reads type-title-position, for example type "bj28" and a tab title T give
            // "bj28-T-1"; positions restart at 1 in each tab, so ids stay unique only through the
            // differing tab titles.
            beans.setId(type + "-" + item.getTabTitle() + "-" + 1);
            listBeans.add(beans);
            MinuteTabItem beans2 = new MinuteTabItem();
            beans2.setTitle(context.getString(R.string.small));
            beans2.setChineseTitle("小");
            beans2.setOdds(1.97);
            beans2.type_text = "混合";
            beans2.type = "1";
            beans2.setId(type + "-" + item.getTabTitle() + "-" + 2);
            listBeans.add(beans2);
            MinuteTabItem beans3 = new MinuteTabItem();
            beans3.setTitle(context.getString(R.string.single));
            beans3.setChineseTitle("单");
            beans3.setOdds(1.97);
            beans3.type_text = "混合";
            beans3.type = "1";
            beans3.setId(type + "-" + item.getTabTitle() + "-" + 3);
            listBeans.add(beans3);
            MinuteTabItem beans4 = new MinuteTabItem();
            beans4.setTitle(context.getString(R.string.doubles));
            beans4.setChineseTitle("双");
            beans4.setOdds(1.97);
            beans4.type_text = "混合";
            beans4.type = "1";
            beans4.setId(type + "-" + item.getTabTitle() + "-" + 4);
            listBeans.add(beans4);
            MinuteTabItem beans5 = new MinuteTabItem();
            beans5.setTitle(context.getString(R.string.bigSingle));
            beans5.setChineseTitle("大单");
            // Odds are not uniform: the four compound options pair 3.75 and 3.55 crosswise, while
            // the four plain options all pay 1.97.
            beans5.setOdds(3.75);
            beans5.type_text = "混合";
            beans5.type = "1";
            beans5.setId(type + "-" + item.getTabTitle() + "-" + 5);
            listBeans.add(beans5);
            MinuteTabItem beans6 = new MinuteTabItem();
            beans6.setTitle(context.getString(R.string.smallSingle));
            beans6.setChineseTitle("小单");
            beans6.setOdds(3.55);
            beans6.type_text = "混合";
            beans6.type = "1";
            beans6.setId(type + "-" + item.getTabTitle() + "-" + 6);
            listBeans.add(beans6);

            MinuteTabItem beans7 = new MinuteTabItem();
            beans7.setTitle(context.getString(R.string.bigDouble));
            beans7.setChineseTitle("大双");

            beans7.setOdds(3.55);
            beans7.type_text = "混合";
            beans7.type = "1";
            beans7.setId(type + "-" + item.getTabTitle() + "-" + 7);
            listBeans.add(beans7);

            MinuteTabItem beans8 = new MinuteTabItem();
            beans8.setTitle(context.getString(R.string.smallDouble));
            beans8.setChineseTitle("小双");
            beans8.setOdds(3.75);
            beans8.type_text = "混合";
            beans8.type = "1";
            beans8.setId(type + "-" + item.getTabTitle() + "-" + 8);
            listBeans.add(beans8);

            MinuteTabItem beans9 = new MinuteTabItem();
            beans9.setTitle(context.getString(R.string.biggest));
            beans9.setChineseTitle("极大");
            // The two extreme options share the highest odds in this tab, 10.0.
            beans9.setOdds(10.0);
            beans9.type_text = "混合";
            beans9.type = "1";
            beans9.setId(type + "-" + item.getTabTitle() + "-" + 9);
            listBeans.add(beans9);

            MinuteTabItem beans10 = new MinuteTabItem();
            beans10.setTitle(context.getString(R.string.smallest));
            beans10.setChineseTitle("极小");
            beans10.setOdds(10.0);
            beans10.type_text = "混合";
            beans10.type = "1";
            beans10.setId(type + "-" + item.getTabTitle() + "-" + 10);
            listBeans.add(beans10);

            // The ten mixed options are laid out four per row, giving three rows with the last one
            // half filled; 18 is the spacing passed to the tab.
            item.setSpanCount(4);
            item.setSpace(18);
        } else if (1 == flag) {
            item.setTabTitle(context.getString(R.string.colorWave));
            item.tabType=1;

            MinuteTabItem beans = new MinuteTabItem();
            beans.setTitle(context.getString(R.string.greenWave));
            beans.setChineseTitle("绿波");
            beans.setOdds(2.97);
            beans.type_text = "色波";
            beans.type = "2";
            beans.setId(type + "-" + item.getTabTitle() + "-" + 1);
            listBeans.add(beans);
            // The variable is reassigned to a new object rather than mutated, so each list entry
            // is a distinct item.
            beans = new MinuteTabItem();
            beans.setTitle(context.getString(R.string.blueWave));
            beans.setChineseTitle("蓝波");
            beans.setOdds(2.97);
            beans.type_text = "色波";
            beans.type = "2";
            beans.setId(type + "-" + item.getTabTitle() + "-" + 2);
            listBeans.add(beans);
            beans = new MinuteTabItem();
            beans.setTitle(context.getString(R.string.redWave));
            beans.setChineseTitle("红波");
            beans.setOdds(2.97);
            beans.type_text = "色波";
            beans.type = "2";
            beans.setId(type + "-" + item.getTabTitle() + "-" + 3);
            listBeans.add(beans);

            item.setSpanCount(4);
            // The colour tab uses the same four-column grid as the mixed tab but a wider spacing
            // of 26, leaving one slot in its row empty.
            item.setSpace(26);
        } else if (2 == flag) {
            item.setTabTitle(context.getString(R.string.leopard));
            // Unlike the other two tabs, this one sets tabType to 0.
            item.tabType=0;
            MinuteTabItem beans = new MinuteTabItem();
            beans.setTitle(context.getString(R.string.leopard));
            beans.setChineseTitle("豹子");
            beans.setOdds(60.0);
            beans.type_text = "豹子";
            beans.type = "3";
            beans.setId(type + "-" + item.getTabTitle() + "-" + 1);
            listBeans.add(beans);

            // Only the span is set here; with no setSpace call, the spacing keeps whatever value a
            // new MinuteTabItem starts with.
            item.setSpanCount(1);
        }
        // For any flag outside 0 to 2, this returns the empty list and the item keeps its prior
        // title and layout.
        return listBeans;
    }
}
