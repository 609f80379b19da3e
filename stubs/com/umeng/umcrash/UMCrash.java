// Stand-in for the Umeng crash-report SDK (not served, an analytics service): reports nothing.
package com.umeng.umcrash;

public final class UMCrash {

    private UMCrash() {
    }

    public static void generateCustomLog(String tag, String message) {
    }
}
