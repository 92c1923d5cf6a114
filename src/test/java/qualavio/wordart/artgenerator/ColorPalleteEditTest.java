/*
 * Robolectric tests for the palette editor activity, driven through the static palette state in
 * Utils. A @Before step installs two six-colour palettes and selects an entry. Each test then
 * opens ColorPalleteEdit with a position extra, taps rows or touches the colour picker, and checks
 * both the views and the Utils lists that the editor writes into. The last test pairs the editor
 * with WordImageActivity to show that an edited background reaches the drawn art after returning.
 */
package qualavio.wordart.artgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import qualavio.wordart.artgenerator.activities.ColorPalleteEdit;
import qualavio.wordart.artgenerator.activities.WordImageActivity;
import qualavio.wordart.artgenerator.wordview.WordColor;

/** Issue 8: the palette editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPalleteEditTest {
    /**
     * Six colours per palette: the editor lists the first five as numbered entries and treats the
     * sixth as the background, as the tests assert.
     */
    static final int[] COLORS = {0xFF111111, 0xFF222222, 0xFF333333, 0xFF444444, 0xFF555555, 0xFFABCDEF};

    @Before
    public void palettes() {
        new WordImageTest().reset();
        Utils.palleteList = new ArrayList<>();
        // Palette p adds p to every colour, so palette 1 differs from palette 0 by one in the
        // lowest byte, for example 0xFF111111 becomes 0xFF111112, which lets assertions tell the
        // two apart.
        for (int p = 0; p < 2; p++) {
            ArrayList<WordColor> palette = new ArrayList<>();
            for (int c : COLORS) palette.add(new WordColor(c + p));
            Utils.palleteList.add(palette);
        }
        // Selects palette 1, position 1 and colour entry 2, which the first test expects to find
        // marked and loaded into the picker when the editor opens.
        Utils.selectedPalleteID = 1;
        Utils.selectedPos = 1;
        Utils.selectedColorID = 2;
    }

    static ColorPalleteEdit open(Intent intent) {
        return Robolectric.buildActivity(ColorPalleteEdit.class, intent).setup().get();
    }

    static View entry(ColorPalleteEdit e, int position) {
        return WordImageTest.item((RecyclerView) e.findViewById(R.id.edit_rv_pallete), position);
    }

    static boolean marked(ColorPalleteEdit e, int position) {
        return entry(e, position).findViewById(R.id.img_edit_color_selected).getVisibility() == View.VISIBLE;
    }

    /**
     * Assumes the view's background is a plain ColorDrawable; any other drawable makes the cast
     * fail.
     */
    static int shown(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /** Touches the picker at a fraction of its size; returns the colour picked. */
    static int pick(ColorPalleteEdit e, float fx, float fy) {
        ColorPickerView picker = e.findViewById(R.id.color_picker_view);
        // The touch point scales with the picker's laid-out size, so fractions from 0 to 1 stay
        // inside it.
        float x = picker.getWidth() * fx, y = picker.getHeight() * fy;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs any work the touch posted before the picker's selected
        // colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        return picker.getSelectedColor();
    }

    @Test
    public void showsThePaletteWithLabelsAndBackgroundAndPickerAtTheSelectedEntry() {
        ColorPalleteEdit e = open(new Intent().putExtra("position", 1));
        // Five rows, not six: the background colour has its own row outside the list.
        assertEquals(5, ((RecyclerView) e.findViewById(R.id.edit_rv_pallete)).getAdapter().getItemCount());
        assertEquals("Color 1", ((TextView) entry(e, 0).findViewById(R.id.txt_edit_color)).getText().toString());
        assertEquals(COLORS[4] + 1, shown(entry(e, 4).findViewById(R.id.img_edit_color)));
        assertEquals(COLORS[5] + 1, shown(e.findViewById(R.id.back_color_pallete)));
        assertTrue(marked(e, 2));
        assertEquals(COLORS[2] + 1, e.colorPickerView.getSelectedColor());
    }

    @Test
    public void tappingAnEntryLoadsItAndPickingReplacesIt() {
        ColorPalleteEdit e = open(new Intent().putExtra("position", 1));
        entry(e, 3).performClick();
        assertEquals(3, Utils.selectedColorID);
        assertTrue(marked(e, 3));
        assertFalse(marked(e, 2));
        assertEquals(COLORS[3] + 1, e.colorPickerView.getSelectedColor());

        int picked = pick(e, 0.34f, 0.5f);
        // A touch at 0.34 across the field must yield a different colour, otherwise the
        // replacement could not be observed.
        assertNotEquals(COLORS[3] + 1, picked);
        assertEquals(picked, Utils.palleteList.get(1).get(3).getColor());
        assertEquals(picked, shown(entry(e, 3).findViewById(R.id.img_edit_color)));
        // Only entry 3 of palette 1 changes; the background entry and palette 0 keep their values.
        assertEquals(COLORS[5] + 1, Utils.palleteList.get(1).get(5).getColor());
        assertEquals(COLORS[3], Utils.palleteList.get(0).get(3).getColor());
    }

    @Test
    public void backgroundRowSelectsAndPickingRepaintsTheBackground() {
        ColorPalleteEdit e = open(new Intent().putExtra("position", 1));
        e.findViewById(R.id.background_color_pallete).performClick();
        assertEquals(View.VISIBLE, e.findViewById(R.id.back_color_pallete_selected).getVisibility());
        assertFalse(marked(e, 2));
        assertEquals(COLORS[5] + 1, e.colorPickerView.getSelectedColor());

        int picked = pick(e, 0.6f, 0.8f);
        assertEquals(picked, Utils.palleteList.get(1).get(5).getColor());
        assertEquals(picked, shown(e.findViewById(R.id.back_color_pallete)));
        // Picking while the background row is selected writes index 5 and leaves the previously
        // selected entry 2 as it was.
        assertEquals(COLORS[2] + 1, Utils.palleteList.get(1).get(2).getColor());

        entry(e, 1).performClick();
        assertEquals(View.GONE, e.findViewById(R.id.back_color_pallete_selected).getVisibility());
    }

    @Test
    public void backReturnsToTheEditorWhichRedrawsWithTheEditedPalette() {
        Utils.selectedPalleteID = 0;
        Utils.selectedPos = 0;
        ActivityController<WordImageActivity> c = Robolectric.buildActivity(WordImageActivity.class, WordImageTest.intent()).setup();
        WordImageActivity a = c.get();
        assertEquals(0xFF000000, WordImageTest.art(a).getPixel(2, 2));
        a.findViewById(R.id.ll_img_bg_color).performClick();
        WordImageTest.item((RecyclerView) a.findViewById(R.id.color_pallete), 0).findViewById(R.id.edit_color).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        // The word editor is paused and stopped as it would be behind the palette editor, so
        // restarting it later runs its resume path.
        c.pause().stop();

        ColorPalleteEdit e = open(edit);
        e.findViewById(R.id.background_color_pallete).performClick();
        // Because the background row is selected, this pick goes to palette 0's background entry.
        assertEquals(0xFFFFFFFF, pick(e, 0f, 0f)); // the white top of the colour field
        e.onBackPressed();
        assertTrue(e.isFinishing());

        // Restarting and resuming the stopped editor must redraw from the edited Utils palette,
        // turning the corner pixel from black to white.
        c.restart().start().resume();
        assertEquals(0xFFFFFFFF, WordImageTest.redrawn(a).getPixel(2, 2));
    }
}
