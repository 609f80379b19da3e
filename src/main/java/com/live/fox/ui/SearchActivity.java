/*
 * Runs a search screen with a text field, a grid of past keywords and three result pages (all,
 * anchors, live) in a ViewPager. Past keywords are kept as one comma-separated string in
 * AppConfig. Submitting from the keyboard or tapping a history entry calls doSearch. doSearch
 * filters the all and live pages locally, moves the keyword to the front of the stored history,
 * and requests results from the API, whose reply goes to the all and anchor pages. Clearing the
 * text resets all three pages, reloads the history and hides the tabs.
 */
package com.live.fox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.SearchBean;
import com.live.fox.ui.search.SearchAllFragment;
import com.live.fox.ui.search.SearchSelectionCallbacks;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.tab.SimpleTabLayout;
import com.live.fox.AppConfig3;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    SimpleTabLayout tabLayout;
    ViewPager viewPager;
    FragmentTabAdapter pagerAdapter;
    LinearLayout tabContainer;

    private EditText searchInput;
    private TextView cleanHistoryText;
    private ImageView clearButton;
    private ImageView clearInputButton;
    private RecyclerView historyList;

    /**
     * The three page fields are assigned only in initTabs, which is why most paths that use them
     * check for null first.
     */
    private SearchAllFragment allFragment;
    /**
     * Built with newInstance(0) and shown under the anchor title.
     */
    private SearchSelectionCallbacks anchorFragment;
    /**
     * Built with newInstance(1) and shown under the live title.
     */
    private SearchSelectionCallbacks liveFragment;
    LinearLayout historyLayout;
    BaseQuickAdapter<String, BaseViewHolder> historyAdapter;

    private void initHistory() {
        List<String> historys = new ArrayList<>();
        // An empty store is skipped because "".split(",") yields one blank entry. Java's split
        // drops trailing empty strings, so "cat,dog," becomes [cat, dog].
        if (!AppConfig.getSearchHistory().isEmpty()) {
            String[] temp = AppConfig.getSearchHistory().split(",");
            for (String t : temp) {
                historys.add(t);
            }
        }
        // Shows three entries per row, spaced 6dp apart after conversion to pixels.
        historyList.setLayoutManager(new GridLayoutManager(this, 3));
        historyList.addItemDecoration(new SpaceItemDecoration(com.luck.picture.lib.tools.ScreenUtils.dip2px(this, 6f)));

        historyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.histroy_item_flex, historys) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvHistory, item);
            }
        };
        historyList.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copying the entry into the field also fires the text watcher, which hides the
                // history and shows the clear icons. The entry is then searched as if it had been
                // submitted, while a blank entry resets the pages instead.
                String item = adapter.getItem(position).toString();
                searchInput.setText(item);
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    if (allFragment != null) {
                        allFragment.filterLives("");
                        allFragment.showSearchResult("", null);
                    }
                    if (anchorFragment != null) {
                        anchorFragment.showSearchResult("", null);
                    }
                    if (liveFragment != null) {
                        liveFragment.filterLives("");
                    }
                    tabContainer.setVisibility(View.GONE);
                } else {
                    tabContainer.setVisibility(View.VISIBLE);
                    doSearch();
                }
            }
        });
        clearButton.setOnClickListener(new SearchButtonClickListener(this));
        cleanHistoryText.setOnClickListener(new SearchViewClickListener(this));
        updateHistoryVisibility();
    }

    private void initTabs() {
        // This order fixes the page indices that selectTab relies on: 0 is all, 1 is anchors, 2 is
        // live.
        String[] titles = new String[]{getString(R.string.all), getString(R.string.anchor), getString(R.string.live_vido)};
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(allFragment = SearchAllFragment.newInstance(), titles[0]);
        pagerAdapter.addFragment(anchorFragment = SearchSelectionCallbacks.newInstance(0), titles[1]);
        pagerAdapter.addFragment(liveFragment = SearchSelectionCallbacks.newInstance(1), titles[2]);

        // Keeps all three pages loaded, so switching tabs does not rebuild them and lose their
        // results.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager);

        allFragment.setTabListener(new SearchPageListener(this));
        anchorFragment.setFocusListener(new SearchSelectionListener(this));
        allFragment.setFollowListener(new SearchResultListener(this));
    }

    //设置历史搜索展示或者隐藏
    private void updateHistoryVisibility() {
        // The block follows the stored string, not the adapter contents, so callers must update
        // storage before calling this.
        if (AppConfig.getSearchHistory().isEmpty()) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }


    public static void start(Activity activity) {
        AppConfig3.needRefresh = true;
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    public void doSearch() {
        // Only the all and live pages filter locally; the anchor page is filled from the network
        // reply.
        String keyword = searchInput.getText().toString().trim();
        if (allFragment != null) allFragment.filterLives(keyword);
        if (liveFragment != null) liveFragment.filterLives(keyword);
        // Moves the keyword to the front. It removes the whole entry "keyword," from the stored
        // string, then prefixes it. For example, "dog,cat," searched with "cat" becomes "cat,dog,".
        String history = keyword + "," + ("," + AppConfig.getSearchHistory()).replace("," + keyword + ",", ",").substring(1);
        // Starting from an empty history, searching "cat" stores "cat,", so every entry keeps a
        // trailing comma.
        AppConfig.setSearchHistory(history);
        loadSearchResults(keyword);
    }

    public void initView() {
        searchInput = findViewById(R.id.et_searchhead);
        historyList = findViewById(R.id.rvHistory);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        historyLayout = findViewById(R.id.llHistory);
        clearInputButton = findViewById(R.id.ivEtClearn);
        tabContainer = findViewById(R.id.layTab);
        clearButton = findViewById(R.id.ivClean);
        cleanHistoryText = findViewById(R.id.tvClean);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.ivEtClearn).setOnClickListener(this);
        ActivityUtils.initActivity(this);
        StatusBarUtils.setStatusBar(this, false);
        // The history adapter must exist before the text watcher is added, because the watcher
        // calls historyAdapter.setNewData.
        initHistory();
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field rebuilds the list from storage, so keywords that doSearch added
                // since the screen opened appear. It then resets every page and hides the tabs and
                // the clear-input icon.
                if (TextUtils.isEmpty(s.toString())) {
                    updateHistoryVisibility();
                    List<String> historys = new ArrayList<>();
                    if (!AppConfig.getSearchHistory().isEmpty()) {
                        String[] temp = AppConfig.getSearchHistory().split(",");
                        for (String t : temp) {
                            historys.add(t);
                        }
                    }
                    historyAdapter.setNewData(historys);
                    if (allFragment != null) {
                        allFragment.filterLives("");
                        allFragment.showSearchResult("", null);
                    }
                    if (anchorFragment != null) {
                        anchorFragment.showSearchResult("", null);
                    }
                    if (liveFragment != null) {
                        liveFragment.filterLives("");
                    }
                    tabContainer.setVisibility(View.GONE);
                    clearInputButton.setVisibility(View.GONE);
                } else {
                    // Any text hides the history block and the clear-history text, and shows both
                    // clear icons.
                    historyLayout.setVisibility(View.GONE);
                    cleanHistoryText.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                    clearInputButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterTextChanged", "====afterTextChanged==========>" + s.toString());

            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key event triggers a search only on ACTION_UP. The key-down is still
                // consumed by returning true. A search action without a key event searches at once.
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) &&
                        (event == null ? actionId == EditorInfo.IME_ACTION_SEARCH : event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                            if (allFragment != null) {
                                allFragment.filterLives("");
                                allFragment.showSearchResult("", null);
                            }
                            if (anchorFragment != null) {
                                anchorFragment.showSearchResult("", null);
                            }
                            if (liveFragment != null) {
                                liveFragment.filterLives("");
                            }
                            tabContainer.setVisibility(View.GONE);
                        } else {
                            tabContainer.setVisibility(View.VISIBLE);
                            doSearch();
                        }
                    }
                    // Matched actions are consumed; any other editor action returns false so the
                    // default handling runs.
                    return true;
                }
                return false;
            }
        });
        // The page fields are assigned here, after the listeners that null-check them have been
        // added.
        initTabs();
    }

    public void updateAllFollow(long userId, boolean follow) {
        if (allFragment != null) {
            allFragment.updateFollowState(userId, follow);
        }
    }


    //显示清除历史按钮
    public void showClearButton(View view) {
        // Swaps the trash icon for the clear-history text; typing reverses this in onTextChanged.
        cleanHistoryText.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
    }


    /**
     * Only a focused EditText can count as touched outside; null or any other view returns false.
     * Edges count as outside: for a field at left 10 with width 100, x of 10 or 110 returns true.
     * Event coordinates here are window-relative, matching getLocationInWindow.
     */
    public boolean isTouchOutside(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置

            view.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void updateAnchorFollow(long userId, boolean follow) {
        if (anchorFragment != null) {
            anchorFragment.updateFollowState(userId, follow);
        }
    }

    /**
     * 清除历史记录
     */
    public void clearHistory(View view) {
        // Empties both the list and the stored string, so updateHistoryVisibility then hides the
        // block.
        historyAdapter.setNewData(null);
        AppConfig.setSearchHistory("");
        updateHistoryVisibility();
    }

    /**
     * Maps 0 to the anchor page at index 1 and any other value to the live page at index 2.
     */
    public void selectTab(int i) {
        if (i == 0) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(2);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, hides the keyboard when the touch falls outside the focused field, then
        // dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(SearchActivity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and then to onTouchEvent, and return true if either
        // one consumed them.
        if (getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev)) {
            return true;
        }
        return false;
    }


    public void loadSearchResults(String keyword) {
        // An empty keyword makes no request.
        if (StringUtils.isEmpty(keyword)) return;
        ApiClient2.getInstance().search(keyword, new ResultCallback<SearchBean>() {
            @Override
            public void onResult(int code, String msg, SearchBean data) {
                // Results reach the pages only when code is 0 and data is non-null. Any other code
                // shows msg, and a null body is ignored without a message.
                if (code == 0) {
                    if (data != null) {
                        if (anchorFragment != null) {
                            allFragment.showSearchResult(keyword, data);
                            anchorFragment.showSearchResult(keyword, data);
                        }
                    }
                } else {
                    showMessage(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivEtClearn) {
            // Setting empty text fires the watcher, which resets the pages and reloads the
            // history.
            searchInput.setText("");
        } else if (id == R.id.tvCancel) {
            // The refresh flag is raised before closing, just as the start method raises it when
            // opening.
            AppConfig3.needRefresh = true;
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        initView();
    }
}
