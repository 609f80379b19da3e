package com.live.fox.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id this device is known by to the server: the Android id, or where the system has none, a
 * random id made once and kept.
 */
public class DeviceUtils {

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SpUtils sp = SpUtils.getInstance("device");
            id = sp.getString("udid", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.putString("udid", id);
            }
        }
        return id;
    }

    public static String getUdid(Context context) {
        return getAndroidId(context);
    }
}
