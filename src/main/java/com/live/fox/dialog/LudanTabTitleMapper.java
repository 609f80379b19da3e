/*
 * Adapts OneMinuteGameDialog.getTabTitle to a raw Function through one shared instance.
 */
package com.live.fox.dialog;

import com.live.fox.entity.LudanTabEntity;

import java.util.function.Function;

/**
 * LudanTabEntity 的标题映射函数。
 *
 * 实际逻辑委托给 OneMinuteGameDialog.getTabTitle(entity)。
 */
public final class LudanTabTitleMapper implements Function {

    public static final LudanTabTitleMapper INSTANCE = new LudanTabTitleMapper();

    private LudanTabTitleMapper() {}

    @Override
    public final Object apply(Object obj) {
        // The input must be a LudanTabEntity; any other type fails the cast with
        // ClassCastException.
        return OneMinuteGameDialog.getTabTitle((LudanTabEntity) obj);
    }
}
