/*
 * Lists promotional activities in a RecyclerView with a BaseQuickAdapter, first filled from
 * DataCache and then from the getPromote request when the user is logged in. A failed request
 * hides the list and shows a retry panel, whose click reloads; an empty response shows an empty
 * view. Tapping an item opens its detail page in a web screen with device, language, token, OS and
 * device-id query parameters. The center icon, shown when AppConfig.getPromoteCenterFlag() equals
 * "0", opens PromoteCenterActivity for logged-in users.
 */
package com.live.fox.ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.HongdongBean;
import com.live.fox.language.LocaleUtils;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NetworkDialogHelper;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PromoteListFragment extends BaseStatusFragment {
    /**
     * These package-private fields are assigned by PromoteListFragment_ViewBinding, and all but
     * ll_title are looked up again in onViewBound.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    ImageView ivCenter;
    TextView tvRetry;
    LinearLayout llCheckError;
    LinearLayout ll_title;
    BaseQuickAdapter<HongdongBean, BaseViewHolder> adapter;

    public static PromoteListFragment newInstance() {
        return new PromoteListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_view_with_refresh_promote;
    }

    @Override
    protected void onViewBound() {
        // ll_title is not looked up in this method, so it holds whatever the binding assigned.
        adjustTitleBarPadding(ll_title);
        rv = getContentView().findViewById(R.id.rv_);
        ivCenter = getContentView().findViewById(R.id.ivCenter);
        refreshLayout = getContentView().findViewById(R.id.refreshLayout);
        llCheckError = getContentView().findViewById(R.id.llCheckError);
        tvRetry = getContentView().findViewById(R.id.tvRetry);
        initViews();
        // Only logged-in users trigger a fetch; others see only the cached list set in initViews.
        if (UserManager.isLogin())
            loadPromotes();
        tvRetry.setOnClickListener(new PromoteListClickListener(this));
    }

    @Override
    protected void loadData() {
    }

    public void initViews() {
        // The refresh gesture is disabled, so the listener set below fires only if refresh is
        // turned on later.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new PromoteListRefreshListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(requireContext(), 5.0F)));

        adapter = new BaseQuickAdapter<HongdongBean, BaseViewHolder>(R.layout.huodonglist_fragment_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, HongdongBean item) {
                int dType = item.getDistributeType();
                // distributeType 2 gets the activity_type label; any other value gets the auto
                // label.
                if (dType == 2) {
                    helper.setText(R.id.home_activity_type, mContext.getString(R.string.activity_type));
                } else {
                    helper.setText(R.id.home_activity_type, mContext.getString(R.string.activity_type_auto));
                }
                RoundedImageView imageView = helper.getView(R.id.image);

                // The banner is cached under "activity" plus the item id, with the default banner
                // as placeholder and no transformations.
                ImageLoader.loadCachedOrDownloadImage(getActivity(), "activity", item.getId(), item.getActivityHomePage(),
                        R.drawable.img_default_banner, (ImageView) helper.getView(R.id.image), new Transformation[0]);
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new PromoteListItemClickListener(this));
        // A transparent footer adds blank space after the last item.
        View view = getLayoutInflater().inflate(R.layout.view_transparent, rv, false);
        adapter.addFooterView(view);
        if (TextUtils.equals("0", AppConfig.getPromoteCenterFlag())) {
            ivCenter.setVisibility(View.VISIBLE);
        }
        ivCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.checkLogin(getActivity())) {
                    PromoteCenterActivity.start(getActivity());
                }
            }
        });
        // The cached list is shown right away, so something is visible before or without a network
        // response.
        if (DataCache.loadHongdongList().size() > 0) {
            adapter.setNewData(DataCache.loadHongdongList());
        }
    }

    public void loadPromotes() {
        // The request is skipped only when offline and the cache is empty; with cached items it is
        // still sent while offline.
        if (!NetworkUtils.isConnected() && DataCache.loadHongdongList().size() == 0) {
            adapter.setEmptyView(R.layout.view_no_net, (ViewGroup) rv.getParent());
        } else {
            RetrofitManager.getInstance().create(HttpService.class)
                    .getPromote()
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<List<HongdongBean>>(this) {
                        @Override
                        public void onError(String code, String message) {
                            // On error the list is hidden and the retry panel shown, even if
                            // cached items were displayed.
                            refreshLayout.finishRefresh();
                            refreshLayout.setVisibility(View.GONE);
                            llCheckError.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(RxRoot<List<HongdongBean>> rxRoot) {

                            refreshLayout.setVisibility(View.VISIBLE);
                            llCheckError.setVisibility(View.GONE);

                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            // BaseQuickAdapter shows the empty view only when it holds no items,
                            // so cached items stay visible on an empty response.
                            if (rxRoot == null || rxRoot.getData() == null || rxRoot.getData().size() <= 0) {
                                if (adapter != null) {
                                    ViewGroup parent = (ViewGroup) rv.getParent();
                                    View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.view_empty, parent, false);
                                    adapter.setEmptyView(emptyView);
                                }
                            } else {
                                if (adapter != null) {
                                    // setNewData replaces any cached items with the fresh list.
                                    adapter.setNewData(rxRoot.getData());
                                }
                            }
                        }
                    });
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes the adapter's data directly; the footer is not part of that list.
        HongdongBean bean = (HongdongBean) adapter.getData().get(i);
        if (bean != null) {
            // The network check comes before the login check, so offline users see the network
            // dialog instead of a login prompt.
            if (!NetworkUtils.isAvailable()) {
                NetworkDialogHelper.showNetworkDialog(requireActivity());
                return;
            }
            if (UserManager.checkLogin(getActivity())) {
                String url = bean.getActivityDetail();
                String lang = LocaleUtils.getLanguageCode();
                String token = SpUtils.getInstance("userinfo").getString("token", "");
                int os = AppConfig3.osType;
                String udid = DeviceUtils.getAndroidId(CommonApp.getApp());
                // Parameters are appended after a "?", e.g. url "u" becomes
                // "u?device=android&lang=...&token=...&os=...&udid=...".
                String fullUrl = url + "?device=android&lang=" + lang + "&token=" + token + "&os=" + os + "&udid=" + udid;
                FragmentContentActivity.startWeb(getActivity(), bean.getMsg(), fullUrl);
            }
        }
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads from the network without touching the cache-first fill from initViews.
        loadPromotes();
    }

    public void onRetryClick(View view) {
        // Retrying is ignored for logged-out users, matching the login guard in onViewBound.
        if (UserManager.isLogin()) {
            loadPromotes();
        }
    }

}
