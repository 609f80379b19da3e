/*
 * Shows a cancellable, title-less dialog fragment with a title and content text passed as
 * arguments. newInstance stores the strings, onCreate reads them into fields, and onViewCreated
 * calls bindViews to show them in the inflated layout.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

public class RuleDialog extends DialogFragment {

    TextView titleView, contentView;

    /**
     * These empty values are shown when the fragment has no arguments.
     */
    String title = "", content ="";

    public static RuleDialog newInstance(String title, String content) {
        RuleDialog ruleDialog = new RuleDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        ruleDialog.setArguments(args);
        return ruleDialog;
    }


    /**
     * Expects title and content already read in onCreate, which the fragment lifecycle runs before
     * onViewCreated.
     */
    public void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Touching outside the dialog or pressing back closes it.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the no-title style and
        // theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogDefault);
        Bundle arguments = getArguments();
        if ( arguments !=null){
            title = arguments.getString("title");
            content = arguments.getString("content");
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_rule, container, false);
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        bindViews(view);
    }

}
