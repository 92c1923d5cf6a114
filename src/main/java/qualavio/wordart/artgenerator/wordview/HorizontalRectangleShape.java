/*
 * Landscape area that uses the full width, with two thirds of the width as height. An inset of 2%
 * of the height applies on every side.
 */
package qualavio.wordart.artgenerator.wordview;

public class HorizontalRectangleShape extends RectangleShapeBase
{
    @Override
    public void initShape(int w, int h)
    {
        mWidth = w;
        mHeight = w*2/3;
        mMoveY = (int)((mHeight - mHeight*0.96)/2);
        mMoveX = mMoveY;
        mCenterX = mWidth/2;
        mCenterY = mHeight/2;

    }

    @Override
    public int getIconName(){
        return 0;
    }
}
