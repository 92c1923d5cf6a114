/*
 * Polled while drawing to learn whether the work has been cancelled.
 */
package qualavio.wordart.artgenerator.wordview;

public interface IWordDrawerCancel
{
    boolean isDrawingCanceled();
}
