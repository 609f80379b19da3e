/*
 * Maps a LudanTabEntity to its tab number, the sort key OneMinuteGameDialog orders tabs by.
 */
package com.live.fox.dialog;

import com.live.fox.entity.LudanTabEntity;

import java.util.function.Function;

/**
 * LudanTabEntity 的排序键映射函数。
 *
 * 返回 Integer.valueOf(entity.getTab())。
 */
public final class LudanTabTitleMapper implements Function {

    public static final LudanTabTitleMapper INSTANCE = new LudanTabTitleMapper();

    private LudanTabTitleMapper() {}

    @Override
    public final Object apply(Object obj) {
        // The input must be a LudanTabEntity; any other type fails the cast with
        // ClassCastException.
        return Integer.valueOf(((LudanTabEntity) obj).getTab());
    }
}
