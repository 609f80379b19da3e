/*
 * Confirmation before a withdrawal or an exchange: shows the amount the page checked and calls
 * the PasswordDialogCallback when the user confirms. The page's own dialog callers dismiss it.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

public class PasswordDialog extends DialogFragment {

    /**
     * Null until one of the setters runs; in that case confirm does nothing.
     */
    private PasswordDialogCallback callback;

    public static PasswordDialog newInstance(int pageType, long amount) {
        PasswordDialog dialog = new PasswordDialog();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putLong("amount", amount);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Writes the same field as setOnConfirmListener, so whichever setter is called last wins.
     */
    public void setCallback(PasswordDialogCallback callback) {
        this.callback = callback;
    }

    public void setOnConfirmListener(PasswordDialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs arguments from newInstance, because the amount line calls getArguments() without a
        // null check. A bundle without "amount" shows 0.
        View view = inflater.inflate(R.layout.dialog_wallet_password, container, false);
        ((TextView) view.findViewById(R.id.tvPasswordAmount)).setText(String.valueOf(getArguments().getLong("amount")));
        view.findViewById(R.id.tvPasswordCancel).setOnClickListener(v -> dismiss());
        // Confirm neither dismisses nor disables itself, so two taps call onConfirm twice.
        view.findViewById(R.id.tvPasswordConfirm).setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
        });
        return view;
    }

    public interface PasswordDialogCallback {
        void onConfirm();
    }
}
