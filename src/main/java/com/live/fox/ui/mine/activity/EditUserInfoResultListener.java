/*
 * Adapts an RxJava Consumer to EditUserInfoActivity: each emitted item is cast to Boolean and
 * handed to onPermissionResult.
 */
package com.live.fox.ui.mine.activity;

import io.reactivex.functions.Consumer;

public final class EditUserInfoResultListener implements Consumer {
  private final EditUserInfoActivity activity;

  public EditUserInfoResultListener(EditUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object result) throws Exception {
    activity.onPermissionResult((Boolean) result);
  }
}
