/*
 * Checks the rating prompt that MainActivity raises from the start_count and is_rating
 * preferences: no dialog on the first four launches from zero, a dialog on the fifth, and how its
 * two buttons change the stored values. The XPopup stub builds a plain AlertDialog, which is why
 * ShadowAlertDialog can find the prompt and press its buttons.
 */
package com.lanralix.android.chinese.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.lanralix.android.chinese.learn.main.MainActivity;
import com.lanralix.android.chinese.learn.utils.SharedPreferenceUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    /**
     * One shared preference helper; each test writes the keys it relies on before launching, so
     * results don't rest on what ran before.
     */
    private static final SharedPreferenceUtil PREFS = SharedPreferenceUtil.INSTANCE;

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void fifthLaunchPromptsAndSupportOpensTheStoreForGood() {
        PREFS.put("start_count", 0);
        for (int i = 1; i <= 4; i++) {
            launch();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        MainActivity fifth = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(6, PREFS.getInt("start_count"));

        // Confirm opens the store listing and records is_rating.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitFor runs the main looper, so work the click posted completes before the intent is
        // read.
        Screens.waitFor(() -> !dialog.isShowing());
        Intent store = shadowOf(fifth).getNextStartedActivity();
        // The listing is opened by web URL but bound to the Play Store app through its package, as
        // the next assert checks.
        assertEquals("https://play.google.com/store/apps/details?id=com.lanralix.android.chinese.learn", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(PREFS.getBoolean("is_rating"));

        // With is_rating set, even a count of 5, the value that prompts in the other test, gives
        // no dialog and stays 5, so counting has stopped.
        PREFS.put("start_count", 5);
        // Clears the dialog recorded above, so the null check sees only what the next launch
        // shows.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(5, PREFS.getInt("start_count"));
    }

    @Test
    public void cancelKeepsTheSixLaunchCycle() {
        PREFS.put("start_count", 5);
        PREFS.put("is_rating", false);
        launch();
        // Cancel leaves is_rating false, so counting goes on: the next launches store 0 and then
        // 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(PREFS.getBoolean("is_rating"));
        launch();
        assertEquals(0, PREFS.getInt("start_count"));
        launch();
        assertEquals(2, PREFS.getInt("start_count"));
    }
}
