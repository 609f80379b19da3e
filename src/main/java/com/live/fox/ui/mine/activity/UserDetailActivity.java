/*
 * Shows one user's profile, looked up by uid. initViews compares that uid with the signed-in user
 * to choose between the editing control and the follow, chat and block controls. loadUser then
 * fetches the profile and fills the views. The follow, black and liveId flags come from the same
 * JSON as the User. The follow and block buttons flip these flags only after the server accepts
 * the change, and then redraw their labels through showFollow and showBlack. onResume reloads only
 * once a first profile has arrived, so changes made on other pages show when the user comes back.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.User;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.UserManager;
import com.opensource.svgaplayer.SVGAImageView;

import org.json.JSONObject;

/**
 * A user's details page: profile, follows and fans, and for another user follow, chat and block;
 * the signed-in user's own page offers editing instead.
 */
public class UserDetailActivity extends BaseActivity {

    ImageView ivHead;
    TextView tvBlack;
    TextView tvName;
    TextView tvIcon;
    ImageView ivBlack;
    TextView tvCirclenum;
    TextView tvFollownum;
    TextView tvFansnum;
    TextView tvSign;
    SVGAImageView ivLiveing;
    RelativeLayout layLiving;
    TextView tvIdnum;
    TextView tvCity;
    TextView btnFollow;
    LinearLayout llBtnFollow;
    LinearLayout llBtnChat;
    TextView tvEditInfo;
    ImageView ivMore;

    /**
     * Set to -1 when the intent has no uid extra. It is sent as is to getUserInfo, follow and
     * setBlack, and it is what the copy button copies.
     */
    private long uid;
    /**
     * Null until the first successful load. onResume and the chat button both check it.
     */
    private User user;
    /**
     * Whether the viewer follows this user, read from the profile JSON. It is flipped locally only
     * after a follow call returns code 0.
     */
    private boolean follow;
    /**
     * Whether the viewer has blocked this user. A successful block also clears follow.
     */
    private boolean black;
    /** The room the user is live in, 0 when not live. */
    private long liveId;

    /**
     * initViews reads the uid back under the same key. Without it the page falls back to uid -1.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initViews() {
        hideActionBar(); // the page has its own top row (iv_back, iv_more)
        uid = getIntent().getLongExtra("uid", -1L);
        // With no one signed in, self is false and the other-user controls show.
        boolean self = UserManager.getUser() != null && UserManager.getUser().getUid() == uid;
        tvEditInfo.setVisibility(self ? View.VISIBLE : View.GONE);
        llBtnFollow.setVisibility(self ? View.GONE : View.VISIBLE);
        llBtnChat.setVisibility(self ? View.GONE : View.VISIBLE);
        ivBlack.setVisibility(self ? View.GONE : View.VISIBLE);
        tvBlack.setVisibility(ivBlack.getVisibility()); // the block icon's word
        ((View) ivMore.getParent()).setVisibility(ivBlack.getVisibility()); // "More" blocks too
        // Stays hidden until loadUser learns that the user has a live room.
        layLiving.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        loadUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after a profile has come back, so counts and follow state changed on other
        // pages show on return.
        if (user != null) {
            loadUser();
        }
    }

    public void loadUser() {
        ApiClient2.getInstance().getUserInfo(uid, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // On failure the views and user keep whatever they held before.
                if (code != 0 || data == null) {
                    showToast(false, msg);
                    return;
                }
                // The same data string is parsed twice: Gson fills the User, and a JSONObject is
                // used for follow, black, liveId and signature, which this code reads outside
                // User.
                user = new Gson().fromJson(data, User.class);
                JSONObject json;
                try {
                    json = new JSONObject(data);
                } catch (Exception e) {
                    // On a parse failure an empty object is used, so the opt reads below give
                    // false, false, 0 and an empty signature.
                    json = new JSONObject();
                }
                follow = json.optBoolean("follow");
                black = json.optBoolean("black");
                liveId = json.optLong("liveId");
                // A liveId of 0, whether missing or not live, hides the badge. For example, liveId
                // 123 shows it, and a tap opens room 123.
                layLiving.setVisibility(liveId > 0 ? View.VISIBLE : View.GONE);
                tvName.setText(ChatSpanUtils.getInstance().buildUserName(user, UserDetailActivity.this));
                tvIdnum.setText("ID " + user.getUid());
                tvFollownum.setText(String.valueOf(user.getFollows()));
                tvFansnum.setText(String.valueOf(user.getFans()));
                tvSign.setText(json.optString("signature"));
                ImageLoader.loadImageDefault(UserDetailActivity.this, user.getAvatar(), ivHead);
                showFollow();
                showBlack();
            }
        });
    }

    private void showFollow() {
        btnFollow.setText(getString(follow ? R.string.mine_following : R.string.mine_follow));
    }

    private void showBlack() {
        tvBlack.setText(getString(black ? R.string.mine_unblock : R.string.mine_block));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvCopyId:
                // Copies the uid from the intent rather than from user, so it works before the
                // profile loads.
                ClipboardUtils.copyText(uid + "");
                showToast(true, getString(R.string.userCopy));
                break;
            case R.id.layLiving:
                // liveId is nonzero only after a load that reported a live room, which is also the
                // only time layLiving is visible.
                PlayLiveActivity.start(this, liveId);
                break;
            case R.id.tvEditInfo:
                EditUserInfoActivity.start(this);
                break;
            case R.id.llBtnChat:
                // Before the first load there is no User to hand to the chat, so the tap does
                // nothing.
                if (user != null) {
                    ChatActivity.start(this, user);
                }
                break;
            case R.id.llBtnFollow:
                // Sends the opposite of the current state. For example, with follow false it sends
                // true, and follow becomes true only if the reply code is 0.
                ApiClient2.getInstance().follow(uid, !follow, new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String msg, String data) {
                        if (code == 0) {
                            follow = !follow;
                            showFollow();
                            // Reloads LiveListHelper's follow list after the change.
                            LiveListHelper.loadFollowList();
                        } else {
                            showToast(false, msg);
                        }
                    }
                });
                break;
            case R.id.ivBlack:
            // The block icon and the More button both toggle the same block state.
            case R.id.iv_more:
                ApiClient2.getInstance().setBlack(uid, !black, new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String msg, String data) {
                        if (code == 0) {
                            black = !black;
                            // Blocking clears the local follow flag and redraws its label.
                            // Unblocking leaves follow as it is.
                            if (black) {
                                follow = false;
                                showFollow();
                            }
                            showBlack();
                        } else {
                            showToast(false, msg);
                        }
                    }
                });
                break;
            default:
                // Any other id is passed to BaseActivity.
                super.onClick(view);
        }
    }
}
