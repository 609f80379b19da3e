/*
 * Bottom-end dialog that lists bet chip values from ChipsVO.chipsVOS() in a one-column list, marks
 * the chip SvgaManager has as selected, and saves a picked value and index per lottery name
 * through AppConfig and SvgaManager. Tapping the last item opens an EditTextDialog for a custom
 * amount, and submitCustomChip validates that amount before storing it. On dismiss, the "flag"
 * argument picks which already-shown fragment, found by its class simple name, is told to refresh.
 * A type-1 EventBus MessageEvent closes the dialog; registration happens in onViewCreated and
 * unregistration in onDestroyView.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.OneMinuteAdapter;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.mvp.MvpDialogFragment;
import com.live.fox.svga.SvgaManager;
import com.live.fox.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChipsDialog extends MvpDialogFragment implements View.OnClickListener {
    private RecyclerView chipsList;
    private BaseQuickAdapter<ChipsVO, BaseViewHolder> chipsAdapter;
    private EditTextDialog editDialog;
    private TextView okButton;
    // which screen opened this dialog; decides what gets refreshed on dismiss
    private int dialogType;
    /**
     * Key under which AppConfig stores the chosen chip value and index, read from the
     * "lotteryName" argument.
     */
    private String lotteryName;

    /**
     * The type is read back as dialogType in onViewCreated and decides which caller onDismiss
     * refreshes; lotteryName becomes the storage key.
     */
    public static ChipsDialog newInstance(int type, String lotteryName) {
        ChipsDialog chipsDialog = new ChipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("flag", type);
        bundle.putSerializable("lotteryName", lotteryName);
        chipsDialog.setArguments(bundle);
        return chipsDialog;
    }

    /**
     * Builds the custom-amount editor on each view creation. Its submit callback passes the typed
     * text to submitCustomChip, which closes both dialogs only when the value passes validation.
     */
    private void initEditDialog() {
        editDialog = new EditTextDialog();
        Bundle argument = new Bundle();
        EditTextDialog.EditTextEntity entity = new EditTextDialog.EditTextEntity();
        entity.setTitle(getString(R.string.modifyBet));
        entity.setSubmitText(getString(R.string.picture_confirm));
        entity.setHint(getString(R.string.edit_text_dialog_hint));
        argument.putParcelable(EditTextDialog.PARCELABLE_KEY, entity);
        editDialog.setArguments(argument);
        editDialog.setOnSubmitListener(new EditTextDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String input) {
                submitCustomChip(input);
            }
        });
    }

    /**
     * Makes the tapped item the only checked one. It then either opens the custom-amount editor
     * (last position) or persists the chip and closes.
     */
    public void onChipItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ChipsVO> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (position == i) {
                data.get(i).check = true;
            } else {
                data.get(i).check = false;
            }
        }
        // The last position is the custom entry. For example, with 6 chips position 5 opens the
        // editor instead of saving, and this dialog stays open behind it.
        if (position == ChipsVO.chipsVOS().size() - 1) {
            editDialog.show(getChildFragmentManager(), EditTextDialog.PARCELABLE_KEY);
        } else {
            AppConfig.saveChipValue(lotteryName, data.get(position).value);
            AppConfig.saveChipIndex(lotteryName, position);
            SvgaManager.getInstance().selectChip(position);
            dismiss();
        }
        // Runs in both branches so the new check marks show even while the editor is open.
        chipsAdapter.notifyDataSetChanged();
    }

    public void submitCustomChip(String input) {
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(getString(R.string.chips_multiple_5));
        }
        // Empty input leaves v at 0. Zero passes the multiple-of-5 test and then fails v < 5, so
        // the small-amount toast follows the one above.
        int v = 0;
        if (!TextUtils.isEmpty(input)) {
            v = Integer.parseInt(input);
        }
        // Accepted values are multiples of 5 from 5 to 20000. For example, 12 fails the first
        // check, 0 the second, 20005 the third, and 150 is accepted.
        if (v % 5 != 0) {
            ToastUtils.showToast(getString(R.string.chips_multiple_5));
        } else if (v < 5) {
            ToastUtils.showToast(getString(R.string.chips_small_toast));
        } else if (v > 20000) {
            ToastUtils.showToast(getString(R.string.chips_big_toast));
        } else {
            // The custom value overwrites the last item's value in the adapter data, so the list
            // shows the new amount on that entry.
            int position = ChipsVO.chipsVOS().size() - 1;
            ChipsVO chipsVO = chipsAdapter.getData().get(position);
            chipsVO.value = String.valueOf(v);
            SvgaManager.getInstance().selectChip(position);
            chipsAdapter.notifyDataSetChanged();
            // Saves the input string as typed rather than String.valueOf(v). For example, "0150"
            // is stored as "0150" while the list shows 150.
            AppConfig.saveChipValue(lotteryName, input);
            AppConfig.saveChipIndex(lotteryName, position);
            // Closes the editor, then this dialog; closing this dialog runs onDismiss, which
            // refreshes the caller.
            editDialog.dismiss();
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Untitled, wrap-size window anchored bottom-end, with a light dim, a transparent
        // background and a sheet animation style. Tapping outside cancels it.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_chips);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置对话框位置
        window.setGravity(Gravity.BOTTOM | Gravity.END);
        window.setDimAmount(0.05f);
        //去掉Dialog默认的padding
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The OK button and the viewLine view both just close the dialog, because the item click
        // has already saved the choice.
        if (v.getId() == R.id.rtvOk || v.getId() == R.id.viewLine) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chips, container, false);
    }

    /**
     * isAdded guards requireActivity, which throws once the fragment is detached. Each lookup only
     * finds a fragment added under that exact class-name tag; if none is found, nothing happens.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isAdded()) {
            // flag 1 updates OneMinuteGameDialog, 3 ResultFragment, 2 ActionHandler, 4
            // YnGameDialog and 5 LuckyAirshipDialog. Any other value, including 0 when there are
            // no arguments, refreshes nothing.
            if (1 == dialogType) {
                Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(OneMinuteGameDialog.class.getSimpleName());
                if (fragment != null) {
                    OneMinuteGameDialog oneMinuteGameDialog = (OneMinuteGameDialog) fragment;
                    oneMinuteGameDialog.updateBetMoney();
                }
            } else if (3 == dialogType) {
                Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getSimpleName());
                if (fragment != null) {
                    ResultFragment resultFragment = (ResultFragment) fragment;
                    resultFragment.refreshChipValue();
                }
            } else if (2 == dialogType) {
                Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(ActionHandler.class.getSimpleName());
                if (fragment != null) {
                    ActionHandler actionHandler = (ActionHandler) fragment;
                    actionHandler.dismissBetDialog();
                }
            } else if (4 == dialogType) {
                Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(YnGameDialog.class.getSimpleName());
                if (fragment != null) {
                    YnGameDialog ynGameDialog = (YnGameDialog) fragment;
                    ynGameDialog.refreshChips();
                }
            } else if (5 == dialogType) {
                Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(LuckyAirshipDialog.class.getSimpleName());
                if (fragment != null) {
                    LuckyAirshipDialog luckyAirshipDialog = (LuckyAirshipDialog) fragment;
                    luckyAirshipDialog.updateBetMoney();
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so dismiss runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so events stop reaching the dialog once
        // its view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();

        // Without arguments, dialogType stays 0 and lotteryName stays null.
        if (bundle != null) {
            dialogType = bundle.getInt("flag");
            lotteryName = bundle.getString("lotteryName");
        }

        EventBus.getDefault().register(this);

        chipsList = view.findViewById(R.id.rvChips);
        okButton = view.findViewById(R.id.rtvOk);
        okButton.setOnClickListener(this);
        view.findViewById(R.id.viewLine).setOnClickListener(this);


        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        chipsList.setLayoutManager(layoutManager);

        initEditDialog();
        // The chip list from ChipsVO.chipsVOS() backs the adapter, and check flags and the custom
        // value are written straight into its items.
        chipsAdapter = new BaseQuickAdapter<ChipsVO, BaseViewHolder>(R.layout.adapter_chips_item, ChipsVO.chipsVOS()) {
            @Override
            protected void convert(BaseViewHolder helper, ChipsVO item) {
                // Only the rll child is registered for clicks, so taps arrive through the
                // item-child listener set below.
                helper.addOnClickListener(R.id.rll);
                helper.setText(R.id.tvChip, item.value);
            }
        };
        chipsList.setAdapter(chipsAdapter);
        chipsAdapter.setOnItemChildClickListener((adapter, view1, position) -> onChipItemClick(adapter, view1, position));
        OneMinuteAdapter.SpacingDecoration spaceItemDecoration = new OneMinuteAdapter.SpacingDecoration(8);
        chipsList.addItemDecoration(spaceItemDecoration);
        // 加载上次加载的筹码值
        ChipsVO vo = chipsAdapter.getData().get(SvgaManager.getInstance().getSelectedChip());
        vo.check = true;
        chipsAdapter.notifyDataSetChanged();
    }
}
