/*
 * A full-screen language picker that shows Vietnamese and Simplified Chinese rows with flags,
 * under a header titled from R.string.language_choose. Taps go through
 * LanguageActivityClickListener to onLanguageSelected. That method turns the row position into a
 * Locale via LocaleProvider, applies it with LocaleUtils, and restarts the app at SplashActivity
 * in a new task.
 */
package com.live.fox.ui.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.language.LocaleProvider;
import com.live.fox.language.LocaleUtils;
import com.live.fox.utils.display.DensityUtils;
import com.live.fox.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiLanguageActivity extends BaseHeadActivity {
    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MultiLanguageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, because setupViews finds the recycler by id.
        setContentView(R.layout.activity_multi_language);
        StatusBarUtils.setStatusBar(this,false);
        setHeadTitleOnly(getString(R.string.language_choose), true, false);
        setupViews();
    }
    private void setupViews() {

        RecyclerView mLanguageRecyclerV = findViewById(R.id.multi_language_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mLanguageRecyclerV.setLayoutManager(layoutManager);
        BaseQuickAdapter adapter = new LanguageAdapter();
        mLanguageRecyclerV.setAdapter(adapter);
        // Adds a 10dp gap between rows, converted to pixels for the device density.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(this, 10.0F));
        mLanguageRecyclerV.addItemDecoration(spaceItemDecoration);
        LanguageItem vnItem = new LanguageItem();
        vnItem.setFlag(ContextCompat.getDrawable(this, R.drawable.icon_flag_vi));
        vnItem.setTitle("Tiếng Việt");

        LanguageItem cnItem = new LanguageItem();
        cnItem.setFlag(ContextCompat.getDrawable(this, R.drawable.icon_flag_cn));
        cnItem.setTitle("简体中文");
        // The tapped index is passed straight to LocaleProvider.getLocaleAt, so this order
        // (Vietnamese at 0, Chinese at 1) must match that lookup.
        List<LanguageItem> dataList = new ArrayList<>();
        dataList.add(vnItem);
        dataList.add(cnItem);
        adapter.addData(dataList);
        adapter.setOnItemClickListener(new LanguageActivityClickListener(this));
    }

    /**
     * Maps the position to a Locale, applies it to this activity's context, then restarts the app.
     * The adapter and view arguments are not used.
     */
    public void onLanguageSelected(BaseQuickAdapter adapter, View view, int position) {
        Locale loc = LocaleProvider.getLocaleAt(position);
        LocaleUtils.updateLocale(this, loc, true);

        Intent intent = new Intent(this, SplashActivity.class);
        // Clearing the task finishes this activity and every activity beneath it, so the app
        // starts over from SplashActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
