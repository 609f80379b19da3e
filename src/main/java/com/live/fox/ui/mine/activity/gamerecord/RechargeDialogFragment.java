/*
 * Bottom-anchored dialog that lets the user pick one option from a three-column grid of string
 * labels. The field selectedPosition is shared by the item click listener, which writes it, and
 * convert, which reads it while binding. The selected cell gets white text on a red background,
 * and every other cell gets grey text on an outlined background. onCreateDialog configures the
 * window. The view from onCreateView is the one that onViewCreated passes to initViews for wiring.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;

import java.util.ArrayList;

public class RechargeDialogFragment extends DialogFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private BaseQuickAdapter rechargeAdapter;
    private Button resetButton, confirmButton;
    /**
     * Starts at 0, so the first cell is highlighted before any tap; if the list is empty, no cell
     * matches and nothing is highlighted.
     */
    private int selectedPosition = 0;

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv);
        resetButton = view.findViewById(R.id.bt_cz);
        confirmButton = view.findViewById(R.id.bt_sure);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // 设置 RecyclerView
        recyclerView.setNestedScrollingEnabled(false);
        // Three cells per row filling downward, so for example seven labels lay out as rows of 3,
        // 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(5);
        recyclerView.addItemDecoration(spaceItemDecoration);

        // 设置适配器
        rechargeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_offcial_recharge, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView cbOffcial = helper.getView(R.id.cbOffcial);
                // The cell's layout position is compared with the stored index; after a tap on
                // position 2, only the third cell turns red with white text.
                if (selectedPosition == helper.getLayoutPosition()) {
                    cbOffcial.setTextColor(Color.WHITE);
                    cbOffcial.setBackgroundResource(R.drawable.shape_red_corners_5);
                } else {
                    cbOffcial.setTextColor(Color.parseColor("#999999"));
                    cbOffcial.setBackgroundResource(R.drawable.shape_white_storke_1_corners_5);
                }
                cbOffcial.setText(item);
            }
        };
        recyclerView.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                // A full rebind is needed so that the previously selected cell also runs convert
                // again and returns to the grey style.
                rechargeAdapter.notifyDataSetChanged();
            }
        });
    }

    public static RechargeDialogFragment newInstance() {
        return new RechargeDialogFragment();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_xs);
        // Tapping outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // The width and height set on lp take effect only once setAttributes is called at the end
        // of this method.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        window.setGravity(Gravity.BOTTOM);
        // Only a very light dim is drawn behind the sheet, so the screen beneath stays almost
        // fully visible.
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so the fragment machinery attaches the
        // view itself.
        return inflater.inflate(R.layout.fragment_xs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass runs first; initViews then finds all views within the view passed in, so
        // it needs that view to be inflated.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
