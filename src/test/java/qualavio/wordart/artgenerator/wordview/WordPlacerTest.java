/*
 * Asks one placer for places for thirty words of size 60 in a 600 px square shape, every third
 * word turned. Each box it returns must lie inside the shape, overlap no box placed before it,
 * match the word's orientation and hold the text's start point. At the end, text too large for the
 * shape must get no place.
 */
package qualavio.wordart.artgenerator.wordview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Placement needs real text measuring, so native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordPlacerTest {

    static Word word(String text, boolean rotated) {
        return new Word(text, Fonts.getCommonFont(), 60, new WordColor(0xFF000000), rotated ? -90 : 0);
    }

    @Test
    public void placesWordsInsideTheShapeWithoutOverlapAndTurnedBoxesUpright() {
        SquareShape shape = new SquareShape();
        shape.initShape(600, 600);
        Rect bounds = new Rect(0, 0, 600, 600);
        Paint paint = new Paint();
        paint.setTextSize(60);
        WordPlacer placer = new WordPlacer(false);
        List<Rect> taken = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Words 0, 3, 6 and so on are turned, so upright and turned boxes compete for the same
            // free space.
            boolean rotate = i % 3 == 0;
            WordPlacer.WordPlace p = placer.getNextPlace(paint, word("word" + (i + 10), rotate), bounds, shape, rotate);
            // A null place means no room was found for that word; it is skipped, and only the
            // placed boxes join the overlap check.
            if (p == null) continue;
            Rect r = p.Rect;
            assertTrue(shape.isWordWithin(r.left, r.top, r.right, r.bottom));
            for (Rect other : taken) assertFalse(Rect.intersects(other, r));
            taken.add(r);
            assertTrue(rotate ? r.height() > r.width() : r.width() > r.height());
            // where the text starts on screen: for turned words the canvas is rotated by -90
            int x = rotate ? p.Point.y : p.Point.x;
            int y = rotate ? -p.Point.x : p.Point.y;
            assertTrue(r.contains(x, y));
        }
        assertTrue(taken.size() > 10);

        paint.setTextSize(400); // wider than the shape
        // No box inside the shape can hold this word, so the placer must return null rather than a
        // box that sticks out.
        assertNull(placer.getNextPlace(paint, word("enormous", false), bounds, shape, false));
    }
}
