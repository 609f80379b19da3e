/*
 * Shows short toasts using the application context from ActivityStack. The two showToast overloads
 * share one static toast and cancel it before showing a new one, so rapid calls replace messages
 * rather than queue them; showToastThrottled instead tracks the last message and its time.
 */
package com.live.fox.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showResourceToast(int stringResId) {
       ToastUtils.showToast(ActivityStack.getApplication().getResources().getString(stringResId));
    }

    /**
     * Shows nothing unless code is positive, and uses the caller's context and the default
     * gravity.
     */
    public static void showToastIf(Context ctx, String text, int code) {
        if(code > 0) Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    private static Toast toast;

    public static void showToast( final CharSequence msg) {

        if(TextUtils.isEmpty(String.valueOf(msg))) return;
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(ActivityStack.getApplication().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static long lastToastTime = 0;
    private static String lastToastMessage = "";

    public static void showToast(final String msg) {

        if(TextUtils.isEmpty(String.valueOf(msg))) return;
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(ActivityStack.getApplication().getApplicationContext(), msg, Toast.LENGTH_SHORT);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * A repeat of the same text within 2000 ms is dropped, while a different text shows at once;
     * "A" sent at 0 ms and at 1500 ms shows once, then shows again at 2100 ms. This path leaves
     * the shared toast untouched.
     */
    public static void showToastThrottled(final String msg) {
        if (TextUtils.isEmpty(msg)) return;

        long currentTime = System.currentTimeMillis();

        // 如果距离上次Toast超过2秒，或者消息不同，则显示
        if (currentTime - lastToastTime > 2000 ||
                !msg.equals(lastToastMessage)) {
            lastToastTime = currentTime;
            lastToastMessage = msg;
            Toast.makeText(ActivityStack.getApplication().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
