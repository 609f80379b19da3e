package com.live.fox.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.language.LocaleUtils;
import com.live.fox.ui.language.MultiLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Switching the language restarts the app through the launcher, which applies the saved choice. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobsTest {

    @Test
    public void theAppRestartsInTheChosenLanguage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MultiLanguageActivity.start(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        MultiLanguageActivity activity = Robolectric.buildActivity(MultiLanguageActivity.class, opened).setup().get();
        RecyclerView languages = activity.findViewById(R.id.multi_language_recycler);
        languages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        languages.layout(0, 0, 1000, 4000);
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // A fresh process starts in the device's language.
        LocaleUtils.updateLocale(RuntimeEnvironment.getApplication(), Locale.ENGLISH, false);
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        assertEquals("zh", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
