/*
 * Drops a grid of filter options at a vertical offset on the host screen and reports the chosen
 * option to TransactionActivity. onCreateDialog reads a FilterDialogEntity from the arguments,
 * marks the item at selectedIndex as selected and fills the adapter. It then places the window at
 * the top left, with y taken from the entity's position, before onCreateView attaches that adapter
 * to a three-column grid. A click reports the item to the activity and moves the selection mark,
 * and dismissal tells the activity to reset its arrow.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.adapter.FilterDialogAdapter;
import com.live.fox.entity.FilterDialogEntity;
import com.live.fox.entity.FilterItemEntity;
import com.live.fox.ui.mine.activity.TransactionActivity;

public class FilterDialog extends DialogFragment {

    private FilterDialogAdapter adapter;

    private FilterDialogEntity entity;
    /**
     * Index of the item that carries the select flag; it starts at 0, so the first item is
     * selected when the dialog opens.
     */
    private int selectedIndex;
    private Dialog dialog;

    // Long names take two grid columns
    private int calcSpanSize(int position) {
        // An empty list, or a null or empty name, counts as length 0. A 20-character name gets a
        // span of 2 of the three columns, and a 10-character name a span of 1.
        int nameLength = (entity.getFilterItems().size() > 0) && (!TextUtils.isEmpty(entity.getFilterItems().get(position).getName())) ? entity.getFilterItems().get(position).getName().length() : 0;

        return nameLength > 15  ? 2 : 1;
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.dialog_filter_list);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return calcSpanSize(position);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The activity is told on every click, even a repeat click on the same item; only a change of
     * item moves the select flag and refreshes both rows. The host must be a TransactionActivity,
     * because the cast has no check.
     */
    public void onFilterItemClick(BaseQuickAdapter adapter, View view, int positon) {
        FilterItemEntity filterItemEntity = entity.getFilterItems().get(positon);
        TransactionActivity activity = (TransactionActivity) requireActivity();

        if (filterItemEntity != null){
            activity.onFilterSelected(filterItemEntity);
            if (selectedIndex != positon) {
                entity.getFilterItems().get(selectedIndex).setSelect(false);
                filterItemEntity.setSelect(true);
                // The old row is refreshed before selectedIndex moves, since the old index is
                // needed to find it.
                adapter.notifyItemChanged(selectedIndex);
                selectedIndex = positon;
                adapter.notifyItemChanged(selectedIndex);
            }
        }
    }

    public void initAdapter() {
        adapter = new FilterDialogAdapter();
        entity.getFilterItems().get(selectedIndex).setSelect(true);
        adapter.setOnItemClickListener(new ItemClickForwarder(this));
        adapter.addData(entity.getFilterItems());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The same argument key is read by FilterTypeDialog. The adapter is built only when
            // the entity is present.
            entity = getArguments().getParcelable("filter dialog position");
            if (entity != null)
                initAdapter();
        }

        dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With top gravity, lp.y moves the window down from the top edge by getPosition() pixels.
        lp.y = entity.getPosition();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // No dim is applied, so the screen behind stays fully visible.
        window.setDimAmount(0);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list_filter, container, false);
        setupRecyclerView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a TransactionActivity host gets the arrow reset; other hosts are left alone.
        if (requireActivity() instanceof TransactionActivity) {
            ((TransactionActivity) requireActivity()).updateArrow(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is widened to the screen width with content height here, in onResume, after
        // the dialog has been shown.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 这里是给 Dialog 设置相应的宽和高
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }
}
