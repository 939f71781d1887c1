/*
 * Checks the return-from-background path. A quick stop and restart of MainActivity starts nothing.
 * A restart after the app's lastTime has been moved 31 s back starts LaunchActivity with
 * is_from_background set, and that LaunchActivity finishes without opening home. Robolectric
 * records started intents instead of running them, so each step is read from the application's
 * shadow.
 */
package com.lanralix.android.chinese.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.lanralix.android.chinese.learn.app.LearnApplication;
import com.lanralix.android.chinese.learn.launch.LaunchActivity;
import com.lanralix.android.chinese.learn.main.MainActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void returnAfterThirtySecondsStartsLaunchWhichOnlyFinishes() throws Exception {
        LearnApplication app = (LearnApplication) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // A return right after leaving stays under the threshold, so no activity may be started.
        home.pause().stop().restart();
        assertNull(shadowOf(app).getNextStartedActivity());

        home.stop();
        // 31 s in the background, without waiting them out
        Field lastTime = LearnApplication.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        // Reflection writes the private field directly; 31 000 ms back is just past the thirty
        // seconds in the test name.
        lastTime.setLong(app, System.currentTimeMillis() - 31_000);
        home.restart();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(launch.getBooleanExtra("is_from_background", false));

        // Built from the recorded intent, so it carries the extra; with the extra set, onCreate
        // skips MainActivity and only finishes.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
