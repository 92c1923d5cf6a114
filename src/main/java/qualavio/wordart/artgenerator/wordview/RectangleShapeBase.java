/*
 * Shared bounds check for rectangular word areas. Subclasses set width, height, centre and an
 * inset margin in initShape. A word fits only if its left, right, top and bottom edges all lie
 * strictly inside the inset rectangle.
 */
package qualavio.wordart.artgenerator.wordview;

public abstract class  RectangleShapeBase extends WordsShape
{
    protected int mWidth;
    protected int mHeight;
    protected int mMoveX;
    protected int mMoveY;
    protected int mCenterX;
    protected int mCenterY;

    @Override
    public boolean isWordWithin(int left, int top, int right, int bottom)
    {
        if(isXWithin(left)
            && isXWithin(right)
            && isYWithin(top)
            && isYWithin(bottom))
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
        return mHeight;
    }

    private boolean isXWithin(int x)
    {
        // The bounds are strict: with a width of 500 and a margin of 10, x must be from 11 to 489.
        return x > mMoveX && x < mWidth - mMoveX;
    }

    private boolean isYWithin(int y)
    {
        return y > mMoveY && y < mHeight - mMoveY;
    }
}
