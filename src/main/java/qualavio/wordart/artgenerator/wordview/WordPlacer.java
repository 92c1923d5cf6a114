package qualavio.wordart.artgenerator.wordview;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Random;

/**
 * Finds free spots for words along a spiral and remembers the rectangles already taken during one
 * drawing.
 */
public class WordPlacer {
    private ArrayList<Rect> mWordPlaces;
    private Random mRandom;

    // stats to debug area filling
    public int hitsWithin = 0;
    public int hitsIntersect = 0;
    public int hitsOutside = 0;

    public class WordPlace {
        public Rect Rect;
        public Point Point;
    }

    /**
     * Seed 1 repeats the same spiral offsets on every run, giving reproducible layouts.
     */
    public WordPlacer(boolean useRandomSeed) {
        if (useRandomSeed)
            mRandom = new Random();
        else
            mRandom = new Random(1);

        mWordPlaces = new ArrayList<Rect>();
    }

    // main method to find empty place to put text
    // input parameters:
    //  paint - main Paint used to draw text
    //  word  - text to insert
    //  bounds - area to insert text into
    public WordPlace getNextPlace(Paint paint, Word word, Rect bounds, WordsShape shape, boolean rotate) {
        // reusable rect to record text bounds
        Rect r = new Rect();
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.getTextBounds(word.getWord(), 0, word.getWord().length(), r);
        // Text bounds are relative to the baseline; adding the descent extends the box below the
        // baseline.
        r.bottom = (int) (r.bottom + fm.descent);

        // Main offsets
        double S = r.height() / 20.0;

        // padding to get minimal distance between words
        double paddingLeft = (rotate) ? 0 : 2 * S;
        // A negative top padding shrinks the box from the top, letting lines pack closer
        // vertically.
        double paddingTop = (rotate) ? 2 * S : -2.5 * S;
        double paddingBottom = (rotate) ? 2 * S : 0.8 * S;
        double paddingRight = (rotate) ? S : 2 * S;

        // Rotated words occupy a box with width and height swapped.
        int width = (rotate) ? r.height() : r.width();
        int height = (rotate) ? r.width() : r.height();

        // random start offset on the spiral
        int offsetRandomness = 60;
        // Start at the middle of the shape and walk outwards along a spiral
        for (int i = mRandom.nextInt(offsetRandomness); i < (bounds.width() + bounds.height()) * 10; i += mRandom.nextInt(30)) {
            // A point on the spiral is ((b + theta) cos(theta), (b + theta) sin(theta))
            double angle = i * 0.05;
            double b = 1.0;
            // The radius in pixels equals b + angle. Subtracting half the size centers the box on
            // the spiral point.
            int x = (int)(shape.centerX() + (b + angle) * Math.cos(angle) - width/2);
            int y = (int)(shape.centerY() + (b + angle) * Math.sin(angle) - height/2);

            int x1 = (int) (x - paddingLeft);
            int y1 = (int) (y - paddingTop);
            int x2 = (int) (x + width + paddingRight);
            int y2 = (int) (y + height + paddingBottom);

            if (isPlaceOkay(word, x1, y1, x2, y2, bounds, shape)) {
                // The padded box is reserved, so later words keep that distance.
                Rect occupiedRect = new Rect(x1, y1, x2, y2);
                mWordPlaces.add(occupiedRect);
                WordPlace place = new WordPlace();
                place.Rect = occupiedRect;

                // text baseline, without padding
                int pointY = (rotate) ? x + width : y + height;
                // This mapping matches a canvas rotation of -90 degrees. Under it the point (-y -
                // height, x + width) lands at (x + width, y + height), the box's bottom-right
                // corner.
                if (rotate)
                    x = -y - height;

                place.Point = new Point(x, pointY);
                return place;
            }
        }
        return null;
    }

    // checking bounds and text intersection, updating hit variables needed in debug mode
    private boolean isPlaceOkay(Word word, int x1, int y1, int x2, int y2, Rect bounds, WordsShape shape) {
        // The whole padded box must lie inside the bounds.
        if (!bounds.contains(x1, y1, x2, y2))
            return false;

        /* This code checks if the new box overlaps with any other rect that was occupied before*/
        for (Rect r : mWordPlaces) {
            // Rect.intersects uses strict comparisons, so boxes that only touch at an edge do not
            // count as overlapping.
            if (r.intersects(x1, y1, x2, y2))
                return false;
        }
        /* Done checking the new box against other occupied places*/

        hitsIntersect++;

        /* Check if word place is inside the shape including the word's length */
        if (shape.isWordWithin(x1, y1, x2, y2))
            hitsWithin++;
        else {
            hitsOutside++;
            return false;
        }
        return true;
    }
}
