/*
 * Orders TurntableEntity objects by ascending rate through a shared stateless INSTANCE; for rates
 * 3 and 5, compare returns -2, so rate 3 sorts first.
 */
package com.live.fox.ui.live;

import com.live.fox.entity.TurntableEntity;

import java.util.Comparator;

public final class LiveTurntableComparator implements Comparator {
    public static final LiveTurntableComparator INSTANCE = new LiveTurntableComparator();

    private LiveTurntableComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((TurntableEntity) first).getRate() - ((TurntableEntity) second).getRate();
    }
}
