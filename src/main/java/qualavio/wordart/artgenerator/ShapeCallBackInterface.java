/*
 * Lets the shape grid report the position of the tapped shape; ShapeActivity implements it.
 */
package qualavio.wordart.artgenerator;

public interface ShapeCallBackInterface {
    void updateWordArt(int position);
}
