/*
 * Drives a game search screen over a game list handed in through the launching Intent, matching
 * names locally instead of calling a server. The launcher puts the list and two ids into extras,
 * initData reads them back, and initListeners wires the text box, the result adapter and the saved
 * history. A search fills searchResults, which the adapter draws, and moves the query to the front
 * of a history of at most ten entries that is shown as tappable tags and saved to preferences.
 * Collect toggles on a result call the server and, on success, update the item's flag in place.
 */
package com.live.fox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.entity.GameItem;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.ScollFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameSearchActivity extends BaseActivity implements View.OnClickListener {
    EditText etSearch;
    ImageView ivClear;
    ScollFlowLayout flHot;
    LinearLayout llHot;
    TextView tvSearchTip;
    LinearLayout llSearch;
    RecyclerView rvSearch;

    private List<String> searchHistory = new ArrayList<>();
    private List<GameItem> searchResults = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private List<GameItem> allGames;

    private int gameType;
    private int parentId;


    /**
     * Sets the shared gameSearchOpened flag before launching; the list is passed as a Serializable
     * extra, so the list given must be serializable, and the extra keys must match those read in
     * initData.
     */
    public static void start(Activity activity, List<GameItem> allGames, int parentId, int gameType) {
        AppConfig3.gameSearchOpened = true;
        Intent intent = new Intent(activity, GameSearchActivity.class);
        intent.putExtra("allGames", (Serializable) allGames);
        intent.putExtra("parentId", parentId);
        intent.putExtra("type", gameType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_search;
    }

    @Override
    protected void initData() {
        initTitleBar();
        initStatusBar();
        StatusBarUtils.setDarkMode(this, false);

        // Read before initListeners so that any search, which iterates allGames, has the list; a
        // missing extra falls back to 0 for both ids.
        allGames = (List<GameItem>) getIntent().getSerializableExtra("allGames");
        parentId = getIntent().getIntExtra("parentId", 0);
        gameType = getIntent().getIntExtra("type", 0);
        initListeners();
    }


    @Override
    protected void initExtras() {

    }

    private void initListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box returns to the history view and drops old results, so stale
                // matches never show once the query is erased.
                if (!TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.GONE);
                    llHot.setVisibility(View.VISIBLE);
                    searchResults.clear();
                    // adapter is created later in this same setup call, in initAdapter, but text
                    // can only change after setup has finished, so it is set by then.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search key and actions with no specific IME action, such
                // as Enter on a hardware keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // The search runs for a soft keyboard action, which comes with a null event,
                    // or on the key down of a hardware key.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        String str = etSearch.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            llHot.setVisibility(View.GONE);
                            llSearch.setVisibility(View.VISIBLE);
                            rvSearch.setVisibility(View.VISIBLE);
                            search(str);
                        } else {
                            llHot.setVisibility(View.VISIBLE);
                            llSearch.setVisibility(View.GONE);
                            rvSearch.setVisibility(View.GONE);
                        }
                        // Returning true consumes the action so the default editor handling does
                        // not also run; other actions return false and go on to the default.
                        return true;
                    }
                }
                return false;
            }
        });

        initAdapter();

        // History is stored as one JSON array string under key content in the searchHistory
        // preferences; a missing or empty value starts an empty list.
        SpUtils spUtils = SpUtils.getInstance("searchHistory");
        String json = spUtils.getString("content", "");
        if (!StringUtils.isEmpty(json)) {
            searchHistory = JsonUtils.parseJsonArray(json, String[].class);
        } else {
            searchHistory = new ArrayList<>();
        }
        refreshHotTags();
    }


    private void initAdapter() {
        // The adapter is built on the searchResults list itself, so later code must clear and
        // refill that same list rather than assign a new one, or the adapter would keep drawing
        // the old list.
        rvSearch.setAdapter(adapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_new_game, searchResults) {
            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                ImageLoader.loadDefaultImage(GameSearchActivity.this, item.getIcon(), (ImageView) helper.getView(R.id.ivGame));
                ImageView ivCollection = helper.getView(R.id.ivCollection);
                helper.addOnClickListener(R.id.ivCollection);
                // A collect flag of 1 shows the filled icon; any other value shows the empty one.
                ivCollection.setImageResource(item.getCollectFlag() == 1 ? R.drawable.icon_game_collo_on : R.drawable.icon_game_collo_off);
                helper.setGone(R.id.ivHot, item.getHotFlag() == 1);
                TextView textView = helper.getView(R.id.tvName);
                textView.setText(item.getName());
                // A TextView only scrolls its marquee while selected, and a repeat limit of -1
                // makes it scroll without end, so long names stay readable.
                textView.setSelected(true);
                textView.setMarqueeRepeatLimit(-1);
            }
        });
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }


    /**
     * Rebuilds all tags from searchHistory each time, so the tag row always matches the list's
     * current order; margins and padding are in raw pixels.
     */
    private void refreshHotTags() {
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.setMargins(10, 5, 10, 5);
        if (flHot != null) {
            flHot.removeAllViews();
        }
        for (int i = 0; i < searchHistory.size(); i++) {
            final TextView child = new TextView(this);
            child.setPadding(20, 10, 20, 10);
            child.setText(searchHistory.get(i));
            child.setSingleLine();
            child.setBackgroundResource(R.drawable.shape_corners_16_f1f3f7);
            child.setLayoutParams(flp);
            flHot.addView(child, flp);
            // The tag's own text is read back on click, so each tag repeats the query it shows.
            child.setOnClickListener(v -> onHotTagClick(child, v));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivClear) {
            etSearch.setText("");
        } else if (i == R.id.tvCancel) {
            finish();
        }
    }

    public void onHotTagClick(TextView textView, View view) {
        etSearch.setText(textView.getText().toString());
        // Places the caret after the inserted text so further typing appends to the query.
        etSearch.setSelection(textView.getText().toString().length());
        llHot.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        rvSearch.setVisibility(View.VISIBLE);
        // Running the search also moves this query to the front of the history.
        search(textView.getText().toString());
    }

    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position indexes searchResults because that is the list the adapter displays.
        GameItem gameItem = searchResults.get(i);
        GameFullWebViewActivity.start(this, gameItem);
    }

    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.ivCollection) {
            GameItem item = searchResults.get(i);
            // Flag 0 means not collected, so the tap collects; any other value uncollects.
            if (item.getCollectFlag() == 0) {
                collectGame(item);
            } else {
                uncollectGame(item);
            }
        }
    }

    private void collectGame(GameItem game) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("gameId", game.getGameId());
        hashMap.put("gameType", gameType);
        hashMap.put("parentId", parentId);
        hashMap.put("uid", UserManager.getUser().getUid());
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .collectionAddGame(RequestBodyUtils.getBody(hashMap))
                .compose(new HttpTransformer<String>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> rxRoot) {
                        // Updated only after the server reports success, so a failed request
                        // leaves the icon unchanged.
                        game.setCollectFlag(1);
                        adapter.notifyDataSetChanged();
                        // Also marks the matching entry in the full list by gameId, stopping at
                        // the first match, so a later search over allGames shows the new state.
                        for (GameItem item : allGames) {
                            if (game.getGameId().equals(item.getGameId())) {
                                item.setCollectFlag(1);
                                return;
                            }
                        }
                    }
                });
    }

    private void uncollectGame(GameItem game) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("gameId", game.getGameId());
        hashMap.put("gameType", gameType);
        hashMap.put("parentId", parentId);
        hashMap.put("uid", UserManager.getUser().getUid());
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .collectionDelGame(RequestBodyUtils.getBody(hashMap))
                .compose(new HttpTransformer<String>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> rxRoot) {
                        // Mirrors collectGame with flag 0, again only after a successful reply.
                        game.setCollectFlag(0);
                        adapter.notifyDataSetChanged();
                        for (GameItem item : allGames) {
                            if (game.getGameId().equals(item.getGameId())) {
                                item.setCollectFlag(0);
                                return;
                            }
                        }
                    }
                });
    }

    private void search(String str) {
        Log.e("search", "=====str===>" + str);
        if (!TextUtils.isEmpty(str)) {
            List<GameItem> result = new ArrayList<>();
            for (GameItem game : allGames) {
                // Case-insensitive substring match on the name; for example, query "Fi" matches
                // "Fishing" and "Wildfire".
                if (game.getName().toLowerCase().contains(str.toLowerCase())) {
                    result.add(game);
                }
            }
            searchResults.clear();
            searchResults.addAll(result);
            adapter.notifyDataSetChanged();
            String format = getString(R.string.game_search_count);
            // The query is user input, escape it before it is rendered as HTML
            String html = String.format(format, searchResults.size() + "", TextUtils.htmlEncode(str));
            tvSearchTip.setText(Html.fromHtml(html));

            // Removing an existing copy before inserting at index 0 keeps entries unique; for
            // example, history [a, b] and query b give [b, a].
            if (searchHistory.contains(str))
                searchHistory.remove(str);
            searchHistory.add(0, str);
            // Caps the history at ten, dropping the oldest entries at the end.
            if (searchHistory.size() > 10)
                searchHistory = searchHistory.subList(0, 10);
            refreshHotTags();
            // Saves the new history asynchronously, so it is restored the next time the screen
            // opens.
            SpUtils.getInstance("searchHistory").putStringAsync("content",
                    new Gson().toJson(searchHistory));
        }
    }
}
