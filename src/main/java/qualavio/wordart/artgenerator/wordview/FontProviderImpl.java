/*
 * Chooses fonts for words from a user-selected subset of a fixed font array. The selection is a
 * set of FontDetails, toggled one at a time or replaced by name. getFont picks uniformly at random
 * among the selected fonts and falls back to the common font when none is selected.
 */
package qualavio.wordart.artgenerator.wordview;

import java.util.Collection;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class FontProviderImpl implements IFontProvider
{
	private HashSet<FontDetails> mSelectedFonts;
	private Random mRandom;
	private FontDetails[] mFonts;
	private FontDetails mCommonFont;

	public FontProviderImpl(FontDetails[] fontFactory,  FontDetails commonFont)
	{
		mRandom  = new Random();
		mSelectedFonts = new HashSet<FontDetails>();
		mFonts = fontFactory;
		mCommonFont = commonFont;
	}

	public boolean isFontSelected(FontDetails font){
		return mSelectedFonts.contains(font);
	}
	
	//returns true if finally font is in collection, false otherwise
	public boolean selectOrUnselectFont(FontDetails font){
		if(isFontSelected(font)){
			mSelectedFonts.remove(font);
			return false;
		}else{
			mSelectedFonts.add(font);
			return true;
		}
	}

	public Set<String> getSelectedFonts(){
		Set<String> selectedFonts = new HashSet<String>();
		for(FontDetails font : mSelectedFonts){
			selectedFonts.add(font.getFontName());
		}
		return selectedFonts;
	}

	/**
	 * Matching is by font name, but the set stores this provider's own FontDetails instances.
	 * isFontSelected and getFont then compare those instances by identity.
	 */
	public void setSelectedFonts(Collection<String> fonts) { //only fonts known to this provider are selected
		mSelectedFonts.clear();
		if(fonts != null) {
			for (FontDetails fontDetails:mFonts) {
				if(fonts.contains(fontDetails.getFontName()))
					mSelectedFonts.add(fontDetails);
			}

		}
	}
	
	@Override
	public FontDetails getFont()
	{
		if(mSelectedFonts.size() == 0){
			return mCommonFont;
		}
		else {
			// HashSet has no index, so a random position is counted down while iterating. For
			// example, with three fonts and index 2, the third font reached is returned. The final
			// return is only a fallback for the compiler.
			int index = mRandom.nextInt(mSelectedFonts.size());
			for (FontDetails font : mSelectedFonts) {
				if (index == 0) {
					return font;
				} else {
					index--;
				}
			}
			return mCommonFont;
		}
	}
}
