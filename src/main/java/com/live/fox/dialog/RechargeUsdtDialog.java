/*
 * Shows a dialog for paying a USDT recharge: it renders the deposit address as a QR image, shows
 * the amount, lets the user copy the address, and counts down the time the address stays valid.
 * The QR file is written on a separate thread, and the decoded bitmap is posted back to the main
 * looper before any view is touched. When the countdown ends, a refresh control appears, and
 * tapping it requests a new recharge. On success, the returned address and time replace the old
 * ones, restart the countdown and redraw the QR image.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.response.BankRechargeVO;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.Dimens.DensityUtils;
import com.live.fox.utils.QrCodeUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.io.File;
import java.util.HashMap;

public class RechargeUsdtDialog extends Dialog
{
    private ImageView qrImage;
    private RelativeLayout refreshLayout;
    private TextView timeText, totalText;
    private ImageView statusImage;

    private BaseActivity activity;
    /**
     * Replaced by the constructor argument and later by each successful refresh; copying and QR
     * generation read whichever value is current.
     */
    private String usdtAddress = "4564654654654";

    private CountDownTimer countDownTimer;

    private String bizType;
    /**
     * time is the countdown length in seconds and is multiplied by 1000 when a ticker is built.
     */
    private int amount, time;
    private long bankId;

    public RechargeUsdtDialog(BaseActivity activity, long bankId, int amount, int time, String address, String bizType)
    {
        super(activity, R.style.SundayDialogs);
        this.activity = activity;
        this.bankId = bankId;
        this.amount = amount;
        this.time = time;
        this.usdtAddress = address;
        this.bizType = bizType;
    }

    /**
     * Uses the app-specific external files directory when external storage is mounted and that
     * directory exists, and falls back to internal app storage otherwise.
     */
    private static String getStorageDir(Context context)
    {
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储可用
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                path = externalFilesDir.getAbsolutePath();
            } else {
                path = context.getFilesDir().getAbsolutePath();
            }
        } else {
            // 外部存储不可用
            path = context.getFilesDir().getAbsolutePath();
        }
        return path;
    }

    private void copyAddress() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty; only the address text is put on the clipboard.
        ClipData addrData = ClipData.newPlainText("", usdtAddress);
        cm.setPrimaryClip(addrData);
        ToastUtils.showToast(activity.getString(R.string.copySuccess));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls need these views to
        // exist.
        setContentView(R.layout.dialog_recharge_usdt);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews()
    {
        qrImage = findViewById(R.id.ivImg);
        refreshLayout = findViewById(R.id.layRefresh);
        timeText = findViewById(R.id.tvTime);
        totalText = findViewById(R.id.tvTotal);
        this.statusImage = findViewById(R.id.ivStatus);

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        findViewById(R.id.tvCopy).setOnClickListener(this::onCopyClick);
        findViewById(R.id.ivRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRecharge();
            }
        });

        totalText.setText(amount +" USDT");
        createQrImage(activity, usdtAddress);
        // Ticks once per second for time seconds; for example, time 900 gives a 900000 ms timer.
        countDownTimer = new CountDownTicker((long)time * 1000);
        countDownTimer.start();
    }

    public void createQrImage(Context context, String addressString) {
        // The millisecond timestamp gives each generated file its own name, so a later refresh
        // does not write over the earlier QR file.
        String path = getStorageDir(context) + File.separator +
                "qr_usdt" + System.currentTimeMillis() + ".jpg";
        // Both width and height use this value, so the QR code is square.
        int size = DensityUtils.scaleToScreen(activity, DensityUtils.dp2px(155.0F));
        // the QR code file is generated off the main thread
        Thread thread = new Thread(new QrFileRunnable(this, addressString, size, path));
        thread.start();
    }

    public void showQrBitmap(Bitmap bmp) {
        // If decoding failed, the bitmap is null, nothing is posted and the current image stays.
        if (bmp == null) return;
        // Posting to the main looper lets this method be called from any thread, because views may
        // only be changed on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new BitmapDeliveryTask(this, bmp));
    }

    public void generateQrFile(String addressString, int size, String path) {
        // Writes the QR image to path and reports whether that worked; on success the file is
        // decoded back into a bitmap for display.
        boolean result = QrCodeUtils.createQrCode(addressString, size, size, null, path);
        if (result) {
            Bitmap mBitmap = BitmapFactory.decodeFile(path);
            showQrBitmap(mBitmap);
        } else {
            // Without an owner activity, the failure is not reported to the user.
            if (getOwnerActivity() != null) {
                getOwnerActivity().runOnUiThread(new CallbackRunnable(this));
            }
        }
    }

    public void setQrBitmap(Bitmap bmp) {
        qrImage.setImageBitmap(bmp);
    }

    public void showQrFailed() {
        ToastUtils.showToast(activity.getString(R.string.QRFailed));
    }

    public void onBackClick(View v) {
        dismiss();
    }

    public void onCopyClick(View v) {
        copyAddress();
    }

    private void requestRecharge() {
        activity.showLoading();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("bankId", bankId);
        params.put("amount", amount);
        // Only gift recharges send bizType and bizNumber; for example, uid 42 and amount 100 give
        // the bizNumber "42,100u".
        if(TextUtils.equals(bizType, "rechargeGift")) {
            params.put("bizType", bizType);
            params.put("bizNumber", UserManager.getUser().getUid() + "," + amount + "u");
        }
        ApiClient2.getInstance().requestBankRecharge(params, 29, new ResultCallback<BankRechargeVO>() {
            @Override
            public void onStart() {
                super.onStart();
                activity.hideLoading();
            }

            @Override
            public void onResult(int code, String message, BankRechargeVO vo) {
                activity.hideLoading();
                // Code 0 counts as success; any other code only shows the server message.
                if (code == 0) {
                    // Undoes the styling set by onFinish before the new timer starts.
                    refreshLayout.setVisibility(View.GONE);
                    statusImage.setImageResource(R.drawable.ic_usdt_clock);
                    timeText.setTextColor(activity.getResources().getColor(R.color.colorText));
                    time = vo.getTime();
                    usdtAddress = vo.getUsdtAddress();
                    countDownTimer = new CountDownTicker((long)time * 1000);
                    countDownTimer.start();
                    createQrImage(activity, usdtAddress);
                } else {
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    /**
     * As an inner class, it can update the dialog's views directly; it fires every 1000 ms until
     * the given length ends.
     */
    class CountDownTicker extends CountDownTimer
    {
        public CountDownTicker(long millis) {
            super(millis, 1000);
        }

        @Override
        public void onFinish() {
            // Shows zero time, swaps the icon and text color, and reveals the refresh control
            // whose button calls requestRecharge.
            timeText.setText("00:00:00");
            statusImage.setImageResource(R.drawable.ic_usdt_clock_s);
            timeText.setTextColor(activity.getResources().getColor(R.color.textFF3B3B));
            refreshLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds become whole seconds by integer division; for example, 599400
            // ms passes 599 to DateUtils.formatDuration.
            timeText.setText(DateUtils.formatDuration((int) millisUntilFinished/1000));
        }
    }
}
