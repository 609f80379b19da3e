/*
 * Binds the single list view of LiveMoreSettingFragment to its rvRoomSetting field and throws
 * IllegalStateException if the layout lacks it; unbind nulls that field and the stored target, so
 * a second unbind call throws.
 */
package com.live.fox.ui.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveMoreSettingFragment_ViewBinding implements Unbinder {
    private LiveMoreSettingFragment target;

    public LiveMoreSettingFragment_ViewBinding(LiveMoreSettingFragment target, View source) {
        this.target = target;

        target.rvRoomSetting = Utils.findRequiredViewAsType(source, R.id.rvRoomSetting, "field 'rvRoomSetting'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveMoreSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRoomSetting = null;
    }
}
