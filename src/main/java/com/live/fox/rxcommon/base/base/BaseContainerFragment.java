/*
 * Builds each fragment's view as a fixed shell. onCreateView inflates a root LinearLayout that
 * holds a title bar container and two status-bar strips, then inflates the subclass layout from
 * getLayoutId and places it in a StatusContainer that fills the rest of the root. It makes the
 * system status bar transparent or translucent depending on the API level, stretches the title bar
 * to reach under it, and calls the abstract initView once every view field is set. The setters act
 * on those fields, so they only work after onCreateView has run.
 */
package com.live.fox.rxcommon.base.base;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.rxcommon.base.status.DefaultStatusView;
import com.live.fox.rxcommon.base.status.StatusContainer;
import com.live.fox.rxcommon.base.status.StatusContainerProvider;
import com.live.fox.rxcommon.http.permission.PermissionListener;
import com.live.fox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseContainerFragment extends Fragment implements StatusContainerProvider {

    private  PermissionListener permissionListener;
    private int permissionRequestCode = 2102;

    private LinearLayout titleBarContainer;
    public View contentView;
    protected View statusBar;
    private View statusBarWhenActionbarHide;
    private LinearLayout rootLayout;
    private StatusContainer statusView;

    /**
     * Collects the names whose grant result is PERMISSION_DENIED and keeps their request order:
     * permissions [A, B, C] with results [granted, denied, denied] give [B, C]. Names are picked
     * by their position in grantResults, so permissions must be at least as long.
     */
    private String[] filterDeniedPermissions(String[] permissions, int[] grantResults) {
        List<Integer> deniedList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                deniedList.add(i);
        }
        String[] deniedPermissions;
        // When nothing is denied the result is null rather than an empty array, and an empty
        // grantResults also gives null; the caller reads null as success.
        if (deniedList.size() == 0)
            deniedPermissions = null;
        else {
            deniedPermissions = new String[deniedList.size()];
            for (int i = 0; i < deniedList.size(); ++i) {
                deniedPermissions[i] = permissions[deniedList.get(i)];
            }
        }
        return deniedPermissions;
    }


    /**
     * Success needs both a request code equal to permissionRequestCode and no denial. Any other
     * code goes to requestPermissionFail, with a null array if nothing was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] deniedPermissions = filterDeniedPermissions(permissions, grantResults);

        // 允许权限
        if (requestCode == permissionRequestCode && deniedPermissions == null)
            permissionListener.requestPermissionSuccess();
        else
            permissionListener.requestPermissionFail(deniedPermissions);
    }


    /**
     * Swaps the container that wraps contentView. The previous container is removed from
     * rootLayout and cleared, and a null argument is replaced by a new empty StatusContainer. The
     * new container is then appended to rootLayout, gets a DefaultStatusView if it has none, and
     * is left showing contentView.
     */
    private void attachStatusView(StatusContainer statusView) {
        if (this.statusView != null) {//如果添加过statusView将原来添加的去除，重新添加
            rootLayout.removeView(this.statusView.getContainer());
            this.statusView.clearContainers();
            this.statusView = null;
        }
        if (statusView == null) {//如果没有传入新的statusView则新建默认空的statusView
            this.statusView = new StatusContainer(getContext());
        } else {
            this.statusView = statusView;
        }

        // Zero height with weight 1.0 lets the LinearLayout size the container by weight, from the
        // space its other children leave.
        LinearLayout.LayoutParams statusViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
        rootLayout.addView(this.statusView.getContainer(), statusViewParams);

        if (this.statusView.getStatusView() == null) {//添加默认状态视图
            DefaultStatusView defaultStatusView = new DefaultStatusView(getContext());
            this.statusView.setStatusView(defaultStatusView);
        }
        // contentView must already be inflated; onCreateView inflates it before its first call
        // here.
        this.statusView.setCustomView(contentView);
        //显示内容
        this.statusView.showCustomView();
    }

    public abstract void initView(Bundle savedInstanceState);

    public void setStatusViewContainer(StatusContainer statusView) {
        this.attachStatusView(statusView);
    }

    /**
     * Like the other setters below, this needs a field that onCreateView assigns, so call it from
     * initView or later.
     */
    public void setTitleBarColor(int color) {
        titleBarContainer.setBackgroundColor(color);
    }

    public void addTitleBarView(View view) {
        titleBarContainer.addView(view);
    }

    public View getRootLayout() {
        return rootLayout;
    }


    public void setStatusBarWhenActionbarHideColor(int color) {
        statusBarWhenActionbarHide.setBackgroundColor(color);
    }


    @Override
    public StatusContainer getStatusViewContainer() {
        return statusView;
    }

    public abstract int getLayoutId();


    public void hideTitleBar() {
        titleBarContainer.setVisibility(View.GONE);
    }

    public void hideStatusBarWhenActionbarHide() {
        statusBarWhenActionbarHide.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_multifunctional, null);
        titleBarContainer = rootLayout.findViewById(R.id.ll_tittle_bar);
        // This is inflated before attachStatusView below, which hands contentView to the status
        // container.
        contentView = inflater.inflate(getLayoutId(), null);
        statusBar = rootLayout.findViewById(R.id.status_bar);
        statusBarWhenActionbarHide = rootLayout.findViewById(R.id.status_bar_when_actionbar_hide);
        attachStatusView(new StatusContainer(getContext()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4 版本及以上  透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);

            } else { //其他低版本设置半透明
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            //动态修改actionbar 的布局
            ViewGroup.LayoutParams lp = titleBarContainer.getLayoutParams();
            // The title bar height becomes the status bar height plus 48 dp so it reaches under
            // the transparent status bar: a 72 px status bar plus 48 dp at density 3 (144 px)
            // gives 216 px.
            lp.height = (DisplayUtils.getStatusBarHeight(getContext())
                    + DisplayUtils.dp2px(getContext(), 48.0F));
            // The height was changed on the existing params object, and that alone does not start
            // a new layout pass.
            titleBarContainer.requestLayout();
            //动态修改statusbar_when_actionbar_hide的高度
            ViewGroup.LayoutParams lp_hide = statusBar.getLayoutParams();
            lp_hide.height = DisplayUtils.getStatusBarHeight(getContext());
            // This is the params object read from statusBar, so both strips end up sharing it and
            // its status-bar height.
            statusBarWhenActionbarHide.setLayoutParams(lp_hide);
            statusBar.requestLayout();
        } else {
            // Below KitKat the window flags are left alone and the statusBar strip is hidden.
            statusBar.setVisibility(View.GONE);
        }

        // initView runs last, so subclasses can use the title bar, strips, root and status
        // container.
        this.initView(savedInstanceState);
        return rootLayout;
    }
}
