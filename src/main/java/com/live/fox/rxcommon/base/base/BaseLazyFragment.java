/*
 * Provides a base fragment that wraps a subclass layout under a shared title bar and status bar
 * strip, and reports lazy visibility changes to subclasses. onCreateView inflates the frame,
 * places the subclass view inside a StatusContainer and only then calls initView. The lifecycle
 * and hint callbacks all funnel into setVisible, which keeps userVisible in step and runs
 * onLazyLoad once per created view. It then calls onVisible or onInvisible and passes the change
 * to child fragments of this type. Permission results are reduced to the denied names and reported
 * to permissionListener.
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

public abstract class BaseLazyFragment extends Fragment implements StatusContainerProvider  {

    private LinearLayout rootLayout;
    protected View statusBar;
    private LinearLayout titleBar;
    private View statusBarWhenActionbarHide;
    private StatusContainer statusView;
    private View contentView;
    public abstract void initView(Bundle savedInstanceState);
    public abstract int getLayoutId();
    private PermissionListener permissionListener;
    /**
     * Compared with the code delivered to onRequestPermissionsResult; success needs this match and
     * no denied permission.
     */
    private int requestCode = 2102;
    /**
     * True until the first visible transition of the current view; onDestroyView sets it back so a
     * recreated view gets onLazyLoad again.
     */
    private boolean firstLoad = true;
    /**
     * Set in onActivityCreated and cleared in onDestroyView; setUserVisibleHint changes nothing
     * while it is false.
     */
    private boolean activityCreated = false;
    /**
     * The state last applied by setVisible; child fragments read it through isVisibleInternal
     * before they may become visible.
     */
    private boolean userVisible = false;

    /**
     * Runs once per created view, just before its first onVisible.
     */
    public void onLazyLoad() {
        //Nothing
    }

    public void onInvisible() {
        //Nothing
    }

    public void onVisible() {
        //Nothing
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // Hints that arrived earlier were only stored by super, so the first visible check for a
        // shown, hinted fragment happens here.
        if (!isHidden() && getUserVisibleHint()) {
            setVisible(true);
        }
    }
    
    /**
     * Only on API 23 and above; this replaces every other system UI flag, and a failure such as
     * the null activity of a detached fragment is printed and ignored.
     */
    public void setFullScreenLayout() {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_multifunctional,null);
        // Must be inflated before setStatusView, which installs it as the container's custom view.
        contentView = inflater.inflate(getLayoutId(),null);
        titleBar = rootLayout.findViewById(R.id.ll_tittle_bar);
        statusBar = rootLayout.findViewById(R.id.status_bar);
        statusBarWhenActionbarHide = rootLayout.findViewById(R.id.status_bar_when_actionbar_hide);
        // Runs before initView, so a subclass may replace the container from initView through
        // setStatusViewContainer.
        setStatusView(new StatusContainer(getContext()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The title bar grows to cover the status bar, e.g. a 72 px status bar plus 48 dp at
            // 3x density (144 px) gives 216 px.
            titleBar.getLayoutParams().height = DisplayUtils.getStatusBarHeight(getContext()) +
                    DisplayUtils.dp2px(getContext(), 48f);
            titleBar.requestLayout();

            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = DisplayUtils.getStatusBarHeight(getContext());
            // The strip receives the same LayoutParams instance as statusBar, so both take the
            // status bar height and a later change to that object affects both.
            statusBarWhenActionbarHide.setLayoutParams(params);
            statusBar.requestLayout();
        } else {
            // Below KitKat the window does not draw under the status bar, so the spacer is
            // removed.
            statusBar.setVisibility(View.GONE);
        }
        initView(savedInstanceState);
        return rootLayout;
    }

    public void setStatusViewContainer(StatusContainer statusContainer){
        setStatusView(statusContainer);
    }

    /**
     * Any previous container is detached and cleared, and a null argument gets a fresh one. The
     * new container is appended with zero height and weight 1 to take the space the bars leave. A
     * container without its own status view gets a DefaultStatusView before the content is shown.
     */
    private void setStatusView(StatusContainer statusContainer) {
        if (statusView != null){
            rootLayout.removeView(statusView.getContainer());
            statusView.clearContainers();
            statusView = null;
        }
        if (statusContainer == null) {
            statusView = new StatusContainer(getContext());
        } else {
            this.statusView = statusContainer;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        rootLayout.addView(statusView.getContainer(),layoutParams);
        if (statusView.getStatusView() == null){
            DefaultStatusView defaultStatusView = new DefaultStatusView(getContext());
            statusView.setStatusView(defaultStatusView);
        }
        statusView.setCustomView(contentView);
        statusView.showCustomView();
    }

    public void setTitleBarColor(int color){
        titleBar.setBackgroundColor(color);
    }

    public void addTitleBarView(View view){
        titleBar.addView(view);
    }

    public void hideTitleBar(){
        titleBar.setVisibility(View.GONE);
    }

    public void hideStatusBarWhenActionbarHide(){
        statusBarWhenActionbarHide.setVisibility(View.GONE);
    }

    public void showStatusBarWhenActionbarHide(){
        statusBarWhenActionbarHide.setVisibility(View.VISIBLE);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public View getContentView() {
        return contentView;
    }

    public void setStatusBarWhenActionbarHideColor(int color){
        statusBarWhenActionbarHide.setBackgroundColor(color);
    }

    @Override
    public StatusContainer getStatusViewContainer() {
        return statusView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activityCreated = false;
        firstLoad = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Also reached through a shown parent (the fragment manager passes the change down to
        // every child): a pager page that is not the current one stays invisible.
        if (!hidden) {
            if (getUserVisibleHint()) {
                setVisible(true);
            }
        } else {
            setVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment currently marked visible and hinted reports onInvisible when paused.
        if (userVisible && getUserVisibleHint()) {
            setVisible(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null when every result was granted, including an empty result array.
        String[] deniedPermissions = filterDeniedPermissions(permissions, grantResults);
        // A mismatched request code also reaches the fail branch, with null when nothing was
        // denied.
        if (requestCode == this.requestCode
                && deniedPermissions == null) {
            permissionListener.requestPermissionSuccess();
        } else {
            permissionListener.requestPermissionFail(deniedPermissions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first load, since the first visible transition comes from
        // onActivityCreated or a hint; after a pause this restores visibility for a shown, hinted
        // fragment.
        if (!firstLoad) {
            if (!isHidden() && !userVisible && getUserVisibleHint()) {
                setVisible(true);
            }
        }
    }

    /**
     * Only on API 23 and above; a failure is printed and ignored.
     */
    public void setLightStatusBarMode(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                View decorView = getActivity().getWindow().getDecorView();
                decorView.getSystemUiVisibility();
                // Replaces the current flags with a light status bar over a full-screen layout
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers may set hints before the activity exists; super stores them and onActivityCreated
        // reads them later.
        if (!activityCreated) {
            return;
        }
        if (isVisibleToUser) {
            if (!userVisible) {
                setVisible(true);
            }
        } else {
            if (userVisible) {
                setVisible(false);
            }
        }
    }

    /**
     * Only direct children of this base type that are shown and hinted are updated; each one
     * recurses into its own children through setVisible.
     */
    private void dispatchUserVisible(boolean visible) {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if(fragmentList.isEmpty()){
            return;
        }
        for(Fragment fragment : fragmentList){
            if(fragment instanceof BaseLazyFragment && !fragment.isHidden() && fragment.getUserVisibleHint()){
                ((BaseLazyFragment)fragment).setVisible(visible);
            }
        }
    }


    /**
     * Keeps the order of grantResults, e.g. results {granted, denied, denied} for {A, B, C} give
     * {B, C}.
     */
    private String[] filterDeniedPermissions(String[] permissions, int[] grantResults) {
        List<Integer> indexs = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                indexs.add(i);
            }
        }
        if (indexs.size() == 0) {
            return null;
        }
        String[] deniedPermissions = new String[indexs.size()];
        for (int i = 0; i < indexs.size(); i++) {
            deniedPermissions[i] = permissions[indexs.get(i)];
        }
        return deniedPermissions;
    }

    /**
     * Repeated calls with the current state return early, so callbacks fire only on real
     * transitions.
     */
    private void setVisible(boolean visible) {
        // Only showing is blocked by an invisible lazy parent; hiding always proceeds.
        if (visible && isParentInvisible()) {
            return;
        }
        if (userVisible == visible) {
            return;
        }
        // Set before dispatch so children checking isParentInvisible see this fragment as visible.
        this.userVisible = visible;
        if (visible) {
            if (firstLoad) {
                firstLoad = false;
                onLazyLoad();
            }
            onVisible();
            dispatchUserVisible(true);
        } else {
            // Children are hidden before this fragment's own onInvisible runs.
            dispatchUserVisible(false);
            onInvisible();
        }
    }

    /**
     * False when there is no parent or the parent is not this base type, so such fragments are
     * never blocked.
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseLazyFragment) {
            BaseLazyFragment LazyFragment = (BaseLazyFragment) parentFragment;
            return !LazyFragment.isVisibleInternal();
        }
        return false;
    }

    private boolean isVisibleInternal() {
        return userVisible;
    }

}
