/*
 * Shows the users the current user follows, with actions to unfollow, open a profile or join a
 * live room. initViews sends the first request, builds the adapter filled from the cached follow
 * list so rows appear before the reply, and collects anchor ids from the cached live list so each
 * row can show a live badge. Only page 0 is ever requested: page starts at 0, is only ever reset
 * to 0, and a successful refresh replaces the rows and writes them back to DataCache. Unfollowing
 * removes the row locally once the server confirms.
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
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class MyFollowActivity extends BaseActivity {

    @BindView(R.id.rv_)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.llCheckError)
    LinearLayout llCheckError;
    BaseQuickAdapter adapter;
    int page = 0;
    /**
     * Anchor ids taken from the cached live list; a row shows its live badge only when its uid
     * appears here.
     */
    private List<Long> liveUserIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_view_with_refresh;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.myFocus));
        tvRetry.setOnClickListener(this::onRetryClick);
        refreshLayout.setEnableLoadMore(false);
        loadFollows(true);
        initRecycler();
        // The ids are filled after the adapter is attached; rows read them in convert when they
        // are bound.
        liveUserIds.clear();
        for (LiveListV2Entity.ListDataVosBean liveListEntity : DataCache.loadLiveListV2().getListDataVos()) {
            liveUserIds.add(liveListEntity.getLiveListAnchorInfoVO().getAnchorId());
        }
    }

    @Override
    protected void initData() {

    }

    public static void start(Context context) {
        AppConfig3.subPageOpened = true;
        Intent starter = new Intent(context, MyFollowActivity.class);
        context.startActivity(starter);
    }

    public void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);

        rv.setAdapter(adapter = new BaseQuickAdapter(R.layout.item_follow, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder h, Object o) {
                Follow f = (Follow) o;
                ImageView iv = (ImageView) h.getView(R.id.iv_head);
                ImageLoader.loadCachedOrDownloadImage(MyFollowActivity.this, "live", String.valueOf(f.getUid()), f.getAvatar(), R.drawable.img_default, iv, new Transformation[0]);

                TextView tvName = h.getView(R.id.tv_name);
                tvName.setText(ChatSpanUtils.getInstance().buildUserNameSpan(f.getNickname(), f.getUserLevel(), f.getSex(), MyFollowActivity.this));
                h.setText(R.id.tvRemak, TextUtils.isEmpty(f.getSignature()) ? getString(R.string.user_follow_ramke) : f.getSignature());
                h.addOnClickListener(R.id.iv_head);
                h.addOnClickListener(R.id.tv_remove);
                // getUid() is boxed to Long, so contains compares it by value against the stored
                // anchor ids.
                h.setGone(R.id.layLiving, liveUserIds.contains(f.getUid()));
                TextView tvStatus = (TextView) h.getView(R.id.tvStatus);
                ImageView ivLiving = (ImageView) h.getView(R.id.ivLiveing);
                tvStatus.setSelected(true);
                h.addOnClickListener(R.id.layLiving);
                ImageLoader.loadGif(MyFollowActivity.this, R.drawable.ic_live_list, ivLiving);
            }
        });
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 0;
                loadFollows(true);
            }
        });

        // Cached follows are shown straight away; an empty cache shows the empty-follow view until
        // loadFollows replies.
        if (DataCache.loadFollows().size() > 0) {
            adapter.setNewData(DataCache.loadFollows());
        } else {
            adapter.setEmptyView(R.layout.view_empty_follow, (ViewGroup) rv.getParent());
        }

    }

    /**
     * Always sends false, so this call only removes a follow. On code 0 the returned list replaces
     * DataCache's follows and row p, fixed at tap time, is removed; otherwise the server message
     * is shown.
     */
    public void unfollow(int p, long userId) {
        ApiClient2.getInstance().follow(userId, false, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> follows) {
                if (follows != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(follows));
                }
                if (code == 0) {
                    DataCache.saveFollows(follows);
                    adapter.remove(p);
                } else {
                    showToast(false, msg);
                }
            }
        });
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int p) {
        Follow f = (Follow) adapter.getItem(p);
        if (view.getId() == R.id.tv_remove) {
            unfollow(p, f.getUid());
        } else if (view.getId() == R.id.iv_head) {
            UserDetailActivity.start((Context) this, f.getUid());
        } else if (view.getId() == R.id.layLiving) {
            // Opens the live room by the follow's liveId rather than its uid.
            PlayLiveActivity.start(this, f.getLiveId());
        }
    }

    public void onRetryClick(View view) {
        loadFollows(true);
    }

    /**
     * Only the refresh branch uses the result; with refresh false a successful reply changes no
     * rows. A non-zero code shows the empty view while leaving the list visible, whereas a
     * transport error hides the list and shows the retry panel.
     */
    public void loadFollows(boolean refresh) {
        ApiClient2.getInstance().getFollowing(0, page, new ResultCallback<List<Follow>>() {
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
                        if (list == null || list.size() == 0) {
                            adapter.setNewData(new ArrayList());
                            DataCache.saveFollows(new ArrayList<>());
                            adapter.setEmptyView(R.layout.view_empty_follow, (ViewGroup) rv.getParent());
                        } else {
                            adapter.setNewData(list);
                            DataCache.saveFollows(list);
                        }
                    }
                } else {
                    adapter.setEmptyView(R.layout.view_empty_follow, (ViewGroup) rv.getParent());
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
