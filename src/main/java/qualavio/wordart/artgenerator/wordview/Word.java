/*
 * Bundles a word's text with the font, size, color and rotation angle it is drawn with; every
 * field is set once by the constructor and is only read through getters afterwards.
 */
package qualavio.wordart.artgenerator.wordview;

public class Word {
	private String mWord;
	private FontDetails mFont;
	private int mSize;
	private WordColor mColor;
	private int mRotationAngle;
	public Word(String word, FontDetails font, int size, WordColor color, int angle){
		mWord = word;
		mFont = font;
		mSize =size;
		mColor = color;
		mRotationAngle =angle;
	}
	public String getWord() {
		return mWord;
	}
	public FontDetails getFont() {
		return mFont;
	}
	public int getSize() {
		return mSize;
	}
	public WordColor getColor() {
		return mColor;
	}
	public int getRotationAngle() {
		return mRotationAngle;
	}
	
	
}
