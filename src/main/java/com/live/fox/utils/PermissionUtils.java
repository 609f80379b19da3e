/*
 * Reads the app's manifest-declared permissions and runs permission requests through the nested
 * PermissionActivity. The activity first calls an optional pre-request listener, may hand off to a
 * rationale callback, then requests requestedPermissions. On the result it sorts each permission
 * into granted and denied lists and reports to the grant callback and the result listener. Each
 * callback is cleared after one use. All request state lives in fields of the shared instance that
 * the activity reads.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * @desc 权限申请工具类，动态申请权限，获取已声明的权限
 */
public final class PermissionUtils {

    private static PermissionUtils instance;

    static {
        // 类加载时读取一次当前应用声明的权限
        getAppPermissions();
    }

    public interface PreRequestListener {
        void onPreRequest(Activity activity);
    }

    /**
     * @desc 获取当前应用AndroidManifest.xml中声明的权限
     */
    public static List<String> getAppPermissions() {
        return getDeclaredPermissions(ActivityStack.getApplication().getPackageName());
    }

    /**
     * @desc 获取特定包名的应用声明的权限
     */
    public static List<String> getDeclaredPermissions(final String packageName) {
        // Uses the application from ActivityStack; an unknown package name gives an empty list.
        PackageManager pm = ActivityStack.getApplication().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] ps = packageInfo.requestedPermissions;
            return ps == null ? Collections.<String>emptyList() : Arrays.asList(ps);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The pre-request listener runs before super.onCreate, so it can act on the activity
            // before creation completes.
            if (instance.preRequestListener != null) {
                instance.preRequestListener.onPreRequest(this);
            }
            super.onCreate(savedInstanceState);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // On API 23 and above, when the rationale callback handles a permission, the
                // activity finishes without asking.
                if (instance.handleRationale(this)) {
                    finish();
                    return;
                }
            }

            if (instance.requestedPermissions == null) {
                return;
            }

            // An empty request list finishes at once without asking.
            final int n = instance.requestedPermissions.size();
            if (n <= 0) {
                finish();
                return;
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // The request code is not checked in onRequestPermissionsResult, which re-checks
                // each permission itself instead of reading grantResults.
                requestPermissions(instance.requestedPermissions.toArray(new String[n]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            instance.onPermissionResult(this);
            finish();
        }
    }

    // ------------------------功能方法-----------------------

    /**
     * @param activity PermissionActivity
     * @desc 对权限进行归类、分组
     */
    private void classifyPermissions(Activity activity) {
        // A denied permission also goes into rationalePermissions when
        // shouldShowRequestPermissionRationale returns false, for example after a permanent deny.
        // The lists are appended to, not cleared.
        for (String permission : requestedPermissions) {
            if (isPermissionGranted(permission)) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    rationalePermissions.add(permission);
                }
            }
        }
    }

    private void onPermissionResult(Activity activity) {
        classifyPermissions(activity);
        dispatchResults();
    }

    private static boolean isPermissionGranted(String permission) {
        // Below API 23 every permission counts as granted.
        return Build.VERSION.SDK_INT < 23 || PackageManager.PERMISSION_GRANTED == androidx.core.content.ContextCompat.checkSelfPermission(ActivityStack.getApplication(), permission);
    }

    private void dispatchResults() {
        if (grantCallback != null) {
            // onGranted fires when nothing was requested or when allPermissions and
            // grantedPermissions have equal size. Otherwise onDenied fires only if something was
            // denied, and neither fires when both tests fail.
            if (requestedPermissions.size() == 0 || allPermissions.size() == grantedPermissions.size()) {
                grantCallback.onGranted();
            } else if (!deniedPermissions.isEmpty()) {
                grantCallback.onDenied();
            }
            grantCallback = null;
        }

        if (resultListener != null) {
            if (requestedPermissions.size() == 0 || allPermissions.size() == grantedPermissions.size()) {
                resultListener.onGranted(grantedPermissions);
            } else if (!deniedPermissions.isEmpty()) {
                resultListener.onDenied(rationalePermissions, deniedPermissions);
            }
            resultListener = null;
        }

        // These are cleared too, so each request set reports once and a later request needs fresh
        // callbacks.
        rationaleCallback = null;
        preRequestListener = null;
    }

    /**
     * Stops at the first permission for which a rationale should be shown, classifies all
     * permissions, passes an empty RationaleResponse to the callback and returns true. The
     * callback is cleared on both paths, so it runs at most once per setup.
     */
    private boolean handleRationale(Activity activity) {
        if (rationaleCallback == null) {
            return false;
        }
        for (String permission : requestedPermissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                classifyPermissions(activity);
                // 拒绝后,再次询问原因
                rationaleCallback.onRationale(new RationaleCallback.RationaleResponse() {
                });
                rationaleCallback = null;
                return true;
            }
        }
        rationaleCallback = null;
        return false;
    }


    // ---------------------参数与回调----------------------------
    private List<String> requestedPermissions;
    private PermissionResultListener resultListener;
    private PermissionCallback grantCallback;
    private RationaleCallback rationaleCallback;
    private PreRequestListener preRequestListener;
    private Set<String> allPermissions;
    private List<String> grantedPermissions;
    private List<String> deniedPermissions;
    private List<String> rationalePermissions;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public interface PermissionResultListener {
        void onGranted(List<String> grantedList);

        void onDenied(List<String> rationaleList, List<String> deniedList);
    }

    public interface RationaleCallback {
        interface RationaleResponse {
        }

        void onRationale(RationaleResponse response);
    }
}
