/*
 * Shows a list of tags as a three-column grid in a dialog fragment pinned to the top of the
 * screen, with the tag at a given index highlighted. newInstance packs the index and the list into
 * the arguments bundle. onCreate reads them back before onCreateDialog builds the window and
 * initView binds the adapter, so the arguments must be set before the dialog is created. Tapping a
 * tag reports its position through TabSelectListener and closes the dialog, while the close button
 * only closes it. Every dismissal posts a MessageEvent with code 1006 on the default EventBus.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

public class LiveListPageDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    TabSelectListener listener;
    private List<LiveListV2Entity.TagListVOSBean> tagList;

    public LiveListPageDialog() {
    }

    private BaseQuickAdapter adapter;

    /**
     * The list is cast to Serializable, so the caller must pass a list type that implements it or
     * the cast throws ClassCastException.
     */
    public static LiveListPageDialog newInstance(int select, List<LiveListV2Entity.TagListVOSBean> data) {
        LiveListPageDialog fragment = new LiveListPageDialog();
        Bundle args = new Bundle();
        args.putInt("select", select);
        args.putSerializable("data", (Serializable) data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Position that is drawn highlighted; it stays 0 when no arguments were set.
     */
    private int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a missing index highlights the first
            // tag.
            selectedIndex = bundle.getInt("select");
            tagList = (List<LiveListV2Entity.TagListVOSBean>) bundle.getSerializable("data");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.dialog_style_2);
        dialog.setContentView(R.layout.fragment_tab_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Runs after setContentView so that findViewById in initView can find the layout's views.
        initView(dialog);
        Window window = dialog.getWindow();
        // Together with the width and height below, the dialog spans the full screen width, is as
        // tall as its content and sits at the top.
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar is transparent and SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the content draw
        // under it, which is why initView pads the content by the status bar height.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setWindowAnimations(R.style.ActionTopDialogAnimation);
        window.getDecorView().setSystemUiVisibility(getSystemUiFlags());
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        // The changed width and height only take effect once the attributes are written back to
        // the window.
        window.setAttributes(layoutParams);
        return dialog;
    }

    private void initView(@NonNull Dialog dialog) {
        Log.e("initView", "=======data=======>" + tagList.size());

        recyclerView = dialog.findViewById(R.id.recyclerView);
        LinearLayout refreshLayout = dialog.findViewById(R.id.refreshLayout);
        // Push the content below the transparent status bar
        refreshLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        dialog.findViewById(R.id.ivClose).setOnClickListener(this);
        // With 3 columns, positions 0 to 2 fill the first row and position 3 starts the second.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        int spaceDp = 5;
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceDp));

        // Each cell compares its adapter position with selectedIndex, so with select = 4 the
        // middle cell of the second row gets the highlighted background and primary text color,
        // and every other cell gets the plain style.
        adapter = new BaseQuickAdapter<LiveListV2Entity.TagListVOSBean, BaseViewHolder>(R.layout.item_tab_view2, tagList) {
            @Override
            protected void convert(BaseViewHolder helper, LiveListV2Entity.TagListVOSBean item) {
                helper.setText(R.id.tvName, item.getTagName());
                TextView tvName = (TextView) helper.getView(R.id.tvName);
                if (helper.getAdapterPosition() == selectedIndex) {
                    tvName.setBackgroundResource(R.drawable.shape_corners_16_fef0f3);
                    tvName.setTextColor(ContextCompat.getColor(LiveListPageDialog.this.getContext(), R.color.colorPrimary));
                } else {
                    tvName.setBackgroundResource(R.drawable.shape_corners_16_f1f3f7);
                    tvName.setTextColor(ContextCompat.getColor(LiveListPageDialog.this.getContext(), R.color.colorText));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the index into tagList; setListener has to be called before the
                // user taps a tag.
                listener.onTabSelected(position);
                dismiss();
            }
        });
    }

    public void setListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses can override this to change the system UI flags applied in onCreateDialog.
     */
    protected int getSystemUiFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    public interface TabSelectListener {
        void onTabSelected(int index);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Log.e("dismiss", "=====dismiss==222=====>");
        // The event is posted before super.onDismiss, whether the dialog closes through a tag tap,
        // the close button or a touch outside.
        EventBus.getDefault().post(new MessageEvent(1006, ""));
        super.onDismiss(dialog);
    }
}
