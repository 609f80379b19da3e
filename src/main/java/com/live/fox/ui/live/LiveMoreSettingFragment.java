/*
 * Shows a bottom sheet listing room setting entries and reacts to taps on them. newInstance stores
 * the anchor in the arguments; onViewReady reads it back, fills settings and attaches an adapter
 * that renders that same list. A tap on the task entry dismisses the sheet and opens a web page
 * whose URL carries the session token, user id, device details, language and status bar height,
 * passing the anchor along. A tap on types 1 to 5 dismisses and reports the type to the registered
 * listener. onStart places the dialog window along the bottom edge at full width.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.RoomSettingEntity;
import com.live.fox.language.LocaleUtils;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.DisplayUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class LiveMoreSettingFragment extends BaseFragment2 implements View.OnClickListener {

    RecyclerView rvRoomSetting;

    /**
     * Backing list shared by reference with the adapter, so a row position in onItemClick indexes
     * straight into it.
     */
    private List<RoomSettingEntity> settings = new ArrayList<>();
    private BaseQuickAdapter adapter;

    private LiveListV2Entity.ListDataVosBean anchor;

    /**
     * Receives the type number, 1 to 5, of a tapped entry after the sheet has been dismissed.
     */
    public interface OnSettingClickListener {
        void onSettingSelected(int type);
    }

    /**
     * May stay null; onItemClick checks it before each callback, so taps then only dismiss.
     */
    OnSettingClickListener listener;

    /**
     * The type values 1 to 6 set here are the keys onItemClick switches on, so changing one needs
     * a matching change there.
     */
    private void initSettings() {
        RoomSettingEntity share = new RoomSettingEntity();
        share.setName(getString(R.string.share));
        share.setIcon(R.drawable.live_more_share);
        share.setType(1);

        RoomSettingEntity small = new RoomSettingEntity();
        small.setName(getString(R.string.live_more_samll));
        small.setIcon(R.drawable.live_more_sx);
        small.setType(2);

        RoomSettingEntity sound = new RoomSettingEntity();
        sound.setName(getString(R.string.live_more_gift_sound));
        sound.setIcon(R.drawable.live_more_sound);
        sound.setType(3);

        RoomSettingEntity noInterest = new RoomSettingEntity();
        noInterest.setName(getString(R.string.live_more_not_interested));
        noInterest.setIcon(R.drawable.live_more_nothicnk);
        noInterest.setType(4);


        RoomSettingEntity hd = new RoomSettingEntity();
        hd.setName(getString(R.string.live_more_hd));
        hd.setIcon(R.drawable.live_more_hd);
        hd.setType(5);

        RoomSettingEntity task = new RoomSettingEntity();
        task.setName(getString(R.string.live_more_task));
        task.setIcon(R.drawable.ic_live_rwzx);
        task.setType(6);

        // only the task entry is shown
        settings.add(task);

    }

    private void initRecyclerView() {
        rvRoomSetting.setAdapter(adapter = new BaseQuickAdapter<RoomSettingEntity, BaseViewHolder>(R.layout.item_live_room_setting, settings) {

            @Override
            protected void convert(BaseViewHolder helper, RoomSettingEntity item) {
                // Runs for each bound row: the icon and name come from the entry, the name colour
                // from getColor, and the name view is marked selected on every bind.
                helper.setImageResource(R.id.ivIocn, item.getIcon());
                helper.setText(R.id.tvName, item.getName());
                helper.setTextColor(R.id.tvName, item.getColor());
                helper.getView(R.id.tvName).setSelected(true);
            }
        });
        adapter.setOnItemClickListener(new LiveMoreSettingItemClickListener(this));
    }

    /**
     * The anchor travels in the fragment arguments under the key "anchor", so it is kept when the
     * fragment is recreated; putSerializable needs it to be Serializable.
     */
    public static LiveMoreSettingFragment newInstance(LiveListV2Entity.ListDataVosBean anchor) {
        LiveMoreSettingFragment liveMoreSettingFragment = new LiveMoreSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchor);
        liveMoreSettingFragment.setArguments(bundle);
        return liveMoreSettingFragment;
    }

    @Override
    protected void onViewReady() {
        // Without arguments the anchor stays null and is passed as null to the web page in
        // onItemClick.
        if (getArguments() != null) {
            anchor = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("anchor");
        }
        initSettings();
        initRecyclerView();
    }


    /**
     * Runs the per-type action for the tapped row; a tap that ClickThrottle reports as fast is
     * dropped before anything happens, including the refresh at the end.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (settings.get(position).getType()) {
            case 6:
                dismiss();
                String baseUrl = AppConfig.getWebBaseUrl();
                String token = AppConfig.getToken();
                long uid = UserManager.getUser().getUid();
                int client = AppConfig3.osType;
                String deviceId = DeviceUtils.getAndroidId(CommonApp.getInstance());
                // safeTop is the status bar height passed through px2dp for this activity; for
                // example a frame top of 72 px is converted from 72, while a frame top of 0 falls
                // back to 60 px before conversion.
                String url = baseUrl + "/task?"
                        + "token=" + token
                        + "&device=android"
                        + "&uid=" + uid
                        + "&os=" + client
                        + "&udid=" + deviceId
                        + "&lang=" + LocaleUtils.getLanguageCode()
                        + "&safeTop=" + DisplayUtils.px2dp(requireActivity(), getStatusBarHeight());
                WebViewActivity.startWebViewWithBean(getActivity(), "", url, anchor);
                break;
            case 4:
                dismiss();
                if (listener != null) {
                    listener.onSettingSelected(4);
                }
                break;
            case 1:
                dismiss();
                if (listener != null) {
                    listener.onSettingSelected(1);
                }
                break;
            case 2:
                dismiss();
                if (listener != null) {
                    listener.onSettingSelected(2);
                }
                break;
            case 3:
                dismiss();
                if (listener != null) {
                    listener.onSettingSelected(3);
                }
                break;
            case 5:
                dismiss();
                if (listener != null) {
                    listener.onSettingSelected(5);
                }
                break;
        }
        // Runs for every tap that is not throttled, including a type that matches no case.
        this.adapter.notifyDataSetChanged();
    }

    public void setOnSettingClickListener(OnSettingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_setting;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background and outside-touch cancelling are applied before the activity
        // checks, so an early return keeps those but skips the bottom placement, sizing and
        // animation.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity with full width and content height makes the dialog sit as a sheet
            // along the screen's lower edge.
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    /**
     * Uses the top of the window's visible display frame as the status bar height in pixels; for
     * instance a top of 72 returns 72, while 0 returns 60.
     */
    public int getStatusBarHeight() {
        Rect frame = new Rect();
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int height = frame.top;
        //获取失败时，给个默认值
        return height != 0 ? height : 60;
    }

}
