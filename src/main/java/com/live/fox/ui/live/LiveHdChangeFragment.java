/*
 * Shows a centered dialog for choosing a live stream quality, builds the choice list from the
 * quality saved in AppConfig, and reports the pick to an OnHdSelectedListener as a title plus a
 * height (0 for auto, 720, 540 or 360). onViewReady starts the flow: beginCountdown sets
 * countdownActive, setupList fills hdList and the adapter, then startCountdown ticks for ten
 * seconds. A tap on a row saves that title and rechecks the list. Confirm reports at once, Ignore
 * just closes, and if the countdown ends while still active it reports the current choice itself.
 * onDismiss clears countdownActive and disposes the timer.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.HdEntity;
import com.live.fox.rxcommon.base.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LiveHdChangeFragment extends BaseFragment2 {

    /**
     * Filled by the view binding and given its adapter in setupList.
     */
    RecyclerView rvHd;
    TextView tvConfirm;

    private BaseQuickAdapter hdAdapter;
    private List<HdEntity> hdList= new ArrayList<>();
    private String selectedTitle;
    /**
     * Height sent with the title: 0 for auto, 720, 540 or 360; set both in onItemClick and
     * whenever the adapter binds a checked row.
     */
    private int selectedHd1;
    /**
     * Called without a null check on Confirm and at the countdown's end, so it must be set before
     * either happens.
     */
    OnHdSelectedListener listener;
    private Disposable countdownDisposable;
    public boolean countdownActive = false; // Whether the countdown may update the button and auto-confirm

    public interface OnHdSelectedListener {
        void onHdSelected(String title, int height);
    }

    // Method to begin countdown
    private void beginCountdown() {
        // Set before the list is built so the first tick can already update the button text.
        countdownActive = true;
        setupList();
    }

    private void setupList() {
        // With nothing saved, auto is stored first, so the comparisons below work against auto.
        if (TextUtils.isEmpty(AppConfig.getLiveHd())) {
            AppConfig.setLiveHd(getString(R.string.live_check_anto));
        }
        selectedTitle = AppConfig.getLiveHd();

        // Always add the first item (live_check_anto), checked
        HdEntity entity = new HdEntity();
        entity.setTitle(getString(R.string.live_check_anto));
        entity.setTips(getString(R.string.live_check_anto_tips));
        entity.setCheck(true);
        hdList.add(entity);

        // Add the live_check_gq and live_check_lc items if the saved title is live_check_cq
        if (TextUtils.equals(selectedTitle, getString(R.string.live_check_cq))) {
            HdEntity entity1 = new HdEntity();
            entity1.setTitle(getString(R.string.live_check_gq));
            entity1.setTips(getString(R.string.live_check_gq_tips));
            entity1.setCheck(false);
            hdList.add(entity1);

            HdEntity entity2 = new HdEntity();
            entity2.setTitle(getString(R.string.live_check_lc));
            entity2.setTips(getString(R.string.live_check_lc_tips));
            entity2.setCheck(false);
            hdList.add(entity2);
        }

        // Add the live_check_lc item if the saved title is live_check_gq
        if (TextUtils.equals(selectedTitle, getString(R.string.live_check_gq))) {
            HdEntity entity1 = new HdEntity();
            entity1.setTitle(getString(R.string.live_check_lc));
            entity1.setTips(getString(R.string.live_check_lc_tips));
            entity1.setCheck(false);
            hdList.add(entity1);
        }

        // Until a row is tapped, the confirmed choice is the checked first item
        selectedTitle = entity.getTitle();
        // Binding the checked row also sets selectedHd1 from its title, so the first bind of the
        // checked auto row leaves selectedHd1 at 0.
        rvHd.setAdapter(hdAdapter = new BaseQuickAdapter<HdEntity, BaseViewHolder>(R.layout.item_live_hd_change, hdList) {
            @Override
            protected void convert(BaseViewHolder helper, HdEntity item) {
                helper.setText(R.id.tvStr, item.getTitle());
                if (item.isCheck()) {
                    helper.setBackgroundRes(R.id.relHd, R.drawable.shape_f5d6dc_round_8_empty_1);
                    helper.setTextColor(R.id.tvStr, getResources().getColor(R.color.colorFC708B));
                    helper.setImageResource(R.id.ivStatus, R.drawable.ic_choose_s);
                    String title = item.getTitle();
                    // A title matching none of the four strings leaves selectedHd1 unchanged.
                    if (TextUtils.equals(title, getString(R.string.live_check_anto)))
                        selectedHd1 = 0;
                    else if (TextUtils.equals(title, getString(R.string.live_check_cq)))
                        selectedHd1 = 720;
                    else if (TextUtils.equals(title, getString(R.string.live_check_gq)))
                        selectedHd1 = 540;
                    else if (TextUtils.equals(title, getString(R.string.live_check_lc)))
                        selectedHd1 = 360;
                } else {
                    helper.setBackgroundRes(R.id.relHd, R.drawable.shape_corners_8_f9f9f9);
                    helper.setTextColor(R.id.tvStr, getResources().getColor(R.color.colorText));
                    helper.setImageResource(R.id.ivStatus, R.drawable.ic_choose_n);
                }
            }
        });
        hdAdapter.setOnItemClickListener(this::onItemClick);
        // Started last, once the list and adapter are in place for an auto-confirm.
        startCountdown();
    }


    // Method to update the checked state of the items based on the selected title
    private void updateCheckedState(String selectedTitle) {
        // Every row whose title equals the chosen one is checked and all others are cleared.
        for (HdEntity entity : hdList) {
            entity.setCheck(TextUtils.equals(entity.getTitle(), selectedTitle));
        }
    }
    private void startCountdown() {
        // Any earlier timer is disposed first so two countdowns never drive the same button.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // interval emits 0 through 9, one per second, so the label reads 10s down to 1s and
        // onComplete fires about ten seconds after subscribing; observeOn moves the ticks to the
        // main thread because they touch views.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("----statistics-----", "onNext=====>" + (10L - aLong));
                        if (countdownActive && tvConfirm != null) { // Check flag and null
                            tvConfirm.setText(String.format("%s(%ss)", getString(R.string.check_hd), 10L - aLong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Auto-confirm reports whatever choice stands at that moment: the tapped
                        // row, or auto with 0 if nothing was tapped.
                        if (countdownActive && tvConfirm != null) { // Check flag and null
                            listener.onHdSelected(selectedTitle, selectedHd1);
                            dismiss();
                        }
                    }
                });
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Resolves the tapped row to its title and height (tapping the lc row gives 360), then
        // saves the title so the next opening builds its list from it; the countdown keeps running
        // and can still confirm the new choice.
        selectedTitle = hdList.get(position).getTitle();
        if (TextUtils.equals(selectedTitle, getString(R.string.live_check_anto)))
            selectedHd1 = 0;
        else if (TextUtils.equals(selectedTitle, getString(R.string.live_check_cq)))
            selectedHd1 = 720;
        else if (TextUtils.equals(selectedTitle, getString(R.string.live_check_gq)))
            selectedHd1 = 540;
        else if (TextUtils.equals(selectedTitle, getString(R.string.live_check_lc)))
            selectedHd1 = 360;

        AppConfig.setLiveHd(selectedTitle);
        Log.e("showType","==saveHd=>"+AppConfig.getLiveHd());
        updateCheckedState(selectedTitle);
        // A full refresh restyles every row, and rebinding the newly checked row sets selectedHd1
        // again in convert.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_hd_change;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewReady() {
        beginCountdown(); // Begin countdown here
    }

    @Override
    public void onClick(View v) {
        // Ids other than Confirm and Ignore fall through with no effect.
        switch (v.getId()) {
            case R.id.tvConfirm: {
                Log.e("LiveHd:",selectedTitle+"-----"+selectedHd1);
                // Reports before closing; the dismiss then runs onDismiss, which stops the timer.
                listener.onHdSelected(selectedTitle, selectedHd1);
                dismiss();
                break;
            }
            case R.id.tvIgnore: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        countdownActive = false; // Stop countdown when dialog is dismissed
        // Disposing ends the interval, so onComplete cannot fire for a closed dialog.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() must be non-null here, since getWindow is called on it directly.
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // This animation is replaced below by ActionSheetDialogAnimation whenever the
            // activity's window manager is available.
            attributes.windowAnimations = R.style.DialogDefault;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(displayMetrics);
                    // getAttributes returns the same params object as above, so setAttributes
                    // applies these changes together with the earlier ones.
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // Full width
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // Height based on content

                    window.setAttributes(layoutParams);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }
}
