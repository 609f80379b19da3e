package com.live.fox.rxcommon.http.permission;

/**
 * Result of a runtime permission request made by the base fragments and activities.
 */
public interface PermissionListener {

    void requestPermissionSuccess();

    void requestPermissionFail(String[] deniedPermissions);
}
