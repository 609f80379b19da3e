/*
 * Stateless Function that returns the tab of a LudanEntity, meant to be used through the shared
 * INSTANCE; any other argument type throws ClassCastException.
 */
package com.live.fox.dialog;

import androidx.annotation.NonNull;

import com.live.fox.entity.LudanEntity;

import java.util.function.Function;

public final class TabGetter implements Function {
    public static final TabGetter INSTANCE = new TabGetter();

    private TabGetter() {
    }

    @Override
    public final Object apply(@NonNull Object arg) {
        return ((LudanEntity) arg).getTab();
    }
}
