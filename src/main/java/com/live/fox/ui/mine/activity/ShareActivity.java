/*
 * Shows the user's invite link with the invite count and earnings from the promotion service.
 * onCreate builds the link once from the configured share base and the user's uid and keeps it in
 * shareUrl, which the copy and share actions reuse. The stats are fetched once per creation; a
 * failed call leaves both counters as laid out and shows the server's message. onViewClick tells
 * copy, share and the record screen apart by view id.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api.PromotionApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ShareDialog;
import com.live.fox.entity.ShareIndexInfo;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

/**
 * The user's invite: the link that signs friends up under this user, the friends that joined
 * and the promotion earnings so far. The link can be copied or shared.
 */
public class ShareActivity extends BaseActivity {
    private String shareUrl;
    private TextView tvShareCount;
    private TextView tvProfit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // With uid 1001 the link is the share base followed by "?puid=1001".
        shareUrl = AppConfig.getShareBaseUrl() + "?puid=" + UserManager.getUser().getUid();
        ((TextView) findViewById(R.id.tvShareUrl)).setText(shareUrl);
        tvShareCount = findViewById(R.id.tvShareCount);
        tvProfit = findViewById(R.id.tvProfit);
        // Each button gets its own listener instance, all built around this activity.
        findViewById(R.id.tvCopy).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.tvShare).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.tvRecord).setOnClickListener(new ShareClickListener(this));
        PromotionApi.getInstance().getIndex(new ResultCallback<ShareIndexInfo>() {
            @Override
            public void onResult(int code, String msg, ShareIndexInfo info) {
                // A null info with code 0 also falls through to the toast branch.
                if (code == 0 && info != null) {
                    tvShareCount.setText(String.valueOf(info.getShareCount()));
                    // Total earnings are converted to a double, and trailing zeros are trimmed
                    // before display.
                    tvProfit.setText(NumberFormatUtils.trimTrailingZeros(info.getAllProfit().doubleValue()));
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCopy:
                ClipboardUtils.copyToClipboard(shareUrl);
                ToastUtils.showToast(getString(R.string.copySuccess));
                break;
            case R.id.tvShare:
                new ShareDialog(this, shareUrl).show();
                break;
            case R.id.tvRecord:
                ShareRecordActivity.start(this);
                break;
        }
    }
}
