// Stand-in for an outside window-flags helper (not served): sets flags on the given window.
package ru.oleg543.utils;

public final class Window {

    private Window() {
    }

    public static void addFlags(android.view.Window window, int flags) {
        window.addFlags(flags);
    }

    public static void setFlags(android.view.Window window, int flags, int mask) {
        window.setFlags(flags, mask);
    }
}
