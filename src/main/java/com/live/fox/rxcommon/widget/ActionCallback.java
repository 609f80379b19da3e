/*
 * Declares five lifecycle callbacks: reset, show, hide, start and finish.
 */
package com.live.fox.rxcommon.widget;

public interface ActionCallback {

    void onReset();
    void onShow();
    void onHide();
    void onStart();
    void onFinish();

}
