/*
 * Edits the signed-in user's profile: the nickname, sex and level rows open their own screens,
 * while the avatar is changed here. An avatar tap asks for camera and storage permissions, then a
 * dialog picks album or camera. The picked photo is uploaded through ImageUploader, and its
 * address goes through the main-looper handler to handleMessage, which saves the profile with the
 * new avatar. The shown fields are read again from UserManager on every resume.
 */
package com.live.fox.ui.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.dialog.PhotoChooseDialog;
import com.live.fox.entity.User;
import com.live.fox.utils.GlideEngine;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ImageUploader;
import com.live.fox.utils.ProgressCallback;
import com.live.fox.utils.UserManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Edits the signed-in user's avatar, nickname and sex, and opens the level page. A chosen photo is
 * uploaded, then the new address is saved as the avatar.
 */
public class EditUserInfoActivity extends BaseActivity {

    /**
     * The album and the camera use the same request code, so onActivityResult treats both alike.
     */
    private static final int REQUEST_PHOTO = 188;

    private ImageView avatarView;
    private TextView nicknameView;
    /**
     * Built on the main looper, so the upload's success reaches handleMessage on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new EditUserInfoHandlerCallback(this));

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.mine_edit_info));
        avatarView = findViewById(R.id.iv_edit_avatar);
        nicknameView = findViewById(R.id.tv_edit_nickname);
        // All four rows share onClick.
        int[] ids = {R.id.iv_edit_avatar, R.id.tv_edit_nickname, R.id.tv_edit_sex, R.id.tv_edit_level};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no user the fields keep what they showed.
        User user = UserManager.getUser();
        if (user != null) {
            nicknameView.setText(user.getNickname());
            ((TextView) findViewById(R.id.tv_edit_sex)).setText(user.getSex() == 1 ? getString(R.string.h30a_male)
                    : user.getSex() == 2 ? getString(R.string.h30a_female) : "");
            ImageLoader.loadImageDefault(this, user.getAvatar(), avatarView);
        }
    }

    @Override
    public void onClick(View view) {
        User user = UserManager.getUser();
        switch (view.getId()) {
            case R.id.iv_edit_avatar:
                new com.tbruyelle.rxpermissions2.RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new EditUserInfoResultListener(this));
                break;
            case R.id.tv_edit_nickname:
                EditorNameActivity.start(this, user.getNickname());
                break;
            case R.id.tv_edit_sex:
                EditSexActivity.start(this);
                break;
            case R.id.tv_edit_level:
                // The level page gets the whole user object as an extra.
                startActivity(new Intent(this, MyLevelActivity.class).putExtra("userInfo", user));
                break;
            default:
                // Any other view goes to the base class.
                super.onClick(view);
        }
    }

    /** With the permissions the photo choice opens: album (0) or camera (1). */
    public void onPermissionResult(Boolean granted) {
        // A refusal only shows a one-button dialog, and asking again needs another avatar tap.
        if (!granted) {
            DialogHelper.showSingleButtonDialog(this, getString(R.string.permissionRefuse), EditUserInfoDialogClickListener.INSTANCE);
            return;
        }
        PhotoChooseDialog dialog = PhotoChooseDialog.newInstance();
        dialog.setListener(type -> {
            AppConfig3.startingActivity = true;
            if (type == 0) {
                // Album picking allows one compressed image; the camera path sets neither option.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.getInstance()).maxSelectNum(1)
                        .compress(true).forResult(REQUEST_PHOTO);
            } else {
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.getInstance())
                        .forResult(REQUEST_PHOTO);
            }
        });
        dialog.show(getSupportFragmentManager(), "photo");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other result is ignored.
        if (resultCode != RESULT_OK || requestCode != REQUEST_PHOTO) {
            return;
        }
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (media == null || media.isEmpty()) {
            return;
        }
        // Only the first picked item is uploaded.
        ImageUploader.getInstance(this).requestTokenAndUpload(media.get(0), 0, new ProgressCallback() {
            @Override
            public void onSuccess(Object url) {
                // The address is sent as a string message rather than used here, so the save
                // starts on the main thread.
                handler.sendMessage(handler.obtainMessage(0, "" + url));
            }
        });
    }

    /** The uploaded photo's address arrives here and is saved as the avatar. */
    public boolean handleMessage(Message message) {
        // Every message is taken as an avatar address: what is not checked, and true marks the
        // message handled.
        final String url = (String) message.obj;
        final User user = UserManager.getUser();
        // The avatar is set on the user object before the server answers. It is saved with
        // AppConfig.saveUser and shown only when the server returns 0.
        user.setAvatar(url);
        ApiClient2.getInstance().modifyUserInfo(user, 1, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 0) {
                    AppConfig.saveUser(user);
                    ImageLoader.loadImageDefault(EditUserInfoActivity.this, url, avatarView);
                    showToast(true, getString(R.string.modifySuccess));
                } else {
                    showToast(false, msg);
                }
            }
        });
        return true;
    }

    public static void onDialogCancel(View view, ActionDialog dialog) {
        dialog.dismiss();
    }
}
