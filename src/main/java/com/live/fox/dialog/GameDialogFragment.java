package com.live.fox.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.rxcommon.base.base.BaseFragment2;

/**
 * Base of the game list shown as a dialog over the live screens (shown under this class's simple
 * name as tag): its list is bound to live_play_recycler_view, and the list's child clicks come
 * back through GameDialogChildClickForwarder.
 */
public abstract class GameDialogFragment extends BaseFragment2 {

    RecyclerView rvCp;

    public abstract void onGameItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
