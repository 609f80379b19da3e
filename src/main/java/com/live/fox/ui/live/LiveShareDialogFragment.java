/*
 * Bottom-sheet dialog for inviting friends. It builds the logged-in user's share link, shows it as
 * text and as a generated QR image, copies it to the clipboard on open, and lists share targets
 * fetched from the server. onCreateDialog sets the layout and calls initViews, which wires the
 * views and starts two independent requests: loadShareInfo for profit, share count and fee rates,
 * and loadAppList for the target grid. Both callbacks update views only while the fragment is
 * still added. The QR image is written to a file on a new thread, and the result is posted back to
 * the main thread for display.
 */
package com.live.fox.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.api.PromotionApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ShareDialog;
import com.live.fox.entity.ShareEntity;
import com.live.fox.entity.ShareIndexInfo;
import com.live.fox.ui.mine.activity.ShareDetailsActivity;
import com.live.fox.ui.mine.activity.ShareRecordActivity;
import com.live.fox.utils.AppLauncher;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.QrCodeUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.display.DensityUtils;
import com.live.fox.utils.share.ShareIntentBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class LiveShareDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView tvTitle;
    private RecyclerView rvShare;
    private TextView tvLink, tvProfit, tvShareCount;
    private RoundedImageView qrImage;
    private BaseQuickAdapter appAdapter;
    /**
     * Created on the first save request and reused after that, so it keeps the link it was built
     * with on that first request.
     */
    private ShareDialog saveDialog;
    /**
     * Invite link built in initViews. The same string is shown, encoded in the QR image, copied,
     * shared and passed to the save and details screens.
     */
    private String shareUrl;
    /**
     * Logged-in user's uid, captured in initViews and sent by loadAppList to fetch share targets.
     */
    private long userId;
    /**
     * Fee rates passed to ShareDetailsActivity. These defaults hold until loadShareInfo succeeds
     * and replaces both with the server's promotion lottery and gift fees.
     */
    private double lotteryFeeRate = 0.2 , giftFeeRate =0.5;

    /**
     * The anchor id goes into the arguments bundle, which the framework keeps when it re-creates
     * the fragment.
     */
    public static LiveShareDialogFragment newInstance(long anchorId) {
        Log.e("anchorId","=======newInstance=====>"+anchorId);
        LiveShareDialogFragment dialogFragment = new LiveShareDialogFragment();
        Bundle args = new Bundle();
        args.putLong("anchorId", anchorId);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    /**
     * True from initViews until onDismiss, or whatever setShowing last set; callers can read it to
     * check whether the sheet is open.
     */
    public boolean dialogShowing = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_friend);
        dialog.setCanceledOnTouchOutside(true);
        // initViews must come after setContentView because it looks up views inside that layout.
        initViews(dialog);
        // These settings make a full-width sheet of content height, anchored to the bottom with a
        // transparent background. The final setAttributes call applies the width and height
        // changes made to params.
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
     * Order matters here. Views are looked up before setupAppList, which needs rvShare. The
     * adapter exists before loadAppList's callback fills it. The link is built before
     * refreshQrCode and the clipboard copy use it.
     */
    private void initViews(Dialog dialog) {
        dialogShowing = true;
        userId = UserManager.getUser().getUid();
        // For a base URL B and uid 42, the link is B?puid=42.
        shareUrl = AppConfig.getShareBaseUrl() + "?puid=" + UserManager.getUser().getUid();
        tvTitle = dialog.findViewById(R.id.tvTitle);
        rvShare = dialog.findViewById(R.id.rvShare);
        tvLink = dialog.findViewById(R.id.tvLink);
        tvProfit = dialog.findViewById(R.id.tvProfit);
        tvShareCount = dialog.findViewById(R.id.tvShareCount);
        qrImage = dialog.findViewById(R.id.ivQr);
        setupAppList();
        loadShareInfo();
        loadAppList();
        dialog.findViewById(R.id.tvIncomeMore).setOnClickListener(this);
        dialog.findViewById(R.id.tvCopyLink).setOnClickListener(this);
        dialog.findViewById(R.id.tvSavePic).setOnClickListener(this);
        dialog.findViewById(R.id.tvDetails).setOnClickListener(this);
        dialog.findViewById(R.id.ivClose).setOnClickListener(this);
        refreshQrCode();
        //默认复制到剪切板
        ClipboardUtils.copyToClipboard(shareUrl);
    }

    /**
     * Uses the app-specific external files directory when external storage is mounted and that
     * directory is available. Otherwise, including when getExternalFilesDir returns null, it falls
     * back to the internal files directory.
     */
    private static String getSaveDir(Context ctx) {
        String dir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File outDir = ctx.getExternalFilesDir(null);
            if (outDir != null) {
                dir = outDir.getAbsolutePath();
            }
        }
        if (dir == null) {
            dir = ctx.getFilesDir().getAbsolutePath();
        }
        return dir;
    }

    /**
     * Copies the link through the system ClipboardManager with an empty label and confirms with a
     * toast. It needs an attached activity, which onClick's isAdded check ensures.
     */
    private void copyLink() {
        String link = shareUrl;
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", link));
        ToastUtils.showToast(getActivity().getString(R.string.copySuccess));
    }

    /**
     * Shows the link and starts QR generation with the home logo drawable. Returns early when the
     * fragment is not added, since both steps use its activity.
     */
    private void refreshQrCode() {
        if (!isAdded()) {
            return;
        }
        tvLink.setText(shareUrl);
        generateQrImage(getActivity(), shareUrl, R.drawable.ic_home_logo);
    }

    /**
     * Four-column grid in which each cell loads the target's icon through ImageLoader and shows
     * the target's name.
     */
    private void setupAppList() {
        rvShare.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        appAdapter = new BaseQuickAdapter<ShareEntity.AppInfoVOSBean, BaseViewHolder>(R.layout.item_live_share_app) {
            @Override
            protected void convert(BaseViewHolder helper, ShareEntity.AppInfoVOSBean item) {
                ImageLoader.loadDefaultImageWithError(getActivity(), item.getIconUrl(), helper.getView(R.id.ivLogo));
                helper.setText(R.id.tvName, item.getAppName());
            }
        };
        rvShare.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new LiveShareDialogItemClickListener(this));
    }

    private void saveQrPicture() {
        if (saveDialog == null) {
            saveDialog = new ShareDialog(getActivity(), shareUrl);
        }
        saveDialog.show();
    }

    /**
     * Each call writes to a new file, named qr_ plus the current time in milliseconds, under
     * getSaveDir, so earlier images are not overwritten. The work runs on a new thread, whose
     * runnable receives this fragment together with the content, context, logo and path that
     * onQrGenerated takes.
     */
    public void generateQrImage(final Context context, final String content, final @DrawableRes int logoId) {
        final String filePath = getSaveDir(context) + File.separator +
                "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(
                new LiveShareQrRunnable(this, content, context, logoId, filePath)
        ).start();
    }

    /**
     * A null bitmap, such as a file that failed to decode, is ignored. Otherwise the update is
     * posted to the main looper, because the caller may be a worker thread and views may only be
     * changed on the main thread.
     */
    public void showQrBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                qrImage.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Type "8" opens the system share sheet with the link as plain text. Any other entry launches
     * its app from openAndroidUrl when AppLauncher reports that it can, and otherwise opens
     * jumpUrl.
     */
    public void onAppItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShareEntity.AppInfoVOSBean appInfoVOSBean = (ShareEntity.AppInfoVOSBean) adapter.getData().get(position);
        if (TextUtils.equals(appInfoVOSBean.getType(), "8")) {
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
     * Decodes the logo and asks QrCodeUtils to write a QR image of the given size with that logo
     * to filePath. On success it reads the file back. Both outcomes are handed to the main thread,
     * so this method can run on the generating thread. A failure is reported only while an
     * activity is still attached.
     */
    public void onQrGenerated(String content, Context context, @DrawableRes int logoId, String filePath) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), logoId);
        // Target size of 134 by 138 dp, passed through DensityUtils with the fragment's activity.
        int qrW = DensityUtils.dp2px(getActivity(), 134f);
        int qrH = DensityUtils.dp2px(getActivity(), 138f);
        if (QrCodeUtils.createQrCode(content, qrW, qrH, bitmap, filePath)) {
            Bitmap qrBmp = BitmapFactory.decodeFile(filePath);
            showQrBitmap(qrBmp);
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new LiveShareDialogQrFailedRunnable(this));
            }
        }

    }

    /**
     * 设置弹窗显示状态
     *
     * @param showing 是否显示中
     */
    public void setShowing(boolean showing) {
        dialogShowing = showing;
    }

    /**
     * On code 0 with data while attached, fills in profit, share count and title, and stores both
     * fee rates for the details screen. Any other result, including a detached fragment, shows msg
     * as a toast.
     */
    public void loadShareInfo() {
        PromotionApi.getInstance()
                .getIndex(new ResultCallback<ShareIndexInfo>() {
                    @Override
                    public void onResult(int code, String msg, ShareIndexInfo shareIndexInfo) {
                        if (code == 0 && shareIndexInfo != null && isAdded()) {
                            tvProfit.setText(NumberFormatUtils.trimTrailingZeros(shareIndexInfo.getAllProfit().doubleValue()));
                            tvShareCount.setText( shareIndexInfo.getShareCount()+"");
                            lotteryFeeRate = shareIndexInfo.getPromotionLotteryFee();
                            giftFeeRate = shareIndexInfo.getPromotionGiftFee();
                            // Each fee is placed into the explanation text as its string form
                            // followed by a percent sign.
                            tvTitle.setText(String.format(getString(R.string.invite_friend_explain), (shareIndexInfo.getPromotionLotteryFee()) + "%", shareIndexInfo.getPromotionGiftFee() + "%"));

                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Fetches share targets for the logged-in user's uid. On code 0 while attached, the returned
     * list replaces the adapter's data; any other result leaves the grid as it was.
     */
    public void loadAppList() {
        AnchorCardApi.getInstance().liveShare(userId, new ResultCallback<ShareEntity>() {
            @Override
            public void onResult(int code, String msg, ShareEntity shareEntity) {
                LogUtils.print("json : " + shareEntity);
                if (code == 0 && isAdded()) {
                    appAdapter.setNewData(shareEntity.getAppInfoVOS());
                }
            }
        });
    }

    /**
     * Shows the QR failure message. It needs an attached activity.
     */
    public void onQrFailed() {
        ToastUtils.showToast(getActivity().getString(R.string.QRFailed));
    }

    /**
     * Taps are ignored once the fragment is detached, since every branch below needs its activity.
     */
    @Override
    public void onClick(View v) {
        if(!isAdded()){
            return;
        }
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvSavePic:
                saveQrPicture();
                break;
            case R.id.tvCopyLink:
                copyLink();
                break;
            case R.id.tvIncomeMore:
                ShareRecordActivity.start(getActivity());
                break;
            case R.id.tvDetails:
                // Passes the current rates, which are still the field defaults if loadShareInfo
                // has not succeeded.
                ShareDetailsActivity.start(getActivity(), shareUrl, lotteryFeeRate, giftFeeRate);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogShowing = false;
    }
}
