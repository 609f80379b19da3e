package com.live.fox.dialog;

import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A game screen that takes the events of its bet panel. BetDialog and ChipsDialog find it by the
 * fragment tag "ActionHandler"; the forwarders of this package hand it clicks, checks, messages
 * and bet results.
 */
public interface ActionHandler {

    void handleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    void onItemChildClicked(BaseQuickAdapter adapter, View view, int position);

    void onRadioChecked(RadioGroup group, int checkedId);

    void onGroupChecked(RadioGroup group, int checkedId);

    /**
     * True tells the Handler the message was consumed.
     */
    boolean handleMessage(Message message);

    void handleSuccess();

    /**
     * Called when the bet dialog it opened is dismissed.
     */
    void onBetDismissed();

    /**
     * Called when the chips were changed, so the open bet dialog is closed.
     */
    void dismissBetDialog();
}
