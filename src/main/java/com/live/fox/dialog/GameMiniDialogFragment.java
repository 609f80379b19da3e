/*
 * Shows a four-column grid of mini games, fetched from the network, for one live room. onViewBound
 * reads liveId, sets up the grid and the adapter, then starts the request. A successful response
 * fills the adapter, or shows an empty view when no games come back. A tap on an item's llCp view
 * opens a MiniGameWebDialogFragment for that game and room, and a tap within one second of the
 * last accepted tap is ignored.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.entity.MiniGameEntity;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.density.DensityUtils;

import java.util.List;

public class GameMiniDialogFragment extends BaseStatusFragment {
    /**
     * Stays 0 when the fragment has no arguments or the key is absent.
     */
    private long liveId;
    /**
     * Starts at 0, so the first tap always passes the one-second check.
     */
    private long lastClickTime;

    RecyclerView rvCp;
    private BaseQuickAdapter<MiniGameEntity, BaseViewHolder> adapter;

    public static GameMiniDialogFragment newInstance(long liveId) {
        GameMiniDialogFragment cpFragment = new GameMiniDialogFragment();
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        cpFragment.setArguments(args);
        return cpFragment;
    }

    void loadGameList() {
        RetrofitManager.getInstance().create(HttpService.class).getConfigMiniGameAllList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<MiniGameEntity>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<MiniGameEntity>> t) {
                        // The response can arrive after the fragment is detached; returning early
                        // avoids touching the adapter and views of a fragment that is no longer
                        // shown.
                        if (!isAdded()) {
                            return;
                        }
                        if (t.getData() != null && t.getData().size() > 0) {
                            adapter.setNewData(t.getData());
                        } else {
                            // A null or empty list shows the empty layout, placed under rvCp's
                            // parent, instead of grid items.
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvCp.getParent());
                        }
                    }
                });
    }

    //region item监听
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only accepted taps move lastClickTime. If the last accepted tap was at 5000 ms, a tap at
        // 5800 ms is ignored (the gap of 800 is not over 1000), and a tap at 6001 ms opens the
        // game.
        long clickTime = System.currentTimeMillis();
        if ((clickTime - lastClickTime) > 1000) {
            lastClickTime = clickTime;
        } else {
            return;
        }
        List<MiniGameEntity> list = adapter.getData();
        MiniGameEntity entity = list.get(position);
        // Builds a fresh dialog for each accepted tap. showNow commits it right away under this
        // fragment's child fragment manager, tagged with the class's simple name.
        MiniGameWebDialogFragment miniGameWebDialogFragment = MiniGameWebDialogFragment.newInstance(liveId, entity);
        if (!miniGameWebDialogFragment.isAdded()) {
            miniGameWebDialogFragment.showNow(getChildFragmentManager(), MiniGameWebDialogFragment.class.getSimpleName());
        }
    }
    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cp;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewBound() {
        if (getArguments() != null) {
            liveId = getArguments().getLong("liveId", 0L);
        }
        // Four columns per row; the 8 dp decoration below adds the spacing between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvCp.setLayoutManager(gridLayoutManager);
        adapter = new BaseQuickAdapter<MiniGameEntity, BaseViewHolder>(R.layout.adapter_cp_item) {
            @Override
            protected void convert(BaseViewHolder helper, MiniGameEntity o) {
                helper.getAdapterPosition();
                TextView tvCp = helper.getView(R.id.tvCp);
                tvCp.setText(o.getGameName());

                ImageLoader.loadDefaultImageWithError(getActivity(), o.getGameIcon(), (ImageView) helper.getView(R.id.ivShit));
                // Only clicks on llCp are reported, and they go to onItemChildClick through the
                // listener set below.
                helper.addOnClickListener(R.id.llCp);
            }
        };
        rvCp.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(requireActivity(), 8.0F)));
        rvCp.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Runs after the adapter is attached, because onSuccess writes to the adapter.
        loadGameList();
    }
}
