/*
 * Timing helpers the Robolectric tests share. waitFor polls with the main looper drained, tap
 * spaces clicks past the app's click guard, and texts forces a layout so list rows exist to be
 * read.
 */
package com.lanralix.android.chinese.learn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waits for the app's IO coroutines, taps, and reads what a list shows. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds; coroutines on Dispatchers.IO finish meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        // A five-second deadline; on timeout fail throws, so the loop ends in a failed test
        // instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs every task posted to the main thread, including results a background coroutine
            // hands back.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 5 s");
            // A real sleep, since background threads run in real time and idling the looper does
            // not wait for them.
            sleep(10);
        }
    }

    /** Taps the view as a person would: FastClickUtil takes no tap within 500 ms of the last one. */
    public static void tap(View view) {
        // 501 ms is just past the 500 ms window, so the click is never dropped as a double tap.
        sleep(501);
        view.performClick();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure rather than an early return.
            throw new AssertionError(e);
        }
    }

    /** Lays the list out and returns the text of the view with the given id in each row shown. */
    public static List<String> texts(RecyclerView list, int id) {
        // RecyclerView creates row views only during layout, so an unmeasured list has no
        // children; the fixed 1080 by 1920 size decides how many rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        // Only attached children count, so rows that fall beyond the 1920 px height are missing
        // from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
