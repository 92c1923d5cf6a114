/*
 * Square area sized to the smaller view side, with an inset of 2% on each edge. For example, a
 * side of 500 gives a margin of 10.
 */
package qualavio.wordart.artgenerator.wordview;

public class SquareShape extends RectangleShapeBase
{
	@Override
	public void initShape(int w, int h)
	{
        mWidth = Math.min(w,h);
        mHeight = mWidth;
		mMoveX = (mWidth - (int)(mWidth*0.96))/2;
		mMoveY = mMoveX;
		mCenterX = mWidth/2;
        mCenterY = mWidth/2;
	}

	@Override
	public int getIconName(){
		return 0;
	}
}
