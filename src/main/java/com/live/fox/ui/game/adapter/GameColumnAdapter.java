/*
 * Binds each game column to a row that has its own inner RecyclerView, building a new grid layout
 * manager and item adapter each time the row is bound. The column's uiType sets the grid: 2 gives
 * one column of wide cards, 3 gives two columns of icon tiles, and any other value gives three.
 * Taps on items go back to the GameFragment1 passed in, which opens the game.
 */
package com.live.fox.ui.game.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Game tab list: one row per column, its title over a grid of the column's games. UI type 2 shows
 * one wide card a row (background, name, type and badges), the other types icon tiles. A tap on a
 * game opens it through the fragment.
 */
public class GameColumnAdapter extends BaseQuickAdapter<GameColumn, BaseViewHolder> {
    private final GameFragment1 fragment;

    public GameColumnAdapter(GameFragment1 fragment) {
        super(R.layout.item_game_column, new ArrayList<>());
        this.fragment = fragment;
    }

    public void setGameColumns(List<GameColumn> columns) {
        // Copied, so later changes to the caller's list don't alter the adapter's rows.
        setNewData(new ArrayList<>(columns));
    }

    @Override
    protected void convert(BaseViewHolder helper, GameColumn column) {
        helper.setText(R.id.tvColumnTitle, column.getTitle());
        RecyclerView rvItems = helper.getView(R.id.rvColumnGames);
        boolean wide = column.getUiType() == 2;
        // For example, uiType 2 gives 1 span, 3 gives 2 spans, and 1 or 0 gives 3 spans.
        rvItems.setLayoutManager(new GridLayoutManager(mContext, wide ? 1 : column.getUiType() == 3 ? 2 : 3));
        // A column without a list gets an empty one, so its grid shows no items.
        List<GameItem> games = column.getList() == null ? new ArrayList<>() : column.getList();
        BaseQuickAdapter<GameItem, BaseViewHolder> itemAdapter = wide
                ? new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_game_sports, games) {
            @Override
            protected void convert(BaseViewHolder holder, GameItem item) {
                holder.setText(R.id.tvName, item.getName());
                holder.setText(R.id.tvType, item.getNameI18N());
                holder.setGone(R.id.ivHot, item.getHotFlag() != 0);
                holder.setGone(R.id.ivOfficial, item.getOfficial() != 0);
                ImageLoader.loadDefaultPlaceholder(mContext, item.getBgUrl(), (ImageView) holder.getView(R.id.ivBg));
            }
        }
                : new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_game_pg, games) {
            @Override
            protected void convert(BaseViewHolder holder, GameItem item) {
                holder.setText(R.id.tvName, item.getName());
                ImageLoader.loadDefaultPlaceholder(mContext, item.getIcon(), (ImageView) holder.getView(R.id.ivIcon));
            }
        };
        // The lambda looks the game up in the same list the inner adapter shows, so the position
        // matches the tapped tile.
        itemAdapter.setOnItemClickListener((adapter, view, position) -> fragment.openGame(games.get(position)));
        rvItems.setAdapter(itemAdapter);
    }
}
