/*
 * Shows a bottom sheet listing feedback types fetched from the server, and marks the row whose
 * name equals the type passed to newInstance. onCreateDialog sizes the sheet to the screen height
 * less 15dp and attaches the drag callback. It then calls initViews, which reads the argument,
 * builds the adapter over the shared types list and starts loadTypes. Tapping a row hands that
 * type's name, icon, id and associate value to the TypeSelectListener and closes the sheet; any
 * dismissal also calls the listener's onDismiss.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FeedbackType;
import com.live.fox.utils.Dimens;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeDialog extends BottomSheetDialogFragment {
    RecyclerView recyclerView;
    /**
     * Name of the current type from the arguments; rows are matched to it by name, not by id.
     */
    private String selectedType;
    BaseQuickAdapter adapter;
    /**
     * Backing list shared with the adapter; loadTypes appends to it in place.
     */
    private List<FeedbackType> types = new ArrayList<>();
    TypeSelectListener listener;

    public FeedbackTypeDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_feedback_type, null);
        dialog.setContentView(view);

        // design_bottom_sheet is the Material container that wraps the content, and clearing its
        // color lets the transparent window show through around the layout.
        View bottomSheetLayout = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheetLayout.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int dialogHeight = getResources().getDisplayMetrics().heightPixels - Dimens.DensityUtils.dp2px(15.0F);
        // A peek height equal to the sheet height makes even the collapsed state show the whole
        // sheet.
        behavior.setPeekHeight(dialogHeight);

        // Keeps the latest slide offset and, once the sheet leaves the dragging state, either
        // closes it or snaps it back. For example, at an offset of -0.3, which is more than 0.1
        // from rest, the dialog is dismissed; at -0.05 it is set back to expanded.
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            float slideOffset = 0;

            @Override
            public void onSlide(@NonNull View bottomSheet, float _offset) {
                slideOffset = _offset;
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState != BottomSheetBehavior.STATE_DRAGGING) {
                    if (Math.abs(slideOffset) > 0.1) {
                        dismiss();

                    } else {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            }

        });
        // The content view gets the same height as the peek height, so the sheet opens at its full
        // size.
        layoutParams.height = dialogHeight;
        view.setLayoutParams(layoutParams);
        initViews(dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener!=null){
            listener.onDismiss();
        }
    }

    private void initViews(Dialog dialog) {
        // The arguments exist only when the dialog is built through newInstance.
        selectedType = getArguments().getString("type");
        recyclerView = dialog.findViewById(R.id.rv);
        dialog.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setupList();
        loadTypes();
    }

    public static FeedbackTypeDialog newInstance(String type) {
        FeedbackTypeDialog sheetFragment = new FeedbackTypeDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        sheetFragment.setArguments(args);
        return sheetFragment;
    }

    public interface TypeSelectListener {
        void onSelect(String name, String icon, int id, int associate);

        void onDismiss();
    }


    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedbackType bean = types.get(position);
        listener.onSelect(bean.getName(), bean.getIcon(), bean.getId(), bean.getAssociate());
        dismiss();
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    public void loadTypes() {
        ApiClient2.getInstance().getFeedbackTypes(new ResultCallback<List<FeedbackType>>() {
            @Override
            public void onResult(int code, String msg, List<FeedbackType> result) {
                if (code == 0 && result != null) {
                    // Results are appended to the current list; a non-zero code or a null result
                    // leaves the list as it was.
                    types.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<FeedbackType, BaseViewHolder>(R.layout.item_feed_type, types) {
            @Override
            protected void convert(BaseViewHolder helper, FeedbackType item) {
                helper.setText(R.id.tvName, item.getName());
                ImageView iv = helper.getView(R.id.ivLogo);
                ImageLoader.loadDefaultImageWithError(
                        getActivity(),
                        item.getIcon(), iv);
                // Each row sets ivChoose in both branches because row views are recycled, and
                // TextUtils.equals compares without failing on null names.
                if (TextUtils.equals(item.getName(), selectedType)) {
                    helper.setGone(R.id.ivChoose, true);
                } else {
                    helper.setGone(R.id.ivChoose, false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TypeItemClickListener(this));
    }
}
