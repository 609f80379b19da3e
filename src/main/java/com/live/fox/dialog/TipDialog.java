/*
 * Shows a non-cancelable tip with a title, an optional subtitle, content text and one confirm
 * button. newInstance stores the three texts in the arguments, and onCreate reads them back into
 * fields. initViews then writes them into the views once onViewCreated runs. Tapping tv_sure
 * notifies the optional confirm listener and then dismisses the dialog.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.utils.StringUtils;

public class TipDialog extends DialogFragment {

    /**
     * The empty defaults remain only when there are no arguments; if arguments exist but a key is
     * missing, Bundle.getString makes that field null.
     */
    String title = "", content = "";
    String subtitle = "";

    OnTipConfirmListener confirmListener;

    TextView titleText, subtitleText, contentText, sureText;

    public static TipDialog newInstance(String title, String subtitle, String content) {
        TipDialog f = new TipDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        // The subtitle is stored under the key title2, which onCreate reads back.
        args.putString("title2", subtitle);
        args.putString("content", content);
        f.setArguments(args);
        return f;
    }

    public void setConfirmListener(OnTipConfirmListener listener) {
        confirmListener = listener;
    }

    public void initViews(View view) {
        titleText = view.findViewById(R.id.tv_title);
        subtitleText = view.findViewById(R.id.tv_title2);
        contentText = view.findViewById(R.id.tv_content);
        sureText = view.findViewById(R.id.tv_sure);

        // Fake bold draws all four texts bold through their paint, whatever the typeface.
        titleText.getPaint().setFakeBoldText(true);
        subtitleText.getPaint().setFakeBoldText(true);
        contentText.getPaint().setFakeBoldText(true);
        sureText.getPaint().setFakeBoldText(true);

        titleText.setText(title);
        contentText.setText(content);
        // The subtitle view is hidden unless StringUtils reports the subtitle as non-empty, and
        // its text is set only when it is shown.
        subtitleText.setVisibility(StringUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(subtitle)) {
            subtitleText.setText(subtitle);
        }

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it acts while the dialog is still showing.
                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
                TipDialog.this.dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dlg = getDialog();
        // Turning off both outside touches and cancelation leaves tv_sure as the user's way to
        // close the tip.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogDefault);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            subtitle = bundle.getString("title2");
            content = bundle.getString("content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the inflated view becomes the window content, since a window feature
        // cannot be requested after content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_apptip, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
    }


    public interface OnTipConfirmListener {
        void onConfirm();
    }
}
