/*
 * Lists the signed-in user's letter conversations read from LetterDao, and reads them again on
 * each resume and after all are marked read. The adapter holds the same list object as
 * messageList, so clearing it, refilling it and notifying is all a refresh needs. Deletes from the
 * swipe button and from the long-press dialog both go through DeleteListener.delete with the row's
 * position. A tap builds a User for the other side from the conversation and opens the chat with
 * it.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.db.LetterDao;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.Conversation;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.ui.mine.activity.message.MessageActivity2;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.UserManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's private letter conversations, kept on the device by LetterDao. A tap opens
 * the chat; swiping a row shows a delete button and a long press asks before deleting. The action
 * bar's right text marks every conversation read, and the header row opens the message center.
 */
public class MessageActivity extends BaseActivity {

    /**
     * Shared with the adapter: refresh by replacing its contents, not the list object, or the
     * adapter keeps the old rows.
     */
    List<Conversation> messageList = new ArrayList<>();
    LetterDao messageDao;
    /**
     * Read once when the views are made; every query and unread reset uses its uid.
     */
    User user;
    MessageAdapter adapter;
    /**
     * Kept so the long-press dialog deletes through the same path as the swipe button.
     */
    private DeleteListener deleteListener;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.mine_private_letters));
        getActionbar().getTvRight().setText(R.string.mine_read_all);
        getActionbar().getTvRight().setVisibility(View.VISIBLE);
        getActionbar().getTvRight().setOnClickListener(new MessageActionClickListener(this));
        findViewById(R.id.tv_message_center).setOnClickListener(new MessageClickListener(this));
        messageDao = LetterDao.getInstance();
        user = UserManager.getUser();
        deleteListener = new DeleteListener(this);
        SwipeMenuRecyclerView recyclerView = findViewById(R.id.rv_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(new MessageSwipeMenuListener(this));
        recyclerView.setSwipeMenuItemClickListener(deleteListener);
        recyclerView.setSwipeItemClickListener(new MessageSwipeListener(this));
        adapter = new MessageAdapter(messageList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts change while a chat is open, so the list is read again on each return.
        loadConversations();
    }

    private void loadConversations() {
        messageList.clear();
        // Only conversations under this user's uid are shown.
        messageList.addAll(messageDao.queryConversations(user.getUid()));
        adapter.notifyDataSetChanged();
    }

    /** One delete button on the right of every row. */
    public void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // 70 density-independent pixels turned into pixels: at density 3.0 the button is 210
        // pixels wide, and the cast drops any fraction.
        int width = (int) (70 * getResources().getDisplayMetrics().density);
        rightMenu.addMenuItem(new SwipeMenuItem(this).setText(R.string.mine_delete).setTextColor(Color.WHITE)
                .setBackgroundColor(Color.RED).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onSwipeItemClick(View view, int position) {
        // The position indexes messageList, which matches the adapter's rows because they share
        // one list.
        Conversation conversation = messageList.get(position);
        // The chat gets a User made from the conversation's stored fields, not one loaded from the
        // server.
        User other = new User();
        other.setUid(conversation.getOtherUid());
        other.setNickname(conversation.getNickname());
        other.setAvatar(conversation.getAvatar());
        other.setSex(conversation.getSex());
        other.setUserLevel(conversation.getUserLevel());
        ChatActivity.start(this, other);
    }

    public void onMessageClick(View view) {
        MessageActivity2.start(this);
    }

    /** Marks every conversation read. */
    public void onActionClick(View view) {
        for (Conversation conversation : messageList) {
            // Each unread count is cleared by the other user's uid and this user's uid, and the
            // reload then hides the badges.
            messageDao.clearUnreadCount(conversation.getOtherUid(), user.getUid());
        }
        loadConversations();
    }

    class MessageAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

        MessageAdapter(List<Conversation> data) {
            super(R.layout.item_conversation, data);
            // A long press asks first, and only the confirm button reaches onItemDialogClick with
            // the row's position. Returning true marks the press as handled.
            setOnItemLongClickListener((a, view, position) -> {
                DialogHelper.showTwoButtonDialog(MessageActivity.this, getString(R.string.delete_confirm),
                        MessageDialogClickListener.INSTANCE, new MessageItemClickListener(this, position));
                return true;
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, Conversation item) {
            ImageLoader.loadDefaultPlaceholder(MessageActivity.this, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getNickname());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, DateUtils.formatDayMonth(item.getTime()));
            helper.setText(R.id.tv_unread, String.valueOf(item.getUnread()));
            // The badge shows only when the unread count is above 0.
            helper.setGone(R.id.tv_unread, item.getUnread() > 0);
        }

        public void onItemDialogClick(int position, View view, ActionDialog dialog) {
            dialog.dismiss();
            deleteListener.delete(position);
        }
    }

    /** Deletes the conversation whose swipe menu button was tapped. */
    static class DeleteListener implements SwipeMenuItemClickListener {
        final MessageActivity activity;

        DeleteListener(MessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The swipe menu is closed first, then the row at the bridge's adapter position is
            // deleted.
            menuBridge.closeMenu();
            delete(menuBridge.getAdapterPosition());
        }

        void delete(int position) {
            // Conversations live on the device only, so the delete succeeds at once.
            new MessageCallback(this, position).onResult(0, null, position);
        }
    }
}
