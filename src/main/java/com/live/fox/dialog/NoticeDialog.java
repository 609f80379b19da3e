/*
 * Shows a notice dialog with a title and HTML content from a WebViewDialogEntity argument, a close
 * button and a "don't show" toggle stored in AppConfig. onCreateView inflates the layout, binds
 * the views, then reads the argument, loads the content and registers on EventBus. onDestroyView
 * unregisters. Links tapped in the content open outside the dialog, and .apk links go to the
 * system as a browsable view intent.
 */
package com.live.fox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.AppInitInfo;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.WebViewDialogEntity;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeDialog extends DialogFragment {
    private WebViewDialogEntity entity;
    private TextView titleView;
    private WebView webView;
    private Dialog dialog;
    private ImageView noticeCheckBox;

    public NoticeDialog() {

    }

    /**
     * Must run after initViews, because loadWebContent writes into titleView and webView.
     * Registration is unconditional and pairs with the unregister in onDestroyView.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            entity = (WebViewDialogEntity) bundle.getParcelable("web view dialog key");
            if (entity!=null){
                loadWebContent();
            }
        }
        EventBus.getDefault().register(this);
    }

    private void initViews(View view) {
        titleView = view.findViewById(R.id.web_dialog_title);
        view.findViewById(R.id.web_dialog_close).setOnClickListener(this::onCloseClicked);
        webView = view.findViewById(R.id.web_dialog_web_view);
        noticeCheckBox = view.findViewById(R.id.cbNot);
        // The icon shows the saved flag: check_false when unchecked, check_ture when checked.
        noticeCheckBox.setImageResource(!AppConfig.isNoticeChecked() ? R.drawable.check_false : R.drawable.check_ture);
        Log.e("----AppNotice-22----",AppConfig.isNoticeChecked()+"");
        noticeCheckBox.setOnClickListener(this::onCheckClicked);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebContent() {
        titleView.setText(entity.getTitle());
        // With no content only the title is shown.
        if (TextUtils.isEmpty(entity.getWebUrl())) return;
        Log.e("----webView--",entity.getWebUrl());
        // The entity's web URL value is rendered as HTML markup with a null base URL, not fetched
        // as an address. The settings below are applied after this call.
        webView.loadDataWithBaseURL(null,entity.getWebUrl(), "text/html;charset=utf-8", "utf-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //禁用掉原生的缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // 消费长按事件
        webView.setOnLongClickListener(v -> true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtils.log(url + ",");
                // An empty URL returns false and is left to the WebView.
                if (StringUtils.isEmpty((CharSequence) url))
                    return false;
                // Links ending in .apk set the global download flag and go to the system as a
                // browsable view intent.
                if (url.endsWith(".apk")) {
                    AppInitInfo.apkDownloading = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    requireActivity().startActivity(intent);
                    return true;
                }
                // Every other link goes through IntentUtils. Returning true keeps the WebView on
                // the notice.
                IntentUtils.openUrl(requireActivity(), url);
                return true;
            }
        });
    }

    public void onCloseClicked(View view){
        dismiss();
    }

    public void onCheckClicked(View view){
        // Flips the stored flag and updates the icon. Turning it on stores the time in whole
        // seconds, so 12,345 ms is saved as 12.
        AppConfig.setNoticeChecked(!AppConfig.isNoticeChecked());
        noticeCheckBox.setImageResource(!AppConfig.isNoticeChecked() ? R.drawable.check_false : R.drawable.check_ture);
        if (AppConfig.isNoticeChecked())
            AppConfig.setNoticeCheckTime(System.currentTimeMillis()/1000);
        Log.e("----AppNotice-33----",AppConfig.getNoticeCheckTime()+"");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // onStart later sets this back to true, so outside taps still close the dialog once it is
        // shown.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initData, because loading the content needs them.
        View inflate = inflater.inflate(R.layout.dialog_web_view, container, false);
        initViews(inflate);
        initData();
        return inflate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only bus event type 1 closes this dialog.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Runs on each start. It makes the background transparent, centers the window and sets its
        // width to the screen width minus 64 dp, with the height wrapping the content. For
        // example, 1080 px at density 3 gives 1080 − 192 = 888 px.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = Gravity.CENTER;
                    attributes.width = com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(requireContext()) - com.luck.picture.lib.tools.ScreenUtils.dip2px(requireContext(), 64.0F);
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

}
