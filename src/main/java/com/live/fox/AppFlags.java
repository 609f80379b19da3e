package com.live.fox;

/**
 * Switches read by the screens; hideTitleBar hides the activity list's own title row.
 */
public class AppFlags {
    public static boolean hideTitleBar;
}
