/*
 * Lists contact entries fetched from AdvertRequest.getKefuList, each with name, phone and icon.
 * Tapping an entry's copy button copies its phone to the clipboard. initView sets up the window
 * and the list, then starts the request, and the callback swaps in the data only when it has rows.
 * onOpenClick passes the join URL from AppConfig to IntentUtils.openUrl.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.AdvertRequest;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Kefu;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.okgo.HttpCacheManager;

import java.util.ArrayList;
import java.util.List;

public class MyJionActivity extends BaseActivity {
    /**
     * ivBack, rv and btnCopyOpen are filled by MyJionActivity_ViewBinding from views with matching
     * ids.
     */
    ImageView ivBack;
    RecyclerView rv;
    Button btnCopyOpen;

    BaseQuickAdapter adapter;

    /**
     * Sets the shared navigation flag before starting this page.
     */
    public static void start(Context context) {
        AppConfig3.isInternalNavigation = true;
        context.startActivity(new Intent(context, MyJionActivity.class));
    }

    @Override
    protected void initView() {
        initStatusBar(); // the page has its own top row (ivBack, the title)
        initWindow();
        initWindow();
        // The adapter is built before the request so the callback always has one to fill.
        initRecycler();
        loadServices();
        btnCopyOpen.setOnClickListener(new MyJionSecondClickListener(this));
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new MyJionFirstClickListener(this));
    }

    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<Kefu, BaseViewHolder>(R.layout.item_jion_service, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, Kefu kefu) {
                holder.setText(R.id.tvName, kefu.getNickname());
                holder.setText(R.id.tvJion, kefu.getPhone());
                ImageLoader.loadDefaultPlaceholder(mContext, kefu.getIcon(), (ImageView) holder.getView(R.id.ivJion));
                // Registers the copy button as a child click, which reaches onItemChildClick with
                // the row position.
                holder.addOnClickListener(R.id.tvCopy);
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new MyJionItemChildClickListener(this));
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Copies the phone field, the same value shown in the row, then confirms with a toast.
        Kefu kefu = (Kefu) adapter.getItem(position);
        ClipboardUtils.copyToClipboard(kefu.getPhone());
        ToastUtils.showToast(getString(R.string.copySuccess));
    }

    public void onOpenClick(View view) {
        IntentUtils.openUrl(this, AppConfig.getJoinUrl());
    }

    public void loadServices() {
        AdvertRequest.getInstance().getKefuList(new ResultCallback<List<Kefu>>() {
            @Override
            public void onResult(int code, String msg, List<Kefu> data) {
                // A failed or empty answer leaves the list as the empty list it was created with,
                // and no error is shown.
                if (code == 0 && data != null && data.size() > 0) {
                    adapter.setNewData(data);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_jion;
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests under the addCashAccount tag before the activity is torn down.
        HttpCacheManager.getInstance().cancelTag("addCashAccount");
        super.onDestroy();
    }
}
