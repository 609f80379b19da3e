/*
 * Finds the four views of the crowdfunding user dialog in its inflated layout and assigns them to
 * the fragment's fields. unbind clears those fields again and may be called only once.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveCrowdfundingNewUserFragment_ViewBinding implements Unbinder {
    private LiveCrowdfundingNewUserFragment target;

    public LiveCrowdfundingNewUserFragment_ViewBinding(LiveCrowdfundingNewUserFragment target, View source) {
        this.target = target;
        // A required lookup fails at once if the layout has no view with this id or it has another
        // type, instead of leaving the field null.
        target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
        target.tvUserNums = Utils.findRequiredViewAsType(source, R.id.tvUserNums, "field 'tvUserNums'", TextView.class);
        target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws, because the target was cleared the first time.
        LiveCrowdfundingNewUserFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvUser = null;
            target.tvUserNums = null;
            target.rvGift = null;
            target.tvContent = null;
        }
    }
}
