package qualavio.wordart.artgenerator.wordview;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.util.PathWordsShapeBase;

/*
 * This is main engine which manages word placement based of current parameters
 */
public class WordDrawer {
    /**
     * Counts successful placements; it is never reset here, so it accumulates over every draw call
     * on this instance.
     */
    public int mCount = 0;
    private WordContent mContent;
    private Canvas mCanvas;
    private Bitmap mDrawingBitmap;
    /**
     * A value of 0 here selects the fallback border color below; the default is opaque black,
     * which is not 0.
     */
    public static int DEF_COLOR = Color.parseColor("#000000");

    public Paint green;
    public Paint blue;
    public Paint cyan;
    public Paint red;
    public Paint yellow;

    public WordDrawer(WordContent content) {
        mContent = content;
    }

    // get bitmap to display
    public Bitmap getBitmap() {
        return mDrawingBitmap;
    }

    // draw all words to bitmap according to current settings
    //    1) create bitmap of selected size
    //    2) draw border if required
    //    3) fill each word until there are no more words or method is cancelled or word
    //       was not placed at WordProvider.MAX_TIMES_NOT_PLACED times
    public void draw(IWordDrawerCancel isCancelDrawing) {
        // The shape returned here is what every word is placed into.
        mContent.prepare();
        WordsShape shape = mContent.initShape();

        initBitmap();

        // Starts each drawing from a fully transparent bitmap.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //get background color from selectedpallete from the last color.
        int bgColor = Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.palleteList.get(Utils.selectedPalleteID).size() - 1).getColor();
        // The last palette entry is used as the background. An empty selected palette makes the
        // lookup above throw before anything is drawn.
        paint.setColor(bgColor);
        // The canvas is new, so this is the whole bitmap; the same rect bounds every word
        // placement.
        Rect rect = mCanvas.getClipBounds();
        mCanvas.drawRect(rect, paint);

        // A fresh placer per drawing, so rectangles reserved by an earlier drawing do not block
        // this one. Random seeding makes each redraw differ.
        WordPlacer wordPlacer = new WordPlacer(true);

        // draw border if required
        if (mContent.getBorderWidth() > 0 && mContent.shape() instanceof PathWordsShapeBase) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStrokeWidth(mContent.getBorderWidth());
            int color = DEF_COLOR;
            if (color != 0)
                borderPaint.setColor(color);
            else
                borderPaint.setColor(Color.parseColor("#23B8FF"));
            borderPaint.setStyle(Paint.Style.STROKE);
            Path[] paths = ((PathWordsShapeBase) mContent.shape()).getPath();
            for (Path path : paths)
                mCanvas.drawPath(path, borderPaint);
        }

        // Drawing words
        WordProvider provider = mContent.getWordProvider();
        // Ends only when the provider runs out of words or cancellation is seen. Cancellation is
        // checked after a word is fetched, so one extra word is always counted in the provider's
        // debug stats.
        while (true) {
            // get next word to draw
            Word word = provider.getNextWord(mContent.getAllowFill());
            if (word == null || isCancelDrawing.isDrawingCanceled())
                break;

            // placing word, (placed == true) if placed successfully
            boolean placed = placeWord(word, paint, wordPlacer, rect, shape);
            // Reporting every result is what lets the provider retire words that keep failing.
            // Without it, fill mode would never return null and this loop would not end.
            provider.setWasPlaced(word, placed);
        }
    }

    public void printDebug() {
        System.out.println("--- Debug info ---");
        System.out.println("Words placed: " + mCount);
        mContent.getWordProvider().printDebug();
    }

    private boolean placeWord(Word word, Paint paint, WordPlacer wordPlacer, Rect rect, WordsShape shape) {
        paint.setTypeface(mContent.typefaceFactory().getTypeface(word.getFont()));
        // The same Paint is reused for every word, so each attribute, including the mask filter,
        // must be set or cleared every time.
        if (Utils.glow)
            paint.setMaskFilter(new BlurMaskFilter(75, BlurMaskFilter.Blur.SOLID));
        else paint.setMaskFilter(null);
        paint.setTextSize(word.getSize());
        paint.setColor(word.getColor().getColor());
        boolean rotated = word.getRotationAngle() != 0;
        //Get the place to put the text
        WordPlacer.WordPlace place = wordPlacer.getNextPlace(paint, word, rect, shape, rotated);
        if (place == null)
            return false;

        // The rotation is undone right after drawing, so the next word starts from an unrotated
        // canvas.
        if (rotated)
            mCanvas.rotate(word.getRotationAngle());

        mCanvas.drawText(word.getWord(), place.Point.x, place.Point.y, paint);

        if (rotated)
            mCanvas.rotate(-word.getRotationAngle());
        mCount++;
        return true;
    }

    private void initBitmap() {
        // A new bitmap per drawing, so getBitmap returns the latest one. Width and height must be
        // positive or createBitmap throws.
        mDrawingBitmap = Bitmap.createBitmap(mContent.getCanvasWidth(), mContent.getCanvasHeight(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mDrawingBitmap);
    }
}
