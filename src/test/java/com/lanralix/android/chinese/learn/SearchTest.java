/*
 * Checks the search screen. Typed keywords filter the seed characters by character or pinyin, and
 * an empty keyword or no match empties the list. A tapped row opens writing, and each opening
 * updates the search_event_count preference. Results arrive asynchronously, so type() waits on the
 * adapter's row count before reading rows.
 */
package com.lanralix.android.chinese.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.lanralix.android.chinese.learn.search.SearchActivity;
import com.lanralix.android.chinese.learn.utils.SharedPreferenceUtil;
import com.lanralix.android.chinese.learn.writing.SimulateActivity;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity search;
    private RecyclerView list;

    /**
     * Each call builds a fresh activity and points search and list at it, so the helpers below
     * read the newest screen.
     */
    private void open() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = search.findViewById(R.id.search_recycler_view);
    }

    /**
     * rows must equal the expected match count, or waitFor fails after five seconds; the returned
     * texts are the characters shown.
     */
    private List<String> type(String keyword, int rows) {
        ((EditText) search.findViewById(R.id.search_keyword_view)).setText(keyword);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return Screens.texts(list, R.id.item_main_word_view);
    }

    @Test
    public void typingListsCharacterAndPinyinMatchesAndClearingEmpties() {
        open();
        // "n" matches through pinyin: tiān, rén, nǐ, chūn, fēng and niǎo each hold an n, while dì,
        // wǒ and tā do not.
        assertEquals(Arrays.asList("天", "人", "你", "春", "风", "鸟"), type("n", 6));
        assertEquals(Arrays.asList("tiān", "rén", "nǐ", "chūn", "fēng", "niǎo"), Screens.texts(list, R.id.item_main_pinyin_view));

        assertEquals(Collections.singletonList("花"), type("花", 1)); // within 500 ms of "n"
        // An empty keyword lists nothing rather than every character.
        assertEquals(Collections.emptyList(), type("", 0));
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        open();
        type("花", 1);
        ((EditText) search.findViewById(R.id.search_keyword_view)).setText("xyz");
        // The text set above replaces a real hit, so the empty view must take over from a filled
        // list and not just the starting state.
        View empty = search.findViewById(R.id.search_empty_view);
        Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void tappingARowOpensWritingAndClosesSearch() {
        open();
        // Pinyin with its tone mark matches exactly one row, 鸟.
        type("niǎo", 1);
        Screens.tap(list.getChildAt(0));
        Intent writing = shadowOf(search).getNextStartedActivity();
        assertEquals(SimulateActivity.class.getName(), writing.getComponent().getClassName());
        assertEquals("鸟", writing.getStringExtra(SimulateActivity.WORD));
        // The seed id travels with the character; 0 would appear only if the extra were missing.
        assertEquals(10L, writing.getLongExtra(SimulateActivity.ID, 0));
        assertTrue(search.isFinishing());
    }

    @Test
    public void buttonClosesSearch() {
        open();
        Screens.tap(search.findViewById(R.id.search_button_view));
        assertTrue(search.isFinishing());
    }

    @Test
    public void everyThirdOpeningResetsTheCounterAndAsksForAnAd() {
        // Starting from a stored 0, the four openings leave 2, 3, 1 and 2, so the third opening
        // resets the counter. The ad it asks for fails at once, as InterstitialAd.load here always
        // does, so only the counter is checked.
        SharedPreferenceUtil.INSTANCE.put("search_event_count", 0);
        int[] stored = new int[4];
        for (int i = 0; i < 4; i++) {
            open();
            stored[i] = SharedPreferenceUtil.INSTANCE.getInt("search_event_count");
        }
        assertEquals("[2, 3, 1, 2]", Arrays.toString(stored));
    }
}
