/*
 * Three constants, EXPANDED, COLLAPSED and IDLE, naming an app bar's state.
 */
package com.live.fox.base;

public enum AppBarStateChangeListener$AppBarState {
    EXPANDED,
    COLLAPSED,
    IDLE;
}
