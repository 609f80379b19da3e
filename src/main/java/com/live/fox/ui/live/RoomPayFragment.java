/*
 * Builds the paid-room screen from the room entry passed through newInstance and routes its
 * buttons. A password room checks the typed password through the hosting PlayLiveActivity. A
 * priced room is charged through AnchorCardApi and starts play on success. Either cancel button
 * closes the screen together with its activity. The entry is read from the arguments in
 * onViewReady, so newInstance is the way to create this fragment, and payRoom reads that same
 * entry again.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;

/**
 * Pay screen of a paid room. A password room (type 3) asks for the room password and enters on
 * the right one; a timed (1, by the minute) or per-count (2, a ticket) room shows its price and
 * charges it on confirm. A cancel button leaves the room.
 */
public class RoomPayFragment extends BaseFragment2 {

    ImageView iv_bg;
    EditText et_;
    LinearLayout ll_pwdpay;
    TextView tv_tip;
    LinearLayout layTip2;
    TextView live_room_pay_sure;
    LinearLayout ll_pricepay;

    /**
     * Room entry read from the arguments in onViewReady; it stays null until then, so payRoom
     * relies on that having run first.
     */
    private LiveListV2Entity.ListDataVosBean anchorBean;

    public static RoomPayFragment newInstance(LiveListV2Entity.ListDataVosBean anchorBean) {
        RoomPayFragment fragment = new RoomPayFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable under "anchor", the same key onViewReady reads back, so the
        // entry type has to stay Serializable.
        bundle.putSerializable("anchor", anchorBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_pay;
    }

    @Override
    protected void onViewReady() {
        anchorBean = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("anchor");
        LiveListV2Entity.ListDataVosBean.LiveListRoomBaseVOBean room = anchorBean.getLiveListRoomBaseVO();
        // Only type 3 shows the password panel and hides the price panel; every other type shows
        // the price panel instead.
        boolean passwordRoom = room.getType() == 3;
        ll_pwdpay.setVisibility(passwordRoom ? View.VISIBLE : View.GONE);
        ll_pricepay.setVisibility(passwordRoom ? View.GONE : View.VISIBLE);
        // Type 1 formats the price as a per-minute text, and every other type, including 2, uses
        // the one-off price text. For example, a type 1 room priced 100 shows the per-minute line
        // with 100 passed through NumberFormatUtils.
        tv_tip.setText(getString(room.getType() == 1 ? R.string.live_room_pay_minute : R.string.live_room_pay_price,
                NumberFormatUtils.format(room.getRoomPrice())));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_room_pay_sure:
                payRoom();
                break;
            case R.id.tv_sure_pwd:
                // The text is trimmed first, so input of only spaces counts as empty and just the
                // toast shows.
                String password = et_.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(getString(R.string.pinputPassword));
                } else if (getActivity() instanceof PlayLiveActivity) {
                    ((PlayLiveActivity) getActivity()).checkAdmission(password,
                            ToastUtils::showToast);
                }
                break;
            // Both cancel buttons leave the room: the dialog closes, then the hosting activity
            // finishes. The null check covers a fragment that is no longer attached.
            case R.id.tv_cancel:
            case R.id.tv_cancel_pwd:
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Charges the room's price; on success the screen closes and the room is entered, on a failure
     * it stays with the server's message.
     */
    private void payRoom() {
        LiveListV2Entity.ListDataVosBean.LiveListRoomBaseVOBean room = anchorBean.getLiveListRoomBaseVO();
        // The live id comes from the room entry and the anchor id from the anchor info of the same
        // entry, so both parts must be present.
        AnchorCardApi.getInstance().chargeRoom(room.getLiveId(), anchorBean.getLiveListAnchorInfoVO().getAnchorId(), new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // Only code 0 counts as paid. Dismissing comes before startPlay, and play starts
                // only when the host is a PlayLiveActivity.
                if (code == 0) {
                    dismiss();
                    if (getActivity() instanceof PlayLiveActivity) {
                        ((PlayLiveActivity) getActivity()).startPlay();
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }
}
