/*
 * Turntable dialog join callback. It hands the RxRoot captured at construction to the HomeFragment
 * observer's onTurntableFinish when the user joins.
 */
package com.live.fox.ui.home;

import com.live.fox.dialog.TurntableDialog;
import com.live.fox.rxcommon.http.RxRoot;

public final class TurntableResultCallback implements TurntableDialog.JoinListener {
    private final HomeFragment.TurntableObserver observer;
    private final RxRoot root;

    public TurntableResultCallback(HomeFragment.TurntableObserver observer, RxRoot rxRoot) {
        this.observer = observer;
        this.root = rxRoot;
    }

    @Override
    public final void onJoin() {
        // The root is the one captured at construction, not fresh data fetched at click time.
        this.observer.onTurntableFinish(this.root);
    }
}
