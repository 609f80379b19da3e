/*
 * Shows a level-up congratulation with an icon and a message ending in the new level, in an anchor
 * or a user variant. setData stores the level and variant and redraws at once only while isShowing
 * is set. Otherwise onViewCreated picks the values up by calling initViews and then updateTip.
 * While the view exists the dialog listens on the default EventBus, and an event of type 1 closes
 * it, as does the cancel button.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.flyco.roundview.RoundTextView;
import com.live.fox.R;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对话框
 */
public class LevelUpDialog extends DialogFragment implements View.OnClickListener {

    TextView tipView;
    ImageView icon;
    int level;
    boolean isAnchor;
    /**
     * Set true in onViewCreated and false in dismiss; setData uses it to know whether the views
     * exist to be updated.
     */
    public boolean isShowing = false;

    public static LevelUpDialog newInstance() {
        LevelUpDialog dialog = new LevelUpDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    public void setData(int level, boolean isAnchor) {
        this.level = level;
        this.isAnchor = isAnchor;
        if (isShowing) updateTip();
    }

    public void initViews(View root) {
        // Paired with the unregister in onDestroyView; initViews runs from onViewCreated, once for
        // each created view.
        EventBus.getDefault().register(this);
        icon = root.findViewById(R.id.iv_);
        tipView = root.findViewById(R.id.tv_leveltip);
        RoundTextView confirmView = root.findViewById(R.id.tv_cancel);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void updateTip() {
        Activity activity = getActivity();
        if (activity == null) return;
        if (isAnchor) {
            icon.setImageResource(R.drawable.levelup_anchor_ic);
            // The level is appended to the localized prefix, e.g. level 5 gives the prefix
            // followed by "5".
            tipView.setText(activity.getString(R.string.congratGrading) + level);
        } else {
            icon.setImageResource(R.drawable.levelup_user_ic);
            tipView.setText(getContext().getString(R.string.congratGrad) + level);
        }
    }

    @Override
    public void dismiss() {
        // Cleared before super.dismiss so that a later setData only stores values and does not
        // touch views being torn down.
        isShowing = false;
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        //防止快速点击
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    public LevelUpDialog() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        View root = inflater.inflate(R.layout.dialog_levelup, container, false);

        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN; only type 1 closes the dialog,
        // and any other type is ignored.
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        isShowing = true;
        initViews(view);
        updateTip();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before showing it again; an exception from
            // either step is printed and swallowed, so a failed show leaves the dialog hidden
            // instead of crashing.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
