package com.live.fox.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.AppConfig3;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.activity.ActivityTracker;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.TranslateDialog;
import com.live.fox.entity.AnchorInviteEntity;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.ReceiveGiftBean;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.entity.WsInfoEntity;
import com.live.fox.event.crowdfunding.FollowChangedMessage;
import com.live.fox.event.crowdfunding.EnterRoomHolder;
import com.live.fox.event.crowdfunding.NameHolder;
import com.live.fox.event.crowdfunding.RoomInfoHolder;
import com.live.fox.event.crowdfunding.RoomInfoWrapper;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.socket.WsMessageSender;
import com.live.fox.ui.live.blessing.LiveBlessingInFragment;
import com.live.fox.ui.live.toy.ToyTipsFragment;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.RoomSlideLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The live room: plays the anchor's stream (LiveVideoFragment), lays the room's controls over it
 * (LiveRoomFragment: anchor bar, chat, gifts), enters and leaves the room over the live socket,
 * and slides to the next or previous room of the live list. Room events of the socket (user entered 2010,
 * room info 2012, chat 2014, gift 2016, screen broadcast 2018, live closed 2026) come in as NameHolder on EventBus.
 */
public class PlayLiveActivity extends BaseActivity {
    static final int BALANCE = 12;
    static final int ENTER = 2010;
    static final int ROOM_INFO = 2012;
    static final int CHAT = 2014;
    static final int GIFT = 2016;
    static final int BROADCAST = 2018;
    static final int LIVE_CLOSED = 2026;

    private final List<LiveListV2Entity.ListDataVosBean> rooms = new ArrayList<>();
    private int index;
    private LiveListV2Entity.ListDataVosBean anchor;
    private LiveVideoFragment videoFragment;
    public LiveRoomFragment liveRoomFragment;
    private final Handler handler = new Handler(Looper.getMainLooper(), new PlayLiveMessageCallback(this));
    private static final int MSG_HEART = 1;
    private static final int MSG_MINUTE = 2;

    public static void start(Context context, LiveListV2Entity.ListDataVosBean anchor) {
        if (context == null || anchor == null) {
            return;
        }
        context.startActivity(new Intent(context, PlayLiveActivity.class).putExtra("anchor", anchor));
    }

    /** Opens the room of the live list with this liveId. */
    public static void start(Context context, long liveId) {
        LiveListV2Entity list = DataCache.loadLiveListV2();
        if (list != null && list.getListDataVos() != null) {
            for (LiveListV2Entity.ListDataVosBean bean : list.getListDataVos()) {
                if (bean.getLiveListRoomBaseVO() != null && bean.getLiveListRoomBaseVO().getLiveId() == liveId) {
                    start(context, bean);
                    return;
                }
            }
        }
        ToastUtils.showToast(context.getString(R.string.live_room_closed));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // one room at a time: a room opened from elsewhere closes the one before
        ActivityTracker.getInstance().finishActivity(PlayLiveActivity.class);
        super.onCreate(savedInstanceState);
        // the room fills the screen: no title bar, its own dark background under the status bar
        hideActionBar();
        hideStatusBarPlaceholder();
        getRootView().setBackgroundColor(0xFF202020);
        anchor = (LiveListV2Entity.ListDataVosBean) getIntent().getSerializableExtra("anchor");
        LiveListV2Entity list = DataCache.loadLiveListV2();
        if (list != null && list.getListDataVos() != null) {
            for (LiveListV2Entity.ListDataVosBean bean : list.getListDataVos()) {
                if (bean.getLiveListRoomBaseVO() != null && bean.getLiveListRoomBaseVO().getIsAd() != 1) {
                    rooms.add(bean);
                }
            }
        }
        index = indexOf(anchor.getLiveListRoomBaseVO().getLiveId());
        if (index < 0) {
            rooms.add(0, anchor);
            index = 0;
        }
        RoomSlideLayout slideLayout = findViewById(R.id.room_slide_layout);
        slideLayout.setRooms(rooms.size(), index);
        slideLayout.addRoomSlideListener(new PlayLiveRoomSlideListener(this));
        slideLayout.addRoomSlideListener(new PlayLiveSlideListener(this));
        EventBus.getDefault().register(this);
        videoFragment = LiveVideoFragment.newInstance(anchor);
        liveRoomFragment = LiveRoomFragment.newInstance(anchor);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layVideo, videoFragment)
                .add(R.id.layRoom, liveRoomFragment)
                .commitNow();
        // the fragments' views exist once the activity has started: the room is entered then
        handler.post(new PlayLiveStartRunnable(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_live;
    }

    private int indexOf(long liveId) {
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getLiveListRoomBaseVO().getLiveId() == liveId) {
                return i;
            }
        }
        return -1;
    }

    public LiveListV2Entity.ListDataVosBean getAnchor() {
        return anchor;
    }

    /**
     * Shows the room now selected; a paid room first asks the server whether this user may watch,
     * and opens its pay screen when not.
     */
    public void startPlay() {
        AppConfig3.currentAnchor = anchor;
        liveRoomFragment.setAnchor(anchor);
        if (anchor.getLiveListRoomBaseVO().getType() == 0) {
            enterRoom();
            return;
        }
        LiveListV2Entity.ListDataVosBean room = anchor;
        checkAdmission("", msg -> RoomPayFragment.newInstance(room).show(getSupportFragmentManager(), "pay"));
    }

    /**
     * Asks the server whether this user may watch the room shown (a password room with this
     * password): the pay screen closes and the room is entered when so, refused takes the server's message when not.
     */
    void checkAdmission(String password, java.util.function.Consumer<String> refused) {
        LiveListV2Entity.ListDataVosBean room = anchor;
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveId", room.getLiveListRoomBaseVO().getLiveId());
        map.put("anchorId", room.getLiveListAnchorInfoVO().getAnchorId());
        map.put("roomPwd", password);
        RetrofitManager.getInstance().create(HttpService.class).checkPermissions(RequestBodyUtils.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(root -> {
                    if (room != anchor || isFinishing()) {
                        return;
                    }
                    if ("0".equals(root.getCode())) {
                        Fragment pay = getSupportFragmentManager().findFragmentByTag("pay");
                        if (pay != null) {
                            ((DialogFragment) pay).dismiss();
                        }
                        enterRoom();
                    } else {
                        refused.accept(root.getMsg());
                    }
                }, e -> ToastUtils.showToast(e.getMessage()));
    }

    /** Enters the room shown now: the stream and the socket room, and the room's lucky bag and crowdfunding. */
    void enterRoom() {
        videoFragment.playStream(anchor, anchor.getLiveListRoomBaseVO().getFlvUrl());
        showRoomActivities(anchor);
        WsMessageSender.sendEnterInterRoom(anchor.getLiveListRoomBaseVO().getLiveId());
        handler.removeMessages(MSG_HEART);
        handler.sendEmptyMessageDelayed(MSG_HEART, 30_000);
        handler.removeMessages(MSG_MINUTE);
        if (anchor.getLiveListRoomBaseVO().getType() == 1) {
            handler.sendEmptyMessageDelayed(MSG_MINUTE, 60_000);
        }
    }

    public boolean handleLiveMessage(Message message) {
        if (message.what == MSG_HEART && anchor != null) {
            WsMessageSender.sendHeartbeat(anchor.getLiveListRoomBaseVO().getLiveId());
            handler.sendEmptyMessageDelayed(MSG_HEART, 30_000);
        } else if (message.what == MSG_MINUTE && anchor != null) {
            chargeMinute();
        }
        return true;
    }

    /** A room by the minute charges each minute watched; when that fails the room stops and its pay screen opens. */
    private void chargeMinute() {
        LiveListV2Entity.ListDataVosBean room = anchor;
        AnchorCardApi.getInstance().chargeRoom(room.getLiveListRoomBaseVO().getLiveId(), room.getLiveListAnchorInfoVO().getAnchorId(),
                new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String msg, String data) {
                        if (room != anchor || isFinishing()) {
                            return;
                        }
                        if (code == 0) {
                            handler.sendEmptyMessageDelayed(MSG_MINUTE, 60_000);
                        } else {
                            ToastUtils.showToast(msg);
                            leaveRoom();
                            RoomPayFragment.newInstance(room).show(getSupportFragmentManager(), "pay");
                        }
                    }
                });
    }

    /** The toy machine's tips in a toy room, the anchor's lucky bag (when the room has one) and crowdfunding, each in its sheet. */
    private void showRoomActivities(LiveListV2Entity.ListDataVosBean room) {
        long anchorId = room.getLiveListAnchorInfoVO().getAnchorId();
        if (room.getLiveListRoomBaseVO().getToy() == 1) {
            ToyTipsFragment.newInstance().show(getSupportFragmentManager(), "toy");
        }
        if (room.getLiveListActivityInfoVO() != null && room.getLiveListActivityInfoVO().getIsLuckBag() == 1) {
            AnchorCardApi.getInstance().getGiftLuckBagRecordByUid(anchorId, new ResultCallback<BlessingRecordEntity>() {
                @Override
                public void onResult(int code, String msg, BlessingRecordEntity data) {
                    if (code == 0 && data != null && room == anchor && !isFinishing()) {
                        LiveBlessingInFragment bag = LiveBlessingInFragment.newInstance(room, data);
                        // its countdown's end closes it (1); a bag joined by a gift opens the gift panel (2)
                        bag.setActionListener(type -> {
                            if (type == 2) {
                                findViewById(R.id.ivRoomGift).performClick();
                            }
                        });
                        bag.show(getSupportFragmentManager(), "blessing");
                    }
                }
            });
        }
        AnchorCardApi.getInstance().getGiftCrowdfundingRecordByUid(anchorId, new ResultCallback<GiftStatusEntity>() {
            @Override
            public void onResult(int code, String msg, GiftStatusEntity data) {
                if (code == 0 && data != null && data.isShowCrowd() && room == anchor && !isFinishing()) {
                    // an activity crowdfunding (gift goals, no order number) or a gift crowdfunding
                    if (TextUtils.isEmpty(data.getCrowdfundingOrderNo())) {
                        LiveCrowdfundingNewUserFragment.newInstance(room).show(getSupportFragmentManager(), "crowd");
                    } else {
                        LiveGiftCrowdfundingDialog crowd = LiveGiftCrowdfundingDialog.newInstance(false, data);
                        // its gifts go to the anchor under the crowdfunding's order number
                        crowd.setCallback((giftId, count, orderNo) -> AnchorCardApi.getInstance().sendGift(giftId, null, anchorId,
                                room.getLiveListRoomBaseVO().getLiveId(), 1, count, orderNo, 0, new ResultCallback<String>() {
                                    @Override
                                    public void onResult(int code, String msg, String result) {
                                        if (code != 0) {
                                            ToastUtils.showToast(msg);
                                            return;
                                        }
                                        // the sheet shows the balance left and the crowdfunding's progress by its order number
                                        UserManager.getUser().setGoldCoin(JsonParser.parseString(result).getAsJsonObject().get("goldCoin").getAsDouble());
                                        AnchorCardApi.getInstance().getSchedulePercentageByOrderNo(orderNo, new ResultCallback<GiftStatusEntity>() {
                                            @Override
                                            public void onResult(int code, String msg, GiftStatusEntity status) {
                                                if (code == 0 && status != null && crowd.showing) {
                                                    crowd.updateStatus(status);
                                                }
                                            }
                                        });
                                    }
                                }));
                        crowd.show(getSupportFragmentManager(), "crowd");
                    }
                }
            }
        });
    }

    /** A gift of the user's in a turntable room earned a spin: the turntable opens on the server's prizes. */
    private void spinTurntable(String turntableRecordId) {
        AnchorCardApi.getInstance().startTurntable(turntableRecordId, new ResultCallback<List<TurntableEntity>>() {
            @Override
            public void onResult(int code, String msg, List<TurntableEntity> data) {
                if (code == 0 && data != null && !isFinishing()) {
                    LiveTurntableFragment turntable = LiveTurntableFragment.newInstance(data);
                    // the server put the prize won in the gift bag: the room's gift panel shows it
                    turntable.setSpinEndListener(() -> {
                        if (liveRoomFragment.giftFragment != null) {
                            liveRoomFragment.giftFragment.panel.reloadBagInfo();
                        }
                    });
                    turntable.show(getSupportFragmentManager(), "turntable");
                } else if (code != 0) {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /** The room's enter message (2010, through the home screen): its turntable and card state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoom(EnterRoomHolder holder) {
        LiveListHelper.updateRoomActivityState(anchor, holder.enterRoom);
        anchor.getLiveListActivityInfoVO().setIsActivityRoulette(holder.enterRoom.getIsActivityRoulette());
        anchor.getLiveListAnchorInfoVO().setContactFlag(holder.enterRoom.getContactFlag());
    }

    /** The room's info as the live list took it (through the home screen): a toy room shows its toy tips. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfo(RoomInfoHolder holder) {
        if (holder.roomInfo.getLiveId() == anchor.getLiveListRoomBaseVO().getLiveId() && holder.roomInfo.getToy() == 1
                && anchor.getLiveListRoomBaseVO().getToy() != 1) {
            anchor.getLiveListRoomBaseVO().setToy(1);
            ToyTipsFragment.newInstance().show(getSupportFragmentManager(), "toy");
        }
    }

    /** The room's type or price changed while watching: the room is checked again, and its pay screen opens when it must be paid. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoChanged(RoomInfoWrapper wrapper) {
        LiveListV2Entity.ListDataVosBean.LiveListRoomBaseVOBean base = anchor.getLiveListRoomBaseVO();
        if (wrapper.roomInfo.getLiveId() == base.getLiveId()
                && (wrapper.roomInfo.getType() != base.getType() || wrapper.roomInfo.getRoomPrice() != base.getRoomPrice())) {
            base.setType(wrapper.roomInfo.getType());
            base.setRoomPrice(wrapper.roomInfo.getRoomPrice());
            leaveRoom();
            startPlay();
        }
    }

    /** A slide leaves the room shown so far. */
    public void onRoomSlide(int direction) {
        leaveRoom();
    }

    /** A slide has selected the room at index: it is entered. */
    public void onRoomSelected(int i) {
        index = i;
        anchor = rooms.get(i);
        videoFragment.onRoomSwitched(1, anchor);
        startPlay();
    }

    public void leaveRoom() {
        handler.removeMessages(MSG_HEART);
        handler.removeMessages(MSG_MINUTE);
        if (anchor != null) {
            WsMessageSender.sendExitRoom(anchor.getLiveListRoomBaseVO().getLiveId());
        }
        if (videoFragment != null) {
            videoFragment.stopAllPlayers();
        }
    }

    public void finishRoom() {
        AppConfig3.currentAnchor = null;
        finish();
    }

    public void retryConnect() {
        startPlay();
    }

    public void dismissLoading() {
        if (liveRoomFragment != null) {
            liveRoomFragment.hideLoading();
        }
    }

    public void onFollowChanged() {
        anchor.getLiveListAnchorInfoVO().setFollow(!anchor.getLiveListAnchorInfoVO().isFollow());
    }

    /** A follow made elsewhere in the room (the blessing sheet): the follow button shows the cached follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowed(FollowChangedMessage event) {
        liveRoomFragment.showFollowed(liveRoomFragment.followed());
    }

    /** Another anchor's invitation: its room is opened in place of this one. */
    public void handleAnchorInvite(AnchorInviteEntity invite) {
        int i = indexOf(invite.getLiveId());
        if (i >= 0 && i != index) {
            leaveRoom();
            RoomSlideLayout slideLayout = findViewById(R.id.room_slide_layout);
            slideLayout.setRooms(rooms.size(), i);
            onRoomSelected(i);
        }
    }

    /** The more-settings sheet's entries: 1 share, 2 small window, 3 gift sound, 4 not interested, 5 picture quality. */
    public void onMoreSettingSelected(int type) {
        if (type == 1) {
            LiveShareDialogFragment.newInstance(anchor.getLiveListAnchorInfoVO().getAnchorId())
                    .show(liveRoomFragment.getChildFragmentManager(), "share");
        } else if (type == 2) {
            // the video floats over the app's other screens, the room stays behind them
            videoFragment.enterFloatingWindow();
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        } else if (type == 3) {
            boolean sound = !SpUtils.getInstance("live").getBoolean("giftSound", true);
            SpUtils.getInstance("live").putBoolean("giftSound", sound);
            ToastUtils.showToast(getString(sound ? R.string.live_gift_sound_on : R.string.live_gift_sound_off));
        } else if (type == 4) {
            // this room leaves the rooms slid through; the next one shows
            rooms.remove(index);
            if (rooms.isEmpty()) {
                onBackPressed();
                return;
            }
            leaveRoom();
            RoomSlideLayout slideLayout = findViewById(R.id.room_slide_layout);
            slideLayout.setRooms(rooms.size(), index % rooms.size());
            onRoomSelected(index % rooms.size());
        } else if (type == 5) {
            LiveHdFragment hd = new LiveHdFragment();
            hd.hdSelectListener = (title, height) -> ToastUtils.showToast(title);
            hd.show(getSupportFragmentManager(), "hd");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMessage(NameHolder event) {
        if (TextUtils.isEmpty(event.name) || anchor == null) {
            return;
        }
        WsInfoEntity info = new Gson().fromJson(event.name, WsInfoEntity.class);
        if (info == null || TextUtils.isEmpty(info.getData())) {
            return;
        }
        JsonObject data = JsonParser.parseString(info.getData()).getAsJsonObject();
        long liveId = data.has("liveId") ? data.get("liveId").getAsLong() : -1;
        boolean here = liveId == anchor.getLiveListRoomBaseVO().getLiveId();
        switch (info.getProtocol()) {
            case BALANCE:
                liveRoomFragment.showBalance(data.get("goldCoin").getAsDouble());
                break;
            case ENTER:
                if (here) {
                    liveRoomFragment.addChat(str(data, "nickname"), getString(R.string.live_user_entered));
                }
                break;
            case ROOM_INFO:
                if (here) {
                    liveRoomFragment.showOnline(data.has("onlineNum") ? data.get("onlineNum").getAsInt() : 0);
                    if (data.has("liveStatus") && data.get("liveStatus").getAsInt() == 0) {
                        showFinish();
                    }
                }
                break;
            case CHAT:
                if (here) {
                    liveRoomFragment.addChat(str(data, "nickname"), str(data, "msg"));
                }
                break;
            case GIFT:
                if (here) {
                    ReceiveGiftBean gift = new Gson().fromJson(info.getData(), ReceiveGiftBean.class);
                    liveRoomFragment.onGiftReceived(gift.getNickname(), gift.getGname(), gift.getCount(), gift.getGid());
                    if (!TextUtils.isEmpty(gift.getTurntableRecordId()) && String.valueOf(UserManager.getInstance().getUid()).equals(gift.getUid())
                            && anchor.getLiveListActivityInfoVO().getIsActivityRoulette() == 1) {
                        spinTurntable(gift.getTurntableRecordId());
                    }
                }
                break;
            case BROADCAST:
                if (liveId > 0 && !here) {
                    // an anchor invites everyone to her room
                    ArrayList<AnchorInviteEntity> invites = new ArrayList<>();
                    invites.add(new Gson().fromJson(info.getData(), AnchorInviteEntity.class));
                    TopNotifyFragment.newInstance(invites).show(getSupportFragmentManager(), "invite");
                } else {
                    liveRoomFragment.showPiaoping(str(data, "nickname") + ": " + str(data, "msg"));
                }
                break;
            case LIVE_CLOSED:
                if (here) {
                    showFinish();
                }
                break;
            default:
                break;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The anchor stopped: the finish screen covers the room. */
    public void showFinish() {
        leaveRoom();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layFinish, LiveFinishFragment.newInstance(anchor))
                .commitAllowingStateLoss();
    }

    public void showTranslate(String nickname, String text) {
        TranslateDialog dialog = TranslateDialog.newInstance(text);
        // Reply: the chat field, addressed to the line's sender, waits for the answer
        dialog.setListener(() -> {
            EditText chat = findViewById(R.id.etChat);
            chat.setText("@" + nickname + " ");
            chat.setSelection(chat.length());
            chat.requestFocus();
        });
        dialog.show(getSupportFragmentManager(), "translate");
    }

    public void onDialogConfirm(View view, ActionDialog dialog) {
        dialog.dismiss();
        leaveRoom();
        finishRoom();
    }

    public static void dismissDialog(View view, ActionDialog dialog) {
        dialog.dismiss();
    }

    public boolean handleSecondaryMessage(Message message) {
        return true;
    }

    public void runDeferredTask() {
        dismissLoading();
    }

    public void runScheduledTask() {
        dismissLoading();
    }

    public void runDelayedTask() {
        dismissLoading();
    }

    public void onKeyboardStateChanged(boolean shown, int height) {
        if (liveRoomFragment != null) {
            liveRoomFragment.onKeyboard(shown);
        }
    }

    @Override
    public void onBackPressed() {
        leaveRoom();
        finishRoom();
    }

    /** A closing room leaves the socket room, stops its timers and hears no more room events. */
    @Override
    public void finish() {
        leaveRoom();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** The shared handler of the room's dialog buttons. */
    public static class DialogClickHandler {
        public static void dismissDialog(View view, ActionDialog dialog) {
            dialog.dismiss();
        }

        public void onDialogButtonClick(View view, ActionDialog dialog) {
            dialog.dismiss();
        }
    }
}
