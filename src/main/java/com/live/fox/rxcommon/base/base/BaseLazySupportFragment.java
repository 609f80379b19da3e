/*
 * Provides a DialogFragment base that frames a subclass layout with a title bar, a status bar
 * strip and a StatusContainer, and turns lifecycle events into lazy visibility callbacks.
 * onCreateView builds the frame, installs the content in the container and then calls initView.
 * onActivityCreated, setUserVisibleHint, onHiddenChanged, onResume and onPause all go through
 * setVisible. It records userVisible and runs onLazyLoad on the first visible transition of each
 * view. It then calls onVisible or onInvisible and forwards the change to child fragments of this
 * type. Permission results are reduced to the denied names for permissionListener.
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

public abstract class BaseLazySupportFragment extends androidx.fragment.app.DialogFragment implements StatusContainerProvider {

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
     * Only a result carrying this code with no denied permission counts as success.
     */
    private int requestCode = 2102;
    /**
     * Reset in onDestroyView, so each newly created view gets onLazyLoad on its first visible
     * transition.
     */
    private boolean firstLoad = true;
    /**
     * Hints are ignored while false; it is true only between onActivityCreated and onDestroyView.
     */
    private boolean activityCreated = false;
    private boolean userVisible = false;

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
        // Hints set before this point were only stored by super, so a shown, hinted fragment
        // becomes visible here.
        if (!isHidden() && getUserVisibleHint()) {
            setVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_multifunctional,null);
        // Inflated before setStatusView, which needs it as the container's custom view.
        contentView = inflater.inflate(getLayoutId(),null);
        titleBar = rootLayout.findViewById(R.id.ll_tittle_bar);
        statusBar = rootLayout.findViewById(R.id.status_bar);
        statusBarWhenActionbarHide = rootLayout.findViewById(R.id.status_bar_when_actionbar_hide);
        // Called before initView so a subclass can swap in its own container through
        // setStatusViewContainer.
        setStatusView(new StatusContainer(getContext()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            // Status bar height plus 48 dp, e.g. 72 px plus 144 px at 3x density gives 216 px.
            layoutParams.height = DisplayUtils.getStatusBarHeight(getContext()) + DisplayUtils.dp2px(getContext(), 48f);
            titleBar.requestLayout();

            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = DisplayUtils.getStatusBarHeight(getContext());
            // The strip shares statusBar's LayoutParams object, so both get the status bar height.
            statusBarWhenActionbarHide.setLayoutParams(params);
            statusBar.requestLayout();
        } else {
            statusBar.setVisibility(View.GONE);
        }
        initView(savedInstanceState);
        return rootLayout;
    }

    public void setStatusViewContainer(StatusContainer statusContainer){
        setStatusView(statusContainer);
    }

    /**
     * The old container is detached and cleared, and null is replaced by a fresh container. The
     * new container takes the leftover space through weight 1. It gets a DefaultStatusView when it
     * has none, then shows the content view.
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
        if (!hidden) {
            // Showing marks the fragment visible without checking the user-visible hint;
            // setVisible still refuses while a lazy parent is invisible.
            setVisible(true);
        } else {
            setVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userVisible && getUserVisibleHint()) {
            setVisible(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null when nothing was denied; a different request code therefore reaches the fail branch
        // with null.
        String[] deniedPermissions = filterDeniedPermissions(permissions, grantResults);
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
        // Before the first load the initial show comes from onActivityCreated or a hint; after a
        // pause this restores a shown, hinted fragment.
        if (!firstLoad) {
            if (!isHidden() && !userVisible && getUserVisibleHint()) {
                setVisible(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
     * Updates only direct children of this base type that are shown and hinted; deeper levels
     * follow through their own setVisible.
     */
    private void dispatchUserVisible(boolean visible) {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if(fragmentList.isEmpty()){
            return;
        }
        for(Fragment fragment : fragmentList){
            if(fragment instanceof BaseLazySupportFragment && !fragment.isHidden() && fragment.getUserVisibleHint()){
                ((BaseLazySupportFragment)fragment).setVisible(visible);
            }
        }
    }


    /**
     * Preserves result order, e.g. {granted, denied} for {A, B} gives {B}.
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

    private void setVisible(boolean visible) {
        // Showing is refused under an invisible lazy parent, while hiding always goes through.
        if (visible && isParentInvisible()) {
            return;
        }
        // Duplicate requests return here, so callbacks run only on transitions.
        if (userVisible == visible) {
            return;
        }
        // Updated before dispatching so children see this fragment as visible in
        // isParentInvisible.
        this.userVisible = visible;
        if (visible) {
            if (firstLoad) {
                firstLoad = false;
                onLazyLoad();
            }
            onVisible();
            dispatchUserVisible(true);
        } else {
            dispatchUserVisible(false);
            onInvisible();
        }
    }

    /**
     * Only a parent of this base type can block; any other parent, or none, gives false.
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseLazySupportFragment) {
            BaseLazySupportFragment BaseLazySupportFragment = (BaseLazySupportFragment) parentFragment;
            return !BaseLazySupportFragment.isVisibleInternal();
        }
        return false;
    }

    private boolean isVisibleInternal() {
        return userVisible;
    }

}
