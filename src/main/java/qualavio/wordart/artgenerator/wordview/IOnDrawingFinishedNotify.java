/*
 * Callback that DrawAsyncTask invokes on the UI thread after placing the drawn bitmap.
 */
package qualavio.wordart.artgenerator.wordview;

public interface IOnDrawingFinishedNotify
{
	void drawingFinished();
}
