/*
 * Runnable that, when run, calls showTokenExpired on the HomeFragment it was built with.
 */
package com.live.fox.ui.home;

public final class HomeSwitchTask implements Runnable {
    private final HomeFragment fragment;

    public HomeSwitchTask(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        this.fragment.showTokenExpired();
    }
}
