/*
 * Shows a bottom-sheet conversation of private letters between the signed-in user and the user
 * passed to newInstance. onCreateDialog calls bindViews, which registers the fragment on the
 * default EventBus, clears the conversation's unread count and loads stored letters into a list it
 * shares with the ChatAdapter. Sending goes through the API, and only a success result builds a
 * local letter, stores it with LetterDao and appends it. Letters delivered from elsewhere arrive
 * through appendLetter, a type-1 MessageEvent closes the dialog, and the public visible flag
 * tracks whether it is showing.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.db.LetterDao;
import com.live.fox.entity.Letter;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.ui.chat.ChatAdapter;
import com.live.fox.ui.chat.WrapContentLinearLayoutManager;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 站内信弹窗
 */
public class LetterDialogFragment extends DialogFragment implements View.OnClickListener {
    EditText inputView;
    RecyclerView letterList;
    ChatAdapter adapter;
    TextView nameView;
    User selfUser;
    User otherUser;
    /**
     * This one list instance is shared with the adapter from initList onward. loadLetters clears
     * and refills it in place, so the adapter always sees the same object.
     */
    List<Letter> letters;
    WrapContentLinearLayoutManager layoutManager;
    /**
     * True from bindViews until onDismiss.
     */
    public boolean visible = false;

    /**
     * The user is stored as a Serializable under "otherUser" so that onCreate can read it back. A
     * fragment created any other way has a null otherUser, and bindViews fails at getNickname.
     */
    public static LetterDialogFragment newInstance(User user) {
        LetterDialogFragment fragment = new LetterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("otherUser", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 构建一条站内信
    private Letter buildLetter(int letterId, String content) {
        // Builds a letter sent by the current user to otherUser, carrying the server id and the
        // current time. The uids pass through string concatenation and Long.parseLong, so any uid
        // whose text is numeric works. Layout 1 matches the value loadLetters gives to letters
        // carrying the current user's nickname.
        Letter letter = new Letter();
        letter.setLetterId(letterId);
        letter.setSendUid(Long.parseLong(selfUser.getUid() + ""));
        letter.setOtherUid(Long.parseLong(otherUser.getUid() + ""));
        letter.setType(1);
        letter.setAvatar(selfUser.getAvatar());
        letter.setContent(content);
        letter.setLayout(1);
        letter.setNickname(selfUser.getNickname());
        letter.setSex(selfUser.getSex());
        letter.setUserLevel(selfUser.getUserLevel());
        letter.setTimestamp(System.currentTimeMillis());
        return letter;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.otherUser = (User) args.getSerializable("otherUser");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // bindViews runs after setContentView because it looks up views in this dialog's content.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_liveroom_letter);
        dialog.setCanceledOnTouchOutside(true);

        bindViews(dialog);

        // The window is full width and content height, pinned to the bottom, with a transparent
        // background and the action-sheet animation style.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    public void bindViews(Dialog dialog) {

        // The guard prevents a second registration, which EventBus rejects with an exception, when
        // the dialog is built again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        visible = true;

        selfUser = UserManager.getUser();
        LogUtils.log(new Gson().toJson(otherUser));
        nameView = dialog.findViewById(R.id.tv_name);
        inputView = dialog.findViewById(R.id.et_);
        letterList = dialog.findViewById(R.id.rv_letter);

        nameView.setText(otherUser.getNickname());

        dialog.findViewById(R.id.tv_send).setOnClickListener(this);
        dialog.findViewById(R.id.iv_close).setOnClickListener(this);


        LetterDao letterStore = LetterDao.getInstance();

        // The count is read before it is cleared and posted as a negative delta of type 88. For
        // example, 3 unread letters post "-3".
        int count = letterStore.getUnreadCount(otherUser.getUid(), selfUser.getUid());
        EventBus.getDefault().post(new MessageEvent(88, "" + -count));
        letterStore.clearUnreadCount(otherUser.getUid(), selfUser.getUid());

        // initList must run first, because loadLetters uses the list and adapter it creates.
        initList();
        loadLetters();

    }

    /**
     * Because the user is viewing this conversation, the unread count is cleared again right after
     * each delivered letter.
     */
    public void appendLetter(Letter letter) {
        letters.add(letter);
        adapter.setNewData(letters);
        letterList.scrollToPosition(letters.size() - 1);
        LetterDao.getInstance().clearUnreadCount(otherUser.getUid(), selfUser.getUid());
    }

    /**
     * Stores the letter, then updates the conversation entry with the letter's id and content and
     * the current time.
     */
    public void saveLetter(Letter letter) {
        LetterDao letterStore = LetterDao.getInstance();
        letterStore.insertLetter(letter);
        letterStore.saveConversation(otherUser, selfUser.getUid(), letter.getLetterId(), letter.getContent(), System.currentTimeMillis(), true, letter.getMessageType());
    }

    public void loadLetters() {

        List<Letter> items = LetterDao.getInstance().queryLetters(otherUser.getUid(), selfUser.getUid());

        letters.clear();

        // Letters whose nickname matches the signed-in user's get layout 1, the value buildLetter
        // uses for outgoing letters. All other letters keep their stored layout.
        for (Letter letter : items) {

            if (UserManager.getUser() != null && letter.getNickname().equals(UserManager.getUser().getNickname())) {
                letter.setLayout(1);
            }

            letters.add(letter);
        }

        // notifyDataSetChanged is enough here because the adapter holds this same list.
        adapter.notifyDataSetChanged();
        letterList.scrollToPosition(letters.size() - 1);

    }

    public void sendLetter(final String content) {

        // Only code 0 counts as sent. The letter then takes the id returned by the server, is
        // saved and is appended. Any other code shows msg. In either case onClick has already
        // cleared the input.
        ApiClient2.getInstance().sendLetter(otherUser.getUid(), content, new ResultCallback<Integer>() {
            @Override
            public void onResult(int code, String msg, Integer letterId) {
                if (letterId != null) {
                    LogUtils.log(code + "," + msg + "," + letterId);
                }
                if (code == 0) {
                    Letter letter = buildLetter(letterId, content);
                    saveLetter(letter);
                    letters.add(letter);
                    adapter.setNewData(letters);
                    letterList.scrollToPosition(letters.size() - 1);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });

    }

    public void initList() {
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        letterList.setLayoutManager(layoutManager);

        letters = new ArrayList<>();
        adapter = new ChatAdapter(letters);
        letterList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as too fast are dropped.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();

        } else if (id == R.id.tv_send) {
            // Whitespace-only input trims to empty and is rejected with a toast, and the input is
            // left as it is.
            String input = inputView.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showToast(getString(R.string.not_send_null));
                return;
            }
            sendLetter(input);
            inputView.setText("");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        visible = false;
    }

    /**
     * Runs on the main thread. Only type 1 events close the dialog; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters on destroy rather than on dismiss, which pairs with the registration guard
        // in bindViews.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
