/*
 * Runs a cold start. LaunchActivity without the background extra finishes and hands off to
 * MainActivity, whose list then shows both seed grades with their character counts.
 */
package com.lanralix.android.chinese.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.lanralix.android.chinese.learn.launch.LaunchActivity;
import com.lanralix.android.chinese.learn.main.MainActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchOpensHomeWithTheSeedGrades() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(launch.isFinishing());
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is replayed to build MainActivity, because Robolectric only records
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.main_word_recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> rows = Screens.texts(list, R.id.item_main_word_view);
        System.out.println("Home screen shows: " + rows);
        // The counts in brackets match the grade sizes: 6 characters in 上册 and 4 in 下册.
        assertEquals(Arrays.asList("一年级上册(6)", "一年级下册(4)"), rows);
    }
}
