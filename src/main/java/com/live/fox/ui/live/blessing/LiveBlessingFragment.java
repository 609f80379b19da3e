/*
 * Dialog pinned to the bottom of the screen where a blessing is set up: coin amount, people count,
 * join type, phase number and countdown. On view ready it filters the text field and fetches a
 * config whose first list entries become the defaults. Tapping a row opens
 * LiveBlessingUtilsFragment with a type number 1–5, and applyValue stores a value for one of those
 * same numbers and redraws every label. Confirm checks the text field where the join type needs
 * it, submit sends the current fields, and BlessingSubmitCallback handles the reply.
 */
package com.live.fox.ui.live.blessing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BlessingConfigEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBlessingFragment extends BaseFragment2 {

    /**
     * Stays 0 until the config fetch or applyValue sets it; codes 10 and 40 make the text field
     * mandatory on confirm.
     */
    private int joinTypeCode;
    TextView tvPreNums;
    TextView tvPre;
    TextView tvType;
    TextView tvTypeContent;
    EditText etTj;
    TextView tvCoin;
    RelativeLayout relTj;
    TextView tvQnum;
    TextView tvTime;
    TextView tvConfirm;

    /**
     * Selections kept as strings: coinAmount, peopleCount, phaseNumber and countdown go to submit,
     * while joinTypeName and totalCoins only feed labels. coinAmount and peopleCount must parse as
     * integers whenever the total is recomputed, or parseInt throws NumberFormatException.
     */
    public String coinAmount;
    public String peopleCount;
    public String phaseNumber;
    public String countdown;
    public String joinTypeName;
    public String totalCoins;

    /**
     * Null until the first successful fetch; while it is null, every picker row in onClick does
     * nothing.
     */
    private BlessingConfigEntity blessingConfig;

    private void refreshConfig() {
        fetchBlessingConfig();
    }

    /**
     * Runs on every onViewReady callback, so each call reinstalls the filter and fetches the
     * config again.
     */
    private void initViews() {
        etTj.setFilters(new InputFilter[]{new EmojiInputFilter()});
        refreshConfig();
    }

    /**
     * On code 0 with non-null data, takes the first entry of each non-empty list as the default
     * and shows it; a failure or null data returns silently and leaves fields and labels
     * unchanged.
     */
    public void fetchBlessingConfig() {
        AnchorCardApi.getInstance().getJoinTypeConfig(new ResultCallback<BlessingConfigEntity>() {
            @Override
            public void onResult(int code, String message, BlessingConfigEntity data) {
                if (code != 0) return;
                if (data == null) return;

                blessingConfig = data;
                if(data.getAverageNums() != null && data.getAverageNums().size() > 0){
                    coinAmount = data.getAverageNums().get(0);
                    tvPreNums.setText(coinAmount + getString(R.string.rank_coins));
                }
                if(data.getPeopleNums() != null && data.getPeopleNums().size() > 0){
                    peopleCount = data.getPeopleNums().get(0);
                    tvPre.setText(peopleCount + getString(R.string.live_blessing_pre));
                    // Recomputed only when the people list is non-empty, using whatever coinAmount
                    // holds now; e.g. "10" and "5" give totalCoins "50" and a label of start text,
                    // "(50", the unit text and ")".
                    totalCoins = String.valueOf(Integer.parseInt(coinAmount) * Integer.parseInt(peopleCount));
                    tvConfirm.setText(getString(R.string.live_blessing_start)+"("+totalCoins+getString(R.string.live_blessing_mei_money)+")");
                }
                if(data.getJoinTypes() != null && data.getJoinTypes().size() > 0){
                    joinTypeName = data.getJoinTypes().get(0).getChLan();
                    // The code arrives as a string and must be a decimal integer; an empty
                    // join-type list keeps the previous joinTypeCode.
                    joinTypeCode =  Integer.parseInt(data.getJoinTypes().get(0).getCode());
                    tvType.setText(joinTypeName);
                }
                // The default join type code 10 sets the join-type text and hides the coin label.
                if(joinTypeCode == 10){
                    // Unlike the code-10 branch of applyValue, this leaves relTj, the text hint
                    // and the visibility of tvTypeContent untouched.
                    tvTypeContent.setText(getString(R.string.live_blessing_join_send_kl));
                    tvCoin.setVisibility(View.GONE);
                }
                if(data.getNumbers() != null && data.getNumbers().size() > 0){
                    phaseNumber = data.getNumbers().get(0);
                    tvQnum.setText(phaseNumber + getString(R.string.phase_number));
                }
                if(data.getCountdowns() != null && data.getCountdowns().size() > 0){
                    countdown = data.getCountdowns().get(0);
                    tvTime.setText(countdown +getString(R.string.minute));
                }
            }
        });
    }

    /**
     * Type numbers: 1 coin amount, 2 people count, 3 join type, 4 phase number, 5 countdown; any
     * other number changes only joinTypeCode. The code overwrites joinTypeCode whatever the type.
     * All labels and the total are then redrawn, so a field still null shows as "null" in its
     * label.
     */
    public void applyValue(int type, String value,int code) {
        this.joinTypeCode = code;
        switch (type) {
            case 1:  // Coin amount
                coinAmount = value;
                break;
            case 2:  // People count
                peopleCount = value;
                break;
            case 3:  // Join type
                joinTypeName = value;
                // Handle join type display
                if (code == 10) {
                    tvTypeContent.setText(getString(R.string.live_blessing_join_send_kl));
                    etTj.setHint(getString(R.string.live_blessing_intput_kl));
                    relTj.setVisibility(View.VISIBLE);
                    tvCoin.setVisibility(View.GONE);
                    tvTypeContent.setVisibility(View.GONE);

                } else if (code == 20) {
                    tvTypeContent.setText(getString(R.string.live_blessing_fans));
                    relTj.setVisibility(View.GONE);
                    tvTypeContent.setVisibility(View.VISIBLE);
                } else if (code == 30) {
                    tvTypeContent.setText(getString(R.string.live_blessing_joinin_live_not));
                    relTj.setVisibility(View.GONE);
                    tvTypeContent.setVisibility(View.VISIBLE);
                } else if (code == 40) {
                    tvTypeContent.setText(getString(R.string.live_blessing_join_gift));
                    etTj.setHint(getString(R.string.live_blessing_intput_gift));
                    relTj.setVisibility(View.VISIBLE);
                    tvCoin.setVisibility(View.VISIBLE);
                    tvTypeContent.setVisibility(View.GONE);
                }
                break;
            case 4:  // Phase number
                phaseNumber = value;
                break;
            case 5:  // Countdown
                countdown = value;
                break;
        }
        tvPreNums.setText(coinAmount + getString(R.string.rank_coins));
        tvPre.setText(peopleCount + getString(R.string.live_blessing_pre));
        tvType.setText(joinTypeName);
        tvQnum.setText(phaseNumber + getString(R.string.phase_number));
        tvTime.setText(countdown + getString(R.string.minute));

        // Recalculate the total coins from the coin amount and the people count
        totalCoins = String.valueOf(Integer.parseInt(coinAmount) * Integer.parseInt(peopleCount));
        // Same label format as in fetchBlessingConfig; e.g. "8" coins and "3" people give a total
        // of "24".
        tvConfirm.setText(getString(R.string.live_blessing_start)+"("+totalCoins+getString(R.string.live_blessing_mei_money)+")");
    }


    @Override
    protected void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing;
    }

    @Override
    protected void onViewReady() {
        initViews();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvConfirm:
                // Join types 10 and 40 show the text row, so an empty or whitespace-only entry
                // only shows a toast and nothing is sent.
                if((joinTypeCode == 10 || joinTypeCode == 40) && TextUtils.isEmpty(etTj.getText().toString().trim())){
                    ToastUtils.showToast(getString(R.string.live_blessing_intput_content));
                    return;
                }
                submit();
                break;
            case R.id.relPreNums: //币
                if (blessingConfig == null) return;
                // Each row opens the same selector with the type number matching the corresponding
                // case of applyValue, plus the full config and the current join type code, then
                // hands it this fragment through setParentFragment right after show.
                LiveBlessingUtilsFragment bigCurrenFragment =
                        LiveBlessingUtilsFragment.newInstance(1, blessingConfig, joinTypeCode);
                bigCurrenFragment.show(getChildFragmentManager(), "");
                bigCurrenFragment.setParentFragment(LiveBlessingFragment.this);
                break;
            case R.id.relPre: //人
                if (blessingConfig == null) return;
                LiveBlessingUtilsFragment peopleNumFragment =
                        LiveBlessingUtilsFragment.newInstance(2, blessingConfig, joinTypeCode);
                peopleNumFragment.show(getChildFragmentManager(), "");
                peopleNumFragment.setParentFragment(LiveBlessingFragment.this);
                break;
            case R.id.relJoin: //参与方式
                if (blessingConfig == null) return;
                LiveBlessingUtilsFragment joinChannelFragment =
                        LiveBlessingUtilsFragment.newInstance(3, blessingConfig, joinTypeCode);
                joinChannelFragment.show(getChildFragmentManager(), "");
                joinChannelFragment.setParentFragment(LiveBlessingFragment.this);
                break;
            case R.id.relQi: //期数
                if (blessingConfig == null) return;
                LiveBlessingUtilsFragment periodSelectorFragment =
                        LiveBlessingUtilsFragment.newInstance(4, blessingConfig, joinTypeCode);
                periodSelectorFragment.show(getChildFragmentManager(), "");
                periodSelectorFragment.setParentFragment(LiveBlessingFragment.this);
                break;
            case R.id.relTime: //时间
                if (blessingConfig == null) return;
                LiveBlessingUtilsFragment blessingTimeFragment =
                        LiveBlessingUtilsFragment.newInstance(5, blessingConfig, joinTypeCode);
                blessingTimeFragment.show(getChildFragmentManager(), "");
                blessingTimeFragment.setParentFragment(LiveBlessingFragment.this);
                break;
        }
    }

    public void submit(){
        // The join type code is sent as a decimal string and the text field trimmed; no field is
        // checked for null here.
        AnchorCardApi.getInstance().addGiftLuckBagRecord(coinAmount, peopleCount, String.valueOf(joinTypeCode), phaseNumber, countdown, etTj.getText().toString().trim(), new BlessingSubmitCallback(this));
    }

    /**
     * Accepts or rejects an insertion as a whole: returning an empty string drops all of it, and
     * returning null keeps it unchanged, per the InputFilter contract.
     */
    public class EmojiInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The first three classes cover code points written as surrogate pairs; the rest cover
            // U+2100–U+32FF, an ASCII character followed by a combining mark for symbols, and
            // U+0080–U+00FF, so accented Latin-1 letters are rejected too.
            Pattern emoji = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|"
                            + "[\\u2100-\\u32ff]|[\\u0030-\\u007f][\\u20d0-\\u20ff]|[\\u0080-\\u00ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) return "";

            return null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, the window gets a transparent background and closes on an
        // outside touch. Bottom gravity, full width, height fitted to content and the sheet
        // animation are applied only while an activity with a window manager is attached.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    display.getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A MessageEvent of type 1 closes the dialog, delivered on the main thread because of the
        // MAIN thread mode.
        if (event.getType() == 1) {
            dismiss();
        }
    }
}
