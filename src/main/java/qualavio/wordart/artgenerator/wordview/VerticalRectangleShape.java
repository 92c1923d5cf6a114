/*
 * Portrait area that uses the full height, with two thirds of the height as width. An inset of 2%
 * of the width applies on every side.
 */
package qualavio.wordart.artgenerator.wordview;

public class VerticalRectangleShape extends RectangleShapeBase
{
    @Override
    public void initShape(int w, int h)
   {
        mHeight = h;
        mWidth = h*2/3;
        mMoveX = (int)((mWidth - mWidth*0.96)/2);
        mMoveY = mMoveX;
        mCenterX = mWidth/2;
        mCenterY = mHeight/2;

    }

    @Override
    public int getIconName(){
        return 0;
    }
}
