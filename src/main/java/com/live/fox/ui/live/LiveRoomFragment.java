/*
 * Draws and runs the controls laid over a room's video for one anchor entry, which is kept in the
 * anchor field and first taken from the arguments. onClick sends chat, follows, opens the sheets
 * and dialogs, and creates the gift panel fragment the first time it is needed. As the panel's
 * GiftSendListener, it then handles gift sends and the panel closing. The host activity calls the
 * public methods to push in chat lines, gifts, online counts, balances and screen messages.
 * Several paths cast the host to PlayLiveActivity, so the fragment works only inside that
 * activity.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.google.gson.JsonParser;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.GameTabDialogFragment;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.Follow;
import com.live.fox.entity.Gift;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.svga.GiftSendManager;
import com.live.fox.svga.SvgaCache;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ToastUtils;
import com.live.fox.view.GiftPanelView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The controls over the room's video: the anchor bar (follow, online count, close), the chat
 * lines and input, the buttons (gifts, share, screen message, fans, more) and the layers for gift
 * effects and floating screen messages.
 */
public class LiveRoomFragment extends Fragment implements View.OnClickListener, GiftPanelView.GiftSendListener {
    /**
     * Null until the first gift tap or anchor card tap; showBalance and the gift send code check
     * it before use.
     */
    public LiveGiftFragment giftFragment;
    private LiveListV2Entity.ListDataVosBean anchor;
    private View root;
    private LinearLayout chatList;
    private EditText chatInput;
    private TextView followView;
    private TextView onlineView;
    private SVGAImageView effectView;
    /**
     * Kept so that a second tap while the game dialog is shown doesn't open another one.
     */
    private GameTabDialogFragment gameDialog;

    public static LiveRoomFragment newInstance(LiveListV2Entity.ListDataVosBean anchor) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_live_room, container, false);
        chatList = root.findViewById(R.id.layChat);
        chatInput = root.findViewById(R.id.etChat);
        followView = root.findViewById(R.id.tvRoomFollow);
        onlineView = root.findViewById(R.id.tvRoomOnline);
        effectView = root.findViewById(R.id.svgaGift);
        // The animation view hides itself when a gift effect ends; the other callbacks do nothing.
        effectView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                effectView.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        // All of these buttons share onClick, which tells them apart by id.
        for (int id : new int[]{R.id.tvSendChat, R.id.tvRoomFollow, R.id.ivRoomClose, R.id.ivRoomGift,
                R.id.ivRoomShare, R.id.ivRoomBroadcast, R.id.ivRoomMore, R.id.ivRoomAvatar, R.id.tvRoomFans, R.id.tvRoomGame}) {
            root.findViewById(id).setOnClickListener(this);
        }
        // The first anchor comes from the arguments set by newInstance.
        setAnchor((LiveListV2Entity.ListDataVosBean) requireArguments().getSerializable("anchor"));
        return root;
    }

    public void setAnchor(LiveListV2Entity.ListDataVosBean bean) {
        anchor = bean;
        // Before the view exists, only the field changes; onCreateView fills the views later.
        if (root == null) {
            return;
        }
        // Switching anchor removes the chat lines of the previous room.
        chatList.removeAllViews();
        ((TextView) root.findViewById(R.id.tvRoomAnchorName)).setText(bean.getLiveListAnchorInfoVO().getNickname());
        ImageLoader.loadImageDefault(getActivity(), bean.getLiveListAnchorInfoVO().getAvatar(),
                (ImageView) root.findViewById(R.id.ivRoomAvatar));
        showFollowed(followed());
    }

    /** Whether the user follows this room's anchor: the list entry's follow, or the cached follows. */
    boolean followed() {
        long anchorId = anchor.getLiveListAnchorInfoVO().getAnchorId();
        List<Follow> follows = DataCache.loadFollows();
        // True if the list entry already says followed, or if any cached follow has the anchor's
        // id as uid. Anchor 42 with a cached follow of uid 42 counts even when the entry's flag is
        // false.
        return anchor.getLiveListAnchorInfoVO().isFollow()
                || (follows != null && follows.stream().anyMatch(f -> f.getUid() == anchorId));
    }

    public void hideLoading() {
        if (root != null) {
            root.findViewById(R.id.pbRoomLoading).setVisibility(View.GONE);
        }
    }

    public void showFollowed(boolean followed) {
        // The follow button is the only follow indicator: it is hidden once the user follows.
        followView.setVisibility(followed ? View.GONE : View.VISIBLE);
    }

    public void showOnline(int online) {
        onlineView.setText(String.valueOf(online));
    }

    public void addChat(String nickname, String message) {
        TextView line = new TextView(getContext());
        line.setText(nickname + ": " + message);
        line.setTextColor(0xFFFFFFFF);
        // A long press asks the host activity to translate that line, which needs the host to be
        // PlayLiveActivity.
        line.setOnLongClickListener(v -> {
            ((PlayLiveActivity) requireActivity()).showTranslate(nickname, message);
            return true;
        });
        chatList.addView(line);
    }

    /**
     * A gift of the room: a chat line, and the gift's own animation (the downloaded file
     * <dirPath>.tx/<gid>/<gid>) in the animation view, hidden when it ends or can't be read.
     */
    public void onGiftReceived(String nickname, String giftName, int count, int gid) {
        addChat(nickname, getString(R.string.live_gift_sent, giftName, count));
        // For gid 12 this reads dirPath + ".tx/12/12".
        File file = new File(SvgaCache.dirPath + ".tx/" + gid + "/" + gid);
        SVGAParser.ParseCompletion play = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                effectView.setVideoItem(videoItem);
                effectView.setVisibility(View.VISIBLE);
                effectView.startAnimation();
            }

            @Override
            public void onError() {
                effectView.setVisibility(View.GONE);
            }
        };
        try {
            // The file path doubles as the parser's cache key, and true lets the parser close the
            // stream when it is done.
            new SVGAParser(requireContext()).decodeFromInputStream(new FileInputStream(file), file.getPath(), play, true, null, null);
        } catch (FileNotFoundException e) {
            // A missing file takes the same route as a failed decode: the view is hidden and only
            // the chat line remains.
            play.onError();
        }
    }

    /** The balance shown in the gift panel. */
    public void showBalance(double goldCoin) {
        // Nothing happens until the gift panel fragment and its view exist.
        if (giftFragment != null && giftFragment.panel != null) {
            giftFragment.panel.setGoldCoin(goldCoin);
        }
    }

    public void showPiaoping(String text) {
        // Each message adds its own PiaopingFragment into layPiaoping; allowing state loss keeps a
        // late message from throwing after the state was saved.
        getChildFragmentManager().beginTransaction()
                .add(R.id.layPiaoping, PiaopingFragment.newInstance(text))
                .commitAllowingStateLoss();
    }

    public void onKeyboard(boolean shown) {
        if (!shown) {
            // Only the hide case matters: the input loses focus when the keyboard goes away.
            chatInput.clearFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // Read once at the top; the branches below use these ids.
        long liveId = anchor.getLiveListRoomBaseVO().getLiveId();
        long anchorId = anchor.getLiveListAnchorInfoVO().getAnchorId();
        int id = v.getId();
        // the room holds its gift panel from the first Gift or anchor card on: the card's Get picks its gift there
        if ((id == R.id.ivRoomGift || (id == R.id.ivRoomAvatar && anchor.getLiveListAnchorInfoVO().getContactFlag() == 1))
                && giftFragment == null) {
            // commitNow adds the fragment at once, so the panel exists by the time the branches
            // below use it.
            giftFragment = LiveGiftFragment.newInstance(anchor, this);
            getChildFragmentManager().beginTransaction().add(R.id.layGift, giftFragment).commitNow();
        }
        if (id == R.id.tvSendChat) {
            String text = chatInput.getText().toString().trim();
            // Empty or whitespace-only input sends nothing.
            if (text.isEmpty()) {
                return;
            }
            // The input is cleared only after the server accepts, so a failed message stays in the
            // box.
            AnchorCardApi.getInstance().sendChat(liveId, text, 0, new ResultCallback<String>() {
                @Override
                public void onResult(int code, String msg, String data) {
                    if (code == 0) {
                        chatInput.setText("");
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            });
        } else if (id == R.id.tvRoomFollow) {
            ApiClient2.getInstance().follow(anchorId, true, new ResultCallback<String>() {
                @Override
                public void onResult(int code, String msg, String data) {
                    if (code == 0) {
                        // Marks the entry as followed, so followed() stays true if this entry is
                        // set again.
                        anchor.getLiveListAnchorInfoVO().setFollow(true);
                        showFollowed(true);
                        LiveListHelper.loadFollowList();
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            });
        } else if (id == R.id.ivRoomClose) {
            ((PlayLiveActivity) requireActivity()).onBackPressed();
        } else if (id == R.id.ivRoomGift) {
            // The block above has created the fragment by now, so it is never null here.
            giftFragment.show();
        } else if (id == R.id.ivRoomShare) {
            LiveShareDialogFragment.newInstance(anchorId).show(getChildFragmentManager(), "share");
        } else if (id == R.id.ivRoomBroadcast) {
            new LiveInviteBroFragment().show(getChildFragmentManager(), "broadcast");
        } else if (id == R.id.ivRoomMore) {
            LiveMoreSettingFragment more = LiveMoreSettingFragment.newInstance(anchor);
            more.setOnSettingClickListener(new PlayLiveSettingListener((PlayLiveActivity) requireActivity()));
            more.show(getChildFragmentManager(), "more");
        } else if (id == R.id.ivRoomAvatar && anchor.getLiveListAnchorInfoVO().getContactFlag() == 1) {
            // the card where the anchor has one on (-1: never set up, 0: off)
            com.live.fox.ui.live.anchorcard.AmountReceiveFragment.newInstance(anchor).show(getChildFragmentManager(), "card");
        } else if (id == R.id.tvRoomFans) {
            Anchor invited = new Anchor();
            invited.setAnchorId(anchorId);
            LiveShareFragment sheet = new LiveShareFragment();
            Bundle args = new Bundle();
            args.putSerializable("anchor", invited);
            sheet.setArguments(args);
            // showNow adds the sheet synchronously, so its vp can be moved to page 1 right after.
            sheet.showNow(getChildFragmentManager(), "fans");
            sheet.vp.setCurrentItem(1);
        } else if (id == R.id.tvRoomGame) {
            // A tap while the dialog is already up is ignored.
            if (gameDialog != null && gameDialog.shown) return;
            gameDialog = GameTabDialogFragment.newInstance(liveId);
            // Shown on the activity's fragment manager, not as a child of this fragment.
            gameDialog.show(requireActivity().getSupportFragmentManager(), GameTabDialogFragment.class.getSimpleName());
            gameDialog.dispatchUserVisible(true);
        }
    }

    /** The gift sends not answered yet. */
    private int giftsSending;

    @Override
    public void onGiftSend(Gift gift, int count, boolean pack) {
        // Counts this send as pending until its answer arrives.
        giftsSending++;
        GiftSendManager.ins().send(gift, count, pack, anchor.getLiveListAnchorInfoVO().getAnchorId(),
                anchor.getLiveListRoomBaseVO().getLiveId(), new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String msg, String data) {
                        giftsSending--;
                        if (code != 0) {
                            ToastUtils.showToast(msg);
                        }
                        // Three quick sends answered in a row: the first two answers set the
                        // balance from their own goldCoin, and the third brings the count to 0 and
                        // reloads the balance from the account instead.
                        if (giftsSending == 0 && giftFragment != null && giftFragment.panel != null) {
                            // quick sends may be answered in any order: once all are in, the account's balance
                            giftFragment.panel.loadBalance(false);
                        } else if (code == 0 && data != null && data.contains("goldCoin")) {
                            // Only a successful answer whose data contains "goldCoin" is parsed;
                            // its goldCoin field is read as a double.
                            showBalance(JsonParser.parseString(data).getAsJsonObject().get("goldCoin").getAsDouble());
                        }
                        if (code == 0 && pack && giftFragment != null) {
                            giftFragment.panel.reloadBagInfo(); // the bag's count went down on the server
                        }
                    }
                });
    }

    @Override
    public void onPanelClosed(Gift lastSelected) {
        // Hides the whole gift layer; LiveGiftFragment.show makes it visible again.
        root.findViewById(R.id.layGift).setVisibility(View.GONE);
    }
}
