/*
 * Lays the game's dialog out as a bottom panel, loads the current period for the
 * GameStatusListener view, and can list past draws in a popup. A period reply with code 0 goes to
 * onPeriodInfo and any other code to showMessage; both are skipped once the view is detached. The
 * popup is built from the draws it is given and does not load them itself.
 */
package com.live.fox.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.GameStatusListener;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.mvp.BaseModel;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the yes/no game (the screen names it YnGameView): the current period of the
 * lottery the params name.
 */
public class YnGameView extends BasePresenter<BaseModel, GameStatusListener> {

    public void attachDialog(Dialog dialog) {
        GamePresenter.layoutBottomPanel(dialog);
    }

    /** The given draws, one code a line, in a popup under the anchor. */
    public void showResultHistory(Activity activity, List<CpGameResultInfoVO> results, View anchor, boolean focusable) {
        // One TextView per draw, holding its getCode text, stacked vertically in black on white;
        // an empty list gives an empty popup.
        LinearLayout lines = new LinearLayout(activity);
        lines.setOrientation(LinearLayout.VERTICAL);
        lines.setBackgroundColor(Color.WHITE);
        for (CpGameResultInfoVO result : results) {
            TextView line = new TextView(activity);
            line.setTextColor(Color.BLACK);
            line.setText(result.getCode());
            lines.addView(line);
        }
        // Wrap-content in both directions sizes the popup to its widest code and its number of
        // rows; focusable goes straight to PopupWindow.
        PopupWindow popup = new PopupWindow(lines, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        // Touches outside the popup are delivered to it; it is then placed just below the anchor
        // view.
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    public void loadPeriodInfo(HashMap<String, Object> params) {
        LotteryApi.getInstance().getPeriod(params, new ResultCallback<GamePeriodInfoVO>() {
            @Override
            public void onResult(int code, String msg, GamePeriodInfoVO data) {
                // The reply may come after the screen has detached, so a null view ends the
                // callback.
                if (view == null) {
                    return;
                }
                if (code == 0) {
                    view.onPeriodInfo(data);
                } else {
                    view.showMessage(msg);
                }
            }
        });
    }
}
