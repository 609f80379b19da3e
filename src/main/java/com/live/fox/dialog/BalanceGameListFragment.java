/*
 * Shows a list of game balance entries, anchored to the bottom of the screen, and reports the one
 * the user taps. newInstance puts the list into the arguments Bundle, onViewReady reads it back
 * into gameList, and loadData builds an adapter over that same list. A tap rewrites each entry's
 * check flag, tells the listener, refreshes the rows and closes the dialog. The cancel view closes
 * it as well, and so does a MessageEvent of type 1. The rvList field is filled by the matching
 * _ViewBinding class.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.density.DensityUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceGameListFragment extends BaseFragment2 {

    RecyclerView rvList;
    private List<GameBalanceEntity> gameList;
    private BaseQuickAdapter adapter;

    public static BalanceGameListFragment newInstance(List<GameBalanceEntity> gameBalanceEntities) {
        BalanceGameListFragment pvGameFragment = new BalanceGameListFragment();
        Bundle args = new Bundle();
        // The cast needs a list class that implements Serializable, such as ArrayList; any other
        // list throws ClassCastException here.
        args.putSerializable("balanceEntities", (Serializable) gameBalanceEntities);
        pvGameFragment.setArguments(args);
        return pvGameFragment;
    }


    /**
     * Marks as checked every entry whose name equals the tapped entry's name and clears all
     * others. With names A, B, A, a tap on position 2 checks positions 0 and 2. A listener must be
     * set before any tap, or the call to it throws NullPointerException.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (GameBalanceEntity entity : gameList) {
            entity.setCheck(TextUtils.equals(entity.getGameName(), gameList.get(position).getGameName()));
        }
        // The listener runs before the refresh and the dismiss, so it gets the entry while the
        // dialog is still showing.
        listener.onGameSelected(position, gameList.get(position));
        adapter.notifyDataSetChanged();
        dismiss();
    }

    /**
     * Set only through setOnGameSelectListener; onItemClick uses it without a null check.
     */
    OnGameSelectListener listener;

    public void setOnGameSelectListener(OnGameSelectListener listener) {
        this.listener = listener;
    }

    public interface OnGameSelectListener {
        void onGameSelected(int pos, GameBalanceEntity entity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_balance_game;
    }

    @Override
    protected void onViewReady() {
        // Reads back, under the same key, the list stored by newInstance. The cast is unchecked,
        // so a wrong element type only fails later, when an element is used as a
        // GameBalanceEntity.
        gameList = (List<GameBalanceEntity>) getArguments().getSerializable("balanceEntities");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only events of type 1 close the dialog; events of every other type are ignored here.
        if (messageEvent.getType()==1){
            dismiss();
        }
    }



    /**
     * Sizes and places the window each time the dialog starts: transparent background, full width,
     * 300 dp tall, pinned to the bottom, with a slide style animation. A touch outside the window
     * cancels the dialog.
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
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = Gravity.BOTTOM;
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attributes.height = DensityUtils.dp2px(requireContext(), 300.0F);
                    window.setAttributes(attributes);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    @Override
    protected void loadData() {


        // The adapter wraps gameList itself rather than a copy, so the check flags changed in
        // onItemClick appear after notifyDataSetChanged.
        rvList.setAdapter(adapter = new BaseQuickAdapter<GameBalanceEntity, BaseViewHolder>(R.layout.item_game_balance_list, gameList) {
            @Override
            protected void convert(BaseViewHolder helper, GameBalanceEntity gameBalanceEntity) {
                helper.setText(R.id.tvName, gameBalanceEntity.getGameName());
                // In this adapter library, setGone shows the view when the flag is true and hides
                // it otherwise, so only checked entries show the tick.
                helper.setGone(R.id.ivCheck, gameBalanceEntity.isCheck());
            }
        });
        adapter.setOnItemClickListener(this::onItemClick);

    }


}
