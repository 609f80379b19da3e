package com.live.fox.svga;

import com.live.fox.entity.response.MinuteTabItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state of the game dialogs: the bet items picked for the next bet (the cart), the
 * mixed-amount items, the index of the chosen chip in ChipsVO.chipsVOS() and the index of the
 * checked odds button of YnGameDialog.
 */
public class SvgaManager {

    private static final SvgaManager INSTANCE = new SvgaManager();

    /**
     * Child position of the checked odds button in YnGameDialog's ratio group.
     */
    public static int ratioIndex;

    private final List<MinuteTabItem> betItems = new ArrayList<>();
    private final Map<String, MinuteTabItem> mixedItems = new LinkedHashMap<>();
    private int chipIndex;

    public static SvgaManager getInstance() {
        return INSTANCE;
    }

    public static SvgaManager instance() {
        return INSTANCE;
    }

    /**
     * Adds a picked item once; picking it again keeps one entry.
     */
    public void add(MinuteTabItem item) {
        if (item != null && !betItems.contains(item)) betItems.add(item);
    }

    public void remove(MinuteTabItem item) {
        betItems.remove(item);
    }

    public int count() {
        return betItems.size();
    }

    public void clear() {
        betItems.clear();
        mixedItems.clear();
    }

    public void addBet(MinuteTabItem item) {
        add(item);
    }

    public void addBetItem(MinuteTabItem item) {
        add(item);
    }

    public void removeBet(MinuteTabItem item) {
        remove(item);
    }

    public void removeBetItem(MinuteTabItem item) {
        remove(item);
    }

    public int getBetCount() {
        return count();
    }

    /**
     * Drops the picked items and sets the chip back to the first one.
     */
    public void reset() {
        clear();
        chipIndex = 0;
    }

    /**
     * The picked items in the order they were picked; with all, the mixed-amount items follow.
     */
    public List<MinuteTabItem> getMinuteTabItems(boolean all) {
        List<MinuteTabItem> items = new ArrayList<>(betItems);
        if (all) items.addAll(mixedItems.values());
        return items;
    }

    public Map<String, MinuteTabItem> getMixedItems() {
        return mixedItems;
    }

    /**
     * The picked item whose id is key, or null.
     */
    public MinuteTabItem getItem(String key) {
        for (MinuteTabItem item : betItems) {
            if (key.equals(item.getId())) return item;
        }
        return null;
    }

    public int getChipIndex() {
        return chipIndex;
    }

    public int getSelectedIndex() {
        return chipIndex;
    }

    public int getSelectedChip() {
        return chipIndex;
    }

    public void setChipIndex(int index) {
        chipIndex = index;
    }

    public void select(int index) {
        chipIndex = index;
    }

    public void selectChip(int index) {
        chipIndex = index;
    }

    /**
     * The bet dialogs call this after a bet; no view of the code shows a bet animation, so
     * nothing is drawn.
     */
    public void playBetEffect() {
    }

    public void releaseEffect() {
    }
}
