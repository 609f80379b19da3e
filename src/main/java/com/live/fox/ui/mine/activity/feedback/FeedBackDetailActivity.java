/*
 * Shows one submitted feedback record, with the user's message and photos and, when there is one,
 * the support reply. start puts the record into the intent as a serializable "entity" extra, and
 * initViews reads it back. initData then wires the clicks and calls bindData, so the entity is in
 * place before anything is bound. bindData fills the header, user and reply blocks and builds the
 * photo list from the comma-separated album string. If the record's status is 1, it tells the
 * server the feedback was read and hides the red dot when the call returns.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FeedBackRecordEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.Arrays;
import java.util.List;

public class FeedBackDetailActivity extends BaseActivity {

    /**
     * Assigned from the layout by FeedBackDetailActivity_ViewBinding; this class never sets these
     * fields itself.
     */
    ImageView ivBack;
    ImageView ivTap;
    TextView tvTapTitle;
    TextView tvTapTips;
    View vRed;
    ShapeableImageView ivUser;
    TextView tvUserName;
    TextView tvUserContent;
    RecyclerView rvUser;
    TextView tvUserTime;
    ShapeableImageView ivService;
    TextView tvServiceName;
    TextView tvServiceContent;
    TextView tvServiceTime;
    LinearLayout llService;

    /**
     * Read from the intent in initViews; every later method dereferences it, so the extra must be
     * present.
     */
    private FeedBackRecordEntity entity;
    /**
     * Stays null when the record has no photos, because setupPhotoList returns before creating it.
     */
    private BaseQuickAdapter photoAdapter;

    @Override
    protected void initViews() {
        showStatusBarPlaceholder();
        hideActionBar();
        // The key must match the one start writes.
        entity = (FeedBackRecordEntity) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new BackClickListener(this));
        tvTapTips.setOnClickListener(new CopyClickListener(this));
        bindData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    private void bindData() {
        ImageLoader.loadDefaultPlaceholder(this, entity.getIcon(), ivTap);
        tvTapTitle.setText(entity.getName());
        // The order-number line and its copy action are filled only when the record carries a
        // business order number.
        if (!TextUtils.isEmpty(entity.getBusinessOrderNum())) {
            tvTapTips.setVisibility(View.VISIBLE);
            tvTapTips.setText(String.format("%s: %s", getString(R.string.transaction_detail_order), entity.getBusinessOrderNum()));
        }
        // Status 1 is the unread state on this screen: it shows the red dot here and triggers
        // markAsRead at the end of bindData.
        vRed.setVisibility(entity.getStatus() == 1 ? View.VISIBLE : View.GONE);

        // Avatar and nickname come from the signed-in user's info rather than from the record,
        // since the message shown is the user's own.
        ImageLoader.loadDefaultPlaceholder(this, UserManager.getUserInfo().getAvatar(), ivUser);
        tvUserName.setText(UserManager.getUserInfo().getNickname());
        tvUserContent.setText(entity.getContent());

        // Uses the same emptiness test that makes setupPhotoList return early, so a hidden list
        // never gets an adapter.
        rvUser.setVisibility(TextUtils.isEmpty(entity.getPhotoAlbum()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(entity.getCreateTime())) {
            // createTime holds a numeric string that is parsed to a long before formatting; an
            // empty value leaves the layout's text unchanged.
            tvUserTime.setText(DateUtils.formatDateTimeField(Long.parseLong(entity.getCreateTime())));
        }

        // Hide the service reply block when nobody has replied yet
        if (!TextUtils.isEmpty(entity.getReplyUser())) {
            tvServiceName.setText(entity.getReplyUser());
            tvServiceContent.setText(entity.getReplyContent());
            if (!TextUtils.isEmpty(entity.getReplyTime())) {
                tvServiceTime.setText(DateUtils.formatDateTimeField(Long.parseLong(entity.getReplyTime())));
            }
        } else {
            ivService.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }

        setupPhotoList();

        // Runs last, after the red dot has been shown above, so the callback's hide is what the
        // user ends up seeing.
        if (entity.getStatus() == 1) {
            markAsRead();
        }
    }

    private void markAsRead() {
        // onResult ignores codeNum, so the red dot is hidden whenever a result arrives, whatever
        // its code.
        ApiClient2.getInstance().readFeedback(entity.getId(), new ResultCallback<String>() {
            @Override
            public void onResult(int codeNum, String message, String data) {
                vRed.setVisibility(View.GONE);
            }
        });
    }

    private void setupPhotoList() {
        if (TextUtils.isEmpty(entity.getPhotoAlbum())) {
            return;
        }
        // Splitting on commas gives one URL per item, so "a.jpg,b.jpg" becomes two photos. The
        // same list goes to the click listener, so an adapter position is also the index into the
        // list the preview receives.
        List<String> photos = Arrays.asList(entity.getPhotoAlbum().split(","));
        photoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_detail_photo, photos) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoader.loadDefaultPlaceholder(FeedBackDetailActivity.this, item, (ImageView) helper.getView(R.id.ivPhoto));
            }
        };
        rvUser.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PhotoClickListener(this, photos));
    }

    /**
     * The entity travels as a Serializable extra under "entity", the key initViews reads back.
     */
    public static void start(Activity activity, FeedBackRecordEntity entity) {
        Intent intent = new Intent(activity, FeedBackDetailActivity.class);
        intent.putExtra("entity", entity);
        activity.startActivity(intent);
    }

    /**
     * position is the adapter position, which matches the index in photos, so the preview opens on
     * the tapped image.
     */
    public void onPhotoClick(List photos, BaseQuickAdapter adapter, View view, int position) {
        PreviewImageActivity.start(this, position, photos);
    }

    public void onBackClick(View v) {
        finish();
    }

    /**
     * Copies the same order number that bindData shows in tvTapTips.
     */
    public void onCopyClick(View v) {
        ClipboardUtils.copyToClipboard(entity.getBusinessOrderNum());
        ToastUtils.showToast(getString(R.string.copySuccess));
    }

}
