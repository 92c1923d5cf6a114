/*
 * Receives a palette's background colour; ColorAdapterPallete calls it once, from its constructor.
 */
package qualavio.wordart.artgenerator;

public interface PalleteAdapterCallBackInterface {
    void bgColorSet(int colorBgColor);
}
