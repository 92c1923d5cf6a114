/*
 * Shape contract: initShape sizes it to the canvas, centerX/centerY start the spiral search, and
 * isWordWithin checks each padded word box.
 */
package qualavio.wordart.artgenerator.wordview;

/*
 * This represent shape of word art.
 */
public abstract class WordsShape {
    public abstract int getWidth();
    public abstract int getHeight();
    public abstract float centerX();
    public abstract float centerY();
    public abstract int getIconName();
    public abstract boolean isWordWithin(int x1, int y1, int x2, int y2);
    public abstract void initShape(int canvasWidth, int canvasHeight);
}
