/*
 * Shows a tabbed transaction history whose tabs and time filters both come from one filter list
 * fetched from ApiClient2. Entries with queryType 1 become ViewPager pages, each a
 * TransactionFragment. All other entries become the options of a FilterDialog opened from
 * filterTimeView. Picking an option writes its type to the static filterType and tells every
 * fragment to resetAndReload. A null or empty filter response closes the activity.
 */
package com.live.fox.ui.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseActivity;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.FilterDialog;
import com.live.fox.entity.FilterDialogEntity;
import com.live.fox.entity.FilterItemEntity;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.tab.SimpleTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends BaseActivity {
    private ViewPager viewPager;
    private SimpleTabLayout tabLayout;
    private TextView selectedView, filterTimeView;
    private FragmentTabAdapter<BaseFragment> pagerAdapter;
    private FilterDialog timeDialog;
    /**
     * One object holds the dialog's options, set in showFilters, and its vertical position, set in
     * updateDialogPosition. It is placed in the dialog's arguments.
     */
    private final FilterDialogEntity filterDialogEntity = new FilterDialogEntity();
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<CharSequence> pageTitles = new ArrayList<>();

    /**
     * Static, so the value is shared across instances. It holds the first option's type after
     * loading and the picked option's type after each selection.
     */
    public static int filterType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        StatusBarUtils.setStatusBar(this,false);
        findViewById(R.id.common_title_back).setOnClickListener(new TransactionViewClickListener(this));
        final TextView title = findViewById(R.id.common_title_title);
        title.setText(getString(R.string.transaction_title));
        filterTimeView = this.findViewById(R.id.transaction_filter_time);
        tabLayout = this.findViewById(R.id.tabLayout_);
        viewPager = this.findViewById(R.id.viewpager_);
        loadFilters();
        setupListeners();

        //动态获取高度
        title.post(new TransactionDatePickTask(this, title));
    }

    private void loadFilters() {
        ApiClient2.getInstance().getTransactionFilters(new ResultCallback<List<FilterItemEntity>>() {
            @Override
            public void onResult(int code, String msg, List<FilterItemEntity> data) {
                // With no filters there is nothing to show, so the screen closes.
                if (data == null || data.size() == 0) {
                    finish();
                    return;
                }
                showFilters(data);
            }
        });
    }

    private void setupListeners() {
        filterTimeView.setOnClickListener(new TransactionClickListener(this));
    }

    /**
     * Example: items A(q1), B(q1), C(q2) give two pages A and B, a dialog offering only C,
     * filterType = C's type, and the label "C". A list with no non-1 entries fails at
     * subtabs.get(0).
     */
    private void showFilters(List<FilterItemEntity> filterItems) {
        timeDialog = new FilterDialog();

        final List<FilterItemEntity> tabs = new ArrayList<>();
        final List<FilterItemEntity> subtabs = new ArrayList<>();
        for (FilterItemEntity entity : filterItems) {
            if (entity.getQueryType() == 1) {
                tabs.add(entity);
            } else {
                subtabs.add(entity);
            }
        }
        filterType = subtabs.get(0).getType();

        for (int i = 0; i < tabs.size(); i++) {
            pageTitles.add(tabs.get(i).getName());
            fragments.add(TransactionFragment.newInstance(tabs.get(i).getType()));
        }
        pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // The adapter is attached before the tab layout is bound, so the tabs read their titles
        // from it.
        pagerAdapter.notifyDataSetChanged();

        filterDialogEntity.setFilterItems(subtabs);
        Bundle args = new Bundle();
        args.putParcelable("filter dialog position", filterDialogEntity);
        timeDialog.setArguments(args);

        filterTimeView.setText(subtabs.get(0).getName());
        filterTimeView.setVisibility(View.VISIBLE);
    }

    public void onBackClick(View view) {
        super.goBack();
    }

    public void updateDialogPosition(TextView positionView) {
        filterDialogEntity.setPosition(positionView.getBottom());
    }

    /**
     * filterType is set before each reload so every fragment reloads with the new type.
     */
    public void onFilterSelected(FilterItemEntity item) {
        selectedView = filterTimeView;
        final String name = item.getName();
        filterTimeView.setText(name);
        timeDialog.dismiss();

        for (int i = 0; i < fragments.size(); i++) {
            // The cast holds because showFilters only adds TransactionFragment instances.
            TransactionFragment fragment = (TransactionFragment) fragments.get(i);
            if (fragment != null) {
                filterType = item.getType();
                fragment.resetAndReload();
            }
        }
    }

    /**
     * timeDialog stays null until the filters arrive, so taps before then are ignored.
     */
    public void showTimeDialog(View v) {
        if (timeDialog != null) {
            selectedView = filterTimeView;
            timeDialog.show(getSupportFragmentManager(), "time dialog");
        }
    }

    /**
     * Expects selectedView to have been set by showTimeDialog or onFilterSelected; up chooses the
     * ic_arrow_down_solid_white drawable.
     */
    public void updateArrow(boolean up) {
        final int arrowUpOrDown = up ? R.drawable.ic_arrow_down_solid_white : R.drawable.ic_arrow_solid;
        final Drawable arrow = ContextCompat.getDrawable(this, arrowUpOrDown);
        selectedView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
    }
}
