/*
 * Collects a bet amount for one item and writes it into that item's betMoney. newInstance packs
 * key, position and mixed into the arguments, onCreateDialog copies them into fields, and the OK
 * click uses them to pick the item from SvgaManager, either through the mixed map or through
 * getItem. A valid amount dismisses the dialog, and onDismiss then returns the original position
 * through InputCallback.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.mvp.MvpDialogFragment;
import com.live.fox.svga.SvgaManager;
import com.live.fox.utils.Dimens.DensityUtils;
import com.live.fox.utils.Dimens.ScreenUtils;

public class BetInputDialog extends MvpDialogFragment implements View.OnClickListener {

    /**
     * Lookup key into SvgaManager; empty when no arguments were given, in which case OK validates
     * the amount but stores nothing and leaves the dialog open.
     */
    private String key;
    /**
     * Echoed back unchanged to InputCallback on dismissal; -1 when no arguments were given.
     */
    private int position;
    /**
     * Chooses the lookup: true reads the mixed-items map, false uses getItem.
     */
    private boolean mixed;
    private AppCompatEditText inputEdit;
    /**
     * Kept from onCreateDialog so that onResume can size its window.
     */
    private Dialog dialog;


    // 1. 定义回调接口
    interface InputCallback {
        /**
         * Called with the creation-time position on every dismissal, not only after a valid
         * amount.
         */
        void onPositionSelected(int position);
    }

    // 2. 持有回调引用
    private InputCallback callback;

    // 3. Setter 方法
    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }


    public static BetInputDialog newInstance(String key, int p, boolean mixed) {
        BetInputDialog bottomSheet = new BetInputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putInt("position", p);
        bundle.putBoolean("mixed", mixed);
        bottomSheet.setArguments(bundle);
        return bottomSheet;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read here, before the view callbacks run, so key, position and mixed are
        // set by the first click.
        dialog = super.onCreateDialog(savedInstanceState);
        //去掉标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key", "");
            position = bundle.getInt("position", -1);
            mixed = bundle.getBoolean("mixed", false);
        }
        return dialog;
    }


    @Override
    public void onResume() {
        super.onResume();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // 获取屏幕宽度
        p.width = ScreenUtils.getScreenWidth(requireActivity()) - DensityUtils.dp2px(requireContext(), 60.0F);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(p);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputEdit = view.findViewById(R.id.acetInput);
        view.findViewById(R.id.rtvInputOk).setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 回调当前位置
        if (callback != null) {
            callback.onPositionSelected(position);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rtvInputOk) {
            String input = inputEdit.getText().toString();
            if (TextUtils.isEmpty(input)) {
                showToast(false, getString(R.string.canNotEmpty));
            } else {
                // Integer.parseInt drops leading zeros, so an entry of "0050" is stored below as
                // "50".
                int money = Integer.parseInt(input);
                // Accepted range is 1 to 100000 inclusive: "0" and "100001" both show the range
                // toast and keep the dialog open.
                if (money < 1 || money > 100000) {
                    showToast(false, getString(R.string.betRange));
                } else {
                    if (getArguments() != null && !TextUtils.isEmpty(key)) {
                        if (mixed) {
                            //混合金额输入框点击
                            MinuteTabItem betMinuteItem = SvgaManager.getInstance().getMixedItems().get(key);
                            betMinuteItem.betMoney = String.valueOf(money);
                        } else {
                            MinuteTabItem miniMinuteItem = SvgaManager.getInstance().getItem(key);
                            miniMinuteItem.betMoney = String.valueOf(money);

                        }
                        // Dismissing here runs onDismiss, which reports the position to the
                        // callback.
                        dismiss();
                    }
                }
            }
        }
    }


}
