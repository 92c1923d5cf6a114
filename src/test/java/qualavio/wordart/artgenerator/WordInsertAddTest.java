/*
 * Drives the own-words screen reached from the category picker's write-own-words button. Picking a
 * category in the autocomplete field loads its words as chips, and a second pick asks before
 * replacing them. Typed words go in front, clear empties the list, and save asks for a name,
 * stores the list and opens the art. The chip and sheet helpers come from WordInsertTest.
 * waitFor() polls because suggestions and loaded words arrive only after real-time work.
 */
package qualavio.wordart.artgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qualavio.wordart.artgenerator.WordInsertTest.BIRTHDAY;
import static qualavio.wordart.artgenerator.WordInsertTest.chips;
import static qualavio.wordart.artgenerator.WordInsertTest.deleteChip;
import static qualavio.wordart.artgenerator.WordInsertTest.idle;
import static qualavio.wordart.artgenerator.WordInsertTest.menu;
import static qualavio.wordart.artgenerator.WordInsertTest.saved;
import static qualavio.wordart.artgenerator.WordInsertTest.typeAndAdd;

import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import qualavio.wordart.artgenerator.activities.SelectCategoryActivity;
import qualavio.wordart.artgenerator.activities.WordInsertAddActivity;

@RunWith(RobolectricTestRunner.class)
public class WordInsertAddTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a 10 ms real sleep plus 10 ms of looper time, about three seconds in
        // all, then asserts the condition.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Types a letter, then taps the suggestion with that name among those offered. */
    private static void choose(WordInsertAddActivity activity, String name) throws InterruptedException {
        final AutoCompleteTextView auto = activity.findViewById(R.id.autoCompleteTextView);
        auto.setText(name.substring(0, 1));
        // Filtering finishes later; the wait ends once the adapter holds fewer than 51 items.
        waitFor(() -> auto.getAdapter().getCount() < 51);
        ListAdapter adapter = auto.getAdapter();
        int position = 0;
        // If the name is not offered, the loop walks past the end and getItem throws.
        while (!name.equals(adapter.getItem(position))) {
            position++;
        }
        // Builds the suggestion's row view and clicks it; the 600 ms idle lets the pick take
        // effect.
        adapter.getView(position, null, new FrameLayout(activity)).performClick();
        idle(600);
    }

    @Test
    public void suggestionsLoadCategoriesTypedWordsClearAndSave() throws Exception {
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        select.findViewById(R.id.btn_write_own_words).performClick();
        final WordInsertAddActivity activity = Robolectric.buildActivity(WordInsertAddActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();

        choose(activity, "Birthday");
        waitFor(() -> chips(activity).size() == BIRTHDAY.size());
        assertEquals(BIRTHDAY, chips(activity));

        // Another category asks before replacing the words.
        choose(activity, "Food");
        // The chips stay the Birthday words until the Clear data sheet is confirmed.
        assertEquals(BIRTHDAY, chips(activity));
        assertEquals("Clear data", WordInsertTest.text(activity, R.id.sheet_title));
        activity.findViewById(R.id.sheet_ok).performClick();
        idle(600);
        // Entry 5 of the first JSON asset's array is read as the Food list the chips must match.
        JSONArray food = new JSONArray(Utils.loadJSONFromAsset(activity, 0)).getJSONObject(5).getJSONArray("array");
        waitFor(() -> chips(activity).size() == food.length());
        assertEquals(food.getString(0), chips(activity).get(0));

        typeAndAdd(activity, R.id.autoCompleteTextView, "sky");
        assertEquals("sky", chips(activity).get(0));

        menu(activity, R.id.action_clear);
        activity.findViewById(R.id.sheet_ok).performClick();
        assertTrue(chips(activity).isEmpty());
        menu(activity, R.id.action_save);
        // Saving an empty list only shows a toast.
        assertEquals("Please add some words first", ShadowToast.getTextOfLatestToast());

        // After a clear, a pick loads at once; typed words go first and a delete drops that word.
        choose(activity, "Birthday");
        waitFor(() -> chips(activity).size() == BIRTHDAY.size());
        typeAndAdd(activity, R.id.autoCompleteTextView, "sky");
        deleteChip(activity, "cake");
        typeAndAdd(activity, R.id.autoCompleteTextView, "moon");
        menu(activity, R.id.action_save);
        assertEquals("Enter a name for this word list", WordInsertTest.text(activity, R.id.sheet_msg));
        WordInsertTest.sheetOk(activity, "Own");
        // moon comes before sky because each typed word goes in front; cake, the first Birthday
        // word, is gone.
        List<String> expected = new ArrayList<>(Arrays.asList("moon", "sky"));
        expected.addAll(BIRTHDAY.subList(1, BIRTHDAY.size()));
        assertEquals(expected, saved("Own"));
        // The saved list opens the art as Saved, with category position 4.
        WordInsertTest.assertWordImage(activity, "Own", "Saved", 4);
    }
}
