/*
 * Exercises the word art editor end to end under Robolectric with native graphics. It covers
 * drawing the words in palette colours, the font, colour, palette, rotate and fill controls,
 * saving to JPEG, and the back and add flows. reset() routes every AsyncTask into PENDING instead
 * of running it. runTasks() then runs each queued task followed by the main looper, repeating
 * until the queue is empty. art() uses that to finish a drawing and copies the shown drawable into
 * a bitmap. Static Utils selections and the outline colour are reset before each test because the
 * activities read them at start.
 */
package qualavio.wordart.artgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import qualavio.wordart.artgenerator.activities.ColorPalleteEdit;
import qualavio.wordart.artgenerator.activities.PreviewImage;
import qualavio.wordart.artgenerator.activities.SelectCategoryActivity;
import qualavio.wordart.artgenerator.activities.WordImageActivity;
import qualavio.wordart.artgenerator.activities.WordInsertActivity;
import qualavio.wordart.artgenerator.wordview.Fonts;
import qualavio.wordart.artgenerator.wordview.WordDrawer;

/** Issue 6: the word art editor. Real drawing (native graphics); each draw runs to its end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordImageTest {
    /**
     * Collects the AsyncTask bodies handed to the executor override; runTasks() drains it front
     * first.
     */
    static final List<Runnable> PENDING = new ArrayList<>();
    /**
     * Word colours counted in the art; black, the background of palette 0, is not among them, so
     * count(b, PALETTE0) measures only word pixels.
     */
    static final int[] PALETTE0 = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00, 0xFFFFAA00};

    @Before
    public void reset() {
        Utils.selectedPalleteID = 0;
        Utils.selectedPos = 0;
        Utils.selectedColorID = 0;
        Utils.shapeID = 0;
        WordDrawer.DEF_COLOR = 0xFF000000;
        PENDING.clear();
        // Tasks only run when runTasks() takes them, which lets a test see the progress view while
        // a draw is still pending.
        ShadowPausedAsyncTask.overrideExecutor(PENDING::add);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The extras WordInsertActivity sends: the first category's words. */
    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), WordImageActivity.class)
                .putExtra("Category_Position_Last", 0)
                .putExtra("Category_Name_Last", "Good Morning")
                .putExtra("From_Last", "Category");
    }

    static WordImageActivity start() {
        return Robolectric.buildActivity(WordImageActivity.class, intent()).setup().get();
    }

    /** Runs the queued background work (drawing, saving) and what it posts, until none is left. */
    static void runTasks() {
        // Idles first so work posted by the last click gets queued. Each task can post results
        // that queue further tasks, hence the loop until PENDING stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        while (!PENDING.isEmpty()) {
            PENDING.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Finishes the drawing and returns the art shown. */
    static Bitmap art(WordImageActivity a) {
        runTasks();
        // A finished draw must not leave the progress view visible.
        assertNotEquals(View.VISIBLE, a.wordView_Progress.getVisibility());
        Drawable d = a.mWordView.getDrawable();
        // Renders the drawable at its intrinsic size, 1200 by 1200 for the art, so the pixels
        // match what the editor shows.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b;
    }

    /**
     * Counts pixels exactly equal to any listed colour; with distinct colours each pixel counts at
     * most once, and blended edge pixels are not counted.
     */
    static int count(Bitmap b, int... colors) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int n = 0;
        for (int p : px) {
            for (int c : colors) {
                if (p == c) n++;
            }
        }
        return n;
    }

    static View item(RecyclerView rv, int position) {
        idle(100);
        // Measures the list within 1080 by 600 and lays it out by hand so view holders exist; a
        // position outside that area gives a null holder and a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A redraw has started (progress shown); returns the new art. */
    static Bitmap redrawn(WordImageActivity a) {
        // Must be called right after the action that starts a redraw and before its task runs,
        // while the progress is still visible; the finished draw must show a new drawable object.
        assertEquals(View.VISIBLE, a.wordView_Progress.getVisibility());
        Drawable old = a.mWordView.getDrawable();
        Bitmap b = art(a);
        assertNotSame(old, a.mWordView.getDrawable());
        return b;
    }

    @Test
    public void opensAndDrawsTheWordsInThePaletteColours() {
        WordImageActivity a = start();
        // The first draw is queued, not run, so progress is still showing.
        assertEquals(View.VISIBLE, a.wordView_Progress.getVisibility());
        Bitmap b = art(a);
        assertEquals(1200, b.getWidth());
        assertEquals(1200, b.getHeight());
        // palette 0: background black (its last colour), words in its other colours
        assertEquals(0xFF000000, b.getPixel(1, 1));
        assertEquals(0xFF000000, b.getPixel(1198, 1198));
        // More than 20,000 pixels must be in the word colours.
        assertTrue(count(b, PALETTE0) > 20000);
        assertTrue(a.wordContent.getWords().containsAll(java.util.Arrays.asList("sunrise", "coffee", "sunshine")));
    }

    @Test
    public void fontListShowsFacesTogglesAndSizeSliderResizes() {
        WordImageActivity a = start();
        art(a);
        a.findViewById(R.id.ll_font).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_font_size).getVisibility());
        RecyclerView fonts = a.findViewById(R.id.recycler_view_fonts);
        TextView f0 = (TextView) item(fonts, 0);
        TextView f1 = (TextView) item(fonts, 1);
        assertEquals("AmaticSC-Regular", f0.getText().toString());
        assertNotEquals(f0.getTypeface(), f1.getTypeface());
        assertNotEquals(Typeface.DEFAULT, f1.getTypeface());

        assertFalse(a.wordContent.isFontSelected(Fonts.getFonts()[1]));
        f1.performClick();
        assertTrue(a.wordContent.isFontSelected(Fonts.getFonts()[1]));
        redrawn(a);
        // The chosen face's file name is kept in the Fonts set of the MyPreference preferences.
        assertTrue(a.getSharedPreferences("MyPreference", 0).getStringSet("Fonts", null).contains("black_jack.ttf"));
        TextView again = (TextView) item(fonts, 1);
        assertNotNull(again.getBackground());

        SeekBar sb = a.findViewById(R.id.sb_size);
        // Progress 21 gives (21 + 1) * 5 + 10 = 120.
        assertEquals(21, sb.getProgress()); // biggest size 120
        sb.setProgress(30);
        // Setting progress in code does not call onStopTrackingTouch, so the test calls the
        // listener itself.
        shadowOf(sb).getOnSeekBarChangeListener().onStopTrackingTouch(sb);
        runTasks();
        assertEquals(165, a.wordContent.getSize(0)); // (30 + 1) * 5 + 10
        // Runs delayed main-thread work so the redraw is under way when redrawn() checks for the
        // progress view.
        idle(150);
        redrawn(a);
    }

    @Test
    public void colourSwatchSetsTheOutlineColour() {
        Utils.shapeID = 1; // an outline shape
        WordImageActivity a = start();
        art(a);
        a.findViewById(R.id.ll_color).performClick();
        RecyclerView swatches = a.findViewById(R.id.lv_color_selector);
        assertEquals(View.VISIBLE, swatches.getVisibility());
        item(swatches, 3).performClick(); // red
        // Swatch 3 sets the outline colour, and the redraw must show more than 5,000 pixels of it.
        assertEquals(0xFFFF0202, WordDrawer.DEF_COLOR);
        assertTrue(count(redrawn(a), 0xFFFF0202) > 5000);

        item(swatches, 0).performClick(); // colour wheel: the fallback colour
        // Swatch 0 sets DEF_COLOR to 0. The redraw must then show the outline as 0xFF23B8FF and no
        // red at all.
        assertEquals(0, WordDrawer.DEF_COLOR);
        Bitmap b = redrawn(a);
        assertTrue(count(b, 0xFF23B8FF) > 5000);
        assertEquals(0, count(b, 0xFFFF0202));
    }

    @Test
    public void paletteListRedrawsWithItsBackgroundAndOpensTheEditor() {
        WordImageActivity a = start();
        art(a);
        a.findViewById(R.id.ll_img_bg_color).performClick();
        RecyclerView palettes = a.findViewById(R.id.color_pallete);
        // Five palettes; tapping palette 1's image selects it and starts a redraw.
        assertEquals(5, palettes.getAdapter().getItemCount());
        item(palettes, 1).findViewById(R.id.imageclick).performClick();
        assertEquals(1, Utils.selectedPalleteID);
        Bitmap b = redrawn(a);
        assertEquals(0xFFFFFFFF, b.getPixel(1, 1)); // palette 1 has a white background
        assertTrue(count(b, 0xFF581A46, 0xFF910E3F, 0xFFC7023A) > 2000);

        // Palette 0 hides its edit button; palette 1's opens ColorPalleteEdit with position 1.
        assertEquals(View.GONE, item(palettes, 0).findViewById(R.id.edit_color).getVisibility());
        item(palettes, 1).findViewById(R.id.edit_color).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ColorPalleteEdit.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void rotateAndFillButtonsToggleAndRedraw() {
        WordImageActivity a = start();
        Bitmap filled = art(a);
        // Rotation starts on, and each card_view tap flips it and redraws.
        assertTrue(a.wordContent.getRotation());
        a.findViewById(R.id.card_view).performClick();
        assertFalse(a.wordContent.getRotation());
        redrawn(a);
        a.findViewById(R.id.card_view).performClick();
        assertTrue(a.wordContent.getRotation());
        redrawn(a);

        a.findViewById(R.id.img_fill).performClick();
        assertFalse(a.wordContent.getAllowFill());
        Bitmap single = redrawn(a);
        // With fill off, word pixels must be fewer than half those of the filled first draw.
        assertTrue(count(single, PALETTE0) * 2 < count(filled, PALETTE0));
    }

    @Test
    public void saveWritesTheJpegAndOpensThePreviewButNotWhileDrawing() {
        WordImageActivity a = start();
        // Saving while the first draw is still queued only shows the wait toast and opens nothing.
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_save));
        assertEquals(a.getString(R.string.word_ar_benerating_wait), ShadowToast.getTextOfLatestToast());
        art(a);
        assertNull(shadowOf(a).getNextStartedActivity());

        assertTrue(shadowOf(a).clickMenuItem(R.id.action_save));
        runTasks();
        // Covers delayed main-thread work before the preview starts.
        idle(600);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewImage.class.getName(), preview.getComponent().getClassName());
        assertEquals("From Edit", preview.getStringExtra("from"));
        File file = new File(preview.getStringExtra("editedImgPath"));
        // The file is named word- plus one to four digits and lies in a folder named after the app
        // on external storage. The decoded image must be square and as wide as the word view.
        assertTrue(file.getName().matches("word-\\d{1,4}\\.jpg"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name)), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(a.mWordView.getWidth(), saved.getWidth());
        assertEquals(saved.getWidth(), saved.getHeight());
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveStaysOpenWhenTheWriteFailsAndKeepsEarlierImages() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // A plain file stands where the folder goes, so the image cannot be written.
        folder.getParentFile().mkdirs();
        // createNewFile returns false when something already exists there, so the test stops here
        // rather than run against a leftover folder.
        assertTrue(folder.createNewFile());
        WordImageActivity a = start();
        art(a);
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_save));
        runTasks();
        idle(600);
        // A failed write shows the error toast, opens no preview and keeps the editor open.
        assertEquals(a.getString(R.string.something_want_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // Earlier images hold every name but one, so the new image takes that name.
        assertTrue(folder.delete() && folder.mkdir());
        // Writes one-byte files for every name from word-0 to word-9999 except word-4321, the only
        // name in that range still free.
        for (int i = 0; i < 10000; i++) {
            if (i != 4321) Files.write(new File(folder, "word-" + i + ".jpg").toPath(), new byte[]{1});
        }
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_save));
        runTasks();
        idle(600);
        assertEquals(new File(folder, "word-4321.jpg").getPath(),
                shadowOf(a).getNextStartedActivity().getStringExtra("editedImgPath"));
        for (int i = 0; i < 10000; i++) {
            // Each earlier file still holds its single byte, so none was overwritten.
            if (i != 4321) assertEquals(1, new File(folder, "word-" + i + ".jpg").length());
        }
    }

    @Test
    public void addOpensWordInsertAndBackClosesPanelThenAsksToDiscard() {
        WordImageActivity a = start();
        art(a);
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_add));
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(WordInsertActivity.class.getName(), add.getComponent().getClassName());
        // These extras let WordInsertActivity return to this editor with the same list.
        assertEquals(WordImageActivity.class.getName(), add.getStringExtra("from_activity_back"));
        assertEquals(0, add.getIntExtra("category_position_back", -1));
        assertEquals("Category", add.getStringExtra("from_back"));
        assertEquals("Good Morning", add.getStringExtra("category_name_back"));

        View palettes = a.findViewById(R.id.color_pallete);
        assertEquals(View.VISIBLE, palettes.getVisibility());
        // The first back only hides the palette panel and shows no dialog; the second opens the
        // discard dialog.
        a.onBackPressed();
        assertEquals(View.GONE, palettes.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming, the editor opens SelectCategoryActivity and finishes.
        idle(100);
        assertEquals(SelectCategoryActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
