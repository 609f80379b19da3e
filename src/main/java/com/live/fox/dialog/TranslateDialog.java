/*
 * Shows a message in a bottom sheet with buttons to close, reply, or translate the message in
 * place. The text comes from the "content" argument read in onCreate, and initViews puts it on
 * screen when the view is created. Translating takes two asynchronous steps. The first detects the
 * language and stops if the result is empty or already the device language. Otherwise the second
 * fetches a translation and shows it in place of the original. A successful translation also
 * disables the translate button, so it succeeds at most once per dialog.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.utils.ProgressCallback;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.TranslateUtils;

import java.util.Locale;

public class TranslateDialog extends DialogFragment implements View.OnClickListener {
    ImageView closeView;
    TextView replyView;
    TextView translateView;
    TextView contentView;
    ProgressBar loadingView;

    /**
     * Read in onCreate from the arguments set by newInstance; stays null if the dialog is built
     * without them.
     */
    String content;
    TranslateDialogListener listener;

    private void initViews(View root) {
        contentView = root.findViewById(R.id.tvContent);
        TextView titleView = root.findViewById(R.id.tvTitle);
        closeView = root.findViewById(R.id.iv_close);
        replyView = root.findViewById(R.id.tvReply);
        translateView = root.findViewById(R.id.tvTranslate);
        loadingView = root.findViewById(R.id.loading);

        closeView.setOnClickListener(this);
        replyView.setOnClickListener(this);
        translateView.setOnClickListener(this);

        contentView.setText(content);
    }

    private void translate() {
        // The spinner replaces the text until one of the callbacks puts the text back.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);

        TranslateUtils.detectLanguage(content, new ProgressCallback() {
            @Override
            public void onResult(Object o) {
                // Nothing to translate when the text is already in the device language
                if (TextUtils.isEmpty(o.toString()) ||
                        TextUtils.equals(o.toString(), Locale.getDefault().getLanguage())) {
                    loadingView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    return;
                }

                // Reached only when a non-empty language other than the device language was
                // detected; getActivity is read at this point, after detection completes.
                TranslateUtils.translateText(getActivity(), content, new ProgressCallback() {
                    @Override
                    public void onResult(Object obj) {
                        // View.post queues these updates onto the UI thread, so they run there
                        // whatever thread the translation callback arrives on.
                        loadingView.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.setVisibility(View.GONE);
                                contentView.setVisibility(View.VISIBLE);
                                // An empty result keeps the original text visible and only shows
                                // an error toast.
                                if (!TextUtils.isEmpty(obj.toString())) {
                                    contentView.setText(obj.toString());
                                    contentView.setTextColor(Color.parseColor("#2D95F9"));
                                    translateView.setText(getText(R.string.translated));
                                    // Disabling the button and dimming it to 0.6 alpha stops a
                                    // second translation of text that is already translated.
                                    translateView.setEnabled(false);
                                    translateView.setAlpha(0.6f);
                                } else {
                                    ToastUtils.showToast(getString(R.string.tranlation_error));
                                }
                            }
                        });
                        Log.e("translation:-->", obj.toString());
                    }
                });
            }
        });
    }

    public static TranslateDialog newInstance(String content) {
        TranslateDialog dialog = new TranslateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(TranslateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tvReply:
                // Without a listener, Reply does nothing and the dialog stays open; with one, the
                // dialog closes before onReply runs.
                if (listener != null) {
                    dismiss();
                    listener.onReply();
                }
                break;
            case R.id.tvTranslate:
                translate();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString("content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_translate, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window layout is applied in onStart, once the dialog window exists; the outside-touch
        // and background settings are made before the early returns for a missing activity or
        // window manager.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) return;
            WindowManager m = getActivity().getWindowManager();
            if (m == null) return;

            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = window.getAttributes();
            // Anchors the window to the bottom at full width and content height, forming a bottom
            // sheet.
            p.gravity = Gravity.BOTTOM;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    /**
     * Called after the dialog has closed, when Reply is tapped.
     */
    public interface TranslateDialogListener {
        void onReply();
    }
}
