package com.live.fox.ui.mine.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.live.fox.R;
import com.live.fox.api.AdvertRequest;
import com.live.fox.common.ResultCallback;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.chat.GfNoticeActivity;
import com.live.fox.ui.chat.SysNoticeActivity;
import com.live.fox.ui.mine.activity.MessageActivity;
import com.live.fox.utils.SpUtils;

/**
 * The message center of the mine tab: official and system notices, private letters, and the
 * user's messages.
 */
public class MessageActivity2 extends BaseActivity {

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
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message_list, MessageFragment.newInstance(1)).commit();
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
            MessageActivity.start(this);
        } else {
            super.onClick(view);
        }
    }
}
