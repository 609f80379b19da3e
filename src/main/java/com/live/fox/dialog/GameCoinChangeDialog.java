/*
 * Bottom-sheet dialog that moves coins between the wallet and one game's balance, built from a
 * GameBalanceEntity and a wallet coin amount passed through the newInstance arguments.
 * onCreateView wires the views and EventBus, then onViewCreated reads the arguments and fills the
 * texts, so balanceEntity is usable only from that point on. The top title decides the direction:
 * the swap button flips it, and the transfer button sends type 1 when the title reads wallet
 * center and type 2 otherwise. Successful transfers and game-balance fetches report the new
 * balance through BalanceChangeListener, and an auto-up switch toggles a server flag that hides
 * the manual transfer row.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.GameBalanceApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCoinChangeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the balance from a successful transfer or from fetchGameBalance; it is set with
     * setBalanceListener, and while it is null no one is notified.
     */
    public interface BalanceChangeListener {

        void onBalanceChanged(double balance);

    }

    private TextView topTitle;
    private TextView switchButton;//切换
    private EditText amountInput;
    private ImageView autoUpImage;

    private TextView rightDescText;

    private LinearLayout turnLayout;

    private ImageView questionImage;

    private RecyclerView numsList;

    private TextView balanceText;

    private TextView serviceText;

    private BaseQuickAdapter adapter;

    private TurnQuestionPopup tipPopup;

    /**
     * Wallet coin amount from the arguments; a wallet-to-game amount above it opens the recharge
     * dialog instead of transferring.
     */
    double gameCoin;

    /**
     * Copied from balanceEntity in updateTexts and put in front of the toast shown for amounts of
     * zero or less.
     */
    String gameName;

    GameBalanceEntity balanceEntity;

    BalanceChangeListener balanceListener;

    /**
     * Amount the All button fills in when the top title shows the game's name; it stays 0 unless
     * setCoinAmount is called.
     */
    private double coinAmount;

    /**
     * Stays -1 unless passed to newInstance; a value of 1 makes enabling auto-up pull all game
     * coins back, and the value is handed to the recharge dialog.
     */
    private int liveRoomId = -1;

    /**
     * Set only by markShowing and cleared by dismiss or onDismiss; callers read it through
     * isShowing.
     */
    boolean showing = false;

    /**
     * Stores the values in the fragment's argument Bundle so they outlive fragment recreation;
     * onViewCreated reads them back under the same keys.
     */
    public static GameCoinChangeDialog newInstance(double gamecoin, GameBalanceEntity balanceEntity) {
        GameCoinChangeDialog fragment = new GameCoinChangeDialog();
        Bundle args = new Bundle();
        args.putDouble("gamecoin", gamecoin);
        args.putSerializable("entity", balanceEntity);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same as the other factory plus the room id under "liveRoom"; without it the read in
     * onViewCreated falls back to -1.
     */
    public static GameCoinChangeDialog newInstance(double gamecoin, GameBalanceEntity balanceEntity, int liveRoomId) {
        GameCoinChangeDialog fragment = new GameCoinChangeDialog();
        Bundle args = new Bundle();
        args.putDouble("gamecoin", gamecoin);
        args.putInt("liveRoom", liveRoomId);
        args.putSerializable("entity", balanceEntity);
        fragment.setArguments(args);
        return fragment;
    }


    public void markShowing() {
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void dismiss() {
        showing = false;
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews runs here, before the arguments are read, so nothing in it may touch
        // balanceEntity.
        View dialogRoot = inflater.inflate(R.layout.dialog_gamecoinchange1, container, false);
        initViews(dialogRoot);
        return dialogRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments are read only now; updateTexts needs balanceEntity, and gameName, which the
        // transfer toasts use, is set from it there.
        Bundle args = getArguments();
        if (args != null) {
            gameCoin = args.getDouble("gamecoin", 0.0);
            liveRoomId = args.getInt("liveRoom", -1);
            balanceEntity = (GameBalanceEntity) args.getSerializable("entity");
        }
        updateTexts();
    }

    private void transferBalance(String amount, int gameType, int type) {
        // The server message is toasted whatever the code; on code 0 the dialog closes first and
        // the listener gets the balance from the response.
        GameBalanceApi.getInstance().upOrDownBalance(amount, gameType, type, new ResultCallback<TransferBalance>() {
            @Override
            public void onResult(int code, String msg, TransferBalance data) {
                if (code == 0) {
                    dismiss();
                    if (balanceListener != null) {
                        balanceListener.onBalanceChanged(data.getBalance());
                    }
                    Log.e("transfer", "========transfer=======>" + balanceEntity.getBalance());
                }

                ToastUtils.showToast(msg);
            }

        });
    }


    private void submitTransfer(boolean recharge) {
        // User type 207, a trial user per the comment, only gets a register prompt and no request
        // is sent.
        if (UserManager.getUser() != null && UserManager.getUser().getUserType() == 207) {
            //试玩用户
            DialogHelper.showRegisterPrompt(getActivity(), getString(R.string.try_game_trans));
            return;
        } else {
            // In both directions empty input returns silently and a value of 0 or less shows the
            // gameName toast.
            String input = amountInput.getText().toString().trim();
            if (!recharge) {
                if (StringUtils.isEmpty(input)) {
                    return;
                }
                // Text that is not a number, such as "1.2.3", lands in the catch and shows the
                // enter-money toast.
                try {
                    double num = Double.parseDouble(input);
                    if (num <= 0) {
                        ToastUtils.showToast(gameName + getString(R.string.cannotEntered));
                        return;
                    }
                    transferBalance(input, balanceEntity.getType(), 2);
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.inputMoney));
                }
            } else {
                if (StringUtils.isEmpty(input)) {
                    return;
                }
                double num = Double.parseDouble(input);
                if (num <= 0) {
                    ToastUtils.showToast(gameName + getString(R.string.cannotEntered));
                    return;
                }
                Log.e("gamecoin", "----gamecoin------<" + gameCoin);
                Log.e("gamecoin", "------getExchangeRatio----<" + Double.parseDouble(AppConfig.getExchangeRatio()));
                // Example: with gameCoin 300, entering 500 opens the recharge dialog for
                // liveRoomId, while 200 goes to transferBalance with type 1.
                if (num > gameCoin) {
                    openLiveRecharge();
                    return;
                }
                transferBalance(input, balanceEntity.getType(), 1);
            }
        }
    }


    private void updateAutoUp(final int open) {
        // The image, row visibility and cached user change only after the server accepts; on
        // failure nothing changes, so the screen keeps matching the stored flag.
        GameBalanceApi.getInstance().setAutoUpBalanceSwitch(open, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 0) {
                    autoUpImage.setImageResource(open == 1 ? R.drawable.permisionon : R.drawable.permisionoff);
                    turnLayout.setVisibility(open == 1 ? View.GONE : View.VISIBLE);
                    User user = UserManager.getUser();
                    // Saving the user back as JSON lets later reads of getAutoUpBalance, including
                    // the next toggle in onClick, see the new value.
                    user.setAutoUpBalance(open);
                    UserManager.saveUserJson(new Gson().toJson(user));
                    if (open == 1 && liveRoomId == 1) {
                        backAllGameCoin();
                    }
                }
            }
        });
    }



    private void initViews(View dialogRoot) {
        // The check avoids a second registration if the view is created again; onDestroy does the
        // matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        topTitle = (TextView) dialogRoot.findViewById(R.id.tvTop);
        switchButton = (TextView) dialogRoot.findViewById(R.id.tvBtn);
        amountInput = (EditText) dialogRoot.findViewById(R.id.et_);
        autoUpImage = (ImageView) dialogRoot.findViewById(R.id.ivAnto);
        rightDescText = (TextView) dialogRoot.findViewById(R.id.tv_rightdes);
        questionImage = (ImageView) dialogRoot.findViewById(R.id.ivQuestion);
        turnLayout = (LinearLayout) dialogRoot.findViewById(R.id.llTurn);
        numsList = (RecyclerView) dialogRoot.findViewById(R.id.rvNums);
        balanceText = (TextView) dialogRoot.findViewById(R.id.tvBalance);
        numsList = (RecyclerView) dialogRoot.findViewById(R.id.rvNums);
        serviceText = dialogRoot.findViewById(R.id.tvService);
        serviceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dialogRoot.findViewById(R.id.iv_close).setOnClickListener(this);
        dialogRoot.findViewById(R.id.tvTrun).setOnClickListener(this);
        dialogRoot.findViewById(R.id.ivQh).setOnClickListener(this);
        dialogRoot.findViewById(R.id.ivAnto).setOnClickListener(this);
        dialogRoot.findViewById(R.id.ivQuestion).setOnClickListener(this);
        dialogRoot.findViewById(R.id.llService).setOnClickListener(this);
        dialogRoot.findViewById(R.id.tvAll).setOnClickListener(this);
        dialogRoot.findViewById(R.id.tvRecharge).setOnClickListener(this);

        // The initial switch image and row visibility come from the cached user; updateAutoUp
        // keeps them in step afterwards.
        autoUpImage.setImageResource(UserManager.getUser().getAutoUpBalance() == 1 ? R.drawable.permisionon : R.drawable.permisionoff);
        turnLayout.setVisibility(UserManager.getUser().getAutoUpBalance() == 1 ? View.GONE : View.VISIBLE);

        // Preset amounts shown as tappable chips; a tap copies the chosen string into the amount
        // field.
        List<String> list = new ArrayList<>();
        list.add("100");
        list.add("500");
        list.add("1000");
        list.add("2000");
        list.add("5000");
        list.add("10000");
        list.add("20000");
        list.add("50000");
        numsList.addItemDecoration(new SpaceItemDecoration(16));
        numsList.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_turn_money_nums, list) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, String s) {
                helper.setText(R.id.tvNums, s);
            }
        });

        // The forwarder gets the same list the adapter shows, so a tapped position maps to its
        // preset string.
        adapter.setOnItemClickListener(new ListItemClickForwarder(this, list));

        amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                // Text without a dot is left as typed.
                if (posDot < 0) {
                    return;
                }
                // Example: typing "." first gives ".", which becomes "0."; the insert fires this
                // watcher again, and that pass finds nothing to change.
                if (temp.startsWith(".") && posDot == 0) {
                    editable.insert(0, "0");
                    return;
                }
                // Example: "05.3" has its dot at index 2, so the leading zero goes, giving "5.3";
                // "0.5" has its dot at index 1 and is kept.
                if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 ||
                        posDot > 1)) {
                    editable.delete(0, 1);
                    return;
                }
                // Keep at most two decimal places
                if (temp.length() - posDot - 1 > 2) {
                    // Example: "1.234" has three digits after the dot at index 1, so the character
                    // at index 4 is removed, giving "1.23"; each deletion fires the watcher again,
                    // so a longer paste loses one digit per pass until two remain.
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * switched is true when the top title reads wallet center, so each call swaps the two labels:
     * a wallet-center title with a game-name button becomes a game-name title with a wallet-center
     * button.
     */
    private void switchTitles(boolean switched) {
        if (switched) {
            topTitle.setText(balanceEntity.getGameName());
            switchButton.setText(getString(R.string.walletCenter));
        } else {
            topTitle.setText(getString(R.string.walletCenter));
            switchButton.setText(balanceEntity.getGameName());
        }
    }


    private void fetchGameBalance() {
        // Sends an empty amount and type 1 for this game and passes the returned balance to the
        // listener; failures only toast the message.
        GameBalanceApi.getInstance().setAutoUpBalance("", balanceEntity.getType(), 1, new ResultCallback<GamePublicEntitiy>() {

            @Override
            public void onResult(int code, String msg, GamePublicEntitiy data) {
                if (code == 0) {
                    if (balanceListener != null) {
                        balanceListener.onBalanceChanged(data.getBalance());
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }



    private void refreshBalance() {
        // Refreshes the shown wallet balance from UserManager.
        UserManager.updateBalanceView(getActivity(), balanceText, false);
    }

    private void openLiveRecharge() {
        // Casts the host activity to BaseActivity, so the dialog has to be shown from one.
        DialogHelper.showGiftOrRecharge((BaseActivity) getActivity(), liveRoomId);
    }


    public void setCoinAmount(double coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setBalanceListener(BalanceChangeListener listener) {
        balanceListener = listener;
    }

    public void onNumItemClick(@NonNull List data, BaseQuickAdapter adapter, View view, int position) {
        // Puts the tapped preset into the input and moves the cursor to its end; the text still
        // passes through the decimal watcher.
        amountInput.setText((CharSequence) data.get(position));
        amountInput.setSelection(amountInput.getText().toString().length());
    }

    public void backAllGameCoin() {
        // Asks the server to return every game's coins to the wallet for the cached user.
        User user = UserManager.getUser();
        ApiClient2.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {

            @Override
            public void onFinish() {
                LogUtils.debug("doBackAllGameCoinApi onFinish");
            }

            @Override
            public void onResult(int code, String msg, BackAllGameEntity data) {
                if (data != null) {
                    LogUtils.debug(code + "," + msg + "," + data);
                }
                if (code == 0 && data != null) {
                    // A total below 1 ends quietly with no refresh; otherwise the game balance is
                    // fetched and sent to the listener, while a non-zero code or null data shows
                    // the message.
                    if (data.getAllBalance() < 1) {
                        return;
                    }
                    fetchGameBalance();
                    return;
                }
                ToastUtils.showToast(msg);
            }
        });

    }



    public void updateTexts() {
        switchButton.setText(balanceEntity.getGameName());
        gameName = balanceEntity.getGameName();
        String exchangeRatio = balanceEntity.getGameExchangeRatio();
        gameName = balanceEntity.getGameName();
        // Fills my_balance with "1", the game's exchange ratio and its name; a ratio of "10" gives
        // a one-to-ten line for that game.
        String ratio = String.format(getString(R.string.my_balance), "1", exchangeRatio, gameName);
        rightDescText.setText(ratio);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();

        } else if (i == R.id.tvTrun) {
            if (ClickThrottle.checkFastClick(true)) {
                return;
            }

            // recharge is true when the top title reads wallet center, so the same button moves
            // coins in either direction; the throttle drops rapid repeat taps.
            submitTransfer(TextUtils.equals(topTitle.getText().toString(), getActivity().getString(R.string.walletCenter)));

        } else if (i == R.id.ivQh) {
            // Clears the amount before swapping so a value typed for one direction is not
            // submitted for the other.
            amountInput.setText("");
            boolean switched = TextUtils.equals(topTitle.getText().toString(), getActivity().getString(R.string.walletCenter));
            switchTitles(switched);

        } else if (i == R.id.ivAnto) {
            if (ClickThrottle.checkFastClick(true)) {
                return;
            }

            // Sends the opposite of the cached flag: 1 becomes 0, anything else becomes 1.
            updateAutoUp(UserManager.getUser().getAutoUpBalance() == 1 ? 0 : 1);

        } else if (i == R.id.ivQuestion) {
            // The tip popup is built once, anchored on the question icon, and reused on later
            // taps.
            if (tipPopup == null) {
                tipPopup = new TurnQuestionPopup(getActivity(), questionImage);
            }
            tipPopup.showAtAnchor();

        } else if (i == R.id.llService) {
            if (ClickThrottle.checkFastClick(true)) {
                return;
            }

            ServicesActivity.start(getActivity());

        } else if (i == R.id.tvAll) {
            if (TextUtils.equals(topTitle.getText().toString(), getActivity().getString(R.string.walletCenter))) {
                // All fills in the user's gold coins on the wallet side and coinAmount on the game
                // side, with trailing zeros trimmed.
                amountInput.setText(NumberFormatUtils.trimTrailingZeros(UserManager.getUser().getGoldCoin()));
            } else {
                amountInput.setText(NumberFormatUtils.trimTrailingZeros(coinAmount));
            }
            amountInput.setSelection(amountInput.getText().toString().length());

        } else if (i == R.id.tvRecharge) {
            if (ClickThrottle.checkFastClick(true)) {
                return;
            }

            RechargeActivity.start(requireActivity());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window is styled in onStart, after the dialog exists: transparent background, full
        // width, content height, pinned to the bottom with the action-sheet animation.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "=====onResume======>");
        // Runs on every resume, so returning from the recharge or service screen shows the current
        // balance.
        refreshBalance();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews so the bus drops its reference to this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A MessageEvent of type 1 closes the dialog on the main thread; every other type is
        // ignored.
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
            default:
                break;
        }
    }

}
