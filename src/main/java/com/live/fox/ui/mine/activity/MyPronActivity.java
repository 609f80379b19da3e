/*
 * Lists the cars the user owns, using the list screen from CarListActivity, whose rv, adapter,
 * refreshLayout, tvRetry and showCars this class fills in. initView binds each Gift to a row and
 * attaches the tap, renew, pull-to-refresh and retry listeners, each built around this activity.
 * initData fetches the owned cars and passes the result to showCars. Riding a car is sent to the
 * server, and on success initData runs again so the in-use mark matches the server.
 */
package com.live.fox.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Gift;
import com.live.fox.utils.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My props: the cars the user owns, the one in use marked (status 1). Tapping a car rides it;
 * its renew button opens the shop.
 */
public class MyPronActivity extends CarListActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyPronActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pron;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.myProps));
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_shop_car, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Gift item) {
                helper.setText(R.id.tvCarName, item.getGname());
                // Any status other than 1 gets an empty string, so a recycled row never keeps the
                // in-use text of the car it showed before.
                helper.setText(R.id.tvCarPrice, item.getStatus() == 1 ? getString(R.string.shop_in_use) : "");
                helper.setText(R.id.tvUse, getString(R.string.shop_renew));
                // Registering tvUse as a child view sends its taps to the child-click listener
                // instead of the row's item click.
                helper.addOnClickListener(R.id.tvUse);
                ImageLoader.loadImageDefault(mContext, item.getCover(), (ImageView) helper.getView(R.id.ivCar));
            }
        };
        adapter.setOnItemClickListener(new MyPronItemClickListener(this));
        adapter.setOnItemChildClickListener(new MyPronItemChildClickListener(this));
        rv.setAdapter(adapter);
        // Owned cars arrive in a single call, so pull-to-refresh stays on and load-more is turned
        // off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new MyPronRefreshListener(this));
        tvRetry.setOnClickListener(new MyPronClickListener(this));
    }

    @Override
    protected void initData() {
        ApiClient2.getInstance().getMyCars(new ResultCallback<List<Gift>>() {
            @Override
            public void onResult(int code, String msg, List<Gift> data) {
                // The refresh indicator is stopped before showCars on every result, success or
                // error, so a failed reload does not leave it spinning.
                refreshLayout.finishRefresh();
                showCars(code, msg, data);
            }
        });
    }

    public void onRefresh(RefreshLayout layout) {
        initData();
    }

    /**
     * Rides the tapped car; the list reloads to move the in-use mark.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Gift gift = (Gift) adapter.getItem(position);
        // A nonzero code leaves the list unchanged and only shows the server's message.
        ApiClient2.getInstance().useCar(gift.getGid(), new ResultCallback<Object>() {
            @Override
            public void onResult(int code, String msg, Object data) {
                if (code == 0) {
                    initData();
                } else {
                    showToast(false, msg);
                }
            }
        });
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every renew button opens the same shop, whatever row it sits in.
        ShopActivity.start(this);
    }
}
