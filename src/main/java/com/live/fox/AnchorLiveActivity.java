/*
 * Activity that, after the base setup, shows the anchorlive_activity layout as its whole content.
 */
package com.live.fox;

import android.os.Bundle;

import com.live.fox.base.BaseActivity;

public class AnchorLiveActivity extends BaseActivity {
    public void setTitle(String title) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.anchorlive_activity);
    }
}
