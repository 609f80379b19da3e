package com.live.fox.ui.mine.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.live.fox.R;
import com.live.fox.api.AdvertRequest;
import com.live.fox.common.ResultCallback;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.chat.GfNoticeActivity;
import com.live.fox.ui.chat.SysNoticeActivity;
import com.live.fox.ui.mine.activity.MessageActivity;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;

/**
 * The message center of the mine tab: official and system notices, private letters, and the
 * user's messages. The action bar's right text marks the messages read; Edit lets the list choose
 * messages to delete.
 */
public class MessageActivity2 extends BaseActivity {

    private MessageFragment messages;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity2.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message2;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.mine_messages));
        findViewById(R.id.tv_message_official).setOnClickListener(this);
        findViewById(R.id.tv_message_system).setOnClickListener(this);
        findViewById(R.id.tv_message_letter).setOnClickListener(this);
        findViewById(R.id.tv_message_edit).setOnClickListener(this);
        getActionbar().getTvRight().setText(R.string.mine_read_all);
        getActionbar().getTvRight().setVisibility(View.VISIBLE);
        messages = MessageFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message_list, messages).commit();
        // the official notices screen reads them from where this keeps them
        AdvertRequest.getInstance().getNoticeList(new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String notices) {
                if (code == 0 && notices != null) {
                    SpUtils.getInstance("sysnotice").putString("data", notices);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_message_official) {
            GfNoticeActivity.start(this);
        } else if (view.getId() == R.id.tv_message_system) {
            SysNoticeActivity.start(this);
        } else if (view.getId() == R.id.tv_message_letter) {
            if (UserManager.checkLogin(this)) { // the letters are the signed-in user's
                MessageActivity.start(this);
            }
        } else if (view.getId() == R.id.tv_message_edit) {
            // the list's choose bar shows while it is in edit mode; with no messages there is nothing to choose
            boolean editing = messages.getView().findViewById(R.id.layChoose).getVisibility() == View.VISIBLE;
            messages.dispatchUserVisible(!editing && messages.getMessageCount() > 0);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void clickRightText(View rightTextView) {
        RetrofitManager.getInstance().create(HttpService.class).readAll(UserManager.getInstance().getUid(), 1)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(RxRoot<String> rxRoot) {
                        messages.refresh();
                    }
                });
    }
}
