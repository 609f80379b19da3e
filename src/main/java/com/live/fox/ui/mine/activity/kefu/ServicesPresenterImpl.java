/*
 * Backs the customer service screen. loadData fetches the contacts and gives them to the view, and
 * the other methods turn a tapped contact into its action. A chat builds a User from the contact's
 * id and fills in the nickname from the list kept by the last successful load. If that list lacks
 * the id, the name stays unset.
 */
package com.live.fox.ui.mine.activity.kefu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.live.fox.api.AdvertRequest;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Kefu;
import com.live.fox.entity.User;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the customer service contacts and opens the one tapped: a private chat, a call, a text
 * message or a web address.
 */
public class ServicesPresenterImpl extends ServicesPresenter {
    /** The contacts last loaded; a chat takes its contact's name from them. */
    private List<Kefu> services = new ArrayList<>();

    public ServicesPresenterImpl(ServicesView view) {
        attachView(view);
    }

    @Override
    void loadData() {
        AdvertRequest.getInstance().getKefuList(new ResultCallback<List<Kefu>>() {
            @Override
            public void onResult(int code, String message, List<Kefu> kefus) {
                // A result that arrives after the view has detached is dropped.
                if (!isViewAttached()) {
                    return;
                }
                if (code == 0 && kefus != null) {
                    services = kefus;
                    view.showServices(kefus);
                } else {
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    @Override
    void openUrl(String url) {
        // The attached view is cast to Context, so it has to be one.
        IntentUtils.openUrl((Context) view, url);
    }

    @Override
    void openChat(String customId, Context context) {
        User user = new User();
        // customId must be a decimal number, or parseLong throws NumberFormatException.
        user.setUid(Long.parseLong(customId));
        for (Kefu kefu : services) {
            if (kefu.getCustomId() == user.getUid()) {
                user.setNickname(kefu.getNickname());
            }
        }
        ChatActivity.start(context, user);
    }

    @Override
    void dialPhone(String phone, Context context) {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    void sendSms(String phone, Context context) {
        // smsto opens a messaging app addressed to the phone.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
    }
}
