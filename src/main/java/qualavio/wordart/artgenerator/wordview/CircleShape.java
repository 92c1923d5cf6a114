/*
 * Defines a circular area for placing words. initShape fits a circle to 96% of the smaller view
 * side and centres it in the view. isWordWithin accepts a word's box only if every corner lies
 * strictly inside that circle. Width and height both report the smaller side.
 */
package qualavio.wordart.artgenerator.wordview;

import qualavio.wordart.artgenerator.R;

public class CircleShape extends WordsShape
{
    private int mRadius;
    private int mDiameter;
    private float mCenterX;
    private float mCenterY;
    private int mWidth;

    @Override
    public void initShape(int w, int h)
    {
        // Example: w=1000, h=800 gives mWidth 800, mDiameter 768, mRadius 384 and centre (500,
        // 400). For odd sizes the centre comes from integer division and is truncated.
        mWidth = Math.min(w,h);
        mDiameter = (int)(mWidth * 0.96);
        mRadius = mDiameter/2;
        mCenterX = w/2;
        mCenterY = h/2;
    }

    // all four corners of the word's bounds must lie inside the circle
    @Override
    public boolean isWordWithin(int left, int top, int right, int bottom)
    {
        // Squared distances are compared, so no square root is needed. A corner lying exactly on
        // the circle is rejected because the test is strict.
        if(Math.pow(left - mCenterX,2) + Math.pow(top - mCenterY,2) < Math.pow(mRadius,2)
            && Math.pow(left-mCenterX,2) + Math.pow(bottom-mCenterY,2) < Math.pow(mRadius,2)
            && Math.pow(right-mCenterX,2) + Math.pow(bottom - mCenterY,2) < Math.pow(mRadius,2)
            && Math.pow(right-mCenterX,2) + Math.pow(top-mCenterY,2) < Math.pow(mRadius,2))
        {
            return true;
        }
        return false;
    }

    @Override
    public float centerX()
    {
        return mCenterX;
    }

    @Override
    public float centerY()
    {
        return mCenterY;
    }

    @Override
    public int getWidth(){
        return mWidth;
    }

    @Override
    public int getHeight(){
        return mWidth;
    }


    @Override
    public int getIconName(){
        return R.mipmap.ic_launcher;
    }
}
