/*
 * Lets the user edit their nickname: the current name arrives as an intent extra and is shown in
 * an EditText with a live length counter, and the header's right-hand text acts as the save
 * button. A save click trims and checks the input, then asks for confirmation in a two-button
 * dialog. Only the confirming callback sends the changed user record to the server; on success the
 * stored nickname is updated and the screen closes. Touching outside a focused EditText hides the
 * soft keyboard.
 */
package com.live.fox.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.User;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

public class EditorNameActivity extends BaseHeadActivity implements View.OnClickListener {

    private String nickname;
    private EditText nickEditor;
    private TextView counterView;

    /**
     * Sets AppConfig3.isInternalJump before launching and passes the current nickname under the
     * "name" key that loadNameFromIntent reads; a null nickname leaves the editor empty with a
     * hint.
     */
    public static void start(Activity activity, String nickname) {
        AppConfig3.isInternalJump = true;
        Intent intent = new Intent(activity, EditorNameActivity.class);
        intent.putExtra("name", nickname);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editname_activity);
        // Must run before initViews, which reads nickname to prefill the editor.
        loadNameFromIntent(getIntent());
        initViews();
    }

    public void initViews() {
        ActivityUtils.setSystemBarStyle(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadWithRightText(getString(R.string.nickNameModify), true, getString(R.string.save), true);
        getRightText().setTextColor(getResources().getColor(R.color.colorPrimary));
        getRightText().setOnClickListener(this);
        nickEditor = ((EditText) findViewById(R.id.nick_editor));
        counterView = ((TextView) findViewById(R.id.tvNums));

        // When there is no name the counter keeps its layout text; otherwise it is set by hand, so
        // "Alice" gives "5/10".
        if (StringUtils.isEmpty(nickname)) {
            nickEditor.setHint(getString(R.string.qInputNickname));
        } else {
            nickEditor.setText(nickname);
            Editable etext = nickEditor.getText();
            // Puts the cursor after the last character so typing appends to the existing name.
            Selection.setSelection(etext, etext.length());
            int size = nickname.length();
            counterView.setText(size + "/10");
        }
        // The watcher is attached after the prefill, so the setText above does not fire it, which
        // is why the counter is set by hand.
        nickEditor.addTextChangedListener(textWatcher);
    }

    public void loadNameFromIntent(Intent intent) {
        if (intent != null) {
            nickname = intent.getStringExtra("name");
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        private CharSequence text;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the whole current text, not just the change, so typing one letter after "abc"
            // makes the counter read "4/10"; the 10-character rule itself is only checked on save
            // in onClick.
            text = s;
            int size = text.length();
            counterView.setText(size + "/10");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public void onConfirmSave(String name, View view, ActionDialog dialog) {
        dialog.dismiss();
        updateNickname(name);
    }

    /**
     * 判断触摸的是不是EditText
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // bounds in the window. The comparisons are strict: with the field at (100, 200) and sized
        // 300×50, a touch at x=100 counts as outside, while x=101, y=220 is inside. A null or
        // non-EditText view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false; // 点击的是输入框区域，保留点击EditText的事件
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v is non-null here because isTouchOutside returns false for null.
            if (isTouchOutside(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Only down events are checked, so a drag or a lift never closes the keyboard; the
            // down event then continues through the normal activity dispatch.
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and fall back to onTouchEvent when no view
        // consumes them.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    public void updateNickname(String nickname) {
        // Sends the user record from UserManager with the new nickname set. A result code of 0
        // means success: t3 becomes the stored nickname and the screen closes. Any other code
        // shows t2 as the error text and keeps the screen open.
        User user = UserManager.getUser();
        user.setNickname(nickname);
        ApiClient2.getInstance().modifyUserInfo(user, 2, new ResultCallback<String>() {

            @Override
            public void onResult(int t1, String t2, String t3) {
                if (t1 == 0) {
                    UserManager.setNickname(t3);
                    EditorNameActivity.this.showToastTip(true, getString(R.string.modifySuccess));
                    EditorNameActivity.this.finish();
                } else {
                    EditorNameActivity.this.showToastTip(false, t2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_right) {
            KeyboardUtils.hideKeyboard(v);
            // The input is trimmed before both checks, so "  Bob  " saves as "Bob" and
            // whitespace-only input counts as empty.
            String nickName = nickEditor.getText().toString().trim();
            if (StringUtils.isEmpty(nickName)) {
                ToastUtils.showToast(getString(R.string.qInputNickname));
                return;
            }
            LogUtils.logInfo(nickName);
            // The limit applies to the trimmed length: 10 characters pass, and 11 show the
            // nickNameTen message.
            if (nickName.length() > 10) {
                ToastUtils.showToast(getString(R.string.nickNameTen));
                return;
            }

            // The first callback only dismisses the dialog. The second passes the
            // already-validated name to onConfirmSave, which dismisses the dialog and then calls
            // updateNickname.
            DialogHelper.showTwoButtonDialog(this,
                    getString(R.string.changeNickname),
                    (view, dialog) -> dialog.dismiss(),
                    (view, dialog) -> onConfirmSave(nickName, view, dialog));
        }

    }
}
