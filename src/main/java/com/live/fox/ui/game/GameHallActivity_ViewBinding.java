/*
 * Binds the layout's eight views into `GameHallActivity`'s package-visible fields and routes
 * clicks on `ivBack`, `ivSearch`, `relAll` and `relCollo` to the activity's `onClick`. The
 * constructor does all lookups and listener setup, and `unbind` reverses it by nulling the fields
 * and removing the listeners. `GameHallActivity.setupViews` also sets itself as click listener on
 * these same four views, and a view keeps only the last listener set on it.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 视图绑定实现类。
 * <p>
 * 此类负责将布局中的视图与目标 Activity 的字段和事件绑定。
 */
public class GameHallActivity_ViewBinding implements Unbinder {

    // 绑定的目标 Activity
    private GameHallActivity target;

    // 视图绑定相关的 View 引用
    private View backView;
    /**
     * Kept so unbind() can detach their listeners on unbind.
     */
    private View searchView;
    private View allView;
    private View colloView;

/**
 * 构造方法：绑定视图到 Activity
 */
public GameHallActivity_ViewBinding(GameHallActivity target, View source) {
    // Held until unbind() runs. After that, a second unbind throws.
    this.target = target;

    View view; // 临时变量，用于接收视图引用

    // 绑定视图字段
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ButterKnife's `findRequiredViewAsType` fails with an exception naming the field when the id
    // is missing from the layout or has a different view type.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvAllNums = Utils.findRequiredViewAsType(source, R.id.tvAllNums, "field 'tvAllNums'", TextView.class);
    target.tvCollo = Utils.findRequiredViewAsType(source, R.id.tvCollo, "field 'tvCollo'", TextView.class);
    target.tvColloNums = Utils.findRequiredViewAsType(source, R.id.tvColloNums, "field 'tvColloNums'", TextView.class);
    target.rvCollo = Utils.findRequiredViewAsType(source, R.id.rvCollo, "field 'rvCollo'", RecyclerView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rvAll, "field 'rvAll'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    // 绑定点击事件
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
    // `DebouncingOnClickListener` drops clicks that arrive within a short window after one it has
    // just handled, which keeps a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    });

    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    });

    view = Utils.findRequiredView(source, R.id.relAll, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    });

    view = Utils.findRequiredView(source, R.id.relCollo, "method 'onClick'");
    colloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    });
}

/**
 * 解绑视图
 */
@Override
public void unbind() {
    // A local copy is used so the fields can still be cleared through it after `this.target` is
    // set to null.
    GameHallActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared."); // 已经解绑过，抛出异常
    }
    // Cleared first, so any later call to unbind() hits the exception above.
    this.target = null;

    // 释放引用
    target.tvTitle = null;
    target.tvAll = null;
    target.tvAllNums = null;
    target.tvCollo = null;
    target.tvColloNums = null;
    target.rvCollo = null;
    target.rvAll = null;
    target.refreshLayout = null;

    // 清空点击监听器
    backView.setOnClickListener(null);
    // Dropping the view reference after removing its listener leaves the binding holding no views
    // once unbinding is done.
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    allView.setOnClickListener(null);
    allView = null;
    colloView.setOnClickListener(null);
    colloView = null;
}
}
