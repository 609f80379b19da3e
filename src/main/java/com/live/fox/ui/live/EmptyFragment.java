/*
 * A fragment that can show a one-time animated hand hint over its layout. newInstance stores an
 * anchor entry and a type as arguments, and onViewBound calls initView, which reads the type,
 * makes a tap on the hint hide it, and calls reloadBalance for type 1. reloadBalance shows and
 * animates the hint only while AppConfig's show-hand flag is set, then clears that flag, so later
 * calls leave the hint hidden.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.HandAnimator;

public class EmptyFragment extends BaseStatusFragment {

    /**
     * Read from the "type" argument in initView; only the value 1 triggers the hint there.
     */
    private int type;

    public static EmptyFragment newInstance(LiveListV2Entity.ListDataVosBean anchor, int type) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchor);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Public, so it can run before the views are bound; the null check on layHand makes that call
     * a no-op.
     */
    public void reloadBalance() {
        Log.e("---showHand--", "showHand empty" + AppConfig.isShowHand());
        if (layHand == null) {
            return;
        }
        // Hidden first so the hint stays gone whenever the flag is off.
        layHand.setVisibility(View.GONE);
        if (AppConfig.isShowHand()){
            layHand.setVisibility(View.VISIBLE);
            // The hand moves left and the trail image shrinks horizontally, both looping with a
            // 1500 ms argument.
            HandAnimator.getInstance().loopMoveLeft(ivHand, 1500L);
            HandAnimator.getInstance().loopShrinkX(ivLocus, 1500L);
            // Clearing the flag means the hint plays once until something sets it again.
            AppConfig.setShowHand(false);
        }
    }

    ImageView ivLocus;
    ImageView ivHand;
    RelativeLayout layHand;
    @Override
    public int getLayoutId() {
        return R.layout.view_framelayout;
    }

    public void initView(View rootView) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            LiveListV2Entity.ListDataVosBean data = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("anchor");
        }
        // Tapping the hint only hides it; the animations are not stopped here.
        layHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layHand.setVisibility(View.GONE);

            }
        });
        // Other types never show the hint from initView.
        if (type == 1){
            reloadBalance();
        }

    }

    @Override
    protected void onViewBound() {
        initView(getRootLayout());
    }

    @Override
    protected void loadData() {
    }
}
