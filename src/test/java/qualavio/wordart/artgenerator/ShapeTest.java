/*
 * Checks the shape feature under Robolectric with native graphics. It tests three things: the
 * thumbnail assets line up with the shape order, the picker grid highlights the current shape, and
 * picking or backing out flows back into the editor's redraw. Tests share static state through
 * Utils.shapeID and WordDrawer.DEF_COLOR, so the @Before and @After hooks put both back and one
 * test's choice cannot leak into the next. The helpers build the editor and wait for its drawing
 * by polling the progress view. They also drive the picker round trip: tap the shape option, build
 * ShapeActivity from the captured intent, tap a cell or press back, then hand the picker's result
 * to the editor.
 */
package qualavio.wordart.artgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import qualavio.wordart.artgenerator.activities.ShapeActivity;
import qualavio.wordart.artgenerator.activities.WordImageActivity;
import qualavio.wordart.artgenerator.util.PathWordsShapeBase;
import qualavio.wordart.artgenerator.wordview.SquareShape;
import qualavio.wordart.artgenerator.wordview.WordContent;
import qualavio.wordart.artgenerator.wordview.WordDrawer;
import qualavio.wordart.artgenerator.wordview.WordColor;
import qualavio.wordart.artgenerator.wordview.WordShapes;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeTest {

    @Before
    public void reset() {
        // Utils.shapeID is static and so outlives a single test in the same process; index 0 is
        // the square shape, as thumbnailsFollowTheShapeList asserts.
        Utils.shapeID = 0;
    }

    @After
    public void resetColor() {
        // job2 sets the outline colour from Utils.color; restoring black after each test keeps the
        // next test's outline checks on a known colour.
        WordDrawer.DEF_COLOR = Color.BLACK;
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms, running every posted task that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static ImageView cell(Activity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.shape_recycler_view);
        // findViewHolderForAdapterPosition returns null for a position not laid out, so only cells
        // placed in the grid after idling can be fetched.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgframe);
    }

    static int background(ImageView cell) {
        // Assumes the cell background is a GradientDrawable with a solid colour and reads the
        // highlight as that colour's default state.
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }

    static WordImageActivity editor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordImageActivity.class)
                .putExtra("From_Last", "Category").putExtra("Category_Position_Last", 0)
                .putExtra("Category_Name_Last", "Good Morning");
        // setup() takes the activity through create, start and resume; the drawing it kicks off
        // finishes later, so drawn() waits for it.
        WordImageActivity editor = Robolectric.buildActivity(WordImageActivity.class, intent).setup().get();
        drawn(editor);
        return editor;
    }

    /** Waits for the editor's drawing to finish and returns it. */
    static Bitmap drawn(WordImageActivity editor) throws Exception {
        // Polls at most 1200 times, each a 50 ms real sleep plus 50 ms of looper time, so about a
        // minute of real time in the worst case. The real sleep lets off-thread drawing progress
        // while idle() runs what it posts back. The drawing counts as done once the progress view
        // is INVISIBLE.
        for (int i = 0; i < 1200 && editor.wordView_Progress.getVisibility() != View.INVISIBLE; i++) {
            Thread.sleep(50);
            idle(50);
        }
        // Fails here if the loop ran out before the drawing finished.
        assertEquals(View.INVISIBLE, editor.wordView_Progress.getVisibility());
        return editor.wordContent.bitmap();
    }

    /** Opens the picker from the editor's shape option and hands its result back to the editor. */
    static ShadowActivity pick(WordImageActivity editor, Integer position) {
        // Tapping the shape option also shows the txt_shape label, which job3 expects hidden again
        // after a cancelled pick.
        editor.findViewById(R.id.ll_shape).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.txt_shape).getVisibility());
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // 123 is the request code the editor starts the picker with.
        assertEquals(123, started.requestCode);
        ShapeActivity picker = Robolectric.buildActivity(ShapeActivity.class, started.intent).setup().get();
        // Lets the picker lay out its grid so cell() can find view holders.
        idle(100);
        if (position == null)
            picker.onBackPressed();
        else
            cell(picker, position).performClick();
        ShadowActivity result = shadowOf(picker);
        assertTrue(picker.isFinishing());
        // Feeds the picker's result code and intent back to the editor as an activity result;
        // after a back press the code is RESULT_CANCELED.
        shadowOf(editor).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        return result;
    }

    @Test
    public void thumbnailsFollowTheShapeList() throws Exception {
        // Sorted case-insensitively so the i-th thumbnail lines up with shape index i; each name
        // must end in an underscore plus the shape's simple class name.
        ArrayList<String> thumbs = new ArrayList<>(Arrays.asList(RuntimeEnvironment.getApplication().getAssets().list("shapethumb")));
        thumbs.sort(String::compareToIgnoreCase);
        assertEquals(170, thumbs.size());
        for (int i = 0; i < thumbs.size(); i++) {
            Utils.shapeID = i;
            WordContent content = new WordContent();
            // Drops everything up to the last '.' or '$', so x.y.Outer$Name becomes Name.
            String name = content.getShape().replaceAll(".*[.$]", "");
            assertTrue(thumbs.get(i) + " at " + i, thumbs.get(i).endsWith("_" + name + ".png"));
            assertEquals(i == 0, content.shape() instanceof SquareShape);
            assertEquals(i > 0, content.shape() instanceof PathWordsShapeBase);
        }
        // The shape list holds three entries more than the 170 thumbnails, so indexes 170 to 172
        // have no thumbnail.
        assertEquals(173, WordShapes.getShapes().length);
    }

    @Test
    public void job1_gridShowsEveryThumbnailWithTheCurrentOneHighlighted() {
        Utils.shapeID = 5;
        ShapeActivity picker = Robolectric.buildActivity(ShapeActivity.class).setup().get();
        idle(100);
        RecyclerView grid = picker.findViewById(R.id.shape_recycler_view);
        assertEquals(170, grid.getAdapter().getItemCount());
        int selected = picker.getColor(R.color.shape_selected);
        // shapeID is 5, so cell 5 must carry the selected colour; cell 4 must still show a
        // thumbnail but keep the unselected background.
        assertEquals(selected, background(cell(picker, 5)));
        assertTrue(cell(picker, 4).getDrawable() != null);
        assertEquals(picker.getColor(R.color.shape_unselected), background(cell(picker, 4)));
        assertTrue(selected != picker.getColor(R.color.shape_unselected));
    }

    @Test
    public void job2_pickedShapeIsReturnedAndDrawnWithItsOutline() throws Exception {
        WordImageActivity editor = editor();
        // The outline is drawn in DEF_COLOR, so the pixel checks below count that colour.
        WordDrawer.DEF_COLOR = Utils.color.get(5);
        ShadowActivity result = pick(editor, 7);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(7, result.getResultIntent().getIntExtra("position", -1));
        assertEquals(7, Utils.shapeID);

        Bitmap art = drawn(editor);
        assertEquals(1200, art.getWidth());
        ArrayList<WordColor> palette = Utils.palleteList.get(Utils.selectedPalleteID);
        // The palette's last colour is the canvas background.
        int bg = palette.get(palette.size() - 1).getColor();
        // The placeholder octagon fills 96% of the canvas: |dx|, |dy| <= 576, |dx| + |dy| <= 921.6.
        int outline = 0, words = 0;
        // Scans column x = 24, the octagon's left edge (600 - 576). For y from 400 to 799, |dy| is
        // at most 200, so |dx| + |dy| stays at most 776, under 921.6, and the edge is vertical
        // there. More than 360 of those 400 pixels must therefore be outline.
        for (int y = 400; y < 800; y++)
            if (art.getPixel(24, y) == WordDrawer.DEF_COLOR)
                outline++;
        assertTrue("outline pixels " + outline, outline > 360);
        for (int y = 0; y < 1200; y += 2) {
            for (int x = 0; x < 1200; x += 2) {
                int dx = Math.abs(x - 600), dy = Math.abs(y - 600);
                // The margins around the octagon bounds leave a band where edge pixels may fall.
                // Points past 596 on an axis or 950 on the diagonal must be pure background.
                // Points within 560 and 900 count as words when not background. Sampling every
                // other pixel checks 360,000 points.
                boolean farOutside = dx > 596 || dy > 596 || dx + dy > 950;
                boolean inside = dx < 560 && dy < 560 && dx + dy < 900;
                if (farOutside)
                    assertEquals("pixel " + x + "," + y, bg, art.getPixel(x, y));
                else if (inside && art.getPixel(x, y) != bg)
                    words++;
            }
        }
        assertTrue("word pixels " + words, words > 10000);

        // Picking shape 0 switches to the square; after that redraw no pixel may carry the outline
        // colour.
        pick(editor, 0);
        art = drawn(editor);
        int[] pixels = new int[1200 * 1200];
        art.getPixels(pixels, 0, 1200, 0, 0, 1200, 1200);
        for (int p : pixels)
            assertTrue(p != WordDrawer.DEF_COLOR);
    }

    @Test
    public void job3_backChangesNothingAndClearsTheHighlight() throws Exception {
        Utils.shapeID = 3;
        WordImageActivity editor = editor();
        // A null position presses back instead of tapping a cell.
        ShadowActivity result = pick(editor, null);
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertEquals(3, Utils.shapeID);
        // A cancelled pick hides the shape label again and leaves shapeID at 3.
        assertEquals(View.GONE, editor.findViewById(R.id.txt_shape).getVisibility());
    }
}
