/*
 * Contract that returns the rotation angle to use for a given word.
 */
package qualavio.wordart.artgenerator.wordview;

public interface IRotationProvider
{
	int getAngle(String word);
}
