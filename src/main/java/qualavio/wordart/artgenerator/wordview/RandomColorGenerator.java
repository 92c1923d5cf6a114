package qualavio.wordart.artgenerator.wordview;

import qualavio.wordart.artgenerator.Utils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picks a color from a palette list held in Utils, chosen by index.
 */
public class RandomColorGenerator implements IColorProvider
{
	Random mRandom;
	ColorPalette mColorPalette;
	ArrayList<WordColor> mColors;
	
	public RandomColorGenerator(ColorPalette colorPalette)
	{
		mRandom = new Random();
		mColorPalette = colorPalette;
		mColors = new ArrayList<WordColor>();
	}

	@Override
	public void setColorPalette(ColorPalette colorPalette)
	{
		mColorPalette = colorPalette;
	}

	@Override
	public ColorPalette getColorPalette()
	{
		return mColorPalette;
	}

	@Override
	public void init()
	{
		// Replaces the palette's colors with the list that Utils holds for the selected palette
		// index. That list is shared, so it is not cleared first.
		mColors = Utils.palleteList.get(Utils.selectedPalleteID);
	}
	
	@Override
	public WordColor getColor(String word, FontDetails fontDetails)
	{
		// Ignores the word and the font. The choice is random only.
		return mColors.get(mRandom.nextInt(mColors.size()-1));
	}
}
