/*
 * Shows a dialog fragment with a title and an HTML body, both passed as arguments, in a TextView
 * and a WebView. newInstance packs the strings, onViewCreated reads them and registers on the
 * default EventBus, and onDestroyView unregisters. A MessageEvent of type 1 dismisses it.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.live.fox.R;
import com.live.fox.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class HelpDialog extends DialogFragment {
    private String title;
    private String content = "";
    private WebView webView;
    private TextView titleView;

    public static HelpDialog newInstance(String playMethod, String chinese) {
        HelpDialog helpDialog = new HelpDialog();
        Bundle args = new Bundle();
        args.putString("playMethod", playMethod);
        args.putString("chinese", chinese);
        helpDialog.setArguments(args);
        return helpDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title suppression is requested before the layout is inflated and attached, since a
        // window feature must be set before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return inflater.inflate(R.layout.fragment_help, container, false);
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        // Events of any type other than 1 are ignored; delivery is on the main thread, so dismiss
        // runs on the UI thread.
        if (msg.getType() == 1) {
            dismiss();
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webView = view.findViewById(R.id.webview);
        titleView = view.findViewById(R.id.tvTitle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Overwrites the empty default; Bundle.getString gives null for a missing key, and
            // replaceAll below would then throw a NullPointerException.
            content = arguments.getString("playMethod");
            title= arguments.getString("chinese");
            titleView.setText(title);
            // HTML ignores plain line breaks, so each newline becomes a br tag; for example "a\nb"
            // renders as two lines.
            String content1 = content.replaceAll("\\n","<br>");
            webView.loadDataWithBaseURL(null, content1, "text/html;charset=utf-8", "utf-8", null);
        }
        // Paired with the unregister in onDestroyView, so events reach the dialog only while its
        // view exists.
        EventBus.getDefault().register(this);
        WebSettings webSettings = webView.getSettings();
        //webSettings默认是禁用js的，所以设置JavaScriptEnabled为true
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setBuiltInZoomControls(false);
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放
        //其他细节操作
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        // Text is drawn at 280 percent of its normal size.
        webSettings.setTextZoom(280);
        // Returning true consumes long presses, so the WebView's default long-press handling, such
        // as text selection, never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        // Unlike the base show, calling this after the host's state is saved doesn't throw, but
        // the added dialog may be lost if that state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
