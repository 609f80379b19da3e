/*
 * A Dialog subclass with a Builder that inflates the loading layout and shows the tip text only
 * when a message was given. It applies the cancel flags, which both default to off. setTip looks
 * the text view up in the content view, so it only works on a dialog produced by create().
 */
package com.live.fox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.utils.StringUtils;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setTip(String tip) {
        TextView tipTextView = this.findViewById(R.id.tipTextView);
        tipTextView.setText(tip);
    }

    /**
     * When true, show() leaves the window attributes untouched.
     */
    public boolean attributesLocked = false;

    public void setAttributesLocked(boolean locked) {
        this.attributesLocked = locked;
    }

    @Override
    public void show() {
        if (!attributesLocked) {
            // Reads the window's current attributes and applies them again right before showing.
            WindowManager.LayoutParams attributesLayoutParams = getWindow().getAttributes();
            getWindow().setAttributes(attributesLayoutParams);
        }
        super.show();
    }

    public static class Builder {

        /**
         * Used both to inflate the layout and to build the dialog, so it must be able to host a
         * window.
         */
        private Context context;

        private String message;
        private boolean cancelable = false;
        private boolean cancelOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        public LoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.dialog_loading, null);

            // Uses the LoadingDialog theme; the inflated view has no parent, so setContentView
            // below gives it its window.
            final LoadingDialog loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
            ImageView loadingView = view.findViewById(R.id.ivLoading);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            view.findViewById(R.id.viewBg);
            // An empty or missing message hides the tip view entirely instead of showing blank
            // text.
            if (StringUtils.isEmpty(message)) {
                tipTextView.setVisibility(View.GONE);
            } else {
                tipTextView.setVisibility(View.VISIBLE);
                tipTextView.setText(message);
            }

            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

            return loadingDialog;
        }

    }
}
