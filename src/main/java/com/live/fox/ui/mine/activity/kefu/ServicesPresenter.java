/*
 * Abstract presenter for the service screen; the activity calls loadData once at start-up and one
 * of the other four methods for each tapped entry.
 */
package com.live.fox.ui.mine.activity.kefu;

import android.content.Context;

import com.live.fox.mvp.base.BasePresenter;

public abstract class ServicesPresenter extends BasePresenter<ServicesView> {
    abstract void loadData();

    abstract void openUrl(String url);

    abstract void openChat(String customId,Context context);

    abstract void dialPhone(String phone,Context context);

    abstract void sendSms(String phone,Context context);
}
