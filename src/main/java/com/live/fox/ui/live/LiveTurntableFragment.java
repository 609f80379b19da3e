/*
 * Shows a prize wheel as a dialog. It reads a list of TurntableEntity from the arguments, sorts it
 * by rate and gives each entry a wheel order. It then builds a WheelSurfView config from the prize
 * names and sets the wheel's target to the entry flagged by isRes. When the spin ends, the
 * listener is notified and a two-tick RxJava countdown dismisses the dialog. onStart makes the
 * dialog window transparent, full width and centred.
 */
package com.live.fox.ui.live;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.live.fox.R;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.screen.DensityUtils;
import com.live.fox.view.rotate.listener.RotateListener;
import com.live.fox.view.wheel.view.WheelSurfView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LiveTurntableFragment extends BaseFragment2 {
    SVGAImageView svgaImageView;
    SVGAImageView ivGif;
    WheelSurfView wheelSurfView;
    private List<TurntableEntity> turntableEntities;

    private Disposable disposable;

    OnSpinEndListener spinEndListener;

    /**
     * 配置优先级
     */
    private void applyWinningRate() {
        int position = 1;
        for (TurntableEntity entity : turntableEntities) {
            entity.setRate(entity.isRes() ? 100 : 0);
            if (entity.isRes()) {
                position = entity.getOrder();
            }
        }
        wheelSurfView.setTargetPosition(position);
    }

    /**
     * 播放SVGA
     */
    private void playSvga(final SVGAImageView srcsvga, String fileName) {
        // Decodes the SVGA file from assets. On success it sets the video item and steps to frame
        // 0 with play set to true, so playback starts there. Decode errors are ignored.
        SVGAParser mSVGAParser = new SVGAParser(getActivity());
        mSVGAParser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (srcsvga != null) {
                    srcsvga.setVideoItem(videoItem);
                    srcsvga.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {
            }
        }, null);
    }

    public static LiveTurntableFragment newInstance(List<TurntableEntity> turntableEntities) {
        LiveTurntableFragment liveMoreFragment = new LiveTurntableFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable so it fits in a Bundle. initWheel reads it back under
        // the same key.
        bundle.putSerializable("turntableEntities", (Serializable) turntableEntities);
        liveMoreFragment.setArguments(bundle);
        return liveMoreFragment;
    }


    /**
     * Cancels any countdown still running, so repeated spin ends never stack dismissals.
     */
    private void startCountdown(int time) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // interval emits once per second and take(time) completes after time emissions. With time
        // 2, onComplete runs about two seconds later on the main thread and dismisses the dialog.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that the next startCountdown call can dispose this
                        // subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        dismiss();
                    }
                });
    }

    private void initWheel() {
        playSvga(ivGif, "svga_turn_btn.svga");
        playSvga(svgaImageView, "svga_turn.svga");
        turntableEntities = (List<TurntableEntity>) getArguments().getSerializable("turntableEntities");
        // The sort reads the rates from the arguments before applyWinningRate overwrites them with
        // 100 or 0.
        Collections.sort(turntableEntities, (first, second) -> first.getRate() - second.getRate());
        String[] mStrings = new String[turntableEntities.size()];
        for (int i = 0; i < turntableEntities.size(); i++) {
            // Index 0 gets order 1, index 1 gets the list size, and each later index i gets size -
            // i + 1. With five prizes, indexes 0 to 4 get orders 1, 5, 4, 3, 2. With two prizes
            // they get 1 and 2.
            switch (i) {
                case 0:
                    turntableEntities.get(i).setOrder(1);
                    break;
                case 1:
                    turntableEntities.get(i).setOrder(turntableEntities.size());
                    break;
                default:
                    turntableEntities.get(i).setOrder(turntableEntities.size() - i + 1);
                    break;
            }
            mStrings[i] = turntableEntities.get(i).getPropsName();
        }
        // Two colours alternate across four slots. Four copies of the same empty icon are decoded
        // to match that count.
        Integer[] mColors = new Integer[4];
        mColors[0] = Color.parseColor("#FFEFD5");
        mColors[1] = Color.parseColor("#FFFFFF");
        mColors[2] = Color.parseColor("#FFEFD5");
        mColors[3] = Color.parseColor("#FFFFFF");

        List<Bitmap> luckyBitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < mColors.length; i++) {
            luckyBitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_empty_turn));
        }
        List<Bitmap> bitmaps = WheelSurfView.prepareIcons(luckyBitmaps);

        int textSize = 0;
        int width = DensityUtils.getScreenWidth(getActivity());
        // Only exact widths match a case. A width of 1080 gives 60, 720 gives 40, and any other
        // width, such as 1440, gives 30.
        switch (width) {
            case 1080:
                textSize = 60;
                break;
            case 720:
                textSize = 40;
                break;
            default:
                textSize = 30;
        }
        WheelSurfView.Builder config = new WheelSurfView.Builder();
        config.setTexts(mStrings);
        config.setColors(mColors);
        config.setIcons(bitmaps);
        config.setBackgroundImage(R.drawable.icon_gift_zp_bg);
        config.setStartImage(R.drawable.icon_gift_zp_start);
        config.setTextSize((float) textSize);
        config.setTextColor(Color.parseColor("#6B36B5"));
        config.setRotateTime(200);
        config.setMinRotations(3);
        config.setType(1);
        // One segment per prize name, so the segment count follows the size of the argument list.
        config.setSegmentCount(mStrings.length);
        config.build();
        wheelSurfView.setConfig(config);
        wheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void onRotating(ValueAnimator valueAnimator) {

            }

            // Starts the two-second auto-dismiss countdown, then notifies spinEndListener.
            @Override
            public void onRotateEnd(int position, String prize) {
                startCountdown(2);
                spinEndListener.onSpinEnd();
            }
        });
        // Runs last because it reads the orders assigned above and needs wheelSurfView ready to
        // receive the target position.
        applyWinningRate();
    }


    public void setSpinEndListener(OnSpinEndListener spinEndListener) {
        this.spinEndListener = spinEndListener;
    }

    public interface OnSpinEndListener {
        void onSpinEnd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_turntable;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewReady() {
        initWheel();
    }

    @Override
    public void onClick(View v) {
        // ivClose is wired here by LiveTurntableFragment_ViewBinding.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops and clears the wheel's SVGA view when the dialog goes away.
        svgaImageView.stopAnimation();
        svgaImageView.clearAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // Window settings apply only when the dialog has a window and the fragment has an
            // activity with a WindowManager. The dialog gets a transparent background, closes on
            // outside touches, spans the full width at content height, is centred, and uses the
            // AnimCenter animation.
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.CENTER;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    //将属性设置给窗体
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.AnimCenter);
                }
            }
        }
    }
}
