/*
 * Checks the settings screen: the version text, a banner view, close, and the share, feedback and
 * rate buttons. Each button is judged by the intent Robolectric records instead of starting it.
 * Share and feedback go through a chooser, which chosen() unwraps. @Before opens a fresh
 * SettingActivity for every test.
 */
package com.lanralix.android.chinese.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.lanralix.android.chinese.learn.setting.SettingActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private SettingActivity setting;

    @Before
    public void open() {
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private Intent chosen() {
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real intent in EXTRA_INTENT; the assert above fails first if some
        // other intent was started.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsVersionAndBannerPlaceAndCloses() {
        assertEquals("汉字学习 1.0.5 版本", ((TextView) setting.findViewById(R.id.setting_version_view)).getText().toString());
        // The AdView here is an empty FrameLayout, so this only checks that the banner slot holds
        // a view of that class.
        assertTrue(((FrameLayout) setting.findViewById(R.id.setting_ads_place_layout)).getChildAt(0) instanceof AdView);
        Screens.tap(setting.findViewById(R.id.setting_close_view));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void shareSendsPlainText() {
        Screens.tap(setting.findViewById(R.id.setting_share_friend_view));
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("汉字学习", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the text is pinned; more may follow it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("汉字学习，最好用的学写汉字的app!"));
    }

    @Test
    public void feedbackMailsTheDeviceDetailsOnlyWhenAnAppTakesIt() throws Exception {
        // No installed app handles the feedback intent yet, so the screen starts nothing, not even
        // a chooser.
        Screens.tap(setting.findViewById(R.id.setting_feed_back_view));
        assertNull(shadowOf(setting).getNextStartedActivity());

        // A made-up mail app known only to Robolectric's package manager. Its filter takes
        // ACTION_SEND with the type plain/text in the default category, which the feedback intent
        // must match to resolve.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("plain/text");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(setting.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(setting.getPackageManager()).addIntentFilterForActivity(mail, filter);
        // Tapped again after the app is added; the wait inside Screens.tap keeps the click guard
        // from dropping this tap.
        Screens.tap(setting.findViewById(R.id.setting_feed_back_view));
        Intent send = chosen();
        assertEquals("feedback@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("汉字学习 [V1.0.5] 反馈", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the email_content template filled with the model, the word Android, the app
        // version and the OS release, in that order.
        assertEquals(setting.getString(R.string.email_content, Build.MODEL, "Android", "1.0.5", Build.VERSION.RELEASE),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
    }

    @Test
    public void rateUsOpensTheMarketListing() {
        Screens.tap(setting.findViewById(R.id.setting_rate_us_view));
        Intent rate = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Unlike the rating prompt's web link, this one uses the market: scheme.
        assertEquals("market://details?id=com.example.android.chinese.learn", rate.getDataString());
    }
}
