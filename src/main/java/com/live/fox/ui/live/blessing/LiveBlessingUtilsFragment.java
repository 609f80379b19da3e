/*
 * Shows a bottom sheet where the user picks one value for a blessing setting, then hands that
 * value to LiveBlessingFragment. The "type" argument picks the source: 1, 2, 4 and 5 are string
 * lists from the config entity, each shown with a unit suffix, and 3 lists the config's join types
 * by their ChLan text. Tapping a row goes through ItemClickForwarder to onItemSelected, which
 * moves the highlight. Confirm passes the highlighted value to the parent's applyValue and closes.
 * setParentFragment must be called before Confirm is tapped.
 */
package com.live.fox.ui.live.blessing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.live.fox.R;
import com.live.fox.entity.BlessingConfigEntity;
import com.live.fox.rxcommon.base.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class LiveBlessingUtilsFragment extends BaseFragment2 {

    RecyclerView rvUtils;
    /**
     * Holds whichever of the two adapters populateList built; it is a raw type so that both fit.
     */
    private BaseQuickAdapter adapter;
    /**
     * Backs the string adapter only; the join-type adapter uses the config's own list, so this
     * stays empty for type 3.
     */
    private List<String> items = new ArrayList<>();
    private BlessingConfigEntity configEntity;
    private LiveBlessingFragment parentFragment;
    /**
     * Index of the highlighted row; it starts at 0, so Confirm without a tap takes the first
     * entry.
     */
    private int selectedPosition = 0;
    /**
     * configCode, default 10, is forwarded unchanged for string types; for type 3 the chosen join
     * type's own code is sent instead.
     */
    private int type, configCode = 10;

    private void setup() {
        populateList();
    }

    public static LiveBlessingUtilsFragment newInstance(int type, BlessingConfigEntity configEntity, int configCode) {
        LiveBlessingUtilsFragment f = new LiveBlessingUtilsFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putSerializable("configEntity", configEntity);
        b.putInt("configCode", configCode);
        f.setArguments(b);
        return f;
    }

    private void populateList() {
        configEntity = (BlessingConfigEntity) getArguments().getSerializable("configEntity");
        type = getArguments().getInt("type", 0);
        configCode = getArguments().getInt("configCode", 10);
        // Clearing first keeps a repeated call from appending duplicates; type 3 and any type
        // outside the switch leave the list empty.
        items.clear();
        switch (type) {
            case 1:
                items.addAll(configEntity.getAverageNums());
                break;
            case 2:
                items.addAll(configEntity.getPeopleNums());
                break;
            case 4:
                items.addAll(configEntity.getNumbers());
                break;
            case 5:
                items.addAll(configEntity.getCountdowns());
                break;
        }

        if (type != 3) {
            // Any type except 3, including unhandled ones, gets the string adapter.
            rvUtils.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_blessing_str_utils, items) {
                @Override
                protected void convert(BaseViewHolder holder, String itemString) {
                    // rank_coins is the fallback unit and the switch overrides it for types 2, 4
                    // and 5; for example, item "10" with type 5 shows as "10" followed by the
                    // minute string.
                    String unitString = getString(R.string.rank_coins);
                    switch (type) {
                        case 1:
                            unitString = getString(R.string.rank_coins);
                            break;
                        case 2:
                            unitString = getString(R.string.live_blessing_pre);
                            break;
                        case 4:
                            unitString = getString(R.string.phase_number);
                            break;
                        case 5:
                            unitString = getString(R.string.minute);
                            break;
                    }

                    holder.setText(R.id.tvContent, itemString + unitString);
                    // The colour depends on the row's current adapter position, so each rebind
                    // after notifyDataSetChanged recolours every row: #ff839b for the selected one
                    // and #333333 for the rest.
                    holder.setTextColor(R.id.tvContent, Color.parseColor(selectedPosition
                            == holder.getAdapterPosition() ? "#ff839b" : "#333333"));
                }
            });
        } else {
            rvUtils.setAdapter(adapter = new BaseQuickAdapter<BlessingConfigEntity.JoinTypesBean, BaseViewHolder>(
                    R.layout.item_blessing_str_utils, configEntity.getJoinTypes()) {
                @Override
                protected void convert(BaseViewHolder holder, BlessingConfigEntity.JoinTypesBean joinTypesBean) {
                    holder.setText(R.id.tvContent, joinTypesBean.getChLan());
                    holder.setTextColor(R.id.tvContent, Color.parseColor(selectedPosition
                            == holder.getAdapterPosition() ? "#ff839b" : "#333333"));
                }
            });
        }

        // Set after the branch because both branches assign adapter.
        adapter.setOnItemClickListener(new ItemClickForwarder(this));
    }

    /**
     * Rebinding every row, not just the old and new ones, is what moves the highlight.
     */
    public void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        this.adapter.notifyDataSetChanged();
    }

    public void setParentFragment(LiveBlessingFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_utils;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewReady() {
        setup();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // For string types the value is the item without its unit, sent with configCode.
                // For type 3 it is the join type's ChLan, sent with its code parsed as an int,
                // which throws NumberFormatException if the code is not numeric. selectedPosition
                // must exist in the list, so an empty list throws here.
                if (type != 3) {
                    parentFragment.applyValue(type, items.get(selectedPosition), configCode);
                } else {
                    parentFragment.applyValue(type, configEntity.getJoinTypes().get(selectedPosition).getChLan()
                            , Integer.parseInt(configEntity.getJoinTypes().get(selectedPosition).getCode()));
                }
                // Closes only after applyValue returns, so an exception there leaves the sheet
                // open.
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            dialog.setCanceledOnTouchOutside(true); // 点击Dialog外部可取消
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));// 设置Dialog背景颜色透明
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (null != wm) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    // Anchored to the bottom at full width and content height, unlike the centred
                    // status dialog.
                    wl.gravity = Gravity.BOTTOM;
                    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(wl);
                    //设置动画
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }
}
