/*
 * Wraps one packed ARGB color int that callers can read or replace.
 */
package qualavio.wordart.artgenerator.wordview;

public class WordColor {
	private int mColor;

	public WordColor(int argb) {
		mColor = argb;
	}

	public int getColor() {
		return mColor;
	}

	public void setColor(int argb) {
		mColor = argb;
	}
}
