package com.live.fox.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.utils.ToastUtils;

/**
 * Bottom dialog for a share link: shows the link and offers to copy it or hand it to another app
 * through the system share sheet. The link is the one it was built with.
 */
public class ShareDialog extends Dialog {
    private final String shareUrl;
    private final TextView copyView;
    private final TextView shareView;

    public ShareDialog(Context context, String shareUrl) {
        super(context);
        this.shareUrl = shareUrl;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView linkView = row(root, shareUrl == null ? "" : shareUrl);
        linkView.setTextColor(Color.GRAY);
        copyView = row(root, context.getString(R.string.copyLink));
        shareView = row(root, context.getString(R.string.share));
        TextView cancelView = row(root, context.getString(R.string.cancel));
        ViewClickListener2 click = new ViewClickListener2(this);
        copyView.setOnClickListener(click);
        shareView.setOnClickListener(click);
        cancelView.setOnClickListener(click);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(LinearLayout root, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Copy puts the link on the clipboard; share opens the share sheet once this dialog is gone;
     * any other view just closes the dialog.
     */
    public void handleClick(View view) {
        if (view == copyView) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("shareUrl", shareUrl));
            ToastUtils.showToast(getContext().getString(R.string.copySuccess));
        } else if (view == shareView) {
            view.post(new RunnableForwarder(this));
        }
        dismiss();
    }

    /**
     * Opens the system share sheet with the link as plain text.
     */
    public void performAction() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareUrl);
        Intent chooser = Intent.createChooser(send, getContext().getString(R.string.share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(chooser);
    }
}
