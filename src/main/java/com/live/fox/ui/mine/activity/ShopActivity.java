/*
 * Lists the cars for sale in the list CarListActivity provides, reusing the owned-car row layout.
 * initView binds name, cover and formatted gold price, hides the renew button, and turns off both
 * refresh and load-more, so pulling the list does nothing. initData fetches the cars and passes
 * them to showCars. A tapped row's Gift goes into a new BuyCarDialog.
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
import com.live.fox.dialog.BuyCarDialog;
import com.live.fox.entity.Gift;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop: the cars on sale with their price per day. Tapping one opens BuyCarDialog, which buys
 * it for a number of days through this screen.
 */
public class ShopActivity extends CarListActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ShopActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.shop_title));
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_shop_car, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Gift item) {
                helper.setText(R.id.tvCarName, item.getGname());
                // The price is goldCoin run through NumberFormatUtils.format, followed by the gold
                // unit string.
                helper.setText(R.id.tvCarPrice, NumberFormatUtils.format(item.getGoldCoin()) + getString(R.string.gold));
                // setGone with false hides tvUse, the renew button that MyPronActivity shows in
                // the same row layout.
                helper.setGone(R.id.tvUse, false);
                ImageLoader.loadImageDefault(mContext, item.getCover(), (ImageView) helper.getView(R.id.ivCar));
            }
        };
        adapter.setOnItemClickListener(new ShopItemClickListener(this));
        rv.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        // With refresh and load-more both off, the list cannot be pulled, and tvRetry is this
        // screen's own way to try again.
        refreshLayout.setEnableRefresh(false);
        tvRetry.setOnClickListener(new ShopClickListener(this));
    }

    @Override
    protected void initData() {
        ApiClient2.getInstance().getShopCars(new ResultCallback<List<Gift>>() {
            @Override
            public void onResult(int code, String msg, List<Gift> data) {
                // Unlike the owned-car list, there is no refresh indicator to stop, since refresh
                // is disabled.
                showCars(code, msg, data);
            }
        });
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped Gift goes into a new dialog shown under the tag "buyCar".
        BuyCarDialog.newInstance((Gift) adapter.getItem(position)).show(getSupportFragmentManager(), "buyCar");
    }
}
