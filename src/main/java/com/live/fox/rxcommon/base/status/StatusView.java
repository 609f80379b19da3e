/*
 * Contract for a view that renders loading, empty and error faces with settable images and texts,
 * and exposes a clickable area that StatusContainer binds to its listeners.
 */
package com.live.fox.rxcommon.base.status;

import android.view.View;

public interface StatusView
{
    void showEmpty();
    void showError();
    void showLoading();
    View getContentView();
    View getClickableView();

    void setVisibility(int visibility);
    void setEmptyImgRes(int res);
    void setErrorImgRes(int res);
    void setLoadingImgRes(int res);

    void setEmptyText(String text);
    void setErrorText(String text);
    void setLoadingText(String text);
}
