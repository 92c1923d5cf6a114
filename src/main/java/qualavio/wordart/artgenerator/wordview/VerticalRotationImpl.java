package qualavio.wordart.artgenerator.wordview;

import java.util.Random;

public class VerticalRotationImpl implements IRotationProvider {
	private int mHorizontalToVerticalRatio;
	public static int DEFAULT_HORIZONTAL_TO_VERTICAL_RATIO=6;
	/**
	 * Fixed seed 1, so the same sequence of words gets the same rotations on every run.
	 */
	Random mRandom = new Random(1);
	public void setHorizontalToVerticalRatio(int newValue){
		mHorizontalToVerticalRatio=newValue;
	}
	
	public int getHorizontalToVerticalRatio(){
		return mHorizontalToVerticalRatio;
	}
	
	public VerticalRotationImpl(int ratio) {
		mHorizontalToVerticalRatio=ratio;
	}
	@Override
	public int getAngle(String word) {
		// only words of 3 to 10 characters may be rotated
		if(word.length()>10||word.length()<=2){
			return 0;
		}
		// A ratio of zero or less turns rotation off and keeps nextInt from throwing.
		int ratio = mHorizontalToVerticalRatio;
		// roughly one in 'ratio' eligible words is drawn vertically
		boolean isVertical = ratio>0&&mRandom.nextInt(ratio)==0;
		
		return isVertical?-90:0;
	}

}
