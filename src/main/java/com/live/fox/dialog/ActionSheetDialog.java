/*
 * Bottom action sheet fragment offering read, delete and cancel choices. newInstance stores an int
 * type in the arguments; onCreateDialog builds a title-less dialog docked to the bottom and calls
 * bindViews, which reads that type and attaches listeners to the three text views. onReadClick and
 * onDeleteClick dismiss the sheet before calling the ActionListener supplied through
 * setActionListener.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

public class ActionSheetDialog extends DialogFragment {
    /**
     * Read from the "type" argument in bindViews and stays 0 when there are no arguments; the
     * value 1 greys out both actions.
     */
    int actionType;
    TextView deleteView, readView;

    @Override
    public Dialog onCreateDialog(Bundle buddle) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_news_more);
        dialog.setCanceledOnTouchOutside(true);

        // Runs after setContentView, because bindViews looks up views inside the dialog's content.
        bindViews(dialog);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width, with the height wrapping the content.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // The modified attributes are applied back to the window so the width and height take
        // effect.
        window.setAttributes(layoutParams);
        return dialog;
    }

    public void bindViews(Dialog dialog) {
        dialog.findViewById(R.id.tvCancel).setOnClickListener(new ViewClickForwarder(this));
        Bundle bundle = getArguments();
        if (bundle != null) {
            actionType = bundle.getInt("type");
        }
        readView = dialog.findViewById(R.id.tvRead);
        readView.setOnClickListener(new ClickForwarder2(this));
        deleteView = dialog.findViewById(R.id.tvDelete);
        deleteView.setOnClickListener(new ViewClickForwarder3(this));
        // Type 1 only recolours the two actions; their click listeners stay attached.
        if (actionType == 1) {
            readView.setTextColor(getResources().getColor(R.color.color9999));
            deleteView.setTextColor(getResources().getColor(R.color.color9999));
        }
    }

    public static ActionSheetDialog newInstance(int type) {
        ActionSheetDialog dialogFragment = new ActionSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ActionListener {
        void onRead();

        void onDelete();
    }

    ActionListener actionListener;

    /**
     * Must be called before any read or delete click, since onReadClick and onDeleteClick call the
     * listener without a null check.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    public void onDeleteClick(View view) {
        // Dismisses first, then notifies the listener.
        dismiss();
        actionListener.onDelete();
    }

    public void onReadClick(View view) {
        dismiss();
        actionListener.onRead();
    }
}
