/*
 * Full-screen picker that lists the LiveColumn entries passed in the intent extra "data" as a
 * three-column grid and highlights the entry at the "select" index. onCreate reads both extras
 * before initView, since the adapter is built on the columns list and every bind compares the row
 * position with selectedIndex. Tapping an item reports its position to itemSelectListener when one
 * is set and then closes the activity; the close icon just closes it.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.base.BaseActivity;
import com.live.fox.entity.LiveColumn;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;

import java.util.List;

import listener.ItemSelectListener;

public class HomeTabDialogActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private List<LiveColumn> columns;
    ItemSelectListener itemSelectListener;
    /**
     * Position of the highlighted column; defaults to 0 when the intent carries no "select" extra.
     */
    private int selectedIndex = 0;

    private void initView() {
        Log.e("initView", "=======data=======>" + columns.size());
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.ivClose).setOnClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<LiveColumn, BaseViewHolder>(R.layout.item_tab_view2, columns) {
            @Override
            protected void convert(BaseViewHolder helper, LiveColumn name) {
                helper.setText(R.id.tvName, name.getName());
                TextView textView = helper.getView(R.id.tvName);
                // The style is chosen on every bind, so only the row whose adapter position equals
                // selectedIndex gets the selected shape and primary text color, and every other
                // row gets the plain shape and normal text color.
                if (helper.getAdapterPosition() == selectedIndex) {
                    textView.setBackgroundResource(R.drawable.shape_corners_16_fef0f3);
                    textView.setTextColor(ContextCompat.getColor(HomeTabDialogActivity.this, R.color.colorPrimary));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_corners_16_f1f3f7);
                    textView.setTextColor(ContextCompat.getColor(HomeTabDialogActivity.this, R.color.colorText));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position is reported before finish(), so the listener runs while this
                // activity is still alive.
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position);
                }
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivClose) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_dialog);
        ActivityUtils.init(this);
        StatusBarUtils.setTranslucent(this, false);
        StatusBarUtils.setLightStatusBar(this, true);
        selectedIndex = getIntent().getIntExtra("select", 0);
        // The list arrives as a Serializable and is cast without a check; its elements must be
        // LiveColumn for convert to work.
        columns = (List<LiveColumn>) getIntent().getSerializableExtra("data");
        initView();
    }
}
