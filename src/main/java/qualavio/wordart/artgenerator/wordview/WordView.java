/*
 * Zoomable image view that renders word art off the UI thread through a DrawAsyncTask. The setters
 * only store values; redraw passes them to a new task, so they must be set before redraw.
 */
package qualavio.wordart.artgenerator.wordview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class WordView extends ImageViewTouch {
    private DrawAsyncTask mTask;
    private ProgressBar mProgressBar;
    WordContent mContent;

    private IOnDrawingFinishedNotify mNotify;

    public WordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with an empty task so the first redraw has something to cancel; mProgressBar is
        // still null here.
        mTask = new DrawAsyncTask(this, mProgressBar, null, null);
        setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
    }

    public WordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTask = new DrawAsyncTask(this, mProgressBar, null, null);
        setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
    }

    public void setContent(WordContent content) {
        mContent = content;
    }

    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public void setOnDrawingFinishedNotify(IOnDrawingFinishedNotify notify) {
        mNotify = notify;
    }

    public void redraw() {
        // Stops any drawing still running; a new task is built on each call because an AsyncTask
        // runs only once.
        mTask.cancel(true);
        mTask = new DrawAsyncTask(this, mProgressBar, mContent, mNotify);
        mTask.execute();
    }
}
