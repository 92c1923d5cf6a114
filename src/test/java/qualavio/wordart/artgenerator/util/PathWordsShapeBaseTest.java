package qualavio.wordart.artgenerator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathWordsShapeBaseTest {

    static PathWordsShapeBase shape(String outline, int w, int h) {
        PathWordsShapeBase shape = new PathWordsShapeBase(outline) {
        };
        shape.initShape(w, h);
        return shape;
    }

    static void assertBounds(PathWordsShapeBase shape, float left, float top, float right, float bottom) {
        RectF bounds = new RectF();
        shape.getPath()[0].computeBounds(bounds, true);
        assertEquals(left, bounds.left, 0.01);
        assertEquals(top, bounds.top, 0.01);
        assertEquals(right, bounds.right, 0.01);
        assertEquals(bottom, bounds.bottom, 0.01);
    }

    @Test
    public void fitsOutlineKeepingProportionsAndCentred() {
        // 200 x 100 units into 1000 x 1000: scale 4.8 -> 960 x 480, centred.
        PathWordsShapeBase s = shape("M 0 0 L 200 0 L 200 100 L 0 100 Z", 1000, 1000);
        assertBounds(s, 20, 260, 980, 740);
        assertEquals(1000, s.getWidth());
        assertEquals(1000, s.getHeight());
        assertEquals(500, s.centerX(), 0.01);
        assertEquals(500, s.centerY(), 0.01);
        assertTrue(s.isWordWithin(25, 265, 975, 735));
        assertFalse(s.isWordWithin(25, 255, 975, 735));
        assertFalse(s.isWordWithin(15, 265, 975, 735));

        // A tall outline in a wide canvas is limited by the height.
        s = shape("M 0 0 L 50 0 L 50 100 L 0 100 Z", 1000, 500);
        assertBounds(s, 380, 10, 620, 490);
    }

    @Test
    public void wordFitsOnlyWhollyInsideTheOutline() {
        // A U: arms x 0-40 and 80-100, joined below y 60; the notch is open at the top.
        PathWordsShapeBase u = shape("M 0 0 L 40 0 L 40 60 L 80 60 L 80 0 L 100 0 L 100 100 L 0 100 Z", 100, 100);
        // Scale 0.96 and offset 2: the left arm spans x 2-40.4, the notch x 78.8 up, y up to 59.6.
        assertTrue(u.isWordWithin(5, 5, 35, 55));
        assertTrue(u.isWordWithin(5, 65, 95, 95));
        assertFalse(u.isWordWithin(45, 5, 75, 55));     // in the notch
        assertFalse(u.isWordWithin(5, 20, 95, 30));     // all corners inside, middle across the notch
        assertFalse(u.isWordWithin(35, 65, 99, 95));    // crosses the right edge
        assertFalse(u.isWordWithin(5, 5, 41, 55));      // touches the arm's inner edge
        // The middle of the bounds is in the notch; the centre is the widest span's middle.
        assertEquals(21.2, u.centerX(), 0.01);
        assertEquals(50, u.centerY(), 0.01);

        // A square with a square hole.
        PathWordsShapeBase ring = shape("M 0 0 L 100 0 L 100 100 L 0 100 Z M 40 40 L 60 40 L 60 60 L 40 60 Z", 100, 100);
        assertEquals(2, ring.getPath().length);
        assertTrue(ring.isWordWithin(5, 5, 35, 35));
        assertFalse(ring.isWordWithin(30, 30, 70, 70));   // holds the hole
        assertFalse(ring.isWordWithin(45, 45, 55, 55));   // inside the hole
    }
}
