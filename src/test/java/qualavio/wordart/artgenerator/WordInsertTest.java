/*
 * Tests the word list screen for category and saved lists. Chips show the words, typed words go in
 * front, single chips can be deleted and the whole list cleared. Save continues at once with an
 * unchanged list, asks for a name for a changed category list, or asks to overwrite a changed
 * saved list, then opens WordImageActivity. The static helpers read chip texts from tag_group,
 * type and add words, click menu items and fill the bottom sheet; WordInsertAddTest reuses them.
 * saved() reads the stored lists back from MyPreference to check what was written.
 */
package qualavio.wordart.artgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import qualavio.wordart.artgenerator.activities.SelectCategoryActivity;
import qualavio.wordart.artgenerator.activities.WordImageActivity;
import qualavio.wordart.artgenerator.activities.WordInsertActivity;

@RunWith(RobolectricTestRunner.class)
public class WordInsertTest {

    /**
     * The Birthday category's words in the order shown; the tests open it at category position 4.
     */
    static final List<String> BIRTHDAY = Arrays.asList("cake", "candles", "balloons", "party", "gifts",
            "celebrate", "wishes", "friends", "surprise", "happy", "birthday");

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The chip texts, in the order shown. */
    static List<String> chips(Activity activity) {
        ViewGroup group = activity.findViewById(R.id.tag_group);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each chip is a ViewGroup whose first child shows the word and whose second child is
            // the delete mark.
            out.add(((TextView) ((ViewGroup) group.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return out;
    }

    /** Taps the delete mark of the chip showing that word. */
    static void deleteChip(Activity activity, String word) {
        ViewGroup group = activity.findViewById(R.id.tag_group);
        ((ViewGroup) group.getChildAt(chips(activity).indexOf(word))).getChildAt(1).performClick();
    }

    static void typeAndAdd(Activity activity, int field, String word) {
        ((EditText) activity.findViewById(field)).setText(word);
        activity.findViewById(R.id.add_tag).performClick();
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        // Runs work posted by the menu click that is due now.
        idle(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the sheet's name field and taps its OK, then waits out the 500 ms delay. */
    static void sheetOk(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.sheet_edit)).setText(name);
        activity.findViewById(R.id.sheet_ok).performClick();
        idle(600);
    }

    @SuppressWarnings("unchecked")
    static List<String> saved(String name) {
        // Takes the first element of the MySavedTagsList set as a map from list name to words;
        // without that key getStringSet returns null and the call fails.
        Object map = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", 0)
                .getStringSet("MySavedTagsList", null).toArray()[0];
        return ((HashMap<String, ArrayList<String>>) map).get(name);
    }

    static void assertWordImage(Activity activity, String name, String from, int position) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra("Category_Name_Last"));
        assertEquals(from, next.getStringExtra("From_Last"));
        assertEquals(position, next.getIntExtra("Category_Position_Last", -1));
        // Opening the art must also finish this screen.
        assertTrue(activity.isFinishing());
    }

    /** Opens the screen with the intent SelectCategoryActivity sends for that list. */
    private WordInsertActivity open(String title, int position, String from) {
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        // Calls the selector's navigation method directly, then builds the screen from the intent
        // it started.
        select.goToWordInsertActivity(title, position, from);
        return open(shadowOf(select).getNextStartedActivity());
    }

    private WordInsertActivity open(Intent intent) {
        WordInsertActivity activity = Robolectric.buildActivity(WordInsertActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    @Test
    public void categoryWordsTypedFirstDeleteAndClear() {
        WordInsertActivity activity = open("Birthday", 4, "Category");
        assertEquals(BIRTHDAY, chips(activity));

        // " sky " must appear trimmed as sky; moon goes in through the keyboard's done action, and
        // both end up in front of cake.
        typeAndAdd(activity, R.id.edt_words, " sky ");
        ((EditText) activity.findViewById(R.id.edt_words)).setText("moon");
        ((EditText) activity.findViewById(R.id.edt_words)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Arrays.asList("moon", "sky", "cake"), chips(activity).subList(0, 3));
        typeAndAdd(activity, R.id.edt_words, "   ");
        assertEquals("Please enter a word", ShadowToast.getTextOfLatestToast());
        // 11 Birthday words plus sky and moon make 13; the blank word was rejected.
        assertEquals(13, chips(activity).size());

        deleteChip(activity, "party");
        assertEquals(12, chips(activity).size());
        assertTrue(!chips(activity).contains("party"));

        menu(activity, R.id.action_clear);
        assertEquals("Clear data", text(activity, R.id.sheet_title));
        activity.findViewById(R.id.sheet_ok).performClick();
        assertTrue(chips(activity).isEmpty());
        menu(activity, R.id.action_clear);
        activity.findViewById(R.id.sheet_ok).performClick();
        // Clearing an empty list only shows a toast.
        assertEquals("The list is already empty", ShadowToast.getTextOfLatestToast());
    }

    /** Deleting a chip after typing a word must drop that word from the list that is saved. */
    @Test
    public void deletingAfterTypingSavesTheShownList() {
        WordInsertActivity activity = open("Birthday", 4, "Category");
        typeAndAdd(activity, R.id.edt_words, "sky");
        deleteChip(activity, "cake");
        typeAndAdd(activity, R.id.edt_words, "moon");
        menu(activity, R.id.action_save);
        sheetOk(activity, "mine");
        List<String> expected = new ArrayList<>(Arrays.asList("moon", "sky"));
        expected.addAll(BIRTHDAY.subList(1, BIRTHDAY.size()));
        // Shown and saved lists must match: moon, sky, then Birthday without cake.
        assertEquals(expected, chips(activity));
        assertEquals(expected, saved("mine"));
    }

    /** One word replaced by another keeps the count; the edit must still be saved and drawn. */
    @Test
    public void replacedWordWithTheSameCountIsSaved() {
        WordInsertActivity activity = open("Birthday", 4, "Category");
        typeAndAdd(activity, R.id.edt_words, "violin");
        deleteChip(activity, "party");
        // One word added and one removed leaves 11 words, yet the save must still ask for a name.
        assertEquals(BIRTHDAY.size(), chips(activity).size());
        menu(activity, R.id.action_save);
        sheetOk(activity, "Band");
        assertEquals(chips(activity), saved("Band"));
        assertTrue(saved("Band").contains("violin") && !saved("Band").contains("party"));
        // Saved under its new name, the art opens as Saved with the original position 4.
        assertWordImage(activity, "Band", "Saved", 4);
    }

    @Test
    public void saveUnchangedOrByNameOrWithoutSaving() {
        WordInsertActivity activity = open("Birthday", 4, "Category");
        // An unchanged category list saves nothing and continues as Category.
        menu(activity, R.id.action_save);
        assertWordImage(activity, "Birthday", "Category", 4);

        activity = open("Birthday", 4, "Category");
        typeAndAdd(activity, R.id.edt_words, "sky");
        menu(activity, R.id.action_save);
        assertEquals("Enter a name for this word list", text(activity, R.id.sheet_msg));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sheet_edit).getVisibility());
        // A blank name is refused with a toast and nothing opens.
        sheetOk(activity, "  ");
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // "Do not save" after an empty name still continues with the category, unsaved.
        activity.findViewById(R.id.sheet_cancel).performClick();
        idle(600);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog opens the art with the unsaved category.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertWordImage(activity, "Birthday", "Category", 4);

        activity = open("Birthday", 4, "Category");
        typeAndAdd(activity, R.id.edt_words, "sky");
        menu(activity, R.id.action_save);
        sheetOk(activity, "Trip");
        // The typed word leads the stored list.
        assertEquals("sky", saved("Trip").get(0));
        assertWordImage(activity, "Trip", "Saved", 4);
    }

    @Test
    public void savedListAsksToSaveOverItAndBackGoesToCategories() {
        WordInsertActivity activity = open("Birthday", 4, "Category");
        typeAndAdd(activity, R.id.edt_words, "sky");
        menu(activity, R.id.action_save);
        sheetOk(activity, "Trip");

        // Reopens Trip from the saved lists at position 0; its chips must match what was stored.
        activity = open("Trip", 0, "Saved");
        assertEquals(saved("Trip"), chips(activity));
        deleteChip(activity, "cake");
        menu(activity, R.id.action_save);
        assertEquals("Do you want to save the changes to this word list?", text(activity, R.id.sheet_msg));
        // A changed saved list asks to overwrite, with no name field.
        assertEquals(View.GONE, activity.findViewById(R.id.sheet_edit).getVisibility());
        activity.findViewById(R.id.sheet_ok).performClick();
        idle(600);
        assertEquals(chips(activity), saved("Trip"));
        assertTrue(!saved("Trip").contains("cake"));
        assertWordImage(activity, "Trip", "Saved", 0);

        activity = open("Trip", 0, "Saved");
        // Back from a saved list opens the category picker.
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCategoryActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The intent of WordImageActivity's add menu. */
    @Test
    public void fromWordImageEditsItsListAndReturns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordInsertActivity.class);
        intent.putExtra("from_activity_back", WordImageActivity.class.getName());
        intent.putExtra("category_position_back", 4);
        intent.putExtra("from_back", "Category");
        intent.putExtra("category_name_back", "Birthday");
        WordInsertActivity activity = open(intent);
        // An unchanged category list from the editor returns straight to it.
        assertEquals(BIRTHDAY, chips(activity));
        menu(activity, R.id.action_save);
        assertWordImage(activity, "Birthday", "Category", 4);

        activity = open(intent);
        typeAndAdd(activity, R.id.edt_words, "sky");
        menu(activity, R.id.action_save);
        sheetOk(activity, "Party");
        assertEquals("sky", saved("Party").get(0));
        assertWordImage(activity, "Party", "Saved", 4);

        // Pointing the return extras at the saved Party list reopens it with its stored words.
        intent.putExtra("from_back", "Saved");
        intent.putExtra("category_name_back", "Party");
        activity = open(intent);
        assertEquals(saved("Party"), chips(activity));
    }
}
