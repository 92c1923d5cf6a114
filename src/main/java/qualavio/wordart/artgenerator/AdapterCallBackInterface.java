/*
 * Callbacks an item list sends to its host when an item is tapped, shared or deleted.
 */
package qualavio.wordart.artgenerator;

public interface AdapterCallBackInterface {
    void itemClick(String title, int position);

    void itemShare(String title);

    void itemDelete(String filename);
}
