/*
 * Uploads a picked image to Alibaba Cloud OSS with short-lived credentials and reports to a
 * ProgressCallback on the handler's thread. requestTokenAndUpload shows the loading dialog and
 * asks for a token; TokenCallback checks the token and starts a thread running TokenUploadTask,
 * which calls uploadWithToken. That method names the object after the user and the time, starts an
 * asynchronous put and queues a 20 s timeout message. The completion callbacks and handleTimeout
 * share uploadDone, so whichever of them runs first marks the upload as finished. init, or the
 * first getInstance, must run on a thread with a Looper, since it creates the handlers.
 */
package com.live.fox.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.live.fox.R;
import com.live.fox.api.AdvertRequest;
import com.live.fox.entity.OssToken;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class ImageUploader {
    private static ImageUploader instance;
    OSS ossClient;
    /**
     * Shared by all callers: init replaces it on each call, while getInstance sets it only when it
     * creates the instance. It is used for the dialog and the toasts.
     */
    static BaseActivity activity;
    private static Handler mainHandler;
    /**
     * Volatile because the OSS callbacks and the timeout handling write and read it from different
     * threads.
     */
    volatile boolean uploadDone = false;

    public ImageUploader() {
    }

    public static ImageUploader getInstance(BaseActivity activity) {
        if (instance == null) init(activity);
        return instance;
    }

    public static void init(BaseActivity activity) {
        ImageUploader.activity = activity;
        if (instance != null) return;
        instance = new ImageUploader();
        // new Handler() binds to the calling thread's Looper, so progress and results are posted
        // to the thread that first called init.
        mainHandler = new Handler();
    }

    /**
     * Any exception from the activity is swallowed, so a failure there does not stop the upload
     * flow.
     */
    final void hideLoading() {
        if (activity != null) {
            try {
                activity.dismissLoadingDialog();
            } catch (Exception ignored) {

            }
        }

    }

    private void showLoading() {
        if (activity != null) {
            try {
                activity.showLoading();
            } catch (Exception ignored) {

            }
        }

    }

    /**
     * offset is added to the timestamp in the object name, so several images uploaded within the
     * same second get distinct names; the outcome reaches listener later.
     */
    public void requestTokenAndUpload(final LocalMedia media, final int offset, final ProgressCallback listener) {
        showLoading();
        AdvertRequest.getInstance().getOssToken(new TokenCallback(this, media, offset, listener));
    }

    public void uploadWithToken(LocalMedia media, final OssToken token, final int offset, final ProgressCallback listener) {
        // The client is built once, and later calls reuse it with the credentials of the token
        // they receive. Timeouts are in milliseconds.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(token.getKey(), token.getSecret(), token.getToken());
        if (ossClient == null) {
            ClientConfiguration config = new ClientConfiguration();
            config.setConnectionTimeout(15 * 1000); // 连接超时15秒
            config.setSocketTimeout(15 * 1000); // socket超时15秒
            config.setMaxErrorRetry(2); // 失败后最大重试次数2次
            // The endpoint comes from the token that first builds the client; later tokens change
            // only the credentials.
            ossClient = new OSSClient(ActivityStack.getApplication(), token.getEndpoint(), credentialProvider, config);
        } else {
            ossClient.updateCredentialProvider(credentialProvider);
        }
        // Without a logged-in user nothing is uploaded; the dialog is hidden and the listener is
        // told of the failure.
        User ru = UserManager.getUser(false);
        if (ru == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    listener.onFailure();
                }
            });
            return;
        }
        // uid 42 at 5000 s with offset 3 gives 42_5003_img.png.
        String pre = ru.getUid() + "_" + (System.currentTimeMillis() / 1000 + offset) + "_img.png";
        String filePath;
        // The compressed copy is uploaded when there is one; otherwise the original path is used.
        if (media.isCompressed()) {
            //如果压缩
            String path = media.getCompressPath();
            filePath = path;
            File f = new File(path);
            long length = f.length();
            // Whole kilobytes by integer division, so 2047 bytes logs as 1k.
            LogUtils.log("compress image result:" + length / 1024 + "k");
        } else {
            filePath = media.getPath();
        }
        LogUtils.log(filePath + "," + token.getBucketName() + "," + pre);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(token.getBucketName(), pre, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 512 of 2048 bytes gives 25; a totalSize of 0 makes the double division NaN or
                // infinity, which the cast turns into 0 or Integer.MAX_VALUE.
                int percent = (int) (((double) currentSize / totalSize) * 100);

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(percent);
                        // The dialog is hidden from the first progress update on.
                        hideLoading();
                    }
                });
            }
        });

        // Reset before the timer is queued, so a flag left over from an earlier upload does not
        // make handleTimeout skip this one.
        uploadDone = false;
        // 20秒内无结果则按超时处理
        timeoutHandler.sendEmptyMessageDelayed(1, 20000);
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.log("upload Success");
                uploadDone = true;
                timeoutHandler.removeMessages(1);
                // The URL passed to the listener is built from the bucket and object name used for
                // the put.
                String imgUrl = ossClient.presignPublicObjectURL(token.getBucketName(), pre);
                Log.e("images", "=====uploadImage==imgUrl=======>" +  imgUrl);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(imgUrl);
                        hideLoading();

                    }
                });
                LogUtils.log("调用成功\u0020\u670D\u52A1\u5668\u56FE\u7247\u5730\u5740：imgUrl\u0020:\u0020" + imgUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtils.log("upload onFailure" + uploadDone);
                // The listener is told of the failure once; a toast follows for a client error and
                // another for a service error, so two toasts show when both are set.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure();
                    }
                });
                hideLoading();
                uploadDone = true;
                timeoutHandler.removeMessages(1);
                // 请求异常
                if (clientExcepion != null && activity != null) {
                    activity.showToast(false, activity.getString(R.string.netWorkException));
                }
                if (serviceException != null) {
                    if (activity != null)
                        activity.showToast(false, activity.getString(R.string.netWorkException));
                    // 服务异常
                    LogUtils.log(serviceException.getErrorCode());
                    LogUtils.log(serviceException.getRequestId());
                    LogUtils.log(serviceException.getHostId());
                    LogUtils.log(serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Created with the instance, so it runs on the Looper of the thread that constructs the
     * uploader; messages with what 1 mark a timeout.
     */
    private final Handler timeoutHandler = new Handler(new TimeoutChecker(this));

    /**
     * Returning false lets the Handler go on to its own handleMessage. While the upload is still
     * pending it marks the upload done, hides the dialog and shows a network toast; it does not
     * cancel the put, so a later success or failure still reaches the listener.
     */
    public boolean handleTimeout(Message msg) {
        if (uploadDone) return false;
        uploadDone = true;
        if (activity != null) {
            hideLoading();
            activity.showToast(false, activity.getString(R.string.networkBad));
        }
        return false;
    }
}
