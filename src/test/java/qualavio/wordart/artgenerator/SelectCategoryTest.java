/*
 * Robolectric tests for the category picker, a tab layout over a two-page ViewPager. The first
 * page lists built-in categories and the second lists word lists saved in shared preferences. The
 * list helper switches pages and forces a fixed-size layout on the page's RecyclerView so that
 * rows have view holders to inspect. Tapping a row must start WordInsertActivity with extras
 * naming the source tab, position and name, and finish the picker; another test checks the
 * category asset against the icon each row shows.
 */
package qualavio.wordart.artgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import qualavio.wordart.artgenerator.activities.SelectCategoryActivity;
import qualavio.wordart.artgenerator.activities.WordInsertActivity;
import qualavio.wordart.artgenerator.activities.WordInsertAddActivity;
import qualavio.wordart.artgenerator.adapters.MyPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryTest {

    private SelectCategoryActivity open() {
        SelectCategoryActivity activity = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The RecyclerView of the fragment on the given page of the ViewPager. */
    private RecyclerView list(SelectCategoryActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Passing false switches pages without smooth scrolling, and the idle lets the fragment
        // create its view.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = ((MyPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView recycler = root.findViewById(R.id.text_recycler);
        // Exact measure and layout at 480 by 4000 pixels bind rows without depending on the
        // window's size; rows beyond that height still need scrolling, as assetOrderMatchesIcons
        // does.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        return recycler;
    }

    private void assertWordInsert(Activity activity, String from, int position, String name) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordInsertActivity.class.getName(), next.getComponent().getClassName());
        // The word screen is told which activity to return to and which tab, position and name the
        // row came from.
        assertEquals(SelectCategoryActivity.class.getName(), next.getStringExtra("from_activity_back"));
        assertEquals(from, next.getStringExtra("From"));
        assertEquals(position, next.getIntExtra("Category_Position", -1));
        assertEquals(name, next.getStringExtra("Category_Name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoriesTabListsAllWithIconsAndOpensWords() {
        SelectCategoryActivity activity = open();
        RecyclerView recycler = list(activity, 0);
        // The categories tab shows 51 rows, one per asset entry.
        assertEquals(51, recycler.getAdapter().getItemCount());
        View row = recycler.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Birthday", ((TextView) row.findViewById(R.id.name)).getText().toString());
        ImageView icon = row.findViewById(R.id.category_icon);
        // getCreatedFromResId reports which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_birthday, shadowOf(icon.getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.line_name).performClick();
        assertWordInsert(activity, "Category", 4, "Birthday");
    }

    /** Every asset entry's name fits the icon at its index, and holds 8 to 15 words. */
    @Test
    public void assetOrderMatchesIcons() throws Exception {
        SelectCategoryActivity activity = open();
        RecyclerView recycler = list(activity, 0);
        // The JSON read with index 0 must hold the same entries, in the same order, as the first
        // tab's rows.
        JSONArray json = new JSONArray(Utils.loadJSONFromAsset(activity, 0));
        assertEquals(51, json.length());
        for (int i = 0; i < json.length(); i++) {
            String name = json.getJSONObject(i).getString("category");
            int words = json.getJSONObject(i).getJSONArray("array").length();
            assertTrue(name, words >= 8 && words <= 15);
            // Scrolling to row i and laying out again binds its view holder even when the row lies
            // beyond the 4000-pixel height.
            recycler.scrollToPosition(i);
            recycler.layout(0, 0, 480, 4000);
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
            int resId = shadowOf(((ImageView) row.findViewById(R.id.category_icon)).getDrawable()).getCreatedFromResId();
            // Resource entry names spelled helth and weeding are rewritten before the comparison,
            // so they match category names spelled health and wedding.
            String icon = activity.getResources().getResourceEntryName(resId)
                    .replace("helth", "health").replace("weeding", "wedding");
            // Category names map to icon names by lower-casing and replacing spaces with
            // underscores, so Birthday expects ic_birthday.
            assertEquals(icon, "ic_" + name.toLowerCase().replace(' ', '_'));
        }
    }

    @Test
    public void savedTabListsSavedNamesAndOpensWords() {
        // Stored the way WordInsertActivity.saveMap stores it: the map as the only set element.
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        map.put("Trip", new ArrayList<>(Arrays.asList("sea", "sun")));
        ArrayList<Object> set = new ArrayList<>();
        set.add(map);
        // The saved tab reads the MySavedTagsList string set from the MyPreference file, so the
        // entry is committed before the activity opens.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", 0);
        prefs.edit().putStringSet("MySavedTagsList", new HashSet(set)).commit();

        SelectCategoryActivity activity = open();
        RecyclerView recycler = list(activity, 1);
        // The empty view is a sibling of the list in the same parent, and exactly one of the two
        // is visible.
        View empty = ((View) recycler.getParent()).findViewById(R.id.line_empty);
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        // One saved name gives one row, at position 0.
        assertEquals(1, recycler.getAdapter().getItemCount());
        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Trip", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.line_name).performClick();
        assertWordInsert(activity, "Saved", 0, "Trip");
    }

    @Test
    public void recreatedScreenStillListsCategories() {
        org.robolectric.android.controller.ActivityController<SelectCategoryActivity> controller =
                Robolectric.buildActivity(SelectCategoryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity, and the new instance from controller.get
        // must still fill the categories page.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(51, list(controller.get(), 0).getAdapter().getItemCount());
    }

    @Test
    public void savedTabShowsEmptyViewWithoutSavedLists() {
        SelectCategoryActivity activity = open();
        RecyclerView recycler = list(activity, 1);
        View empty = ((View) recycler.getParent()).findViewById(R.id.line_empty);
        assertEquals(View.GONE, recycler.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void buttonOpensWordInsertAdd() {
        SelectCategoryActivity activity = open();
        activity.findViewById(R.id.btn_write_own_words).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordInsertAddActivity.class.getName(), next.getComponent().getClassName());
        // Opening the own-words screen also finishes the picker.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchPagesAndBackFinishes() {
        SelectCategoryActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getTabCount());
        // Selecting the second tab moves the pager to page 1, and back then finishes the picker.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
