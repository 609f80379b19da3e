/*
 * Shows a dialog pinned to the top of the screen that cycles through a queue of anchor invites,
 * one every five seconds. The head of inviteEntities is the invite on display: showCurrentInvite
 * renders index 0, and both a tap and the countdown's completion remove index 0. When the
 * countdown finishes and invites remain, the dialog is shown again through the manager given to
 * setInviteData and the next invite gets a fresh countdown; otherwise it dismisses. Every
 * dismissal disposes the running countdown in onDismiss.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.entity.AnchorInviteEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.Dimens;
import com.live.fox.utils.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopNotifyFragment extends BaseFragment2 {

    ShapeableImageView ivAnchor;
    TextView tvName;
    TextView tvConent;
    private Disposable disposable;
    /**
     * Queue of pending invites. It is replaced by the arguments list in onViewReady or by
     * setInviteData, which keeps the caller's list object rather than copying it.
     */
    private List<AnchorInviteEntity> inviteEntities = new ArrayList<>();
    private FragmentManager fragmentManager;

    public static TopNotifyFragment newInstance(List<AnchorInviteEntity> entity) {
        TopNotifyFragment temp = new TopNotifyFragment();
        Bundle bundle = new Bundle();
        // The cast needs the list's runtime class to be Serializable; otherwise it throws
        // ClassCastException here.
        bundle.putSerializable("inviteEntity", (Serializable) entity);
        temp.setArguments(bundle);
        return temp;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_top_notify;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relInvite:
                if (inviteEntities!=null) {
                    ((PlayLiveActivity) requireActivity()).handleAnchorInvite(inviteEntities.get(0));
                    inviteEntities.remove(0);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onViewReady() {
        if (getArguments()!=null) {
            inviteEntities = (List<AnchorInviteEntity>) getArguments().getSerializable("inviteEntity");
            showCurrentInvite();
        }
    }

    @Override
    protected void loadData() {
        startCountdown(5);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // Sizes the window: gravity TOP, 60dp tall and 24dp narrower than the screen. For
            // example, on a 1080px-wide screen where 24dp converts to 72px, the width is 1008px.
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager m = getActivity().getWindowManager();
                if (m != null) {
                    m.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.gravity = Gravity.TOP;
                    p.width = Dimens.DensityUtils.getScreenWidth(requireActivity()) - Dimens.DensityUtils.dp2px(requireActivity(), 24.0F);
                    p.height = Dimens.DensityUtils.dp2px(requireContext(), 60.0F);
                    window.setAttributes(p);
                    window.setWindowAnimations(R.style.ActionTopDialogAnimation);
                }
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // onComplete calls show on this same instance, so it is first removed in its own
            // transaction. An exception from either step is only printed, which leaves the dialog
            // unshown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Type 1 closes the dialog, and through onDismiss that also stops the countdown.
        if (event.getType()==1) {
            dismiss();
        }
    }

    /**
     * 开启倒计时
     *
     * @param second 倒计时秒数
     */
    private void startCountdown(int second) {
        //重置计数、停止任务
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Emits once per second and completes after second ticks, so startCountdown(5) reaches
        // onComplete about five seconds after subscribing. observeOn runs onComplete on the main
        // thread, where it touches views and the dialog.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(second)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is saved so a later startCountdown or onDismiss can
                        // cancel it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The invite that stayed up for the whole countdown is dropped, and the
                        // next entry becomes index 0.
                        inviteEntities.remove(0);
                        if (inviteEntities.size()>0) {
                            // Order matters: show reattaches the dialog, showCurrentInvite fills
                            // its views with the new head, and then a new five-second countdown
                            // starts.
                            show(fragmentManager, "invite");
                            showCurrentInvite();
                            startCountdown(5);
                        } else {
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal path ends here, so a pending countdown is cancelled before it can fire
        // onComplete on a dismissed dialog.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void setInviteData(FragmentManager mFragmentManager, List<AnchorInviteEntity> inviteEntity) {
        this.inviteEntities = inviteEntity;
        this.fragmentManager = mFragmentManager;
    }

    private void showCurrentInvite() {
        // Reads index 0 three times, so the queue must be non-empty whenever this runs.
        ImageLoader.loadDefaultImageWithError(requireActivity(), inviteEntities.get(0).getAvatar(), ivAnchor);
        tvName.setText(inviteEntities.get(0).getAnchorNickname());
        tvConent.setText(inviteEntities.get(0).getBroadCastMessage());
    }
}
