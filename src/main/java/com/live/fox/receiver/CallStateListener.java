package com.live.fox.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.live2.V2TXLivePlayer;

/**
 * Mutes the live player's sound while a phone call rings or is taken, and resumes it after.
 */
public class CallStateListener extends PhoneStateListener {

    private final V2TXLivePlayer player;

    public CallStateListener(V2TXLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        if (player == null) {
            return;
        }
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            player.resumeAudio();
        } else {
            player.pauseAudio();
        }
    }
}
