/*
 * Shows a rounded, undimmed dialog with a title, a message and up to two buttons, sized to the
 * screen width minus a margin. onCreateDialog styles the window and keeps the Dialog in a field.
 * onCreateView inflates the layout and looks up the four text views, and onViewCreated fills them
 * from the stored texts and listeners. onResume reads the kept Dialog, so it relies on
 * onCreateDialog having run first, which the DialogFragment lifecycle ensures.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

public class CommonDialog extends DialogFragment {

    /**
     * Texts for the four views; an empty or null value keeps the layout's own text, except for the
     * title, whose view is hidden instead.
     */
    private String titleText, messageText, cancelText, confirmText;
    /**
     * A null listener hides its button entirely, so a dialog with only confirmListener shows a
     * single button.
     */
    private View.OnClickListener cancelListener, confirmListener;

    private TextView titleView, contentView, cancelButton, confirmButton;
    private Dialog dialog;

    private void initViews(View root) {
        titleView = root.findViewById(R.id.dialog_common_title);
        contentView = root.findViewById(R.id.dialog_common_content);
        cancelButton = root.findViewById(R.id.dialog_common_cancel);
        confirmButton = root.findViewById(R.id.dialog_common_confirm);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_corners_10_white));
        window.setDimAmount(0.0f);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_common, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Width is screen width minus 32dp; e.g. at density 3 on a 1080px-wide screen, 32dp is
        // 96px, so the dialog is 984px wide and grows in height to fit its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(requireContext())
                - com.luck.picture.lib.tools.ScreenUtils.dip2px(requireContext(), 32.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (TextUtils.isEmpty(titleText)) titleView.setVisibility(View.GONE);
        else titleView.setText(titleText);
        if (!TextUtils.isEmpty(messageText)) contentView.setText(messageText);
        if (!TextUtils.isEmpty(cancelText)) cancelButton.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) confirmButton.setText(confirmText);

        if (cancelListener == null) cancelButton.setVisibility(View.GONE);
        else cancelButton.setOnClickListener(cancelListener);
        if (confirmListener == null) confirmButton.setVisibility(View.GONE);
        else confirmButton.setOnClickListener(confirmListener);
    }

}
