/*
 * newInstance stores the text in the arguments, and onCreateView shows it and starts an
 * eight-second ValueAnimator. Each frame goes through PiaopingAnimatorListener to
 * onAnimatorUpdate, which shifts the root view and removes the fragment at the end. onDestroyView
 * detaches and cancels the animator first.
 */
package com.live.fox.ui.live;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.live.fox.R;

import butterknife.ButterKnife;

/**
 * A floating screen message: the text runs across the room from right to left, then the fragment
 * removes itself.
 */
public class PiaopingFragment extends Fragment {
    TextView mContentView;
    ImageView iv_ppdh;
    private View root;
    private ValueAnimator animator;

    public static PiaopingFragment newInstance(String content) {
        PiaopingFragment fragment = new PiaopingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_piaoping, container, false);
        ButterKnife.bind(this, root);
        mContentView.setText(requireArguments().getString("content"));
        // Multiplied by the width, 1 to -1 starts the view one width to the right and ends it one
        // width to the left.
        animator = ValueAnimator.ofFloat(1f, -1f);
        animator.setDuration(8000);
        animator.addUpdateListener(new PiaopingAnimatorListener(this));
        animator.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        super.onDestroyView();
    }

    public void onAnimatorUpdate(ValueAnimator animator) {
        float f = (float) animator.getAnimatedValue();
        // Before the first layout the width is 0, so the screen width is used; at 0.5 on a 1080 px
        // screen the view sits 540 px right.
        int width = root.getWidth() > 0 ? root.getWidth() : getResources().getDisplayMetrics().widthPixels;
        root.setTranslationX(f * width);
        // isAdded keeps a detached fragment from being removed again.
        if (animator.getAnimatedFraction() >= 1f && isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
