/*
 * Callback the screen implements to receive a list of service entries and display it.
 */
package com.live.fox.ui.mine.activity.kefu;

import com.live.fox.entity.Kefu;
import com.live.fox.mvp.base.BaseView;

import java.util.List;

public interface ServicesView extends BaseView {
    void showServices(List<Kefu> kefus);
}
