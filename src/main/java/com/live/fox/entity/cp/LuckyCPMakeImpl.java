/*
 * Builds the bet options for each of the ten tabs of the lucky game screen. outPut picks a
 * localized tab title by index and stores it, with the index, on the given tab. It then fills the
 * tab's items: indices 0 to 4 get six options from getBigsmall, and indices 5 to 9 get four from
 * getDTiger. Each option copies the tab title into its id, so the title must be set before the
 * helpers run. Both odds strings are parsed to doubles for each option built.
 */
package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.maker.LuckyOutputMaker;

import java.util.ArrayList;
import java.util.List;

public class LuckyCPMakeImpl implements LuckyOutputMaker {
    /**
     * Used only to resolve string resources for titles; outPut keeps no other state, so one
     * instance can serve all ten indices.
     */
    private Context context;

    public LuckyCPMakeImpl(Context context) {
        this.context = context;
    }

    /**
     * Returns six options in this order, with title types 大, 小, 单, 双, 龙, 虎. The first four use
     * xyft_hz as odds and type HE; the last two use xyft_lh and type LH. Each option parses its
     * odds string again, so a null string throws NullPointerException and a non-numeric one throws
     * NumberFormatException before any list is returned.
     */
    private List<MinuteTabItem> getBigsmall(MinuteTabItem icon, int i, String type, String xyft_hz, String xyft_lh) {
        List<MinuteTabItem> icons = new ArrayList<>();
        MinuteTabItem temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.big));
        temp.setTitleType("大");
        temp.setOdds(Double.parseDouble(xyft_hz));
        temp.type = "HE";//和值
        temp.type_text = "和值";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        // Ids follow type-tabTitle-n, with n counting 1 to 6 in list order. For example, type T
        // and tab title X give T-X-1 for big and T-X-6 for tiger. Ids therefore stay distinct
        // across tabs only while the tab titles differ.
        temp.setId(type + "-" + icon.getTabTitle() + "-1");
        icons.add(temp);

        temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.small));
        temp.setTitleType("小");
        temp.setOdds(Double.parseDouble(xyft_hz));
        temp.type = "HE";//和值
        temp.type_text = "和值";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        temp.setId(type + "-" + icon.getTabTitle() + "-2");
        icons.add(temp);

        temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.single));
        temp.setTitleType("单");
        temp.setOdds(Double.parseDouble(xyft_hz));
        temp.type = "HE";//和值
        temp.type_text = "和值";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        temp.setId(type + "-" + icon.getTabTitle() + "-3");
        icons.add(temp);

        temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.doubles));
        temp.setTitleType("双");
        temp.setOdds(Double.parseDouble(xyft_hz));
        temp.type = "HE";//和值
        temp.type_text = "和值";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        temp.setId(type + "-" + icon.getTabTitle() + "-4");
        icons.add(temp);

        temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.dragons));
        temp.setTitleType("龙");
        // Dragon and tiger switch to the second odds string, so both LH rows share xyft_lh while
        // the four HE rows share xyft_hz.
        temp.setOdds(Double.parseDouble(xyft_lh));
        temp.type = "LH";//龙虎斗
        temp.type_text = "龙虎斗";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        temp.setId(type + "-" + icon.getTabTitle() + "-5");
        icons.add(temp);

        temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.tiger));
        temp.setTitleType("虎");
        temp.setOdds(Double.parseDouble(xyft_lh));
        temp.type = "LH";//龙虎斗
        temp.type_text = "龙虎斗";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        temp.setId(type + "-" + icon.getTabTitle() + "-6");
        icons.add(temp);
        return icons;
    }

    /**
     * Gives the same first four options as getBigsmall, with the same ids 1 to 4 and xyft_hz odds,
     * but drops the dragon and tiger rows, so these tabs need no LH odds.
     */
    private List<MinuteTabItem> getDTiger(MinuteTabItem icon, int i, String type, String xyft_hz) {
        List<MinuteTabItem> icons = new ArrayList<>();

        MinuteTabItem temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.big));
        temp.setTitleType("大");
        temp.setOdds(Double.parseDouble(xyft_hz));
        temp.type = "HE";//和值
        temp.type_text = "和值";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        temp.setId(type + "-" + icon.getTabTitle() + "-1");
        icons.add(temp);

        temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.small));
        temp.setTitleType("小");
        temp.setOdds(Double.parseDouble(xyft_hz));
        temp.type = "HE";//和值
        temp.type_text = "和值";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        temp.setId(type + "-" + icon.getTabTitle() + "-2");
        icons.add(temp);


        temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.single));
        temp.setTitleType("单");
        temp.setOdds(Double.parseDouble(xyft_hz));
        temp.type = "HE";//和值
        temp.type_text = "和值";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        temp.setId(type + "-" + icon.getTabTitle() + "-3");
        icons.add(temp);

        temp = new MinuteTabItem();
        temp.setIndex(i);
        temp.setTitle(context.getString(R.string.doubles));
        temp.setTitleType("双");
        temp.setOdds(Double.parseDouble(xyft_hz));
        temp.type = "HE";//和值
        temp.type_text = "和值";
        temp.name = "xyft";
        temp.setTabTitle(icon.getTabTitle());
        temp.setId(type + "-" + icon.getTabTitle() + "-4");
        icons.add(temp);

        return icons;
    }

    /**
     * Overwrites betItem's tabTitle and tabType and replaces its items list on every valid index.
     * An index outside 0 to 9 matches no case and leaves betItem as it came in.
     */
    @Override
    public List<MinuteTabItem> outPut(MinuteTabItem betItem, int index, String type, String xyft_hz, String xyft_lh) {
        List<MinuteTabItem> middles = new ArrayList<>();
        // Cases 0 to 4 differ only in their title resource and pair six items with span count 3.
        // Cases 5 to 9 pair four items with span count 4.
        switch (index) {
            case 0:
                // The title is set first because the helper below reads it back through
                // getTabTitle to build each id.
                betItem.setTabTitle(context.getString(R.string.game_lucky_guesschampion));
                betItem.tabType = index;
                betItem.setItems(getBigsmall(betItem, index, type, xyft_hz, xyft_lh));
                betItem.setSpanCount(3);
                break;
            case 1:
                betItem.setTabTitle(context.getString(R.string.game_lucky_runner_up));
                betItem.tabType = index;
                betItem.setItems(getBigsmall(betItem, index, type, xyft_hz, xyft_lh));
                betItem.setSpanCount(3);
                break;
            case 2:
                betItem.setTabTitle(context.getString(R.string.game_lucky_third));
                betItem.tabType = index;
                betItem.setItems(getBigsmall(betItem, index, type, xyft_hz, xyft_lh));
                betItem.setSpanCount(3);
                break;
            case 3:
                betItem.setTabTitle(context.getString(R.string.game_lucky_fourth));
                betItem.tabType = index;
                betItem.setItems(getBigsmall(betItem, index, type, xyft_hz, xyft_lh));
                betItem.setSpanCount(3);
                break;
            case 4:
                betItem.setTabTitle(context.getString(R.string.game_lucky_five));
                betItem.tabType = index;
                betItem.setItems(getBigsmall(betItem, index, type, xyft_hz, xyft_lh));
                betItem.setSpanCount(3);
                break;
            case 5:
                betItem.setTabTitle(context.getString(R.string.game_lucky_six));
                betItem.tabType = index;
                betItem.setItems(getDTiger(betItem, index, type, xyft_hz));
                betItem.setSpanCount(4);
                break;
            case 6:
                betItem.setTabTitle(context.getString(R.string.game_lucky_seven));
                betItem.tabType = index;
                betItem.setItems(getDTiger(betItem, index, type, xyft_hz));
                betItem.setSpanCount(4);
                break;
            case 7:
                betItem.setTabTitle(context.getString(R.string.game_lucky_eight));
                betItem.tabType = index;
                betItem.setItems(getDTiger(betItem, index, type, xyft_hz));
                betItem.setSpanCount(4);
                break;
            case 8:
                betItem.setTabTitle(context.getString(R.string.game_lucky_nine));
                betItem.tabType = index;
                betItem.setItems(getDTiger(betItem, index, type, xyft_hz));
                betItem.setSpanCount(4);
                break;
            case 9:
                betItem.setTabTitle(context.getString(R.string.game_lucky_ten));
                betItem.tabType = index;
                betItem.setItems(getDTiger(betItem, index, type, xyft_hz));
                betItem.setSpanCount(4);
                break;
        }
        // middles is never added to, so the caller always receives an empty list; the built
        // options reach the caller only through betItem.setItems.
        return middles;

    }
}
