package com.live.fox.contract;

import com.live.fox.entity.Noble;
import com.live.fox.mvp.base.BaseView;

/**
 * The my-noble screen: the noble loaded, and the outcome of a change to it.
 */
public interface NobleView extends BaseView {

    void showNoble(Noble noble);

    void onRequestError(String message);

    void onActionError(String message);

    void onNobleUpdated(String message);
}
