/*
 * Offers a bottom sheet for picking a photo from the album or taking a new one, and reports the
 * choice through PhotoChooseListener. onCreateDialog builds a titleless dialog from the layout,
 * wires the buttons through initViews and pins the window full width at the bottom. Each button
 * dismisses the dialog first. Album then reports 0 and take reports 1, while cancel reports
 * nothing.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

public class PhotoChooseDialog extends DialogFragment implements DialogClickHandler {
    TextView cancelView;
    TextView albumView;
    TextView takeView;
    /**
     * Must be set through setListener before album or take is clicked, since those handlers call
     * it without a null check.
     */
    PhotoChooseListener listener;


    public static PhotoChooseDialog newInstance() {
        return new PhotoChooseDialog();
    }

    public void initViews(Dialog dialog) {
        albumView = dialog.findViewById(R.id.tvAlbum);
        takeView = dialog.findViewById(R.id.tvTake);
        cancelView = dialog.findViewById(R.id.tvCancel);

        albumView.setOnClickListener(new PhotoChooseAlbumClickForwarder(this));
        takeView.setOnClickListener(new PhotoChooseTakeClickForwarder(this));
        cancelView.setOnClickListener(new DelegatingClickListener(this));
    }

    public void setListener(PhotoChooseListener listener) {
        this.listener = listener;
    }

    public void onAlbumClick(View view) {
        dismiss();
        listener.onChosen(0);
    }

    public void onTakeClick(View view) {
        dismiss();
        listener.onChosen(1);
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_photo);
        dialog.setCanceledOnTouchOutside(true);

        // initViews looks its views up on the dialog itself, so it must run after setContentView.
        initViews(dialog);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    public interface PhotoChooseListener {
        void onChosen(int type);
    }
}
