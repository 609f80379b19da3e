/*
 * Builds a shared screen shell: a root layout holding views with fixed ids for a status bar strip,
 * an action bar container and a status bar placeholder, plus a status container that wraps the
 * subclass layout. onCreate inflates the root and the layout from getLayoutId, then finds the
 * fixed views. It wraps the content in a plain StatusContainer, sizes the bars to the status bar
 * height on API 19 and later, and finally hands control to initContent. Subclasses can later swap
 * the status container through setStatusView, which moves the same content view into the new
 * container. Permission results are reduced to either a success or a list of denied names for a
 * single PermissionListener.
 */
package com.live.fox.rxcommon.base.base;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.live.fox.R;
import com.live.fox.rxcommon.base.status.DefaultStatusView;
import com.live.fox.rxcommon.base.status.StatusContainer;
import com.live.fox.rxcommon.base.status.StatusContainerProvider;
import com.live.fox.rxcommon.http.permission.PermissionListener;
import com.live.fox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MultifunctionalActivity extends FragmentActivity implements StatusContainerProvider {
    // permission request code.
    private int permissionRequestCode = 2102;
    /**
     * permission listeners.
     */
    private PermissionListener permissionListener;

    /**
     * the root layout.
     */
    private LinearLayout rootLayout;

    /**
     * the container of actionbar.
     */
    private LinearLayout actionBarContainer;

    /**
     * the container of statusView.
     */
    private StatusContainer statusContainer;

    /**
     * Inflated once in onCreate and reused by every replaceStatusView call.
     */
    private View contentView;

    /**
     * status bar view
     */
    private View statusBarView;


    /**
     * Shares its LayoutParams object with statusBarView, so both get the status bar height.
     */
    private View statusBarPlaceholder;

    public View getRootView() {
        return rootLayout;
    }

    /**
     * Layout of the screen's own content, which is placed inside the status container.
     */
    public abstract int getLayoutId();

    /**
     * Called at the very end of onCreate, after every view held here exists.
     */
    public abstract void initContent(Bundle saveInstanceState);


    public void setStatusView(StatusContainer statusView) {
        replaceStatusView(statusView);
    }

    public void showActionBar() {
        actionBarContainer.setVisibility(View.VISIBLE);
    }

    public void showStatusBarPlaceholder() {
        statusBarPlaceholder.setVisibility(View.VISIBLE);
    }

    public void hideActionBar() {
        actionBarContainer.setVisibility(View.GONE);
    }

    public void hideStatusBarPlaceholder() {
        statusBarPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Adds the view to the action bar container, so repeated calls stack more views.
     */
    public void setActionBar(View actionBar) {
        actionBarContainer.addView(actionBar);
    }

    public void setActionBarColor(int color) {
        actionBarContainer.setBackgroundColor(color);
    }

    /**
     * Applies only on API 23 and later. setSystemUiVisibility replaces all flags, so this drops
     * the light status bar and layout stable flags set in onCreate.
     */
    public void setFullScreenUi(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try{
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * set the status color.
     */
    public void setStatusBarColor3(int color) {
        // Colors only the placeholder, not the status bar view.
        statusBarPlaceholder.setBackgroundColor(color);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public StatusContainer getStatusViewContainer() {
        return statusContainer;
    }

    /**
     * Hook for work that must run before the platform onCreate.
     */
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent; setContentView then attaches it as the window content.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.activity_multifunctional, null);
        setContentView(rootLayout);

        // Inflated without a parent, so layout_ attributes on that layout's root are not applied.
        // replaceStatusView later places it inside the status container.
        contentView = inflater.inflate(getLayoutId(), null);
        statusBarView = findViewById(R.id.status_bar);
        statusBarPlaceholder = findViewById(R.id.status_bar_when_actionbar_hide);
        actionBarContainer = (LinearLayout) findViewById(R.id.ll_tittle_bar);
        //刚开始全部都不设置内容
        StatusContainer statusContainer = new StatusContainer(this);
        // Wraps the content right away, so the screen shows it even if no subclass installs
        // another container.
        replaceStatusView(statusContainer);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
                // On API 21 and later, content is laid out behind a transparent status bar, with
                // dark icons requested (honored from API 23). The status bar view then fills the
                // space under the bar.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                //5.0以前状态栏为半透明状态
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The action bar container is as tall as the status bar plus 48dp. For example, a 72px
            // status bar on a 3x density screen gives 72 + 144 = 216px.
            actionBarContainer.getLayoutParams().height = DisplayUtils.getStatusBarHeight(getApplicationContext()) + DisplayUtils.dp2px(getApplicationContext(), 48);
            actionBarContainer.requestLayout();

            // The same params object is given to the placeholder, so a later height change on one
            // also changes the other.
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = DisplayUtils.getStatusBarHeight(getApplicationContext());
            statusBarView.requestLayout();
            statusBarPlaceholder.setLayoutParams(layoutParams);
        } else {
            // Below API 19 content is not drawn under the status bar, so no strip is needed.
            statusBarView.setVisibility(View.GONE);
        }

        initContent(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Success needs both the matching request code and no denied entry. An empty grantResults
        // array also gives null and so counts as success. When the code differs but nothing was
        // denied, the fail callback receives null.
        String[] deniedPermissions = getDeniedPermissions(permissions, grantResults);
        if (requestCode == permissionRequestCode && deniedPermissions == null) {
            if (permissionListener != null) {
                permissionListener.requestPermissionSuccess();
            }
        } else {
            if (permissionListener != null) {
                permissionListener.requestPermissionFail(deniedPermissions);
            }
        }
    }

    /**
     * Returns the names whose result is PERMISSION_DENIED, in request order, or null when none
     * were denied. For example, permissions A, B and C with results granted, denied, denied give
     * [B, C].
     */
    private String[] getDeniedPermissions(String[] permissions, int[] grantResult) {
        List<Integer> deniedIndex = new ArrayList<>();
        for (int i = 0; i < grantResult.length; i++) {
            if (grantResult[i] == PackageManager.PERMISSION_DENIED) {
                deniedIndex.add(i);
            }
        }
        if (deniedIndex.size() == 0) {
            return null;
        }

        String[] deniedPermissions = new String[deniedIndex.size()];
        for (int i = 0; i < deniedIndex.size(); i++) {
            deniedPermissions[i] = permissions[deniedIndex.get(i)];
        }
        return deniedPermissions;
    }

    /**
     * replace statusView
     */
    private void replaceStatusView(StatusContainer statusView) {
        // If the statusView is loaded before, clear it's resources before load other.
        if (this.statusContainer != null) {
            // The old container's view leaves the root and its containers are cleared before the
            // content view is handed to the new one.
            rootLayout.removeView(statusContainer.getContainer());
            statusContainer.clearContainers();
            statusContainer = null;
        }

        // A null argument means a fresh plain container.
        if (statusView == null) {
            statusContainer = new StatusContainer(this);
        } else {
            statusContainer = statusView;
        }
        // Zero height with weight 1 makes the container take all the space left over by the root's
        // other children.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1
        );
        // add the statusView
        rootLayout.addView(statusContainer.getContainer(), layoutParams);
        // load default statusView when statusView is null.
        if (statusContainer.getStatusView() == null) {
            // default setting.
            DefaultStatusView defaultStatusView = new DefaultStatusView(this);
            statusContainer.setStatusView(defaultStatusView);
        }
        // put the content view into the container and show it
        statusContainer.setCustomView(contentView);
        // The content is shown at once; other states come from the container's own methods.
        statusContainer.showCustomView();
    }
}
