/*
 * Shows the conversation with one other user, read from LetterDao and rebuilt whenever the list
 * changes. initViews reads the other user from the intent extra that start sets and the signed-in
 * user from UserManager, wires up the input, buttons and list, and then loadLetters fills the
 * shared letters list that the adapter draws. A letter goes to the server first; only when the
 * server accepts it is the letter stored, added to the list and scrolled into view. A letter event
 * from the other user triggers a full reload from the database. The small listener classes pass
 * their events on to the handle methods here.
 */
package com.live.fox.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.db.LetterDao;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.Letter;
import com.live.fox.entity.User;
import com.live.fox.event.crowdfunding.MessageHolder;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A private chat with another user: the letters kept on the device, sending a letter, letters the
 * socket brings in while the chat is open, and deleting a letter with a long press.
 */
public class ChatActivity extends BaseActivity {

    ChatAdapter adapter;
    RecyclerView recyclerView;
    private EditText inputView;
    private User otherUser;
    private User selfUser;
    /**
     * The adapter holds this same list, so every change to it must be followed by a notify call
     * for the rows to match.
     */
    private final List<Letter> letters = new ArrayList<>();

    /**
     * The User travels as a Serializable extra under "otherUser", the key initViews reads back. It
     * must not be null, since initViews reads its nickname and uid straight away.
     */
    public static void start(Context context, User otherUser) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("otherUser", otherUser);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_liveroom_letter;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true turns on the base activity's EventBus handling for this page, which is
        // how onLetter gets its MessageHolder events.
        return true;
    }

    @Override
    protected void initViews() {
        initStatusBar(); // the page has its own top row (iv_close, tv_name)
        otherUser = (User) getIntent().getSerializableExtra("otherUser");
        selfUser = UserManager.getUser();
        ((TextView) findViewById(R.id.tv_name)).setText(otherUser.getNickname());
        setTitleText(otherUser.getNickname() == null ? "" : otherUser.getNickname());
        inputView = findViewById(R.id.et_);
        inputView.setOnEditorActionListener(new EditorActionListener(this));
        findViewById(R.id.tv_send).setOnClickListener(new ViewClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new ViewClickListener(this));
        recyclerView = findViewById(R.id.rv_letter);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setOnTouchListener(new TouchListener(this));
        adapter = new ChatAdapter(letters);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        adapter.setOnItemLongClickListener(new ItemLongClickListener(this));
        recyclerView.setAdapter(adapter);
        loadLetters();
    }

    private void loadLetters() {
        LetterDao dao = LetterDao.getInstance();
        // Opening the chat clears the unread count for this pair of users before the letters are
        // read.
        dao.clearUnreadCount(otherUser.getUid(), selfUser.getUid());
        // Cleared first because loadLetters runs again for each incoming letter; without it every
        // reload would append the stored letters a second time.
        letters.clear();
        for (Letter letter : dao.queryLetters(otherUser.getUid(), selfUser.getUid())) {
            // Layout 1 marks letters the signed-in user sent and 0 those from the other user; with
            // a self uid of 7, a letter whose sendUid is 7 gets layout 1.
            letter.setLayout(letter.getSendUid() == selfUser.getUid() ? 1 : 0);
            letters.add(letter);
        }
        adapter.notifyDataSetChanged();
        // Posted so the scroll runs after the RecyclerView has laid out the new rows.
        recyclerView.post(new ScrollToEndRunnable(this));
    }

    private void send() {
        // Because of trim, input of only spaces counts as empty and shows the not_send_null toast.
        final String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(false, getString(R.string.not_send_null));
            return;
        }
        // The box is cleared before the request returns; the text stays in the final local that
        // the callback uses.
        inputView.setText("");
        ApiClient2.getInstance().sendLetter(otherUser.getUid(), content, new ResultCallback<Integer>() {
            @Override
            public void onResult(int code, String msg, Integer letterId) {
                // Any nonzero code shows the server's message, and nothing is stored or shown
                // locally.
                if (code != 0) {
                    showToast(false, msg);
                    return;
                }
                Letter letter = new Letter();
                // A null id from the server is stored as 0.
                letter.setLetterId(letterId == null ? 0 : letterId);
                letter.setSendUid(selfUser.getUid());
                letter.setOtherUid(otherUser.getUid());
                letter.setType(1);
                // Layout 1 matches what loadLetters gives letters whose sender is selfUser, so the
                // row looks the same after a reload.
                letter.setLayout(1);
                letter.setContent(content);
                letter.setNickname(selfUser.getNickname());
                letter.setAvatar(selfUser.getAvatar());
                letter.setSex(selfUser.getSex());
                letter.setUserLevel(selfUser.getUserLevel());
                letter.setTimestamp(System.currentTimeMillis());
                LetterDao dao = LetterDao.getInstance();
                dao.insertLetter(letter);
                // Keeps the conversation entry for this user in step with the letter just stored,
                // using its id, text and timestamp.
                dao.saveConversation(otherUser, selfUser.getUid(), letter.getLetterId(), content,
                        letter.getTimestamp(), true, letter.getMessageType());
                letters.add(letter);
                adapter.notifyDataSetChanged();
                recyclerView.post(new ScrollToEndRunnable(ChatActivity.this));
            }
        });
    }

    /** A letter the socket brought in; MessageHelper has stored it already. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLetter(MessageHolder holder) {
        Letter letter = new Gson().fromJson(holder.message, Letter.class);
        // Only letters sent by this chat's user reload the page; a null parse result, or a letter
        // from anyone else, is ignored here.
        if (letter != null && letter.getSendUid() == otherUser.getUid()) {
            loadLetters();
        }
    }

    public void handleClick(View view) {
        if (view.getId() == R.id.tv_send) {
            send();
        } else if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

    public boolean handleTouch(View view, MotionEvent motionEvent) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any touch on the list hides the soft keyboard; returning false lets the RecyclerView
        // still scroll and handle the touch.
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        return false;
    }

    public boolean handleEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's Send action sends; returning true consumes it, and other actions
        // fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            send();
            return true;
        }
        return false;
    }

    public void handleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A tap on a letter only hides the keyboard, the same as touching the list.
        handleTouch(view, null);
    }

    public boolean handleItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        // The first button only dismisses; the second dismisses and then deletes through
        // handlePopupItemClick with item 0.
        DialogHelper.showTwoButtonDialog(this, getString(R.string.delete_confirm), (v, dialog) -> dialog.dismiss(),
                (v, dialog) -> {
                    dialog.dismiss();
                    handlePopupItemClick(v, 0, position);
                });
        // Returning true consumes the long press, so it doesn't also count as a click.
        return true;
    }

    /** Item 0 of a letter's menu deletes the letter at the position. */
    public void handlePopupItemClick(View view, int item, int position) {
        // The size check covers a position that no longer exists, e.g. after a reload between the
        // long press and the confirm.
        if (item == 0 && position < letters.size()) {
            // remove returns the Letter it took out, and that same Letter is deleted from the
            // database, so the list and storage drop the same entry.
            LetterDao.getInstance().deleteLetter(letters.remove(position));
            adapter.notifyDataSetChanged();
        }
    }
}
