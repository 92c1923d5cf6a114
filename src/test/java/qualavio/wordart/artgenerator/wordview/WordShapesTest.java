/*
 * Checks the fit rule of the square, the wide and tall rectangles and the circle, then checks that
 * every shape id gives the expected shape class. The boxes are set one pixel either side of each
 * limit, so a box touching the edge must count as outside.
 */
package qualavio.wordart.artgenerator.wordview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import qualavio.wordart.artgenerator.Utils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordShapesTest {

    @Test
    public void rectanglesAndCircleAcceptOnlyBoxesStrictlyInside() {
        SquareShape square = new SquareShape();
        square.initShape(500, 500); // 10 px margin
        assertTrue(square.isWordWithin(11, 11, 489, 489));
        // The left side at x 10 sits on the margin and fails, as the right side at 490 does next.
        assertFalse(square.isWordWithin(10, 100, 200, 200));
        assertFalse(square.isWordWithin(100, 100, 490, 200));
        assertEquals(250f, square.centerX(), 0f);
        square.initShape(800, 500); // a 500 px square, still a 10 px margin
        assertTrue(square.isWordWithin(11, 11, 489, 489));

        HorizontalRectangleShape wide = new HorizontalRectangleShape();
        wide.initShape(900, 900); // 900 x 600, 12 px margin
        assertTrue(wide.isWordWithin(13, 13, 887, 587));
        // The bottom limit is 600 - 12 = 588, and a box reaching 588 already fails.
        assertFalse(wide.isWordWithin(13, 13, 887, 588));
        VerticalRectangleShape tall = new VerticalRectangleShape();
        tall.initShape(900, 900); // 600 x 900
        assertTrue(tall.isWordWithin(13, 13, 587, 887));
        assertFalse(tall.isWordWithin(13, 13, 588, 887));

        CircleShape circle = new CircleShape();
        circle.initShape(1000, 800); // radius 384 around (500, 400)
        // Corner (229, 129) is 271 from the centre on each axis: 271 × √2 ≈ 383.2 < 384, inside.
        // One pixel further gives 272 × √2 ≈ 384.7, outside.
        assertTrue(circle.isWordWithin(229, 129, 771, 671));
        assertFalse(circle.isWordWithin(228, 128, 772, 672));
        // Its left side lies 390 left of the centre, past the 384 radius, although the box sits on
        // the centre line.
        assertFalse(circle.isWordWithin(110, 395, 200, 405));
    }

    @Test
    public void everyShapeIdDrawsItsOwnShape() {
        // Steps the static shape id through 0 to 169; each new WordContent's shape must be of the
        // class named in WordContent.shapeClassName. The id is set back to 0 afterwards because it
        // is shared state.
        for (Utils.shapeID = 0; Utils.shapeID < 170; Utils.shapeID++) {
            WordContent content = new WordContent();
            assertEquals(WordContent.shapeClassName, content.shape().getClass().getName());
        }
        Utils.shapeID = 0;
    }
}
