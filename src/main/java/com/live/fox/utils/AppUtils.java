package com.live.fox.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.live.fox.common.CommonApp;

/**
 * The app's own version, as the server is told it.
 */
public class AppUtils {

    public static String getVersionName() {
        try {
            CommonApp app = CommonApp.getInstance();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName == null ? "1.0" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }

    public static String getVersion() {
        return getVersionName();
    }

    /** The version parameter of the game list request. */
    public static String getRequestParam() {
        return getVersionName();
    }
}
