/*
 * Contract for supplying the font to use for the next word.
 */
package qualavio.wordart.artgenerator.wordview;

public interface IFontProvider
{
	FontDetails getFont();
}
