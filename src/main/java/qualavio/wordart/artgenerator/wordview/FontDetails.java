/*
 * Pairs a font name with a flag saying whether the font loads from the app's assets or is a system
 * family. With no equals or hashCode, collections match instances by identity.
 */
package qualavio.wordart.artgenerator.wordview;

public class FontDetails
{
	private String mFontName; 
	private boolean mIsFromResource; //particularly from asset
	
	public FontDetails(String name, boolean isFromResource){
		setFontName(name);
		setIsFromResource(isFromResource);
	}
	
	public String getFontName() {
		return mFontName;
	}
	
	public void setFontName(String fontName) {
		this.mFontName = fontName;
	}

	public boolean getIsFromResource() {
		return mIsFromResource;
	}
	
	public void setIsFromResource(boolean isFromResource) {
		this.mIsFromResource = isFromResource;
	}
	
}
