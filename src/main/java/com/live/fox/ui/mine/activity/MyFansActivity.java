/*
 * Shows a paged list of the current user's fans, with a follow toggle and a link to each fan's
 * profile. initData sets up the list with its refresh and load-more listeners, then loads the
 * first page. The shared page counter is reset to 0 on refresh and incremented on load-more before
 * loadFans runs, and loadFans either replaces or appends rows and switches between the list and an
 * error panel. The follow button text comes from DataCache, which toggleFollow updates after each
 * successful call.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Follow;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity {

    @BindView(R.id.rv_)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.llCheckError)
    LinearLayout llCheckError;

    BaseQuickAdapter adapter;
    /**
     * Zero-based page index read by loadFans when it sends the request.
     */
    int page = 0;
    /**
     * Sets the shared AppConfig3.subPageOpened flag, then starts the screen. The context must be
     * able to start an activity without FLAG_ACTIVITY_NEW_TASK, which on Android means an
     * Activity.
     */
    public static void start(Context context) {
        AppConfig3.subPageOpened = true;
        Intent starter = new Intent(context, MyFansActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_view_with_refresh;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.myFan));
    }

    @Override
    protected void initData() {
        tvRetry.setOnClickListener(this::onRetryClick);
        // initRecycler must come before loadFans, because the load callback writes into adapter
        // and refreshLayout listeners.
        initRecycler();
        loadFans(true);
    }

    public void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter = new BaseQuickAdapter(R.layout.item_fans, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder h, Object item) {
                Follow f = (Follow) item;
                ImageView iv = (ImageView) h.getView(R.id.iv_head);
                // The avatar is looked up by uid under the "live" key with a default placeholder,
                // and no transformations are applied.
                ImageLoader.loadCachedOrDownloadImage(MyFansActivity.this, "live", String.valueOf(f.getUid()), f.getAvatar(), R.drawable.img_default, iv, new Transformation[0]);
                TextView tvName = (TextView) h.getView(R.id.tv_name);

                tvName.setText(ChatSpanUtils.getInstance().buildUserNameSpan(f.getNickname(), f.getUserLevel(), f.getSex(), MyFansActivity.this));
                // The button text follows DataCache's follow set rather than the item's own
                // isFollow field; toggleFollow updates both.
                if (DataCache.isFollowed(f.getUid())) {
                    h.setText(R.id.tv_follow, getString(R.string.focused));

                } else {
                    h.setText(R.id.tv_follow, getString(R.string.fans_add_follow));

                }
                h.setText(R.id.tvRemak, TextUtils.isEmpty(f.getSignature()) ? getString(R.string.user_follow_ramke) : f.getSignature());
                h.addOnClickListener(R.id.tv_follow);
                h.addOnClickListener(R.id.iv_head);
            }
        });
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 0;
                loadFans(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                page++;
                loadFans(false);
            }
        });
    }

    /**
     * Sends the opposite of the cached follow state for this uid. On code 0 the returned follows
     * go into DataCache and the row item's isFollow is flipped; since f is that same item when the
     * list hasn't changed, the toast reads the new state. For example, following someone flips
     * false to true and shows the success text. Any other code shows the server message.
     */
    public void toggleFollow(int position, Follow f) {
        ApiClient2.getInstance().follow(f.getUid(), !DataCache.isFollowed(f.getUid()), new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> follows) {
                if (follows != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(follows));
                }
                if (code == 0) {
                    DataCache.saveFollows(follows);
                    Follow follow = (Follow) adapter.getItem(position);
                    follow.setFollow(!f.isFollow());
                    adapter.notifyDataSetChanged();
                    if (f.isFollow()) {
                        //关注成功吐士
                        showToast(true, getString(R.string.successFocus));
                    } else {
                        //取消关注成功吐士
                        showToast(true, getString(R.string.cancelFocus));
                    }
                } else {
                    showToast(false, msg);
                }
            }
        });
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read by position before the branch, so both actions use the row that was
        // tapped.
        Follow f = (Follow) adapter.getItem(position);
        if (view.getId() == R.id.tv_follow) {
            toggleFollow(position, f);
        } else if (view.getId() == R.id.iv_head) {
            UserDetailActivity.start((Context) this, f.getUid());
        }
    }

    public void onRetryClick(View view) {
        // Retry reloads as a refresh, so the result replaces whatever rows are shown.
        page = 0;
        loadFans(true);
    }

    /**
     * refresh picks replace or append. On a refresh an empty or null result sets the empty view
     * but keeps earlier rows; otherwise the data is replaced. On load-more the new rows are added
     * and notified from the old size. A null list or one shorter than 20 triggers
     * refreshLayout.finishLoadMoreWithNoMoreData(), so a page of 15 meets that condition while a full page of 20 does not.
     * Any non-zero code or transport error hides the list and shows the retry panel.
     */
    public void loadFans(boolean refresh) {
        ApiClient2.getInstance().getFans(0, page, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> list) {
                if (list != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(list));
                }
                if (code == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llCheckError.setVisibility(View.GONE);
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        if (list == null || list.size() == 0) {
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rv.getParent());
                        } else {
                            adapter.setNewData(list);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    if (list == null || list.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }
}
