/*
 * Builds the lottery grid once the view is bound. onViewBound reads liveId from the arguments that
 * newInstance wrote, sets up a four-column grid with its adapter, registers
 * GameDialogChildClickForwarder and then requests the game list. The server response fills the
 * adapter. A tap passes a one-second debounce in onGameItemChildClick, and gameDialog then turns
 * the tapped game's name into a dialog shown on the activity's fragment manager.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.density.DensityUtils;

import java.util.List;

/**
 * The lottery tab of the in-room game menu (GameTabDialogFragment), beside the mini-game tab: a
 * four-column grid of the room's games. A tap opens, for the liveId, the game dialog that the
 * game's name calls for.
 */
public class GameDialogFragment extends BaseStatusFragment {
    /**
     * Stays 0 when the fragment has no arguments, and getLong also gives 0 when the key is absent.
     */
    private long liveId;
    /**
     * Time of the last accepted tap in milliseconds. It starts at 0, so the first tap always
     * passes the debounce.
     */
    private long lastClickTime;

    /**
     * It must be bound to the layout's list before onViewBound runs, because both onViewBound and
     * the empty-list branch dereference it.
     */
    RecyclerView rvCp;
    private BaseQuickAdapter<ChipsVO, BaseViewHolder> adapter;

    /**
     * liveId travels in the argument bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static GameDialogFragment newInstance(long liveId) {
        GameDialogFragment fragment = new GameDialogFragment();
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onViewBound after the adapter is set, because onSuccess writes into the adapter.
     */
    void loadGameList() {
        RetrofitManager.getInstance().create(HttpService.class).getCpList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<ChipsVO>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<ChipsVO>> t) {
                        // The response can arrive after the fragment is detached; returning early
                        // leaves that fragment's views untouched.
                        if (!isAdded()) {
                            return;
                        }
                        // A null or empty list only attaches view_empty to the grid's parent. Data
                        // set by an earlier call is not cleared.
                        if (t.getData() != null && t.getData().size() > 0) {
                            adapter.setNewData(t.getData());
                        } else {
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvCp.getParent());
                        }
                    }
                });
    }

    /** The game dialog of a lottery, by its name as the draw list (KjFragment2) names them. */
    static DialogFragment gameDialog(ChipsVO game, long liveId) {
        // Names are matched exactly and case-sensitively. For example, "pk10" opens
        // ResultFragment, while an unlisted name such as "abc" falls to the web dialog. A null
        // name throws NullPointerException, since a switch on a String dereferences it.
        switch (game.getName()) {
            case "jsks":
            case "jsks5":
            case "tz":
            case "gxks":
            case "jx11":
            case "js11":
                return OneMinuteGameDialog.newInstance(game, liveId);
            case "xyft":
            case "272":
                return LuckyAirshipDialog.newInstance(game, liveId);
            case "yncp30s":
            case "223":
                return YnGameDialog.newInstance(game, liveId);
            case "pk10":
            case "race1m":
            case "xyft10":
            case "txssc":
            case "yflhc":
            case "yuxx":
                return ResultFragment.newInstance(game, liveId);
            default:
                // Every name not listed above opens the web dialog, which also gets the game's
                // play method.
                return GameWebDialog.newInstance(liveId, game, game.getPlayMethod());
        }
    }

    /**
     * A tap is accepted only if it comes more than 1000 ms after the last accepted one. With
     * lastClickTime at 5000, a tap at 5800 (800 ms) is dropped, while a tap at 6001 (1001 ms) is
     * taken and becomes the new reference. A tap exactly 1000 ms later is dropped, and dropped
     * taps never move the reference.
     */
    public void onGameItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        long clickTime = System.currentTimeMillis();
        if ((clickTime - lastClickTime) > 1000) {
            lastClickTime = clickTime;
        } else {
            return;
        }
        ChipsVO game = (ChipsVO) adapter.getData().get(position);
        // The tag is the dialog's simple class name, so games that share a dialog class, such as
        // "jsks" and "tz", show under the same tag.
        DialogFragment dialog = gameDialog(game, liveId);
        dialog.show(requireActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cp;
    }

    /**
     * Nothing loads here; the list is requested at the end of onViewBound.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewBound() {
        if (getArguments() != null) {
            liveId = getArguments().getLong("liveId", 0L);
        }
        rvCp.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new BaseQuickAdapter<ChipsVO, BaseViewHolder>(R.layout.adapter_cp_item) {
            @Override
            protected void convert(BaseViewHolder helper, ChipsVO o) {
                ((TextView) helper.getView(R.id.tvCp)).setText(o.getChinese());
                ImageLoader.loadDefaultImageWithError(getActivity(), o.getIcon(), (ImageView) helper.getView(R.id.ivShit));
                // Only the llCp view is registered, so only taps on it reach the child-click
                // listener.
                helper.addOnClickListener(R.id.llCp);
            }
        };
        // An 8 dp gap is converted to pixels for the device's density.
        rvCp.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(requireActivity(), 8.0F)));
        rvCp.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new GameDialogChildClickForwarder(this));
        loadGameList();
    }
}
