/*
 * Contract for picking each word's colour, given the word and its font, from a palette that can be
 * set.
 */
package qualavio.wordart.artgenerator.wordview;

public interface IColorProvider
{
	void setColorPalette(ColorPalette colorPalette);
	void init();
	WordColor getColor(String word, FontDetails fontDetails);
	ColorPalette getColorPalette();
}
