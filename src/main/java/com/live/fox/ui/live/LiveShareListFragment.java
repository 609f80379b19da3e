/*
 * Shows a share panel for one anchor. It requests share data for the anchor's id, fills a
 * four-column grid of target apps, and sets the avatar, share text and Android download link; on
 * success it also copies that link to the clipboard. The link is kept in shareLink, which the copy
 * button and the plain-text share option both read. onViewBound calls initData, which reads the
 * anchor argument, builds the views and sends the request in that order. After every app tap,
 * OnShareListener.onShare is called.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.ShareEntity;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.AppLauncher;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.share.ShareIntentBuilder;

public class LiveShareListFragment extends BaseStatusFragment {
    /**
     * These view fields are assigned by LiveShareListFragment_ViewBinding and set back to null by
     * its unbind. They are package-private so the binding class can write them.
     */
    ShapeableImageView avatar;
    TextView tvContent;
    TextView tvLink;
    TextView tvCopy;
    RecyclerView rvShare;

    BaseQuickAdapter adapter;
    /**
     * Holds the Android download URL from the last successful response. It stays null until a
     * response with reason 0 arrives.
     */
    private String shareLink;
    private Anchor anchor;

    /**
     * Called after every grid tap, whichever branch the tap took. It is set through
     * setShareListener.
     */
    OnShareListener shareListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_share_list;
    }

    private void initViews() {
        // Four cells per row, so eight apps fill two rows.
        rvShare.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Each row uses item_live_share. convert hands off to bindShare, which loads the icon with
        // a default placeholder and sets the app name.
        adapter = new BaseQuickAdapter<ShareEntity.AppInfoVOSBean, BaseViewHolder>(R.layout.item_live_share) {

            @Override
            protected void convert(BaseViewHolder helper, ShareEntity.AppInfoVOSBean item) {
                bindShare(helper, item);
            }

            protected void bindShare(BaseViewHolder helper, ShareEntity.AppInfoVOSBean item) {
                ImageLoader.loadDefaultPlaceholder(getActivity(), item.getIconUrl(), (ImageView) helper.getView(R.id.ivLogo));
                helper.setText(R.id.tvName, item.getAppName());
            }
        };
        rvShare.setAdapter(adapter);
        // Sends grid taps to the fragment's own onItemClick, so the tap logic lives outside the
        // anonymous adapter.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveShareListFragment.this.onItemClick(adapter, view, position);
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyClick(v);
            }
        });
    }


    /**
     * Stores the anchor as a Serializable under "anchor". initData reads the same key back, so the
     * two strings must stay identical.
     */
    public static LiveShareListFragment newInstance(Anchor anchor) {
        LiveShareListFragment liveMoreFragment = new LiveShareListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchor);
        liveMoreFragment.setArguments(bundle);
        return liveMoreFragment;
    }

    public void fetchShareInfo() {
        // The request is keyed by anchor.getAnchorId(), so anchor must already be read from the
        // arguments. initData does that just before calling this method.
        AnchorCardApi.getInstance().liveShare(anchor.getAnchorId(), new ResultCallback<ShareEntity>() {
            @Override
            public void onResult(int reason, String msg, ShareEntity shareEntity) {
                LogUtils.json("json : " + shareEntity);
                // Only a reason of 0 updates the grid, the header and shareLink. Any other value
                // is logged and leaves the previous state in place.
                if (reason == 0) {
                    adapter.setNewData(shareEntity.getAppInfoVOS());
                    ImageLoader.loadDefaultPlaceholder(getActivity(), shareEntity.getShareUserInfoVO().getAvatar(), avatar);
                    tvContent.setText(shareEntity.getShareUserInfoVO().getCopyWriting());
                    tvLink.setText(shareEntity.getShareUserInfoVO().getDownloadAndroidUrl());
                    shareLink = shareEntity.getShareUserInfoVO().getDownloadAndroidUrl();
                    // The link is copied as soon as it arrives, without a tap on the copy button.
                    ClipboardUtils.copyToClipboard(shareLink);
                }
            }
        });
    }

    /**
     * Left empty. Loading starts from onViewBound through initData instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * The order matters. anchor is read before the request, and the adapter is created before the
     * callback can call setNewData. This runs on every onViewBound call, so views are
     * re-initialised and the request is reissued each time.
     */
    public void initData() {
        anchor = (Anchor) getArguments().getSerializable("anchor");
        initViews();
        fetchShareInfo();
    }


    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which setNewData replaced with the app list
        // from the last successful response.
        ShareEntity.AppInfoVOSBean book = (ShareEntity.AppInfoVOSBean) adapter.getData().get(position);
        // TextUtils.equals accepts a null type, so an item with no type goes to the else branch.
        // Only the exact string "8" shares shareLink as text/plain through ShareIntentBuilder.
        if (TextUtils.equals(book.getType(), "8")) {
            ShareIntentBuilder builder = new ShareIntentBuilder(getActivity());
            builder.setType("text/plain");
            builder.setText(shareLink);
            builder.build().share();
        } else {
            // The app is opened through its Android URL when AppLauncher reports it can be opened.
            // Otherwise the item's jump URL is opened through IntentUtils.
            if (AppLauncher.canOpen(getActivity(), book.getOpenAndroidUrl())) {
                AppLauncher.openApp(getActivity(), book.getOpenAndroidUrl());
            } else {
                IntentUtils.openUrl(getActivity(), book.getJumpUrl());
            }
        }
        shareListener.onShare();
    }


    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface OnShareListener {
        void onShare();
    }

    /**
     * Copies shareLink again and always shows the copy-success toast, whatever value the link
     * holds.
     */
    public void onCopyClick(View v) {
        ClipboardUtils.copyToClipboard(shareLink);
        ToastUtils.showToast(getString(R.string.copySuccess));
    }

    @Override
    protected void onViewBound() {
        initData();
    }
}
