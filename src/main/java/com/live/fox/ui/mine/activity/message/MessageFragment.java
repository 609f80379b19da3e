/*
 * Shows one type of message as a paged, pull-to-refresh list and lets the user read, select and
 * delete messages. loadMessages fetches a page into the messages list, which the adapter built in
 * initViews renders, and pageNum decides whether a result replaces or extends that list. Row taps
 * go through onItemChildClick, and the select-all and delete buttons go through onClick; the
 * selection lives in selectedMessages, keyed by id, and only matters while editMode is on. Deletes
 * go through a confirm dialog whose confirm listener calls onDeleteConfirmed, which leaves edit
 * mode before sending the request. Reads and deletes post a MessageEvent with how many unread
 * messages went away.
 */
package com.live.fox.ui.mine.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.MessageEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 消息页面
 **/
public class MessageFragment extends BaseStatusFragment {

    SmartRefreshLayout refreshLayout;
    RecyclerView rv;
    TextView tvAll;
    RelativeLayout layChoose;
    TextView tvDelete;

    /**
     * Built in initViews, so it is null until then; dispatchUserVisible checks for that.
     */
    private BaseQuickAdapter<MessageEntity.ListBean, BaseViewHolder> adapter;
    /**
     * Rows shown by the adapter; every load, delete and read changes this list and then notifies
     * the adapter.
     */
    private List<MessageEntity.ListBean> messages = new ArrayList<>();
    // 是否是编辑模式
    private boolean editMode = false;
    /**
     * Page requested by the next loadMessages call; 1 means the result replaces the list, and
     * higher values append to it.
     */
    private int pageNum = 1; // 当前页码
    private int pageSize = 10; // 每页大小

    /**
     * Read from the "type" argument, defaulting to 0; it is sent with each list request and picks
     * the row icon (3, 2, anything else).
     */
    private int messageType;
    // 选中的消息 消息id
    private Map<Integer, MessageEntity.ListBean> selectedMessages = new HashMap<>();
    /**
     * True when every loaded message is selected; it decides whether tvAll selects all or clears
     * the selection, and the tvAll label shows the opposite action.
     */
    private boolean allSelected = false;

    /**
     * Puts every loaded message in the selection; ids already selected are just overwritten, so
     * the map ends with one entry per loaded message.
     */
    private void selectAll() {
        for (int i = 0; i < this.messages.size(); i++) {
            MessageEntity.ListBean message = this.messages.get(i);
            this.selectedMessages.put(message.getId(), message);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Requests page pageNum of size pageSize for this fragment's message type and the current
     * user; callers set pageNum before calling.
     */
    private void loadMessages() {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getMessageList(this.messageType, UserManager.getInstance().getUid(), pageNum, pageSize)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<MessageEntity>(this) {
                    @Override
                    public void onSuccess(RxRoot<MessageEntity> rxRoot) {
                        // Both spinners are stopped, whichever gesture started the load.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A first-page result replaces the list, so a pull-to-refresh or refresh()
                        // never shows stale rows.
                        if (pageNum == 1) {
                            messages.clear();
                        }
                        // There are three outcomes: rows arrive and are appended; page 1 is empty,
                        // so the empty view is shown; or a later page is empty, e.g. pageNum 3
                        // after two full pages, so load-more is marked finished.
                        if (rxRoot.getData() != null && rxRoot.getData().getList().size() > 0) {
                            // Pull-to-refresh stays off from initViews until the first non-empty
                            // page arrives.
                            refreshLayout.setEnableRefresh(true);
                            messages.addAll(rxRoot.getData().getList());
                        } else if (pageNum == 1) {
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rv.getParent());
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Stores the type under "type", the key that onViewBound reads back.
     */
    public static MessageFragment newInstance(int messageType) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", messageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewBound() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.messageType = bundle.getInt("type", 0);
        }
        this.initViews();
    }

    @Override
    protected void loadData() {
        this.loadMessages();
    }

    // 确认删除消息
    private void confirmDelete(String msgIds) {
        // The first listener only closes the dialog; the second carries msgIds to
        // onDeleteConfirmed.
        DialogHelper.showTwoButtonDialog(getActivity(), getString(R.string.delete_confirm), DismissClickListener.INSTANCE, new DeleteConfirmListener(this, msgIds));
    }

    /**
     * Sends the delete, then removes the same ids from the local list instead of reloading.
     */
    private void deleteMessages(String msgIds) {
        // An empty id string sends nothing.
        if (TextUtils.isEmpty(msgIds)) {
            return;
        }
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .delMessage(UserManager.getInstance().getUid(), msgIds)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> rxRoot) {
                        int unreadDeleteSize = 0;
                        // msgIds is comma-joined, so each row is matched by the string form of its
                        // id; for "4,9", the rows with ids 4 and 9 are removed.
                        List<String> deletedIds = Arrays.asList(msgIds.split(","));
                        // 删除消息数据源
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            MessageEntity.ListBean temp = messages.get(i);
                            if (deletedIds.contains("" + temp.getId())) {
                                // Only unread rows count: deleting 4 (read) and 9 (unread) posts
                                // 1.
                                if (temp.getIsRead() == 0) {
                                    unreadDeleteSize++;
                                }
                                messages.remove(i);
                            }
                        }
                        // 刷新
                        adapter.notifyDataSetChanged();
                        // 通知未读消息更新
                        EventBus.getDefault().post(new MessageEvent(3005, unreadDeleteSize));
                    }
                });
    }

    // 标记为已读
    private void markAsRead(String msgId) {
        // Sends a single id; the caller has already marked the row read locally.
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .readMessage(msgId)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> rxRoot) {
                        // 通知未读消息减一
                        EventBus.getDefault().post(new MessageEvent(3005, 1));
                        // Reloads from the first page after the unread count has been posted.
                        refresh();
                    }
                });
    }

    // 当前消息数量
    public int getMessageCount() {
        return this.messages.size();
    }

    // 获取消息id
    public String getSelectedIds() {
        // Joins the selected ids with commas, e.g. ids 7 and 12 give "7,12" or "12,7", because
        // HashMap order is not list order. An empty selection gives "", which onClick treats as
        // nothing to delete.
        StringBuilder msgIds = new StringBuilder();
        for (Map.Entry<Integer, MessageEntity.ListBean> entry : this.selectedMessages.entrySet()) {
            MessageEntity.ListBean temp = entry.getValue();
            // An empty builder marks the first id, which gets no leading comma.
            if (TextUtils.isEmpty(msgIds.toString())) {
                msgIds.append(temp.getId());
            } else {
                msgIds.append(",").append(temp.getId());
            }
        }
        Log.e("Message","====msgIds====11=>"+msgIds);
        return msgIds.toString();
    }

    public void refresh() {
        // Works like pull-to-refresh: it goes back to the first page, so the result replaces the
        // list.
        this.pageNum = 1;
        this.loadMessages();
    }

    public void initViews() {
        // loadMessages turns refresh back on once a page has rows.
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadMessages();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so the following page is the one
                // asked for.
                pageNum++;
                loadMessages();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        this.rv.setLayoutManager(manager);
        // Binds each row from the messages list; selection, edit mode and read state are read at
        // bind time, so changing any of them needs a notify call before it shows.
        adapter = new BaseQuickAdapter<MessageEntity.ListBean, BaseViewHolder>(R.layout.item_message, this.messages) {
            @Override
            protected void convert(BaseViewHolder helper, MessageEntity.ListBean item) {
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvContent, item.getPreview());
                helper.setText(R.id.tvTime, DateUtils.formatDayMonthYear(item.getUpdateTime()));
                if (messageType == 3) {
                    // 活动消息
                    helper.setImageResource(R.id.ivLogo, R.drawable.ic_message_activity);
                } else if (messageType == 2) {
                    // 系统消息
                    helper.setImageResource(R.id.ivLogo, R.drawable.ic_message_sys);
                } else {
                    // 通知消息
                    helper.setImageResource(R.id.ivLogo, R.drawable.ic_message_notice);
                }
                // setGone shows the view when passed true, so the checkbox is visible only in edit
                // mode.
                if (editMode) {
                    helper.setGone(R.id.ivChoose, true);
                } else {
                    helper.setGone(R.id.ivChoose, false);
                }
                if (selectedMessages.containsKey(item.getId())) {
                    helper.setImageResource(R.id.ivChoose, R.drawable.ic_recommend_choose);
                } else {
                    helper.setImageResource(R.id.ivChoose, R.drawable.ic_recommend_choose_false);
                }
                // The unread marker shows only while isRead is 0.
                if (item.getIsRead() == 0) {
                    // 未读
                    helper.setGone(R.id.tvUnread, true);
                } else {
                    // 已读
                    helper.setGone(R.id.tvUnread, false);
                }
                // Registering these two ids routes their taps, with the row position, to the
                // OnItemChildClickListener below.
                helper.addOnClickListener(R.id.tvDelete);
                helper.addOnClickListener(R.id.layItem);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageEntity.ListBean bean = messages.get(position);
                Log.e("Message","====bean==292875===>"+bean);
                switch (view.getId()) {
                    case R.id.layItem:
                        // In edit mode a row tap toggles its selection and restyles both buttons;
                        // outside edit mode the tap opens the message.
                        if (editMode) {
                            // 编辑模式
                            if (selectedMessages.containsKey(bean.getId())) {
                                // 已存在 取消选中
                                selectedMessages.remove(bean.getId());
                            } else {
                                selectedMessages.put(bean.getId(), bean);
                            }
                            // 更新删除按钮
                            if (selectedMessages.size() > 0) {
                                // Delete turns highlighted as soon as one message is selected and
                                // goes plain again when none are.
                                tvDelete.setTextColor(getResources().getColor(R.color.colorD86361));
                            } else {
                                tvDelete.setTextColor(getResources().getColor(R.color.colorText));
                            }
                            // 更改状态成 取消
                            if (selectedMessages.size() < messages.size()) {
                                // Fewer selected than loaded means not all are chosen, so tvAll
                                // offers select-all; with 5 rows, the fifth selection flips it to
                                // cancel.
                                tvAll.setText(getString(R.string.choose_all));
                                allSelected = false;
                            } else {
                                allSelected = true;
                                tvAll.setText(getString(R.string.cancel_choose));
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // 非编辑模式
                            if (bean.getIsRead() == 0) {
                                // 已读
                                bean.setIsRead(1);
                                // The row is marked read locally and redrawn before the request,
                                // so its unread marker goes at once.
                                adapter.notifyItemChanged(position);
                                // markAsRead then posts the unread decrease and reloads page 1.
                                markAsRead("" + bean.getId());
                            }
                            // 进入详情
                            MessageDetailActivity.start(getActivity(), bean.getTitle(), bean.getMessageContent(), bean.getUpdateTime(), messageType);
                        }
                        break;
                    case R.id.tvDelete:
                        // A row's own delete button skips the selection and confirms just that id.
                        confirmDelete("" + bean.getId());
                        break;
                }
            }
        });
        this.rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                // In edit mode with no rows, select-all does nothing, so allSelected cannot turn
                // true for an empty list.
                if (editMode && this.messages.size() == 0) {
                    break;
                }
                if (allSelected) {
                    // 全部选中 改成未选中
                    allSelected = false;
                    this.tvAll.setText(getString(R.string.choose_all));
                    // A new map drops every selection, and the rows are redrawn right after.
                    selectedMessages = new HashMap<>();
                    this.adapter.notifyDataSetChanged();
                    this.tvDelete.setTextColor(getResources().getColor(R.color.colorText));
                } else {
                    // 部分选中或不选中 更改成全选
                    allSelected = true;
                    this.tvAll.setText(getString(R.string.cancel_choose));
                    this.tvDelete.setTextColor(getResources().getColor(R.color.colorD86361));
                    // selectAll redraws the rows after filling the map.
                    this.selectAll();
                }
                break;
            case R.id.tvDelete:
                String ids = this.getSelectedIds();
                // With nothing selected, the delete button does nothing.
                if (TextUtils.isEmpty(ids)) {
                    break;
                }
                this.confirmDelete(ids);
                break;
        }
    }

    /**
     * str is the id string captured when the dialog opened, so clearing the selection here does
     * not change what gets deleted.
     */
    public void onDeleteConfirmed(String str, View view, ActionDialog dialog) {
        dialog.dismiss();
        // Leaving edit mode before the request resets the selection and hides the choose bar.
        this.dispatchUserVisible(false);
        this.deleteMessages(str);
    }

    public void dispatchUserVisible(boolean z) {
        // Before initViews has built the adapter, there is nothing to update.
        if (this.adapter == null) {
            return;
        }
        this.editMode = z;
        // Rows are redrawn so the checkboxes appear or vanish with the new editMode.
        this.adapter.notifyDataSetChanged();
        // Every switch, into or out of edit mode, clears the selection and resets both buttons.
        this.selectedMessages = new HashMap<>();
        allSelected = false;
        this.tvAll.setText(getString(R.string.choose_all));
        this.tvDelete.setTextColor(getResources().getColor(R.color.colorText));
        // The choose bar with select-all and delete shows only in edit mode.
        if (this.editMode) {
            this.layChoose.setVisibility(View.VISIBLE);
        } else {
            this.layChoose.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }
}
