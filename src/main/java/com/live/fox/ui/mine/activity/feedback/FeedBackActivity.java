/*
 * Collects a feedback report: the user picks a feedback type and, when that type needs one, an
 * order, writes content under a live n/200 counter, attaches up to three images, and submits it
 * all through ApiClient2. The images list backs the thumbnail grid and keeps an add tile, path
 * "1", at its end until three images fill it; tapping the tile adds images and tapping an image
 * replaces it. A pick goes through a permission request, a gallery-or-camera dialog,
 * PictureSelector's activity result and an upload whose success edits the list. The type and order
 * choosers shrink the form while open and restore it on dismiss.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.dialog.PhotoChooseDialog;
import com.live.fox.entity.UploadImgBean;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ImageUploader;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.ProgressCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    //设置选择
    TextView tvType;
    //订单编号
    TextView tvOrder;
    //布局
    LinearLayout layOrder;
    //反馈内容
    EditText etContent;
    //反馈图片集合
    RecyclerView rvImg;
    //反馈图片集合数量
    TextView tvImgNum;
    //内容布局
    LinearLayout layContent;
    //填写字数
    TextView tvNum;
    /**
     * Icon of the chosen feedback type, shown and loaded once a type is picked.
     */
    ImageView ivIocn;
    /**
     * Position of the image being replaced; set before request 189 and read when that upload
     * succeeds.
     */
    private int currentImageIndex;
    /**
     * Backs the grid adapter: uploaded images in order, then the add tile (path "1") until three
     * images fill it.
     */
    private List<UploadImgBean> images = new ArrayList<>();
    private BaseQuickAdapter imageAdapter;
    /**
     * Chosen type id; 0 means none, and submitFeedback refuses to send while it is 0.
     */
    private int typeId = 0;
    /**
     * Order number picked in the order chooser; emptied whenever a new type is picked.
     */
    private String orderNum = "";
    /**
     * Non-zero when the chosen type needs an order: it shows the order row and makes an order
     * mandatory on submit.
     */
    private int orderType = 0;
    /**
     * Name of the chosen type, handed to the type dialog when it reopens.
     */
    private String selectedTypeName;

    public static void start(Activity context) {
        AppConfig3.startingActivity = true;
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // Clearing FLAG_SECURE lets this window appear in screenshots and the recents preview even
        // if the flag was set before.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initStatusBar();
        // Must come before the next steps, which use rvImg, tvImgNum and etContent.
        bindViews();
        initImageAdapter();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200, e.g. 12 characters give "12/200"; the 200 is
                // only display text here.
                tvNum.setText(String.format("%d/200", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * A pick is stored in orderNum and shown in the normal text colour; closing the dialog undoes
     * the shrink started in onClick.
     */
    public void showOrderChooser() {
        FeedbackOrderDialog orderDialog = FeedbackOrderDialog.newInstance(orderType);
        orderDialog.show(getSupportFragmentManager(), "");
        orderDialog.setListener(new FeedbackOrderDialog.OrderSelectListener() {
            @Override
            public void onSelect(String chooseOrder) {
                orderNum = chooseOrder;
                tvOrder.setText(orderNum);
                tvOrder.setTextColor(getResources().getColor(R.color.colorText));
            }

            @Override
            public void onDismiss() {
                restoreContentAnimation();
            }
        });
    }

    /**
     * Picking a type resets what depends on it: the old order is cleared, and the order label
     * returns to its grey prompt.
     */
    public void showTypeChooser() {
        FeedbackTypeDialog typeDialog = FeedbackTypeDialog.newInstance(selectedTypeName);
        typeDialog.show(getSupportFragmentManager(), "");
        typeDialog.setListener(new FeedbackTypeDialog.TypeSelectListener() {
            @Override
            public void onSelect(String chooseType, String iconUrl, int feedbackTypeId, int orderNeed) {
                selectedTypeName = chooseType;
                typeId = feedbackTypeId;
                orderType = orderNeed;
                orderNum = "";
                ivIocn.setVisibility(View.VISIBLE);
                ImageLoader.loadDefaultPlaceholder(FeedBackActivity.this, iconUrl, ivIocn);
                tvType.setText(selectedTypeName);
                tvType.setTextColor(getResources().getColor(R.color.colorText));
                // E.g. orderNeed 1 shows the order row and submit then demands an order; orderNeed
                // 0 hides it and no order is sent.
                if (orderType != 0) {
                    layOrder.setVisibility(View.VISIBLE);
                } else {
                    layOrder.setVisibility(View.GONE);
                }
                tvOrder.setText(R.string.choose_problem_order);
                tvOrder.setTextColor(getResources().getColor(R.color.colorCCCCCC));
            }

            @Override
            public void onDismiss() {
                restoreContentAnimation();
            }
        });
    }

    /**
     * Scales the form to 90% about its centre over 300 ms; fill-after holds it there until
     * restoreContentAnimation runs.
     */
    private void shrinkContentAnimation() {
        ScaleAnimation scaleAnimationSmall = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationSmall.setDuration(300);
        scaleAnimationSmall.setFillAfter(true);
        layContent.startAnimation(scaleAnimationSmall);
    }

    /**
     * Scales from 90% back to 100%; without fill-after the view ends at its normal size anyway.
     */
    private void restoreContentAnimation() {

        ScaleAnimation scaleAnimationSmall = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationSmall.setDuration(300);
        layContent.startAnimation(scaleAnimationSmall);
    }

    @SuppressLint("CheckResult")
    private void initImageAdapter() {
        //放入选择图片添加项,并后续处理其操作
        UploadImgBean addPictureItem = new UploadImgBean();
        // Path "1" is the marker every method here uses to tell the add tile from an image.
        addPictureItem.setPath("1");
        images.add(addPictureItem);
        tvImgNum.setText("0/3");
        imageAdapter = new BaseQuickAdapter<UploadImgBean, BaseViewHolder>(R.layout.item_feedback, images) {
            @Override
            protected void convert(BaseViewHolder helper, UploadImgBean item) {
                RoundedImageView imageView = helper.getView(R.id.ivImg);
                // Images load from their local path; the add tile shows the plus drawable and
                // hides ivClear.
                if (!TextUtils.equals("1", item.getPath())) {
                    ImageLoader.loadDefaultPlaceholder(FeedBackActivity.this, item.getPath(), imageView);
                } else {
                    imageView.setImageResource(R.drawable.icon_add_pic);
                }
                helper.setVisible(R.id.ivClear, !TextUtils.equals("1", item.getPath()));
                // Registering ivClear routes its taps to the child-click listener rather than the
                // row-click one.
                helper.addOnClickListener(R.id.ivClear);
            }
        };
        rvImg.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new FeedBackChildClickListener(this));
        imageAdapter.setOnItemClickListener(new FeedBackItemClickListener(this));
    }

    /**
     * Removes a tapped image and restores the add tile if it is missing. E.g. a full [a,b,c] minus
     * b leaves [a,c], whose last entry is an image, so the tile is appended and the counter reads
     * 2/3.
     */
    public void onImageChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.ivClear:
                    // ivClear is hidden on the add tile, yet this guard still keeps the tile from
                    // removal.
                    if (!TextUtils.equals("1", images.get(position).getPath())) {
                        images.remove(position);
                        // size() == 0 is checked first, so get(size() - 1) never runs on an empty
                        // list.
                        if (images.size() == 0 || (images.size() < 3 && !images.get(images.size() - 1).getPath().equals("1"))) {
                            UploadImgBean uploadImgBean = new UploadImgBean();
                            uploadImgBean.setPath("1");
                            images.add(uploadImgBean);
                        }
                        tvImgNum.setText((images.size() - 1) + "/3");
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
    }

    /**
     * The add tile asks for at most 4 - size new images, with size counting the tile: [a,+] allows
     * two. A real image records its position and asks for one image under code 189 to replace it.
     */
    public void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
            boolean isAdd = TextUtils.equals("1", images.get(position).getPath());
            if (isAdd) {
                if (images.size() >= 4) {
                    return;
                }
                requestPickerPermissions(188, 4 - images.size());
            } else {
                currentImageIndex = position;
                requestPickerPermissions(189, 1);
            }
    }

    /**
     * RxPermissions emits one Boolean, true only when camera and both storage permissions are
     * granted; the request code and limit are carried through to the picker.
     */
    private void requestPickerPermissions(final int requestCode, final int maxSelectNum) {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(FeedBackActivity.this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean ->
                        onPermissionGranted(requestCode, maxSelectNum, aBoolean));
    }

    /**
     * A refusal shows a one-button notice whose button only closes it; a grant opens the
     * gallery-or-camera choice.
     */
    public void onPermissionGranted(int requestCode, int maxSelectNum, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            requestPermissionForPicker(requestCode, maxSelectNum);
        } else {
            DialogHelper.showSingleButtonDialog(FeedBackActivity.this, getString(R.string.permissionRefuse), (view, dialog) -> dialog.dismiss());
        }
    }

    public void requestPermissionForPicker(int requestCode, int maxSelectNum) {
        PhotoChooseDialog dialog = PhotoChooseDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "");
        dialog.setListener(cameraType -> onPermissionResult(requestCode, maxSelectNum, cameraType));
    }

    /**
     * cameraType 0 opens the gallery with the slot limit; any other value opens the camera, which
     * never receives maxSelectNum.
     */
    public void onPermissionResult(int requestCode, int maxSelectNum, int cameraType) {
        if (cameraType == 0) {
            openPicker(requestCode, maxSelectNum);
        } else {
            openPreview(requestCode);
        }
    }

    /**
     * 打开图库
     */
    public void openPicker(int requestCode, int maxSelectNum) {
        AppConfig3.startingActivity = true;
        com.luck.picture.lib.PictureSelectionModel selectionModel = com.luck.picture.lib.PictureSelector.create(FeedBackActivity.this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
        selectionModel.imageEngine(com.live.fox.utils.GlideEngine.getInstance());
        selectionModel.theme(R.style.picture_default_style);
        // Limits the pick to the free slots, or 1 when replacing; minSelectNum 1 requires at least
        // one image.
        selectionModel.maxSelectNum(maxSelectNum);
        selectionModel.minSelectNum(1);
        selectionModel.imageSpanCount(4);
        selectionModel.selectionMode(com.luck.picture.lib.config.PictureConfig.MULTIPLE);
        selectionModel.previewImage(true);
        selectionModel.previewVideo(true);
        selectionModel.enablePreviewAudio(true);
        selectionModel.isCamera(true);
        selectionModel.isZoomAnim(true);
        selectionModel.enableCrop(false);
        selectionModel.compress(true);
        selectionModel.synOrAsy(true);
        selectionModel.hideBottomControls(false);
        selectionModel.isGif(true);
        selectionModel.openClickSound(false);
        selectionModel.selectionMedia(null);
        selectionModel.minimumCompressSize(100);
        // The result returns to onActivityResult under this code: 188 adds, 189 replaces.
        selectionModel.forResult(requestCode);
    }

    /**
     * Opens camera capture directly; the photo returns to onActivityResult with the given code.
     */
    public void openPreview(int requestCode) {
        AppConfig3.startingActivity = true;
        com.luck.picture.lib.PictureSelector.create(FeedBackActivity.this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageEngine(com.live.fox.utils.GlideEngine.getInstance())
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            boolean isSingle = false;
            switch (requestCode) {
                // 189 sets isSingle and falls through to 188 with no break, so both share the
                // result parsing.
                case 189:
                    isSingle = true;
                case 188:
                    List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        handleSelectedMedia(media, isSingle, i);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads one pick; on success it rewrites the entry at currentImageIndex when replacing, or
     * inserts a new entry before the add tile, keeping the local path for display and the URL for
     * submit.
     */
    private void handleSelectedMedia(LocalMedia media, boolean isSingle, int position) {
        ImageUploader.getInstance(this).requestTokenAndUpload(media, position, new ProgressCallback() {
            @Override
            public void onSuccess(Object url) {
                UploadImgBean uploadImgBean;
                if (isSingle) {
                    uploadImgBean = images.get(currentImageIndex);
                } else {
                    uploadImgBean = new UploadImgBean();
                }
                String url1 = "" + url;
                uploadImgBean.setUrl(url1);
                if (media.isCompressed()) {
                    uploadImgBean.setPath(media.getCompressPath());
                } else {
                    uploadImgBean.setPath(media.getPath());
                }
                Log.e("images", "=======sendImg=======>" + url1);
                if (!isSingle) {
                    images.add(images.size() - 1, uploadImgBean);
                }
                // The counter is set before trimming, while the tile is still last: [a,b,+] plus c
                // gives [a,b,c,+], size 4, which reads 3/3; the tile is then dropped.
                tvImgNum.setText((images.size() - 1) + "/3");
                // Above three entries the last one is removed, capping the list at three.
                if (images.size() > 3) {
                    images.remove(images.size() - 1);
                }
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // Joins image URLs with a trailing comma, e.g. two images give "u1,u2,"; this local
        // shadows the images field.
        String images = "";
        for (UploadImgBean item : this.images) {
            //跳过添加图片的占位项
            if (!TextUtils.equals("1", item.getPath())) {
                images += item.getUrl() + ",";
            }
        }
        Log.e("images", "==============>" + images);
        // Checks run in order: type, then order when required, then non-blank content; the first
        // failure toasts and returns before any request.
        if (typeId == 0) {
            ToastUtils.showResourceToast(R.string.choose_feedback_type_tip);
            return;
        }
        if (orderType != 0 && TextUtils.isEmpty(orderNum)) {
            ToastUtils.showResourceToast(R.string.choose_problem_order);
            return;
        }
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showResourceToast(R.string.input_feedback_content_tip);
            return;
        }
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("content", etContent.getText().toString().trim());
        params.put("typeId", typeId);
        if (orderType != 0 && !TextUtils.isEmpty(orderNum)) {
            params.put("businessOrderNum", orderNum);
        }
        // photoAlbum is left out when no image was attached.
        if (!TextUtils.isEmpty(images)) {
            params.put("photoAlbum", images);
        }
        showLoading();
        ApiClient2.getInstance().request(params, new ResultCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResult(int errno, String msg, String data) {
                FeedBackActivity.this.dismissLoadingDialog();
                if (errno == 0) {
                    FeedBackActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick flags are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvRight:
                FeedBackRecordActivity.start(FeedBackActivity.this);
                break;

            // Each chooser shrinks the form first; its dialog's onDismiss restores it.
            case R.id.layChooseType:
                shrinkContentAnimation();
                showTypeChooser();
                break;

            case R.id.layChooseOrder:
                shrinkContentAnimation();
                showOrderChooser();
                break;

            case R.id.tvSubmit:
                submitFeedback();
                break;
        }
    }
}
