/*
 * Lists every game from AppConfig.getGames() with a name search and a type dropdown, above a row
 * of up to three random picks; tapping any game opens GameFullWebViewActivity.
 * AllGameActivity1_ViewBinding must fill the view fields before initView runs, since setupViews
 * uses them at once. setupViews reads the optional "type" extra, builds both adapters and attaches
 * the search watcher. loadGameLabels then fetches type labels into the popup, with an "all" entry
 * of id -1 at the front. Search text drives filterByName and popup choices drive filterByType;
 * each replaces allAdapter's data and toggles rvAll against vEmpty.
 */
package com.live.fox.ui.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.GameListItem;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.GameTypePopup;
import com.live.fox.adapter.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AllGameActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Adapter for the full list; the filters swap its data between games and filtered copies.
     */
    private BaseQuickAdapter allAdapter;
    /**
     * Master list that both filters scan; it is replaced by AppConfig.getGames() in setupViews.
     */
    private List<GameItem> games = new ArrayList<>();
    /**
     * Type labels once loaded, with "all" (id -1) at index 0; selectType indexes into it by popup
     * position.
     */
    private List<GameListItem> types = new ArrayList<>();
    private GameTypePopup typePopup;

    private BaseQuickAdapter likeAdapter;
    /**
     * Only decides whether the type dropdown is shown; it does not filter the list.
     */
    private String selectedType;

    RecyclerView rvLike;
    TextView tvDown;
    RelativeLayout relDown;
    EditText etSearch;
    RecyclerView rvAll;
    View vEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_game1;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        StatusBarUtils.setFullScreen(this);

        setupViews();
        loadGameLabels();
    }

    private void setupViews() {
        selectedType = getIntent().getStringExtra("type");
        games = AppConfig.getGames();
        // The dropdown shows only when no type extra was passed (null or empty string).
        relDown.setVisibility(TextUtils.isEmpty(selectedType) ? View.VISIBLE : View.GONE);
        setupAdapters();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, reading the whole current text, so deleting back to empty
                // restores the full list.
                filterByName(etSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupAdapters() {
        // Picks nothing when games is empty, since nextInt(0) throws. Picks are independent, so the
        // same game can appear more than once.
        List<GameItem> ilikegames = new ArrayList<>();
        for (int i = 0; i < 3 && !games.isEmpty(); i++) {
            int index = new Random().nextInt(games.size());
            ilikegames.add(games.get(index));
        }
        // Both rows use the same item layout and bind a game the same way.
        rvLike.setAdapter(likeAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_game_pg, ilikegames) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                Random rand = new Random();
                // nextInt(6) gives 0..5, so value is 1..6 and the % 6 changes nothing; 6 hits
                // setGameIcon's default case and sets no placeholder.
                int value = rand.nextInt(6) % 6 + 1;
                ImageView iv = helper.getView(R.id.ivIcon);
                setGameIcon(value, iv);
                ImageLoader.loadRoundedImage(AllGameActivity1.this, 20, item.getIcon(), 0, 0, helper.getView(R.id.ivIcon));
                TextView tv = helper.getView(R.id.tvName);
                tv.setText(item.getName());
                // The second setText replaces the first, so the shown name ends with an added
                // full-width space.
                tv.setText(item.getName() + "　");
                tv.setSelected(true);
            }
        });
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameItem item = (GameItem) adapter.getItem(position);
                if (item != null) {
                    GameFullWebViewActivity.start(AllGameActivity1.this, item);
                }
            }
        });
        rvAll.addItemDecoration(new SpaceItemDecoration(7));
        // Starts with the full games list, so it shows everything before any filter runs.
        rvAll.setAdapter(allAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_game_pg, games) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                Random rand = new Random();
                int value = rand.nextInt(6) % 6 + 1;
                ImageView iv = helper.getView(R.id.ivIcon);
                setGameIcon(value, iv);
                ImageLoader.loadRoundedImage(AllGameActivity1.this, 20, item.getIcon(), 0, 0, helper.getView(R.id.ivIcon));
                TextView tv = helper.getView(R.id.tvName);
                tv.setText(item.getName() + "　");
                tv.setSelected(true);
            }
        });
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameItem item = (GameItem) adapter.getItem(position);
                if (item != null) {
                    GameFullWebViewActivity.start(AllGameActivity1.this, item);
                }
            }
        });
        typePopup = new GameTypePopup(this);
        typePopup.setOnItemClickListener(new AllGameActivity1ValueListener(this));
    }

    /**
     * Sets one of five placeholder images for 1..5; any other value leaves the ImageView's current
     * image as it is.
     */
    private void setGameIcon(int value, ImageView iv) {
        switch (value) {
            case 1:
                iv.setImageResource(R.mipmap.icon_game_pg1);
                break;
            case 2:
                iv.setImageResource(R.mipmap.icon_game_pg2);
                break;
            case 3:
                iv.setImageResource(R.mipmap.icon_game_pg3);
                break;
            case 4:
                iv.setImageResource(R.mipmap.icon_game_pg4);
                break;
            case 5:
                iv.setImageResource(R.mipmap.icon_game_pg5);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores the search text, and filterByName ignores the chosen type, so the two filters never
     * combine and each starts from games.
     */
    private void filterByType(long type) {
        List<GameItem> typeQ = new ArrayList<>();
        for (GameItem item : games) {
            if (type == item.getType()) {
                typeQ.add(item);
            }
        }

        // -1 is the id of the "all" entry prepended in loadGameLabels, so choosing it restores the
        // full list even though no game has that type.
        if (type == -1) {
            tvDown.setText(getString(R.string.game_all_all));
            allAdapter.setNewData(games);

            rvAll.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        } else {
            // With no match the adapter keeps its previous data and is only hidden; for example,
            // type 3 with no games shows vEmpty while rvAll still holds the last list.
            if (typeQ.size() == 0) {
                vEmpty.setVisibility(View.VISIBLE);
                rvAll.setVisibility(View.GONE);
            } else {
                allAdapter.setNewData(typeQ);
                vEmpty.setVisibility(View.GONE);
                rvAll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The match is a case-sensitive substring test; an empty name matches every item, but the
     * empty branch below handles that case.
     */
    private void filterByName(String name) {
        List<GameItem> typeQ = new ArrayList<>();
        for (GameItem item : games) {
            if (item.getName().contains(name)) {
                typeQ.add(item);
            }
        }

        // Clearing the text also resets the dropdown label to "all", but the check flags in types
        // stay as they were.
        if (TextUtils.isEmpty(name)) {
            tvDown.setText(getString(R.string.game_all_all));
            allAdapter.setNewData(games);

            rvAll.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        } else {
            if (typeQ.size() == 0) {
                vEmpty.setVisibility(View.VISIBLE);
                rvAll.setVisibility(View.GONE);
            } else {
                allAdapter.setNewData(typeQ);
                vEmpty.setVisibility(View.GONE);
                rvAll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The labels load after the adapters and popup are built; until a non-empty reply arrives, the
     * popup has no data.
     */
    public void loadGameLabels() {
        RetrofitManager.getInstance().create(HttpService.class).getGameLabelList()
                .compose(new HttpTransformer<List<GameListItem>>(this))
                .subscribe(new HttpObserver<List<GameListItem>>(this) {
                    @Override
                    public void onError(String code, String msg) {
                        // An error leaves types and the popup unchanged, as empty data does.
                        super.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameListItem>> resp) {
                        if (resp.getData() != null && resp.getData().size() > 0) {
                            // The server list becomes types, and the "all" entry is inserted into
                            // that same list, so positions in the popup match indexes in types.
                            types = resp.getData();
                            GameListItem all = new GameListItem();
                            // Marked checked so "all" starts selected, matching the full list the
                            // adapter already shows.
                            all.setCheck(true);
                            all.setId(-1L);
                            all.setTypeName(getString(R.string.game_all_all));
                            types.add(0, all);
                            typePopup.setData(types);
                        }
                    }
                });
    }

    /**
     * Does the same as the click listener on likeAdapter; this activity does not call it itself.
     */
    public void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameItem item = (GameItem) adapter.getItem(position);
        if (item != null) {
            GameFullWebViewActivity.start(this, item);
        }
    }

    /**
     * Does the same as the click listener on allAdapter; this activity does not call it itself.
     */
    public void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameItem item = (GameItem) adapter.getItem(position);
        if (item != null) {
            GameFullWebViewActivity.start(this, item);
        }
    }

    /**
     * position must be a valid index into types; before labels load, types is empty and any
     * position throws. For example, position 0 picks "all", whose id -1 restores the full list.
     */
    public void selectType(int position) {
        tvDown.setText(types.get(position).getTypeName());
        for (int i = 0; i < types.size(); i++) {
            // Sets the chosen entry as the only checked one, so the popup shows a single
            // selection.
            types.get(i).setCheck(i == position);
        }
        filterByType(types.get(position).getId());
    }

    @Override
    public void onClick(View v) {
        // Clicks reach here from the debounced listeners that AllGameActivity1_ViewBinding sets on
        // relDown and ivBack.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.relDown:
                if (typePopup != null) {
                    typePopup.showAsDropDown(relDown);
                }
                break;

            default:
                break;
        }
    }

}
