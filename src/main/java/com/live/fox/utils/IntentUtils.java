/*
 * Builds intents that open an app's system settings page and opens web links in a viewer.
 */
package com.live.fox.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class IntentUtils {

    
    
    
    
    
    
    
    
    

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the intent is started from a non-Activity context such
     * as the application.
     */
    private static Intent withNewTask(final Intent intent, boolean isNewTask) {
        return isNewTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
    }

    
    
    
    
    
    
    
    

    public static Intent appDetailsIntent(String packageName) {
        return appDetailsIntent(packageName, false);
    }

    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    

    public static Intent appDetailsIntent(String packageName, boolean isNewTask) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings screen reads the target app from a "package:" URI. For example,
        // "com.example" becomes package:com.example.
        intent.setData(Uri.parse("package:" + packageName));
        return withNewTask(intent, isNewTask);
    }



    public static void openUrl(Context context,String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only http and https URLs start an activity. Any other scheme, and an empty or null URL,
        // returns without doing anything.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }
}
