/*
 * The contract a screen implements so a presenter can switch it between content, error, empty and
 * loading states and show toasts without knowing the concrete Android class.
 */
package com.live.fox.mvp.base;

import android.content.Context;
import android.view.View;

public interface BaseView {

    Context getContext();

    /**
     * layout content 页面显示出来
     */
    void showContent();

    /**
     * 错误布局
     */
    void showErrorView(View.OnClickListener onClickListener);

    /**
     * 空布局
     */
    void showEmptyView();

    void setLoading(boolean cancelable,String msg);

    void hideLoading();

    void showToast(CharSequence content);
}
