/*
 * Renders word art off the UI thread and shows it in a zoomable image view. The constructor copies
 * the content and builds a WordDrawer over that copy. doInBackground runs the drawer with this
 * task as its cancel check, then hands the bitmap back to the original content. On the UI thread,
 * onPreExecute starts a short timer, and onPostExecute sets the bitmap, notifies the listener,
 * stops the timer and hides the progress bar.
 */
package qualavio.wordart.artgenerator.wordview;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.lang.ref.WeakReference;

/**
 * Draws an image in background.
 * Additionally shows progress bar after MIN_DELAY.
 */
public class DrawAsyncTask extends AsyncTask<Void, Void, Bitmap> implements IWordDrawerCancel
{
	/**
	 * Held weakly so a running drawing does not keep the view alive. onPostExecute skips the image
	 * update if the view has been collected.
	 */
	private WeakReference<ImageViewTouch> mImageView;
	private IOnDrawingFinishedNotify mNotify;
	private ProgressBar mProgressBar;
	private WordContent mContent;
	private final CountDownTimer mCountDownTimer;
	private static final int MIN_DELAY = 250; //250ms
	private WordDrawer mDrawer;

	public DrawAsyncTask(ImageViewTouch imageView, ProgressBar progressBar, WordContent content, IOnDrawingFinishedNotify notifier)
	{
		mProgressBar = progressBar;
		mContent = content;
		mNotify = notifier;
		if (content != null) {
            //the drawer works on a copy, so the background thread
            //doesn't share the content objects with the UI thread
            WordContent wordContent = new WordContent();
            wordContent.copyFrom(content);
            mDrawer = new WordDrawer(wordContent);
        }
		mImageView = new WeakReference<>(imageView);
		mCountDownTimer = createCountDownTimer();
	}

	@Override
	protected Bitmap doInBackground(Void... params)
	{
		mDrawer.draw(this);
        // The bitmap is stored in the caller's original content as well as returned, not only kept
        // in the drawer's copy.
        mContent.initBitmap(mDrawer.getBitmap());
		return mDrawer.getBitmap();
	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		
		// Stops the timer so its onFinish cannot show the progress bar after the task is
		// cancelled.
		mCountDownTimer.cancel();
	}	
	
	@Override
    protected void onPreExecute()
    {
		mCountDownTimer.start();
		mProgressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Bitmap bitm) {
        mProgressBar.setVisibility(View.GONE);

        if (mImageView != null) {
			ImageViewTouch imageView = mImageView.get();
			if (imageView != null) {
					imageView.setImageBitmap(bitm, imageView.getDisplayMatrix(), 1.0f, 1.0f);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
        }

        if(mNotify != null) {
            mNotify.drawingFinished();
        }

        mCountDownTimer.cancel();
		if(mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        mDrawer.printDebug();
    }
	
    private CountDownTimer createCountDownTimer()
    {
    	// The tick interval is longer than the total time, so the timer only fires onFinish, once,
    	// after MIN_DELAY.
    	return new ProgressBarTimer(MIN_DELAY, MIN_DELAY + 1);
    }


    @Override
	public boolean isDrawingCanceled()
	{
		// Backs the IWordDrawerCancel check with AsyncTask's own cancellation flag.
		return isCancelled();
	}

    class ProgressBarTimer extends CountDownTimer
    {
        ProgressBarTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            // The isCancelled check keeps a cancelled task from showing the bar, and the null
            // check allows the task to run without a bar.
            if(!isCancelled() && mProgressBar != null){
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
        	//need to implement that abstract method
        }
    }
}
