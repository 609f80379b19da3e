/*
 * Shows the turntable dialog in a bare activity with three prizes, of which only the Rose carries
 * res set to true, then taps the middle of the wheel and advances the main looper until the spin
 * should be over. A listener set on the wheel captures the prize name passed to onRotateEnd, and
 * the test expects that name to be Rose.
 */
package com.live.fox.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.fox.R;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.ui.live.LiveTurntableFragment;
import com.live.fox.view.rotate.listener.RotateListener;
import com.live.fox.view.wheel.view.WheelSurfView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The room's turntable: a tap on the start spins the wheel, and it stops on the prize the server
 * marked as won.
 */
@RunWith(RobolectricTestRunner.class)
public class TurntableJobsTest {

    @Test
    public void spinStopsOnTheWonPrize() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Gson fills TurntableEntity from the JSON. The anonymous TypeToken keeps the
        // List<TurntableEntity> type, which erasure would otherwise drop.
        List<TurntableEntity> prizes = new Gson().fromJson(
                "[{\"propsName\":\"Car\",\"rate\":5},{\"propsName\":\"Ring\",\"rate\":3},{\"propsName\":\"Rose\",\"rate\":1,\"res\":true}]",
                new TypeToken<List<TurntableEntity>>() { }.getType());
        LiveTurntableFragment fragment = LiveTurntableFragment.newInstance(prizes);
        fragment.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        WheelSurfView wheel = fragment.getDialog().findViewById(R.id.wheelSurfView);
        // A one-element array gives the anonymous listener a place to write its result, since it
        // can only capture effectively final locals.
        String[] won = new String[1];
        wheel.setRotateListener(new RotateListener() {
            @Override
            public void onRotating(ValueAnimator valueAnimator) {
            }

            @Override
            public void onRotateEnd(int position, String prize) {
                won[0] = prize;
            }
        });
        long now = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // A down and an up at the same time and point make a plain tap at the wheel's centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper's clock by three seconds lets the spin animation run to its
        // end, so onRotateEnd has fired before the assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("Rose", won[0]);
    }
}
