/*
 * Shows one vertical page of games from the GameColumn passed as the serializable "data" argument.
 * initViews reads that column before initList builds the list. Each row shows a background image,
 * a localized type label and a name, plus official and hot badges driven by the item's flags.
 * GameChildFragment_ViewBinding fills rvGame before it is used.
 */
package com.live.fox.ui.game;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.rxcommon.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>子游戏栏位分页</p>
 */
public class GameChildFragment extends BaseFragment {

    RecyclerView rvGame;

    private List<GameItem> items = new ArrayList<>();
    private GameColumn column;

    @Override
    public int getLayoutId() {
        return R.layout.game_child_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // getArguments() must be set; a missing "data" key leaves column null, so initList sets
        // only the layout manager and no adapter.
        this.column = (GameColumn) getArguments().getSerializable("data");
        initList();
    }

    /** 初始化画面 */
    public void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvGame.setLayoutManager(manager);
        if (column == null) {
            return;
        }
        // The adapter uses the column's own list directly, not a copy.
        items = column.getList();
        rvGame.setAdapter(new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_game_sports, items) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                ImageView iv = helper.getView(R.id.ivBg);
                helper.setText(R.id.tvType, item.getNameI18N());
                helper.setText(R.id.tvName, item.getName());
                // If the background URL fails to load, the default banner drawable is shown.
                Glide.with(getActivity())
                        .load(item.getBgUrl())
                        .error(com.live.fox.R.drawable.img_default_banner)
                        .into(iv);
                // setGone(id, false) hides the badge, so official 0 hides it and any other value
                // shows it; ivHot below follows the same rule with getHotFlag.
                if (item.getOfficial() == 0) {
                    helper.setGone(R.id.ivOfficial, false);
                } else {
                    helper.setGone(R.id.ivOfficial, true);
                }

                if (item.getHotFlag() == 0) {
                    helper.setGone(R.id.ivHot, false);
                } else {
                    helper.setGone(R.id.ivHot, true);
                }
            }
        });
    }
}
