/*
 * Shows a game hall with two tabs: every game under a `parentId`/`type` pair, and the current
 * user's collected games under the same pair. `initView` reads the launch extras, then
 * `setupViews` wires clicks, the two adapters and pull-to-refresh. `onResume` fetches both lists,
 * and each tab holds its own backing list that the adapter renders directly. Toggling a game's
 * collected state sends an add or delete request; on success it flips the local flag, redraws the
 * given adapter and re-fetches both lists so the two tabs agree.
 */
package com.live.fox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api.AdvertRequest;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GameItem;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.AppConfig3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameHallActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filter values from the launching Intent; they default to 0 when missing and are sent with
     * every list and collection request.
     */
    private int parentId;
    private int type;
    private String title;

    TextView tvTitle, tvAll, tvAllNums, tvCollo, tvColloNums;

    RecyclerView rvCollo, rvAll;
    SmartRefreshLayout refreshLayout;

    /**
     * Each adapter is constructed over the matching list field below, so the click handlers can
     * index that list with the adapter position.
     */
    private BaseQuickAdapter allAdapter;
    private BaseQuickAdapter collectionAdapter;


    /**
     * Backing lists are refilled in place (clear, then addAll) instead of being replaced, so the
     * adapters keep rendering the same list objects.
     */
    private List<GameItem> allGames = new ArrayList<>();
    private List<GameItem> collectedGames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_hall;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitleBar();
        initStatusBar();
        StatusBarUtils.setStatusBarMode(this, false);
        // The extras must be read before `setupViews`, which puts `title` into `tvTitle`.
        title = getIntent().getStringExtra("title");
        parentId = getIntent().getIntExtra("parentId", 0);
        type = getIntent().getIntExtra("type", 0);

        setupViews();
    }


    /**
     * 设置视图点击事件和 Adapter
     */
    private void setupViews() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivSearch).setOnClickListener(this);
        findViewById(R.id.relAll).setOnClickListener(this);
        findViewById(R.id.relCollo).setOnClickListener(this);

        // `tvTitle` has to be bound by this point; otherwise `setText` throws a
        // NullPointerException.
        tvTitle.setText(title);

        setupAdapters();

        // Pull-to-refresh goes through `onRefreshData`, which reloads only the tab that is
        // currently visible.
        refreshLayout.setOnRefreshListener(this::onRefreshData);
    }

    /**
     * 初始化各个适配器
     */
    private void setupAdapters() {
        // The "all" tab shows the collect icon according to each item's flag; only a value of 1
        // counts as collected.
        rvAll.setAdapter(allAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_new_game, allGames) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                ImageLoader.loadDefaultPlaceholder(GameHallActivity.this, item.getIcon(), helper.getView(R.id.ivGame));
                ImageView mIvCollection = helper.getView(R.id.ivCollection);
                helper.addOnClickListener(R.id.ivCollection);
                // The icon state comes from the item's own flag, so
                // `addCollection`/`removeCollection` can flip the flag and redraw without
                // reloading first.
                mIvCollection.setImageResource(item.getCollectFlag() == 1 ? R.drawable.icon_game_collo_on : R.drawable.icon_game_collo_off);
                helper.setGone(R.id.ivHot, item.getHotFlag() == 1);
                TextView mTvName = helper.getView(R.id.tvName);
                mTvName.setText(item.getName());
                // A TextView must be selected for its marquee to scroll; -1 makes the scrolling
                // repeat without end.
                mTvName.setSelected(true);
                mTvName.setMarqueeRepeatLimit(-1);
            }
        });

        // Every item in this list is collected, so the icon below is always the "on" drawable,
        // whatever the item's flag says.
        rvCollo.setAdapter(collectionAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_new_game, collectedGames) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                ImageLoader.loadDefaultPlaceholder(GameHallActivity.this, item.getIcon(), helper.getView(R.id.ivGame));
                ImageView mIvCollection = helper.getView(R.id.ivCollection);
                helper.addOnClickListener(R.id.ivCollection);
                mIvCollection.setImageResource(R.drawable.icon_game_collo_on);
                helper.setGone(R.id.ivHot, item.getHotFlag() == 1);
                TextView mTvName = helper.getView(R.id.tvName);
                mTvName.setText(item.getName());
                mTvName.setSelected(true);
                mTvName.setMarqueeRepeatLimit(-1);
            }
        });

        // Tapping a row opens the game; tapping its `ivCollection` child goes to the toggle
        // handlers.
        allAdapter.setOnItemClickListener(this::openGameFromList);
        allAdapter.setOnItemChildClickListener(this::onAllCollectionClick);
        collectionAdapter.setOnItemClickListener(this::openGameFromCollection);
        collectionAdapter.setOnItemChildClickListener(this::onCollectionRemoveClick);
    }

    public static void start(Activity activity, String name, int parentId, int type) {
        // The flag is set before the Intent is built, so it is already true by the time this
        // screen starts.
        AppConfig3.gameHallOpened = true;
        Intent intent = new Intent(activity, GameHallActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("parentId", parentId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    // ========================= 业务逻辑模块 ========================= //

    /**
     * 加载收藏列表
     */
    private void loadCollectList() {
        HashMap<String, Object> parames = new HashMap<>();
        parames.put("parentId", parentId);
        parames.put("type", type);
        parames.put("uid", UserManager.getUser().getUid()  );
        RetrofitManager.getInstance().create(HttpService.class).getGameCollectList(RequestBodyUtils.getBody(parames))
                .compose(new HttpTransformer<List<GameItem>>(this)).subscribe(new HttpObserver<List<GameItem>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<GameItem>> xBaseResponse) {
                        // The refresh indicator is stopped on both success and error, so a pull on
                        // the collection tab never stays spinning.
                        refreshLayout.finishRefresh();
                        if (xBaseResponse != null && xBaseResponse.getData() != null) {
                            collectedGames.clear();
                            collectedGames.addAll(xBaseResponse.getData());
                            tvColloNums.setVisibility(View.VISIBLE);
                            // The badge is capped, e.g. 7 items shows "7", while 120 items shows
                            // "99+".
                            tvColloNums.setText((collectedGames.size() > 99 ? "99+" : "" + collectedGames.size()));
                            // `setNewData` receives the same list the adapter already holds, so it
                            // mainly triggers a redraw.
                            collectionAdapter.setNewData(collectedGames);
                            // The empty view is attached only when the server returns zero items;
                            // a null response body leaves the list and badge unchanged.
                            if (collectedGames.size() == 0) {
                                collectionAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvCollo.getParent());
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        refreshLayout.finishRefresh();
                        tvColloNums.setVisibility(View.GONE);
                        collectionAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvCollo.getParent());
                    }
                });
    }

    /**
     * 加载游戏列表
     */
    private void loadGameList() {
        AdvertRequest.getInstance().getGameList(parentId, type, new ResultCallback<List<GameItem>>() {

            @Override
            public void onResult(int code, String msg, List<GameItem> entity) {
                if (entity != null) {
                    LogUtils.log("getGameListV2 : " + new Gson().toJson(entity));
                }
                // This also stops a refresh that was started from the collection tab, because
                // `onResume` and the toggle handlers call both loaders.
                refreshLayout.finishRefresh();
                // A non-zero code or a null list counts as failure: the badge is hidden and the
                // empty view shown, but the old `allGames` contents stay in place.
                if (code == 0 && entity != null) {
                    allGames.clear();
                    allGames.addAll(entity);
                    tvAllNums.setVisibility(View.VISIBLE);
                    tvAllNums.setText((allGames.size() > 99 ? "99+" : "" + allGames.size()));
                    allAdapter.setNewData(allGames);
                    if (allGames.size() == 0) {
                        allAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvAll.getParent());
                    }
                } else {
                    tvAllNums.setVisibility(View.GONE);
                    allAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvAll.getParent());
                }
            }
        });
    }


    private void addCollection(GameItem gameItem, BaseQuickAdapter allAdapter) {
        HashMap<String, Object> parames = new HashMap<>();
        parames.put("gameId", gameItem.getGameId());
        parames.put("gameType", type);
        parames.put("parentId", parentId);
        parames.put("uid", UserManager.getUser().getUid());
        RetrofitManager.getInstance().create(HttpService.class).collectionAddGame(RequestBodyUtils.getBody(parames)).compose(new HttpTransformer<String>(this)).subscribe(new HttpObserver<String>(this) {
            @Override
            public void onSuccess(RxRoot<String> xBaseResponse) {
                // Updating the flag before `notifyDataSetChanged` gives the icon immediate
                // feedback, before the two reloads below replace the data.
                gameItem.setCollectFlag(1);
                allAdapter.notifyDataSetChanged();
                // Both lists are re-fetched because a collect change affects the badge and
                // contents of both tabs.
                loadCollectList();
                loadGameList();
            }
        });
    }


    private void removeCollection(GameItem gameItem, BaseQuickAdapter allAdapter) {
        HashMap<String, Object> parames = new HashMap<>();
        parames.put("gameId", gameItem.getGameId());
        parames.put("gameType", type);
        parames.put("parentId", parentId);
        parames.put("uid", UserManager.getUser().getUid());
        RetrofitManager.getInstance().create(HttpService.class).collectionDelGame(RequestBodyUtils.getBody(parames)).compose(new HttpTransformer<String>(this)).subscribe(new HttpObserver<String>(this) {
            @Override
            public void onSuccess(RxRoot<String> xBaseResponse) {
                gameItem.setCollectFlag(0);
                allAdapter.notifyDataSetChanged();
                loadCollectList();
                loadGameList();
            }
        });
    }


    public void onRefreshData(RefreshLayout layout) {
        // The visible RecyclerView stands in for the selected tab, since `onClick` toggles
        // visibility between `rvAll` and `rvCollo`.
        if (rvAll.getVisibility() == View.VISIBLE) {
            loadGameList();
        } else {
            loadCollectList();
        }
    }

    /**
     * 打开游戏
     */
    public void openGameFromList(BaseQuickAdapter adapter, View view, int position) {
        // `position` indexes `allGames` directly, which is valid because `allAdapter` renders that
        // exact list.
        GameFullWebViewActivity.start(this, allGames.get(position));
    }


    /**
     * 收藏或取消收藏游戏
     */
    public void onAllCollectionClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivCollection) {
            GameItem gameItem = allGames.get(position);
            // Only a flag of 0 leads to add; any other value is treated as collected and leads to
            // remove.
            if (gameItem.getCollectFlag() == 0) {
                addCollection(gameItem, allAdapter);
            } else {
                removeCollection(gameItem, allAdapter);
            }
        }
    }


    /**
     * 打开游戏
     */
    public void openGameFromCollection(BaseQuickAdapter adapter, View view, int position) {
        GameFullWebViewActivity.start(this, collectedGames.get(position));
    }


    /**
     * 取消收藏游戏
     */
    public void onCollectionRemoveClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivCollection) {
            GameItem item = collectedGames.get(position);
            // In the collection tab every click is a removal, and `collectionAdapter` is the one
            // redrawn right away.
            removeCollection(item, collectionAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: // 返回
                finish();
                break;
            case R.id.ivSearch: // 搜索
                // Search is skipped while the "all" list is empty, e.g. before the first load has
                // succeeded.
                if (allGames == null || allGames.size() == 0) {
                    return;
                }
                GameSearchActivity.start(this, allGames, parentId, type);
                break;
            case R.id.relAll: // 所有选项卡
                tvAll.setTextColor(getResources().getColor(R.color.colorText));
                tvCollo.setTextColor(getResources().getColor(R.color.colorB0B3C7));
                // Visibility here is what `onRefreshData` reads to decide which list to reload.
                rvAll.setVisibility(View.VISIBLE);
                rvCollo.setVisibility(View.GONE);
                break;
            case R.id.relCollo: // 收藏选项卡
                tvAll.setTextColor(getResources().getColor(R.color.colorB0B3C7));
                tvCollo.setTextColor(getResources().getColor(R.color.colorText));
                rvAll.setVisibility(View.GONE);
                rvCollo.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The loading indicator is hidden when the screen leaves the foreground, so it is not left
        // showing when the user returns.
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are loaded on every resume, including the first start and returns from the
        // game or search screens, so collection changes made elsewhere appear here.
        loadGameList();
        loadCollectList();
    }
}
