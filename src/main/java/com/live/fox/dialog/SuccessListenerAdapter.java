/*
 * BetDialog2 success listener that reloads LuckyAirshipDialog's bet list through refreshBetList
 * each time a bet succeeds.
 */
package com.live.fox.dialog;

import androidx.annotation.NonNull;

public final class SuccessListenerAdapter implements BetDialog2.SuccessListener {
    @NonNull
    private final LuckyAirshipDialog target;

    public SuccessListenerAdapter(@NonNull LuckyAirshipDialog target) {
        this.target = target;
    }

    @Override
    public final void onSuccess() {
        target.refreshBetList();
    }
}
