/*
 * Drives the learning screens through Robolectric: the home list opens a grade, the grade grid
 * opens the writing page, and the page's bridge object marks a character done. Grades and
 * characters come from the app's seed data, which is loaded off the main thread. Each list is
 * therefore read only after Screens.waitFor sees the expected row count. Taps go through
 * Screens.tap, so the app's 500 ms click guard lets them pass.
 */
package com.lanralix.android.chinese.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lanralix.android.chinese.learn.app.ObjectBox;
import com.lanralix.android.chinese.learn.entity.ChineseEntity;
import com.lanralix.android.chinese.learn.main.MainActivity;
import com.lanralix.android.chinese.learn.main.WordActivity;
import com.lanralix.android.chinese.learn.search.SearchActivity;
import com.lanralix.android.chinese.learn.setting.SettingActivity;
import com.lanralix.android.chinese.learn.writing.JSInterface;
import com.lanralix.android.chinese.learn.writing.SimulateActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LearningFlowTest {

    /**
     * Grade grids fill asynchronously; rows is the character count of the grade, 6 for 一年级上册 and 4
     * for 一年级下册 in the seed data.
     */
    private static RecyclerView grid(WordActivity activity, int rows) {
        RecyclerView grid = activity.findViewById(R.id.word_recycler_view);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == rows);
        return grid;
    }

    @Test
    public void homeOpensGradeSettingsAndSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_word_recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Lays the list out so getChildAt returns row views; the texts themselves are not checked
        // here.
        Screens.texts(list, R.id.item_main_word_view);

        // Row 1 is 一年级下册, the grade the extra below must carry.
        Screens.tap(list.getChildAt(1));
        list.getChildAt(0).performClick(); // within 500 ms: FastClickUtil drops it
        Intent grade = shadowOf(main).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), grade.getComponent().getClassName());
        assertEquals("一年级下册", grade.getStringExtra(WordActivity.GRADE));
        // Only the tap got through, so exactly one intent was recorded.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Each tap first sleeps 501 ms, so both of these count even though they follow the clicks
        // above.
        Screens.tap(main.findViewById(R.id.main_menu_view));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(main.findViewById(R.id.main_search_view));
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gradeShowsItsCharactersFiveToARowAndBackCloses() {
        Intent intent = new Intent().putExtra(WordActivity.GRADE, "一年级上册");
        WordActivity words = Robolectric.buildActivity(WordActivity.class, intent).setup().get();
        RecyclerView grid = grid(words, 6);

        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("天", "地", "人", "你", "我", "他"), Screens.texts(grid, R.id.item_main_word_view));
        assertEquals(Arrays.asList("tiān", "dì", "rén", "nǐ", "wǒ", "tā"), Screens.texts(grid, R.id.item_main_pinyin_view));
        // The first character has not been written, so its done mark is INVISIBLE.
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.item_main_has_done).getVisibility());

        Screens.tap(words.findViewById(R.id.word_back_view));
        assertTrue(words.isFinishing());
    }

    @Test
    public void writingACharacterMarksItDoneInTheStoreAndTheGrid() {
        Intent intent = new Intent().putExtra(WordActivity.GRADE, "一年级下册");
        WordActivity words = Robolectric.buildActivity(WordActivity.class, intent).setup().get();
        RecyclerView grid = grid(words, 4);
        Screens.texts(grid, R.id.item_main_word_view);
        // Row 2 of 一年级下册 is 花, so the writing screen it opens must carry that character.
        Screens.tap(grid.getChildAt(2));
        Intent writing = shadowOf(words).getNextStartedActivity();
        assertEquals(SimulateActivity.class.getName(), writing.getComponent().getClassName());

        SimulateActivity simulate = Robolectric.buildActivity(SimulateActivity.class, writing).setup().get();
        assertEquals("花", ((TextView) simulate.findViewById(R.id.writing_title_view)).getText().toString());
        WebView webView = simulate.findViewById(R.id.main_web_view);
        ShadowWebView page = shadowOf(webView);
        assertEquals("file:///android_asset/static/html/simulate.html", page.getLastLoadedUrl());
        // At 60 no script runs yet. Only 100 triggers startWriting, with the character passed as a
        // quoted JS string.
        page.getWebChromeClient().onProgressChanged(webView, 60);
        assertNull(page.getLastEvaluatedJavascript());
        page.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals("startWriting(\"花\")", page.getLastEvaluatedJavascript());

        ((JSInterface) page.getJavascriptInterface("JsInterface")).showComplete();
        // showComplete, called above directly on the object the page registered as JsInterface,
        // shows the done mark at once.
        assertEquals(View.VISIBLE, simulate.findViewById(R.id.has_done_view).getVisibility());
        // The store write happens off the main thread; id 9 is the entity this test expects behind
        // the tapped character.
        Screens.waitFor(() -> ObjectBox.INSTANCE.getBoxStore().boxFor(ChineseEntity.class).get(9).isExercise());
        Screens.waitFor(() -> {
            // Laying the grid out again on every pass applies any pending adapter update before
            // the mark is checked.
            Screens.texts(grid, R.id.item_main_word_view);
            return grid.getChildAt(2).findViewById(R.id.item_main_has_done).getVisibility() == View.VISIBLE;
        });
        // Only the written character changes; its neighbour keeps the hidden mark.
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.item_main_has_done).getVisibility());
    }

    @Test
    public void pageHomeButtonOpensHome() {
        // The intent is recorded on the application rather than on an activity. Starting from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK, which the last assert checks.
        new JSInterface().startWriting();
        Application app = RuntimeEnvironment.getApplication();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
