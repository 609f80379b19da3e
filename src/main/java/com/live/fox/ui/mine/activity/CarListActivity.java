/*
 * Shared base for car lists. A subclass loads the cars and hands the answer to showCars, which
 * shows either the list or the retry view; a retry click loads again through initData.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.Gift;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The car lists of the shop and of my props: the cars loaded, or the retry view in place of the
 * list when loading fails; retry loads again.
 */
public abstract class CarListActivity extends BaseActivity {
    @BindView(R.id.rv_)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.llCheckError)
    LinearLayout llCheckError;

    BaseQuickAdapter<Gift, BaseViewHolder> adapter;

    void showCars(int code, String msg, List<Gift> data) {
        // A failure is a nonzero code or null data; an empty list with code 0 still counts as
        // loaded.
        boolean ok = code == 0 && data != null;
        llCheckError.setVisibility(ok ? View.GONE : View.VISIBLE);
        tvRetry.setVisibility(ok ? View.GONE : View.VISIBLE);
        if (ok) {
            if (data.isEmpty()) {
                // The empty view goes into the list's parent, so an empty answer shows it where
                // the rows would be.
                adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rv.getParent());
            }
            adapter.setNewData(data);
        } else {
            showToast(false, msg);
        }
    }

    public void onViewClick(View view) {
        // Retries with the same load as the first one.
        initData();
    }
}
