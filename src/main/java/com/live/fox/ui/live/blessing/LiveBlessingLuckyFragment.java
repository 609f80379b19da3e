/*
 * Shows a centered dialog that lists the winners of one luck bag, chosen by the config and detail
 * ids given to newInstance. onViewReady reads the ids, attaches a row adapter to rvLucky and
 * requests the winner list. A non-empty answer fills the count text and the list; an empty or null
 * one shows the empty layout. Each row shows an avatar, a masked nickname and the gold awarded.
 */
package com.live.fox.ui.live.blessing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BlessingLuckList;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.ImageLoader;

import java.util.List;

public class LiveBlessingLuckyFragment extends BaseFragment2 {

    TextView tvNums;
    RecyclerView rvLucky;
    /**
     * Created in setupAdapter before the request goes out, so the callback always finds it set.
     */
    private BaseQuickAdapter adapter;
    private String giftLuckBagConfigId;
    private String giftLuckBagDetailId;

    /**
     * Left empty; loading starts from onViewReady through loadData3.
     */
    @Override
    protected void loadData() {

    }
    private void loadData3() {
        readArguments();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blessing_lucky;
    }

    @Override
    protected void onViewReady() {
        loadData3();
    }


    private void setupAdapter() {
        // Each BlessingLuckList entry becomes one item_blessing_luck_pre row.
        rvLucky.setAdapter(adapter = new BaseQuickAdapter<BlessingLuckList, BaseViewHolder>(R.layout.item_blessing_luck_pre) {
            @Override
            protected void convert(BaseViewHolder helper, BlessingLuckList json) {
                ImageView ivHead = helper.getView(R.id.ivHead);
                // Loads the avatar as a round image cached under a folder built from the uid, so
                // uid 42 gives "live/42/". The next line loads the same avatar into the same view
                // again.
                ImageLoader.loadCachedRoundImage(requireActivity(),"live/" + json.getUid() + "/" ,
                                json.getAvatar(),
                                R.color.transparent, R.color.transparent,
                                R.drawable.fbs_defalt_logo, ivHead);
                ImageLoader.loadImageDefault(getActivity(), json.getAvatar(), ivHead);
                // Shows only the first character followed by an asterisk, so "Nick" becomes "N*".
                // The nickname must be non-null and non-empty, or substring throws.
                helper.setText(R.id.tvName, json.getNickname().substring(0, 1) + "*");
                // The amount is joined directly to the coin label with no space between.
                helper.setText(R.id.tvCoin, json.getAwardGold() + getString(R.string.rank_coins));
            }
        });
    }

    /**
     * The ids travel as plain strings under the keys that readArguments reads.
     */
    public static LiveBlessingLuckyFragment newInstance(String configId, String detailId) {
        LiveBlessingLuckyFragment fragment = new LiveBlessingLuckyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("giftLuckBagConfigId", configId);
        bundle.putString("giftLuckBagDetailId", detailId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order matters: the adapter must exist before loadLuckList sends the request whose
     * callback writes to it.
     */
    private void readArguments() {
        giftLuckBagConfigId  = getArguments().getString("giftLuckBagConfigId");
        giftLuckBagDetailId = getArguments().getString("giftLuckBagDetailId");
        setupAdapter();
        loadLuckList(giftLuckBagConfigId, giftLuckBagDetailId);
    }

    /**
     * The count shown is the list size, so 3 winners format the total string with "3". The empty
     * view is attached with rvLucky's parent as its container. Non-zero codes are ignored without
     * a message.
     */
    public void loadLuckList(String giftLuckBagConfigId, String giftLuckBagDetailId) {
        AnchorCardApi.getInstance().getLuckBagUserList(giftLuckBagConfigId, giftLuckBagDetailId, new ResultCallback<List<BlessingLuckList>> () {
            @Override
            public void onResult(int code, String message, List<BlessingLuckList> data) {
                // A dialog closed before the answer is no longer attached: the answer is dropped.
                if (code == 0 && isAdded()) {
                    if (data != null && data.size() > 0) {
                        // 更新 tvNums TextView 的文本
                        tvNums.setText(String.format(getString(R.string.live_blessing_total_pre), String.valueOf(data.size())));
                        adapter.setNewData(data);
                    } else {
                        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvLucky.getParent());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Centers the window at the screen width minus 90 dp, leaving 45 dp on each side. On a 1080 px
     * screen at density 3 that is 1080 - 270 = 810 px. It also sets content height, a transparent
     * background and closing on an outside touch.
     */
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
                Activity activity = getActivity();
                WindowManager windowManager = activity.getWindowManager();

                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.CENTER;   //设置重力
                    wl.width = com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(requireContext()) - com.luck.picture.lib.tools.ScreenUtils.dip2px(requireContext(), 90.0F);
                    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(wl);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

}
