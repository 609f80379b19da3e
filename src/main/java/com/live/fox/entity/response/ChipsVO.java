package com.live.fox.entity.response;

import android.text.TextUtils;

import com.live.fox.R;
import com.live.fox.utils.ActivityStack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A game as listed in the live room, and a bet chip (value and check) of the shared chip list.
 */
public class ChipsVO implements Serializable {

    public String value;
    private String name;
    private String playMethod;
    private String chinese;
    private String ludanUrl;
    private String icon;
    private String id;
    public boolean check;

    public String getName() {
        return name;
    }

    public String getPlayMethod() {
        return playMethod;
    }

    public String getChinese() {
        return chinese;
    }

    public String getLudanUrl() {
        return ludanUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLudanUrl(String ludanUrl) {
        this.ludanUrl = ludanUrl;
    }

    /** The shared chip list; its last entry is the custom amount that the player edits. */
    private static List<ChipsVO> chips;

    /**
     * The bet chips offered in every game, built once and shared, so a value or check set on an
     * entry is seen by every screen. The last entry is the custom slot, worded in the current
     * language until the player sets it.
     */
    public static List<ChipsVO> chipsVOS() {
        if (chips == null) {
            chips = new ArrayList<>();
            for (String value : new String[]{"5", "10", "50", "100", "500", "1000"}) {
                ChipsVO chip = new ChipsVO();
                chip.value = value;
                chips.add(chip);
            }
            chips.add(new ChipsVO());
        }
        ChipsVO custom = chips.get(chips.size() - 1);
        if (custom.value == null || !TextUtils.isDigitsOnly(custom.value)) {
            custom.value = ActivityStack.getApplication().getString(R.string.h_36b_custom_chip);
        }
        return chips;
    }
}
