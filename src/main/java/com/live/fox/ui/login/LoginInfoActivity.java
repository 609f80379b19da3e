/*
 * Collects the profile that a user who arrived with a phone number must fill in: nickname, gender,
 * a password typed twice, an optional agent code and an avatar. It then submits all of it as a
 * registration. The avatar runs as its own flow: a permission request, then a gallery picker
 * returning request code 188, then an OSS token fetch, then an asynchronous object upload guarded
 * by a 20-second timer. The click handler, the upload callbacks and the timer share the flags
 * uploading, submitPending and uploadFinished. A submit pressed during an upload is deferred and
 * replayed on success, so that the registration carries avatarUrl. After a successful registration
 * the returned token is stored, user info is loaded and the screen hands over to BindCardActivity
 * with the phone.
 */
package com.live.fox.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.AdvertRequest;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.OssToken;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.ActivityStack;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.ActivityUtils2;
import com.live.fox.utils.FeatureFlags;
import com.live.fox.utils.GlideEngine;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.PasswordInputFilter;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginInfoActivity extends BaseActivity {

    /**
     * View fields are filled by LoginInfoActivity_ViewBinding and set back to null by its unbind,
     * so they can only be used while the binding is live.
     */
    CircleImageView ivHead;
    ImageView ivMini;
    EditText etName;
    TextView tvNameNum;
    LinearLayout layWoman;
    private String nickname = "";//昵称
    private String password = "";//密码
    /**
     * 1 when layMan is chosen and 2 when layWoman is chosen; the value is passed unchanged to
     * register.
     */
    private int gender = 1;//性别
    private String agentCode = ""; //代理码
    /**
     * Overwritten in initView from the "phone" extra. It is used by register, by the avatar object
     * name and by BindCardActivity.
     */
    private String phone = ""; //手机号
    EditText etPwd;
    ImageView ivWoman;
    ImageView ivMan;
    LinearLayout layMan;
    ImageView ivEye;
    EditText etCPwd;
    LinearLayout layPwd;
    TextView tvPwdTip;
    ImageView ivCEye;
    LinearLayout layCPwd;
    TextView tvCPwdTip;
    TextInputEditText etAngent;

    /*
     * Actualiza la vista del género seleccionado
     * */
    private void updateGenderView() {
        // Any value other than 1 paints the woman option as selected.
        if (gender == 1) {
            layMan.setBackgroundResource(R.drawable.shape_primary_white_10);
            layWoman.setBackgroundResource(R.drawable.shape_white_round_10);
            ivMan.setImageResource(R.drawable.ic_login_sex_s);
            ivWoman.setImageResource(R.drawable.ic_login_sex_n);
        } else {
            layMan.setBackgroundResource(R.drawable.shape_white_round_10);
            layWoman.setBackgroundResource(R.drawable.shape_primary_white_10);
            ivMan.setImageResource(R.drawable.ic_login_sex_n);
            ivWoman.setImageResource(R.drawable.ic_login_sex_s);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_info;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initStatusBar();
        initView();
    }

    /**
     * Puts the phone under the "phone" key, which initView reads back.
     * AppConfig3.internalNavigation is set before the launch.
     */
    public static void start2(Context context, String strPhone) {
        AppConfig3.internalNavigation = true;
        Intent intent = new Intent(context, LoginInfoActivity.class);
        intent.putExtra("phone", strPhone);
        context.startActivity(intent);
    }

    /**
     * Both start masked; the two eye icons toggle them independently.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;

    /**
     * TextWatcher para los campos de contraseña.
     */
    private class PasswordTextWatcher implements TextWatcher {
        private PasswordTextWatcher(EditText editText) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Called from initViews after the title and status bars are set up, so the bound view fields
     * are already present.
     */
    public void initView() {
        ActivityUtils.init(this);
        //获取上一个页面传递的值
        phone = getIntent().getStringExtra("phone");
        etPwd.setFilters(new InputFilter[]{new PasswordInputFilter()});
        etCPwd.setFilters(new InputFilter[]{new PasswordInputFilter()});
        // If a stored agent code exists, it is written into the field and the field is hidden.
        // submitRegistration still reads it through etAngent.getText(), so the code is sent
        // without the user seeing it.
        if (FeatureFlags.isAgentHidden()) {
            etAngent.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(AppConfig.getAgentCode())) {
                etAngent.setText(AppConfig.getAgentCode());
                etAngent.setVisibility(View.GONE);
            } else {
                etAngent.setVisibility(View.VISIBLE);
            }
        }
        etPwd.addTextChangedListener(new PasswordTextWatcher(etPwd));
        etCPwd.addTextChangedListener(new PasswordTextWatcher(etCPwd));
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();

                // 更新显示的字数
                if (TextUtils.isEmpty(content)) {
                    // An empty name shows "0/12". Any other name shows its length, so the counter
                    // can go past 12 even though submitRegistration rejects names over 12.
                    tvNameNum.setText("0/12");
                } else {
                    // The counter shows the raw length over 12, e.g. "abc" shows "3/12".
                    tvNameNum.setText(content.length() + "/12");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Reuses the cached ossToken. prepareUpload runs this on a new thread when a token is already
     * held.
     */
    public void retryUpload() {
        uploadAvatar(ossToken);
    }

    /**
     * Receives the clicks that the binding class routes here for the seven bound views.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.layHead:
                requestPermissions();
                break;
            case R.id.layMan:
                gender = 1;
                updateGenderView();
                break;
            case R.id.layWoman:
                gender = 2;
                updateGenderView();
                break;
            case R.id.ivEye:
                passwordVisible = !passwordVisible;
                int icon = passwordVisible ? R.drawable.ic_forget_eye_s : R.drawable.ic_forget_eye_n;
                ivEye.setImageResource(icon);
                // 通过切换文本输入类型显示或隐藏密码
                if (passwordVisible) {
                    // HideReturnsTransformationMethod shows the text in plain form;
                    // PasswordTransformationMethod masks it again.
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 如果 EditText 中有文本，将光标移到末尾
                String passwordText = etPwd.getText().toString();
                if (!TextUtils.isEmpty(passwordText)) {
                    etPwd.setSelection(passwordText.length());
                }
                break;
            case R.id.ivCEye:
                confirmPasswordVisible = !confirmPasswordVisible;
                int confirmIcon = confirmPasswordVisible ? R.drawable.ic_forget_eye_s : R.drawable.ic_forget_eye_n;
                ivCEye.setImageResource(confirmIcon);

                // 通过切换文本输入类型显示或隐藏密码
                if (confirmPasswordVisible) {
                    etCPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etCPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 如果 EditText 中有文本，将光标移到末尾
                String confirmPasswordText = etCPwd.getText().toString();
                if (!TextUtils.isEmpty(confirmPasswordText)) {
                    etCPwd.setSelection(confirmPasswordText.length());
                }
                break;
            case R.id.btnLogin:
                submitRegistration();
                break;
        }
    }


    /**
     * Click para Registro
     */
    public void submitRegistration() {
        // All four fields are read first, and the checks below run in a fixed order, so only the
        // first failing rule shows a toast. For example, an empty nickname with a short password
        // reports only nicknameFull.
        password = etPwd.getText().toString();
        nickname = etName.getText().toString();
        agentCode = etAngent.getText().toString();
        String cPwd = etCPwd.getText().toString();
        // Verifica si el nombre de perfil está vacío
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.showToast(getString(R.string.nicknameFull));
            return;
        }
        // Verifica si el nombre de perfil excede los 12 caracteres
        if (nickname.length() > 12) {
            ToastUtils.showToast(getString(R.string.nicknameLong));
            return;
        }
        // Verifica si la contraseña está vacía
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getString(R.string.newPassword));
            return;
        }
        // Verifica si la contraseña tiene entre 6 y 12 caracteres
        if (password.length() < 6 || password.length() > 12) {
            ToastUtils.showToast(getString(R.string.passworda));
            return;
        }
        // Verifica si la confirmación de contraseña está vacía
        if (TextUtils.isEmpty(cPwd)) {
            ToastUtils.showToast(getString(R.string.pinputPassword));
            return;
        }
        // Verifica si la confirmación de contraseña tiene entre 6 y 12 caracteres
        if (cPwd.length() < 6 || cPwd.length() > 12) {
            ToastUtils.showToast(getString(R.string.passworda));
            return;
        }
        // Verifica si la confirmación de contraseña coincide con la contraseña
        if (!password.equals(cPwd)) {
            ToastUtils.showToast(getString(R.string.login_password_hint_different));
            return;
        }
        // Si todo está en orden, procede a solicitar el registro
        if (uploading) {
            submitPending = true;
            showLoading();
            return;
        }
        // avatarUrl stays "" until an upload's onSuccess sets it, so a user who never picks an
        // image registers with an empty avatar.
        AccountApi.getInstance().register(phone, password, avatarUrl, gender, nickname, AppConfig.getRegisterChannel(), agentCode, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                try {
                    // Success needs both code 0 and non-null data. The data is parsed as JSON, and
                    // a missing "token" key yields "", which shows tokenFail.
                    if (data != null && code == 0) {
                        JSONObject object = new JSONObject(data);
                        String token = "";
                        token = object.optString("token", "");
                        if (StringUtils.isEmpty(token)) {
                            ToastUtils.showToast(getString(R.string.tokenFail));
                        } else {
                            // The login state and token are saved before finishRegistration
                            // requests the user info.
                            AppConfig.setLoginState("0");
                            AppConfig.setToken(token);
                            finishRegistration();
                        }
                    } else {
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }
        });
    }

    /**
     * Keeps the loading view up while the user info is fetched. On code 0 it saves the info, calls
     * ActivityUtils2.finishOthers with LoginModeSelActivity, opens BindCardActivity with the phone
     * and true, and closes this screen.
     */
    public void finishRegistration() {
        showLoading();
        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                hideLoading();
                if (code == 0) {
                    UserManager.saveUserInfo(result);
                    ActivityUtils2.finishOthers(LoginModeSelActivity.class);
                    BindCardActivity.start(LoginInfoActivity.this, phone, true);
                    finish();

                } else {
                    // Any non-zero code clears the stored user info. Code 993 gets the accountStop
                    // message, and other codes show the server's msg.
                    UserManager.clearUserInfo();
                    if (code == 993) {//账号冻结
                        ToastUtils.showToast(getString(R.string.accountStop));
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the request code passed to forResult in openAvatarPicker. Only the first
        // selected item is used.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                LogUtils.log("图片-----》" + media.getPath());
            }
            selectedMedia = selectList.get(0);
            // The compressed path is used when available, and it is the one onSuccess later
            // compares against. The preview on the next lines loads the uncompressed path.
            uploadedImagePath = selectedMedia.isCompressed() ? selectedMedia.getCompressPath() : selectedMedia.getPath();
            RequestOptions option = new RequestOptions().centerCrop().placeholder(R.color.white).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(selectedMedia.getPath()).apply(option).into(ivHead);
            ivMini.setVisibility(View.GONE);
            // Set before the token fetch, so a submit pressed during the fetch is already
            // deferred.
            uploading = true;
            prepareUpload(this);
        }
    }

    /**
     * Read later by uploadAvatar, which runs on a background thread.
     */
    LocalMedia selectedMedia;
    OssToken ossToken;
    String uploadedImagePath;

    /**
     * On the first call, the cached "OssToken" entry is removed from HttpCacheManager and a fresh
     * token is requested. Later calls skip straight to an upload with the held token.
     */
    public void prepareUpload(Context mContext) {
        if (ossToken == null) {//如果已请求了OSS则不必再次请求
            HttpCacheManager.getInstance().remove("OssToken");
            AdvertRequest.getInstance().getOssToken(new ResultCallback<OssToken>() {

                @Override
                public void onResult(int code, String msg, OssToken ossToken) {

                    if (ossToken != null) {
                        LogUtils.log(ossToken.getBucketName());
                    }
                    // The token is cached before the code is checked. Any non-null token that came
                    // back is therefore reused on the next pick, even if it arrived with a
                    // non-zero code.
                    LoginInfoActivity.this.ossToken = ossToken;
                    if (code == 0) {
                        if (ossToken != null) {
                            // The upload starts on a new thread rather than on the callback's
                            // thread.
                            new Thread(() -> startUpload(ossToken)).start();
                        } else {
                            uploading = false;
                            hideLoading();
                            ToastUtils.showToast(getString(R.string.getMessageFail));
                        }
                    } else {
                        uploading = false;
                        hideLoading();
                        ToastUtils.showToast(getString(R.string.connectFailRetry));
                    }
                }

                public void startUpload(OssToken ossToken) {
                    uploadAvatar(ossToken);
                }
            });
        } else {
            new Thread(this::retryUpload).start();
        }
    }

    /**
     * uploading is true from the moment an image is picked until success, failure or timeout.
     * submitPending is true while a submit waits for the upload.
     */
    boolean uploading;
    boolean submitPending = false;
    /**
     * Maps each generated object name to the local file path it was uploaded from. onSuccess uses
     * it to check that the finished upload matches the current selection.
     */
    Map<String, String> uploadedFiles = new HashMap<>();
    /**
     * Built once from the first token with complete credentials, and reused for every later
     * upload.
     */
    OSS ossClient;
    String avatarUrl = "";
    /**
     * Set by whichever upload callback runs first, so the other callback then returns early.
     */
    boolean uploadFinished = false;
    /**
     * Created as the activity's fields are initialized, so it uses that thread's looper; its
     * messages go to onUploadTimeout.
     */
    private final Handler timeoutHandler = new Handler(this::onUploadTimeout);

    public void uploadAvatar(OssToken ossToken) {
        WeakReference<LoginInfoActivity> activityRef = new WeakReference<>(this);
        if (ossClient == null) {
            // Credentials are checked only while no client exists. Once ossClient is built, a new
            // token is not checked again.
            if (TextUtils.isEmpty(ossToken.getKey()) ||
                    TextUtils.isEmpty(ossToken.getSecret()) ||
                    TextUtils.isEmpty(ossToken.getToken())) {
                uploading = false;
                hideLoading();
                ToastUtils.showToast(getString(R.string.configurationInformation));
                return;
            }
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    ossToken.getKey(), ossToken.getSecret(), ossToken.getToken());

            ossClient = new OSSClient(ActivityStack.getApplication(), ossToken.getEndpoint(), credentialProvider, new ClientConfiguration());
        }
        // 创建唯一文件名
        String uniqueFileName = (!StringUtils.isEmpty(phone) ? phone.substring(3, 5) : "")
                + System.currentTimeMillis() + "_avatar.png";
        String realPath = "";
        if (selectedMedia.isCompressed()) {
            realPath = selectedMedia.getCompressPath();
        } else {
            realPath = selectedMedia.getPath();
        }

        LogUtils.log(uniqueFileName + "   ," + realPath);
        uploadedFiles.put(uniqueFileName, realPath);

        PutObjectRequest put = new PutObjectRequest(ossToken.getBucketName(), uniqueFileName, realPath);

        // 不处理上传进度
        put.setProgressCallback((request, currentSize, totalSize) -> {
        });

        // Reset before the timer is armed, so this upload's callbacks and timeout start from an
        // unfinished state.
        uploadFinished = false;

        // Sends message 1 after 20000 ms. Both callbacks remove message 1, so the timer fires only
        // if neither callback ran in time.
        timeoutHandler.sendEmptyMessageDelayed(1, 20000L);

        // 异步上传文件
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.log("上传成功");
                if (uploadFinished) {
                    return;
                }
                uploadFinished = true;
                timeoutHandler.removeMessages(1);
                // The object name is the last path part of the presigned URL, and it keys back
                // into uploadedFiles. avatarUrl is set only when that path equals
                // uploadedImagePath. So if image A is picked and then image B before A finishes,
                // A's result is not applied.
                String url = ossClient.presignPublicObjectURL(ossToken.getBucketName(), uniqueFileName);
                LogUtils.log(url + "," + uploadedFiles.get(url) + "," + uploadedImagePath);
                LogUtils.log(StringUtils.getFileName(url) + "   ," + uploadedFiles.get(StringUtils.getFileName(url)) + "  ," + uploadedImagePath);
                if (uploadedFiles.get(StringUtils.getFileName(url)).equals(uploadedImagePath)) {
                    // The "bucket.endpoint" host part of the URL is replaced with
                    // AppConfig.getImageHost().
                    avatarUrl = url.replace(ossToken.getBucketName() + "." + ossToken.getEndpoint(), AppConfig.getImageHost());
                    LogUtils.log("调用成功 服务器图片地址：" + "imgUrl : " + avatarUrl);
                    if (submitPending) {
                        // The flags are cleared before the replay, so submitRegistration sees
                        // uploading false and sends the request instead of deferring it again.
                        uploading = false;
                        submitPending = false;
                        hideLoading();
                        submitRegistration();
                    } else {
                        uploading = false;
                        submitPending = false;
                        hideLoading();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest put, ClientException clientExcepion, ServiceException serviceException) {
                // Runs before the guard, so the loading view is hidden even when this callback is
                // ignored.
                hideLoading();
                if (uploadFinished) {
                    return;
                }
                LogUtils.log("onFailure");
                uploading = false;
                submitPending = false;
                uploadFinished = true;
                timeoutHandler.removeMessages(1);
                // A client exception and a service exception each show networkFail. Only the
                // service exception's details are logged.
                if (clientExcepion != null) {
                    ToastUtils.showToast(getString(R.string.networkFail));
                }
                if (serviceException != null) {
                    ToastUtils.showToast(getString(R.string.networkFail));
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
     * The picker is set to single selection, crops to a 1:1 ratio, compresses, and returns under
     * request code 188 to onActivityResult.
     */
    public void openAvatarPicker() {
        AppConfig3.internalNavigation = true;
        // 配置相册选择头像（单选、裁剪、压缩）
        PictureSelectionModel selectionModel = PictureSelector.create(LoginInfoActivity.this).openGallery(PictureMimeType.ofImage());
        selectionModel.imageEngine(GlideEngine.getInstance());
        selectionModel.theme(R.style.picture_default_style);
        selectionModel.maxSelectNum(9);
        selectionModel.minSelectNum(1);
        selectionModel.imageSpanCount(4);
        selectionModel.selectionMode(com.luck.picture.lib.config.PictureConfig.SINGLE);
        selectionModel.previewImage(true);
        selectionModel.previewVideo(true);
        selectionModel.enablePreviewAudio(true);
        selectionModel.isCamera(true);
        selectionModel.isZoomAnim(true);
        selectionModel.enableCrop(true);
        selectionModel.compress(true);
        selectionModel.synOrAsy(true);
        selectionModel.withAspectRatio(1, 1);
        selectionModel.hideBottomControls(false);
        selectionModel.isGif(true);
        selectionModel.openClickSound(false);
        selectionModel.selectionMedia(null);
        selectionModel.previewEggs(true);
        selectionModel.cropCompressQuality(100);
        selectionModel.minimumCompressSize(100);
        selectionModel.cropWH(200, 200);
        selectionModel.forResult(188); // 请求码 188，在 onActivityResult 中处理

    }

    /**
     * RxPermissions emits one boolean, which is true only when all three permissions are granted;
     * onPermissionResult consumes it.
     */
    @SuppressLint("CheckResult")
    public void requestPermissions() {
        new RxPermissions(LoginInfoActivity.this)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    public void onPermissionResult(Boolean granted) throws Exception {
        // The picker opens only when the permissions are granted. On denial, a non-cancelable
        // dialog is shown whose single button just dismisses it.
        if (granted) {
            openAvatarPicker();
        } else {
            LogUtils.log("有的权限被拒绝");
            new AlertDialog.Builder(LoginInfoActivity.this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.notePermission))
                    .setPositiveButton(getString(R.string.see), null)
                    .show();
        }
    }

    /**
     * Acts only if no upload callback has finished. It clears uploading and leaves uploadFinished
     * untouched. Returning false lets Handler.handleMessage also see the message.
     */
    public boolean onUploadTimeout(Message message) {
        if (!uploadFinished) {
            LogUtils.log("onFailure");
            uploading = false;
            submitPending = false;
            hideLoading();
            ToastUtils.showToast(getString(R.string.networkBad));
        }
        return false;
    }
}
