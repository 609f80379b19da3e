/*
 * Shows a bottom-sheet dialog where the user picks one of four stream quality options and, when
 * the "showType" argument is 1, a panel with memory and device statistics. onViewReady calls
 * initShowType, which sets up the panel and then calls setupHdList to build the option list from
 * the title saved in AppConfig. A title is saved as soon as its row is tapped, and each title maps
 * to a number (0, 720, 540 or 360) held in selectedHd. The commit button hands the title and
 * number to hdSelectListener. While the panel is shown, monitorTask refreshes it every 2 seconds
 * on handler3 until onDismiss removes it.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.HdEntity;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.device.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveHdFragment extends BaseFragment2 {
    ImageView ivClose;
    TextView tvDevice;
    TextView tvMemory;
    TextView tvFps;
    TextView tvCpu;
    TextView tvBps;
    RelativeLayout layInfo;
    RecyclerView rvHd;
    private List<String> devices = new ArrayList<>();
    private BaseQuickAdapter hdAdapter;
    private List<HdEntity> hdEntities = new ArrayList<>();
    /**
     * Number for the checked title: 0 for the auto option, then 720, 540 or 360 for the other
     * three; set both when the adapter binds the checked row and on each row click.
     */
    private int selectedHd;
    /**
     * Read from the arguments in initShowType; 1 shows the statistics panel, any other value hides
     * it.
     */
    private int showType = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    private Handler handler3 = new Handler();
    /**
     * Written to the panel only when fps is non-zero, together with bps.
     */
    private int fps;
    private int bps;
    /**
     * Localized title of the current choice; it is both the value stored by AppConfig.saveHd and
     * the key compared against the four string resources.
     */
    private String checkedTitle;
    /**
     * Posts itself again after each run, so it repeats every 2000 ms until onDismiss removes it
     * from handler3.
     */
    private Runnable monitorTask = new Runnable() {
        @Override
        public void run() {
            updateStats();
            handler3.postDelayed(this, 2000);
        }
    };
    LiveHdFragment.HdSelectListener hdSelectListener;

    /**
     * Reads the bytes received under the app's uid from TrafficStats and divides them by 1024 with
     * integer division, so 5000 bytes gives 4. UNSUPPORTED gives 0 instead of a negative count.
     * getActivity() must be non-null here.
     */
    private long getRxKilobytes() {
        long total;
        int appUid = getActivity().getApplicationInfo().uid;
        total = TrafficStats.getUidRxBytes(appUid);
        if (total == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        return total / 1024;
    }

    private void initShowType() {
        if (getArguments() != null) {
            showType = getArguments().getInt("showType", 0);
        }
        Log.e("showType", "==showType=>" + showType);
        if (showType == 1) {
            layInfo.setVisibility(View.VISIBLE);
            if (fps != 0) {
                tvFps.setText(fps + "");
                tvBps.setText(bps + "b/s");
            }
            // Fills the panel at once, because the first scheduled refresh only comes 2 seconds
            // after startMonitor.
            updateStats();
            startMonitor();
        } else {
            layInfo.setVisibility(View.GONE);
        }
        // Runs for every showType, so the option list is built whether or not the panel is
        // visible.
        setupHdList();
    }

    private void setupHdList() {
        Log.e("showType", "==getHd=>" + AppConfig.getHd());
        // On first use no title is saved, so the auto option is stored and one row starts checked.
        if (TextUtils.isEmpty(AppConfig.getHd())) {
            AppConfig.saveHd(getString(R.string.live_check_anto));
        }
        checkedTitle = AppConfig.getHd();
        // The four rows keep a fixed order. Each row is checked by exact string equality with the
        // saved title. If the saved title matches none of the four strings, no row is checked and
        // selectedHd keeps its value.
        HdEntity dynamicsEntity = new HdEntity();
        dynamicsEntity.setTitle(getString(R.string.live_check_anto));
        dynamicsEntity.setTips(getString(R.string.live_check_anto_tips));
        dynamicsEntity.setCheck(TextUtils.equals(checkedTitle, getString(R.string.live_check_anto)));
        hdEntities.add(dynamicsEntity);

        HdEntity dynamicsEntity1 = new HdEntity();
        dynamicsEntity1.setTitle(getString(R.string.live_check_cq));
        dynamicsEntity1.setTips(getString(R.string.live_check_cq_tips));
        dynamicsEntity1.setCheck(TextUtils.equals(checkedTitle, getString(R.string.live_check_cq)));
        hdEntities.add(dynamicsEntity1);

        HdEntity dynamicsEntity2 = new HdEntity();
        dynamicsEntity2.setTitle(getString(R.string.live_check_gq));
        dynamicsEntity2.setTips(getString(R.string.live_check_gq_tips));
        dynamicsEntity2.setCheck(TextUtils.equals(checkedTitle, getString(R.string.live_check_gq)));
        hdEntities.add(dynamicsEntity2);

        HdEntity dynamicsEntity3 = new HdEntity();
        dynamicsEntity3.setTitle(getString(R.string.live_check_lc));
        dynamicsEntity3.setTips(getString(R.string.live_check_lc_tips));
        dynamicsEntity3.setCheck(TextUtils.equals(checkedTitle, getString(R.string.live_check_lc)));
        hdEntities.add(dynamicsEntity3);

        hdAdapter = new BaseQuickAdapter<HdEntity, BaseViewHolder>(R.layout.item_live_hd, hdEntities) {
            @Override
            protected void convert(BaseViewHolder helper, HdEntity item) {
                helper.setText(R.id.tvStr, item.getTitle());
                helper.setText(R.id.tvTips, item.getTips());
                // Binding a checked row also sets selectedHd, so once the list is drawn selectedHd
                // matches the saved title without any click.
                if (item.isCheck()) {
                    helper.setBackgroundRes(R.id.relHd, R.drawable.shape_f5d6dc_round_8_empty_1);
                    helper.setTextColor(R.id.tvStr, getResources().getColor(R.color.colorFC708B));
                    helper.setTextColor(R.id.tvTips, getResources().getColor(R.color.colorFC708B60));
                    helper.setImageResource(R.id.ivTips, R.drawable.ic_hd_tips_r);

                    String title = item.getTitle();
                    if (TextUtils.equals(title, getString(R.string.live_check_anto))) {
                        selectedHd = 0;
                    } else if (TextUtils.equals(title, getString(R.string.live_check_cq))) {
                        selectedHd = 720;
                    } else if (TextUtils.equals(title, getString(R.string.live_check_gq))) {
                        selectedHd = 540;
                    } else if (TextUtils.equals(title, getString(R.string.live_check_lc))) {
                        selectedHd = 360;
                    }
                } else {
                    helper.setBackgroundRes(R.id.relHd, R.drawable.shape_white_round_8);
                    helper.setTextColor(R.id.tvStr, getResources().getColor(R.color.colorText));
                    helper.setTextColor(R.id.tvTips, getResources().getColor(R.color.colorText30));
                    helper.setImageResource(R.id.ivTips, R.drawable.ic_hd_tips_y);
                }
            }
        };
        rvHd.setAdapter(hdAdapter);
        // The method reference routes taps to onHdItemClick, which saves the choice and rebinds
        // the list.
        hdAdapter.setOnItemClickListener(this::onHdItemClick);
    }

    /**
     * Used heap is totalMemory minus freeMemory, shown in MiB with integer division. For example,
     * 52,428,800 bytes used of a 268,435,456-byte maximum gives "50M/256M".
     */
    private void updateStats() {
        // 内存占用
        Runtime runtime = Runtime.getRuntime();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long maxMemory = runtime.maxMemory();
        String memoryUsage = (usedMemory / (1024 * 1024)) + "M/" + (maxMemory / (1024 * 1024)) + "M";
        tvMemory.setText(memoryUsage);

        // 设备信息
        String deviceInfo = DensityUtils.getDeviceInfo();
        tvDevice.setText(deviceInfo);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_hd;
    }

    @Override
    protected void onViewReady() {
        initShowType();
    }

    /**
     * Sets the flag on every entry whose title equals the argument and clears it on all others, so
     * convert draws a single highlight.
     */
    private void updateCheckedState(String title) {
        for (HdEntity entity : hdEntities) {
            entity.setCheck(TextUtils.equals(entity.getTitle(), title));
        }
    }

    @Override
    public void onClick(View v) {
        // The choice is already saved on row click, so closing with ivClose keeps the new title in
        // AppConfig but does not call hdSelectListener.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvCommit:
                Log.e("LiveHd:", checkedTitle + "-----" + selectedHd);
                // Sends the title and number from the last click, or from the last checked row the
                // adapter bound.
                hdSelectListener.onHdSelected(checkedTitle, selectedHd);
                dismiss();
                break;
        }

    }

    /**
     * Maps the tapped title to its number the same way convert does, saves it, moves the checked
     * flag and calls notifyDataSetChanged. Every row is then rebound, which restyles the old and
     * new choices.
     */
    public void onHdItemClick(BaseQuickAdapter adapter, View view, int position) {
        checkedTitle = hdEntities.get(position).getTitle();
        if (TextUtils.equals(checkedTitle, getString(R.string.live_check_anto))) {
            selectedHd = 0;
        } else if (TextUtils.equals(checkedTitle, getString(R.string.live_check_cq))) {
            selectedHd = 720;
        } else if (TextUtils.equals(checkedTitle, getString(R.string.live_check_gq))) {
            selectedHd = 540;
        } else if (TextUtils.equals(checkedTitle, getString(R.string.live_check_lc))) {
            selectedHd = 360;
        }
        AppConfig.saveHd(checkedTitle);
        Log.e("showType", "==saveHd=>" + AppConfig.getHd());
        // 界面更新
        updateCheckedState(checkedTitle);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without this removal the self-posting monitorTask would keep writing to the panel views
        // every 2 seconds after the dialog closes.
        if (handler3 != null) {
            handler3.removeCallbacks(monitorTask);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager == null) return;
                Display d = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
                d.getMetrics(dm);
                android.view.WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }

    /**
     * Called on commit with the chosen title and its number (0, 720, 540 or 360).
     */
    public interface HdSelectListener {
        void onHdSelected(String select, int select1);
    }

    public void startMonitor() {
        long packetsPerSecond = getRxKilobytes();
        long lastTime = System.currentTimeMillis();
        // The first refresh runs 2 seconds after this call; monitorTask then reposts itself.
        handler3.postDelayed(monitorTask, 2000);
    }

}
