package com.live.fox.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ImageLoader;

import java.util.List;

/**
 * Game tab of the live room's game sheet: the lotteries the server offers (cp/gameListName) in a
 * grid bound to live_play_recycler_view. A tap opens the lottery's web game over the room through
 * GameDialogChildClickForwarder.
 */
public class GameDialogFragment extends BaseStatusFragment {

    RecyclerView rvCp;
    private long liveId;
    private BaseQuickAdapter<ChipsVO, BaseViewHolder> adapter;

    public static GameDialogFragment newInstance(long liveId) {
        GameDialogFragment fragment = new GameDialogFragment();
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    public void onGameItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ChipsVO chips = (ChipsVO) adapter.getItem(position);
        if (chips == null) {
            return;
        }
        GameWebDialog dialog = GameWebDialog.newInstance(liveId, chips, chips.getPlayMethod());
        if (!dialog.isAdded()) {
            dialog.show(getChildFragmentManager(), GameWebDialog.class.getSimpleName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cp;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void isVisibleInternal() {
        if (getArguments() != null) {
            liveId = getArguments().getLong("liveId", 0L);
        }
        rvCp.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new BaseQuickAdapter<ChipsVO, BaseViewHolder>(R.layout.adapter_cp_item) {
            @Override
            protected void convert(BaseViewHolder helper, ChipsVO item) {
                helper.setText(R.id.tvCp, item.getChinese());
                ImageLoader.loadDefaultImageWithError(getActivity(), item.getIcon(), (ImageView) helper.getView(R.id.ivShit));
                helper.addOnClickListener(R.id.llCp);
            }
        };
        rvCp.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new GameDialogChildClickForwarder(this));
        RetrofitManager.getInstance().create(HttpService.class).getCpList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<ChipsVO>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<ChipsVO>> root) {
                        if (isAdded() && root.getData() != null) {
                            adapter.setNewData(root.getData());
                        }
                    }
                });
    }
}
