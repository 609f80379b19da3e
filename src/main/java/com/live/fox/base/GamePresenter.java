package com.live.fox.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.GamePeriodView;
import com.live.fox.contract.LotteryGameView;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.mvp.BaseModel;
import com.live.fox.mvp.base.BaseView;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the in-room game panels (one-minute game, lucky airship): asks for the current
 * period and the latest draws of the game the params name, and lays the panel's window out at the
 * bottom of the room.
 */
public class GamePresenter extends BasePresenter<BaseModel, BaseView> {

    /** A bottom panel as wide as the screen, over a see-through window. */
    static void layoutBottomPanel(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void apply(Dialog dialog) {
        layoutBottomPanel(dialog);
    }

    public void setupDialog(Dialog dialog) {
        layoutBottomPanel(dialog);
    }

    /** The current period of the game named in params. */
    public void show(HashMap<String, Object> params) {
        requestGamePeriod(params);
    }

    /** The latest draws of the game named in params. */
    public void hide(HashMap<String, Object> params) {
        LotteryApi.getInstance().getLotteryHistory(String.valueOf(params.get("name")), 0,
                new ResultCallback<List<CpGameResultInfoVO>>() {
                    @Override
                    public void onResult(int code, String msg, List<CpGameResultInfoVO> data) {
                        if (code == 0 && view instanceof LotteryGameView) {
                            ((LotteryGameView) view).onResultsLoaded(data);
                        }
                    }
                });
    }

    public void requestGamePeriod(HashMap<String, Object> params) {
        LotteryApi.getInstance().getPeriod(params, new ResultCallback<GamePeriodInfoVO>() {
            @Override
            public void onResult(int code, String msg, GamePeriodInfoVO data) {
                if (code != 0) {
                    if (view instanceof GamePeriodView) {
                        ((GamePeriodView) view).showMessage(msg);
                    }
                } else if (view instanceof GamePeriodView) {
                    ((GamePeriodView) view).onPeriodInfo(data);
                } else if (view instanceof LotteryGameView) {
                    ((LotteryGameView) view).onPeriodInfo(data);
                }
            }
        });
    }
}
