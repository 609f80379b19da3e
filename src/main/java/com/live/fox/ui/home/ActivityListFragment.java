/*
 * Shows a vertical list of activity entries loaded from the promote endpoint, with an error panel
 * and retry button for failed loads and a center image that opens the promote center. onViewBound
 * calls initViews, which binds the views, builds the adapter in setupRecyclerView and then, only
 * for a logged-in user, calls loadPromoteData. The request callbacks switch between the refresh
 * layout and the error layout and fill or empty the adapter. Item taps, refresh and retry arrive
 * through three small listener classes that call back into the public methods here, so those
 * method signatures must stay in step with them.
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
import com.live.fox.AppFlags;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.HongdongBean;
import com.live.fox.language.LocaleUtils;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends BaseStatusFragment {
    RecyclerView recyclerView;
    LinearLayout titleLayout;
    SmartRefreshLayout refreshLayout;
    ImageView centerImage;

    /**
     * Created in setupRecyclerView and null before it, which is why the request callbacks check it
     * before use.
     */
    BaseQuickAdapter<HongdongBean, BaseViewHolder> adapter;
    private LinearLayout errorLayout;
    private TextView retryButton;

    public static ActivityListFragment newInstance() {
        return new ActivityListFragment();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewBound() {
        // Views must be bound here before any request starts, because the response callbacks touch
        // refreshLayout, errorLayout and recyclerView.
        initViews(getContentView());
    }

    private void initViews(View view) {
        adjustTitleBarPadding(view.findViewById(R.id.ll_title));

        recyclerView = view.findViewById(R.id.rv_);
        titleLayout = view.findViewById(R.id.ll_title);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        centerImage = view.findViewById(R.id.ivCenter);


        // getContentView() is the same view passed in from onViewBound, so these lookups search
        // the same tree as the ones above.
        errorLayout = getContentView().findViewById(R.id.llCheckError);
        retryButton = getContentView().findViewById(R.id.tvRetry);

        // A static app flag decides title bar visibility; true hides it with GONE so it takes no
        // space.
        titleLayout.setVisibility(AppFlags.hideTitleBar ? View.GONE : View.VISIBLE);
        // Runs before loadPromoteData so the adapter already exists when a response arrives.
        setupRecyclerView();

        // Logged-out users get no request, so the list stays empty until a retry or refresh after
        // login.
        if (UserManager.isLogin()) {
            loadPromoteData();
        }
        centerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkLogin gates the promote center; when it returns false the center is not
                // opened.
                if (UserManager.checkLogin(getActivity())) {
                    PromoteCenterActivity.start(getActivity());
                }
            }
        });

        // Only a promote status of exactly "0" makes the center image visible; any other value,
        // including null, leaves the layout's own visibility in place.
        if (TextUtils.equals("0", AppConfig.getPromoteStatus())) {
            centerImage.setVisibility(View.VISIBLE);
        }

        retryButton.setOnClickListener(new ActivityListRetryClickListener(this));
    }

    public void loadPromoteData() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getPromote()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<HongdongBean>>(this) {
                    @Override
                    public void onError(String code, String message) {
                        // Stops the refresh indicator, then hides the list and shows the error
                        // panel whose retry button calls onRetryClick.
                        refreshLayout.finishRefresh();
                        refreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(RxRoot<List<HongdongBean>> hongdong) {
                        // A successful call reverses the error state first, so a retry that
                        // succeeds brings the list back.
                        refreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // A null root, null data or an empty list installs the empty-state view
                        // and returns without calling setNewData, so the adapter keeps whatever
                        // data it already held.
                        if (hongdong == null || hongdong.getData() == null || hongdong.getData().size() <= 0) {
                            if (adapter != null) {
                                final ViewGroup parent = (ViewGroup) recyclerView.getParent();
                                final View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.view_empty, parent, false);
                                adapter.setEmptyView(emptyView);
                            }
                            return;
                        }

                        if (adapter != null) {
                            // Replaces the adapter's whole data set with the new list rather than
                            // appending.
                            adapter.setNewData(hongdong.getData());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_view_with_refresh;
    }

    public void setupRecyclerView() {
        // The pull gesture is disabled, but the listener is still registered so any refresh on
        // this layout routes to loadPromoteData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new ActivityListRefreshListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Spacing between rows is 5dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.luck.picture.lib.tools.ScreenUtils.dip2px(requireContext(), 5f)));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<HongdongBean, BaseViewHolder>(R.layout.huodonglist_fragment_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, HongdongBean item) {
                // A distribute type of 2 shows the activity_type label; every other value,
                // including 0, shows activity_type_auto.
                helper.setText(R.id.home_activity_type, item.getDistributeType() == 2 ? mContext.getString(R.string.activity_type) : mContext.getString(R.string.activity_type_auto));
                String id = item.getId();
                String thumbUrl = item.getActivityHomePage();
                final ImageView imageView = helper.getView(R.id.image);
                // Passes the "activity" category, the item id and its home-page image URL, with
                // img_default_banner as the placeholder and an empty transformation array.
                ImageLoader.loadCachedOrDownloadImage(getActivity(), "activity", id, thumbUrl, R.drawable.img_default_banner, imageView, new Transformation[0]);
            }
        });
        adapter.setOnItemClickListener(new ActivityListItemClickListener(this));
        // A transparent footer is appended after the last item; it is inflated against
        // recyclerView without being attached to it.
        final View footerView = getLayoutInflater().inflate(R.layout.view_transparent, recyclerView, false);
        adapter.addFooterView(footerView);
    }

    public void onActivityItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list, so the entry is read straight from the
        // list the last successful load supplied.
        HongdongBean layout = (HongdongBean) adapter.getData().get(position);
        if (layout != null && UserManager.checkLogin(getActivity())) {
            // Builds the detail URL by appending query parameters; for example a detail path D,
            // language L and token T give D?device=android&lang=L&token=T, and a missing stored
            // token leaves the token parameter empty.
            final String urlParams = layout.getActivityDetail() + "?device=android&lang=" + LocaleUtils.getLanguageCode() + "&token=" + SpUtils.getInstance("userinfo").getString("token", "");
            FragmentContentActivity.startWeb(getActivity(), layout.getMsg(), urlParams);
        }
    }

    /**
     * The refresh layout argument is not used; a refresh simply reissues the same request, which
     * ends the indicator in its callbacks.
     */
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadPromoteData();
    }

    public void onRetryClick(View view) {
        // Retry is ignored for a logged-out user, matching the login gate on the first load.
        if (UserManager.isLogin()) {
            loadPromoteData();
        }
    }


}
