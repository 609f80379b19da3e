/*
 * Shows a bottom-sheet dialog where the card for the anchor passed in the arguments is set up: a
 * contact string plus either an amount threshold or a chosen gift, which is saved through
 * AnchorCardApi and switched on or off. When the views are ready, setup requests the saved card,
 * and loadCardInfo fills the form from the reply. The text watchers and applyGift decide when Save
 * is enabled, and onClick sends save, toggle, picker and dismiss actions to their handlers. The
 * fields gainType, cardFlag, cardState and giftId are shared by every path, and the public
 * setGainMode and applyGift let other code change the mode or supply a gift.
 */
package com.live.fox.ui.live.anchorcard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.AnchorCardEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAnchorCardFragment extends BaseFragment2 {

    /**
     * Filled by AddAnchorCardFragment_ViewBinding and set back to null by its unbind, which is why
     * the async callbacks check tvCard for null first.
     */
    TextView tvCard;
    ImageView ivOpen;
    TextView tvLj;
    TextView tvModeName;
    EditText etSetlj;
    LinearLayout llLj;
    TextView tvSetGift;
    ImageView ivGift;
    TextView tvGiftName;
    TextView tvGoin;
    RelativeLayout relGiftInfo;
    RelativeLayout relGift;

    EditText etSetzh;
    TextView tvSave;
    LinearLayout layMain;
    /**
     * Looked up only when layMain is clicked.
     */
    private InputMethodManager imm;

    /**
     * Assigned on every setup and cleared in onDismiss when it still points at this instance.
     */
    public static AddAnchorCardFragment instance;

    /**
     * Gives the anchorId and liveId used by both getAnchorCard and editAnchorCardStatus.
     */
    private LiveListV2Entity.ListDataVosBean listData;
    private int gainType = 1; // 获取方式  1:金额，2：礼物
    private int cardFlag = 0;//0:关闭 1：开启
    private int cardState = -1; //0 已设置 -1 未设置
    /**
     * Stays 0 until a saved card is loaded or applyGift runs, and in gift mode it is sent as gid.
     */
    private int giftId;

    /**
     * Each EditText gets its own instance; on every edit it reads both fields, not just the
     * changed text, and recomputes whether tvSave is enabled and fully opaque or disabled at 0.3
     * alpha.
     */
    public class AnchorCardTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if( gainType==1){
                // In amount mode both fields must be non-empty, so an amount of "600" with an
                // empty contact leaves Save disabled.
                if(!TextUtils.isEmpty(etSetlj.getText().toString())&&!TextUtils.isEmpty(etSetzh.getText().toString())){
                    tvSave.setAlpha(1);
                    tvSave.setEnabled(true);
                }else{
                    tvSave.setAlpha(0.3f);
                    tvSave.setEnabled(false);
                }
            }else{
                // Any gainType other than 1 is treated as gift mode, where tvSetGift being GONE
                // means a gift has been shown.
                if(tvSetGift.getVisibility()==View.GONE && !TextUtils.isEmpty(etSetzh.getText().toString())){
                    tvSave.setAlpha(1);
                    tvSave.setEnabled(true);
                }else{
                    tvSave.setAlpha(0.3f);
                    tvSave.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * The fragment's arguments must hold a Serializable under "anchor", because getArguments()
     * returns null when none were set; the server lookup starts right away.
     */
    private void loadArguments() {
        listData = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("anchor");
        loadCardInfo();
    }


    private void setup() {
        // Assigned before anything else so the instance is reachable while the card request is
        // pending.
        instance = this;
        loadArguments();
        etSetlj.addTextChangedListener(new AnchorCardTextWatcher());
        etSetzh.addTextChangedListener(new AnchorCardTextWatcher());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_anchor_card;
    }

    /**
     * Checks the form and calls saveCard; flag is true when the toggle is pressed before any card
     * exists, and the contact field is always required.
     */
    private void dispatchUserVisible(boolean flag) {
        if (TextUtils.isEmpty(etSetzh.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.login_input_account));
            return;
        }
        if(flag){
            // A first save from the toggle is stored as off, and saveCard then turns it on through
            // switchCardState(1).
            cardFlag = 0;
        }
        if (gainType == 1) {
            if(TextUtils.isEmpty(etSetlj.getText().toString().trim())){
                ToastUtils.showToast(getString(R.string.live_anchor_card_setlj));
                return;
            }
            // The amount must parse as a number of at least 500, so "499.5" is rejected and "500"
            // is accepted.
            if(Double.parseDouble(etSetlj.getText().toString().trim())<500){
                ToastUtils.showToast(getString(R.string.anchor_card_input_min_500));
                return;
            }
            // Amount mode sends -1 as the gift id.
            saveCard(flag,etSetlj.getText().toString().trim(), gainType, cardFlag, -1, etSetzh.getText().toString().trim());
        } else{
            // Gift mode sends an empty amount and the selected giftId.
            saveCard(flag,"", gainType, cardFlag, giftId, etSetzh.getText().toString().trim());

        }
    }

    /**
     * On code 0 the card counts as saved (cardState 0). A save from the toggle goes on to switch
     * the card on, while a save from tvSave closes the dialog and shows the server message; on
     * failure only the message is shown and nothing changes.
     */
    private void saveCard(boolean fromOpen,String amount, int gainType,int flag, int gid, String contact) {
        AnchorCardApi.getInstance().editAnchorCard(amount, gainType, flag, gid, contact, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String s, String data) {
                if (code == 0) {
                    cardState = 0;
                    if (fromOpen) {
                        switchCardState(1);
                    }else{
                        dismiss();
                        ToastUtils.showToast(s);
                    }
                }else {
                    ToastUtils.showToast(s);
                }
            }
        });
    }

    /**
     * Sends state 1 for on or 0 for off; the label, icon and cardFlag change only on success, and
     * the server message is shown either way.
     */
    private void switchCardState(int state) {
        AnchorCardApi.getInstance().editAnchorCardStatus(listData.getLiveListAnchorInfoVO().getAnchorId(), listData.getLiveListRoomBaseVO().getLiveId(), state, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String s, String data) {
                if (code == 0) {
                    if(tvCard==null){
                        return;
                    }
                    // The label names the next action, so a card that is now on shows the close
                    // text.
                    tvCard.setText(getString(state == 1 ? R.string.live_anchor_card_close : R.string.live_anchor_card_open));
                    ivOpen.setImageResource(state == 1 ? R.drawable.permisionon : R.drawable.permisionoff);
                    cardFlag = state;

                }
                ToastUtils.showToast(s);
            }
        });
    }

    /**
     * An empty contactFlag or "-1" means no card is saved yet: cardState becomes -1 and the form
     * is left as it is. Any other value is parsed as the on/off flag.
     */
    private void loadCardInfo() {
        AnchorCardApi.getInstance().getAnchorCard(listData.getLiveListAnchorInfoVO().getAnchorId(), listData.getLiveListRoomBaseVO().getLiveId(), new ResultCallback<AnchorCardEntity>() {
            @Override
            public void onResult(int code, String s, AnchorCardEntity data) {
                if (code == 0 && data != null) {
                    if(TextUtils.isEmpty(data.getContactFlag()) || TextUtils.equals("-1",data.getContactFlag())){
                        cardState = -1;
                        return;
                    }
                    cardState = 0;
                    cardFlag = Integer.parseInt(data.getContactFlag());
                    // cardState and cardFlag are already set above this check, so the toggle logic
                    // still matches the server even if the views have been unbound.
                    if(tvCard==null){
                        return;
                    }
                    tvCard.setText(getString(cardFlag == 1 ? R.string.live_anchor_card_close : R.string.live_anchor_card_open));
                    ivOpen.setImageResource(cardFlag == 1 ? R.drawable.permisionon : R.drawable.permisionoff);
                    giftId = data.getContactGiftId();
                    etSetzh.setText(data.getContactInfo());
                    gainType = data.getContactGainType();
                    // Type 1 shows the amount row; any other type shows the saved gift's cover,
                    // name and coin price instead.
                    if (data.getContactGainType() == 1) {
                        tvLj.setText(getString(R.string.live_anchor_card_lj));
                        llLj.setVisibility(View.VISIBLE);
                        relGift.setVisibility(View.GONE);
                        etSetlj.setText(NumberFormatUtils.format(data.getContactAmount()));
                    } else{
                        tvLj.setText(getString(R.string.live_anchor_Card_gift_obtain));
                        llLj.setVisibility(View.GONE);
                        relGift.setVisibility(View.VISIBLE);
                        tvSetGift.setVisibility(View.GONE);
                        relGiftInfo.setVisibility(View.VISIBLE);
                        ImageLoader.loadDefaultImage(getActivity(), data.getCover(), ivGift);
                        tvGiftName.setText(data.getGname());
                        tvGoin.setText(NumberFormatUtils.format(data.getGiftGoldCoin())+getString(R.string.rank_coins));

                    }
                    // Enables Save only when giftId is non-zero and a contact is present;
                    // otherwise the button keeps its current state until a watcher fires.
                    if(giftId!=0 && !TextUtils.isEmpty(etSetzh.getText().toString())){
                        tvSave.setAlpha(1);
                        tvSave.setEnabled(true);
                    }

                }else{
                    cardState = -1;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewReady() {
        setup();
    }

    /**
     * Clicks on layCard are also routed here, but they match no case and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                dispatchUserVisible(false);
                break;
            case R.id.ivOpen:   // 打开，关闭
                // With no saved card yet, the toggle first saves the form with flag true, which
                // then switches the card on.
                if (cardState == -1) {
                    dispatchUserVisible(true);
                    return;
                }
                // Flips the current flag: with cardFlag 1 it requests 0.
                switchCardState(cardFlag == 1 ? 0 : 1);
                break;
            case R.id.relGift:  // 礼物
                ObtainGiftFragment.newInstance().show(getChildFragmentManager(), "");
                break;

            case R.id.relLjm:  // 获取方式
                ObtainModeFragment.newInstance().show(getChildFragmentManager(), "");
                break;

            case R.id.layMain:
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getDialog() != null) {
                    if (getDialog().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * Runs on the main thread, and an event of type 1 closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * Mode 1 shows the amount row and mode 2 shows the gift picker prompt with no gift info; any
     * other value is stored but leaves the UI unchanged. Save is not re-checked here, so it
     * updates on the next text change or applyGift.
     */
    public void setGainMode(int mode) {
        gainType = mode;
        if (gainType == 1) {
            tvLj.setText(getString( R.string.live_anchor_card_lj));
            tvModeName.setText(getString(R.string.live_anchor_card_setlj));
            llLj.setVisibility(View.VISIBLE);
            relGift.setVisibility(View.GONE);
        } else if(gainType==2){
            tvLj.setText(getString(R.string.live_anchor_Card_gift_obtain));
            tvModeName.setText(getString(R.string.live_anchor_Card_set_gift));
            llLj.setVisibility(View.GONE);
            relGift.setVisibility(View.VISIBLE);
            tvSetGift.setVisibility(View.VISIBLE);
            relGiftInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the picked gift in place of the prompt and switches to gift mode with its gid. Save is
     * enabled when a contact is present but is never disabled here.
     */
    public void applyGift(Gift gift) {
        tvSetGift.setVisibility(View.GONE);
        relGiftInfo.setVisibility(View.VISIBLE);
        // The cover is cached under the "gameList" group with the gid as its key.
        ImageLoader.loadCachedOrDownloadImage(getActivity(), "gameList", "" + gift.getGid(), gift.getCover(), R.drawable.img_default, ivGift, new Transformation[0]);
        tvGoin.setText(NumberFormatUtils.format((double) gift.getGoldCoin())+getString(R.string.rank_coins));
        tvGiftName.setText(gift.getGname());
        gainType = 2;
        giftId = gift.getGid();
        if(!TextUtils.isEmpty(etSetzh.getText().toString())){
            tvSave.setAlpha(1);
            tvSave.setEnabled(true);
        }

    }

    /**
     * Clears the static reference only when it still points here, so a newer instance is not
     * cleared when an older one is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (instance == this) {
            instance = null;
        }
    }
}
