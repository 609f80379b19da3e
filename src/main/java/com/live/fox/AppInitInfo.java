package com.live.fox;

/**
 * Facts of this run that the game pages are told: the client's os type, and whether an update apk
 * is being downloaded.
 */
public class AppInitInfo {

    public static int osType = AppConfig3.OS_TYPE;

    public static boolean apkDownloading;
}
