/*
 * Shows an anchor's contact card in a centered dialog. onViewReady reads the anchor that
 * newInstance stored and hides the action button when the viewer is that anchor. It then requests
 * the card, and the callback fills the header, masks or shows the contact text, and picks one of
 * two layouts by contactGainType. The card and its gift id stay in fields so onClick can use them
 * later: a complete card copies the contact text, while an incomplete one preselects the required
 * gift in the live room's gift panel.
 */
package com.live.fox.ui.live.anchorcard;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.AnchorCardEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.CustomProgressBar;

public class AmountReceiveFragment extends BaseFragment2 {

    ShapeableImageView ivHead;
    TextView tvName, tvSign;
    TextView tvBank;
    TextView tvGet, tvNumsStatus;
    CustomProgressBar progressBar;
    LinearLayout layPro, layGift;
    ImageView ivGift;
    TextView tvGift, tvCopeNow;


    /**
     * Read back from the arguments in onViewReady and stays null if no arguments were set; the
     * request and hideGetButtonIfSelf both dereference it.
     */
    private LiveListV2Entity.ListDataVosBean anchorBean;

    /**
     * Null until a request returns code 0 with data; onClick ignores the action button while it is
     * null.
     */
    private AnchorCardEntity anchorCard;

    /**
     * Copied from the loaded card so the incomplete-card tap can preselect that gift in the live
     * room's gift panel.
     */
    private int giftId;

    /**
     * When the anchor id equals the current user's uid, the viewer is looking at their own card,
     * so the get/copy button is removed.
     */
    private void hideGetButtonIfSelf() {
        if (anchorBean.getLiveListAnchorInfoVO().getAnchorId() == UserManager.getInstance().getUid()) {
            tvGet.setVisibility(View.GONE);
        }
    }

    /**
     * The anchor travels as a Serializable under "anchor", and onViewReady reads it back
     * with that same key.
     */
    public static AmountReceiveFragment newInstance(LiveListV2Entity.ListDataVosBean anchor) {
        AmountReceiveFragment fragment = new AmountReceiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor); // 传递主播数据
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_amount_receive;
    }

    @Override
    protected void onViewReady() {
        // The card request is only started when arguments exist, because it needs both the anchor
        // id and the live id from the bean.
        if (getArguments() != null) {
            anchorBean = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("anchor");
            loadAnchorCard();
        }
        hideGetButtonIfSelf();
    }

    private void loadAnchorCard() {
        // The card is looked up by anchor id together with the room's live id, so the same anchor
        // can return a different card in another room.
        AnchorCardApi.getInstance().getAnchorCard(anchorBean.getLiveListAnchorInfoVO().getAnchorId(), anchorBean.getLiveListRoomBaseVO().getLiveId(), new ResultCallback<AnchorCardEntity>() {
            @Override
            public void onResult(int code, String msg, AnchorCardEntity data) {
                // The response can arrive after the dialog is closed or its view destroyed;
                // returning here keeps the callback from touching released views.
                if (!isAdded() || getView() == null) {
                    return;
                }
                // A nonzero code or null data leaves the layout's defaults on screen and
                // anchorCard null, so the action button stays inert.
                if (code == 0 && data != null) {
                    anchorCard = data;
                    ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", data.getAnchorUid(), data.getAnchorAvatar(), R.drawable.img_default, ivHead, new Transformation[0]);
                    // A gain type of 1 shows the amount-progress row; any other value shows the
                    // gift row instead, so exactly one of the two is visible.
                    layPro.setVisibility(data.getContactGainType() == 1 ? View.VISIBLE : View.GONE);
                    layGift.setVisibility(data.getContactGainType() == 1 ? View.GONE : View.VISIBLE);
                    tvGet.setText(data.isComplete() ? getString(R.string.copy) : getString(R.string.live_anchor_card_get_or_copy));
                    tvName.setText(data.getNickname());
                    if (data.isComplete()) {
                        tvBank.setText(data.getContactInfo());
                    } else {
                        // Until the card is complete, the contact text is replaced by a fixed
                        // mask, and onClick will not copy it.
                        tvBank.setText("******");
                    }
                    giftId = data.getContactGiftId();
                    tvSign.setText(TextUtils.isEmpty(data.getSignature()) ? getString(R.string.user_follow_ramke) : data.getSignature());
                    if (data.getContactGainType() == 1) {
                        // The status text switches to the reached message once the total is at
                        // least the contact amount, even if it exceeds it.
                        tvNumsStatus.setText(data.getTotalAmount() >= data.getContactAmount() ? getString(R.string.live_anchor_card_gift_nums_comple) : getString(R.string.live_anchor_card_gift_comple));
                        progressBar.setText(NumberFormatUtils.formatThousands(data.getTotalAmount()) + "/" + NumberFormatUtils.formatThousands(data.getContactAmount()));
                        progressBar.setState(102);
                        // Both progress layers get the same total-to-target ratio scaled by 100,
                        // and the int cast drops any fraction.
                        progressBar.setProgress((int) (data.getTotalAmount() / data.getContactAmount() * 100.0));
                        progressBar.setProgress2((int) (data.getTotalAmount() / data.getContactAmount() * 100.0));
                    } else {
                        // In the gift branch the gift's cover image is loaded, and the copy-now
                        // hint appears only once the card is complete.
                        ImageLoader.loadDefaultPlaceholder(getActivity(), data.getCover(), ivGift);
                        tvCopeNow.setVisibility(data.isComplete() ? View.VISIBLE : View.GONE);
                        if (data.isComplete()) {
                            // The gift name is filled into the finished or the not-yet-sent
                            // template, depending on completion.
                            tvGift.setText(String.format(getString(R.string.live_anchor_card_gift_finish),data.getGname()));
                        } else {
                            tvGift.setText(String.format(getString(R.string.live_anchor_card_gift_null),data.getGname()));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // ivClose and tvGet are the only ids bound to this handler by the view binding.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvGet:
                // card not loaded yet
                if (anchorCard == null) {
                    break;
                }
                // A complete card copies its contact text, confirms with a toast and closes;
                // nothing else changes.
                if (anchorCard.isComplete()) {
                    ClipboardUtils.copyToClipboard(anchorCard.getContactInfo());
                    ToastUtils.showToast(getString(R.string.copySuccess));
                    dismiss();
                } else {
                    // The cast assumes the host is PlayLiveActivity and throws ClassCastException
                    // under any other activity.
                    PlayLiveActivity liveActivity = ((PlayLiveActivity) requireActivity());
                    // If the live room fragment or its gift panel is not attached, the tap is
                    // dropped and the dialog stays open.
                    if (liveActivity.liveRoomFragment == null || !liveActivity.liveRoomFragment.isAdded()
                            || liveActivity.liveRoomFragment.giftFragment == null || !liveActivity.liveRoomFragment.giftFragment.isAdded()) {
                        return;
                    }
                    // The gift panel is pointed at the card's required gift before this dialog
                    // closes, so the user can send it next.
                    liveActivity.liveRoomFragment.giftFragment.selectGift(giftId);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog and its window exist, so the window can be styled here.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            // If the fragment has lost its activity, it returns after the background and
            // outside-touch setting are already applied, skipping only the sizing.
            if (getActivity() == null) return;
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams params = window.getAttributes();
                // Centered, full screen width and only as tall as its content.
                params.gravity = Gravity.CENTER;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }
}
