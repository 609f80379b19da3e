/*
 * Bottom-sheet dialog listing share targets for a video. initViews resolves the anchor id, builds
 * the logged-in user's invite link and copies it to the clipboard, then loadShareApps fetches the
 * targets for that anchor. When the server answers, a local entry named with the copyLink string
 * is added at the end of the list. convert and onAppItemClick recognise that entry by its name: it
 * gets a bundled icon and copies the link when tapped. The showing flag tracks whether the sheet
 * is open.
 */
package com.live.fox.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ShareEntity;
import com.live.fox.utils.AppLauncher;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.share.ShareIntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShareVideoDialogFragment extends DialogFragment implements View.OnClickListener {

    private RecyclerView appRecycler;
    private BaseQuickAdapter appAdapter;
    /**
     * Backing list for the adapter. It is cleared before each refill, so repeated loads do not
     * duplicate entries or the copy-link item.
     */
    private List<ShareEntity.AppInfoVOSBean> appList = new ArrayList<>();
    private String shareUrl;
    /**
     * Anchor whose share targets are requested. It falls back to the current uid when the argument
     * is absent or not positive.
     */
    private long anchorId;

    public static ShareVideoDialogFragment newInstance(long anchorId,String url) {
        ShareVideoDialogFragment dialogFragment = new ShareVideoDialogFragment();
        Bundle args = new Bundle();
        args.putLong("anchorId", anchorId);
        args.putString("url", url);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    /**
     * True from initViews until onDismiss, or whatever setShowing last set.
     */
    public boolean showing = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_video);
        dialog.setCanceledOnTouchOutside(true);
        initViews(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }

    /**
     * appRecycler must be looked up before setupAppList runs, and the adapter must exist before
     * the loadShareApps callback fills it.
     */
    private void initViews(Dialog dialog) {
        anchorId = getArguments().getLong("anchorId", 0);
        showing = true;
        // A missing argument reads as 0, so an id of 0 or below is replaced by the logged-in
        // user's uid.
        if (anchorId <= 0) {
            anchorId = UserManager.getUser().getUid();
        }
        // The link carries the logged-in user's uid, not the anchor id; for base B and uid 42 it
        // is B?puid=42.
        shareUrl = AppConfig.getShareBaseUrl() + "?puid=" + UserManager.getUser().getUid();
        appRecycler = dialog.findViewById(R.id.rvShare);
        setupAppList();
        loadShareApps();
        dialog.findViewById(R.id.ivClose).setOnClickListener(this);
        //默认复制到剪切板
        ClipboardUtils.copyToClipboard(shareUrl);
    }

    private void copyLink() {
        ClipboardUtils.copyToClipboard(shareUrl);
        ToastUtils.showToast(getString(R.string.copySuccess));
    }

    private void setupAppList() {
        appRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        appAdapter = new BaseQuickAdapter<ShareEntity.AppInfoVOSBean, BaseViewHolder>(R.layout.item_live_share_app) {
            @Override
            protected void convert(BaseViewHolder helper, ShareEntity.AppInfoVOSBean item) {
                // The copy-link entry is built with only a name, so it gets the bundled share
                // icon. Matching is by the localized name, so a server entry with the same name is
                // shown the same way.
                if (TextUtils.equals(getString(R.string.copyLink), item.getAppName())) {
                    helper.setImageResource(R.id.ivLogo, R.drawable.ic_share_other);
                } else {
                    ImageLoader.loadDefaultImageWithError(getActivity(), item.getIconUrl(), helper.getView(R.id.ivLogo));
                }
                helper.setText(R.id.tvName, item.getAppName());
            }
        };
        appRecycler.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new ShareVideoDialogItemClickListener(this));
    }


    /**
     * The copy-link name is checked first, so that entry copies the link even though it has no
     * type. Type "8" then opens the system share sheet with the link as plain text. Other entries
     * open their app through openAndroidUrl when possible, and otherwise open jumpUrl.
     */
    public void onAppItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShareEntity.AppInfoVOSBean appInfoVOSBean = (ShareEntity.AppInfoVOSBean) adapter.getData().get(position);
        if (TextUtils.equals(getString(R.string.copyLink), appInfoVOSBean.getAppName())) {
            copyLink();
        } else if (TextUtils.equals(appInfoVOSBean.getType(), "8")) {
            Activity activity = getActivity();
            ShareIntentBuilder builder = new ShareIntentBuilder(activity);
            builder.setContentType("text/plain");
            builder.setTextContent(shareUrl);
            builder.build().share();
        } else {
            if (AppLauncher.canOpen(getActivity(), appInfoVOSBean.getOpenAndroidUrl())) {
                AppLauncher.open(getActivity(), appInfoVOSBean.getOpenAndroidUrl());
            } else {
                IntentUtils.openUrl(getActivity(), appInfoVOSBean.getJumpUrl());
            }
        }
    }


    /**
     * 设置弹窗显示状态
     *
     * @param showing 是否显示中
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * 获取app分享数据
     */
    public void loadShareApps() {
        AnchorCardApi.getInstance().liveShare(anchorId, new ResultCallback<ShareEntity>() {
            @Override
            public void onResult(int code, String msg, ShareEntity shareEntity) {
                LogUtils.print("json : " + shareEntity);
                // A sheet closed before the answer is no longer attached: the answer is dropped.
                if (code == 0 && isAdded()) {
                    appList.clear();
                    appList.addAll(shareEntity.getAppInfoVOS());
                    // The copy-link entry is built with only a name and always sits last in the
                    // list.
                    ShareEntity.AppInfoVOSBean appInfoVOSBean = new ShareEntity.AppInfoVOSBean();
                    appInfoVOSBean.setAppName(getString(R.string.copyLink));
                    appList.add(appInfoVOSBean);
                    appAdapter.setNewData(appList);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close button is wired to this listener; copying is reached through the grid
        // entry.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }
}
