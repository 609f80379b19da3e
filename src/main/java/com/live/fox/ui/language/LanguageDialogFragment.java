/*
 * Shows a bottom-sheet dialog that lists two languages, Vietnamese and Simplified Chinese, each
 * with a flag. onCreateView inflates the layout, then wires up the close button and the list
 * adapter. Row taps reach onLanguageSelected through LanguageDialogClickListener. There,
 * LocaleProvider turns the row position into a Locale, LocaleUtils applies it, and the app
 * restarts at SplashActivity in a fresh task. onStart places and sizes the dialog window once the
 * dialog exists.
 */
package com.live.fox.ui.language;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.language.LocaleProvider;
import com.live.fox.language.LocaleUtils;
import com.live.fox.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageDialogFragment extends DialogFragment implements View.OnClickListener {
    private RecyclerView recyclerView;

    /**
     * Creates the fragment with an empty arguments Bundle; nothing here reads any arguments back.
     */
    public static LanguageDialogFragment newInstance() {
        LanguageDialogFragment downloadFragment = new LanguageDialogFragment();
        Bundle bundle = new Bundle();
        downloadFragment.setArguments(bundle);
        return downloadFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_multi_language, container, false);

        initViews(rootView);

        return rootView;
    }

    /**
     * recyclerView must be assigned before setupAdapter runs, because setupAdapter sets the
     * adapter on it.
     */
    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.multi_language_recycler);
        rootView.findViewById(R.id.ivClose).setOnClickListener(this);
        setupAdapter();
    }

    private void setupAdapter() {
        BaseQuickAdapter adapter = new LanguageAdapter();
        recyclerView.setAdapter(adapter);

        LanguageItem vnItem = new LanguageItem();
        // The flag Drawables are resolved through the host activity, which is attached by the time
        // onCreateView runs.
        vnItem.setFlag(ContextCompat.getDrawable(getActivity(), R.drawable.icon_flag_vi));
        vnItem.setTitle("Tiếng Việt");

        LanguageItem cnItem = new LanguageItem();
        cnItem.setFlag(ContextCompat.getDrawable(getActivity(), R.drawable.icon_flag_cn));
        cnItem.setTitle("简体中文");
        // Row order is the only link to a locale, because the tapped index goes straight to
        // LocaleProvider.getLocaleAt. Index 0 is Vietnamese and index 1 is Chinese, and this order
        // has to match that lookup.
        List<LanguageItem> dataList = new ArrayList<>();
        dataList.add(vnItem);
        dataList.add(cnItem);
        adapter.addData(dataList);
        adapter.setOnItemClickListener(new LanguageDialogClickListener(this));
    }

    /**
     * Turns the tapped position into a Locale, applies it, then restarts the app. The adapter and
     * view arguments are not used.
     */
    public void onLanguageSelected(BaseQuickAdapter adapter, View view, int position) {
        Locale loc = LocaleProvider.getLocaleAt(position);
        LocaleUtils.updateLocale(getActivity(), loc, true);

        Intent intent = new Intent(getActivity(), SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the current task, so SplashActivity starts as
        // the only activity after the locale change.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        // Only the close button registers this fragment as its click listener, but the id check
        // keeps other views from dismissing the dialog.
        if (view.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // If the window is null, none of the styling below is applied and the dialog keeps its
        // default look.
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
                    // The fixed height of 305dp is converted to pixels for the screen density; for
                    // example, at a density of 3 it becomes 915px.
                    params.height = DensityUtils.dp2px(requireContext(), 305.0F);
                    window.setAttributes(params);
                    // Makes the sheet appear and disappear with the ActionSheetDialogAnimation
                    // style.
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

}
